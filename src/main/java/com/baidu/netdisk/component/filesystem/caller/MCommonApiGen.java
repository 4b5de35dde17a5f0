/*
 * Declares methods that take Android UI objects (Activity, Context, Fragment, ImageView),
 * permission name arrays, file path lists and ResultReceivers, with no bodies here. @Caller names
 * the provider class only as a string, so the compiler does not check that it still exists if that
 * class is moved or renamed. @Keep asks code shrinking to keep the interface and its name, and
 * every method carries @CompApiMethod. Several void methods take a ResultReceiver, Handler or
 * listener, so their outcome can reach the caller only through that object and not through a
 * return value.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
    void displayAvatar(String imgUrl, int defImgId, ImageView imageView);

    @CompApiMethod
    void showVerifyCodeDialog(Context context, int positiveText, int negativeText, int hintText,String phoneNum
            ,VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener);

    /**
     * The single boolean covers the whole permissions array, so a false result does not tell the
     * caller which permission name was missing.
     */
    @CompApiMethod
    boolean isAllPermissionGranted(Activity activity,String[] permissions);

    /**
     * requestCode is an int the caller chooses; the int from
     * MConstantApiGen.getPermissionRequestCode fits this slot.
     */
    @CompApiMethod
    boolean requesetpermissions(Activity activity,String[] permissions,int requestCode);

    /**
     * Takes the same three arguments as requesetpermissions but returns void, so the call itself
     * gives the caller no outcome.
     */
    @CompApiMethod
    void startPermissionDialogActivity(Activity activity,String[] permissions,int requestCode);

    @CompApiMethod
    ILCUpdateHelper getVersionUpdateHelper();

    /**
     * Returns a boxed Boolean: if an implementation returns null, a plain if (isCoverInstall())
     * throws NullPointerException on unboxing. Boolean.TRUE.equals(isCoverInstall()) treats null
     * as false.
     */
    @CompApiMethod
    Boolean isCoverInstall();

     /**
     * @param activity 指定activity
     * @param titleId 提示标题
     * @param positiveButtonId 确认按钮
     * @param negativeButtonId 取消按钮
     * @param viewType 自定义view布局
     * @param listTexts  dialog显示条目
     * @param listener 选择监听器
     */
    @CompApiMethod
    Dialog buildListDialog(Activity activity, int titleId, int positiveButtonId, int negativeButtonId,int viewType,
                                String[] listTexts, int checkedIndex, AdapterView.OnItemClickListener listener);

    /**
     * 构建选择性Dialog
     *
     * @param activity 指定activity
     * @param titleId 提示标题
     * @param positiveButtonId 确认按钮
     * @param negativeButtonId 取消按钮
     * @param viewType 自定义view布局
     * @param itemTextArray dialog显示条目文字数组，和itemTypeMap中的key对应
     * @param itemTypeMap dialog显示条目对应icon，和itemTextArray中的value对应
     * @param listener 选择监听器
     */
    @CompApiMethod
    Dialog buildListDialog(Activity activity, int titleId, int positiveButtonId, int negativeButtonId,int viewType,
                           String[] itemTextArray, Map<String, Integer> itemTypeMap,
                           Map<String, String> itemIntroMap,int checkedIndex, AdapterView.OnItemClickListener listener);

    @CompApiMethod
    void hideMainActivityTabs(Activity activity);

    @CompApiMethod
    void showMainActivityTabs(Activity activity);

    @CompApiMethod
    boolean backMainActivity(Activity activity);

    @CompApiMethod
    boolean isMyNetdiskActivity(Activity activity);

    @CompApiMethod
    boolean isHomeActivity(Activity activity);

    /**
     * source and toSource are plain ints; the getVipActivity2From... and getVipActivity2To...
     * getters in MPrivilegeApiGen return ints of the same type.
     */
    @CompApiMethod
    void showRecyclerBinVipGuide(FragmentActivity activity, boolean isVip, DialogCtrListener dialogCtrListener,int source, int toSource);

    @CompApiMethod
    void startSettingActivity(Activity activity);

    @CompApiMethod
    void startNavigateActivity(Activity activity);

    @CompApiMethod
    void startBaiduSearchActivity(Context context, String folderPath);

    @CompApiMethod
    void unregActivityStackHelper(Handler activityStackHelper);

    @CompApiMethod
    void regActivityStackHelper(Handler activityStackHelper);

    /**
     * Takes the caller's FragmentTransaction rather than a FragmentManager, so the returned
     * Fragment is set up inside a transaction the caller has already begun.
     */
    @CompApiMethod
    Fragment initSecondPwdWebViewFragment(FragmentTransaction fragmentTransaction, Activity activity, String secondPwdUrl);

    /**
     * Overloaded with the Fragment version below. FragmentActivity and Fragment are unrelated
     * classes, so a call with a bare null first argument is ambiguous and does not compile. Cast
     * the null to pick one.
     */
    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long costSize);

    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(Fragment fragment, long costSize);

    @CompApiMethod
    void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener onDismissListener);

    @CompApiMethod
    void showSafeBoxNoSpaceGuide(FragmentActivity activity, String title, String content, DialogInterface.OnDismissListener onDismissListener);

    @CompApiMethod
    void showDocScanNoSpaceGuide(FragmentActivity activity, long costSize);

    /**
     * completeTaskScore identifies the task by a String key, while doTaskScore below uses a long
     * taskId plus a long scoreValue.
     */
    @CompApiMethod
    void completeTaskScore(Context context, String key);

    @CompApiMethod
    void doTaskScore(Activity activity, long taskId, long scoreValue);

    @CompApiMethod
    FragmentActivity getMyNetdiskActivityTopActivity();

    @CompApiMethod
    boolean isShareTask(String type);

    @CompApiMethod
    boolean isMainActivity(Activity activity);

    /**
     * Returns an Intent for the caller to start, for example with pActivity.startActivity(intent).
     * The popup variant below takes the same two arguments.
     */
    @CompApiMethod
    Intent getRichMediaActivityStartIntent(Activity pActivity ,String path);

    @CompApiMethod
    Intent getRichMediaPopupActivityStartIntent(Activity pActivity ,String path);

    @CompApiMethod
    void openMyNetdiskActivitySafeBox(Activity activity);

    /**
     * The three-argument overload. The four-argument one below adds msgFail, and the setter adds
     * both checked and msgFail. msgWhat and msgFail are ints the caller chooses, and any result
     * reaches the caller through resultReceiver.
     */
    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int msgWhat);

    @CompApiMethod
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int msgWhat, boolean checked, int msgFail);

    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int msgWhat, int msgFail);

    @CompApiMethod
    void openActivityWithFiles(CloudFile cloudFile, Activity act, ArrayList<String> filePath);

    @CompApiMethod
    boolean openNetDiskFile(Activity a, long isService, String mPath);

    @CompApiMethod
    void shareByLink(Context context, ResultReceiver receiver, ArrayList<String> filePath, int passFree, int openCloudTime);

    /**
     * Separate from shareBySerect further down despite the near-identical name. This one takes
     * eight parameters, including pass and effectTime; that one takes seven, including shareRes
     * and volumeNum.
     */
    @CompApiMethod
    void shareBySecret(Context context, ResultReceiver receiver, ArrayList<String> filePath, int passFree, String pass, int decodeMode, int openCloudType, int effectTime);

    @CompApiMethod
    void logout();

    @CompApiMethod
    void startShareLinkActivity(Activity a, String mSharePath, String mShareFsId, String mShareLink, boolean isPrivate, String mSharePassword);

    @CompApiMethod
    void collectSuccess(Context context);

    @CompApiMethod
    void shareBySerect(Context context, ResultReceiver receiver, ArrayList<String> path, int decodeMode, String shareRes, int volumeNum, int decodeMethod);

    @CompApiMethod
    void reportTaskStatusToServer(Context context,ResultReceiver receiver,long taskId, String type,int status,int dstUk);

    @CompApiMethod
    void sendActionReceiverErrorCallback(Context context, int requestCode, String paramUrl, String errorInfo, CallbackParams params);

    /**
     * The boxed Boolean parameter lets callers pass null as a value distinct from false.
     * MPrivilegeApiGen.getFileRecoveryServiceState takes enableTab as a primitive boolean instead.
     */
    @CompApiMethod
    String getFileRecoveryBusinessUrl(Boolean enableTab);

    /**
     * Boxed like isCoverInstall, so a null result throws NullPointerException when it is unboxed.
     */
    @CompApiMethod
    Boolean isShowPdfTransform();
}
