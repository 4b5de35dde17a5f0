/*
 * Static pass-through helpers that forward each delete-confirmation dialog request, with its
 * arguments unchanged, to the matching static method on NetdiskFilePresenter.
 */
package com.baidu.netdisk;

import android.app.Activity;

import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class FileDeleteDialogs {

    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        NetdiskFilePresenter.showSafeBoxFileDeleteDialog(activity, listener);
    }

    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        NetdiskFilePresenter.showSysFileDeleteDialog(activity, listener);
    }

    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener) {
        NetdiskFilePresenter.showDeleteShareToMeFilesDialog(activity, listener);
    }

    /**
     * allCheckStatus is passed through as given, and the presenter decides how it affects the
     * dialog.
     */
    public static void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean allCheckStatus) {
        NetdiskFilePresenter.showDeleteDialog(activity, listener, allCheckStatus);
    }

    /**
     * The three selection flags are forwarded in the same order they are received.
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isAllChecked, boolean isAllFilesCheckStatus,boolean isAllFolderCheckStatus) {
        NetdiskFilePresenter.showFolderDeleteDialog(activity, listener, isAllChecked, isAllFilesCheckStatus, isAllFolderCheckStatus);
    }
}
