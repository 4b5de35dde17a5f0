/*
 * Declares fragment and file-manager helper calls routed to the provider named in @Caller. Most
 * methods take a Fragment and either test it (the isX methods return booleans) or act on it, such
 * as going back, updating the title bar, refreshing a header or switching category. Callers can
 * use the isX checks to decide which call fits a given fragment. A second group takes an Activity
 * or Context plus integer operation ids, counts and error numbers, and shows, updates or clears
 * file-manager notifications and dialogs. The interface itself holds no state.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
@Keep
public interface FSCommonApiGen {

    /**
     * Returns a boolean about the back navigation that the caller has to check; what true means is
     * set by the implementation, not by this declaration.
     */
    @CompApiMethod
    boolean backNetdiskFileFragmentToRoot(Fragment fragment);

    @CompApiMethod
    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    @CompApiMethod
    boolean backBaseNetdiskFragment(Fragment fragment);

    @CompApiMethod
    void updateNetdiskFileFragmentTitleBar(Fragment fragment);

    @CompApiMethod
    boolean isCategoryFileFragment(Fragment fragment);

    @CompApiMethod
    void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);

    @CompApiMethod
    int getFileManagerHelperLimit();

    @CompApiMethod
    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    /**
     * Takes an error number and returns a message String for it, unlike the notification methods,
     * which return void.
     */
    @CompApiMethod
    String showFileManagerHelperFailedMsg(Activity activity, int errno);

    @CompApiMethod
    boolean handleSecondPwdErrorMsg(Activity activity, int errno);

    /**
     * Shares the opId and needDeleteIdsSize parameters with the ongoing, success and failed
     * notification methods.
     */
    @CompApiMethod
    void clearFileManagerNotification(Context context, int opId, int fileSource, int needDeleteIdsSize);

    @CompApiMethod
    void showFileManagerOngoingNotify(Context context, String title, int opId, int fileSource, int opCount, int needDeleteIdsSize);

    @CompApiMethod
    void showFileManagerFailed(Context context, String title, String content, FileManagerBroadcastBean result, int opId, int needDeleteIdsSize);

    @CompApiMethod
    void initDiffDelayTimer();

    @CompApiMethod
    void showCategoryFileFragmentEditModeView(Fragment fragment, int categoryTag);

    @CompApiMethod
    boolean isCategoryFileFragmentEmpty(Fragment categoryFragment);

    @CompApiMethod
    void showFileManagerHelperLimitDialog(Activity activity, int opType, int currentCount, DialogCtrListener listener);

    /**
     * Has the same parameter list as FSCreateObjectApiGen.createFolderHelper and returns the same
     * ICreateFolderHelper type.
     */
    @CompApiMethod
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver,
                                              String tag, String path, int requestCode);

    @CompApiMethod
    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view);

    @CompApiMethod
    void showFileManagerSuccess(Context context, String title, int opId, int fileSource, int needDeleteIdsSize);

    @CompApiMethod
    void switchBaseNetdiskFragmentCategory(Fragment fragment, int category);

    @CompApiMethod
    boolean isMySafeBoxFragment(Fragment fragment);

    @CompApiMethod
    boolean isNetdiskFileFragment(Fragment fragment);

    @CompApiMethod
    boolean isMyNetdiskFragment(Fragment fragment);
}
