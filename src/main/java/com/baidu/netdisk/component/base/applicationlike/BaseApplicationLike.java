/*
 * Component lifecycle hook where only onFirstActivityCreated does any work, and all other
 * callbacks are empty. It looks up the statistics component and gives it two adapters. One adapter
 * turns a bduss into a cookie through CookieUtils. The other requests the private config through
 * GetConfigServiceDelegate.
 */
package com.baidu.netdisk.component.base.applicationlike;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.register.RegisterComponent;
import com.baidu.netdisk.component.statistics.StatsApplicationLike;
import com.baidu.netdisk.config.service.GetConfigServiceDelegate;
import com.baidu.netdisk.ioc.ICookie;
import com.baidu.netdisk.ioc.IPrivateConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ApplicationLikeFactory;
import com.baidu.netdisk.util.CookieUtils;

/**
 * 基础组件的ApplicationLike：在首个Activity创建后，向统计组件注入cookie与私有化配置的实现。
 */

@RegisterComponent
public class BaseApplicationLike implements IApplicationLike {

    @Override
    public void onAsyncDelayedInit(Context context) {

    }

    @Override
    public void onAsyncInit(Context context) {

    }

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onFirstActivityCreated(Context context) {
        // The statistics component is looked up by its class's simple name against the application
        // instance, not the passed context. The cast assumes that name is registered to a
        // StatsApplicationLike.
        StatsApplicationLike module = (StatsApplicationLike) ApplicationLikeFactory
                .getApplicationLike(BaseApplication.getInstance(),
                        StatsApplicationLike.class.getSimpleName());
        // A null lookup result skips both injections rather than failing.
        if (module != null) {
            module.setICookie(new CookieImpl());
            module.setIPrivateConfig(new PrivateConfigImpl());
        }
    }

    @Override
    public void onPostSyncInit(Context context) {

    }

    @Override
    public void onPreSyncInit(Context context) {

    }

    /**
     * 根据bduss获取cookie.
     *
     */
    private class CookieImpl implements ICookie {

        @Override
        public String getCookieByBduss(String bduss) {
            return CookieUtils.getCookieByBduss(bduss);
        }
    }

    /**
     * 获取私有化配置.
     *
     */
    private class PrivateConfigImpl implements IPrivateConfig {

        @Override
        public void requestPrivateConfig(Context context, ResultReceiver receiver) {
            // Nothing is returned here; any result reaches the caller only through the receiver
            // passed on.
            GetConfigServiceDelegate.getPrivateConfig(context, receiver);
        }
    }
}
