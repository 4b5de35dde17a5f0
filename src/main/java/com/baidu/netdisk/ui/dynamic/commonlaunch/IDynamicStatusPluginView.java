/*
 * View callback for marking a page unavailable after a plugin status check.
 */
package com.baidu.netdisk.ui.dynamic.commonlaunch;

public interface IDynamicStatusPluginView {
    /**
     * 页面不可用
     */
    void disable();

}
