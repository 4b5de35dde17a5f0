/*
 * Lets other modules query and drive the file-system component's fragments through the provider
 * class named in @Caller, so they never touch the fragment classes directly. Each fragment method
 * takes a plain androidx Fragment and either checks its concrete kind or acts on it. The rest
 * covers file-manager notifications, the helper limit and its dialog, error-message handling and a
 * create-folder helper.
 */
package com.baidu.netdisk.main.caller;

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

@Caller("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
@Keep
public interface FSCommonApiGen {

    /**
     * The is* checks take any Fragment, which lets a caller test its type first and then call the
     * matching action methods below.
     */
    @CompApiMethod
    boolean isNetdiskFileFragment(Fragment fragment);

    @CompApiMethod
    boolean isMyNetdiskFragment(Fragment fragment);

    @CompApiMethod
    boolean isMySafeBoxFragment(Fragment fragment);

    @CompApiMethod
    boolean isCategoryFileFragment(Fragment fragment);

    @CompApiMethod
    boolean isCategoryFileFragmentEmpty(Fragment fragment);

    /**
     * Returns the title bar click listener of the given fragment, so the caller can forward title
     * bar events to it.
     */
    @CompApiMethod
    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    @CompApiMethod
    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    @CompApiMethod
    void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);

    @CompApiMethod
    void updateNetdiskFileFragmentTitleBar(Fragment fragment);

    @CompApiMethod
    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view);

    /**
     * Both back methods return a boolean that tells whether the fragment handled the back action.
     */
    @CompApiMethod
    boolean backBaseNetdiskFragment(Fragment fragment);

    @CompApiMethod
    boolean backNetdiskFileFragmentToRoot(Fragment fragment);

    @CompApiMethod
    void showCategoryFileFragmentEditModeView(Fragment fragment, int category);

    @CompApiMethod
    void switchBaseNetdiskFragmentCategory(Fragment fragment, int category);

    /**
     * The notification methods below all take a categoryNotifyId. The ongoing and success methods
     * also take a notifyId, and clearFileManagerNotification adds an operation type and a task id.
     */
    @CompApiMethod
    void showFileManagerFailed(Context context, String action, String title, FileManagerBroadcastBean bean, int fileSum, int categoryNotifyId);

    @CompApiMethod
    void showFileManagerOngoingNotify(Context context, String action, int successSum, int fileSum, int notifyId, int categoryNotifyId);

    @CompApiMethod
    void showFileManagerSuccess(Context context, String action, int fileSum, int notifyId, int catgoryNotifyId);

    @CompApiMethod
    void clearFileManagerNotification(Context context, int categoryNotifyId, int operationType, int taskId);

    /**
     * The int limit pairs with showFileManagerHelperLimitDialog, which takes a count and a request
     * code and reports through DialogCtrListener.
     */
    @CompApiMethod
    int getFileManagerHelperLimit();

    @CompApiMethod
    void showFileManagerHelperLimitDialog(Activity activity, int count, int requestCode, DialogCtrListener Listener);

    /**
     * Returns the message string that it shows, keyed by the request code.
     */
    @CompApiMethod
    String showFileManagerHelperFailedMsg(Activity activity, int requestCode);

    /**
     * The boolean result tells whether this errno was handled as a second-password error.
     */
    @CompApiMethod
    boolean handleSecondPwdErrorMsg(Activity activity, int errno);

    /**
     * Returns the same ICreateFolderHelper type as createFolderHelper in FSCreateObjectApiGen. The
     * two take different path arguments: a create path and a rename path here.
     */
    @CompApiMethod
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String createPath, String renamePath, int requestCode);

    @CompApiMethod
    void initDiffDelayTimer();
}
