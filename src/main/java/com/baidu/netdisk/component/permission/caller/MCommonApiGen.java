/*
 * Declares the wide set of main-app services this component reaches through the class named in
 * @Caller. These cover permission checks and requests, sharing by link or secret, task scoring,
 * checks on which top-level activity is showing, tab visibility, no-space and VIP guide dialogs,
 * list dialogs, account-switch settings, several activity launches and logout. Only signatures
 * appear here. Several methods come as overloads that differ only by trailing or inserted
 * parameters. Many void methods take a ResultReceiver or a listener as their only way to report
 * back.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;

import java.util.ArrayList;
import java.util.Map;

@Keep
@Caller("com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {
    @CompApiMethod
    boolean isAllPermissionGranted(Activity activity, String[] allPermissionGrantedKey);

    @CompApiMethod
    void shareBySerect(Context activityWR,
                       ResultReceiver resultReceiver,
                       ArrayList<String> pathList,
                       int shareMethodSecrect,
                       String extraPassword,
                       int shareKeyExpireTime,
                       int shareKeyImageType);

    @CompApiMethod
    void shareByLink(Context activityWR,
                                    ResultReceiver resultReceiver,
                                    ArrayList<String> pathList,
                                    int taskId,
                                    int status);

    @CompApiMethod
    void shareBySecret(Context activityWR, ResultReceiver resultReceiver,
                       ArrayList<String> pathList, int shareMethod, String extraPassword, int expireTime,
                       int imageType, int shareKeyQrcodeAdress);

    @CompApiMethod
    void completeTaskScore(Context context, String type);

    @CompApiMethod
    void collectSuccess(final Context context);

    /**
     * Returns a boxed Boolean, which can be null; unboxing it into a boolean without a check
     * throws NullPointerException.
     */
    @CompApiMethod
    Boolean isShowPdfTransform();

    @CompApiMethod
    FragmentActivity  getMyNetdiskActivityTopActivity();

    /**
     * Three separate activity-kind checks follow; each takes the activity to test and returns a
     * primitive boolean.
     */
    @CompApiMethod
    boolean isMyNetdiskActivity(final Activity activity);

    @CompApiMethod
    boolean isMainActivity(final Activity activity);

    @CompApiMethod
    boolean isHomeActivity(Activity activity);

    /**
     * Pairs with showMainActivityTabs further down; both take only the activity.
     */
    @CompApiMethod
    void hideMainActivityTabs(Activity activity);

    @CompApiMethod
    void startShareLinkActivity(Activity activityWR, String shareMsg, String filePath, String dir, boolean isRichShareApps, String from);

    @CompApiMethod
    void reportTaskStatusToServer(Context activity, ResultReceiver taskReceiver, long taskId,
                                  String pkg, int action, int systemVersion);

    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long warnSpace);

    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(Fragment fragment, long warnSpace);

    /**
     * Boxed Boolean again, so a null result must be checked before unboxing.
     */
    @CompApiMethod
    Boolean isCoverInstall();

    @CompApiMethod
    void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener onDismissListener);

    @CompApiMethod
    void showDocScanNoSpaceGuide(FragmentActivity docScanActivity, long warnningSpace);

    @CompApiMethod
    Dialog buildListDialog(final Activity activity, int titleId, int dialogLayoutId, int showSuperscript,
                           int layoutSize, final String[] modeIds, int checkedItem,
                           final AdapterView.OnItemClickListener clickListener);

    @CompApiMethod
    Dialog buildListDialog(final Activity activity, int titleId, int dialogLayoutId, int showSuperscript,
                           int layoutSize, final String[] modeIds, final Map<String, Integer> iconMap,
                           final Map<String, String> tagMap, int checkedItem, final AdapterView.OnItemClickListener clickListener);

    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(final Context mContext, ResultReceiver mAccountSettingReceiver, int requesetCode, int from);

    /**
     * Same as the overload above, minus the trailing from argument.
     */
    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(final Context mContext, ResultReceiver mAccountSettingReceiver, int requesetCode);

    /**
     * Setter counterpart of the account-switch getters; it adds switchOn and source after the
     * request code.
     */
    @CompApiMethod
    void setCloudP2PServiceHelperAccountSwitch(Context applicationContext, ResultReceiver receiver, int requestCode, boolean switchOn, int source);

    @CompApiMethod
    void showVerifyCodeDialog(Context context, int title, int check,
                              int errtip, String awardK,
                              VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    @CompApiMethod
    boolean backMainActivity(final Activity activity);

    @CompApiMethod
    void showMainActivityTabs(Activity activity);

    @CompApiMethod
    void showSafeBoxNoSpaceGuide(final FragmentActivity activity, String currentPath, String desActivityName,
                                 DialogInterface.OnDismissListener onDismissListener);

    /**
     * Unlike startPermissionDialogActivity, which returns nothing, this permission request returns
     * a boolean.
     */
    @CompApiMethod
    boolean requesetpermissions(Activity activity, String[] permissions, int storgePermission);

    @CompApiMethod
    void startBaiduSearchActivity(Context context, String name);

    @CompApiMethod
    void startNavigateActivity(Activity activity);

    @CompApiMethod
    void startPermissionDialogActivity(Activity activity, String[] permissionList, int permissionRequestCode);

    @CompApiMethod
    void startSettingActivity(Activity activity);

    @CompApiMethod
    boolean openNetDiskFile(Activity activity, long fsID, final String title);

    @CompApiMethod
    void doTaskScore(Activity activity, long userId, long access_token);

    @CompApiMethod
    void displayAvatar(String taskId, int defaultResId, ImageView iconView);

    @CompApiMethod
    Fragment initSecondPwdWebViewFragment(FragmentTransaction fragmentTransaction, final Activity context, final String  uri);

    /**
     * Both methods return an Intent instead of starting anything, so the caller decides how and
     * when to start it.
     */
    @CompApiMethod
    Intent getRichMediaPopupActivityStartIntent(Activity activity, String from);

    @CompApiMethod
    Intent getRichMediaActivityStartIntent(Activity activity, String packageName);

    @CompApiMethod
    void showRecyclerBinVipGuide(FragmentActivity activity, boolean isGuideForSVip,
                                 DialogCtrListener dialogCtrListener, int from, int isContactMeOnly);

    @CompApiMethod
    boolean isShareTask(String mTaskType);

    /**
     * Registration and unregistration each take a Handler, so unregistering is keyed by the
     * Handler instance.
     */
    @CompApiMethod
    void regActivityStackHelper(Handler handler);

    @CompApiMethod
    void unregActivityStackHelper(Handler handler);

    /**
     * The CloudFile comes before the Activity here, the reverse of the DirectorInfoActivity
     * routes.
     */
    @CompApiMethod
    void openActivityWithFiles(CloudFile cloudDirFile, Activity activity,
                                           ArrayList<String> files);

    /**
     * fsid is a String here, while openNetDiskFile above takes fsID as a long.
     */
    @CompApiMethod
    void sendActionReceiverErrorCallback(Context context, int code, String errMsg,
                                                     String fsid, CallbackParams params);

    @CompApiMethod
    ILCUpdateHelper getVersionUpdateHelper();

    @CompApiMethod
    void openMyNetdiskActivitySafeBox(Activity activity);

    /**
     * isSVip is a boxed Boolean, so null can be passed in.
     */
    @CompApiMethod
    String getFileRecoveryBusinessUrl(Boolean isSVip);

    @CompApiMethod
    void logout();
}
