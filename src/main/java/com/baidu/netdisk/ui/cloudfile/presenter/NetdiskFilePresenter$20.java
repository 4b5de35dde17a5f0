/*
 * Task-state callback that shows a download guide popup when a task starts, but only if the
 * presenter currently has both an activity and guide data; cancel does nothing.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuidePopup;

// 下载任务开始时，显示下载引导
public class NetdiskFilePresenter$20 implements ITaskStateCallback {
    public final NetdiskFilePresenter presenter;

    public NetdiskFilePresenter$20(NetdiskFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Both values are fetched again when the event arrives, and if either one is null, the
        // start event passes without any popup.
        if (NetdiskFilePresenter.getActivity(this.presenter) != null && NetdiskFilePresenter.getDownloadGuide(this.presenter) != null) {
            new DownloadGuidePopup().show(NetdiskFilePresenter.getActivity(this.presenter), NetdiskFilePresenter.getDownloadGuide(this.presenter));
        }
    }

    @Override
    public void onCancel() {
    }
}
