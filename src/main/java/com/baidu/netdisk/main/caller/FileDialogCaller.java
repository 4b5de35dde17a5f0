package com.baidu.netdisk.main.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 文件相关Dialog调用器
 */

public final class FileDialogCaller {

    /**
     * 删除对话框
     *
     * @param act      activity
     * @param listener listener
     * @param isOpt    isOpt
     */
    public static void showDeleteDialog(Activity act, final DialogCtrListener listener, boolean isOpt) {
        // When the lookup returns null, no dialog is shown and listener is never called back.
        // Callers waiting on the listener to continue get no signal.
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api != null) {
            api.showDeleteDialog(act, listener, isOpt);
        }
    }

    /**
     * 删除对话框
     *
     * @param act           activity
     * @param listener      listener
     * @param isOpt         isOpt
     * @param isShowNetDisk isShowNetDisk
     * @param isShowLog     isShowLog
     */
    public static void showFolderDeleteDialog(Activity act, final DialogCtrListener listener, boolean isOpt,
                                              boolean isShowNetDisk, boolean isShowLog) {
        // The three booleans are forwarded positionally. Swapping any two still compiles but
        // changes the dialog.
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api != null) {
            api.showFolderDeleteDialog(act, listener, isOpt, isShowNetDisk, isShowLog);
        }
    }

    /**
     * 删除共享文件对话框
     *
     * @param act      activity
     * @param listener listener
     */
    public static void showDeleteShareToMeFilesDialog(Activity act, final DialogCtrListener listener) {
        // Same silent skip as above when the dialog API is unavailable.
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api != null) {
            api.showDeleteShareToMeFilesDialog(act, listener);
        }
    }

    /**
     * 删除手机文件对话框
     *
     * @param act      activity
     * @param listener listener
     */
    public static void showSysFileDeleteDialog(Activity act, final DialogCtrListener listener) {
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api != null) {
            api.showSysFileDeleteDialog(act, listener);
        }
    }

    /**
     * 删除保险箱文件对话框
     *
     * @param act      activity
     * @param listener listener
     */
    public static void showSafeBoxFileDeleteDialog(Activity act, final DialogCtrListener listener) {
        FSDialogApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSDialogApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(act, listener);
        }
    }
}
