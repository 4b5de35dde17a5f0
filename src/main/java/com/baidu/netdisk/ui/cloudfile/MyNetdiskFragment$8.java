/*
 * Opens the directory of the first selected file. Unless a hotfix patch takes the click, it
 * fetches that file and stops if there is none. Otherwise it logs two statistics events and hands
 * the file to the fragment's open-dir handler. The same fragment serves every click because the
 * constructor stores it once.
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

public class MyNetdiskFragment$8 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$8(MyNetdiskFragment this$0) {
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
            CloudFile file = this.this$0.getFirstSelectedFile();
            // Returning before the statistics calls means a click with nothing selected is not
            // counted.
            if (file == null) {
                return;
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_edit_mode_open_dir");
            UBCStatistics.onEventStatistics("1398", "", "clk", "doc_edit", "open_dir", "");
            // Only the first selected file is passed, even when several files are selected.
            this.this$0.onOpenDirClick(file);
        }
    }
}
