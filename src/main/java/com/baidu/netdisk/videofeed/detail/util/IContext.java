/*
 * A screen that ActivityManager can track and close through finish.
 */
package com.baidu.netdisk.videofeed.detail.util;

/**
 * 界面接口
 *
 */
public interface IContext {
    void finish();
}
