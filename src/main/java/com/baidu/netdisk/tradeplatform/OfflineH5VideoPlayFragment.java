/*
 * Builds an H5 page fragment for an offline package page and wires a hybrid bridge whose actions
 * all target the new fragment. getFragment creates the fragment first, because every action needs
 * it as a constructor argument. The resulting HybridActionManager goes into a
 * WebViewLoadingClient, and OfflineWebViewClient wraps that client together with the page id and a
 * HybridPerformanceRecord. The same record instance is also handed to WebViewBuilder, so the
 * client and the builder hold one shared record. The page URL reaches the fragment only through
 * its arguments Bundle, under "extra_url".
 */
package com.baidu.netdisk.tradeplatform;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.neidisk.webview.WebViewUtils;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.HybridPerformanceRecord;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.NetDiskWebView;
import com.baidu.netdisk.ui.webview.OfflineWebViewClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.WebViewLoadingClient;
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar;
import com.baidu.netdisk.ui.webview.hybrid.action.CacheStateAction;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.DownloadHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPlay;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridNovelShelfAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;
import com.baidu.netdisk.ui.webview.hybrid.action.IHybridCommonAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IWebViewListener;
import com.baidu.netdisk.ui.webview.hybrid.action.PrivilegeChangeAction;
import com.baidu.netdisk.ui.webview.hybrid.action.SystemDownPathAction;

/**
 * h5视频播放Fragment
 */
public class OfflineH5VideoPlayFragment extends BaseWebViewFragment implements IBaseView,
        IHybridCommonAction, IWebViewListener {


    /**
     * 通过Builder进行创建
     *
     * @param activity 宿主Activity对象
     * @return webview Fragment
     */

    public static OfflineH5VideoPlayFragment getFragment(final Activity activity, String url, String pageId) {
        // Created before the builder chain because each hybrid action is constructed with this
        // instance. HybridPayProductAction receives it as both of its arguments, and
        // DownloadHybridAction also gets the host activity.
        OfflineH5VideoPlayFragment fragment = new OfflineH5VideoPlayFragment();
        //初始化HybridActionManager
        HybridActionManager actionManager = new HybridActionManager.Builder()
                .setPageForward(new HybridActionForward(fragment))
                .setShare(new HybridShareAction(fragment))
                .setDeviceClient(new ActionRegistrar(fragment))
                .setClipboard(new HybridActionClipboard(fragment))
                .setSystemBuy(new HybridPayProductAction(fragment, fragment))
                .setPageClose(new CloseAction(fragment))
                .setEnvPermission(new HybridActionPermission(fragment))
                .setThirdApp(new HybridThirdAppAction(fragment))
                .setAbilityTask(new HybridActionAbilityTask(fragment))
                .setSystemDownpath(new SystemDownPathAction(fragment))
                .setAbilityDownload(new DownloadHybridAction(activity, fragment))
                .setOfflineCache(new CacheStateAction(fragment))
                .setMediaPlay(new HybridActionPlay(fragment))
                .setNovelBookshelf(new HybridNovelShelfAction(fragment))
                .setCommodityInterests(new PrivilegeChangeAction(fragment))
                .setHelpCenter(new CustomerServiceHybridAction(fragment))
                .build();

        // 配置离线包的webViewClient
        WebViewLoadingClient loadingClient = new WebViewLoadingClient(activity, null, actionManager);
        // A single record keyed by pageId, passed both to the offline client below and to the
        // WebViewBuilder, so both refer to the same object.
        HybridPerformanceRecord performanceRecord = new HybridPerformanceRecord(pageId);
        // The loading client, which carries the action manager, is passed only into this offline
        // client, and only the offline client is installed through the builder. The hybrid actions
        // are therefore reachable only by way of this wrapper.
        OfflineWebViewClient offlineWebViewClient = new OfflineWebViewClient(activity, loadingClient,
                pageId, performanceRecord);

        // The web view is created with the activity rather than the application context, and it is
        // made transparent before it goes to the builder.
        NetDiskWebView webView = new NetDiskWebView(activity);
        WebViewUtils.setTransparent(webView);

        // The URL loader gets a CookiesSyncer built from the application context, while the web
        // view and both clients hold the activity.
        fragment.init(new WebViewBuilder().setWebViewClient(offlineWebViewClient)
                .setWebView(webView)
                .setDownloadListener(new BaseOnDownloadListener())
                .setPerformanceStatic(performanceRecord)
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(activity.getApplicationContext()), true)));

        Bundle arguments = new Bundle();
        // The URL is not loaded here; it is stored under the key "extra_url" in the arguments set
        // on the fragment.
        arguments.putString("extra_url", url);
        fragment.setFragmentArguments(arguments);

        return fragment;

    }

    @Override
    public void buyProduct(String goodsId, IActionResult result) {

    }
}
