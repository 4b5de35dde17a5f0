/*
 * Declares, without bodies, the widest set of calls this module makes on the class named by
 * @Caller, covering file and activity opening, permissions, sharing, dialogs, guides, task scoring
 * and account switches. Results reach the caller in three ways: a direct return value, an Intent
 * or Dialog handed back, or a ResultReceiver passed into a void call. Several names are
 * overloaded, and Java resolves each call at compile time from argument count and static types.
 * @Keep tells shrinkers such as R8 to keep the interface and its names.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;

import java.util.Map;

@Caller(value = "com.baidu.netdisk.main.provider.MCommonApi")
@androidx.annotation.Keep
public interface MCommonApiGen {

    @CompApiMethod
    void openActivityWithFiles(com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, android.app.Activity activity, java.util.ArrayList<java.lang.String> paths);

    @CompApiMethod
    boolean openNetDiskFile(android.app.Activity activity, long fileId, java.lang.String path);

    @CompApiMethod
    void regActivityStackHelper(android.os.Handler handler);

    @CompApiMethod
    void unregActivityStackHelper(android.os.Handler handler);

    /**
     * No nullability annotation is present, so this signature gives callers no promise that the
     * returned FragmentActivity is non-null.
     */
    @CompApiMethod
    FragmentActivity getMyNetdiskActivityTopActivity();

    /**
     * Returns a primitive boolean, whereas startPermissionDialogActivity below takes the same
     * three arguments and returns void.
     */
    @CompApiMethod
    boolean requesetpermissions(android.app.Activity activity, java.lang.String[] permissions, int requestCode);

    @CompApiMethod
    void startPermissionDialogActivity(android.app.Activity activity, java.lang.String[] permissions, int requestCode);

    @CompApiMethod
    boolean isAllPermissionGranted(android.app.Activity activity, java.lang.String[] permissions);

    @CompApiMethod
    void startNavigateActivity(android.app.Activity activity);

    @CompApiMethod
    boolean backMainActivity(android.app.Activity activity);

    /**
     * url, title, source and extra are all Strings, so swapping any two still compiles; their
     * order must be checked by hand against this signature.
     */
    @CompApiMethod
    void startShareLinkActivity(android.app.Activity activity, java.lang.String url, java.lang.String title, java.lang.String source, boolean showTitle, java.lang.String extra);

    @CompApiMethod
    Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction transaction, android.app.Activity activity, java.lang.String url);

    @CompApiMethod
    boolean isMyNetdiskActivity(android.app.Activity activity);

    @CompApiMethod
    void displayAvatar(java.lang.String url, int defaultResId, android.widget.ImageView imageView);

    /**
     * Void return: the ResultReceiver is the one parameter that can carry a result back to the
     * caller, as in the other receiver-taking calls below.
     */
    @CompApiMethod
    void shareByLink(android.content.Context context, android.os.ResultReceiver receiver, java.util.ArrayList<java.lang.String> paths, int expireDays, int from);

    /**
     * A distinct name, not an overload: shareBySecret below takes these same seven arguments plus
     * a trailing int shareType.
     */
    @CompApiMethod
    void shareBySerect(android.content.Context context, android.os.ResultReceiver receiver, java.util.ArrayList<java.lang.String> paths, int expireDays, java.lang.String password, int from, int shareMethod);

    @CompApiMethod
    void shareBySecret(android.content.Context context, android.os.ResultReceiver receiver, java.util.ArrayList<java.lang.String> paths, int expireDays, java.lang.String password, int from, int shareMethod, int shareType);

    /**
     * The parameter is a boxed Boolean, so null is a legal argument at the language level.
     */
    @CompApiMethod
    String getFileRecoveryBusinessUrl(java.lang.Boolean option);

    @CompApiMethod
    void showCopyNoSpaceGuide(androidx.fragment.app.FragmentActivity activity, android.content.DialogInterface.OnDismissListener dismissListener);

    @CompApiMethod
    void collectSuccess(android.content.Context context);

    @CompApiMethod
    void startBaiduSearchActivity(android.content.Context context, java.lang.String keyword);

    /**
     * Parameters named taskId differ in type across this file: long here and in
     * reportTaskStatusToServer, String in completeTaskScore.
     */
    @CompApiMethod
    void doTaskScore(android.app.Activity activity, long taskId, long score);

    @CompApiMethod
    void completeTaskScore(android.content.Context context, java.lang.String taskId);

    @CompApiMethod
    void startSettingActivity(Activity activity);

    @CompApiMethod
    android.content.Intent getRichMediaActivityStartIntent(android.app.Activity activity, java.lang.String url);

    @CompApiMethod
    android.content.Intent getRichMediaPopupActivityStartIntent(android.app.Activity activity, java.lang.String url);

    @CompApiMethod
    void showRecyclerBinVipGuide(androidx.fragment.app.FragmentActivity activity, boolean isVip, com.baidu.netdisk.ui.manager.DialogCtrListener listener, int from, int type);

    /**
     * Overloaded below with a Fragment first parameter. FragmentActivity is not a Fragment, so a
     * typed argument matches only one version, but a literal null first argument matches both and
     * fails to compile unless it is cast.
     */
    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(androidx.fragment.app.FragmentActivity activity, long size);

    @CompApiMethod
    void showDocScanNoSpaceGuide(androidx.fragment.app.FragmentActivity activity, long size);

    @CompApiMethod
    void openMyNetdiskActivitySafeBox(Activity activity);

    @CompApiMethod
    void showSafeBoxNoSpaceGuide(androidx.fragment.app.FragmentActivity activity, String title, String message, android.content.DialogInterface.OnDismissListener dismissListener);

    /**
     * titleRes, hintRes and buttonRes are three adjacent ints, so a swapped pair compiles
     * unchanged.
     */
    @CompApiMethod
    void showVerifyCodeDialog(android.content.Context context, int titleRes, int hintRes, int buttonRes, java.lang.String imageUrl, com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    /**
     * The longer overload adds two maps between items and checkedItem. Both overloads return a
     * Dialog and take width, height, gravity and animation as four adjacent ints whose order the
     * compiler cannot check.
     */
    @CompApiMethod
    Dialog buildListDialog(Activity activity, int width,int height,int gravity,int animation,
            String[] items,Map<String,Integer> iconMap,Map<String,String> textMap, int checkedItem,
            AdapterView.OnItemClickListener itemClickListener);

    @CompApiMethod
    Dialog buildListDialog(Activity activity, int width,int height,int gravity,int animation,
            String[] items,int checkedItem, AdapterView.OnItemClickListener itemClickListener);

    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(androidx.fragment.app.Fragment fragment, long size);

    @CompApiMethod
    boolean isHomeActivity(android.app.Activity activity);

    @CompApiMethod
    ILCUpdateHelper getVersionUpdateHelper();

    @CompApiMethod
    void hideMainActivityTabs(Activity activity);

    @CompApiMethod
    void showMainActivityTabs(Activity activity);

    /**
     * Overloaded with and without a trailing int from. The setter below adds a boolean enabled
     * before from.
     */
    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(android.content.Context context, android.os.ResultReceiver receiver, int type);

    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(android.content.Context context, android.os.ResultReceiver receiver, int type, int from);

    @CompApiMethod
    void setCloudP2PServiceHelperAccountSwitch(android.content.Context context, android.os.ResultReceiver receiver, int type, boolean enabled, int from);

    @CompApiMethod
    void reportTaskStatusToServer(android.content.Context context, android.os.ResultReceiver receiver, long taskId, java.lang.String taskType, int status, int from);

    /**
     * Boxed Boolean return: assigning it straight to a boolean unboxes it, and a null result would
     * then throw NullPointerException.
     */
    @CompApiMethod
    Boolean isCoverInstall();

    @CompApiMethod
    boolean isMainActivity(android.app.Activity activity);

    @CompApiMethod
    void sendActionReceiverErrorCallback(android.content.Context context, int errorCode, java.lang.String errorMessage, java.lang.String action, com.baidu.netdisk.open.service.CallbackParams callbackParams);

    /**
     * Same boxed Boolean return as isCoverInstall, with the same unboxing rule.
     */
    @CompApiMethod
    Boolean isShowPdfTransform();

    @CompApiMethod
    boolean isShareTask(java.lang.String taskType);

    /**
     * No arguments and a void return, so this call gives the caller no result.
     */
    @CompApiMethod
    void logout();

}
