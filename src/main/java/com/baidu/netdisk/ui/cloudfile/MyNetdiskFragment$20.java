/*
 * Click handler for the download action. It logs the multiple_choice_download event, records a
 * statistics event, and then calls the owning MyNetdiskFragment's onButtonDownloadClick, ignoring
 * the clicked view.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$20 implements View.OnClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$20(MyNetdiskFragment $outer) {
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
        // A non-null interceptor result suppresses both events and the download call.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_download");
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "download", "");
            // Both events are recorded before onButtonDownloadClick runs, so a tap is counted even
            // if that call fails.
            this.this$0.onButtonDownloadClick();
        }
    }
}
