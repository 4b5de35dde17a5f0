/*
 * Starts a dynamic plugin from either a data URI or a file-name string, or asks the user to
 * upgrade the app when the caller requests it or the plugin needs a newer app version. initView
 * parses the plugin id and version, checks the version, asks CommonLaunchPluginUIHelper whether
 * the plugin is disabled, then launches it. The launch listener's callbacks switch between the
 * loading, downloading and error layouts, and finish the activity once the plugin finishes in any
 * non-failed state. The upgrade path shows a confirm dialog, gets storage permission, then
 * initialises the updater on a background thread. The updater's IClientUpdaterCallback results are
 * posted to the main-thread handler as toasts or the update dialog.
 */
package com.baidu.netdisk.wap.launch.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.DynamicConstants;
import com.baidu.netdisk.main.caller.DynamicPluginFactory;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.dynamic.commonlaunch.CommonLaunchPluginIntentUtils;
import com.baidu.netdisk.ui.dynamic.commonlaunch.CommonLaunchPluginUIHelper;
import com.baidu.netdisk.ui.dynamic.commonlaunch.IDynamicStatusPluginView;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.versionupdate.VersionUpdateUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开H5，微应用的中间Activity
 * router isupgrade 为 true 时的入口，会提示升级网盘
 */
@Route(path = "/netdisk/native/upgrade/activity")
public class CommonLauncherActivity extends BaseActivity implements IClientUpdaterCallback, IDynamicStatusPluginView {

    public static final String TAG = "CommonLauncherActivity";

    /**
     * Request code for the storage permission asked for before updating;
     * onRequestPermissionsResult matches on it to continue into checkUpdate.
     */
    public static final int LC_REQUEST = 1;

    /**
     * 是要升级网盘
     */
    public static final String EXTRA_IS_UPGRADE_NETDISK = "EXTRA_IS_UPGRADE_NETDISK";

    /**
     * 文件名信息，格式为 BaiduYun_p_插件id_版本号
     */
    public static final String EXTRA_FILE_NAME_INFO = "EXTRA_FILE_NAME_INFO";

    /**
     * Built on the first download-confirm request and reused afterwards, so later calls only show
     * it again.
     */
    public Dialog mDownloadConfirmDialog;

    public Dialog mUpgradeNetdiskDialog;

    public Dialog mDisablePluginDialog;

    /**
     * Set true once the user accepts the download and false when they cancel; showErrorLayout uses
     * it to choose the update-failed text over the generic load-failed text.
     */
    public boolean mNeedDownloadPlugin = false;

    /**
     * Bound to the main looper, so updater callbacks that may run off the UI thread post their
     * toasts and dialogs here.
     */
    public Handler mUpdateHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in initView only after parsing and the version check succeed; it stays null on every
     * early return, which the error-button handler checks for.
     */
    public CommonLaunchPluginUIHelper mCommonLaunchPluginUIHelper;

    public ILaunchPluginListener mLaunchPluginListener;

    /**
     * 1 when mExtra is the full URI string, 2 when it is the raw file-name info; both are handed
     * to createLaunchIntent on every launch and retry.
     */
    public int mExtraType;
    public String mExtra;
    public String mPluginId;

    /**
     * Filled from the "isupgrade" extra by the ARouter injector when onCreate calls inject.
     */
    @Autowired(name = "isupgrade")
    public boolean routerUpgrade;

    /**
     * 传入uri进来
     */
    public static void start(@NonNull Activity activity, @NonNull Uri uri) {
        activity.startActivity(getStartIntent(activity, uri));
    }

    /**
     * 传入uri进来
     */
    public static Intent getStartIntent(@NonNull Activity activity, @NonNull Uri uri) {
        return new Intent(activity.getApplicationContext(), CommonLauncherActivity.class).setData(uri);
    }

    /**
     * fileNameInfo 格式为 BaiduYun_p_插件id_版本号
     */
    public static Intent start(@NonNull Context activity, @NonNull String fileNameInfo) {
        // Only builds the intent; the caller must start it.
        return new Intent(activity, CommonLauncherActivity.class)
                .putExtra(EXTRA_FILE_NAME_INFO, fileNameInfo);
    }

    public static Intent getStartForUpgradeNetdiskIntent(@NonNull Activity activity) {
        return new Intent(activity.getApplicationContext(), CommonLauncherActivity.class)
                .putExtra(EXTRA_IS_UPGRADE_NETDISK, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Copying the router flag into EXTRA_IS_UPGRADE_NETDISK lets initView test a single extra
        // for both the ARouter route and getStartForUpgradeNetdiskIntent.
        ARouter.getInstance().inject(this);
        if (routerUpgrade) {
            getIntent().putExtra(EXTRA_IS_UPGRADE_NETDISK, true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_launcher;
    }

    @Override
    public void initView() {
        // Stays null unless the URI or file-name branch fills it, so the empty check below also
        // catches an intent with neither source.
        String pluginVersion = null;


        Intent intent = getIntent();

        boolean isUpgradeNetdisk = intent.getBooleanExtra(EXTRA_IS_UPGRADE_NETDISK, false);
        DebugLog.d(TAG, "isUpgradeNetdisk:" + isUpgradeNetdisk);
        // The upgrade request wins over any URI or file-name info and skips plugin parsing
        // entirely.
        if (isUpgradeNetdisk) {
            showUpgradeNetdiskDialog();
            return;
        }

        Uri uri = intent.getData();
        DebugLog.d(TAG, "uri:" + uri);
        String fileNameInfo = intent.getStringExtra(EXTRA_FILE_NAME_INFO);
        DebugLog.d(TAG, "fileNameInfo:" + fileNameInfo);
        // A data URI takes precedence; the file-name extra is read only when there is no URI.
        if (uri != null) {
            // 有uri的情况
            List<String> paths = uri.getPathSegments();
            // At least two path segments are required and the first is taken as the plugin id, so
            // a URI with path /123/page yields mPluginId "123", while /123 alone shows the error
            // layout.
            if (paths == null || paths.size() < 2) {
                showErrorLayout(mNeedDownloadPlugin, -1);
                return;
            }
            mPluginId = paths.get(0);
            pluginVersion = uri.getQueryParameter("m_n_v");
            mExtra = uri.toString();
            mExtraType = 1;
        } else if (!TextUtils.isEmpty(fileNameInfo)) {
            // BaiduYun_p_1572028_11.3.0
            String[] params = fileNameInfo.replace("BaiduYun_p_", "").split("_");
            if (params.length < 2) {
                showErrorLayout(mNeedDownloadPlugin, -1);
                return;
            }
            mPluginId = params[0];
            pluginVersion = params[1];
            mExtra = fileNameInfo;
            mExtraType = 2;
        }

        DebugLog.d(TAG, "pluginId:" + mPluginId);
        DebugLog.d(TAG, "versionInfo:" + pluginVersion);

        // 如果解析不出来，异常
        if (TextUtils.isEmpty(mPluginId) || TextUtils.isEmpty(pluginVersion)) {
            DebugLog.w(TAG, "解析错误");
            showErrorLayout(mNeedDownloadPlugin, -1);
            return;
        }

        try {
            // 版本过低，提示更新网盘
            if (VersionUpdateUtils.needUpgradeNetdisk(pluginVersion)) {
                showUpgradeNetdiskDialog();
                return;
            }
        } catch (NumberFormatException ne) {
            DebugLog.w(TAG, "版本号解析错误", ne);
            showErrorLayout(mNeedDownloadPlugin, -1);
            return;
        }

        DebugLog.d(TAG, "mExtra:" + mExtra);
        DebugLog.d(TAG, "mExtraType:" + mExtraType);

        // 检测一下，是否有禁用
        mCommonLaunchPluginUIHelper = new CommonLaunchPluginUIHelper(CommonLauncherActivity.this);
        // The disabled check reports back through disable(), which shows the disable dialog;
        // launchPlugin below is still called in the same pass.
        mCommonLaunchPluginUIHelper.checkPluginDisabled(mPluginId, this);


        mCommonLaunchPluginUIHelper.launchPlugin(mPluginId, CommonLaunchPluginIntentUtils.createLaunchIntent(mExtra, mExtraType), getLaunchPluginListener(), true);

    }

    @Override
    public void onDestroy() {
        // Detaching the update callback stops the shared helper from calling back into this
        // destroyed activity.
        super.onDestroy();
        ILCUpdateHelper lcUpdateHelper = VersionUpdateManager.getHelper();
        if (lcUpdateHelper != null) {
            lcUpdateHelper.setUpdateCallback(null);
        }
    }

    /**
     * 通用的启动微应用的监听
     */
    final ILaunchPluginListener getLaunchPluginListener() {
        // Built once and cached, so the mPluginId captured here is the one parsed in initView;
        // retries and download confirmations reuse the same listener.
        if (mLaunchPluginListener == null) {
            // new Handler() binds to the calling thread's looper, which is the main thread when
            // called from initView or a click handler.
            mLaunchPluginListener = DynamicPluginFactory.createLaunchPluginListener(this, new Handler(), mPluginId, new ILaunchPluginListener() {

                @Override
                public void onDownloadNeedConfirm(String pluginId, int retryTimes) {
                    DebugLog.d(TAG, " DP DBG L TEST onDownloadNeedConfirm pluginId:" + pluginId + " retryTimes:" + retryTimes);
                    NetworkChecker networkChecker = new NetworkChecker(CommonLauncherActivity.this);
                    // With no network the download prompt is skipped and the error layout with its
                    // retry button is shown instead.
                    if (networkChecker.checkNetwork()) {
                        showDownloadConfirmDialog(pluginId, retryTimes);
                    } else {
                        // 网络已断开，提示
                        showErrorLayout(mNeedDownloadPlugin, -1);
                    }
                }

                @Override
                public void onLaunchStart(String pluginId) {
                    DebugLog.d(TAG, " DP DBG L TEST onLaunchStart pluginId:" + pluginId);
                }

                @Override
                public void onLaunchFinish(String pluginId, int status, int reason) {
                    DebugLog.d(TAG, " DP DBG L TEST onLaunchFinish pluginId:" + pluginId + "  state:" + status + "  reason:" + reason);
                }

                @Override
                public void onStart(String pluginId) {
                    DebugLog.d(TAG, " DP DBG L TEST onStart");
                    // Any status layout is cleared before the loading view appears, so a retry
                    // moves from the error page back to loading.
                    showLoadingLayout();
                }

                @Override
                public void onFinish(String pluginId, int state, int failedReason) {
                    DebugLog.d(TAG, " DP DBG L TEST onFinish state:" + state + " failedReason:" + failedReason);
                    hideAllLayout();
                    // Every state other than the failed status counts as success: the plugin has
                    // taken over, so the status layouts are cleared and this launcher finishes.
                    if (state != DynamicConstants.getDynamicPluginStatusFaild()) {
                        DebugLog.d(TAG, " DP DBG F TEST initPluginFragment state:" + state + " failedReason:" + failedReason);
                        hideLoadingLayout();
                        hideAllLayout();
                        finish();
                    } else {
                        // 检查网络状态
                        NetworkChecker networkChecker = new NetworkChecker(CommonLauncherActivity.this);
                        networkChecker.checkNetwork();

                        // The two business-disabled reasons get their own message; any other
                        // failure falls back to the text chosen by mNeedDownloadPlugin.
                        if (failedReason == DynamicConstants.getDisableInstallPluginByBusiness() || failedReason == DynamicConstants.getDisableDownloadPluginByBusiness()) {
                            showErrorLayout(mNeedDownloadPlugin, R.string.common_launch_load_error_disable_by_business);
                        } else {
                            showErrorLayout(mNeedDownloadPlugin, -1);
                        }
                        hideLoadingLayout();
                    }
                }

                @Override
                public void onDownloadStart(String pluginId) {
                    DebugLog.d(TAG, " DP DBG L TEST onDownloadStart pluginId:" + pluginId);
                }

                @Override
                public void onDownloadFinish(String pluginId, int state, int reason) {
                    DebugLog.d(TAG, " DP DBG L TEST onDownloadFinish pluginId:" + pluginId + "  state:" + state + "  reason:" + reason);
                    // Once the download ends, installing and launching still follow, so the
                    // loading view replaces the progress bar.
                    showLoadingLayout();
                }

                @Override
                public void onDownloadRate(String pluginId, long size, long offSize, long rate) {
                    DebugLog.d(TAG, " DP DBG L TEST onDownloadRate pluginId:" + pluginId + "  size:" + size + "  offSize:" + offSize + "  rate:" + rate);
                    // Called on every rate update; each call re-shows the downloading layout and
                    // recomputes the percentage.
                    showDownloadingLayout(size, offSize);
                }

                @Override
                public void onInstallStart(String pluginId) {
                    DebugLog.d(TAG, " DP DBG L TEST onInstallStart pluginId:" + pluginId);
                }

                @Override
                public void onInstallFinish(String pluginId, int state, int reason) {
                    DebugLog.d(TAG, " DP DBG L TEST onInstallFinish pluginId:" + pluginId + "  state:" + state + "  reason:" + reason);
                }

                // The send* callbacks are left empty here; only the on* callbacks drive this
                // screen.
                @Override
                public void sendDownloadFinish(String pluginId, int state, int reason) {

                }

                @Override
                public void sendDownloadNeedConfirm(String pluginId, int retryTimes) {

                }

                @Override
                public void sendDownloadRate(String pluginId, long size, long offSize, long rate) {

                }

                @Override
                public void sendDownloadStart(String pluginId) {

                }

                @Override
                public void sendFinish(int state, int reason) {

                }

                @Override
                public void sendFinish(String pluginId, int state, int reason) {

                }

                @Override
                public void sendInstallFinish(String pluginId, int state, int reason) {

                }

                @Override
                public void sendInstallStart(String pluginId) {

                }

                @Override
                public void sendLaunchFinish(String pluginId, int state, int reason) {

                }

                @Override
                public void sendLaunchStart(String pluginId) {

                }

                @Override
                public void sendStart() {

                }

                @Override
                public void sendStart(String pluginId) {

                }
            });
        }

        return mLaunchPluginListener;
    }

    /**
     * 显示加载图
     */
    @UiThread
    final void showLoadingLayout() {
        View layoutLoading = findViewById(R.id.layout_loading);
        if (layoutLoading != null) {
            // hideAllLayout does not touch the loading layout, so the loading view itself is
            // simply made visible on top of the cleared state.
            hideAllLayout();
            layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示错误页面
     */
    @UiThread
    final void showErrorLayout(final boolean needDownloadPlugin, @StringRes int errorResId) {
        // If the error layout is not in the inflated view, nothing is shown and no retry listener
        // is set.
        View errorView = findViewById(R.id.layout_error);
        if (errorView != null) {
            hideAllLayout();
            ImageView imageView = (ImageView) findViewById(R.id.image_error);
            TextView textView = (TextView) findViewById(R.id.text_error);
            imageView.setImageResource(R.drawable.blankpage_img_loadfailure);
            // Priority: an explicit string resource wins, then the update-failed text after a
            // confirmed download, then the generic text; callers pass -1 to mean no explicit
            // resource.
            if (errorResId > 0) {
                textView.setText(errorResId);
            } else if (needDownloadPlugin) {
                textView.setText(R.string.common_launch_update_error);
            } else {
                textView.setText(R.string.common_launch_load_error);
            }
            // The retry listener is replaced on each call and relaunches with the same mPluginId,
            // mExtra and mExtraType parsed in initView.
            findViewById(R.id.button_error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 解析失败时 helper 尚未创建
                    if (isFinishing() || TextUtils.isEmpty(mPluginId) || mCommonLaunchPluginUIHelper == null) {
                        return;
                    }
                    mCommonLaunchPluginUIHelper.launchPlugin(mPluginId, CommonLaunchPluginIntentUtils.createLaunchIntent(mExtra, mExtraType), getLaunchPluginListener(), true);
                }
            });
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示下载进度
     *
     * @param totalSize      文件总大小
     * @param downloadedSIze 已经下载大小
     */
    @UiThread
    final void showDownloadingLayout(long totalSize, long downloadedSIze) {
        View downloading = findViewById(R.id.layout_downloading);
        if (downloading != null) {
            hideAllLayout();
            downloading.setVisibility(View.VISIBLE);
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.downloading_progress);
            TextView percentView = (TextView) findViewById(R.id.downloading_percent);
            TextView rateView = (TextView) findViewById(R.id.downloading_rate);
            // Computed in double to avoid integer truncation: 512 of 2048 bytes gives 0.25 * 100 =
            // 25. A total of zero gives NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE,
            // then clamped to 100).
            int rate = (int) ((1.0 * downloadedSIze / totalSize) * 100);
            if (rate < 0) {
                rate = 0;
            } else if (rate > 100) {
                rate = 100;
            }
            progressBar.setProgress(rate);
            percentView.setText(NetDiskApplication.getInstance().getString(R.string.dynamic_downloading_dialog_percent, String.valueOf(rate)));
            rateView.setText(NetDiskApplication.getInstance().getString(R.string.dynamic_downloading_dialog_rate, FormatUtil.formatSize(downloadedSIze), FormatUtil.formatSize(totalSize)));
        }
    }


    /**
     * 显示下载确认对话框
     */
    @UiThread
    final void showDownloadConfirmDialog(final String pluginId, final int retryTimes) {
        // The button handlers capture pluginId and retryTimes from the call that first builds the
        // dialog; later calls only re-show that same dialog.
        if (mDownloadConfirmDialog == null) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    if (isFinishing()) {
                        return;
                    }
                    // Recorded before relaunching so that a later failure shows the update-failed
                    // text.
                    mNeedDownloadPlugin = true;
                    // Relaunches through launchPluginWithMode with the retry count from the
                    // confirm callback, after the user has agreed to download.
                    mCommonLaunchPluginUIHelper.launchPluginWithMode(pluginId, CommonLaunchPluginIntentUtils.createLaunchIntent(mExtra, mExtraType),
                            getLaunchPluginListener(), retryTimes, true, true);
                }

                @Override
                public void onCancelBtnClick() {
                    if (!isFinishing()) {
                        mNeedDownloadPlugin = false;
                        finish();
                    }
                }

            });
            // On Wi-Fi the plain download message is shown; otherwise the message variant for a
            // non-Wi-Fi connection is used.
            boolean isWifi = ConnectivityState.isWifi(BaseApplication.getInstance());
            mDownloadConfirmDialog = dialogBuilder.showConfirmDialog(this, R.string.common_launch_update_title,
                    isWifi ? R.string.dynamic_download_confirm_dialog_info : R.string.dynamic_download_confirm_dialog_un_wifi_info,
                    R.string.common_launch_update,
                    R.string.common_launch_cancel);
            mDownloadConfirmDialog.setCancelable(false);
            // Cancelling the dialog is handled like the cancel button: the download flag is
            // cleared and the activity closes.
            mDownloadConfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mNeedDownloadPlugin = false;
                    finish();
                }
            });
        }
        // Showing a dialog while the activity is finishing is skipped.
        if (!isFinishing()) {
            mDownloadConfirmDialog.show();
        }
    }

    /**
     * 隐藏所有的布局
     */
    @UiThread
    final void hideAllLayout() {
        // Hides only the downloading and error layouts; the loading layout has its own
        // hideLoadingLayout, which callers invoke separately.
        View downloading = findViewById(R.id.layout_downloading);
        View errorView = findViewById(R.id.layout_error);
        if (downloading != null) {
            downloading.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏加载布局
     */
    @UiThread
    final void hideLoadingLayout() {
        View layoutLoading = findViewById(R.id.layout_loading);
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when no update helper is registered; otherwise the updater is initialised on a
     * named background thread with this activity as both context and IClientUpdaterCallback, so
     * results come back through onCompleted, onError, onException and onFetched.
     */
    final void checkUpdate(final CommonLauncherActivity activity) {
        ILCUpdateHelper lcUpdateHelper = VersionUpdateManager.getHelper();
        if (lcUpdateHelper == null) {
            return;
        }
        Thread updateThread = new Thread("CommonLauncherUpdateVersion") {

            @Override
            public void run() {
                VersionUpdateManager lcUpdateHelper = VersionUpdateManager.getHelper();
                lcUpdateHelper.initUpdater(activity, activity);
            }

        };
        updateThread.start();
    }

    @UiThread
    private void showUpgradeNetdiskDialog() {

        // The show event is logged before the dialog is built; the two buttons log their own click
        // events below.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("version_old_need_update_dialog_show");
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.showConfirmDialog(this, R.string.launch_upgrade_netdisk_title, R.string.launch_upgrade_netdisk_info,
                R.string.update_now, R.string.waitfor_next_version);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // 立即更新
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("version_old_need_update_dialog_click_update");
                if (isFinishing()) {
                    return;
                }

                // Without storage permission, the request is made first and checkUpdate runs later
                // from onRequestPermissionsResult; with permission, the update check starts at
                // once.
                if (ContextCompat.checkSelfPermission(CommonLauncherActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CommonLauncherActivity.this, IPermission.STORAGE_PERMISSIONS, LC_REQUEST);
                    DebugLog.d(TAG, "申请存储权限");
                } else {
                    checkUpdate(CommonLauncherActivity.this);
                }
            }

            @Override
            public void onCancelBtnClick() {
                // 下次再说
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("version_old_need_update_dialog_click_cancel");
                if (isFinishing()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // checkUpdate runs for this request code whatever grantResults contains.
        if (requestCode == LC_REQUEST) {
            checkUpdate(this);
        }
    }

    @UiThread
    private void showDisablePluginDialog() {
        // Built once and reused; the OK button, the cancel button and cancelling the dialog all
        // finish the activity.
        if (mDisablePluginDialog == null) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }

                @Override
                public void onCancelBtnClick() {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            });
            mDisablePluginDialog = dialogBuilder.showAlertDialog(this, R.string.launch_disable_plugin_title,
                    R.string.launch_disable_plugin_info, R.string.launch_disable_plugin_ok);
            mDisablePluginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            });
        }

        if (!isFinishing()) {
            mDisablePluginDialog.show();
        }
    }

    @Override
    public void disable() {
        showDisablePluginDialog();
    }

    @Override
    public void onError(JSONObject jsonObject) {
        DebugLog.d(TAG, "版本更新错误信息 onError h5" + jsonObject.toString());
        errorVersionToast(jsonObject);
    }

    @Override
    public void onCompleted(final ClientUpdateInfo info, RuleInfo ruleInfo) {
        // A null info leaves the activity open with no toast or dialog.
        if (info != null) {
            int versionCode = -1;
            try {
                // A non-numeric version code keeps the value -1 when passed to hasNewVersion.
                versionCode = Integer.parseInt(info.mVercode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A newer version opens the update dialog on the main thread; otherwise the
            // already-latest toast is posted and the launcher closes.
            if (VersionUpdateUtils.hasNewVersion(info.mVername, versionCode)) {
                mUpdateHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        VersionUpdateManager.getHelper().showUpdate(CommonLauncherActivity.this, info);
                    }
                });
            } else {
                alreadyNewVersionToast();
                finish();
            }
        }
    }

    @Override
    public void onException(JSONObject jsonObject) {
        errorVersionToast(jsonObject);
        DebugLog.d(TAG, "版本更新错误信息 onException h5" + jsonObject.toString());
    }

    @Override
    public void onFetched(JSONObject jsonObject) {
        errorVersionToast(jsonObject);

    }

    private void alreadyNewVersionToast() {
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showResToast(CommonLauncherActivity.this, R.string.already_lastet_version);
            }
        });
    }

    private void errorVersionToast(final JSONObject jsonObject) {
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // msgId "2" shows the network-error toast and "3" the server-error toast. Any
                    // other value, or a missing key (getString throws JSONException), falls
                    // through to the already-latest toast.
                    String msgId = jsonObject.getString("msgId");
                    if (TextUtils.equals("2", msgId)) {
                        ToastHelper.showResToast(CommonLauncherActivity.this, R.string.network_exception_message);
                        return;
                    } else if (TextUtils.equals("3", msgId)) {
                        ToastHelper.showResToast(CommonLauncherActivity.this, R.string.share_link_server_error);
                        return;
                    }
                } catch (JSONException e) {
                    DebugLog.d(TAG, e.getMessage(), e);
                }
                ToastHelper.showResToast(CommonLauncherActivity.this, R.string.already_lastet_version);
            }
        });
    }

    private void launcherfinish() {
        // Clears every status layout and closes the activity.
        hideAllLayout();
        hideLoadingLayout();
        hideAllLayout();
        finish();
    }
}
