/*
 * Declares the widest set of bodiless calls toward the provider class named in @Caller. The calls
 * cover account-switch queries that take a ResultReceiver, permission checks and requests,
 * navigation to settings, search, share and main screens, task reporting, no-space and VIP guide
 * dialogs, verify-code and list dialogs, and sharing by secret or link. Several names are
 * overloaded by parameter count or type, so the argument types alone pick the target. A few
 * methods use a boxed Boolean instead of boolean.
 */
package com.baidu.netdisk.backup.component.caller;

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
    /**
     * This is the three-argument overload. The one below adds a second int before the last int.
     * Both return void and take a ResultReceiver.
     */
    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int sid);

    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int flag, int sid);

    /**
     * After the ResultReceiver the parameters come in the order int, boolean, int. Callers must
     * follow these types, not the parameter names.
     */
    @CompApiMethod
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int enable, boolean userId, int sid);

    /**
     * The parameter is a boxed Boolean, so null can be passed here, which a primitive boolean
     * would not allow.
     */
    @CompApiMethod
    String getFileRecoveryBusinessUrl(Boolean state);

    @CompApiMethod
    boolean isAllPermissionGranted(Activity activity, String[] permissions);

    @CompApiMethod
    void displayAvatar(String url, int drawableResId, ImageView imageView);

    @CompApiMethod
    void startSettingActivity(Activity activity);

    @CompApiMethod
    void logout();

    @CompApiMethod
    void startNavigateActivity(Activity activity);

    @CompApiMethod
    void startBaiduSearchActivity(Context context, String url);

    /**
     * This returns a boxed Boolean. Unboxing a null result into a boolean throws
     * NullPointerException.
     */
    @CompApiMethod
    Boolean isCoverInstall();

    @CompApiMethod
    boolean backMainActivity(Activity activity);

    @CompApiMethod
    void hideMainActivityTabs(Activity activity);

    @CompApiMethod
    void regActivityStackHelper(Handler handler);

    @CompApiMethod
    void showMainActivityTabs(Activity activity);

    @CompApiMethod
    void unregActivityStackHelper(Handler handler);

    @CompApiMethod
    void startShareLinkActivity(Activity activity, String fromPage, String path, String url, boolean serverFile, String uid);

    @CompApiMethod
    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    @CompApiMethod
    ILCUpdateHelper getVersionUpdateHelper();

    /**
     * This also returns a boxed Boolean, so a null result must be checked before it is unboxed.
     */
    @CompApiMethod
    Boolean isShowPdfTransform();

    @CompApiMethod
    boolean openNetDiskFile(Activity activity, long uk, String fromPage);

    @CompApiMethod
    void doTaskScore(Activity activity, long from, long fromTaskId);

    @CompApiMethod
    void completeTaskScore(Context context, String uk);

    @CompApiMethod
    void collectSuccess(Context context);

    /**
     * This returns a boolean and takes an Activity, a permission array and a request code, the
     * same inputs as startPermissionDialogActivity. The method name is used exactly as declared.
     */
    @CompApiMethod
    boolean requesetpermissions(Activity context, String[] permissions, int requestCode);

    @CompApiMethod
    FragmentActivity getMyNetdiskActivityTopActivity();

    @CompApiMethod
    boolean isShareTask(String taskType);

    /**
     * The parameters, by type and in order, are Context, int, String, String, CallbackParams. A
     * call must match this order exactly.
     */
    @CompApiMethod
    void sendActionReceiverErrorCallback(Context encodedError, int context, String taskType, String errorCode, CallbackParams errorMessage);

    /**
     * The parameters, by type and in order, are Context, ResultReceiver, long, String, int, int.
     * The two trailing ints can be swapped without a compile error.
     */
    @CompApiMethod
    void reportTaskStatusToServer(Context context, ResultReceiver task, long taskType, String errno, int taskId, int requestId);

    @CompApiMethod
    boolean isHomeActivity(Activity activity);

    @CompApiMethod
    boolean isMainActivity(Activity context);

    @CompApiMethod
    boolean isMyNetdiskActivity(Activity context);

    @CompApiMethod
    void openMyNetdiskActivitySafeBox(Activity activity);

    @CompApiMethod
    Intent getRichMediaActivityStartIntent(Activity activity, String intent);

    /**
     * Unlike most calls here, this one takes a CloudFile first, then an Activity, then an
     * ArrayList<String>.
     */
    @CompApiMethod
    void openActivityWithFiles(CloudFile activity, Activity mode, ArrayList<String> info);

    @CompApiMethod
    Intent getRichMediaPopupActivityStartIntent(Activity activity, String path);

    @CompApiMethod
    void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener onDismissListener);

    @CompApiMethod
    void showDocScanNoSpaceGuide(FragmentActivity activity, long extra);

    /**
     * This overload is paired with the Fragment version below. Because FragmentActivity and
     * Fragment are unrelated types, passing a bare null as the first argument does not compile
     * without a cast.
     */
    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long sourceFrom);

    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(Fragment activity, long extra);

    /**
     * The boolean comes second, and two ints follow the DialogCtrListener.
     */
    @CompApiMethod
    void showRecyclerBinVipGuide(FragmentActivity activity, boolean mIsVip, DialogCtrListener buyInfo, int sourceFrom, int showPopVipGuide);

    @CompApiMethod
    void showSafeBoxNoSpaceGuide(FragmentActivity freeSpace, String title, String totalSpace, DialogInterface.OnDismissListener onDismissListener);

    /**
     * There are three ints before the String, and the listener comes last. An int-ordering mistake
     * among the three still compiles.
     */
    @CompApiMethod
    void showVerifyCodeDialog(Context context, int sourceFrom, int path, int listener, String extra, VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener);

    @CompApiMethod
    Fragment initSecondPwdWebViewFragment(FragmentTransaction transaction, Activity accountName, String resId);

    /**
     * This is the eight-parameter buildListDialog. The overload below adds a String-to-Integer map
     * and a String-to-String map after the String array.
     */
    @CompApiMethod
    Dialog buildListDialog(Activity activity, int sourceFrom, int context, int layoutId, int url, String[] extra, int items, AdapterView.OnItemClickListener onItemClickListener);

    /**
     * This is the ten-parameter overload. The int just before the OnItemClickListener lines up
     * with the int after the maps, not with the leading four ints.
     */
    @CompApiMethod
    Dialog buildListDialog(Activity activity, int sourceFrom, int path, int listener, int context, String[] extra, Map<String, Integer> mode, Map<String, String> urlList, int layoutId, AdapterView.OnItemClickListener onItemClickListener);

    /**
     * shareBySecret takes eight parameters, with a String placed between the ints. shareBySerect
     * below is a separate method with seven parameters, not an overload, so each must be called by
     * its own name.
     */
    @CompApiMethod
    void shareBySecret(Context context, ResultReceiver resultReceiver, ArrayList<String> info, int extra, String extra1, int folderSelected, int userId, int shareType);

    @CompApiMethod
    void shareBySerect(Context context, ResultReceiver resultReceiver, ArrayList<String> list, int state, String sort, int extra, int i);

    /**
     * This is the shortest share call: a Context, a ResultReceiver, a String list and two ints.
     */
    @CompApiMethod
    void shareByLink(Context context, ResultReceiver resultReceiver, ArrayList<String> folderSelected, int userId, int shareType);
}
