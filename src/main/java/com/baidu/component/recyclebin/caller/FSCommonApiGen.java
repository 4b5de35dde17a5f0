/*
 * Declares file-system helpers provided by the class named in @Caller: notifications for
 * file-manager jobs, limit and error dialogs, and queries and commands on a Fragment passed in.
 * Every Fragment parameter here is marked @NonNull, so passing null is outside the contract. The
 * boolean is... checks let a caller test what kind of fragment it holds before calling the command
 * that needs that kind.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
@Keep
public interface FSCommonApiGen {

    /**
     * The failure variant takes a single notification id plus an error code and a
     * FileManagerBroadcastBean. The clear, success and ongoing variants below each take three
     * separate notification ids instead.
     */
    @CompApiMethod
    void showFileManagerFailed(Context context, String title, String pathFile, FileManagerBroadcastBean fileBean,
                               int Id, int errorCode);

    @CompApiMethod
    void clearFileManagerNotification(Context context, int otherNotificationId, int notificationId, int netNotificationId);

    @CompApiMethod
    void showFileManagerSuccess(Context context, String title, int otherNotificationId, int notificationId, int netNotificationId);

    /**
     * abort and pro sit between the notification ids, and every one of these arguments is an int.
     * If two are swapped, the code still compiles, so keep positions exactly in this order.
     */
    @CompApiMethod
    void showFileManagerOngoingNotify(Context context, String title, int otherNotificationId, int abort, int pro, int netNotificationId);

    @CompApiMethod
    int getFileManagerHelperLimit();

    @CompApiMethod
    String showFileManagerHelperFailedMsg(Activity activity, int errno);

    @CompApiMethod
    void showFileManagerHelperLimitDialog(Activity activity, int select, int abort,
                                          @Nullable DialogCtrListener dialogListener);

    /**
     * handleSecondPwdErrorHandlerError on the second-password interface also takes an errno and
     * returns a boolean. Only this one lets the Activity be null.
     */
    @CompApiMethod
    boolean handleSecondPwdErrorMsg(@Nullable Activity activity, int errno);

    @CompApiMethod
    boolean isMySafeBoxFragment(@NonNull Fragment fragment);

    @CompApiMethod
    boolean isMyNetdiskFragment(@NonNull Fragment fragment);

    @CompApiMethod
    boolean backBaseNetdiskFragment(@NonNull Fragment fragment);

    @CompApiMethod
    boolean backNetdiskFileFragmentToRoot(@NonNull Fragment fragment);

    @CompApiMethod
    void switchBaseNetdiskFragmentCategory(@NonNull Fragment fragment, int category);

    @CompApiMethod
    void updateNetdiskFileFragmentTitleBar(@NonNull Fragment fragment);

    @CompApiMethod
    void refreshNetdiskFileFragmentListHeaderView(@NonNull Fragment fragment);

    /**
     * Has the same parameter types as createFolderHelper on the object-creation interface and
     * returns the same ICreateFolderHelper type, but is reached through this provider.
     */
    @CompApiMethod
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, String path,
                                              String requestName, int requestCode);

    @CompApiMethod
    void initDiffDelayTimer();

    @CompApiMethod
    boolean isNetdiskFileFragment(@NonNull Fragment fragment);

    @CompApiMethod
    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(@NonNull Fragment fragment);

    @CompApiMethod
    boolean isCategoryFileFragment(@NonNull Fragment fragment);

    @CompApiMethod
    boolean isCategoryFileFragmentEmpty(@NonNull Fragment fragment);

    @CompApiMethod
    void showCategoryFileFragmentEditModeView(@NonNull Fragment fragment, int category);

    @CompApiMethod
    void onNetdiskFileFragmentNavigationMoreClick(@NonNull Fragment fragment, View view);

    @CompApiMethod
    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(@NonNull Fragment fragment);

}
