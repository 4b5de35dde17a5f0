/*
 * Toggles the collection state of the selection. It inspects the first selected file and either
 * cancels the collection or collects the selected files, logging a matching statistics event on
 * each path. With nothing selected it returns without logging, and a hotfix patch may take over
 * the click before any of this runs.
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

public class MyNetdiskFragment$6 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$6(MyNetdiskFragment this$0) {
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
            // No selection means no event and no presenter call.
            if (file == null) {
                return;
            }
            // Only the first selected file decides the branch. For example, if that file is
            // already collected, cancelCollection runs even when later selected files are not.
            if (file.isCollectionFile()) {
                UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "cancel_collect", "");
                this.this$0.mPresenter.cancelCollection();
                // String.valueOf(0) passes the text "0" as the second argument of logEvent.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("tab_file_cancel_collection", String.valueOf(0));
            } else {
                UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "collect", "");
                this.this$0.mPresenter.collectSelectedFiles();
            }
        }
    }
}
