/*
 * Gathers a broad set of cross-module calls behind one Keep-annotated Caller interface: activity
 * checks, storage-space guides, dialogs, permission requests, sharing, account switches and task
 * scoring. The interface has no state and no bodies, so every rule it sets is in its signatures.
 * These include boxed returns that may be null, several overloads that differ only by argument
 * count, and methods that report back through a ResultReceiver instead of a return value. Calls
 * that need UI take an Activity, FragmentActivity or Context as their first argument.
 */
package com.baidu.component.recyclebin.caller;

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
@Caller(value = "com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {
    @CompApiMethod
    boolean isMainActivity(Activity activity);

    @CompApiMethod
    boolean isHomeActivity(Activity activity);

    /**
     * Unlike its neighbours, this takes no argument and returns a FragmentActivity, so callers
     * should allow for a null result before using it.
     */
    @CompApiMethod
    FragmentActivity getMyNetdiskActivityTopActivity();

    @CompApiMethod
    boolean backMainActivity(Activity activity);

    /**
     * Has an overload that takes a Fragment instead of a FragmentActivity. Passing a
     * FragmentActivity picks this one, and passing a Fragment picks the other.
     */
    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(FragmentActivity aty, long fileSize);

    @CompApiMethod
    void showSafeBoxNoSpaceGuide(FragmentActivity aty,String title, String super_vip_len_guide,
                                 final DialogInterface.OnDismissListener dismissListener);

    @CompApiMethod
    void showCopyNoSpaceGuide(FragmentActivity aty,final DialogInterface.OnDismissListener dismissListener);

    @CompApiMethod
    void showDocScanNoSpaceGuide(FragmentActivity aty, long fileSize);

    @CompApiMethod
    boolean isMyNetdiskActivity(Activity aty);

    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(Fragment aty, long fileSize);

    /**
     * Pairs by name with unregActivityStackHelper below, and both take the same Handler type.
     */
    @CompApiMethod
    void regActivityStackHelper(Handler mActivityStackHelper);

    @CompApiMethod
    void unregActivityStackHelper(Handler mActivityStackHelper);

    @CompApiMethod
    void showRecyclerBinVipGuide(FragmentActivity myNetdiskActivity, boolean isOpenPayDialog, DialogCtrListener mDialogCtrListener, int secondType, int spaceGuideFrom);

    @CompApiMethod
    void showMainActivityTabs(Activity activity);

    @CompApiMethod
    void hideMainActivityTabs(Activity activity);

    /**
     *  版本升级模块对外接口
     */

    @CompApiMethod
    ILCUpdateHelper getVersionUpdateHelper();

    /**
     * Returns a boxed Boolean, not a boolean. Unboxing the result directly, for example in an if,
     * throws a NullPointerException if the implementation returns null.
     */
    @CompApiMethod
    Boolean isShowPdfTransform();

    /**
     * The Boolean parameter is boxed, so the signature allows null as well as true and false.
     */
    @CompApiMethod
    String getFileRecoveryBusinessUrl(Boolean isVip);

    /**
     * Also returns a boxed Boolean, so the same null caveat as isShowPdfTransform applies.
     */
    @CompApiMethod
    Boolean isCoverInstall();

    /**
     * Returns a boolean alongside the request code. Activity permission results are normally
     * delivered later, matched by that same code.
     */
    @CompApiMethod
    boolean requesetpermissions(Activity activity, String[] weChatPermission, int permissionRequestCode);

    @CompApiMethod
    void startPermissionDialogActivity(Activity baiduSearchActivity, String[]weChatPermission, int permissionRequestCode);

    @CompApiMethod
    void collectSuccess(Context mContext);

    /**
     * The second buildListDialog overload inserts two maps, Map<String, Integer> and Map<String,
     * String>, between data and itemId. Otherwise the two overloads share their parameters and
     * both return a Dialog.
     */
    @CompApiMethod
    Dialog buildListDialog(Activity activity, int title_id, int w, int h, int layout, String[] data, int itemId, AdapterView.OnItemClickListener listener);

    @CompApiMethod
    Dialog buildListDialog(Activity activity, int title_id, int w, int h, int layout, String[] data, Map<String, Integer> maps, Map<String, String> explains, int itemId, AdapterView.OnItemClickListener listener);

    @CompApiMethod
    void startBaiduSearchActivity(Context listView, String filename);

    @CompApiMethod
    void startShareLinkActivity(Activity activity, String data, String randomCode, String pwd, boolean share,
                                String senderId);

    @CompApiMethod
    void sendActionReceiverErrorCallback(Context context, int type, String msg, String callerPkg, CallbackParams callbackParams);

    @CompApiMethod
    boolean openNetDiskFile(Activity aty, long serverMtime, String serverPath);

    @CompApiMethod
    void startNavigateActivity(Activity activity);

    @CompApiMethod
    void startSettingActivity(Activity activity);

    /**
     * The only UI call here that takes no Context or Activity. It receives just the URL, an int
     * and the target ImageView.
     */
    @CompApiMethod
    void displayAvatar(String avatarUrl, int sex, ImageView iv);

    @CompApiMethod
    void logout();

    @CompApiMethod
    void showVerifyCodeDialog(Context context, int length, int verifyCodeEditTextViewRes, int layoutGravity, String title, VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    @CompApiMethod
    boolean isAllPermissionGranted(Activity activity, String[] permissions);

    /**
     * shareByLink, shareBySerect and shareBySecret are three distinct methods. shareBySecret
     * replaces the trailing saveToRecyle int with encryptType and count, so calls cannot be moved
     * between them without changing arguments.
     */
    @CompApiMethod
    void shareByLink(Context mActivity, ResultReceiver mRecevier, ArrayList<String> filePathList, int expireType, int saveToRecyle);

    @CompApiMethod
    void shareBySerect(Context mActivity, ResultReceiver mRecevier, ArrayList<String> filePathList, int expireType, String pwd, int encrypt, int saveToRecyle);

    @CompApiMethod
    void shareBySecret(Context mContext, ResultReceiver mRecevier, ArrayList<String> fileList, int expireType, String code, int encrypt, int encryptType, int count);

    /**
     * Both overloads end in int parameters, so only the argument count chooses between them. Three
     * ints go to this one and four go to the next.
     */
    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver wrapResultReceiver, int lclink);

    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver wrapResultReceiver, int stype, int lclink);

    /**
     * Reports through the passed ResultReceiver and returns void, so the outcome arrives
     * asynchronously, if at all.
     */
    @CompApiMethod
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver simpleResultReceiver, int sclose, boolean isOn, int lclink);

    @CompApiMethod
    void reportTaskStatusToServer(Context context, ResultReceiver wrapResultReceiver, long mTaskId, String scloudoffline, int atids, int what);

    @CompApiMethod
    void doTaskScore(Activity homeActivity, long mBusinessId, long cloudofflineScore);

    @CompApiMethod
    void completeTaskScore(Context homeActivity, String stid);

    @CompApiMethod
    boolean isShareTask(String task_id);

    /**
     * This method and getRichMediaActivityStartIntent have identical parameters (Activity, String)
     * and both return an Intent, so only the method name tells them apart.
     */
    @CompApiMethod
    Intent getRichMediaPopupActivityStartIntent(Activity activity, String url);

    @CompApiMethod
    Intent getRichMediaActivityStartIntent(Activity activity, String url);

    /**
     * Takes the caller's FragmentTransaction together with an Activity, and returns the Fragment
     * it sets up.
     */
    @CompApiMethod
    Fragment initSecondPwdWebViewFragment(FragmentTransaction ft, Activity aty, String annotation);

    @CompApiMethod
    void openActivityWithFiles(CloudFile fileInfo, Activity activity, ArrayList<String> filePathList);

    @CompApiMethod
    void openMyNetdiskActivitySafeBox(Activity activity);
}
