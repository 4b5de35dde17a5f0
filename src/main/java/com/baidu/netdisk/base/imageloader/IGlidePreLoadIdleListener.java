/*
 * Single no-argument callback, onIdle, for the preload idle signal.
 */
package com.baidu.netdisk.base.imageloader;

public interface IGlidePreLoadIdleListener {
    void onIdle();
}
