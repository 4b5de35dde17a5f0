/*
 * Handles the open-directory action in the single-file header of the more dialog. It logs a
 * statistics event and a UBC event first, then calls the helper's openDir, which typeId 10 in
 * onItemClick reaches without logging.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;

class OpenDirClickListener implements View.OnClickListener {

    private final BottomBarView bottomBarView;

    public OpenDirClickListener(BottomBarView bottomBarView) {
        this.bottomBarView = bottomBarView;
    }

    @Override
    public void onClick(View v) {
        // 点击打开所在目录文档数量
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_edit_mode_open_dir");
        // ubc数据统计
        UBCStatistics.onEventStatistics("1398", "",
                "clk", "doc_edit", "open_dir", "");
        BottomBarView.getOperationHelper(bottomBarView).openDir();
    }

}
