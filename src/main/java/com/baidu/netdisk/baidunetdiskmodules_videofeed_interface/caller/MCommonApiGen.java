/*
 * Declares a broad set of calls into the class named by @Caller: activity checks and navigation,
 * sharing, permission requests, guide dialogs, task reporting and dialog builders. None has a body
 * here. Each result comes either as a return value (boolean, Intent, Dialog, Fragment and others)
 * or, for void calls that take a ResultReceiver, back through that receiver. The interface never
 * imports the implementing class, so this module compiles without it.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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
    boolean isMyNetdiskActivity(Activity activity);

    @CompApiMethod
    boolean isMainActivity(Activity activity);

    @CompApiMethod
    boolean backMainActivity(Activity activity);

    /**
     * Takes no arguments and returns nothing, so a failed logout cannot be seen through this
     * signature.
     */
    @CompApiMethod
    void logout();

    @CompApiMethod
    boolean isHomeActivity(Activity activity);

    @CompApiMethod
    boolean openNetDiskFile(Activity activity, long id, String path);

    /**
     * shareBySerect and shareBySecret are separate methods, not overloads of one name;
     * shareBySecret adds a trailing int mode to the same seven parameters, so pick by name as well
     * as argument count.
     */
    @CompApiMethod
    void shareBySerect(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, String password, int channel, int source);

    @CompApiMethod
    void shareBySecret(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, String password, int channel, int source, int mode);

    /**
     * Unlike the two secret variants, shareByLink takes no password and no source; all three are
     * void, so their outcome can only come back through the ResultReceiver.
     */
    @CompApiMethod
    void shareByLink(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, int channel);

    @CompApiMethod
    boolean requesetpermissions(Activity activity, String[] permissions, int requestCode);

    @CompApiMethod
    boolean isAllPermissionGranted(Activity activity, String[] permissions);

    /**
     * The parameter is a boxed Boolean, so null compiles as an argument here.
     */
    @CompApiMethod
    String getFileRecoveryBusinessUrl(Boolean flag);

    @CompApiMethod
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int key, boolean value, int type);

    /**
     * getCloudP2PServiceHelperAccountSwitch has two overloads, and the three-argument form leaves
     * out type. Both return void, so the switch value can only arrive through the ResultReceiver.
     */
    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int key, int type);

    @CompApiMethod
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int key);

    @CompApiMethod
    void showDocScanNoSpaceGuide(FragmentActivity activity, long size);

    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long size);

    /**
     * showRecyclerbinNoSpaceGuide is overloaded on FragmentActivity and Fragment, two unrelated
     * types, so a call with a bare null first argument is ambiguous and will not compile without a
     * cast.
     */
    @CompApiMethod
    void showRecyclerbinNoSpaceGuide(Fragment fragment, long size);

    @CompApiMethod
    void showRecyclerBinVipGuide(FragmentActivity activity, boolean flag, DialogCtrListener listener, int from, int type);

    @CompApiMethod
    void regActivityStackHelper(Handler handler);

    /**
     * Takes the same Handler type as regActivityStackHelper; the two calls work as a pair around
     * one Handler instance.
     */
    @CompApiMethod
    void unregActivityStackHelper(Handler handler);

    @CompApiMethod
    void showVerifyCodeDialog(Context context, int titleRes, int contentRes, int confirmRes, String code, VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    /**
     * Void like the other task calls, so the server's answer can only come back through the
     * ResultReceiver.
     */
    @CompApiMethod
    void reportTaskStatusToServer(Context context, ResultReceiver receiver, long taskId, String taskType, int status, int type);

    @CompApiMethod
    void doTaskScore(Activity activity, long taskId, long score);

    @CompApiMethod
    void completeTaskScore(Context context, String taskKey);

    @CompApiMethod
    boolean isShareTask(String taskType);

    @CompApiMethod
    void startSettingActivity(Activity activity);

    @CompApiMethod
    void collectSuccess(Context context);

    @CompApiMethod
    void openActivityWithFiles(CloudFile file, Activity activity, ArrayList<String> paths);

    @CompApiMethod
    void showSafeBoxNoSpaceGuide(FragmentActivity activity, String title, String content, DialogInterface.OnDismissListener listener);

    @CompApiMethod
    void startNavigateActivity(Activity activity);

    @CompApiMethod
    void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener listener);

    @CompApiMethod
    void openMyNetdiskActivitySafeBox(Activity activity);

    @CompApiMethod
    void showMainActivityTabs(Activity activity);

    @CompApiMethod
    void hideMainActivityTabs(Activity activity);

    @CompApiMethod
    FragmentActivity getMyNetdiskActivityTopActivity();

    @CompApiMethod
    void startBaiduSearchActivity(Context context, String keyword);

    @CompApiMethod
    ILCUpdateHelper getVersionUpdateHelper();

    /**
     * Returns an Intent to the caller, which then decides when to start it; the popup variant
     * below has the same parameters.
     */
    @CompApiMethod
    Intent getRichMediaActivityStartIntent(Activity activity, String path);

    @CompApiMethod
    Intent getRichMediaPopupActivityStartIntent(Activity activity, String path);

    @CompApiMethod
    Fragment initSecondPwdWebViewFragment(FragmentTransaction transaction, Activity activity, String url);

    @CompApiMethod
    Dialog buildListDialog(Activity activity, int titleRes, int positiveRes, int negativeRes, int style, String[] items, int selectedIndex, AdapterView.OnItemClickListener listener);

    /**
     * Shares its first six parameters with the overload above and adds String-keyed icons and tags
     * maps between items and selectedIndex.
     */
    @CompApiMethod
    Dialog buildListDialog(Activity activity, int titleRes, int positiveRes, int negativeRes, int style, String[] items, Map<String, Integer> icons, Map<String, String> tags, int selectedIndex, AdapterView.OnItemClickListener listener);

    @CompApiMethod
    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    @CompApiMethod
    void displayAvatar(String url, int defaultRes, ImageView imageView);

    @CompApiMethod
    void startShareLinkActivity(Activity activity, String url, String title, String content, boolean flag, String from);

    @CompApiMethod
    void sendActionReceiverErrorCallback(Context context, int code, String msg, String method, CallbackParams callback);

    /**
     * Both of these return a boxed Boolean. A null result unboxed in an if or a boolean assignment
     * throws NullPointerException, so Boolean.TRUE.equals(...) is the null-tolerant check.
     */
    @CompApiMethod
    Boolean isCoverInstall();

    @CompApiMethod
    Boolean isShowPdfTransform();
}
