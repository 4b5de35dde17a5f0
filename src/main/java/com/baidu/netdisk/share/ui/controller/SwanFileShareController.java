/*
 * Shares the selected cloud files as a secret link with a validity period and no C2C entry. It
 * builds the matching ShareOption and hands it to FileShareController, keeping the given
 * IShareResult listener. The progress dialog is replaced with a LoadingDialog, and cancelling that
 * dialog reports a failed share.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ISwanFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * 以私密链接分享所选文件，不展示 C2C 入口
 *
 */
public class SwanFileShareController extends FileShareController implements ISwanFileShareController {

    /**
     * Private so callers go through the public constructor, which fixes the share options; -1 is
     * passed through to the base as in the other controllers.
     */
    private SwanFileShareController(@NonNull Activity activity, @NonNull ShareOption builder, Handler handler, IShareResult listener) {
        super(activity, builder, handler, -1);
        mShareResultListener = listener;
    }

    public SwanFileShareController(@NonNull Activity activity, @NonNull ArrayList<CloudFile> files, boolean[] isDirs, Handler handler, IShareResult listener) {
        this(activity, new ShareOption.Builder(activity, 1)
                .addSecretLink()
                .setSelectList(files)
                .setIsDirectory(isDirs)
                .setNeedPeriod(true)
                .setNeedShowC2c(false)
                .build(), handler, listener);
    }

    @Override
    public void showProgressDialog(String title, String msg) {
        // A finishing Activity cannot host a new dialog window, so nothing is shown.
        if (mActivity.isFinishing()) {
            return;
        }
        // Only msg is displayed; the title argument is ignored here.
        mProgressDialog = LoadingDialog.show(mActivity, msg, this);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling the loading dialog counts as a failed share, so the listener path
                // sees false.
                shareCallBack(false);
            }
        });
    }
}
