/*
 * Maps JavaScript bridge method names to the handlers a hybrid web page may invoke, and decides
 * which page URLs may invoke them. A Builder collects optional handler instances through chained
 * setters. build passes the Builder to the private constructor, which copies every field and then
 * calls initActionMap to register each non-null handler under its fixed name. Callers look
 * handlers up with getAction. They gate calls with hasAction, which takes a URL rather than a
 * handler name and combines a server-URL check, an asset check and a domain whitelist read from
 * server config.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.net.Uri;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.H5DomainWhiteConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.AssetUtil;

import java.util.HashMap;

/**
 * 默认实现的Action Manager
 */
public class HybridActionManager implements IActionManager {
    public static final String TAG = "HybridActionManager";
    /**
     * Lookup table from bridge name to handler, filled only by initActionMap. Names whose handler
     * was left null have no entry, so getAction returns null for them.
     */
    public HashMap<String, HybridActionBase> mMap;

    /**
     * Each handler field is copied from the Builder and registered under one bridge name. The
     * field names follow the bridge names, not the handler types: title holds a FileChooserAction
     * registered as WPJS_ui_title. The fields are public, so reassigning one after construction
     * changes nothing for getAction until initActionMap runs again.
     */
    public FileChooserAction title;
    public HybridActionForward pageForward;
    public HybridShareAction share;
    public ActionRegistrar deviceClient;
    public HybridActionClipboard clipboard;
    public HybridPayProductAction systemBuy;
    public CloseAction pageClose;
    public HybridActionPermission envPermission;
    public HybridThirdAppAction thirdApp;
    public HybridActionBase nativeAction;
    public HybridActionAbilityTask abilityTask;
    public HybridPreLoadAction preloadInfo;
    public HybridHalfPageAction singlePrivilege;
    public PrivilegePageAction singlePrivilegePage;
    public HybridActionInterfaceProxy interfacePreloadInfo;
    public AbilityVerifyCodeAction abilityVerifyCode;
    public SystemDownPathAction systemDownpath;
    public DownloadHybridAction abilityDownload;
    public CacheStateAction offlineCache;
    public HybridNovelShelfAction novelBookshelf;
    public HybridActionPlay mediaPlay;
    public PrivilegeChangeAction commodityInterests;
    public CustomerServiceHybridAction helpCenter;
    public PersonalConfigAction personalConfig;
    public OpenPageAction systemSdk;
    public WebViewSizeAction systemWebview;
    public ToastAction toast;
    public PageConfigAction pageConfig;
    public OnlineFileHybridAction onlineFile;

    /**
     * Reached only through Builder.build. References are copied, not the handler objects, so the
     * manager uses the same handler instances the Builder was given.
     */
    private HybridActionManager(Builder builder) {
        this.title = builder.title;
        this.pageForward = builder.pageForward;
        this.share = builder.share;
        this.deviceClient = builder.deviceClient;
        this.clipboard = builder.clipboard;
        this.systemBuy = builder.systemBuy;
        this.pageClose = builder.pageClose;
        this.envPermission = builder.envPermission;
        this.thirdApp = builder.thirdApp;
        this.nativeAction = builder.nativeAction;
        this.abilityTask = builder.abilityTask;
        this.preloadInfo = builder.preloadInfo;
        this.singlePrivilege = builder.singlePrivilege;
        this.singlePrivilegePage = builder.singlePrivilegePage;
        this.interfacePreloadInfo = builder.interfacePreloadInfo;
        this.abilityVerifyCode = builder.abilityVerifyCode;
        this.systemDownpath = builder.systemDownpath;
        this.abilityDownload = builder.abilityDownload;
        this.offlineCache = builder.offlineCache;
        this.novelBookshelf = builder.novelBookshelf;
        this.mediaPlay = builder.mediaPlay;
        this.commodityInterests = builder.commodityInterests;
        this.helpCenter = builder.helpCenter;
        this.personalConfig = builder.personalConfig;
        this.systemSdk = builder.systemSdk;
        this.systemWebview = builder.systemWebview;
        this.toast = builder.toast;
        this.pageConfig = builder.pageConfig;
        this.onlineFile = builder.onlineFile;
        // Must run after every field is copied, because the map is built from the fields; calling
        // it earlier would leave the map empty.
        initActionMap();
    }

    /**
     * 注册所有的方法到集合中
     */
    public void initActionMap() {
        // A fresh map is created on each call, so running this again drops earlier entries and
        // reflects the fields' current values.
        mMap = new HashMap<String, HybridActionBase>();
        // Every name below is distinct, so no registration overwrites another. Each null check
        // leaves an unset handler absent rather than mapped to null.
        if (title != null) {
            mMap.put("WPJS_ui_title", title);
        }
        if (pageForward != null) {
            mMap.put("WPJS_page_forward", pageForward);
        }
        if (share != null) {
            mMap.put("WPJS_ui_share", share);
        }
        if (deviceClient != null) {
            mMap.put("WPJS_device_client", deviceClient);
        }
        if (clipboard != null) {
            mMap.put("WPJS_ui_clipboard", clipboard);
        }
        if (systemBuy != null) {
            mMap.put("WPJS_system_buy", systemBuy);
        }
        if (pageClose != null) {
            mMap.put("WPJS_page_close", pageClose);
        }
        if (envPermission != null) {
            mMap.put("WPJS_env_permission", envPermission);
        }
        if (thirdApp != null) {
            mMap.put("WPJS_third_app", thirdApp);
        }
        if (nativeAction != null) {
            // This is the only handler registered under a name without the WPJS_ prefix.
            mMap.put("native", nativeAction);
        }
        if (abilityTask != null) {
            mMap.put("WPJS_ability_task", abilityTask);
        }
        if (preloadInfo != null) {
            mMap.put("WPJS_preload_info", preloadInfo);
        }
        if (singlePrivilege != null) {
            mMap.put("WPJS_single_privilege", singlePrivilege);
        }
        if (singlePrivilegePage != null) {
            mMap.put("WPJS_single_privilege_page", singlePrivilegePage);
        }
        if (interfacePreloadInfo != null) {
            mMap.put("WPJS_interfacePreload_info", interfacePreloadInfo);
        }
        if (abilityVerifyCode != null) {
            mMap.put("WPJS_ability_verifycode", abilityVerifyCode);
        }
        if (systemDownpath != null) {
            mMap.put("WPJS_system_downpath", systemDownpath);
        }
        if (abilityDownload != null) {
            mMap.put("WPJS_ability_download", abilityDownload);
        }
        if (offlineCache != null) {
            mMap.put("WPJS_offline_cache", offlineCache);
        }
        if (novelBookshelf != null) {
            mMap.put("WPJS_novel_bookshelf", novelBookshelf);
        }
        if (mediaPlay != null) {
            mMap.put("WPJS_media_play", mediaPlay);
        }
        if (commodityInterests != null) {
            mMap.put("WPJS_commodity_interests", commodityInterests);
        }
        if (helpCenter != null) {
            mMap.put("WPJS_help_center", helpCenter);
        }
        if (personalConfig != null) {
            mMap.put("WPJS_personal_config", personalConfig);
        }
        if (systemSdk != null) {
            mMap.put("WPJS_system_sdk", systemSdk);
        }
        if (systemWebview != null) {
            mMap.put("WPJS_system_webview", systemWebview);
        }
        if (toast != null) {
            mMap.put("WPJS_toast", toast);
        }
        if (pageConfig != null) {
            mMap.put("WPJS_page_config", pageConfig);
        }
        if (onlineFile != null) {
            mMap.put("WPJS_online_file", onlineFile);
        }
    }

    /**
     * 根据action名称获取对应的action
     */
    @Override
    public HybridActionBase getAction(String actionName) {
        // Returns null for any unregistered name, including names whose handler was never set on
        // the Builder, so callers must check for null before invoking.
        return mMap.get(actionName);
    }

    /**
     * 校验该链接是否允许调用action：
     * 服务端链接、内置资源或白名单中的域名
     */
    @Override
    public boolean hasAction(String actionName) {
        // Despite its parameter name, the argument is treated as a page URL. The three checks
        // short-circuit in order, so the whitelist, which rebuilds config and parses the URL, is
        // consulted only when the URL is neither a server URL nor an asset URL.
        if (ServerUrl.isBaiduUrl(actionName) || isAssetUrl(actionName) || isWhitelistedHost(actionName)) {
            return true;
        }
        return false;
    }

    /**
     * 判断域名是否在白名单中
     */
    private boolean isWhitelistedHost(String actionName) {
        // The whitelist is rebuilt from ServerConfigKey's current config on every call, so a
        // changed config takes effect on the next check without rebuilding the manager.
        H5DomainWhiteConfig whiteConfig = new H5DomainWhiteConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.H5_DOMAIN_WHITE_CONFIG));
        try {
            Uri url = Uri.parse(actionName);
            if (url != null && url.getAuthority() != null) {
                return whiteConfig.getDomainWhitelist().contains(url.getAuthority());
            }
        } catch (Exception e) {
            // Any exception while parsing the URL or reading the whitelist is logged and treated
            // as not whitelisted, so errors deny the URL rather than allow it.
            DebugLog.d(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * 是否是内置资源
     */
    private boolean isAssetUrl(String url) {
        return AssetUtil.isAssetUrl(url);
    }

    /**
     * 使用builder构建
     */
    public static class Builder {
        /**
         * These mirror the manager's handler fields one to one, and the constructor copies each of
         * them by name.
         */
        public FileChooserAction title;
        public HybridActionForward pageForward;
        public HybridShareAction share;
        public ActionRegistrar deviceClient;
        public HybridActionClipboard clipboard;
        public HybridPayProductAction systemBuy;
        public CloseAction pageClose;
        public HybridActionPermission envPermission;
        public HybridThirdAppAction thirdApp;
        public HybridActionBase nativeAction;
        public HybridActionAbilityTask abilityTask;
        public HybridPreLoadAction preloadInfo;
        public HybridHalfPageAction singlePrivilege;
        public PrivilegePageAction singlePrivilegePage;
        public HybridActionInterfaceProxy interfacePreloadInfo;
        public AbilityVerifyCodeAction abilityVerifyCode;
        public SystemDownPathAction systemDownpath;
        public DownloadHybridAction abilityDownload;
        public CacheStateAction offlineCache;
        public HybridNovelShelfAction novelBookshelf;
        public HybridActionPlay mediaPlay;
        public PrivilegeChangeAction commodityInterests;
        public CustomerServiceHybridAction helpCenter;
        public PersonalConfigAction personalConfig;
        public OpenPageAction systemSdk;
        public WebViewSizeAction systemWebview;
        public ToastAction toast;
        public PageConfigAction pageConfig;
        public OnlineFileHybridAction onlineFile;

        /**
         * 环境权限
         */
        public Builder setEnvPermission(HybridActionPermission envPermission) {
            // Setters only store the reference. Passing null is accepted and means the matching
            // bridge name stays unregistered.
            this.envPermission = envPermission;
            return this;
        }

        /**
         * native 方法引入
         */
        public Builder setNativeAction(HybridActionBase nativeAction) {
            this.nativeAction = nativeAction;
            return this;
        }

        /**
         * 能力任务
         */
        public Builder setAbilityTask(HybridActionAbilityTask abilityTask) {
            this.abilityTask = abilityTask;
            return this;
        }

        /**
         * 预加载信息
         */
        public Builder setPreloadInfo(HybridPreLoadAction preloadInfo) {
            this.preloadInfo = preloadInfo;
            return this;
        }

        /**
         * 单个特权
         */
        public Builder setSinglePrivilege(HybridHalfPageAction singlePrivilege) {
            this.singlePrivilege = singlePrivilege;
            return this;
        }

        /**
         * 单个特权页面
         */
        public Builder setSinglePrivilegePage(PrivilegePageAction singlePrivilegePage) {
            this.singlePrivilegePage = singlePrivilegePage;
            return this;
        }

        /**
         * 接口预加载信息
         */
        public Builder setInterfacePreloadInfo(HybridActionInterfaceProxy interfacePreloadInfo) {
            this.interfacePreloadInfo = interfacePreloadInfo;
            return this;
        }

        /**
         * 获取能力的验证码
         */
        public Builder setAbilityVerifyCode(AbilityVerifyCodeAction abilityVerifyCode) {
            this.abilityVerifyCode = abilityVerifyCode;
            return this;
        }

        /**
         * 阅读器bookshelf
         */
        public Builder setNovelBookshelf(HybridNovelShelfAction novelBookshelf) {
            this.novelBookshelf = novelBookshelf;
            return this;
        }

        /**
         * 帮助中心
         */
        public Builder setHelpCenter(CustomerServiceHybridAction helpCenter) {
            this.helpCenter = helpCenter;
            return this;
        }

        /**
         * 标题
         */
        public Builder setTitle(FileChooserAction title) {
            this.title = title;
            return this;
        }

        /**
         * 页面跳转
         */
        public Builder setPageForward(HybridActionForward pageForward) {
            this.pageForward = pageForward;
            return this;
        }


        /**
         * 分享
         */
        public Builder setShare(HybridShareAction share) {
            this.share = share;
            return this;
        }

        /**
         * 设备方法
         */
        public Builder setDeviceClient(ActionRegistrar deviceClient) {
            this.deviceClient = deviceClient;
            return this;
        }

        /**
         * 剪切板操作
         */
        public Builder setClipboard(HybridActionClipboard clipboard) {
            this.clipboard = clipboard;
            return this;
        }

        /**
         * 系统购买
         */
        public Builder setSystemBuy(HybridPayProductAction systemBuy) {
            this.systemBuy = systemBuy;
            return this;
        }

        /**
         * 页面关闭
         */
        public Builder setPageClose(CloseAction pageClose) {
            this.pageClose = pageClose;
            return this;
        }

        /**
         * 系统webview
         */
        public Builder setSystemWebview(WebViewSizeAction systemWebview) {
            this.systemWebview = systemWebview;
            return this;
        }

        /**
         * 第三方应用
         */
        public Builder setThirdApp(HybridThirdAppAction thirdApp) {
            this.thirdApp = thirdApp;
            return this;
        }

        /**
         * 下载地址获取
         */
        public Builder setSystemDownpath(SystemDownPathAction systemDownpath) {
            this.systemDownpath = systemDownpath;
            return this;
        }

        /**
         * 下载
         */
        public Builder setAbilityDownload(DownloadHybridAction abilityDownload) {
            this.abilityDownload = abilityDownload;
            return this;
        }

        /**
         * 离线缓存
         */
        public Builder setOfflineCache(CacheStateAction offlineCache) {
            this.offlineCache = offlineCache;
            return this;
        }

        /**
         * 设置媒体播放器
         */
        public Builder setMediaPlay(HybridActionPlay mediaPlay) {
            this.mediaPlay = mediaPlay;
            return this;
        }

        /**
         * 商品权益
         */
        public Builder setCommodityInterests(PrivilegeChangeAction commodityInterests) {
            this.commodityInterests = commodityInterests;
            return this;
        }

        /**
         * 个人配置
         */
        public Builder setPersonalConfig(PersonalConfigAction personalConfig) {
            this.personalConfig = personalConfig;
            return this;
        }

        /**
         * 系统SDK
         */
        public Builder setSystemSdk(OpenPageAction systemSdk) {
            this.systemSdk = systemSdk;
            return this;
        }

        /**
         * h5 toast 方法
         */
        public Builder setToast(ToastAction toast) {
            this.toast = toast;
            return this;
        }

        /**
         * page config
         */
        public Builder setPageConfig(PageConfigAction pageConfig) {
            this.pageConfig = pageConfig;
            return this;
        }

        /**
         * OnlineFile
         */
        public Builder setOnlineFile(OnlineFileHybridAction onlineFile) {
            this.onlineFile = onlineFile;
            return this;
        }

        /**
         * 构建者模式，构造产品
         */
        public HybridActionManager build() {
            // Each call creates a new manager with its own map built from the Builder's fields at
            // that moment. Several managers built from one Builder share the same handler objects,
            // and later setter calls do not reach a manager that is already built.
            return new HybridActionManager(this);
        }
    }
}
