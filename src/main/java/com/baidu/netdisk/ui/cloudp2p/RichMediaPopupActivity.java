/*
 * Shows a web page as a full popup over the app and routes its web view's file picking, load
 * progress and hybrid actions back through this activity. Static builders make the launch intents.
 * They refuse without a network or URL, and the command variants Base64-decode clipboard text to
 * pick either an external openid or a numeric activity id. onCreate copies extras into fields,
 * logs an open event by popup type and locks orientation. initFragment then adds the web fragment;
 * on the operate path it first rebuilds the URL from a URI persisted in GlobalConfig and checks
 * the signed-in account. Closing goes through finishActivity, and onDestroy hands any incoming
 * priority dialog record back for insertion.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogIntentSender;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.NetDiskWebView;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.TextHelper;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.util.Map;
import java.util.Stack;

/**
 * 当人运营弹窗
 */
public class RichMediaPopupActivity extends BaseWebViewActivity {

    /**
     * Log tag used for every KernelLog call in this class.
     */
    public static final String TAG = "RichMediaPopupActivity";

    /** 强制使用竖屏 **/
    public static final int EXTRA_PORTRAIT = 0;
    /** 横竖屏未知，我们默认使用横屏 **/
    public static final int EXTRA_LANDSCAPE = 1;

    /**
     * Holds EXTRA_PORTRAIT or EXTRA_LANDSCAPE; onCreate treats any value other than
     * EXTRA_LANDSCAPE as portrait.
     */
    public static final String EXTRA_ORIENTATION = "activity_orientation";
    /**
     * Raw clipboard text; getActivityURL Base64-decodes it as a fallback source for the page URL.
     */
    public static final String EXTRA_CLIPBOARD_DATA = "extra_clipboard_data";
    /**
     * Int that selects which open event onCreate logs and which close event statisticPopupClose
     * logs.
     */
    public static final String EXTRA_POPUP_TYPE = "extra_popup_type";
    /**
     * Long id; only values above zero are logged, anything else is logged as DEFAULT_ACTIVITY_ID.
     */
    public static final String EXTRA_ACTIVITYID = "activity_id";
    /**
     * When true, initFragment builds the URL from persisted config instead of relying on an
     * extra_url passed in.
     */
    public static final String EXTRA_IS_FROM_OPERATE_ACTIVITY = "extra_is_from_operate_activity";
    /**
     * Stored by getStartIntent and passed as the last argument of the DisabledOverrideWebClient
     * built in initFragment.
     */
    public static final String HOME_PAGE_POPUP_COME = "home_page_popup_come";
    /**
     * Read together with the next key only when a task-score popup is closed.
     */
    public static final String EXTRA_TASK_TYPE = "extra_task_type";
    public static final String EXTRA_TASK_SCORE_CLASS_ID = "task_score_class_id";
    /**
     * Set by getCommandIntent when the clipboard carries an openid; onCreate logs it, or "0" when
     * missing or empty.
     */
    public static final String EXTRA_EXTERNAL_ACTIVITY_ID = "external_activity_id";

    /**
     * Query parameter of the persisted operate URI whose value is a JSON object of string pairs.
     */
    public static final String OPERATE_ACTIVITY_PARAMS = "params";
    /**
     * JSON keys read by checkUK inside that object.
     */
    public static final String OPERATE_ACTIVITY_PARAMS_UK = "uk";
    public static final String OPERATE_ACTIVITY_PARAMS_NEED_LOGIN = "needLogin";
    /**
     * Results of checkUK; initOperateActivityData keeps the popup for the first two and aborts on
     * UK_STATUS_PARAMS_ERR.
     */
    public static final int UK_STATUS_SUCCESS = 0;
    public static final int UK_STATUS_FAILED = 1;
    public static final int UK_STATUS_PARAMS_ERR = 2;

    /**
     * Fallback popup type, which matches no logging branch in onCreate or statisticPopupClose.
     */
    public static final int DEFAULT_POPUP_TYPE = 0;

    /**
     * Fallback id, also returned by getIdFromUri and getIdFromClipData when no id can be parsed.
     */
    public static final long DEFAULT_ACTIVITY_ID = 0L;

    /** 命令弹窗 **/
    public static final int POPUP_TYPE_COMMAND = 1;
    /** 活动弹窗/首页弹窗 **/
    public static final int POPUP_TYPE_ACTIVITY = 2;
    /** 全屏弹窗 **/
    public static final int POPUP_TYPE_FSCREEN = 3;
    /** 一个T 空间 **/
    public static final int POPUP_ONE_SPACE = 4;
    /**
     * Type used when a clipboard command carries an external openid instead of a numeric id.
     */
    public static final int POPUP_TYPE_EXTERNAL_ACTIVITY = 5;
    /** 任务积分弹窗 **/
    public static final int POPUP_TYPE_TASK_SCORE = 6;
    /**
     * Close button found in initView; its click logs a close event and finishes all popups.
     */
    public ImageView mCloseView;
    /**
     * Pending callback for the pre-Lollipop chooser with request code 3; a non-null value means a
     * chooser is already open.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the Lollipop and later chooser with request code 4, cleared once
     * answered.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * This field and the next two are copied from the intent in onCreate and stay zero when there
     * is no intent.
     */
    public int orientation;
    public long activityId;
    public int popupType;
    /**
     * Priority dialog record from the launch intent; onDestroy acts on it only when it is
     * non-null.
     */
    public PriorityDialogInfo mDialogInfo = null;
    /**
     * Starts as "" but becomes null when the intent lacks the clipboard extra, because
     * getStringExtra returns null then.
     */
    public String mClipData = "";

    @Override
    public void onDestroy() {
        // super runs first; afterwards the clipboard is overwritten with empty text and the dialog
        // record is passed to insertPriorityDialog.
        super.onDestroy();
        if (mDialogInfo != null) {
            TextHelper.copyText("", this);
            PriorityDialogIntentSender intentSender = new PriorityDialogIntentSender(this);
            intentSender.insertPriorityDialog(mDialogInfo);
        }
    }

    /**
     * Reads extras, logs the open event, then requests landscape only for EXTRA_LANDSCAPE and
     * portrait otherwise, except on API 26 where orientation is left unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fade-in transition is set before super.onCreate so it applies to this activity's
        // entry.
        overridePendingTransition(R.anim.alpha_03_10, 0);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra falls back to its default, so a bare intent gives portrait orientation,
            // id 0 and type 0.
            orientation =
                    intent.getIntExtra(EXTRA_ORIENTATION, EXTRA_PORTRAIT);
            activityId = intent.getLongExtra(EXTRA_ACTIVITYID, DEFAULT_ACTIVITY_ID);
            popupType = intent.getIntExtra(EXTRA_POPUP_TYPE, DEFAULT_POPUP_TYPE);
            mClipData = intent.getStringExtra(EXTRA_CLIPBOARD_DATA);
            // The record is stored under this literal key rather than a named constant.
            mDialogInfo = intent.getParcelableExtra("extra_request_code");
        }

        // Example: id 37 logs "37", while id 0 or -5 both log "0".
        if (popupType == POPUP_TYPE_COMMAND) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_success_by_command",
                    activityId > 0 ? String.valueOf(activityId) : String.valueOf(DEFAULT_ACTIVITY_ID));
        }

        if (popupType == POPUP_TYPE_ACTIVITY) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_popup_webview_by_activity",
                    activityId > 0 ? String.valueOf(activityId) : String.valueOf(DEFAULT_ACTIVITY_ID));
        }

        // The intent is checked again here because onCreate keeps running when getIntent returns
        // null.
        if (popupType == POPUP_TYPE_EXTERNAL_ACTIVITY) {
            String externalId = null;
            if (null != intent) {
                externalId = intent.getStringExtra(EXTRA_EXTERNAL_ACTIVITY_ID);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_popup_webview_by_external_activity",
                    TextUtils.isEmpty(externalId) ? String.valueOf(DEFAULT_ACTIVITY_ID) : externalId);
        }

        // 当前是8.0版本，需要禁止设置activity方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 设置是否强制竖屏
            setRequestedOrientation(
                    orientation == EXTRA_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The layout must contain R.id.content_close and R.id.content, which initView and initFragment
     * look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.rich_media_check_activity;
    }

    /**
     * The click handler logs before closing, because finishActivity ends every open instance of
     * this popup, not only this one.
     */
    @Override
    public void initView() {
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.check_huodong_bg_color));
        mCloseView = (ImageView) findViewById(R.id.content_close);
        mCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statisticPopupClose(popupType);
                finishActivity();
            }
        });
    }

    /**
     * 统计点击关闭按钮
     */
    final void statisticPopupClose(int popupType) {
        // Each case logs one event; POPUP_ONE_SPACE logs without an id, and
        // POPUP_TYPE_EXTERNAL_ACTIVITY and unknown types log nothing.
        switch (popupType) {
            case RichMediaPopupActivity.POPUP_TYPE_ACTIVITY:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_click_close_count",
                        activityId > 0 ? String.valueOf(activityId) : String.valueOf(DEFAULT_ACTIVITY_ID));
                break;
            case RichMediaPopupActivity.POPUP_TYPE_FSCREEN:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("fscreen_popup_close",
                        activityId > 0 ? String.valueOf(activityId) : String.valueOf(DEFAULT_ACTIVITY_ID));
                break;
            case RichMediaPopupActivity.POPUP_TYPE_COMMAND:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_click_close_command_prompt",
                        activityId > 0 ? String.valueOf(activityId) : String.valueOf(DEFAULT_ACTIVITY_ID));
                break;
            case RichMediaPopupActivity.POPUP_ONE_SPACE:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_close_one_terabyte_space");
                break;
            case RichMediaPopupActivity.POPUP_TYPE_TASK_SCORE:
                // taskType becomes null if the intent lacks EXTRA_TASK_TYPE, since getStringExtra
                // overwrites the "" default.
                String taskType = "";
                long classId = 0L;
                Intent intent = this.getIntent();
                if (intent != null) {
                    taskType = intent.getStringExtra(EXTRA_TASK_TYPE);
                    classId = intent.getLongExtra(EXTRA_TASK_SCORE_CLASS_ID, 0L);
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_complete_alert_close",
                        String.valueOf(classId), taskType);
                break;
            default:
                break;
        }
    }

    /**
     * 打开弹窗
     *
     * @param context activity
     * @param url h5活动地址
     */
    public static Intent getStartIntent(Context context, String url) {
        // Same as the full overload with no return tab, portrait orientation, id 0 and homePage 0.
        return getStartIntent(context, url, 0, 0, 0L, 0);
    }

    /**
     * 打开弹窗
     *
     * @param context activity
     * @param url h5活动地址
     * @param orientation 转屏方向
     */
    public static Intent getStartIntent(Context context, String url, int orientation, long activityId) {
        // Keeps the caller's orientation and id but uses no return tab and homePage 0.
        return getStartIntent(context, url, 0, orientation, activityId, 0);
    }

    /**
     * config is stored under HOME_PAGE_POPUP_COME for the web client.
     */
    public static Intent getStartIntentFromHomePage(Context context, String url, int config) {
        return getStartIntent(context, url, 0, 0, 0L, config);
    }

    /**
     * @param finishToTab 退出时回到哪个tab默认不回某一个tab(传入某一个tab的int值，如Main.HOME_ACTIVE_INDEX)
     * @param orientation 转屏方向
     * @param activityId 活动id
     */
    public static Intent getStartIntent(Context context, String url,
            int finishToTab, int orientation, long activityId, int homePage) {

        // Returns null when offline or when the URL is empty, so callers must check for null
        // before starting the activity.
        NetworkChecker cm = new NetworkChecker(context);
        // 判断有没有网
        if (!cm.isConnected()) {
            // The network is checked before the URL, so an offline call with an empty URL returns
            // without the error log.
            return null;
        }

        KernelLog.i(TAG, "getStartIntent url:" + url);
        if (TextUtils.isEmpty(url)) {
            KernelLog.e(TAG, "webview url is empty finishToTab:"
                    + finishToTab);
            return null;
        }

        // This whole bundle later becomes the web fragment's arguments in initFragment.
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putInt("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", finishToTab);
        bundle.putInt(EXTRA_ORIENTATION, orientation);
        bundle.putLong(EXTRA_ACTIVITYID, activityId);
        bundle.putInt(HOME_PAGE_POPUP_COME, homePage);

        KernelLog.i(TAG, "RichMediaCheckActivity use url:" + url);
        Intent intentWebView = new Intent(context, RichMediaPopupActivity.class);
        intentWebView.putExtras(bundle);
        return intentWebView;
    }

    /**
     * The command string itself is passed as the URL, so this also returns null offline or for an
     * empty command.
     */
    public static Intent getCommandIntent(Context context, String command, String clipData) {
        Intent intentWebView = getStartIntent(context, command);
        if (intentWebView != null) {
            // REORDER_TO_FRONT brings an existing instance of this activity to the front instead
            // of stacking a new one.
            intentWebView.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The clipboard is decoded here and decoded again by getIdFromClipData if no openid is
            // found.
            String openid = getWpFromId(context, clipData);
            // An empty openid counts as absent, so the command path with its numeric id is used.
            if (!TextUtils.isEmpty(openid)) {
                intentWebView.putExtra(EXTRA_POPUP_TYPE, POPUP_TYPE_EXTERNAL_ACTIVITY);
                intentWebView.putExtra(EXTRA_EXTERNAL_ACTIVITY_ID, openid);
            } else {
                intentWebView.putExtra(EXTRA_POPUP_TYPE, POPUP_TYPE_COMMAND);
                intentWebView.putExtra(EXTRA_ACTIVITYID, getIdFromClipData(context, clipData));
            }
        }
        return intentWebView;
    }

    /**
     * Returns the "id" query value as a long. Any failure, including a non-numeric id such as
     * "abc" or a null uri, is caught and gives 0.
     */
    public static long getIdFromUri(Context context, Uri uri) {
        try {
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                return Long.valueOf(id);
            } else {

                // A missing id is logged with the full URI before falling through to 0.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("command_have_no_act_id",
                        uri.toString());
            }
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return 0L;
    }

    @SuppressWarnings("deprecation")
    public static long getIdFromClipData(Context context, String clipData) {
        // Pipeline: Base64 bytes, then a String in the platform charset, then URL-decoded as
        // UTF-8, then parsed as a Uri whose "id" is read; empty input gives 0 without logging.
        if (!TextUtils.isEmpty(clipData)) {
            try {
                String url = URLDecoder.decode(new String(Base64Codec.decode(String.valueOf(clipData))), "UTF8");
                Uri uri = Uri.parse(url);
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    return Long.valueOf(id);
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("command_have_no_act_id",
                            url);
                }
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
        return 0L;
    }

    /**
     * 从剪切板信息中解析微盘微信转发的wap页面的openid
     */
    @SuppressWarnings("deprecation")
    public static String getWpFromId(Context context, String clipData) {
        // Uses the same decoding as getIdFromClipData, but returns "wpfromid" only when "showapp"
        // equals the literal shown; otherwise, or on any failure, it returns null.
        if (!TextUtils.isEmpty(clipData)) {
            try {
                String url = URLDecoder.decode(new String(Base64Codec.decode(String.valueOf(clipData))), "UTF8");
                Uri uri = Uri.parse(url);
                String showApp = uri.getQueryParameter("showapp");
                String openid = null;
                if ("baidu_netdisk".equals(showApp)) {
                    openid = uri.getQueryParameter("wpfromid");
                    KernelLog.d(TAG, "command wpFromId " + openid);
                }
                return openid;
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * 获取当人运营获取activity的Intent
     *
     * @param orientation 转屏方向
     */
    public static Intent getStartOperateActivityIntent(Context context, int orientation, Uri sourceUri) {
        // Unlike getStartIntent, this has no network check and no URL; initOperateActivityData
        // checks the network and supplies the URL later.
        Intent intent = new Intent(context, RichMediaPopupActivity.class);
        intent.putExtra("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", 0);
        intent.putExtra(EXTRA_IS_FROM_OPERATE_ACTIVITY, true);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        // A null or id-less sourceUri gives 0 through getIdFromUri's catch.
        intent.putExtra(EXTRA_ACTIVITYID, getIdFromUri(context, sourceUri));
        return intent;
    }

    /**
     * 关闭activity
     */
    public static void finishActivity() {
        // Walks the shared activity stack and finishes every instance of this class that is not
        // already finishing, each with RESULT_OK.
        Stack<FragmentActivity> activityStack = BaseActivity.getActivityStack();
        if (null != activityStack) {
            for (FragmentActivity activity : activityStack) {
                if (activity != null && activity instanceof RichMediaPopupActivity && !activity.isFinishing()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        // The fade-out transition must be set right after super.finish to apply to this exit.
        super.finish();
        overridePendingTransition(0, R.anim.alpha_10_00);
    }

    @Override
    public void initFragment() {
        // On the operate path a failed setup leaves through finishToOtherPage and returns before
        // any fragment is created.
        if (getIntent().getBooleanExtra(EXTRA_IS_FROM_OPERATE_ACTIVITY, false)) {
            if (!initOperateActivityData()) {
                finishToOtherPage();
                return;
            }
        }
        // The action manager is created fresh here, and the home-page flag comes from the launch
        // extras.
        DisabledOverrideWebClient webClient = new DisabledOverrideWebClient(this, null, getActionManager(), getIntent().getIntExtra(HOME_PAGE_POPUP_COME, 0));
        mFragment = new WebViewBuilder()
                .setWebViewClient(webClient)
                .setWebChromeClient(new RichMediaPopupChromeClient())
                .setDownloadListener(new BaseOnDownloadListener())
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext())))
                .createFragment();
        // setArguments runs after initOperateActivityData, so the extra_url it wrote into the
        // intent is included.
        try {
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.content, mFragment,
                "BaseWebViewFragment");
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of losing it if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Checks run in order: network and persisted URI, then "type", then the host check on the
     * built URL, then the account. Every false return first removes the persisted URI.
     */
    private boolean initOperateActivityData() {
        Uri sourceUri = getOperateActivityUri();
        if (!new NetworkChecker(this).isConnected() || null == sourceUri) {
            KernelLog.d(TAG, "network or uri is null, remove persist data");
            removePersistData();
            return false;
        }
        String type = sourceUri.getQueryParameter("type");
        if (TextUtils.isEmpty(type)) {
            KernelLog.d(TAG, "type is null, remove persist data");
            removePersistData();
            return false;
        }
        String url = getActivityURL(sourceUri, type);
        if (!ServerUrl.isBaiduUrl(url)) {
            KernelLog.d(TAG, "url is not baidu url, remove persist data");
            removePersistData();
            return false;
        }
        // UK_STATUS_FAILED still returns true, so the page loads behind the account dialog, and
        // the persisted URI is kept unless the user cancels.
        int checkStatus = checkUK(sourceUri);
        switch (checkStatus) {
            case UK_STATUS_SUCCESS:
                removePersistData();
                break;
            case UK_STATUS_FAILED:
                warnAccountNotMatch();
                break;
            default:
                KernelLog.d(TAG, "params err");
                removePersistData();
                return false;
        }

        // The URL is written into the activity's own intent so initFragment can pass it on through
        // getExtras.
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        getIntent().putExtras(bundle);
        return true;
    }

    @Override
    public IActionManager getActionManager() {
        // Each call builds a new manager with ten hybrid actions, all bound to this activity.
        return new HybridActionManager.Builder().setPageForward(new HybridActionForward(this)).setShare(new HybridShareAction(this))
                .setDeviceClient(new ActionRegistrar(this)).setClipboard(new HybridActionClipboard(this))
                .setSystemBuy(new HybridPayProductAction(this, this)).setPageClose(new CloseAction(this)).setEnvPermission(new HybridActionPermission(this)).setThirdApp(new HybridThirdAppAction(this))
                .setAbilityTask(new HybridActionAbilityTask(this)).setHelpCenter(new CustomerServiceHybridAction(this)).build();
    }

    private Uri getOperateActivityUri() {
        // An absent or empty stored string gives null, which initOperateActivityData treats as
        // failure.
        String sourceUrl = GlobalConfig.getInstance().getString("KEY_OPERATE_CHECK_ACTIVITY_URI");
        KernelLog.d(TAG, "source url:" + sourceUrl);
        if (TextUtils.isEmpty(sourceUrl)) {
            return null;
        }
        return Uri.parse(sourceUrl);
    }

    private int checkUK(Uri sourceUri) {
        // A missing, invalid or empty params JSON skips the check and returns success.
        String params = sourceUri.getQueryParameter(OPERATE_ACTIVITY_PARAMS);
        Map<String, String> paramsMap = getJsonMap(params);
        if (null != paramsMap && !paramsMap.isEmpty()) {
            String uk = paramsMap.get(OPERATE_ACTIVITY_PARAMS_UK);
            String needLogin = paramsMap.get(OPERATE_ACTIVITY_PARAMS_NEED_LOGIN);
            try {
                // A missing needLogin makes Integer.valueOf(null) throw NumberFormatException,
                // which gives UK_STATUS_PARAMS_ERR, as does a non-numeric uk.
                if (Integer.valueOf(needLogin) == 1) {
                    long host_uk = Long.valueOf(uk);
                    // Example: needLogin "1" with uk "42" succeeds only if the account UK is 42; a
                    // uk of "0" always fails. Any needLogin other than 1 succeeds.
                    if (host_uk <= 0 || host_uk != AccountUtils.getInstance().getUK()) {
                        return UK_STATUS_FAILED;
                    } else {
                        return UK_STATUS_SUCCESS;
                    }
                } else {
                    return UK_STATUS_SUCCESS;
                }
            } catch (NumberFormatException numberException) {
                KernelLog.d(TAG, "number format：" + numberException.getMessage());
                return UK_STATUS_PARAMS_ERR;
            }
        }
        return UK_STATUS_SUCCESS;
    }

    /**
     * Removing and committing the key stops the next operate launch from reusing the same URI.
     */
    final void removePersistData() {
        GlobalConfig.getInstance().remove("KEY_OPERATE_CHECK_ACTIVITY_URI");
        GlobalConfig.getInstance().commit();
    }

    @Override
    public boolean needSetStatusBar() {
        // Returns false; initView sets the status bar color itself.
        return false;
    }

    /**
     * Only the two invitation types produce a link; any other type starts from "" before
     * addParams. Exceptions are swallowed, so url keeps its last assigned value.
     */
    private String getActivityURL(Uri sourceUri, String type) {
        String url = "";
        switch (type) {
            case "checkInvitation":
            case "invitation":
                // A missing "url" makes URLDecoder.decode throw, which is caught and leaves url as
                // "".
                String linkUrl = sourceUri.getQueryParameter("url");
                try {
                    url = URLDecoder.decode(linkUrl, "UTF8");
                    // If the plainly decoded link fails the host check, the same raw parameter is
                    // retried as Base64.
                    if (!ServerUrl.isBaiduUrl(url)) {
                        url = URLDecoder.decode(new String(Base64Codec.decode(linkUrl)), "UTF8");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only an empty result falls back to the clipboard text here.
                if (TextUtils.isEmpty(url)) {
                    try {
                        url = URLDecoder.decode(new String(Base64Codec.decode(String.valueOf(mClipData))), "UTF8");
                    } catch (Exception e) {
                        KernelLog.e(TAG, e.getMessage(), e);
                    }
                }

                // A non-empty URL that still fails the host check is also replaced by the decoded
                // clipboard, but only when clipboard text exists.
                if ((TextUtils.isEmpty(url) || !ServerUrl.isBaiduUrl(url)) && !TextUtils.isEmpty(mClipData)) {
                    try {
                        url = URLDecoder.decode(new String(Base64Codec.decode(String.valueOf(mClipData))), "UTF8");
                    } catch (Exception e) {
                        KernelLog.e(TAG, e.getMessage(), e);
                    }
                }
                break;
        }
        KernelLog.d(TAG, "simple url:" + url);
        // Extra params are appended after the base URL is chosen, and initOperateActivityData
        // checks the host of the result.
        url = addParams(sourceUri, url);
        KernelLog.d(TAG, "final url:" + url);
        return url;
    }

    /**
     * Example: url "page?a=1" with params {"b":"2"} gives "page?a=1&b=2", and "page" gives
     * "page?b=2". Keys and values are appended as they are, without encoding.
     */
    private String addParams(Uri sourceUri, String url) {
        String jsonParams = sourceUri.getQueryParameter("params");
        KernelLog.d(TAG, "jsonParams:" + jsonParams);
        String params = parseParams(jsonParams);
        KernelLog.d(TAG, "params:" + params);
        if (!TextUtils.isEmpty(params)) {
            if (url.contains("?")) {
                url += "&" + params;
            } else {
                url += "?" + params;
            }
        }
        return url;
    }

    /**
     * Joins each JSON pair as key=value with "&" in the map's iteration order; empty, invalid or
     * empty-object input gives null.
     */
    private String parseParams(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        Map<String, String> jsonMap = getJsonMap(jsonStr);
        if (null == jsonMap || jsonMap.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
            if (0 != builder.length()) {
                builder.append("&");
            }
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Parses a flat JSON object into string pairs. Syntax and IO errors are logged and give null,
     * and Gson returns null for null input.
     */
    private Map<String, String> getJsonMap(String jsonStr) {
        try {
            return new Gson().fromJson(jsonStr, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, "json e:" + e.getMessage());
        } catch (JsonIOException io) {
            KernelLog.d(TAG, "json io:" + io.getMessage());
        }
        return null;
    }

    /**
     * Confirm logs the logout event, flushes statistics and logs out, leaving the persisted URI in
     * place; cancel removes it and leaves the page.
     */
    private void warnAccountNotMatch() {
        NewVersionDialog.Builder builder = new NewVersionDialog.Builder(
                this);
        // The display name is both inserted into the message and highlighted in blue within it.
        String display = getDisplayName();
        SpannableStringBuilder content = TextHelper.highlightKeywords(
                getString(R.string.account_no_match, display), getResources().getColor(R.color.blue),
                display);
        builder.setTitleRes(R.string.authenticator_change_account_button)
                .setContentSpannable(content)
                .setConfirmTextRes(R.string.switch_account)
                .setCancelTextRes(R.string.use_current_account)
                .setConfirmClickListener(new NewVersionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        NetdiskStatisticsLog.recordOldEvent("logout_count");
                        StatisticsManager.getInstance().flushAll();
                        AccountChangeHandler.logout(RichMediaPopupActivity.this, true, 0);
                    }
                }).setCancelOnBackKey(true).setCancelClickListener(new NewVersionDialog.OnClickListener() {

                    @Override
                    public void onClick() {
                        removePersistData();
                        finishToOtherPage();
                    }
                }).show();
    }

    /**
     * Fallback chain: pass uid, then the user name for third-party accounts with no uid, then the
     * UK as text, then the not-logged-in string.
     */
    private String getDisplayName() {
        String displayName = AccountUtils.getInstance().getPassUid();
        String userName = AccountUtils.getInstance().getUserName();
        if (AccountUtils.getInstance().isThirdAccount() && TextUtils.isEmpty(displayName)) {
            displayName = userName;
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = String.valueOf(AccountUtils.getInstance().getUK());
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = getString(R.string.settings_summary_not_login);
        }
        // Names wider than 14 are cut to a width of 12 and "..." is added, so a width-20 name
        // shows 12 width plus the dots.
        if (TextHelper.getDisplayWidth(displayName) > 14) {
            displayName = TextHelper.truncateToWidth(displayName, 12) + "...";
        }
        return displayName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lollipop and later answer request code 4 with a parsed Uri array; older versions answer
        // code 3 with a single Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 4) {
                if (null == uploadMessage) {
                    return;
                }
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams
                        .parseResult(resultCode, data));
                // Clearing the callback lets the next chooser request be accepted.
                uploadMessage = null;
            }
        } else {
            if (requestCode == 3) {
                if (null == mUploadMessage) {
                    return;
                }
                // A cancelled pick or missing data gives a null Uri, which still releases the
                // page's waiting upload.
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;

            } else {
                // On older versions any request code other than 3 shows this failure toast.
                ToastHelper.showAppTextToast("选择图片失败");
            }
        }
    }

    /**
     * Connects the page's file inputs to the system chooser and hides the fragment's loading text
     * once progress arrives.
     */
    private class RichMediaPopupChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                String acceptType, String capture) {
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"),
                    3);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier pending callback is answered with null before the new one is stored, so
            // no upload is left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            // If createIntent returns null, nothing is launched but true is still returned with
            // the callback stored.
            if (intent != null) {
                try {
                    startActivityForResult(intent,
                            4);
                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing the callback tells WebView that no chooser
                    // was shown.
                    uploadMessage = null;
                    ToastHelper.showAppTextToast("Cannot Open File Chooser");
                    return false;
                }
            }
            return true;
        }

        /**
         * Returning false from the three JS dialog hooks leaves alert, confirm and prompt to
         * WebView's default handling.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return false;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return false;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The cast requires the view to be a NetDiskWebView; a null fragment skips the
            // loading-text update.
            BaseWebViewFragment fragment = ((NetDiskWebView) view).getWebViewFragment();
            if (null == fragment) {
                return;
            }
            // The loading text is hidden on the first progress callback and left alone after that.
            if (fragment.getTextLoading().getVisibility() != View.GONE) {
                fragment.getTextLoading().setVisibility(View.GONE);
            }
        }
    }
}
