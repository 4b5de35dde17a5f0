/*
 * Turns an incoming Intent's data URI into a launcher object that later builds the screen to open.
 * getWapParsable is the single entry point: it records the statistics tag and log arguments in
 * public fields, reports launch analytics, then routes by scheme. The bdnetdisk scheme is routed
 * by host, with an optional minimum-version check, and any other scheme goes straight to action
 * routing. Both routes end in createLauncherForAction, which maps the URI path, with its slashes
 * removed, to a launcher class. That method reads the statisticsTag field, so the tag must be
 * built before any launcher is created.
 */
package com.baidu.netdisk.wap.launch;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.operation.OperationActivityHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.versionupdate.VersionUpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专为 Intent 中转类App 服务的Wap Launcher 生成器
 */
public class IntentLauncherFactory implements WapParsableProvider {
    /**
     * web 统计log 的 key
     */
    public static final String VERSION_KEY = "version";
    /**
     * Rebuilt on every getWapParsable call whose Intent has data, and handed to the launchers
     * created in that call.
     */
    @Nullable
    public String statisticsTag;
    /**
     * log 参数
     */
    public WapLogArgs statLogParams;
    /**
     * Supplies both the data URI and the is_from_login boolean extra that createLauncherForAction
     * reads.
     */
    public Intent mIntent;

    public static final String TAG = "IntentLauncherFactory";
    public static final String SCHEME_SEPARATOR = "::";
    public static final String PARAM_SEPARATOR = "@";

    public IntentLauncherFactory(@NonNull Intent intent) {
        super();
        mIntent = intent;
    }

    @Override
    public IWapParsable getWapParsable() {
        // Without data there is nothing to route, so no tag is built and no analytics are sent.
        Uri uri = mIntent.getData();
        if (uri == null) {
            return null;
        }

        // Must run before any create method, because they read the field rather than take the tag
        // as an argument.
        statisticsTag = buildStatisticsTag(uri);
        String scheme = mIntent.getScheme();
        DebugLog.d(TAG, "Scheme  :  " + scheme);
        DebugLog.i(TAG, "uri : " + uri.toString());
        // buildStatisticsTag never returns an empty string, so in practice this count is always
        // sent.
        if (!TextUtils.isEmpty(statisticsTag)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "web_launch_sum_count",
                    true, statisticsTag);
        }
        // Overwritten on each call, so a URI without needlog=1 clears any earlier value to null;
        // nothing in this class reads it afterwards.
        statLogParams = parseStatLogParams(uri);
        String type = uri.getQueryParameter("type");
        // Partner-type launches are also reported with the URI's from parameter; other type values
        // such as doTask skip this.
        if (!TextUtils.isEmpty(type) && type.equals("typePartner")) {
            OperationActivityHelper.updateAnalytics(BaseApplication.mContext, "client_active_by_operation", uri.getQueryParameter("from"));
        }

        if ("bdnetdisk".equals(scheme)) {
            return createBdnetdiskLauncher(uri);
        } else {
            return createActionLauncher(uri);
        }
    }

    /**
     * 创建 bdnetdisk 的Launcher
     */
    @Nullable private IWapParsable createBdnetdiskLauncher(@NonNull Uri uri) {
        String host = uri.getHost();
        // Host p opens a plugin and host n goes through the version check; any other host falls
        // through to return null.
        if ("p".equals(host)) {
            return new PluginIntentLauncher(statisticsTag);
        } else if ("n".equals(host)) {
            // Defaults to 1, so a missing params value, invalid JSON or a JSON object without a
            // check key all keep the version check on, since getInt throws before assigning.
            int check = 1;
            String params = uri.getQueryParameter("params");
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject obj = new JSONObject(params);
                    check = obj.getInt("check");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String minVersionCode = uri.getQueryParameter("m_n_v");
            DebugLog.d(TAG, "minVersionCode:" + minVersionCode);
            // Upgrade wins only when checking is on, m_n_v is present and VersionUpdateUtils
            // reports that this build is older than it; check 0 or any other number skips straight
            // to the requested action.
            if (check == 1 && !TextUtils.isEmpty(minVersionCode) && VersionUpdateUtils.needUpgrade(minVersionCode)) {
                // 需要检验，且需要升级
                DebugLog.d(TAG, "需要检验，且需要升级");
                return new UpgradeNetdiskLauncher(statisticsTag);
            } else {
                String path = uri.getPath();
                // Removes every slash, not just the leading one, so /action.SAVE gives
                // action.SAVE.
                String action = path.replace("/", "");
                DebugLog.d(TAG, "action:" + action);

                if (check == 0) {
                    DebugLog.d(TAG, "不需要检测");
                } else if (check == 1) {
                    DebugLog.d(TAG, "需要检测");
                }
                DebugLog.d(TAG, "不需要升级");

                return createLauncherForAction(uri, action);
            }
        }

        return null;
    }

    /**
     * 创建web统计log
     */
    private String buildStatisticsTag(@NonNull Uri uri) {
        String tag;
        String analyticsna = uri.getQueryParameter("analyticsna");

        // Example: with analyticsna set to abc the tag is abc@version::<versionName>; without it
        // the tag is version::<versionName>.
        if (TextUtils.isEmpty(analyticsna)) {
            tag = VERSION_KEY + SCHEME_SEPARATOR + AppInfo2.versionName;
        } else {
            tag = analyticsna + PARAM_SEPARATOR + VERSION_KEY + SCHEME_SEPARATOR + AppInfo2.versionName;
        }

        DebugLog.d(TAG, "web statistic：" + tag);
        return tag;
    }

    /**
     * 解析log参数
     */
    private WapLogArgs parseStatLogParams(@NonNull Uri uri) {
        String needlog = uri.getQueryParameter("needlog");
        // needlog must be exactly 1 and logargs non-empty; any other combination yields null.
        if ("1".equals(needlog)) {
            String logArgs = uri.getQueryParameter("logargs");
            if (!TextUtils.isEmpty(logArgs)) {
                return new WapLogArgs(logArgs);
            }
        }

        return null;
    }

    /**
     * 创建action的Launcher
     */
    @Nullable private IWapParsable createActionLauncher(@NonNull Uri uri) {
        String path = uri.getPath();
        // Same slash stripping as the bdnetdisk n branch, but with no version check.
        String action = path.replace("/", "");
        DebugLog.i(TAG, "action : " + action);

        return createLauncherForAction(uri, action);
    }

    /**
     * 创建活动Launcher
     */
    private IWapParsable createAlertLauncher(@NonNull Uri uri, String statisticKey) {
        boolean isAlert = false;
        boolean parsed = false;

        // A doTask type takes priority over everything else, including the alert flag and the url
        // parameter.
        if (isDoTask(uri)) {
            return new DoTaskLauncher();
        }

        String param = uri.getQueryParameter("alert");
        DebugLog.d(TAG, "isAlert: " + param);
        // Only the exact value 1 turns on the alert path; a missing value or any other value means
        // the default path.
        if (!TextUtils.isEmpty(param) && param.equals("1")) {
            isAlert = true;
        } else {
            isAlert = false;
        }

        String url = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            String source = null;
            try {
                // The parameter is replaced by the nested url, so wpfromid is read from the
                // embedded link rather than from the launching URI.
                uri = Uri.parse(url);
                parsed = true;
                source = uri.getQueryParameter("wpfromid");
            } catch (Exception e) {
                DebugLog.d(TAG, e.getMessage(), e);
            }
            // The event name records which path was chosen, keyed by the source id; without a
            // wpfromid nothing is logged.
            if (!TextUtils.isEmpty(source)) {
                if (isAlert) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("scheme_launch_external_activity_alert", source);
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("scheme_launch_external_activity_default", source);
                }
            }
        }

        // parsed stays false when url is absent or parsing threw, which falls back to
        // DefaultAlertLauncher whatever the alert flag says.
        if (!parsed) {
            return new DefaultAlertLauncher();
        }

        return isAlert ?
                new HuoDongCheckLauncher(statisticKey) :
                new HuoDongLauncher(statisticKey);
    }

    private boolean isDoTask(Uri uri) {
        String type = uri.getQueryParameter("type");
        if ("doTask".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 根据 action 生成 Launcher
     */
    @Nullable
    private IWapParsable createLauncherForAction(@NonNull Uri uri, @Nullable String action) {
        // Defaults to false when the Intent lacks the extra; passed only to the share-link
        // launchers that take it.
        final boolean isFromLogin = mIntent.getBooleanExtra("is_from_login", false);
        final String personality_starc = uri.getQueryParameter("origin");
        if (action == null) {
            DebugLog.w(TAG, "generateLauncher but action is null, return null");
            return null;
        }
        // Unknown or differently cased action names leave act at -1, which reaches the default
        // branch and returns null.
        int act = -1;
        switch (action) {
            case "action.DOWNLOAD":
                act = 0;
                break;
            case "action.SAVE":
                act = 1;
                break;
            case "action.PLAY":
                act = 2;
                break;
            case "action.PAGE":
                act = 3;
                break;
            case "action.SELF_DOWNLOAD":
                act = 4;
                break;
            case "action.HUO_DONG":
                act = 5;
                break;
            case "action.SHARE_LINK":
                act = 6;
                break;
            case "action.HUO_DONG_CHECK":
                act = 7;
                break;
            case "action.MYPLAY":
                act = 8;
                break;
            case "action.MYFILE":
                act = 9;
                break;
            case "action.AUDIO":
                act = 10;
                break;
            case "action.DOC":
                act = 11;
                break;
            case "action.PMALL":
                act = 12;
                break;
            case "action.EXTERNAL_ACTIVITY":
                act = 13;
                break;
            case "action.EXTERNAL_OPEN":
                act = 14;
                break;
            case "action.JOINT_VIP":
                act = 15;
                break;
            case "action.COMMON_H5":
                act = 16;
                break;
            case "action.swan":
                act = 17;
                break;
        }

        switch (act) {
            case 0: {
                return new ShareLinkDownloadLauncher(isFromLogin, statisticsTag);
            }
            case 1: {
                return new ShareLinkSaveLauncher(isFromLogin, statisticsTag);
            }
            case 2: {
                return new ShareLinkPlayLauncher(isFromLogin, statisticsTag);
            }
            case 3: {
                return new PersonalPageLauncher(statisticsTag);
            }
            case 4: {
                return new ShareLinkSelfFileLauncher(isFromLogin, statisticsTag);
            }
            case 5: {
                return new HuoDongLauncher(statisticsTag);
            }
            case 6: {
                return new ShareLinkLauncher(statisticsTag);
            }
            case 7: {
                return new HuoDongCheckLauncher(statisticsTag);
            }

            // These four actions share one launcher, which gets the URI's origin parameter instead
            // of the statistics tag.
            case 8:
            case 9:
            case 10:
            case 11:
                return new ShareLinkPlayLauncher2(personality_starc);

            case 12: {
                return new PMallWapLauncher();
            }
            case 13: {
                // The external-activity action picks its launcher from more query parameters, in
                // createAlertLauncher.
                return createAlertLauncher(uri, statisticsTag);
            }
            case 14: {
                return new ExternalOpenLauncher();
            }
            case 15: {
                return new JointVipLauncher(statisticsTag);
            }
            case 16: {
                return new H5Launcher();
            }
            case 17:
                return new SwanLauncher();
            default:
                break;
        }

        return null;
    }

}
