/*
 * Shows a web page in a WebView fragment, started either through the static getStartIntent
 * helpers, which all funnel into the three-argument overload, or through an ARouter route whose
 * injected URL and tab are copied into the intent extras before super.onCreate. initFragment wires
 * the fragment with a web client, this file's chrome client, a download listener and a hybrid
 * action manager, and passes the intent extras as its arguments. When started for an operation
 * activity, the page URL is instead built from a URI stored in GlobalConfig after an account
 * check. File chooser callbacks parked by the chrome client are answered in onActivityResult, and
 * hybrid actions drive the title bar's right button.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.MissionCenterConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.operation.OperationActivityHelper;
import com.baidu.netdisk.operation.io.PopupResponse;
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogIntentSender;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.IPageConfig;
import com.baidu.netdisk.ui.webview.ITitleRightBtnChange;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.FileChooserAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionBase;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.ITitleBarAction;
import com.baidu.netdisk.ui.webview.hybrid.action.OpenPageAction;
import com.baidu.netdisk.ui.webview.hybrid.action.PageConfigAction;
import com.baidu.netdisk.ui.webview.hybrid.action.PrivilegePageAction;
import com.baidu.netdisk.ui.webview.hybrid.action.SystemDownPathAction;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.TextHelper;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;

@Route(path = "/netdisk/native/RichMediaActivity")
public class RichMediaActivity extends BaseWebViewActivity
        implements IPageConfig, ITitleRightBtnChange, ITitleBarAction {
    public static final String TAG = "RichMediaActivity";
    public static final String EXTRA_FROM_ENTRY = "extra_from_entry";
    public static final String EXTRA_IS_FROM_OPERATE_ACTIVITY = "extra_is_from_operate_activity";
    public static final String EXTRA_CLOSE_DOWNLOAD = "extra_close_download";
    public static final String EXTRA_DIALOG_INFO = "extra_request_code";
    /**
     * Request codes passed to startActivityForResult by RichMediaActivity$1: the first for the
     * legacy single-Uri chooser, the second for the API 21+ chooser; onActivityResult dispatches
     * on them and treats 1000 as a permission result.
     */
    public static final int FILECHOOSER_RESULTCODE = 3;
    public static final int REQUEST_SELECT_FILE = 4;

    public static final String ACTIVITY_ID = "activity_id";

    /**
     * The FROM_COUPON types make the four-argument getStartIntent append a from= query parameter
     * to the URL.
     */
    public static final int FROM_COUPON_NOTIFY_OVERDUE = 1;

    public static final int FROM_COUPON_DIALOG_OVERDUE = 2;

    public static final String OPERATE_ACTIVITY_PARAMS = "params";
    public static final String OPERATE_ACTIVITY_PARAMS_UK = "uk";
    public static final String OPERATE_ACTIVITY_PARAMS_NEED_LOGIN = "needLogin";

    /**
     * Pending chooser callbacks set by RichMediaActivity$1, the single-Uri legacy form and the
     * Uri[] form; each is set to null once answered so a later request can start.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Filled by ARouter injection in onCreate and then written into the intent extras under the
     * keys getStartIntent uses.
     */
    @Autowired(name = "url")
    public String mRouterUrl;

    @Autowired(name = "tab")
    public int mFinishTab;

    /**
     * Set by controlRightBtn with a time parameter appended, and loaded by onRightButtonClicked.
     */
    public String mRightBtnClickUrl; //右键点击跳转的url

    public IActionManager mActionManager;

    /**
     * Read from the intent in onCreate; when present, onDestroy hands it to
     * PriorityDialogIntentSender so the dialog is queued once this page is gone.
     */
    public PriorityDialogInfo mDialogInfo = null;

    public String mFrom;

    /**
     * Passed to BaseOnDownloadListener in initFragment.
     */
    public boolean mClose = false;

    /**
     * Results of checkUK: 0 when no login is required or the uk matches, 1 when the logged-in uk
     * differs, 2 when the params cannot be read as numbers.
     */
    public static final int UK_STATUS_SUCCESS = 0;
    public static final int UK_STATUS_FAILED = 1;
    public static final int UK_STATUS_PARAMS_ERR = 2;

    public static Intent getStartIntent(Context context, String url) {
        // The finish tab is derived from the URL itself via getFinishTab, with 0 as the default.
        return RichMediaActivity.getStartIntent(context, url, RichMediaActivity.getFinishTab(url, 0));
    }

    public static Intent getStartIntent(Context context, String url, int finishTab) {
        // 判断当前网络
        NetworkChecker nc = new NetworkChecker(context);
        // Returns null when offline or when the URL is empty, so every caller must handle a null
        // intent.
        if (!nc.isNetworkAvailable()) {
            ToastHelper.showAppResToast(R.string.network_exception_message);
            return null;
        }

        DebugLog.i(TAG, "getStartIntent url:" + url);

        // 判断链接是否合法
        if (TextUtils.isEmpty(url)) {
            DebugLog.e(TAG, "webview url is empty finishToTab:" + finishTab);
            return null;
        }

        // 拼装Intent参数
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        // Same extra keys that onCreate writes for router launches, so both ways of starting the
        // page carry the URL and tab alike.
        bundle.putInt("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", finishTab);

        DebugLog.i(TAG, "RichMediaActivity use url:" + url);
        Intent intent = new Intent(context, RichMediaActivity.class);
        // NEW_TASK lets a non-Activity context, such as an application context, start this
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getStartIntent(Context context, String url, int type, int finishTab) {
        String param = null;
        // Any other type leaves param null, so the URL passes through unchanged.
        switch (type) {
            case FROM_COUPON_NOTIFY_OVERDUE:
                param = "from=couponremindpush";
                break;
            case FROM_COUPON_DIALOG_OVERDUE:
                param = "from=couponremind";
                break;
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            url += (url.contains("?") ? "&" : "?") + param;
        }

        return getStartIntent(context, url, finishTab);
    }

    public static final Intent getStartIntent(Context context, String url, int finishTab , Uri data, long msgId) {
        // A null from the base overload is passed on, so no data or message id is set on a missing
        // intent.
        Intent ret = RichMediaActivity.getStartIntent(context, url, finishTab);
        if (ret == null) {
            return null;
        }
        ret.setData(data);
        ret.putExtra("extra_msg_id", msgId);
        return ret;
    }
    public static final Intent getStartIntent(Context context, String url, long uk) {
        // Uses the two-argument form, so the finish tab again comes from the URL.
        Intent ret = RichMediaActivity.getStartIntent(context, url);
        if (ret == null) {
            return null;
        }
        ret.putExtra("extra_uk", uk);
        return ret;
    }

    public static Intent getStartIntentFHomePage(Activity activity,PopupResponse response,int popupFrom){
        // Null when offline or when the popup has no content URL.
        Intent intent = RichMediaActivity.getStartIntent(activity, response.getPopupContentUrl(), 0);
        if (intent == null) {
            return null;
        }
        intent.putExtra("home_page_popup_come",popupFrom);
        intent.putExtra(ACTIVITY_ID,response.getActivityId());
        return intent;
    }

    public static void finishActivity() {
        Stack<FragmentActivity> activities = BaseActivity.getActivityStack();
        if (activities != null) {
            // Finishes each live instance in the base activity stack with RESULT_OK; instances
            // already being destroyed are skipped.
            for (FragmentActivity activity : activities) {
                if (activity != null && activity instanceof RichMediaActivity
                        && !((RichMediaActivity) activity).isDestroying()) {
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
            }
        }
    }

    public static Intent getStartOperateActivityIntent(Context context) {
        Intent intent = new Intent(context, RichMediaActivity.class);
        // No URL is set here: the operate flag makes initFragment build it from the stored URI,
        // with finish mode 2.
        intent.putExtra("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", 2);
        intent.putExtra(EXTRA_IS_FROM_OPERATE_ACTIVITY, true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the decoded router URL and tab are already in the intent
        // extras when the base activity starts.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(mRouterUrl)) {
            // 拼装Intent参数
            getIntent().putExtra("extra_url", Uri.decode(mRouterUrl));
            getIntent().putExtra("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", mFinishTab);
        }
        Intent intent = getIntent();
        if(intent != null) {
            // Only kept when the intent carries it; null otherwise, so onDestroy does nothing
            // extra.
            mDialogInfo = intent.getParcelableExtra(EXTRA_DIALOG_INFO);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDialogInfo != null){
            TextHelper.copyText("", this);
            new PriorityDialogIntentSender(this).insertPriorityDialog(mDialogInfo);
        }
    }

    /**
     * 新建WebView相关的Fragment
     */
    @Override
    public void initFragment() {
        // Read here, after the base activity is set up, from the same intent that onCreate may
        // have filled.
        boolean isFromOperate = getIntent().getBooleanExtra(EXTRA_IS_FROM_OPERATE_ACTIVITY, false);
        mFrom = getIntent().getStringExtra(EXTRA_FROM_ENTRY);
        mClose = getIntent().getBooleanExtra(EXTRA_CLOSE_DOWNLOAD, false);
        if (isFromOperate) {
            // On failure the page is left via finishToOtherPage and no fragment is added.
            if (!initOperateActivityData()) {
                finishToOtherPage();
                return;
            }
        }

        // Kept in a field so onRightButtonClicked can reach the page config action later; the same
        // manager is shared with the web client.
        mActionManager = getActionManager();
        DisabledOverrideWebClient mWebClient =
                new DisabledOverrideWebClient(this, this, mActionManager);
        mWebClient.setTitleRightBtnChange(this);

        mFragment = new WebViewBuilder()
                .setWebViewClient(mWebClient)
                .setWebChromeClient(new RichMediaActivity$1(this))
                .setDownloadListener(new BaseOnDownloadListener(this, mClose))
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(this.getApplicationContext())))
                .createFragment();

        // A failure is only logged, and the fragment is still added without arguments.
        try {
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, mFragment, "BaseWebViewFragment");
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of it not being restored.
        ft.commitAllowingStateLoss();
    }

    private boolean initOperateActivityData() {
        // A null URI or no network both clear the stored URI, so a failed launch is not retried
        // from stale data.
        Uri uri = getOperateActivityUri();
        if (!new NetworkChecker(this).isNetworkAvailable() || uri == null) {
            DebugLog.d(TAG, "network or uri is null, remove persist data");
            removePersistData();
            return false;
        }

        String type = uri.getQueryParameter("type");
        if (TextUtils.isEmpty(type)) {
            DebugLog.d(TAG, "type is null, remove persist data");
            removePersistData();
            return false;
        }

        // A match clears the stored URI and continues; a mismatch keeps it, shows the
        // switch-account dialog and still loads the page; bad params clear it and abort.
        int ukStatus = checkUK(uri);
        switch(ukStatus) {
            case RichMediaActivity.UK_STATUS_SUCCESS:
                removePersistData();
                break;
            case RichMediaActivity.UK_STATUS_FAILED:
                warnAccountNotMatch();
                break;
            default:
                DebugLog.d(TAG, "params err");
                removePersistData();
                return false;
        }

        // Overwrites extra_url in the intent, which initFragment then passes to the fragment as
        // arguments.
        String url = getActivityURL(uri, type);
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        getIntent().putExtras(bundle);
        return true;
    }

    @Override
    public void controlRightBtn(int type, int isRed, String title, String rightBtnClickUrl) {
        if (mTitleBar == null) {
            return;
        }

        // Type 1 shows the button with its label and red tag; any other type hides both.
        if (type == 1) {
            mTitleBar.setRightLabel(title);
            mTitleBar.setRightButtonTagVisible(isRed == 1);
            mTitleBar.setRightLayoutVisible(true);
            if (!TextUtils.isEmpty(rightBtnClickUrl)) {
                String item = "time=" + System.currentTimeMillis();
                rightBtnClickUrl += (rightBtnClickUrl.contains("?") ? ("&" + item) : ("?" + item));
            }
            mRightBtnClickUrl = rightBtnClickUrl;
        }else{
            mTitleBar.setRightLayoutVisible(false);
            mTitleBar.setRightButtonTagVisible(false);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // In finish mode 4 only the close statistic is logged and no URL is loaded; the base
        // handler still runs afterwards in both cases.
        if (mFinishToOtherPage == 4) {
            closeKeyStatistics();
        } else if (!TextUtils.isEmpty(mRightBtnClickUrl)) {
            mFragment.updateView(mRightBtnClickUrl);
        }
        if(mActionManager != null){
            // Lets the page config action report the right-title click back to the page, when such
            // an action is registered.
            HybridActionBase action = mActionManager.getAction("WPJS_page_config");
            if(action instanceof PageConfigAction) {
                ((PageConfigAction) action).reportRightTitle();
            }
        }
        super.onRightButtonClicked(view);
    }

    private void closeKeyStatistics() {
        if (!TextUtils.isEmpty(mFrom)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("webview_close_all_click", mFrom);
        }
    }

    @Override
    public void backKeyStatistics() {
        super.backKeyStatistics();
        if (mFinishToOtherPage == 4 && !TextUtils.isEmpty(mFrom)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("webview_back_last_page_click", mFrom);
        }
    }

    @Override
    public void changeTitleRightBtn(boolean isShow) {
        if (mTitleBar != null) {
            DebugLog.d(TAG, "changeTitleRightBtn:"+isShow);
            mTitleBar.setRightLayoutVisible(isShow);
            mTitleBar.setRightButtonTagVisible(isShow);
        }
    }

    @Override
    public IActionManager getActionManager() {
        // A new manager is built on each call, with one action per hybrid capability, each holding
        // this activity; FileChooserAction and PageConfigAction also receive it as their second
        // argument.
        return new HybridActionManager.Builder().setTitle(new FileChooserAction(this, this))
                                                .setPageForward(new HybridActionForward(this))
                                                .setShare(new HybridShareAction(this))
                                                .setDeviceClient(new ActionRegistrar(this))
                                                .setClipboard(new HybridActionClipboard(this))
                                                .setSystemBuy(new HybridPayProductAction(this, this))
                                                .setPageClose(new CloseAction(this))
                                                .setSystemDownpath(new SystemDownPathAction(this))
                                                .setEnvPermission(new HybridActionPermission(this))
                                                .setThirdApp(new HybridThirdAppAction(this))
                                                .setAbilityTask(new HybridActionAbilityTask(this))
                                                .setHelpCenter(new CustomerServiceHybridAction(this))
                                                .setSinglePrivilegePage(new PrivilegePageAction(this))
                                                .setPageConfig(new PageConfigAction(this,this))
                                                .setSystemSdk(new OpenPageAction(this))
                                                .build();
    }

    private Uri getOperateActivityUri() {
        String url = GlobalConfig.getInstance().getString("KEY_OPERATE_ACTIVITY_URI");
        DebugLog.d(TAG, "source url:" + url);
        // An empty stored value gives null, which makes initOperateActivityData fail.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /**
     * Login is enforced only when needLogin parses to 1; then uk must be positive and equal to the
     * saved uk. Example: {"needLogin":"1","uk":"42"} with saved uk 42 gives 0, with saved uk 7
     * gives 1; a missing or non-numeric needLogin throws NumberFormatException and gives 2; absent
     * or empty params give 0.
     */
    private int checkUK(Uri uri) {
        String paramsJson = uri.getQueryParameter(OPERATE_ACTIVITY_PARAMS);
        Map<String, String> params = getJsonMap(paramsJson);

        if (params != null && !params.isEmpty()) {
            String longUK = params.get(OPERATE_ACTIVITY_PARAMS_UK);
            String needLoginFlag = params.get(OPERATE_ACTIVITY_PARAMS_NEED_LOGIN);

            try {
                int flag = Integer.valueOf(needLoginFlag);
                if (flag == 1) {
                    long uk = Long.valueOf(longUK);
                    long savedUK = AccountUtils.getInstance().getUk();
                    return (uk > 0 && uk == savedUK) ? RichMediaActivity.UK_STATUS_SUCCESS : RichMediaActivity.UK_STATUS_FAILED;
                }
            } catch (NumberFormatException e) {
                DebugLog.d(TAG, "number format：" + e.getMessage());
                return RichMediaActivity.UK_STATUS_PARAMS_ERR;
            }
        }

        return UK_STATUS_SUCCESS;
    }

    /**
     * Removes the stored operation URI and commits at once, so later launches find no URI.
     */
    final void removePersistData() {
        GlobalConfig.getInstance().remove("KEY_OPERATE_ACTIVITY_URI");
        GlobalConfig.getInstance().commit();
    }

    private String getActivityURL(Uri uri, String type) {
        String url = null;
        MissionCenterConfig config = new MissionCenterConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.MISSION_CENTER));
        // Known types map to fixed or passed URLs; any other type is appended to the configured
        // prefix, e.g. type "abc" gives activityUrlPrefix + "abc".
        switch (type) {
            case "WheelLottery": //大转盘类型
                url = config.url;
                break;
            case "cashier": //收银台类型
                url = ServerUrl.getVipBuyUrlByConfig();
                break;
            case "invitation": //邀请活动
                url = uri.getQueryParameter("url");
                break;
            case "typePartner": //联名产品类型
                url = uri.getQueryParameter("url");
                try {
                    if(!TextUtils.isEmpty(url)) {
                        // The url parameter is Base64-decoded, then URL-decoded as UTF-8; if
                        // either step throws, the raw value is kept and the analytics call is
                        // skipped.
                        String decodedUrl = URLDecoder.decode(new String(Base64Codec.decode(String.valueOf(url))), "UTF8");
                        if(!TextUtils.isEmpty(decodedUrl)) {
                            url = decodedUrl;
                            DebugLog.d(TAG,"TYPE_PARTNER url = " + url);
                            OperationActivityHelper.updateAnalytics(this, "client_active_by_operation_h5_show", uri.getQueryParameter("from"));
                        }
                    }

                } catch (Exception e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
                break;
            default:
                url = config.activityUrlPrefix + type;
                break;
        }
        DebugLog.d(TAG, "simple url:" + url);
        // Appends the params JSON as query parameters to whichever URL was chosen.
        url = addParams(uri, url);
        DebugLog.d(TAG, "final url:" + url);
        return url;
    }

    private String addParams(Uri uri, String url) {
        String jsonParams = uri.getQueryParameter(OPERATE_ACTIVITY_PARAMS);
        DebugLog.d(TAG, "jsonParams:" + jsonParams);
        String params = parseParams(jsonParams);
        DebugLog.d(TAG, "params:" + params);
        if (!TextUtils.isEmpty(params)) {
            url = url + (url.contains("?") ? ("&" + params) : ("?" + params));
        }
        return url;
    }

    /**
     * Example: {"a":"1","b":"2"} gives "a=1&b=2", in the order Gson's map yields the entries, with
     * keys and values not URL-encoded; empty or unparsable JSON gives null.
     */
    private String parseParams(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            return null;
        }

        String ret = null;
        Map<String, String> params = getJsonMap(paramsJson);
        if (params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (builder.length() != 0) {
                    builder.append("&");
                }
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
            }
            ret = builder.toString();
        }
        return ret;
    }

    /**
     * Returns null for a null string or for malformed JSON, which is only logged, so callers must
     * check for null.
     */
    private Map<String, String> getJsonMap(String json) {
        Map<String, String> ret = null;
        try {
            Gson gson = new Gson();
            ret = gson.fromJson(json, new RichMediaActivity$2(this).getType());
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "json e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "json io:" + e.getMessage());
        }
        return ret;
    }

    /**
     * Shows the account-mismatch dialog with the display name highlighted in blue; confirm runs
     * RichMediaActivity$4 (logout), cancel runs RichMediaActivity$3 (clear URI and leave), and the
     * back key can dismiss it.
     */
    private void warnAccountNotMatch() {
        NewVersionDialog.Builder builder = new NewVersionDialog.Builder(this);
        String username = getDisplayName();
        SpannableStringBuilder contentString = TextHelper.highlightKeywords(getString(R.string.account_no_match, username), getResources().getColor(R.color.blue), username);
        builder.setTitleRes(R.string.authenticator_change_account_button)
               .setContentSpannable(contentString)
               .setConfirmTextRes(R.string.switch_account)
               .setCancelTextRes(R.string.use_current_account)
               .setConfirmClickListener(new RichMediaActivity$4(this))
               .setCancelOnBackKey(true)
               .setCancelClickListener(new RichMediaActivity$3(this)).show();
    }

    /**
     * Falls back from nickname to user name (third-party accounts only), then to the uk as text,
     * then to the not-logged-in string; names wider than 14 display units are cut to 12 plus
     * "...".
     */
    private String getDisplayName() {
        String username = AccountUtils.getInstance().getNickName();
        String email = AccountUtils.getInstance().getUserName();
        if (AccountUtils.getInstance().isThirdAccount() && TextUtils.isEmpty(username)) {
            username = email;
        }

        if (TextUtils.isEmpty(username)) {
            username = String.valueOf(AccountUtils.getInstance().getUk());
        }

        if (TextUtils.isEmpty(username)) {
            username = getString(R.string.settings_summary_not_login);
        }

        int length = TextHelper.getDisplayWidth(username);
        if (length > 14) {
            username = TextHelper.truncateToWidth(username, 12) + "...";
        }
        return username;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // On API 21 and above every code except 1000 takes this branch, and only
        // REQUEST_SELECT_FILE with a pending callback is answered; other codes return silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && requestCode != 1000) {
            if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) {
                return;
            }
            // parseResult turns the result code and intent into a Uri array, or null when
            // cancelled, and the callback is cleared so a new chooser can open.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }else{
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (mUploadMessage == null) {
                    return;
                }
                Uri result = null;
                // A cancelled or empty result still answers the callback with null, so the page is
                // not left waiting.
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                // Callback to pass back the result
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }else if(requestCode == 1000){
                // 未获得全部权限时关闭页面，否则刷新
                if(resultCode == RESULT_OK && intent != null &&
                        !intent.getBooleanExtra("key_all_permission_granted", false)) {
                    finish();
                }else {
                    mFragment.refresh();
                }
            }else {
                // On older APIs any other request code shows a "failed to select image" toast.
                ToastHelper.showAppTextToast("选择图片失败");
            }
        }
    }

    @Override
    public void setRightButtonColor(@NotNull String color) {
        // Empty colors and texts are ignored, keeping the current look.
        if(mTitleBar != null && !TextUtils.isEmpty(color)){
            DebugLog.d(TAG,"setRightButtonColor");
            mTitleBar.setRightTextColor(color);
        }
    }

    @Override
    public void setRightButtonText(@NotNull String text) {
        if(mTitleBar != null && !TextUtils.isEmpty(text)) {
            mTitleBar.setRightLabel(text);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent first, so initOperateActivityData and the base class read the new intent's
        // extras; the operate path then fails or continues as in initFragment.
        setIntent(intent);
        boolean isFromOperate = getIntent().getBooleanExtra(EXTRA_IS_FROM_OPERATE_ACTIVITY, false);
        if (isFromOperate) {
            if (!initOperateActivityData()) {
                finishToOtherPage();
                return;
            }
        }
        super.onNewIntent(getIntent());
    }
}
