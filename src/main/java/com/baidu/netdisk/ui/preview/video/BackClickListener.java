/*
 * Handles the back button by recording the back-click statistics event and then finishing the
 * fragment's host activity, so the event is logged before the page closes.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * 返回按钮监听
 */
class BackClickListener implements View.OnClickListener {

    final VideoPlayerPanelFragment fragment;

    BackClickListener(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //退出视频页，统计后退按钮点击
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_back_ad_status");

        fragment.getActivity().finish();
    }
}
