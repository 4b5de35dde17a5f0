package com.baidu.netdisk.base.imageloader;

/**
 * 图片加载模块记下的当前用户标识；退出登录时由 {@link AccountChangeListener} 清空。
 */
public final class StatisticsChannel {

    /** The signed-in user's id as the image loader last saw it; "" when signed out. */
    public static volatile String userId = "";

    private StatisticsChannel() {
    }
}
