/*
 * Exposes the main module's navigation and dialog entry points as a provider that other components
 * call through its annotated methods, so callers never reference the target activities or helpers
 * directly. Each method forwards its arguments to one activity launcher, helper or singleton
 * manager and returns nothing, and the class keeps no state of its own. Two methods assume the
 * passed activity has a specific type. The navigate entry inspects the shared activity stack to
 * decide whether to reuse the running main screen or open the navigation screen.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.plugins.share.intent.ActivityLauncher;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.SettingsActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.SupportAudioPlayerActivity;
import com.baidu.netdisk.ui.cloudp2p.BindPhoneActivity;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.permission.view.PermissionDialogActivity;
import com.baidu.netdisk.ui.permission.view.PermissionListActivity;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.webview.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.Stack;

@Provider("com.baidu.netdisk.main.provider.MUIRouterApi")
@Keep
public class MUIRouterApi {

    /**
     * Delegates to the shared flow-alert manager singleton, passing the three arguments through
     * unchanged, so their meaning is decided there.
     */
    @CompApiMethod
    public void showWiFiOnlyDialogByAddTaskOn2G3G(boolean addTask, DialogCtrListener listener, boolean mainSpeedup) {

        FlowAlertDialogManager.getInstance()
                              .showWiFiOnlyDialogByAddTaskOn2G3G(addTask, listener, mainSpeedup);
    }

    @CompApiMethod
    public void startAccessorHelperInnerActivity(Context context, Intent intent) {
        // A fresh launcher is created on each call; no helper instance is kept between calls, and
        // the same holds for the open-file helpers below.
        new ActivityLauncher().startActivity(context, intent);
    }

    @CompApiMethod
    public void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile dir, int requestCode) {
        new OpenFileHelper().openNetdiskDirForResult(activity, dir, requestCode);
    }

    @CompApiMethod
    public void startOpenFileHelperOpenIntentActivity(CloudFile file,
                                                      Context context,
                                                      boolean isOnlyRecommendIntent,
                                                      ArrayList<String> resolveIntentBlackList,
                                                      int requestCode) {
        new OpenFileHelper().openFileWithRecommend(
                file,
                context,
                isOnlyRecommendIntent,
                resolveIntentBlackList,
                requestCode);
    }

    @CompApiMethod
    public void startOpenFileHelperOpenActivityWithFiles(CloudFile mediaFile,
                                                         Context context,
                                                         ArrayList<String> resolveIntentBlackList) {
        new OpenFileHelper().openFileWithList(mediaFile, context, resolveIntentBlackList);
    }

    @CompApiMethod
    public void startCommonWebViewActivity(Context context, String url) {
        CommonWebViewActivity.startActivity(context, url);
    }

    @CompApiMethod
    public void startBindPhoneActivityForResult(Activity activity, int requestCode, int flag) {
        BindPhoneActivity.startBindPhoneActivityForResult(activity, requestCode, flag);
    }

    @CompApiMethod
    public void startPermissionListActivity(Activity activity) {
        PermissionListActivity.startPermissionListActivity(activity);

    }

    @CompApiMethod
    public void startPermissionListActivity(Activity activity, String[] groups, int tipsId) {
        PermissionListActivity.startPermissionListActivity(activity, groups, tipsId);
    }

    /**
     * The activity must be a MyNetdiskActivity: the unchecked cast throws ClassCastException for
     * any other type, and a null activity fails with NullPointerException when the method is
     * invoked on it.
     */
    @CompApiMethod
    public void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile dir) {
        ((MyNetdiskActivity) activity).startShareToMeDirectoryActivity(dir);
    }

    /**
     * This entry checks the type before casting, so null or any other activity is silently
     * ignored; false is always passed to the pop callback.
     */
    @CompApiMethod
    public void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        if (activity instanceof SupportAudioPlayerActivity) {
            ((SupportAudioPlayerActivity) activity).onPopFragment(false);
        }
    }

    /**
     * Same precondition as the share-to-me entry: the activity must be a MyNetdiskActivity. The
     * activity is also passed again as the first argument of the fragment starter.
     */
    @CompApiMethod
    public void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity,
                                                                     CloudFile file,
                                                                     int requestCode) {
        ((MyNetdiskActivity) activity).startPropertyAlbumFragmentForResult(activity, file, requestCode);
    }

    @CompApiMethod
    public void startNavigateActivity(Activity activity) {
        // A null activity makes the whole call a no-op.
        if (activity != null) {
            // Index 0 is the bottom of the shared stack and is treated here as the root activity.
            Stack<FragmentActivity> stack = BaseActivity.getActivityStack();
            // An empty stack skips the root check and falls through to opening the navigation
            // screen.
            if (stack.size() > 0) {
                Activity rootActivity = stack.get(0);
                if (rootActivity != null && rootActivity instanceof MyNetdiskActivity) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // With CLEAR_TOP, activities above an existing MainActivity are removed; with
                    // SINGLE_TOP, the intent goes to that instance instead of a new one, so the
                    // user returns to the running main screen.
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    // Returning here stops the navigation screen from being started as well.
                    return;
                }
            }
            // Reached when the stack is empty or its root is some other activity.
            activity.startActivity(new Intent(activity, Navigate.class));

        }
    }

    @CompApiMethod
    public void startSettingActivity(Activity activity) {
        // Null is ignored rather than failing on startActivity.
        if (activity != null) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }

    @CompApiMethod
    public void startPermissionDialogActivity(Activity activity, String[] group, int tipsId) {
        PermissionDialogActivity.startPermissionDialogActivity(activity, group, tipsId);
    }

}
