/*
 * Caller-side helper interface, bound by @Caller to the main component's helper API. It gathers
 * screen launchers, guide dialogs, identifier lookups and Intent builders. Methods that take a
 * requestCode let the caller recognise the result later. Others return an Intent for the caller to
 * start, or inspect a result Intent. Answers that arrive later come through a ResultReceiver,
 * CheatInfoCallBack or IShareResult rather than return values.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.external.HelperApi")
@Keep
public interface HelperApiGen {
    @CompApiMethod
    public void appeal(Activity activity, int appealType, int appealReason, String path);
    @CompApiMethod
    public String getCUID(Context context);
    @CompApiMethod
    public String getFileRecoveryBusinessUrl(boolean isVip);
    @CompApiMethod
    public int getRichMediaActivityFinishBackValue();
    @CompApiMethod
    public Intent getShareLinkIntent(Activity activity, String path);
    @CompApiMethod
    public String getSkinTheme(Context context);
    @CompApiMethod
    public Intent getTradeInitIntent(Context context);
    /**
     * The ids to look up go in uks as longs, and the answer is sent to the ResultReceiver rather
     * than returned.
     */
    @CompApiMethod
    public void getUserInfo(Context context, ResultReceiver result, long[] uks, boolean toast);
    @CompApiMethod
    public Fragment getVideoInfoFragment(Activity activity, String path, String fid);
    @CompApiMethod
    public String getZid();
    /**
     * This check and the next one take a result Intent, such as one coming back from the screen
     * that getShareLinkIntent builds.
     */
    @CompApiMethod
    public boolean isShareLinkResultDelete(Intent data);
    @CompApiMethod
    public boolean isShareLinkResultNoSpace(Intent data);
    @CompApiMethod
    public void notifyBuyProduct(Fragment pageFragment);
    @CompApiMethod
    public boolean openNetDiskFile(Activity activity, long fsId, String filePath);
    /**
     * Same as the overload above, with one extra flag, fromSearchPage.
     */
    @CompApiMethod
    public boolean openNetDiskFile(Activity activity, long fsId, String filePath, boolean fromSearchPage);
    /**
     * The picked files come back against requestCode; max and onlyFolderSelect shape the picker.
     */
    @CompApiMethod
    public void openSelectNetdiskFileActivity(Activity activity, String savePath, int requestCode, int max, boolean onlyFolderSelect);
    @CompApiMethod
    public void openlocalImageSelectActivity(Activity activity, int requestCode, int maxNum);
    /**
     * owner ties the query to a lifecycle, and the answer arrives through cheatInfoCallBack.
     */
    @CompApiMethod
    public void queryAntiCheckInfo(Context context, LifecycleOwner owner, CheatInfoCallBack cheatInfoCallBack);
    @CompApiMethod
    public void showDocScanUploadNoSpaceGuide(Activity activity, long size);
    @CompApiMethod
    public void showRecyclerbinNoSpaceGuide(Activity activity, long size);
    @CompApiMethod
    public boolean showSwanShareDialog(Activity activity, String fileName, JSONObject params, IShareResult shareResult);
    @CompApiMethod
    public void startFileRecoveryBuyActivity(Activity activity, int triggerId, boolean useInternalActivity);
    @CompApiMethod
    public void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);
    @CompApiMethod
    public void startSettingActivity(Activity activity);
}
