/*
 * Hosts a web page inside a fragment and gives the page native services: title handling, back
 * navigation, sharing, app lookups, VIP purchase and pre-fetched page data. Creation reads intent
 * extras, builds the fragment, logs a show event and starts pre-pulling any configured data for
 * the page URL. A purchase takes two steps through result receivers. GetOrderInfoResultReceiver
 * answers the order-info request and starts payment, and BuyVipResultReceiver answers the payment;
 * both use the wait dialog, mActionResult and the VIP counters held on the activity. Pre-loaded
 * data and interface-proxy replies go through three maps keyed by id, so page requests and network
 * replies can arrive in either order.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.ConfigPrePullWebData;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.businessplatform.viporder.io.model.Order;
import com.baidu.netdisk.businessplatform.viporder.service.VipOrderServiceLauncher;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.advertise.storage.db.AdvertiseDbHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.PayCaller;
import com.baidu.netdisk.main.caller.PayResultKeysCaller;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.prepullwebdata.IPreLoadWebData;
import com.baidu.netdisk.prepullwebdata.PreLoadItem;
import com.baidu.netdisk.prepullwebdata.PreLoadList;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.StatisticsAlarmManager;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.vip.PayResultPageActivity;
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionInterfaceProxy;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPreLoadAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridCommonAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridInterfaceProxyAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridPreLoadAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IInterfaceProxyResult;
import com.baidu.netdisk.ui.webview.hybrid.action.IPreLoadResult;
import com.baidu.netdisk.ui.webview.hybrid.action.IWebViewListener;
import com.baidu.netdisk.ui.webview.hybrid.action.OpenPageAction;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ExternalDownloadHelper;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WEB页的基类界面
 *
 */
public abstract class BaseWebViewActivity extends BaseActivity implements IBaseView, IPreLoadWebDataView,
        ITitleChangeCallBack, IHybridCommonAction, IHybridInterfaceProxyAction, IHybridPreLoadAction,
        IWebViewListener, ICommonTitleBarClickListener {
    public static final String TAG = "BaseWebViewActivity";
    public static final String EXTRA_PAGE_TITLE = "extra_page_title";
    /**
     * Extra read with getInt in onCreate; it chooses where back leads. FINISH_TO_SHARE,
     * FINISH_TO_MAIN and FINISH_TO_ABOUT_ME run their tab handler before finishing, FINISH_TO_BACK
     * first walks the web history and adds a close button, and an absent key reads as 0,
     * FINISH_DEFAULT.
     */
    public static final String FINISH_TO_OTHER_PAGE = "com.baidu.netdisk.ui.webview."
            + "BaseWebViewActivity.FINISH_TO_OTHER_PAGE";
    public static final String EXTRA_ACTIVITY_TYPE = "extra_activity_type";
    public static final String EXTRA_MSG_ID = "extra_msg_id";
    public static final String EXTRA_UK = "extra_uk";
    public static final int FINISH_DEFAULT = 0;
    public static final int FINISH_TO_SHARE = 1;
    public static final int FINISH_TO_MAIN = 2;
    public static final int FINISH_TO_ABOUT_ME = 3;
    public static final int FINISH_TO_BACK = 4;

    /**
     * Values of EXTRA_ACTIVITY_TYPE; wapShowStatics picks a log event by them, and
     * backKeyStatistics acts only on ACTIVITY_TYPE_VIP.
     */
    public static final int ACTIVITY_TYPE_BASE = 0;
    public static final int ACTIVITY_TYPE_VIP = 1;
    public static final int ACTIVITY_TYPE_FLASH_ADVERTISE = 2;
    public static final int ACTIVITY_TYPE_CLOUD_DISCOVERY_BANNER = 3;
    public static final int ACTIVITY_TYPE_DSP_DISCOVERY_BANNER = 4;
    public static final int ACTIVITY_TYPE_LIST_ICON = 5;
    public static final int ACTIVITY_TYPE_VIDEO_ICON = 6;
    public static final int ACTIVITY_TYPE_IMAGE_ICON = 7;
    public static final int ACTIVITY_TYPE_VIDEO_PAUSE = 8;
    /**
     * Equal to ACTIVITY_TYPE_VIDEO_PAUSE, so either type lands in the same case of wapShowStatics.
     */
    public static final int ACTIVITY_TYPE_NOTIFY_COUPON_OVERDUE = 8;
    public static final int ACTIVITY_TYPE_NOTIFY_COUPON_DETAIL = 9;
    public static final int ACTIVITY_TYPE_CONVERSATION_COUPON_DETAIL = 10;
    public static final int ACTIVITY_TYPE_CLOUD_HOME_BANNER = 11;

    /**
     * Expected to be set by the subclass in initFragment; goBack, refresh, getWebView,
     * getOriginalUrl and updateView are all called on it with no null check.
     */
    public BaseWebViewFragment mFragment;
    public int mFinishToOtherPage = FINISH_DEFAULT;
    public int mActivityType = ACTIVITY_TYPE_BASE;
    // 购买VIP的时间长度,1个月,3个月等
    public int mVipMonthCount;
    // 购买VIP的类型 0 购买vip 1 续费vip
    public String mBuyVipType = "0";
    /**
     * Compared with the int stored under com.baidu.netdisk.ERROR in a failed order-info reply;
     * each of these three values gets its own toast and a page refresh in showErrorTip.
     */
    public static final int ORDER_INFO_FOR_COUPON_INVALID = 39517;
    public static final int ORDER_INFO_FOR_COUPON_OVERDUE = 39518;
    public static final int ORDER_INFO_FOR_COUPON_ALREADY_USE = 39519;

    /**
     * One loading dialog shared by both purchase steps: shown when an order is requested or a
     * payment is committing, and dismissed and nulled by whichever receiver replies next.
     */
    public Dialog mWaitResultDialog;
    //是否购买成功的标志
    public boolean isBuyVipSuccess = false;
    /**
     * matcherTitle needs the whole title to match: any run of the first class ending in one
     * character of the second class, which lacks ?, !, :, comma, period and semicolon. So
     * "m/vip?id=3" matches, "VIP!" does not, and any Chinese character fails.
     */
    public static final String REGEX = "[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
    /**
     * Taken in onCreate before any purchase; on success it decides whether the activation or the
     * renewal events are logged.
     */
    public boolean mIsVip;

    public PreLoadWebDataPresenter mPreLoadWebDataPresenter;
    public String mUrl;
    /**
     * Items of the first pre-pull config entry whose url is a substring of mUrl; stays null when
     * no entry matched.
     */
    public ArrayList<PreLoadItem> mPreLoadInterfaceList;

    /**
     * Data delivered by fetchWebDataFinish, kept per preload id so later getData calls are
     * answered at once.
     */
    public HashMap<String, String> mPreLoadResultMap = new HashMap<String, String>();
    /**
     * getData callbacks that arrived before their data; fetchWebDataFinish fires each one once and
     * then drops it.
     */
    public HashMap<String, IPreLoadResult> mPreLoadActionMap = new HashMap<String, IPreLoadResult>();
    /**
     * fetchInterfaceProxy callbacks keyed by proxy id; registering an id again replaces the
     * earlier callback.
     */
    public HashMap<String, IInterfaceProxyResult> mInterfaceProxyActionMap = new HashMap<String,
            IInterfaceProxyResult>();
    /**
     * Cleared only when preLoadWebData starts at least one pre-pull; while true, getData reports
     * an error for every id.
     */
    public boolean isNoPreLoad = true;
    /**
     * Set by buyProduct. The receivers write code 2 when order info fails or payment fails without
     * the paid flag, 1 when an Order comes back with payStatus 1, and 3 when the paid flag was set
     * but no confirmed order followed. If isSuccessful() is then true, the result page is skipped.
     */
    public IActionResult mActionResult;

    public boolean mIsSupportDark = false;

    public String mTaskId = "";

    /**
     * Both receivers are built in field initialisers, so each Handler binds to the thread that
     * constructs the activity, and replies are posted there.
     */
    public ResultReceiver mGetOrderInfoResultReceiver = new GetOrderInfoResultReceiver(this, new Handler());

    public ResultReceiver mBuyVipResultReceiver = new BuyVipResultReceiver(this, new Handler());

    /**
     * First purchase step. It dismisses the wait dialog. On code 1 with a bundle, it passes the
     * purchase info and pay channel to PayCaller.doPolymerPay with mBuyVipResultReceiver as the
     * next receiver. Any other code shows the error tip and reports 2 to mActionResult. A code 1
     * with a null bundle only closes the dialog.
     */
    private static class GetOrderInfoResultReceiver extends WeakRefResultReceiver<BaseWebViewActivity> {

        public GetOrderInfoResultReceiver(BaseWebViewActivity reference, Handler handler) {
            super(reference, handler);
        }

        @Override
        public void onResult(@NonNull BaseWebViewActivity reference, int resultCode, Bundle resultData) {
            Activity activity = reference;
            if (activity != null) {
                if (reference.mWaitResultDialog != null) {
                    reference.mWaitResultDialog.dismiss();
                    reference.mWaitResultDialog = null;
                }
                if (resultCode == 1) {
                    if (resultData != null) {
                        String purchaseInfo = resultData.getString("com.baidu.netdisk.RESULT");
                        int payChannel = resultData.getInt("com.baidu.netdisk.extra.PAY_CHANNEL");
                        DebugLog.debug(TAG, "purchaseInfo:" + purchaseInfo);
                        // 取到purchaseinfo，调起支付
                        UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                        // The reply for this payment arrives in BuyVipResultReceiver.onResult on
                        // the same activity.
                        PayCaller.doPolymerPay(reference, reference.mBuyVipResultReceiver, purchaseInfo, true,
                                payChannel);
                    }
                } else {
                    DebugLog.debug(TAG, "resultCode,resultData:" + resultCode + "," + resultData);
                    // 获取OrderInfo失败
                    UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                    reference.showErrorTip(resultData);
                    if (reference.mActionResult != null) {
                        reference.mActionResult.setResultCode(2);
                    }
                }
            }
        }
    }


    /**
     * Second purchase step. Code 3 comes first as an interim reply: it shows a committing dialog
     * and records isPaySuccess. Code 1 then counts as success only if the bundle holds an Order
     * with payStatus 1. Any other code-1 reply, and any code 2, is a failure, split by
     * isPaySuccess.
     */
    private static class BuyVipResultReceiver extends WeakRefResultReceiver<BaseWebViewActivity> {
        /**
         * Kept on the receiver, and there is one receiver per activity, so a flag set by an
         * earlier code-3 reply carries into every later reply.
         */
        public boolean isPaySuccess = false;

        public BuyVipResultReceiver(BaseWebViewActivity ref, Handler handler) {
            super(ref, handler);
        }

        @Override
        public void onResult(@NonNull BaseWebViewActivity reference, int resultCode, Bundle resultData) {
            Activity activity = reference;
            if (activity != null) {
                // A subclass returning true from onInterceptPayResult gets every code, code 3
                // included, and none of the logging, dialogs, pages or finish below run.
                if (reference.onInterceptPayResult()) {
                    reference.dispatchPayResult(resultCode, resultData);
                    return;
                }

                if (resultCode == 1) { // 支付成功
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_buy_vip_success",
                            String.valueOf(reference.mVipMonthCount));
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "buy_vip_success", String.valueOf(reference.mVipMonthCount),
                            reference.mBuyVipType);
                    UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                    if (reference.mWaitResultDialog != null && !activity.isFinishing()) {
                        reference.mWaitResultDialog.dismiss();
                        reference.mWaitResultDialog = null;
                    }

                    Order mPayOrderInfo = null;
                    // 拿到支付的order info
                    if (resultData != null) {
                        // The order is read only on code 1; in the code-2 branch the result page
                        // gets null instead.
                        mPayOrderInfo = resultData.getParcelable("com.baidu.netdisk.RESULT");
                    }

                    // Example: code 1 carrying an Order with payStatus 0 goes to the else branch
                    // below, even though the payment reply itself reported code 1.
                    if (mPayOrderInfo != null && mPayOrderInfo.payStatus == 1) {
                        reference.setBuyVipSuccess(true);
                        // 立即同步用户权限更新
                        VipStatusCaller.syncStatus();
                        // Uses the extra_advertise_id from the launching intent, so any recharge
                        // ads for that id are deleted once payment succeeds.
                        Bundle bundle = reference.getIntent().getExtras();
                        if (bundle != null) {
                            String advertiseId = bundle.getString("extra_advertise_id");
                            AdvertiseDbHelper dbHelper = new AdvertiseDbHelper();
                            dbHelper.deleteRechargeAds(advertiseId);
                        }
                        if (!reference.mIsVip) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                    "activate_vip_success", reference.mBuyVipType);
                            UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "",
                                    null);
                        }else {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                    "vip_renew_success");
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                    "renew_vip_success", reference.mBuyVipType);
                            UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "",
                                    null);
                        }
                        // RESULT_OK is set before the possible early return, so the caller sees
                        // success even when mActionResult takes over the page.
                        reference.setResult(Activity.RESULT_OK);
                        // 激活VIP成功、续费成功，显示新的支付结果页面
                        if (reference.mActionResult != null) {
                            // Code 1 here; if the callback reports it handled the result, the
                            // activity returns without opening the result page and without
                            // finishing.
                            reference.mActionResult.setResultCode(1);
                            if (reference.mActionResult.isSuccessful()) {
                                return;
                            }
                        }
                        PayResultPageActivity.startActivity(activity, 0,
                                mPayOrderInfo, null);
                    } else {
                        // 激活VIP失败、续费失败，显示新的支付结果页面
                        int pageType = 1;
                        if (reference.mActionResult != null) {
                            int result;
                            // Trace: code 3 with the paid flag true, then code 1 whose order has
                            // payStatus 0, gives result 3, page type 2 and logs "0". With no
                            // mActionResult, pageType stays 1 whatever isPaySuccess holds.
                            if (isPaySuccess) {
                                result = 3;
                                pageType = 2;
                                DebugLog.debug(TAG, "支付成功，查询订单失败");
                                int payStatus = -1;
                                if (mPayOrderInfo != null) {
                                    payStatus = mPayOrderInfo.payStatus;
                                }
                                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                        "pay_success_order_fail", String.valueOf(payStatus));
                                UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                            } else {
                                result = 2;
                                pageType = 1;
                            }
                            reference.mActionResult.setResultCode(result);
                            // 如果外面处理了回调，就不用再显示页面了
                            if (reference.mActionResult.isSuccessful()) {
                                return;
                            }
                        }
                        PayResultPageActivity.startActivity(activity, pageType, mPayOrderInfo,
                                null);
                    }
                    // Reached by every code-1 path that did not return early, success or failure
                    // alike.
                    reference.finish();
                } else if (resultCode == 2) { // 支付失败
                    // Payment failure: the counters are logged, the dialog is closed, and the same
                    // isPaySuccess split as above picks result 3 with page 2 or result 2 with page
                    // 1.
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_buy_vip_failed",
                            String.valueOf(reference.mVipMonthCount));
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "buy_vip_failed", String.valueOf(reference.mVipMonthCount),
                            reference.mBuyVipType);
                    UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                    if (reference.mWaitResultDialog != null) {
                        reference.mWaitResultDialog.dismiss();
                        reference.mWaitResultDialog = null;
                    }
                    int pageType = 1;
                    if (reference.mActionResult != null) {
                        int result;
                        if (isPaySuccess) {
                            result = 3;
                            pageType = 2;
                            DebugLog.debug(TAG, "查询订单失败");
                            NetdiskStatisticsLogForMutilFields.getInstance()
                                    .logEvent("pay_success_order_fail", "-1");
                            UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);

                        } else {
                            result = 2;
                            pageType = 1;
                        }
                        reference.mActionResult.setResultCode(result);
                        // 如果外面处理了回调，就不用再显示页面了
                        if (reference.mActionResult.isSuccessful()) {
                            return;
                        }
                    }
                    DebugLog.debug(TAG, "显示新的支付结果页3");
                    PayResultPageActivity.startActivity(activity, pageType, null, null);
                    reference.finish();
                } else if (resultCode == 3) {
                    // Code 3 leaves the activity open; this dialog waits for the following code 1
                    // or 2 to dismiss it.
                    reference.mWaitResultDialog = LoadingDialog.show(activity, R.string.vip_committing_order);
                    if (!resultData.isEmpty()) {
                        this.isPaySuccess = resultData.getBoolean(PayResultKeysCaller.getPayResultSuccessKey(), false);
                    }
                    UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                }

            }

        }
    }

    /**
     * Runs in onCreate after handleIntent and before the pre-load presenter exists; it must assign
     * mFragment.
     */
    public abstract void initFragment();

    /**
     * Hook: returning true sends every payment reply to dispatchPayResult instead of the default
     * handling.
     */
    public boolean onInterceptPayResult() {
        return false;
    }

    /**
     * Gets the raw result code and bundle when onInterceptPayResult returns true; does nothing by
     * default.
     */
    public void dispatchPayResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first, because window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 获取页面显示的Tab
        Bundle intentBundle = getIntent().getExtras();
        // Read before super.onCreate so the fields are already set while the superclass is
        // created; getInt gives 0 for a missing key.
        if (intentBundle != null) {
            try {
                mFinishToOtherPage = intentBundle.getInt(FINISH_TO_OTHER_PAGE);
                mActivityType = intentBundle.getInt(EXTRA_ACTIVITY_TYPE);
                DebugLog.debug(TAG, "mActivityType: " + mActivityType);
            } catch (Exception e) {
                DebugLog.warn(TAG, "onCreate", e);
            }
        }
        super.onCreate(savedInstanceState);
        // Snapshot of the VIP state before any purchase made on this page.
        mIsVip = AccountPrivilegeManager.isAnyVip();
        handleIntent(getIntent());

        initFragment();

        // Depends on mActivityType read above; it logs at most one show event per creation.
        wapShowStatics();

        // Built after initFragment and before preLoadWebData, which calls prePullWebData on it.
        mPreLoadWebDataPresenter = new PreLoadWebDataPresenter(this,
                (IPreLoadWebData)getService("web_data_pre_pull_service"));

        preLoadWebData();
    }

    /**
     * Only runs when mUrl, set in initParams, is non-empty and the server config lists entries.
     * Example: mUrl contains an entry's url, so each of that entry's items is pre-pulled under its
     * preloadId, and the results come back through fetchWebDataFinish.
     */
    private void preLoadWebData() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        String json = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.PRE_LOAD_WEB_DATA);
        ConfigPrePullWebData mConfigPrePullWebData = new ConfigPrePullWebData(json);
        if (mConfigPrePullWebData.urlList == null || mConfigPrePullWebData.urlList.isEmpty()) {
            return;
        }

        for (PreLoadList preLoadList : mConfigPrePullWebData.urlList) {
            // First match wins; an entry with an empty url matches any mUrl, since contains("") is
            // true.
            if (mUrl.contains(preLoadList.url)) {
                mPreLoadInterfaceList = preLoadList.preloadList;
                break;
            }
        }

        // Only a match with at least one item clears isNoPreLoad; otherwise getData fails every
        // request.
        if (mPreLoadInterfaceList != null && !mPreLoadInterfaceList.isEmpty()) {
            isNoPreLoad = false;
            for (PreLoadItem preLoadItem : mPreLoadInterfaceList) {
                mPreLoadWebDataPresenter.prePullWebData(preLoadItem.url, preLoadItem.preloadId, false);
            }
        }
    }

    /**
     * Builds a new manager on each call, wiring the purchase, forward, pre-load, interface-proxy,
     * help-centre and SDK actions to this activity.
     */
    public IActionManager getActionManager() {
        return new HybridActionManager.Builder().setSystemBuy(new HybridPayProductAction(this, this)).setPageForward(
                new HybridActionForward(this)).setPreloadInfo(new HybridPreLoadAction(this, this)).setInterfacePreloadInfo(
                new HybridActionInterfaceProxy(this, this)).setHelpCenter(new CustomerServiceHybridAction(this)).setSystemSdk(
                new OpenPageAction(this)).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_bag_activity;
    }

    @Override
    public void initView() {
        // The close button is added only for FINISH_TO_BACK, the same case in which
        // onRightButtonClicked finishes.
        mTitleBar = createTitleBar();
        mTitleBar.setMiddleTitle(getPageTitle());
        mTitleBar.setTopTitleBarClickListener(this);
        if (mFinishToOtherPage == FINISH_TO_BACK) {
            mTitleBar.setRightButtonImage(R.drawable.common_titlebar_btn_close);
        }
    }

    public CommonTitleBar createTitleBar() {
        return new CommonTitleBar(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        if (getIntent().getExtras() != null) {
            // mUrl comes only from the launching intent; onNewIntent loads new URLs in the
            // fragment without changing it.
            mUrl = getIntent().getExtras().getString("extra_url");
        }
    }

    /**
     * Falls back to the default title string when the extra is missing or empty.
     */
    public String getPageTitle() {
        Intent intent = getIntent();
        String pageTitle = getString(R.string.web_view_default_title);
        if (intent != null) {
            try {
                String title = intent.getStringExtra(EXTRA_PAGE_TITLE);
                if (!TextUtils.isEmpty(title)) {
                    pageTitle = title;
                }
            } catch (Exception e) {
                DebugLog.error(TAG, e.getMessage(), e);
            }
        }
        DebugLog.info(TAG, "页面标题：" + pageTitle);
        return pageTitle;
    }

    @Override
    public void onRightButtonClicked(View view) {
        if (mFinishToOtherPage == FINISH_TO_BACK) {
            finish();
        }
    }

    /**
     * The title-bar back walks the web history only for FINISH_TO_BACK; every other mode leaves at
     * once. The hardware back in onKeyDown always tries the history first.
     */
    @Override
    public void onBackButtonClicked() {
        backKeyStatistics();
        if (mFinishToOtherPage == FINISH_TO_BACK) {
            goBackPage();
        } else {
            finishToOtherPage();
        }
    }

    /**
     * Example: FINISH_TO_MAIN opens MainActivity on tab 0 and FINISH_TO_ABOUT_ME on tab 4;
     * FINISH_DEFAULT and FINISH_TO_BACK just finish. finish runs in every case.
     */
    public void finishToOtherPage() {
        if (mFinishToOtherPage == FINISH_TO_SHARE) {
            startShareTab();
        } else if (mFinishToOtherPage == FINISH_TO_MAIN) {
            startMainTab();
        } else if (mFinishToOtherPage == FINISH_TO_ABOUT_ME) {
            startAboutMeTab();
        }
        finish();
    }

    public void goBackPage() {
        // The fragment's goBack is treated as returning false when it has no history to step back
        // through, which then leaves the page.
        if (!mFragment.goBack()) {
            finishToOtherPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Swallows back while PayResultPageActivity is on top, so this page is neither
            // navigated nor finished underneath it.
            if (BaseActivity.getTopAvailableActivity() instanceof PayResultPageActivity) {
                return true;
            }
            // Always consumes the back key; it never reaches the superclass.
            backKeyStatistics();
            if (!mFragment.goBack()) {
                finishToOtherPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    @UiThread
    public void onWebViewRichMediaShareCallBack(final String url, String title, String content, String imageLink,
                                                String extraData, String shareTargets) {
        // With no targets, neither a share dialog nor a log event is produced.
        if (TextUtils.isEmpty(shareTargets)) {
            return;
        }

        final MsgRichTextBean bean = new MsgRichTextBean(title, content, url, imageLink, extraData);
        ShareControllerFactory.createGiftPackLinkShareController(this, getShareOption(bean, shareTargets))
                .showShareDialog();

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // Logs only the path of the shared URL, not its host or query.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("richmedia_share_hongbao", path);
        }
    }

    /**
     * Example: "to_weixin,to_copy_link" adds addWeixin and addSecretLink. Tokens must match
     * exactly, so " to_weixin" with a space, or an unknown token, is ignored.
     */
    private ShareOption getShareOption(MsgRichTextBean bean, String shareTargets) {
        ShareOption.Builder builder = new ShareOption.Builder(this);
        String[] targets = shareTargets.split(",");
        for (String target : targets) {
            if ("to_baidu_friend".equals(target)) {
                builder.addShareToFriends();
            } else if ("to_weixin".equals(target)) {
                builder.addWeixin();
            } else if ("to_weixin_quan".equals(target)) {
                builder.addWeixinQuan();
            } else if ("to_copy_link".equals(target)) {
                builder.addSecretLink();
            } else if ("to_other_app".equals(target)) {
                builder.addOther();
            }
        }
        return builder.setRichText(bean).setNeedShowC2c(false).build();
    }

    @JavascriptInterface
    public int onWebViewGetWidth() {
        // Width in pixels of the default display.
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    @JavascriptInterface
    public boolean onWebViewOpenApp(String pkgName, String pageClass) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(pageClass)) {
            DebugLog.warn(TAG, "onWebViewOpenApp params error!");
            return false;
        }
        ExternalDownloadHelper externalDownloadHelper = new ExternalDownloadHelper();
        // Passes the fragment's original URL along with the package and class.
        return externalDownloadHelper.tryOpenExternal(this, mFragment.getOriginalUrl(), pkgName, pageClass);
    }

    /**
     * Returns -1 when the package is not installed or no info comes back.
     */
    @JavascriptInterface
    public int onWebViewGetAppVersionCode(String packageName) {
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                return -1;
            }
            return packageInfo.versionCode;
        } catch(PackageManager.NameNotFoundException e) {
            DebugLog.warn(TAG, e.getMessage(), e);
        }

        return -1;
    }

    /**
     * An empty title restores the intent or default title. A new title is shown only if it differs
     * from the current one and does not look like a bare URL by matcherTitle.
     */
    @Override
    public void onTitleChange(String url, String title) {
        DebugLog.debug(TAG, "title:" + title);
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setMiddleTitle(getPageTitle());
        } else if (!TextUtils.equals(mTitleBar.getMiddleTextView().getText().toString(), title)
                && !matcherTitle(title)) {
            mTitleBar.setMiddleTitle(title);
        }
    }

    /**
     * Compiles REGEX on each call; matches() needs the whole string, not a substring.
     */
    public boolean matcherTitle(String value) {
        Pattern p = Pattern.compile(REGEX);
        Matcher m = p.matcher(value);
        return m.matches();
    }

    public void startMainTab() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAB_INDEX_KEY", 0);
        startActivity(intent);
    }

    private void startShareTab() {
    }

    public void startAboutMeTab() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAB_INDEX_KEY", 4);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging only; getExtras() returning null throws here and is caught.
        try {
            DebugLog.info(TAG, "onResume url:" + getIntent().getExtras().getString("extra_url"));
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Final and empty with no super call: subclasses cannot override it, and the platform's
     * default view-state restore does not run.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Likewise skips the default state saving, so nothing from this activity goes into the saved
     * bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    /**
     * An intent with extras is logged, then its extra_url is loaded in the existing fragment; an
     * intent without extras is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent.getExtras() != null) {
                handleIntent(intent);
                // 获取要加载的新页面地址
                String newUrl = intent.getExtras().getString("extra_url");
                DebugLog.info(TAG, "onNewIntent newUrl:" + newUrl);
                mFragment.updateView(newUrl);
            } else {
                DebugLog.error(TAG, "onNewIntent Extras empty");
            }
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * The URL path is derived only for logging. Only an intent carrying a data URI triggers
     * makeMsgRead and the notification launch event.
     */
    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        String path = null;
        try {
            String url = intent.getStringExtra("extra_url");
            path = url;
            if (!TextUtils.isEmpty(url)) {
                Uri data = Uri.parse(url);
                path = data.getPath();
            }
        } catch (Exception e) {
            DebugLog.warn(TAG, "onCreate", e);
        }
        DebugLog.debug(TAG, "handleIntent url path " + path);
        if (uri != null) {
            makeMsgRead(intent, uri);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_rich_text_webview_from_notification",
                    path);
        }
    }

    private void makeMsgRead(final Intent intent, final Uri data) {
        // The work is wrapped in a ThreadJob named MakeMsgReadRunnable and started at once.
        ThreadJob threadJob = new ThreadJob("MakeMsgReadRunnable") {
            @Override
            public void performExecute() throws Exception {
                Uri uri = data.buildUpon().appendPath("messages").build();

                try {
                    long msgId = intent.getLongExtra(EXTRA_MSG_ID, -1);
                } catch (Exception e) {
                    DebugLog.warn(TAG, "makeMsgRead", e);
                }
            }
        };
        threadJob.start();
    }

    /**
     * Entry point for a purchase started by the web page itself; unlike buyProduct it leaves
     * mActionResult unchanged, so the receivers may still report to an earlier caller.
     */
    @JavascriptInterface
    public void onWebViewButtonBuyVipClick(String url, int vipCount) {
        // 把vipCount传出到全局变量中，记录用户购买的是哪种VIP
        mVipMonthCount = vipCount;
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_buy_vip", String.valueOf(mVipMonthCount));
        // 获取type参数，判断是购买页还是续费页
        if (!TextUtils.isEmpty(url) && url.contains("type=")) {
            try {
                // Takes the single character after "type=": "type=1" gives "1", "type=12" gives
                // "1", and "type=" at the very end throws and falls back to "0".
                int typeStartIndex = url.indexOf("type=") + 5;
                mBuyVipType = String.valueOf(url.charAt(typeStartIndex));
            } catch (IndexOutOfBoundsException e) {
                //先默认为购买页吧
                mBuyVipType = "0";
            }
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("buy_vip",
                String.valueOf(mVipMonthCount), mBuyVipType);
        mWaitResultDialog = LoadingDialog.show(this, R.string.vip_getting_order);
        VipOrderServiceLauncher.getOrderInfo(this, mGetOrderInfoResultReceiver, url);
    }

    /**
     * 根据Url去购买产品
     *
     * @param url          非wap调起购买，需要传入url
     */
    @Override
    public void buyProduct(String url, IActionResult actionResult) {
        // Each call replaces mActionResult, so only the latest caller hears about results; it then
        // requests order info, which continues in GetOrderInfoResultReceiver.
        mTaskId = String.valueOf(System.currentTimeMillis());
        mActionResult = actionResult;

        mWaitResultDialog = LoadingDialog.show(this, R.string.vip_getting_order);
        UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
        VipOrderServiceLauncher.getOrderInfo(this, mGetOrderInfoResultReceiver, url);
    }

    /**
     * A null bundle, or an error int that is not one of the three coupon values, ends at the
     * generic order-info failure toast.
     */
    private void showErrorTip(Bundle resultData) {
        if (resultData != null) {
            // The network error is checked first and wins even if an error int is also present.
            if (resultData.containsKey("com.baidu.netdisk.ERROR_NETWORK")) {
                // 无网络连接
                ToastHelper.showResToast(BaseApplication.getInstance(), R.string.network_exception_message);
                UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                return;
            }
            // getInt gives 0 when the key is missing, which matches none of the coupon values.
            int errorType = resultData.getInt("com.baidu.netdisk.ERROR");
            //优惠卷无效
            if (errorType == ORDER_INFO_FOR_COUPON_INVALID) {
                ToastHelper.showResToast(BaseApplication.getInstance(), R.string.coupon_invalid);
                mFragment.refresh();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "coupon_pay_tip_invalid");
                UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                return;
            } else if (errorType == ORDER_INFO_FOR_COUPON_OVERDUE) {//优惠卷过期
                ToastHelper.showResToast(BaseApplication.getInstance(), R.string.coupon_overdue);
                mFragment.refresh();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "coupon_pay_tip_overdue");
                UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                return;
            } else if (errorType == ORDER_INFO_FOR_COUPON_ALREADY_USE) {//优惠卷已使用
                ToastHelper.showResToast(BaseApplication.getInstance(), R.string.coupon_already_use);
                mFragment.refresh();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "coupon_pay_tip_already_used");
                UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
                return;
            }
        }
        ToastHelper.showAppResToast(R.string.get_orderinfo_fail);
        UBCStatistics.onEventStatistics("2153", "pay", "", "", "", "", null);
    }


    /**
     * 退出键的统计
     */
    public void backKeyStatistics() {
        // 如果是从续费页返回不是统计到购买页的按钮上
        if (mActivityType == ACTIVITY_TYPE_VIP) {
            // Logs only for ACTIVITY_TYPE_VIP pages whose current URL the server URL helper treats
            // as a buy URL.
            String currentUrl = mFragment.getOriginalUrl();
            if (!TextUtils.isEmpty(currentUrl) && ServerUrl.isVipBuyUrl(currentUrl)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_back_from_buy");
            }
        }
    }

    private void wapShowStatics() {
        // Several branches here read getIntent().getExtras() directly, while the flash-advertise
        // branch checks it first.
        switch (mActivityType) {
            case ACTIVITY_TYPE_VIP:
                break;
            case ACTIVITY_TYPE_FLASH_ADVERTISE:
                Intent intent = getIntent();
                if(intent != null && intent.getExtras() != null){
                    String id = getIntent().getExtras().getString("extra_advertise_id");
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("splash_advertise_wap_show", id);
                }
                break;
            case ACTIVITY_TYPE_CLOUD_DISCOVERY_BANNER:
                String id = getIntent().getExtras().getString("extra_advertise_id");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_discovery_banner_wap_show", id);
                break;
            case ACTIVITY_TYPE_CLOUD_HOME_BANNER:
                id = getIntent().getExtras().getString("extra_advertise_id");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_home_banner_wap_show", id);
                break;
            case ACTIVITY_TYPE_LIST_ICON:
                break;
            case ACTIVITY_TYPE_VIDEO_ICON:
                break;
            case ACTIVITY_TYPE_IMAGE_ICON:
                break;
            case ACTIVITY_TYPE_VIDEO_PAUSE:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("coupon_notify_overdue_click_time");
                break;
            // Logs a fixed placement label with the dsp name and advertise id from the intent.
            case ACTIVITY_TYPE_DSP_DISCOVERY_BANNER:
                id = getIntent().getExtras().getString("extra_advertise_id");
                String company_id = getIntent().getExtras().getString("extra_dsp_name");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_discovery_banner_wap_show", "android-discovery-banner", company_id, id);
                break;
            case ACTIVITY_TYPE_NOTIFY_COUPON_DETAIL:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("conversation_coupon_notify_click_time");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("transform_coupon_assistant_show_time");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the queued statistics after the superclass teardown.
        StatisticsAlarmManager.sendStatistics();
    }

    @Override
    public WebView getWebView() {
        // Delegates to the fragment, so mFragment must already be set.
        return mFragment.getWebView();
    }

    public void setBuyVipSuccess(boolean isBuyVipSuccess) {
        this.isBuyVipSuccess = isBuyVipSuccess;
    }

    public boolean isBuyVipSuccess() {
        return isBuyVipSuccess;
    }

    /**
     * Example: a URL with query finish_tab=2 returns 2; finish_tab=x throws NumberFormatException
     * and the given default is returned. Uri.getQueryParameter throws
     * UnsupportedOperationException for non-hierarchical URIs, which also keeps the default.
     */
    public static int getFinishTab(@NonNull String url, int finishTab) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            try {
                String finishTabString = uri.getQueryParameter("finish_tab");
                if (!TextUtils.isEmpty(finishTabString)) {
                    finishTab = Integer.valueOf(finishTabString);
                }
            } catch (NumberFormatException e) {
                DebugLog.info(TAG, "url params:error");
            } catch (UnsupportedOperationException e) {
                DebugLog.info(TAG, "uri unsupportedoperation error , url = " + url);
            }
        }
        return finishTab;
    }

    /**
     * If getData is already waiting, its callback fires once and is removed. The result is still
     * cached, so later getData calls for the same id get it at once.
     */
    @Override
    public void fetchWebDataFinish(String preLoadId, String result) {
        DebugLog.debug(TAG, "preLoadId ::" + preLoadId + "  result::" + result);
        if (mPreLoadActionMap.containsKey(preLoadId)) {
            IPreLoadResult preLoadResult = mPreLoadActionMap.get(preLoadId);
            preLoadResult.onDataLoaded(preLoadId, result);
            mPreLoadActionMap.remove(preLoadId);
        }
        mPreLoadResultMap.put(preLoadId, result);
    }

    @Override
    public void fetchInterfaceProxy(String proxyId, String url, IInterfaceProxyResult result, boolean logout) {
        // The callback is keyed by proxyId, so fetchInterfaceProxyFinish can find it when the
        // presenter replies.
        mPreLoadWebDataPresenter.prePullInterfaceProxy(url, proxyId, logout);
        mInterfaceProxyActionMap.put(proxyId, result);
    }

    @Override
    public void fetchInterfaceProxyFinish(String proxyId, String result) {
        // Looks up the callback registered for this id and removes it after the call, so each
        // registration is answered once.
        IInterfaceProxyResult interfaceProxyResult = mInterfaceProxyActionMap.get(proxyId);
        interfaceProxyResult.onProxyResult(proxyId, result);
        mInterfaceProxyActionMap.remove(proxyId);
    }

    /**
     * Three outcomes: no pre-pull started gives an error at once; data already cached is returned
     * at once; otherwise the callback waits in mPreLoadActionMap for fetchWebDataFinish.
     */
    @Override
    public void getData(String preLoadId, IPreLoadResult result) {
        if (isNoPreLoad) {
            result.onLoadError(preLoadId);
            return;
        }
        if (mPreLoadResultMap.containsKey(preLoadId)) {
            result.onDataLoaded(preLoadId, mPreLoadResultMap.get(preLoadId));
        } else {
            mPreLoadActionMap.put(preLoadId, result);
        }
    }

    /**
     * Lets the hybrid actions treat this host as an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
