/*
 * Routes an incoming launch intent to the right screen and can show a floating "return to caller"
 * view. launch classifies the intent by scheme, action or boolean extra in a fixed order. It
 * builds or retargets the target intent, reads back-link data from the original URI's query, and
 * hands the result to ActivityLauncher. For back URLs whose scheme starts with snssdk,
 * appendBackParams fills in needback and backinfo through buildBackInfo, which sets the shared
 * showText and packageName fields before reading them. Other helpers check login, store or compare
 * the app version code in GlobalConfig, and start a config request.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.module.sharelink.ReturnThirdAppView;
import com.baidu.netdisk.module.sharelink.ViewOverlayManager;
import com.baidu.netdisk.service.FileSystemServiceHelper;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.ReceivePushFileActivity;
import com.baidu.netdisk.ui.ReceiveShareFileActivity;
import com.baidu.netdisk.ui.launch.ActivityLauncher;
import com.baidu.netdisk.ui.launch.IFileNameParsable;
import com.baidu.netdisk.ui.launch.IFileNameParsableFactory;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.searchbox.datacollector.growth.GrowthManager;
import com.baidu.searchbox.datacollector.growth.GrowthEvent;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App控流控制类
 *
 * 管理App拉起过程中的“流控”过程，检查外链地址的有效性，并且检查用户登录状态，尽量保证用户跳转到合适的界面。
 */
public class WapControlManager {

    /**
     * Public tag constants; TAG is the log tag used by every KernelLog call in this class.
     */
    public static final String TAG_PUSH = "push610";
    public static final String TAG = "WapControlManager";

    /**
     * 判断wap跳转过来的 intent ，根据来源判断去向
     *
     * @param activity
     * @param intent
     */
    public void launch(@NonNull final Activity activity, Intent intent) {
        // A null intent ends the launch before any classification, back-link handling or reporting
        // happens.
        if (intent == null) {
            KernelLog.d(TAG, "intent is null");
            return;
        }
        Intent launchIntent;
        // The branch order decides the target when several markers are present. A netdisk scheme
        // wins over the CLOUD_P2P action, then the share-file extra, then the push-file extra. The
        // Samsung-migration action only applies when none of these match.
        if (isNetdiskSchemeIntent(intent)){
            launchIntent = buildWapIntent(activity,intent);

            // Stats are reported from the incoming intent, not the built one, so the cold-start
            // extra and query parameters come from what actually arrived.
            reportLaunchStats(intent);
            //拉起第三方应用目的地类scheme的lauch,将传入的scheme原样添加在跳转后的intent中
            try{
                // String.valueOf turns a null URI into the text "null" instead of throwing. The
                // catch still guards the case where buildWapIntent returned null, because putExtra
                // on a null launchIntent throws.
                launchIntent.putExtra(EXTRA_ORIGINAL_PROGRAM_URL,String.valueOf(intent.getData()));
            }catch (Exception e){
                KernelLog.d(TAG,"putExtra ORGINIAL_PROGRAM_URL fail");
            }

        }else if (isLaunchFromWap(intent)) {
            launchIntent = buildFallbackIntent(activity, intent);
        } else if (isShareFile(intent)) {
            launchIntent = buildShareFileIntent(activity, intent);
        } else if (isPushFile(intent)) {
            launchIntent = buildPushFileIntent(activity, intent);
        } else {
            if (isFromSamsung(intent)) {
                // Share, push and this branch mutate the caller's intent in place with setClass,
                // so the activity's own intent object is retargeted and forwarded rather than
                // copied.
                intent.setClass(activity,MainActivity.class);
            }
            launchIntent = intent;
        }
        // Covers the builders that can yield null, such as buildWapIntent with no URI or no
        // parser. In that case nothing is launched and no back-link view is shown.
        if (launchIntent == null) {
            KernelLog.d(TAG, "launch intent is null");
            return;
        }
        // The back-link view is added before the activity starts, and it uses the original URI
        // because the launch intent may carry different data.
        handleBackLink(intent.getData());
        ActivityLauncher launcher = new ActivityLauncher();
        launcher.launch(activity, launchIntent);

    }

    /**
     *  拉起第三方应用目的地类scheme上报曝光
     */
    private void reportLaunchStats(Intent intent) {
        // Returns without reporting when there is no intent or no URI, or when isFromPasteBoard=1
        // is in the query, so pasteboard-triggered launches are not counted.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        if (TextUtils.equals(uri.getQueryParameter("isFromPasteBoard"), "1")) {
            return;
        }
        String extType;
        // The event type is "cold_start" only when the boolean extra extra_is_cold_start is true;
        // a missing extra counts as "warm_start".
        boolean isClodStart = intent.getBooleanExtra("extra_is_cold_start",false);
        if (isClodStart) {
            extType = "cold_start";
        } else {
            extType = "warm_start";
        }
        JSONObject log = LaunchLogUtils.buildLaunchLog(extType, "third_party", uri);
        if (log != null) {
            try {
                // getString throws JSONException when launch_ch, down_ch or schema is missing from
                // the built log, so one absent key drops the whole growth event.
                GrowthEvent growthEvent = new GrowthEvent.GrowthEventBuilder(extType)
                        .setSource("third_party")
                        .setLaunchChannel(log.getString("launch_ch"))
                        .setDownloadChannel(log.getString("down_ch"))
                        .setSchema(log.getString("schema"))
                        .build();
                GrowthManager.report(growthEvent);
            } catch (JSONException e) {
                KernelLog.d(TAG,"extJson Error");
            }
        }
    }

    /**
     * 根据wap跳转过来的intent解析出实际跳转的intent
     *
     * @param activity
     * @param intent
     * @return
     */
    private Intent buildWapIntent(@NonNull Activity activity, @NonNull Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            KernelLog.d(TAG, "uri is null");
            return null;
        }
        // The factory chooses a parser from the intent; without one there is no target intent. The
        // int extra "from" defaults to 0 when absent and is passed to the parser before
        // buildIntent.
        IntentLauncherFactory factory = new IntentLauncherFactory(intent);
        IWapParsable wapParsable = factory.getWapParsable();
        if (wapParsable == null) {
            return null;
        }
        wapParsable.setFrom(intent.getIntExtra("from", 0));
        return wapParsable.buildIntent(activity, uri);
    }

    /**
     * 处理分享文件的流控
     *
     * @param activity
     * @param intent
     * @return
     */
    private Intent buildShareFileIntent(@NonNull final Activity activity, @NonNull Intent intent) {
        intent.setClass(activity, ReceiveShareFileActivity.class);
        return intent;
    }

    /**
     * 处理push文件的流控
     *
     * @param activity
     * @param intent
     * @return
     */
    private Intent buildPushFileIntent(@NonNull final Activity activity, @NonNull Intent intent) {
        intent.setClass(activity, ReceivePushFileActivity.class);
        return intent;
    }

    /**
     * 处理app信息相关的逻辑
     *
     * @param uri backinfo 为包含packagename、backlink、showtext的json
     */
    private void handleBackLink(Uri uri) {
        if (uri == null) {
            return;
        }
        // Every slash is removed from the path to form the action. For example
        // "/action.novel_open" becomes "action.novel_open", and "/a/b" becomes "ab".
        String path = uri.getPath();
        String action = "";
        if (path != null && !TextUtils.isEmpty(path)) {
            action = path.replace("/", "");
        }
        // appendBackParams can return a new Uri with needback and backinfo added, so both
        // parameters must be read from the returned value and not from the incoming one.
        uri = appendBackParams(uri);
        String needBack = uri.getQueryParameter(PARAM_NEED_BACK);
        String backInfo = uri.getQueryParameter(PARAM_BACK_INFO);
        // The overlay needs needback to equal exactly "1" and a non-empty backinfo. The novel
        // display event is reported before the JSON is parsed, so it fires even if the JSON is
        // malformed or lacks fields.
        if ("1".equals(needBack) && !TextUtils.isEmpty(backInfo)) {
            reportBackLinkDisplay(action);
            try {
                JSONObject jsonObject = new JSONObject(backInfo);
                String pkgName = jsonObject.optString(PACKAGE_NAME);
                String backLink = jsonObject.optString(PARAM_BACK_LINK);
                String showText = jsonObject.optString(PARAM_SHOW_TEXT);

                // Both a package name and a back link are required. showText is optional, and when
                // it is empty the view keeps its own default text.
                if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(backLink)) {
                    return;
                }
                NetDiskApplication app = NetDiskApplication.getNetdiskApplication();
                ReturnThirdAppView view = new ReturnThirdAppView(app);
                if (!TextUtils.isEmpty(showText)) {
                    view.setReturnThirdAppText(showText);
                }
                view.setPkgName(pkgName);
                String url = buildBackLinkUrl(action, backLink);
                view.setAction(action);
                view.setReturnThirdAppUrl(url);
                Drawable icon = AppInfo2.getAppIcon(app, pkgName);
                view.setThirdAppLogo(icon);
                // The view is built on the application context and added through the shared
                // overlay manager, so it is not tied to the launching activity.
                ViewOverlayManager.getInstance().addView(view, view.createLayoutParams());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void reportBackLinkDisplay(String action){
        // Only the "action.novel_open" action sends a UBC display event; every other action is
        // silent.
        if (TextUtils.equals(action,"action.novel_open")) {
            UBCStatistics.onEventStatistics("2541", "novel",
                    "display", "", "bd_pan_dis", "");
        }
    }

    /**
     * 根据参数不同生成不同链接，目前小说回链特殊处理了log
     *
     * @param action
     * @param backLink
     * @return
     */
    private String buildBackLinkUrl(String action, String backLink) {
        String log = "";
        // Only novel back links get a URL-encoded JSON log argument. If encoding fails, log stays
        // "" and the plain backLink is returned.
        if (TextUtils.equals(action, "action.novel_open")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("source", "1024461z");
                jsonObject.put("from", "novel_backlink");
                jsonObject.put("page", "netdisk");
                jsonObject.put("type", "baiduapp");
                log = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            } catch (Exception e) {
                // 编码失败时不带log参数
            }
        }
        if (!TextUtils.isEmpty(log)) {
            return backLink + "&needlog=1&logargs=" + log;
        } else {
            return backLink;
        }
    }

    /**
     * 是否忘记密码外链
     *
     * @param intent
     * @return
     */
    public boolean isFromForgetPass(Intent intent) {
        // All three extras must be present. A null intent throws inside the try, and that
        // exception is caught, so the result is false.
        try {
            return intent.hasExtra("shareId") && intent.hasExtra("userKey") && intent.hasExtra("shareMode");
        } catch (Exception e) {
            KernelLog.w(TAG, "isFromForgetPass", e);
        }
        return false;
    }

    /**
     * 根据文件名解析出跳转的intent，并检查登录状态
     *
     * @param activity
     * @param factory
     * @param fileName
     */
    public void launchFromFileName(@NonNull Activity activity, @NonNull IFileNameParsableFactory factory, String fileName) {
        // When there is no parser or it yields no intent, an empty Intent is used instead. The
        // login check and setIntent still run, but is_from_file_name is not set.
        IFileNameParsable parsable = factory.getParser();
        Intent intent;
        if (parsable != null) {
            intent = parsable.createIntent(activity, fileName);
        } else {
            intent = null;
        }
        if (intent != null) {
            intent.putExtra("is_from_file_name", true);
        } else {
            intent = new Intent();
        }
        // Replacing the activity's intent first means later reads of activity.getIntent() see the
        // parsed intent, which is the one ensureLoggedIn checks.
        activity.setIntent(intent);
        ensureLoggedIn(activity, intent);
    }

    public boolean isFromPush(Intent input) {
        String tag = "is_from_push";
        // Accepts the flag as the string "true" or as a boolean true. A Bundle returns the default
        // when the stored type does not match, so each form is tested separately.
        return input != null && ("true".equals(input.getStringExtra(tag)) || input.getBooleanExtra(tag, false));
    }

    public boolean isFromFileName(Intent intent) {
        return intent != null && intent.getBooleanExtra("is_from_file_name", false);
    }

    /**
     * 是否从外链拉起的云端P2P意图
     *
     * @param intent
     * @return
     */
    public boolean isLaunchFromWap(Intent intent) {
        // Unlike isFromPush and isFromFileName, this method and the next three call the intent
        // directly and need a non-null intent.
        String action = intent.getAction();
        KernelLog.d(TAG,"isLaunchFromWap:"+action);
        return "action.CLOUD_P2P".equals(action);
    }

    public boolean isShareFile(Intent intent) {
        return intent.getBooleanExtra("com.baidu.netdisk.extra.IS_SHARE_FILE", false);
    }

    public boolean isPushFile(Intent intent) {
        return intent.getBooleanExtra("com.baidu.netdisk.extra.IS_PUSH_FILE", false);
    }

    /**
     * 是否需要经过流控处理的意图
     *
     * @param intent
     * @return
     */
    public boolean isWapControlIntent(Intent intent) {
        // Short-circuit OR in this order; it covers the file-name marker, which launch itself does
        // not test for.
        return isNetdiskSchemeIntent(intent) || isFromFileName(intent) || isLaunchFromWap(intent)
                || isShareFile(intent) || isPushFile(intent) || isFromSamsung(intent);
    }

    /**
     * 是否三星云迁移拉起
     *
     * @param intent
     * @return
     */
    public boolean isFromSamsung(Intent intent) {
        KernelLog.d(TAG,"isFromSamsung action:"+intent.getAction());
        return "com.baidu.netdisk.third.SAMSUNG_CLOUD_MIGRATE".equals(intent.getAction());
    }

    /**
     * 是否是网盘scheme拉起
     *
     * @param intent
     * @return
     */
    public boolean isNetdiskSchemeIntent(Intent intent) {
        // This is the same five-scheme set as isNetdiskScheme, with the comparison written the
        // other way round so a null scheme gives false. Both lists must be kept in step.
        final String scheme = intent.getScheme();
        return ("baiduyun".equals(scheme))
                || ("yundownload".equals(scheme))
                || ("yunacceptinvite".equals(scheme))
                || ("bdnetdiskwap".equals(scheme))
                || ("bdnetdisk".equals(scheme));
    }

    /**
     * 返回传入url是否是网盘scheme开头链接
     *
     * @param url
     * @return
     */
    public static boolean isNetdiskSchemeUrl(String url){
        // A parse exception is logged and treated as not a netdisk URL, and so is a URI with no
        // scheme.
        try { Uri uri = Uri.parse(url);
            return uri != null && isNetdiskScheme(uri.getScheme());
        }catch (Exception e){
            KernelLog.d(TAG,"isNetdiskSchemeUrl",e);
            return false;
        }
    }

    /**
     * 返回传入scheme类型是否是网盘所拥有scheme协议
     *
     * @param scheme
     * @return
     */
    public static boolean isNetdiskScheme(String scheme) {

        if(TextUtils.isEmpty(scheme)){
            return false;
        }
        return  scheme.equals("baiduyun")
                || scheme.equals("yundownload")
                || scheme.equals("yunacceptinvite")
                || scheme.equals("bdnetdiskwap")
                || scheme.equals("bdnetdisk");
    }


    /**
     * Fallback情况
     *
     * @param activity
     * @param intent
     * @return
     */
    private Intent buildFallbackIntent(@NonNull Activity activity, @NonNull Intent intent) {
        return null;
    }

    /**
     * Compares the current versionCode with the one stored by saveVersionCode. When the package
     * lookup fails and nothing was ever stored, both values are -1, so the result is false. A
     * stored 120 with a current 121 gives true.
     */
    public boolean isAppUpdated(Context context) {
        int nowVersion = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            nowVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return nowVersion != GlobalConfig.getInstance().getInt("IS_DOWNLOAD_FORM_WAP_VERSION", -1);
    }

    /**
     * 检查是否登陆，未登录时提示并跳转登录，返回true
     *
     * @param activity
     */

    public boolean ensureLoggedIn(@NonNull Activity activity, @NonNull Intent intent) {
        // The action chooses the toast text, but only when the user is logged out. An unknown or
        // null action shows no toast and still opens the login screen.
        String action = intent.getAction();
        KernelLog.e(TAG, "is need to login :" + action);
        KernelLog.e(TAG, "is need to login :" + activity.getIntent());
        KernelLog.e(TAG, "is need to login :" + (activity.getIntent().equals(intent)));
        // Returns false when no login is needed, so a true result means the caller should stop
        // because login was started.
        if (AccountUtils.getInstance().isLogin()) {
            return false;
        }
        if ("action.DOWNLOAD".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_download);
        } else if ("action.SAVE".equals(action)) {
            ToastHelper.showAppResToast(R.string.sharelink_save_not_login);
        } else if ("action.PLAY".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_play);
        } else if ("action.PAGE".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_page);
        } else if ("action.CLOUD_P2P".equals(action)) {
            ToastHelper.showAppResToast(R.string.p2p_cloud_wap);
        } else if ("action.SELF_DOWNLOAD".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_download);
        } else if ("action.HUO_DONG".equals(action)) {
            ToastHelper.showAppResToast(R.string.wap_contral_login_info);
        } else if ("action.MYPLAY".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_play);
        } else if ("action.AUDIO".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_play);
        } else if ("action.DOC".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_page);
        } else if ("action.PMALL".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_page);
        } else if ("action.xpan_device".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_page);
        } else if ("action.OPEN_FILE".equals(action)) {
            ToastHelper.showAppResToast(R.string.toast_message_guide_to_login_page);
        }
        // The second argument, 2, is passed as-is to the login/register entry point.
        LoginRegisterCaller.startLoginRegister(activity, 2);
        KernelLog.i(TAG, "do netdisk login");
        return true;
    }

    public void fetchWapConfig(Context context, ResultReceiver resultReceiver) {
        KernelLog.d(TAG, "trace 发起获取配置信息请求");
        // Delegates the request to the file-system service helper, which reports its result
        // through the given receiver.
        FileSystemServiceHelper.startDownloadTaskAfterInstall(context, resultReceiver);
    }

    public void saveVersionCode() {
        // The version lookup and config commit run on a minimum-priority background thread, so the
        // caller returns before the value is saved. A later isAppUpdated call may still see the
        // old value.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                PackageManager pm = NetDiskApplication.getInstance().getPackageManager();
                int nowVersion = -1;
                try {
                    PackageInfo info = pm.getPackageInfo(NetDiskApplication.getInstance().getPackageName(), 0);
                    nowVersion = info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
                // -1 is written when the lookup fails, which is the same value isAppUpdated uses
                // as its default.
                GlobalConfig.getInstance().putInt("IS_DOWNLOAD_FORM_WAP_VERSION", nowVersion);
                GlobalConfig.getInstance().commit();
            }
        });
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Shared mutable state: setShowTextForScheme writes these fields and buildBackInfo reads them
     * right after, so concurrent calls would see each other's values.
     */
    public String showText;
    public String packageName;

    /**
     * 根据backurl的scheme设置回链展示文案(showText)和对应应用包名(packageName)
     *
     * @param scheme          scheme的字符串值
     */
    private void setShowTextForScheme(String scheme, Context context) {
        if (scheme == null) {
            return;
        }
        // Each known snssdk scheme maps to a pair of string resources for display text and package
        // name. Any other scheme, including other snssdk variants, gets only the default text.
        switch (scheme) {
            case SCHEME_SNSSDK32:
                showText = context.getString(R.string.watermelon_video_show_text);
                packageName = context.getString(R.string.watermelon_pkgname);
                break;
            case SCHEME_SNSSDK1128:
                showText = context.getString(R.string.douyin_show_text);
                packageName = context.getString(R.string.douyin_pkgname);
                break;
            case SCHEME_SNSSDK35:
                showText = context.getString(R.string.toutiao_lite_show_text);
                packageName = context.getString(R.string.toutiao_lite_pkgname);
                break;
            case SCHEME_SNSSDK143:
                showText = context.getString(R.string.toutiao_show_text);
                packageName = context.getString(R.string.toutiao_pkgname);
                break;
            case SCHEME_SNSSDK1112:
                showText = context.getString(R.string.huoshan_video_show_text);
                packageName = context.getString(R.string.huoshan_video_pkgname);
                break;
            default:
                showText = context.getString(R.string.default_show_text);
                break;
        }
    }


    private String buildBackInfo(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Returns null without touching the shared fields when backurl is absent or empty.
        String backurl = uri.getQueryParameter(PARAM_BACK_URL);
        if (TextUtils.isEmpty(backurl)) {
            return null;
        }
        String scheme = getSchemeOf(backurl);
        setShowTextForScheme(scheme, NetDiskApplication.getNetdiskApplication());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PACKAGE_NAME, packageName);
            jsonObject.put(PARAM_BACK_LINK, backurl);
            jsonObject.put(PARAM_SHOW_TEXT, showText);
            // The JSON is URL-encoded because it is appended raw to a URI string. Reading it back
            // with getQueryParameter decodes it to JSON for handleBackLink.
            return URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return "";
        }
    }

    /**
     * 为scheme拉起网盘添加needback和backinfo
     *
     * @param uri
     * @return
     */
    private Uri appendBackParams(Uri uri) {
        try {
            String url = uri.getQueryParameter(PARAM_BACK_URL);
            if (url == null) {
                return uri;
            }

            String scheme = getSchemeOf(url);
            // Parameters are only added when the back URL's scheme begins with "snssdk"; any other
            // scheme, or none at all, leaves the URI unchanged.
            if (scheme == null || !scheme.startsWith(SCHEME_SNSSDK)) {
                return uri;
            }

            url = uri.toString();
            if (uri.getQueryParameter(PARAM_NEED_BACK) == null) {
                // These are added with "&", which relies on the URI already having a query; this
                // holds because backurl was just read from it. Values already present are left as
                // they are.
                url += "&needback=1";
            }
            if (uri.getQueryParameter(PARAM_BACK_INFO) == null) {
                url += "&backinfo=" + buildBackInfo(uri);
            }
            uri = Uri.parse(url);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return uri;
    }


    private String getSchemeOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(Uri.decode(url));
        return uri.getScheme();
    }

    /**
     * The first three and the back-link parameter name are JSON keys inside backinfo; backurl,
     * needback and backinfo are query parameter names on the launch URI.
     */
    public static final String PACKAGE_NAME = "packagename";
    public static final String PARAM_SHOW_TEXT = "showtext";
    public static final String EXTRA_ORIGINAL_PROGRAM_URL = "orginial_share_program_url";
    public static final String PARAM_BACK_LINK = "backlink";
    public static final String PARAM_BACK_URL = "backurl";
    public static final String PARAM_NEED_BACK = "needback";
    public static final String PARAM_BACK_INFO = "backinfo";
    /**
     * SCHEME_SNSSDK is the prefix tested in appendBackParams; the numbered constants are the exact
     * schemes matched in setShowTextForScheme.
     */
    public static final String SCHEME_SNSSDK1128 = "snssdk1128";
    public static final String SCHEME_SNSSDK = "snssdk";
    public static final String SCHEME_SNSSDK32 = "snssdk32";
    public static final String SCHEME_SNSSDK35 = "snssdk35";
    public static final String SCHEME_SNSSDK143 = "snssdk143";
    public static final String SCHEME_SNSSDK1112 = "snssdk1112";
}
