/*
 * Click handler bound to one CloudFile. On each click it records three analytics events, notes the
 * click time on the owning MyNetdiskFragment, and asks it to open the directory for the file. That
 * file is taken from val$file, which the constructor fills with the file it was given.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$11 implements View.OnClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;
    public CloudFile val$file;

    public MyNetdiskFragment$11(MyNetdiskFragment $outer, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer, cloudFile};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the interceptor completes construction, neither this$0 nor val$file is set here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
        this.val$file = cloudFile;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips all three events and the navigation.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_edit_mode_open_dir");
            UBCStatistics.onEventStatistics("1398", "", "clk", "doc_edit", "open_dir", "");
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "contents", "");
            // recordMoreClickTime runs before onOpenDirClick, so the click time is noted even if
            // opening the directory throws.
            this.this$0.recordMoreClickTime();
            this.this$0.onOpenDirClick(this.val$file);
        }
    }
}
