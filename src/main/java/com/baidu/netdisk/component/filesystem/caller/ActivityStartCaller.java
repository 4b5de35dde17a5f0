/*
 * Static entry points that open screens and dialogs by forwarding each call to the
 * ActivityStartProviderGen implementation that CommunicationManager's API factory creates. Each
 * method asks the factory again on every call, so nothing is shared between calls and no call
 * order is needed. When the factory yields null, the request is dropped without any signal to the
 * caller.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ActivityStartCaller {

    /**
     * Instances carry no state and every method is static, so an instance is never needed to call
     * them.
     */
    public ActivityStartCaller() {

    }

    public static void openInnerActivity(android.content.Context context, android.content.Intent intent) {
        ActivityStartProviderGen activityStartProviderGen =
                CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        // A null provider means nothing opens, and the caller is not told, so code that must react
        // when a screen fails to appear needs its own check.
        if (activityStartProviderGen != null) {
            activityStartProviderGen.openInnerActivity(context, intent);
        }
    }

    public static void openDownLoadDialog(android.app.Activity activity, java.lang.String path) {
        ActivityStartProviderGen activityStartProviderGen =
                CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (activityStartProviderGen != null) {
            activityStartProviderGen.openDownLoadDialog(activity, path);
        }
    }

    /**
     * Passes url, fileName, fileSize, fromType and extra straight through instead of a single
     * path; none of the arguments is checked here.
     */
    public static void openDownLoadDialog(android.app.Activity activity, java.lang.String url, java.lang.String fileName, long fileSize, int fromType, java.lang.String extra) {
        ActivityStartProviderGen activityStartProviderGen =
                CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (activityStartProviderGen != null) {
            activityStartProviderGen.openDownLoadDialog(activity, url, fileName, fileSize, fromType, extra);
        }
    }

    /**
     * @param callActivity
     * @param permissions
     * @param requestCode
     */
    public static void openPermissionDialogActivity(android.app.Activity callActivity, java.lang.String[] permissions, int requestCode) {
        ActivityStartProviderGen activityStartProviderGen =
                CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (activityStartProviderGen != null) {
            activityStartProviderGen.openPermissionDialogActivity(callActivity, permissions, requestCode);
        }
    }

    /**
     * 打开主页
     *
     * @param activity
     * @param position
     */
    public static void openMainActivity(android.app.Activity activity, int position) {
        ActivityStartProviderGen activityStartProviderGen =
                CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (activityStartProviderGen != null) {
            activityStartProviderGen.openMainActivity(activity, position);
        }
    }

}
