package com.baidu.netdisk.base;

import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.network.request.RequestCommonParams;

import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.stats.NetdiskStatsNew;

/**
 * base 模块的初始化：应用上下文与统计日志更新前的回调，每个进程启动时调用一次
 */
public final class BaseModule {

    private BaseModule() {
    }

    /**
     * @param updateLog      新版统计日志写入前调用
     * @param isFirstInstall 首次安装时还没有统计日志，回调在初始化时先执行一次
     */
    public static void init(Context context, NetdiskStatsNew.OnUpdateLog updateLog, boolean isFirstInstall) {
        if (AppContext.getContext() == null && context instanceof Application) {
            new AppContext().initialize((Application) context);
        }
        RequestCommonParams.setCreator(new CommonParamsProvider());
        NetdiskStatsNew.setOnUpdateLog(updateLog);
        if (isFirstInstall && updateLog != null) {
            updateLog.onUpdateLog();
        }
    }
}
