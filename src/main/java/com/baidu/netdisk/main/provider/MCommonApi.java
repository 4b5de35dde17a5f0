/*
 * Exposes app features to other modules through the component provider mechanism. Each
 * @CompApiMethod method hands its arguments to one activity, helper, service helper or view model
 * and returns that call's result as is; a few add null checks, type checks or a string test first.
 * The class keeps no instance state, so a fresh instance behaves like any other and calls may come
 * in any order. Methods that take a ResultReceiver pass it straight on and return nothing
 * themselves.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.document.DocumentConfigHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.module.sharelink.ChainInfoActivity;
import com.baidu.netdisk.open.service.ActionReceiver;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.activation.ActivationStats;
import com.baidu.netdisk.statistics.activation.resend.ResendSender;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.task.OnlineTaskManager;
import com.baidu.netdisk.task.TaskScoreManager;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.SettingsActivity;
import com.baidu.netdisk.ui.businessplatform.FileRecoveryUrls;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudp2p.BaiduSearchActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaPopupActivity;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeDialog;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.permission.view.PermissionDialogActivity;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdWebviewClient;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.util.ActivityStackHelper;
import com.baidu.netdisk.util.UpgradeHelper;
import com.baidu.netdisk.util.imageloader.AvatarLoader;

import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;

@Provider("com.baidu.netdisk.main.provider.MCommonApi")
@Keep
public class MCommonApi {

    /**
     * Log tag, used when setting the web view fragment's arguments fails.
     */
    public static final String TAG = "MCommonApi";

    /**
     * Public no-argument constructor; since there are no fields, every instance is equivalent.
     */
    public MCommonApi() {
    }

    @CompApiMethod
    public void startBaiduSearchActivity(Context context, String keyword) {
        // getStartIntent may return null, so the check keeps a null intent from reaching
        // startActivity; in that case nothing is started.
        Intent intent = BaiduSearchActivity.getStartIntent(context, keyword);
        if (null != intent) {
            context.startActivity(intent);
        }
    }

    @CompApiMethod
    public void startPermissionDialogActivity(Activity activity, String[] permissions, int index) {
        // Unlike the other starters here, there is no null check on activity before delegating.
        PermissionDialogActivity.startPermissionDialogActivity(activity, permissions, index);
    }

    @CompApiMethod
    public void startSettingActivity(Activity activity) {
        // A null activity is ignored, so nothing is started.
        if (activity != null) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }

    @CompApiMethod
    public void startNavigateActivity(Activity activity) {
        if (activity != null) {
            // Reads element 0 of the shared activity stack; for java.util.Stack that is the entry
            // pushed first, since pushes append at the end. An empty stack skips straight to
            // starting Navigate.
            Stack<FragmentActivity> activityStack = BaseActivity.getActivityStack();
            if (activityStack.size() > 0){
                Activity topactivity = activityStack.get(0);
                if (topactivity != null && topactivity instanceof MyNetdiskActivity){
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes
                    // anything above it instead of creating a second instance.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    // Returning here keeps Navigate from also being started.
                    return;
                }
            }
            activity.startActivity(new Intent(activity, Navigate.class));
        }
    }

    @CompApiMethod
    public void collectSuccess(Context context) {
        // Sent through LocalBroadcastManager, so only in-process receivers registered for this
        // action string get it; nothing comes back to the caller.
        Intent intent = new Intent("com.baidu.netdisk.action.ACTION_NOTE_SERVICE_NEW");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @CompApiMethod
    public void doTaskScore(Activity activity, long amount, long taskId) {
        // The source tag is fixed to "netdisk_activity" for every task started through this entry
        // point.
        TaskScoreManager.getInstance().startTask(activity, amount, taskId,
                "netdisk_activity");
    }

    @CompApiMethod
    public void completeTaskScore(Context context, String type) {
        TaskScoreManager.getInstance().completeTasksOfType(context, type);
    }

    @CompApiMethod
    public boolean openNetDiskFile(Activity activity, long id, String name) {
        OpenFileHelper helper = new OpenFileHelper();
        // A new helper is made per call and its boolean is returned unchanged.
        return helper.openNetDiskFile(activity, id, name);
    }

    @CompApiMethod
    public void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> items) {
        // The choice rests on the file path alone: zip or rar archives go to openZipFile and the
        // items list is not used; every other file is opened together with items. cloudFile must
        // not be null, because getFilePath is called on it first.
        if (FileType.isZipOrRarFile(cloudFile.getFilePath())) {
            OpenFileHelper helper = new OpenFileHelper();
            helper.openZipFile(activity, cloudFile);
        } else {
            OpenFileHelper helper = new OpenFileHelper();
            helper.openFileWithList(cloudFile, activity, items);
        }
    }

    @CompApiMethod
    public void displayAvatar(String url, int defaultid, ImageView imageView) {
        AvatarLoader.getInstance().displayAvatar(url, defaultid, imageView);
    }

    @CompApiMethod
    public Dialog buildListDialog(Activity activity, int titleId,
                                  int iconId, int positiveId, int negativeId,
                                  String[] keys, int checked, AdapterView.OnItemClickListener listener) {
        // A fresh builder per call; this overload gives plain keys, while the next one adds
        // per-key icon and label maps.
        DialogBuilder dialogBuilder = new DialogBuilder();
        return dialogBuilder.buildListDialog(activity, titleId,
                iconId, positiveId, negativeId, keys, checked, listener);
    }

    @CompApiMethod
    public Dialog buildListDialog(Activity activity, int titleId,
                                  int iconId, int positiveId, int negativeId, String[] keys,
                                  Map<String, Integer> iconMap, Map<String, String> labelMap,
                                  int check, AdapterView.OnItemClickListener listener) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        return dialogBuilder.buildListDialog(activity, titleId, iconId, positiveId,
                negativeId, keys, iconMap, labelMap, check, listener);
    }

    @CompApiMethod
    public ILCUpdateHelper getVersionUpdateHelper() {
       // Returns the shared helper held by VersionUpdateManager rather than creating one.
       return VersionUpdateManager.getUpdateHelper();
    }

    @CompApiMethod
    public void showMainActivityTabs(Activity activity) {
        // The cast throws ClassCastException for any non-MainActivity, while null passes the cast
        // and is skipped by the check, so callers must pass a MainActivity or null.
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.showTabs();
        }
    }

    @CompApiMethod
    public void hideMainActivityTabs(Activity activity) {
        // Same contract as showMainActivityTabs: a MainActivity or null only.
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.hideTabs();
        }
    }

    @CompApiMethod
    public boolean backMainActivity(Activity activity) {
        // Returns true only when back() was actually called; null gives false, and a
        // non-MainActivity throws at the cast.
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.back();
            return true;
        }
        return false;
    }

    @CompApiMethod
    public boolean isMainActivity(Activity activity) {
        // instanceof is false for null, so a null activity yields false.
        return activity instanceof MainActivity;
    }

    @CompApiMethod
    public boolean isMyNetdiskActivity(Activity activity) {
        return activity instanceof MyNetdiskActivity;
    }

    @CompApiMethod
    public FragmentActivity getMyNetdiskActivityTopActivity() {
        return MyNetdiskActivity.getTopActivity();
    }

    @CompApiMethod
    public void openMyNetdiskActivitySafeBox(Activity activity) {
        // Any activity that is not a MyNetdiskActivity, including null, is ignored.
        if (activity != null && activity instanceof MyNetdiskActivity) {
            ((MyNetdiskActivity) activity).openSafeBox();
        }
    }

    @CompApiMethod
    public boolean isHomeActivity(Activity activity) {
        // Gives the same answer as isMyNetdiskActivity for every input.
        return activity instanceof MyNetdiskActivity;
    }

    @CompApiMethod
    public void showVerifyCodeDialog(Context context, int minute, int retrycount, int authtype, String moblie, VerifyCodeEditText.OnVerifyCodeEditTextListener listener) {
        VerifyCodeDialog.show(context, minute, retrycount, authtype, moblie, listener);
    }

    @CompApiMethod
    public Fragment initSecondPwdWebViewFragment(FragmentTransaction transaction, Activity activity, String url) {
        // Capacity 1 fits the single "extra_url" entry the fragment reads its address from.
        Bundle argument = new Bundle(1);
        argument.putString("extra_url", url);
        // The fragment is wired with the second-password web view client, a progress chrome
        // client, a download listener and a loader that syncs cookies before loading right away.
        Fragment fragment = new WebViewBuilder().
                setWebViewClient(new SecondPwdWebviewClient(activity))
                .setWebChromeClient(new ProgressWebChromeClient())
                .setDownloadListener(new BaseOnDownloadListener())
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(activity))).createFragment();
        // Fragment.setArguments throws IllegalStateException once the fragment's state is saved;
        // the failure is only logged and the fragment is still added, without its url.
        try {
            fragment.setArguments(argument);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        // The fragment goes into the R.id.content container under the tag "BaseWebViewFragment",
        // so it can be looked up later by that tag.
        transaction.add(R.id.content, fragment, "BaseWebViewFragment");
        // This commits the caller's transaction, so the caller must not commit it again, since a
        // second commit throws; allowing state loss lets it run after state is saved, but the
        // change can be lost on restore.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @CompApiMethod
    public void regActivityStackHelper(Handler handler) {
        // Each added handler should be removed again through unregActivityStackHelper.
        ActivityStackHelper.addHandler(handler);
    }

    @CompApiMethod
    public void unregActivityStackHelper(Handler handler) {
        ActivityStackHelper.removeHandler(handler);
    }

    @CompApiMethod
    public void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver,
                                                      int distype, boolean select, int postion) {
        // Forwards display type, selection flag and position; the outcome arrives through
        // resultReceiver.
        CloudP2PServiceHelper.setAccountSwitchWithDistType(context, resultReceiver, distype, select, postion);
    }

    @CompApiMethod
    public void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int dis, int postion) {
        // This overload includes a position; the one below reads the switch for the display type
        // only.
        CloudP2PServiceHelper.getAccountSwitchWithDistType(context, resultReceiver, dis, postion);
    }

    @CompApiMethod
    public void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int dis) {
        CloudP2PServiceHelper.getAccountSwitch(context, resultReceiver, dis);
    }

    @CompApiMethod
    public void sendActionReceiverErrorCallback(Context context, int code,
                                                String appkey, String msg, CallbackParams tag) {
        ActionReceiver.sendErrorCallback(context, code, appkey, msg, tag);
    }

    @CompApiMethod
    public Intent getRichMediaPopupActivityStartIntent(Activity activity, String shareid) {
        // Only builds the intent; starting it is left to the caller.
        return RichMediaPopupActivity.getStartIntent(activity, shareid);
    }

    @CompApiMethod
    public Intent getRichMediaActivityStartIntent(Activity activity, String shareid) {
        return RichMediaActivity.getStartIntent(activity, shareid);
    }

    @CompApiMethod
    public boolean isShareTask(String taskid) {
        // Only the exact string "5" counts: "5" gives true, while "05", " 5", null or empty give
        // false, and isEmpty runs first so equals never sees null.
        return !TextUtils.isEmpty(taskid) && taskid.equals(String.valueOf(5));
    }

    @CompApiMethod
    public void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long taskid, String progress,
                                  int status, int retry) {
        // A null or empty progress returns without reporting anything.
        if (TextUtils.isEmpty(progress)) {
            return;
        }
        // Only a progress of exactly "5" is reported, and then the literal int 5 is sent rather
        // than a parsed value; for example "5" leads to reportTaskStatus(..., taskid, 5, status,
        // retry), while "4" is dropped without notice.
        if (progress.equals(String.valueOf(5))) {
            OnlineTaskManager.getInstance().reportTaskStatus(context, resultReceiver,
                    taskid, 5, status, retry);
        }
    }

    @CompApiMethod
    public boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        // A new presenter is built per call, so nothing is cached between checks.
        return new PermissionPresenter(activity).areAllPermissionsGranted(permissions);
    }

    @CompApiMethod
    public boolean requesetpermissions(Activity activity, String[] permissions, int mermissionCode) {
      // The request code is passed through so the caller can match the permission result; the
      // presenter's boolean is returned as is.
      return new PermissionPresenter(activity).showPermissionDialog(permissions, mermissionCode);
    }

    @CompApiMethod
    public void shareBySerect(Context context, ResultReceiver resultReceiver, ArrayList<String> fsIds, int flag, String privatepwd, int period, int sourceType) {
        // shareBySerect and shareBySecret below are separate helper methods with different
        // parameter lists; this one has no share type.
        ShareServiceHelper.shareBySerect(context, resultReceiver, fsIds, flag, privatepwd, period, sourceType);
    }

    @CompApiMethod
    public void shareBySecret(Context context, ResultReceiver serviceResultReceiver, ArrayList<String> fidList,
                                               int shareType, String password, int mValidPeriod, int mSourceType, int flag) {
        // Adds a share type and takes the flag last, unlike shareBySerect.
        ShareServiceHelper.shareBySecret(context, serviceResultReceiver, fidList,
                shareType, password, mValidPeriod, mSourceType, flag);
    }

    @CompApiMethod
    public void shareByLink(Context context, ResultReceiver serviceResultReceiver, ArrayList<String> fidList,
                             int shareType,int mSourceType) {
        // Link sharing takes no password or validity period.
        ShareServiceHelper.shareByLink(context, serviceResultReceiver, fidList,
                shareType, mSourceType);
    }

    @CompApiMethod
    public void showRecyclerbinNoSpaceGuide(Fragment fragment, long capcity) {
        // ViewModelProviders.of(fragment) scopes the view model to the fragment, so repeated calls
        // from one fragment reuse the same BusinessGuideViewModel. The capacity is sent as its
        // decimal string, e.g. 1024 becomes "1024".
        ViewModelProviders.of(fragment).get(BusinessGuideViewModel.class)
                .showSpaceLimitBusinessGuide(fragment, "na_space_full_recycle", 49,
                        fragment.getString(R.string.business_guide_space_recyclerbin_title), String.valueOf(capcity));
    }

    @CompApiMethod
    public void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long capcity) {
        // Same guide as the fragment overload, with the view model scoped to the activity instead.
        ViewModelProviders.of(activity).get(BusinessGuideViewModel.class)
        .showSpaceLimitBusinessGuide(activity, "na_space_full_recycle", 49,
                activity.getString(R.string.business_guide_space_recyclerbin_title), String.valueOf(capcity));
    }

    @CompApiMethod
    public void showCopyNoSpaceGuide(FragmentActivity activity, final DialogInterface.OnDismissListener listener) {
        // listener must be non-null, because onDismiss calls it without a check and passes a null
        // dialog.
        ViewModelProviders.of(activity).get(BusinessGuideViewModel.class)
        .showSpaceLimitBusinessGuide(activity, activity.getString(R.string.business_guide_space_copy_title),
                new VipGuideAction(54, null, "na_space_full_save"){
                    @Override
                    public void onDismiss() {
                        listener.onDismiss(null);
                    }
                }, null);
    }

    @CompApiMethod
    public void showSafeBoxNoSpaceGuide(FragmentActivity activity, String poptitle, String from,
                                        final DialogInterface.OnDismissListener listener) {
        // The caller's from string takes the place that the copy guide fills with a fixed
        // "na_space_full_save"; listener must be non-null for the same reason as above.
        ViewModelProviders.of(activity)
                .get(BusinessGuideViewModel.class).showSafeBoxSpaceLimitBusinessGuide(activity, poptitle,
                new VipGuideAction(85, null,
                        from) {

                    @Override
                    public void onDismiss() {
                        listener.onDismiss(null);
                    }
                });
    }

    @CompApiMethod
    public void showRecyclerBinVipGuide(FragmentActivity activity, boolean isvip,
                                        DialogCtrListener listener, int jptype, int style) {
        // All arguments are forwarded unchanged to the activity-scoped view model.
        ViewModelProviders.of(activity).get(BusinessGuideViewModel.class)
                .showRecyclerBinBusinessGuide(activity, isvip, jptype, listener, style);
    }

    @CompApiMethod
    public void showDocScanNoSpaceGuide(FragmentActivity activity, long capcity){
        // The ViewModelProvider constructor also scopes to the activity, so it returns the same
        // view model instance that ViewModelProviders.of(activity) would.
        ViewModelProvider provider = new ViewModelProvider(activity);
        provider.get(BusinessGuideViewModel.class).showSpaceLimitBusinessGuide(activity,
                "na_space_full_upload", 94,
                activity.getString(R.string.business_guide_space_upload_title),
                String.valueOf(capcity));
    }

    /**
     * 启动指定分享连接的短链Activity
     */
    @CompApiMethod
    public static void startShareLinkActivity(Activity activity, String shareId, String shareKey, String shareUser,
                                              boolean isDir, String registerSource) {
        // Static, unlike the other entry points, and always passes 0 as the last argument.
        ChainInfoActivity.startActivity(activity, shareId, shareKey, shareUser, isDir, registerSource, 0);
    }

    @CompApiMethod
    public Boolean isShowPdfTransform() {
        // Returns the feature switch boxed as a Boolean.
        return DocumentConfigHelper.DocumentFeatureChecker.getPictureToWordSwitchOn();
    }

    @CompApiMethod
    public String getFileRecoveryBusinessUrl(Boolean isVip) {
        // A new FileRecoveryUrls is built per call and isVip is passed on as is.
        return new FileRecoveryUrls().getFileRecoveryBusinessUrl(isVip);
    }

    @CompApiMethod
    public void logout() {
        // The logout events are recorded before flushAll so that they are sent in the same flush.
        ActivationStats.recordEvent(BaseApplication.mContext, "i_stats_logout");
        NetdiskStatisticsLog.recordOldEvent("logout_count");
        // 退出账号,将所有的缓存的日志发送出去
        StatisticsManager.getInstance().flushAll();

        ResendSender.sendActivateRequest(BaseApplication.mContext);
        // Without a top activity only the statistics steps run and AccountChangeHandler.logout is
        // not called.
        if (BaseActivity.getTopActivity() != null) {
            AccountChangeHandler.logout(BaseActivity.getTopActivity(), true, 5);
        }
    }

    @CompApiMethod
    public Boolean isCoverInstall() {
        // Returns UpgradeHelper's result boxed as a Boolean.
        return UpgradeHelper.isCoverInstall();
    }
}
