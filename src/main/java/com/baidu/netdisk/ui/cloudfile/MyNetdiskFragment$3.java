/*
 * Handles a click on the move action. Unless a hotfix patch takes over, it logs the click to two
 * statistics channels and asks the enclosing fragment to start the move. The constructor parameter
 * shadows the field of the same name, so the assignment uses "this." to tell them apart.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$3 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$3(MyNetdiskFragment this$0) {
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
        // this.this$0 is the field and the bare this$0 is the parameter; dropping the prefix would
        // assign the parameter to itself and leave the field null.
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // runs only when no hotfix patch handles the click
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_move");
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "move", "");
            this.this$0.onButtonMove();
        }
    }
}
