/*
 * Handles a click on the copy action. Unless a hotfix patch takes the click, it asks the enclosing
 * fragment to copy the selection and then logs one statistics event. Unlike most of the
 * neighbouring listeners, it runs the action before the logging.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$4 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$4(MyNetdiskFragment this$0) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a Titan hotfix patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = this$0;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // runs only when no hotfix patch handles the click
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.this$0.onButtonCopy();
            // Logged only after onButtonCopy returns normally; if that call throws, the event is
            // not recorded.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_file_operate_copy_click");
        }
    }
}
