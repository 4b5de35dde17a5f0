/*
 * Handles a click on the delete action for the current multi-selection. Unless a hotfix patch
 * takes the click, it logs two statistics events and hands deletion to the enclosing fragment. It
 * logs one extra event when the user is in the root directory with every item selected. The
 * fragment reference is fixed at construction.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$22 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$22(MyNetdiskFragment myNetdiskFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a Titan hotfix patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = myNetdiskFragment;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the patch reports bit 0, it has already run the constructor body, so this
            // constructor returns before storing the fragment.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = myNetdiskFragment;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // runs only when no hotfix patch handles the click
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_delete");
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "delete", "");
            this.this$0.onButtonDeleteClick();
            // Both checks run after onButtonDeleteClick returns, so they see whatever state that
            // call leaves. Both must hold; for example, a root directory with only some items
            // selected logs nothing extra.
            if (this.this$0.isRootDir() && this.this$0.isAllItemSelected()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("all_select_and_delete_click");
            }
        }
    }
}
