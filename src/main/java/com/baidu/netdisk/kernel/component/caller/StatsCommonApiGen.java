package com.baidu.netdisk.kernel.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.component.statistics.provider.StatsCommonApi")
public interface StatsCommonApiGen {
    /**
     * 添加统计项
     *
     * @param logId      上报日志的标识id
     * @param fileSize   文件的大小
     * @param net_type   联网类型
     * @param ret_code   返回的错误代码
     * @param retrytimes 失败的重试的次数
     */
    @CompApiMethod
    void addStatisticsItem(String logId, long fileSize, long net_type, long ret_code, long retrytimes);

    /**
     * 埋点计数 传递可变参数
     */
    @CompApiMethod
    void mutilFields2UpdateCount(String countId, String... values);

    /**
     * 埋点计数 传递可变参数
     *
     * @param countId   日志标志id
     * @param nonIf     非免流量
     * @param nonIfData 非免流量数据
     */
    @CompApiMethod
    void mutilFields2UpdateCount(String countId, boolean nonIf, String... nonIfData);

    /**
     * 只传一个id的计数
     */
    @CompApiMethod
    void netdiskStatisticsLog2updateCount(String logId);

    /**
     * 统计相关，记录页面开始
     *
     * @param pageName 页面名称
     */
    @CompApiMethod
    void statService2onPageStart(Context context, String pageName);

    /**
     * 统计相关，记录页面结束
     *
     * @param pageName 页面名称
     */
    @CompApiMethod
    void statService2onPageEnd(Context context, String pageName);
}
