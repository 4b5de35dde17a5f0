/*
 * Click handler that removes the activity's managed dialog with id 1000. It skips the call when
 * the host activity is gone or finishing.
 */
package com.baidu.wallet.lightapp.business;

import android.app.Activity;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LightappBrowseActivity$2 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;

    public LightappBrowseActivity$2(LightappBrowseActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, view) != null)
            return;
        // The host Activity is fetched again on each click and may be null, which the next check
        // covers.
        Activity activity2 = activity.getActivity();
        // removeDialog both dismisses the dialog and drops the activity's saved reference to it,
        // so a later showDialog(1000) builds it afresh.
        if ((null != activity2) && (!activity2.isFinishing()))
            activity2.removeDialog(1000);
    }

}
