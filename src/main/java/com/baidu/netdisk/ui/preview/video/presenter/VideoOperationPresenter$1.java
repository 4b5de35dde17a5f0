/*
 * Confirmation-dialog listener for deleting a video: it captures the presenter, the Activity and
 * the server path when the dialog is built, and OK deletes that path through the presenter while
 * Cancel does nothing.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import android.app.Activity;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class VideoOperationPresenter$1 implements DialogCtrListener{

    public final VideoOperationPresenter presenter;
    public final String serverPath;
    public final Activity activity;

    public VideoOperationPresenter$1(VideoOperationPresenter presenter, Activity activity, String videoServerPath) {
        this.presenter = presenter;
        this.activity = activity;
        this.serverPath = videoServerPath;
    }

    @Override
    public void onOkBtnClick() {
        VideoOperationPresenter.deleteVideoFile(presenter,activity, serverPath);
    }

    @Override
    public void onCancelBtnClick() {

    }

}
