/*
 * Shows the download guide popup when file download tasks queued by the bottom bar start;
 * cancellation does nothing.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuidePopup;

public class TaskStateCallback implements ITaskStateCallback {

    private final BottomBarDownloadHelper helper;

    public TaskStateCallback(BottomBarDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart() {
        // Each piece is checked so a missing view, activity or guide position simply skips the
        // popup.
        if (BottomBarDownloadHelper.getView(helper) != null && BottomBarDownloadHelper.getView(helper).getViewActivity() != null && BottomBarDownloadHelper.getDownloadGuide(helper) != null) {
            DownloadGuidePopup popup = new DownloadGuidePopup();
            popup.show(BottomBarDownloadHelper.getView(helper).getViewActivity(), BottomBarDownloadHelper.getDownloadGuide(helper));
        }
    }

    @Override
    public void onCancel() {

    }

}
