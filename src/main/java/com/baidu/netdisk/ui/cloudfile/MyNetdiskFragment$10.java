/*
 * Forwards a click to the owning MyNetdiskFragment's showMoreAction, passing along the clicked
 * view, unless the Titan Interceptable in $ic handles it first.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$10 implements View.OnClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$10(MyNetdiskFragment $outer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // A set bit 1 means invokeInitBody has built the object, so the assignment of this$0
            // below is skipped.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // The fragment is called only when no interceptor is installed or the interceptor returns
        // null; any non-null result consumes the click.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.this$0.showMoreAction(v);
        }
    }
}
