/*
 * Click handler that logs a statistics event and then calls onMoveOutSafeBoxClick on the owning
 * MyNetdiskFragment; the clicked view itself is not read.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$2 implements View.OnClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$2(MyNetdiskFragment $outer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 is set, invokeInitBody completes construction and this$0 is left
            // unassigned.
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
        // A non-null interceptor result skips both the event and the fragment call.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // The event is recorded before the fragment call, so it is logged even if
            // onMoveOutSafeBoxClick throws.
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "move_out_hidden", "");
            this.this$0.onMoveOutSafeBoxClick();
        }
    }
}
