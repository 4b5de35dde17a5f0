/*
 * View for a delayed video player, with loading, success and error states plus the video's URL,
 * name, MD5 and size.
 */
package com.baidu.netdisk.ui.view;

import android.app.Activity;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface IDelayPlayerViedeoView extends IView {

    public void showLoading();

    public void setFileProperty(String videoURL, String fixName, String md5, long videoSize);

    @Override
    public void showError(String string);

    public void showSuccess();

    public Activity getActivity();

}
