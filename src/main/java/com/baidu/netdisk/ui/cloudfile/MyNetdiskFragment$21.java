/*
 * Handles a click on the share action in the file list. Unless a hotfix patch takes the click, it
 * records the click in two statistics channels and a debug log, then asks the enclosing
 * MyNetdiskFragment to start sharing. The constructor only stores that fragment, so every later
 * click reaches the same fragment instance.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$21 implements View.OnClickListener {
    /**
     * Static, so one interceptor governs every instance of this listener; while it is null, both
     * methods run their plain bodies.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$21(MyNetdiskFragment myNetdiskFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a Titan hotfix patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = myNetdiskFragment;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 0 set means the patch ran the whole constructor body; the return then skips the
            // assignment of this$0 below.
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
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_share");
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "share", "");
            KernelLog.d("BaseNetdiskFragment", "share button clicked");
            // The argument 9 is passed unchanged, and the fragment decides what it means.
            this.this$0.onButtonShareClick(9);
        }
    }
}
