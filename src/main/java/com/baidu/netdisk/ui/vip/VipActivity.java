/*
 * Shows the member-center web page in a web view activity and handles its title bar and exit
 * callbacks. Static helpers choose the page address (remote, or the bundled asset when config, app
 * version and asset allow). They append privilege and from query parameters plus a #vip or #svip
 * fragment, and return a null intent when there is no network. The source code travels as
 * EXTRA_FROM: onCreate may rebuild the extras from routed from/to values and logs entry
 * statistics, and onDestroy uses the code to tell the originating feature when no purchase
 * succeeded.
 */
package com.baidu.netdisk.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.account.ui.SpeedUpSvipHelper;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigPrePullWebData;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.featureflags.FeatureCodeMapper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.task.OnlineTaskManager;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionInterfaceProxy;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPreLoadAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.ITitleBarAction;
import com.baidu.netdisk.ui.webview.hybrid.action.FileChooserAction;
import com.baidu.netdisk.ui.webview.hybrid.action.OpenPageAction;
import com.baidu.netdisk.ui.widget.titlebar.CenterTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.utils.AssetUtil;
import com.baidu.netdisk.versionupdate.VersionUpdateUtils;

import kotlin.jvm.JvmField;

/**
 * 专门显示会员中心页面
 */
@Route(path = "/netdisk/native/VipActivity")
public class VipActivity extends BaseWebViewActivity implements ITitleBarAction {

    /**
     *  从服务器端加载的默认页面
     */
    public static String MAIN_URL = ServerUrl.getVipUserUrl();
    public static final String LOCAL_VIP_CENTER_PATH = "output/home.html";
    public static final String LOCAL_VIP_CENTER_URL = "file:///android_asset/output/home.html";

    public static final String DEFAULT_FORWARD_FROM = "huodong";
    /**
     * 来源判断，参考{@link FeatureCodeMapper}
     */
    public static final String EXTRA_FROM = "com.baidu.netdisk.EXTRA_FROM";
    /**
     * String extra logged with the overdue-notification event when EXTRA_FROM is 1.
     */
    public static final String EXTRA_VALUE = "com.baidu.netdisk.EXTRA_VALUE";

    /**
     * Filled by ARouter through the generated injector from the int extra "from"; 0 means no
     * routed value, and onCreate only rebuilds the intent when both from and to are nonzero.
     */
    @Autowired(name = "from")
    @JvmField
    public int from = 0;
    /**
     * Routed counterpart passed as extraFrom to getStartIntent, so 131 or 132 choose the #vip or
     * #svip fragment.
     */
    @Autowired(name = "to")
    @JvmField
    public int to = 0;

    public static final String TAG = "VipActivity";

    /**
     * Link stored by controlRightBtn when the page shows the right button; onRightButtonClicked
     * opens it and does nothing while it is null or empty.
     */
    public String mRightBtnClickUrl;

    /**
     * Opens the remote home address as it is, with no privilege or source parameters; returns
     * silently when there is no network, because getStartIntent then gives null.
     */
    public static void startActivity(Activity activity) {
        Intent intent = getStartIntent(activity, ServerUrl.getVipUserUrl());
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void startActivity(Context context, String url) {
        Intent intent = getStartIntent(context, url);
        if (intent == null) {
            return;
        }
        // A non-Activity Context can only start an activity with FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added here and in the other Context overloads.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int fromWhere, int extraFrom) {
        Intent intent = getStartIntent(context, fromWhere, extraFrom);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Defaults extraFrom to 131, so the page opens at the #vip fragment.
     */
    public static void startActivity(Activity context, int fromWhere) {
        Intent intent = getStartIntent(context, fromWhere, 131);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static Intent getStartIntent(Activity ctx, String privilege, String fromWhere, int extraFrom, int requestCode) {
        String url = ServerUrl.getVipUserUrl();
        // Each builder logs open_local_asset_vip_page and switches to the bundled page when
        // isLoadLocalResource allows it; otherwise the remote address is used.
        if (isLoadLocalResource()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_local_asset_vip_page");
            url = LOCAL_VIP_CENTER_URL;
        }
        String privilegeTmp = "";
        // The local variable names are swapped relative to what they hold: privilegeTmp carries
        // from= and fromTmp carries privilege=. from= is added only for the remote home address,
        // since the local asset address does not contain MAIN_URL.
        if (url.contains(MAIN_URL) && !TextUtils.isEmpty(fromWhere)) {
            privilegeTmp = "from=" + fromWhere;
        }

        String fromTmp = "";
        if (!TextUtils.isEmpty(privilege)) {
            fromTmp = "privilege=" + privilege;
        }
        return getLaunchIntent(ctx, url, fromTmp, privilegeTmp, extraFrom, requestCode);
    }

    /**
     * Only the from parameter is appended, and here it is added for the local asset address too.
     * When fromWhere is empty, fromTmp stays null, which TextUtils.isEmpty treats like an empty
     * string, so the address gets no query part.
     */
    public static Intent getStartIntentPassThroughFrom(Context ctx, String fromWhere, int requestCode) {
        String url = ServerUrl.getVipUserUrl();
        if (isLoadLocalResource()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_local_asset_vip_page");
            url = LOCAL_VIP_CENTER_URL;
        }
        String fromTmp = null;
        if (!TextUtils.isEmpty(fromWhere)) {
            fromTmp = "from=" + fromWhere;
        }
        return getLaunchIntent(ctx, url, "", fromTmp, -1, requestCode);
    }

    /***
     * 获取打开 VIP 页面的 Intent，如果手机无网络 返回null
     *
     * @param ctx
     * @param vipPrivilege  功能点来源，参考{@link FeatureCodeMapper}
     * @param extraFrom 131 打开 #vip，132 打开 #svip
     * @return
     */
    public static Intent getStartIntent(Context ctx, int vipPrivilege, int extraFrom) {
        String url = ServerUrl.getVipUserUrl();
        if (isLoadLocalResource()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_local_asset_vip_page");
            url = LOCAL_VIP_CENTER_URL;
        }
        String privilege = "";
        // Only codes 2 and 22 map to a privilege parameter; any other code leaves it empty.
        // Example: vipPrivilege 22 gives privilege=unzip, and the same 22, stored as EXTRA_FROM,
        // later makes isFromUnzip true.
        if (vipPrivilege == 2) {
            privilege = "privilege=" + "vipacceleration";
        } else if (vipPrivilege == 22) {
            privilege = "privilege=" + "unzip";
        }

        // The FeatureCodeMapper key for the code becomes the from value; it is skipped for the
        // local asset address or when the key is empty.
        String fromKey = new FeatureCodeMapper(vipPrivilege).keyForCode();
        String fromTmp = "";
        if (url.contains(MAIN_URL) && !TextUtils.isEmpty(fromKey)) {
            fromTmp = "from=" + fromKey;
        }
        // vipPrivilege is passed as fromWhere, so it becomes the EXTRA_FROM source code that the
        // statistics and onDestroy read.
        return getLaunchIntent(ctx, url, privilege, fromTmp, vipPrivilege, extraFrom);
    }

    /***
     * 打开 VIP 页面
     *
     * @param context
     * @param fromWhere 表示父页面来源
     * @param extraFrom 代表功能点
     */
    public static void startActivity(Activity context, int fromWhere, int extraFrom) {
        Intent intent = getStartIntent(context, fromWhere, extraFrom);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Uses extraFrom as the source code and 132 as the fragment selector, so the page opens at
     * #svip.
     */
    public static void startActivityToSVIP(Activity context, int extraFrom) {
        Intent intent = getStartIntent(context, extraFrom, 132);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
    /**
     * 我要开通VIP页面 带回调
     *
     * @param ctx
     * @param requestCode
     * @param from
     * @param fromCode
     */
    public static void startActivityForResult(Activity ctx, int requestCode, int from, int fromCode) {
        // With no network nothing starts, so the caller gets no activity result in that case.
        Intent intent = getStartIntent(ctx, from, fromCode);
        if (intent != null) {
            ctx.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 过期或到期前通知，打开vip页面通知
     *
     * @param ctx
     * @param url
     */
    public static void startOverdueActivity(Context ctx, String url) {
        Intent intent = getOverdueIntent(ctx, url);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * Builds the same intent shape as getStartIntent(Context, String): null without network, the
     * home address for an empty url, and extra_url plus extra_activity_type 1; no source code or
     * fragment is added.
     */
    public static Intent getOverdueIntent(Context ctx, String url) {
        if (!new NetworkChecker(ctx).isNetworkAvailable()) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            url = ServerUrl.getVipUserUrl();
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        Intent intent = new Intent(ctx, VipActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("extra_activity_type", 1);
        return intent;
    }

    /**
     * 构造Intent
     *
     * @param url
     * @param privilege
     * @param extra
     */
    public static Intent getLaunchIntent(Context context, String url, String privilege, String extra,
                                         int fromWhere, int extraFrom) {
        // extraFrom chooses the fragment appended after the query: 131 gives #vip, 132 gives
        // #svip, anything else none.
        String tag = "";
        if (131 == extraFrom) {
          tag = "#vip";
        } else if (132 == extraFrom) {
          tag = "#svip";
        }

        // Joins the non-empty parts with '&' and starts them with '&' when the address already has
        // a '?', else with '?'. Example: address u without '?', privilege "privilege=unzip", extra
        // "from=k" and extraFrom 131 give u?privilege=unzip&from=k#vip. With both parts empty the
        // address is unchanged.
        if (!TextUtils.isEmpty(privilege) && !TextUtils.isEmpty(extra)) {
            String fromStr = privilege + "&" + extra;
            if (url.contains("?")) {
                fromStr = "&" + fromStr;
            } else {
                fromStr = "?" + fromStr;
            }
            url += fromStr;
        } else if (!TextUtils.isEmpty(privilege) && TextUtils.isEmpty(extra)) {
            if (url.contains("?")) {
                privilege = "&" + privilege;
            } else {
                privilege = "?" + privilege;
            }
            url += privilege;
        } else if (TextUtils.isEmpty(privilege) && !TextUtils.isEmpty(extra)) {
            if (url.contains("?")) {
                extra = "&" + extra;
            } else {
                extra = "?" + extra;
            }
            url += extra;
        }
        // The fragment goes last so it follows the query string; a null here means no network and
        // is passed on to the caller.
        Intent intent = getStartIntent(context, url + tag);
        if (intent == null) {
            return null;
        }
        // fromWhere is stored whatever its value; statisticsVipOverdue and the isFrom checks read
        // it back.
        intent.putExtra(VipActivity.EXTRA_FROM, fromWhere);
        if (1 == fromWhere) {
            // 到期/过期弹窗来源时点击"查看我的会员信息"按钮后 马上关闭VipActivity页面 返回到之前的页面
            intent.putExtra("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", 3);
        }
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
        if(30 == fromWhere) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Returns null when NetworkChecker reports no network, which every caller treats as
     * do-nothing. An empty or null url falls back to the remote home address, and extra_url
     * carries the page address into the extras that initFragment hands to the fragment.
     */
    public static Intent getStartIntent(Context context, String url) {
        if (!new NetworkChecker(context).isNetworkAvailable()) {
            return null;
        }
        // 配置好标题
        if (TextUtils.isEmpty(url)) {
            url = ServerUrl.getVipUserUrl();
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);

        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("extra_activity_type", 1);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 注入路由参数 from / to
        ARouter.getInstance().inject(this);
        // A routed launch supplies only from and to, so the full intent is rebuilt with them as
        // vipPrivilege and extraFrom, and its extras, among them extra_url and EXTRA_FROM, are
        // merged into the current intent. This runs before super.onCreate so the intent already
        // holds them when setup begins. With no network the rebuilt intent is null and the intent
        // stays as launched.
        if (from != 0 && to != 0){
            Intent routed = VipActivity.getStartIntent(this, from, to);
            if (routed != null) {
                getIntent().putExtras(routed);
            }
        }
        super.onCreate(savedInstanceState);
        // Statistics are logged once per creation, after the base setup, from the extras in their
        // merged state.
        statisticsVipOverdue();
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the home title first; onTitleChange replaces it as pages load.
        mTitleBar.setMiddleTitle(R.string.about_vip_item);
        setTitleBarClickListeners();
    }

    @Override
    public CommonTitleBar createTitleBar() {
        return new CenterTitleBar(this);
    }

    /**
     * Only a CenterTitleBar, which createTitleBar supplies, gets identity and purchase listeners;
     * with any other title bar this does nothing.
     */
    private void setTitleBarClickListeners() {
        if (getTitleBar() instanceof CenterTitleBar) {
            CenterTitleBar titleBar = (CenterTitleBar) getTitleBar();
            titleBar.setIdentityClickListener(new _$$Lambda$VipActivity$CDfeC97VxFYPuyrIO14tlgW9l90(this));
            titleBar.setPurchaseClickListener(new _$$Lambda$VipActivity$RMq2LnwtpMHuAMvHIfk2jLFrfgw(this));
        }
    }

    /**
     * Identity button handler: opens the fixed identity page in RichMediaActivity.
     */
    public void _lambda$setTitleBarClickListeners$0$VipActivity(View v) {
        startActivity(RichMediaActivity.getStartIntent(this, "https://cloud-drive.example/wap/vip/identity"));
    }

    /**
     * Purchase button handler: opens the fixed upgrade-record page in RichMediaActivity.
     */
    public void _lambda$setTitleBarClickListeners$1$VipActivity(View v) {
        startActivity(RichMediaActivity.getStartIntent(this, "https://cloud-drive.example/wap/vip/upgrade/record"));
    }

    @Override
    public void initFragment() {
        // The web client gets this activity's action manager, so calls from the page script reach
        // the actions wired in getActionManager; the loader wraps a CookiesSyncer on the
        // application context.
        mFragment = new WebViewBuilder().setWebViewClient(new VipWebClient(this, this, getActionManager()))
                .setWebChromeClient(new ProgressWebChromeClient()).setDownloadListener(new BaseOnDownloadListener())
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext()), true))
                .createFragment();
        // The extras, including extra_url, become the fragment's arguments; a failure here is only
        // logged, and the fragment is still added without them.
        try {
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, mFragment, "BaseWebViewFragment");
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTitleChange(String url, String title) {
        DebugLog.debug(TAG, "title:" + title);
        // Order matters: a home-address match wins over the buy and assets checks, and unmatched
        // pages keep the base class title handling. The buy-page title depends on whether the
        // account holds any VIP level.
        if (isHomePage(url)) {
            mTitleBar.setMiddleTitle(R.string.about_vip_item);
        } else if (ServerUrl.isVipBuyUrl(url)){
            mTitleBar.setMiddleTitle(AccountPrivilegeManager.isAnyVip() ?
                    R.string.vip_wap_vip_title : R.string.vip_wap_normal_title);
        } else if (ServerUrl.isVipAssetsUrl(url)) {
            mTitleBar.setMiddleTitle(R.string.my_asset_list);
        } else {
            super.onTitleChange(url, title);
        }

        // The right-hand buttons are re-evaluated on every title change and are shown only on the
        // home page.
        setHomePageRightButtons(isHomePage(url));
    }

    private void setHomePageRightButtons(boolean isHomePage){
        if (getTitleBar() instanceof CenterTitleBar) {
            CenterTitleBar titleBar = (CenterTitleBar) getTitleBar();
            if (isHomePage) {
                titleBar.showPurchaseOrIdentity();
            } else {
                titleBar.hideRightButtons();
            }
        }
    }

    /**
     * A substring test against MAIN_URL, which is read once when the class loads, so an address
     * with a query or fragment after it still counts as home, while the local asset address never
     * does.
     */
    private boolean isHomePage(String url) {
        return url.contains(MAIN_URL);
    }

    private void statisticsVipOverdue() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }

            // Notification launches mark the overdue message read; extra_message_type 2 logs the
            // business event, and any other value or a missing extra (default 1) logs the plain
            // one.
            if (intent.getBooleanExtra("extra_is_from_notification", false)) {
                AccountServiceLauncher.setOverdueMsgRead(BaseApplication.getInstance());
                if (intent.getIntExtra("extra_message_type", 1) == 2) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_push_vip_overdue_notification_business");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_push_vip_overdue_notification");
                }
            }
            // Any positive source code logs vip_page_entry with the code as text, for example 22
            // as "22".
            int from = intent.getIntExtra(EXTRA_FROM, 0);
            if (from > 0) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_page_entry", Integer.toString(from));
            }
            // 从过期提醒页面来此页面
            if (intent.getIntExtra(EXTRA_FROM, 0) == 1) {
                // Source 1 is the overdue reminder; its EXTRA_VALUE string, possibly null, goes
                // with the event.
                String values = getIntent().getStringExtra(EXTRA_VALUE);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_overdue_notification", values);
            }
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }

    }

    /**
     * 是否从解压入口进入
     *
     * @return
     */
    private boolean isFromUnzip() {
        // The EXTRA_FROM codes checked here are the vipPrivilege values that getLaunchIntent
        // stored; a missing extra reads as 0 and matches none of the checks.
        return getIntent().getIntExtra(EXTRA_FROM, 0) == 22;
    }

    private boolean isFromVideoSpeed() {
        return getIntent().getIntExtra(EXTRA_FROM, 0) == 37;
    }

    private boolean isFromAudioSpeed() {
        return getIntent().getIntExtra(EXTRA_FROM, 0) == 41;
    }

    /**
     * Ten codes, 47 through 55 and 94, count as the no-space entry.
     */
    private boolean isFromNoSpace() {
        int from = getIntent().getIntExtra(EXTRA_FROM, 0);
        return from == 47 || from == 48
                || from == 49 || from == 50
                || from == 51 || from == 52
                || from == 53
                || from == 54 || from == 55
                || from == 94;
    }

    private boolean isUploadVideo() {
        int from = getIntent().getIntExtra(EXTRA_FROM, 0);
        return from == 8;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The checks are independent, but their code sets do not
        // overlap, so one source code triggers at most one branch.
        if (!isBuyVipSuccess()) {
            // 没有付费成功，通知各来源继续原有流程
            if (isFromUnzip()) {
                setResult(RESULT_OK);
            }
            if (isFromVideoSpeed()) {
                SpeedUpSvipHelper.handleSpeedUpType(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE, 2);
            }
            if (isFromAudioSpeed()) {
                SpeedUpSvipHelper.handleSpeedUpType(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_AUDIO_TYPE, 2);
            }
            if (isFromNoSpace()) {
                OnlineTaskManager.getInstance().handleActivity(getApplicationContext(),
                        6, 2);
            }
            if (isUploadVideo()) {
                OnlineTaskManager.getInstance().handleActivity(getApplicationContext(),
                        7, 2);
            }
        }
    }

    @Override
    public IActionManager getActionManager() {
        // A new manager is built on each call, with each hybrid slot bound to an action on this
        // activity; the title slot is filled with a FileChooserAction.
        return new HybridActionManager.Builder()
                .setTitle(new FileChooserAction(this, this))
                .setSystemBuy(new HybridPayProductAction(this, this))
                .setPageForward(new HybridActionForward(this))
                .setShare(new HybridShareAction(this))
                .setDeviceClient(new ActionRegistrar(this))
                .setClipboard(new HybridActionClipboard(this))
                .setPageClose(new CloseAction(this))
                .setEnvPermission(new HybridActionPermission(this))
                .setThirdApp(new HybridThirdAppAction(this))
                .setAbilityTask(new HybridActionAbilityTask(this))
                .setPreloadInfo(new HybridPreLoadAction(this, this))
                .setInterfacePreloadInfo(new HybridActionInterfaceProxy(this, this))
                .setHelpCenter(new CustomerServiceHybridAction(this))
                .setSystemSdk(new OpenPageAction(this))
                .build();
    }

    @Override
    public void controlRightBtn(int vis, int redState, String text, String rightBtnLink) {
        // Called by the page through ITitleBarAction; ignored before the title bar exists.
        if (mTitleBar == null) {
            return;
        }

        // vis 1 shows the label, with the red tag only when redState is 1, and stores the link;
        // any other vis hides both the layout and the tag and leaves the stored link as it was.
        if (vis == 1) {
            mTitleBar.setRightLabel(text);
            mTitleBar.setRightButtonTagVisible(redState == 1);
            mTitleBar.setRightLayoutVisible(true);
            mRightBtnClickUrl = rightBtnLink;
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_right_button_show");
        } else {
            mTitleBar.setRightLayoutVisible(false);
            mTitleBar.setRightButtonTagVisible(false);
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Nothing happens until controlRightBtn has stored a non-empty link; the click event is
        // logged only when a page opens.
        if (!TextUtils.isEmpty(mRightBtnClickUrl)) {
            startActivity(RichMediaActivity.getStartIntent(this, mRightBtnClickUrl));
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_right_button_click");
        }
    }

    // 判断是否加载本地内置资源
    public static boolean isLoadLocalResource() {
        // True only when the pre-load config enables static resources, the installed version name
        // is equal to or greater than config.minVersion, and output/home.html exists in the
        // assets; if any condition fails, the remote page is used.
        ConfigPrePullWebData config = new ConfigPrePullWebData(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.PRE_LOAD_WEB_DATA));
        VersionUpdateUtils.VersionCompare result = VersionUpdateUtils.compareVersion(AppInfo2.getCurrentVersionName(NetDiskApplication.getInstance()), config.minVersion);
        boolean acceptVersion = VersionUpdateUtils.VersionCompare.GREATER == result || VersionUpdateUtils.VersionCompare.EQUAL == result;
        // 判断版本满足要求并读取配置中的值为TRUE，并且本地内置资源存在，那么优先加载本地内置包
        return config.loadStaticResource && acceptVersion && AssetUtil.exists(NetDiskApplication.getInstance(), LOCAL_VIP_CENTER_PATH);
    }

    /**
     * Both overrides return true for every launch, whatever the page or intent.
     */
    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }
}
