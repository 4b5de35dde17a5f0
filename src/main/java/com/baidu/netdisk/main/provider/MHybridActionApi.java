/*
 * Provides a web view fragment that shows a page from an offline package, together with the hybrid
 * action manager that page calls into. Each method first offers its call to the static $ic
 * interceptor. If that returns a non-null result, its objValue is cast and returned; otherwise the
 * built-in construction runs. getNovelShelfWebFragment builds its loading client from
 * getNovelShelfActionManager, so each new fragment gets its own action manager bound to the
 * activity and view it was given. The entry URL and the package id are both read from
 * OfflinePackageManager with the same key, 1.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.OfflineWebViewClient;
import com.baidu.netdisk.ui.webview.ProgressChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.WebViewLoadingClient;
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar;
import com.baidu.netdisk.ui.webview.hybrid.action.CacheStateAction;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.DownloadHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridNovelShelfAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.SystemDownPathAction;
import com.baidu.netdisk.wap.offlinepackage.OfflinePackageManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.main.provider.MHybridActionApi")
public class MHybridActionApi {
    // Titan hook: when set, calls may be answered by a patch instead of the code below.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With an interceptor present, the patch fills an InitContext. When bit 1 of its flag is set,
     * the patch's init body runs on this instance and the constructor returns early. With no
     * interceptor the constructor does nothing.
     */
    public MHybridActionApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i1 = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public ProgressChromeClient getDisableProgressWebChromeClient() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048576, this) : null;
        return invokeV != null ? (ProgressChromeClient) invokeV.objValue : new ProgressChromeClient();
    }

    @CompApiMethod
    public String getNovelHomePageForwardUrl() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048577, this) : null;
        // A fresh OfflinePackageManager is created on each call and nothing is cached here, so
        // every call reads the entry URL for key 1 anew.
        return invokeV != null ? (String) invokeV.objValue : new OfflinePackageManager().getEntryUrl(1);
    }

    @CompApiMethod
    public IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLL = interceptable != null ? interceptable.invokeLL(1048579, this, activity, iBaseView) : null;
        if (invokeLL != null) {
            return (IBaseWebView) invokeLL.objValue;
        }
        // The loading client receives a new action manager built for this activity and view, so
        // actions invoked by the page act on the iBaseView passed in. Its second argument is null.
        WebViewLoadingClient webViewLoadingClient = new WebViewLoadingClient(activity, null, getNovelShelfActionManager(activity, iBaseView));
        // This lookup uses the same key, 1, as getNovelHomePageForwardUrl, so the offline client
        // and the forward URL refer to one package.
        String pkgId = new OfflinePackageManager().getPkgId(1);
        // The chain sets the offline client, a progress chrome client, a download listener, and an
        // immediate URL loader that syncs cookies using the application context. createFragment
        // then returns the result typed as IBaseWebView.
        return new WebViewBuilder().setWebViewClient(new OfflineWebViewClient(activity, webViewLoadingClient, pkgId)).setWebChromeClient(new ProgressChromeClient()).setDownloadListener(new BaseOnDownloadListener()).setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(BaseApplication.mContext))).createFragment();
    }

    /**
     * Sets twelve actions on the builder, each constructed with iBaseView. Only
     * DownloadHybridAction also receives the activity. Every call builds a new manager with new
     * action instances, so no actions are shared between pages.
     */
    public IActionManager getNovelShelfActionManager(Activity activity, IBaseView iBaseView) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLL = interceptable != null ? interceptable.invokeLL(1048578, this, activity, iBaseView) : null;
        return invokeLL != null ? (IActionManager) invokeLL.objValue : new HybridActionManager.Builder().setPageForward(new HybridActionForward(iBaseView)).setShare(new HybridShareAction(iBaseView)).setDeviceClient(new ActionRegistrar(iBaseView)).setClipboard(new HybridActionClipboard(iBaseView)).setPageClose(new CloseAction(iBaseView)).setEnvPermission(new HybridActionPermission(iBaseView)).setThirdApp(new HybridThirdAppAction(iBaseView)).setAbilityTask(new HybridActionAbilityTask(iBaseView)).setNovelBookshelf(new HybridNovelShelfAction(iBaseView)).setSystemDownpath(new SystemDownPathAction(iBaseView)).setAbilityDownload(new DownloadHybridAction(activity, iBaseView)).setOfflineCache(new CacheStateAction(iBaseView)).build();
    }
}
