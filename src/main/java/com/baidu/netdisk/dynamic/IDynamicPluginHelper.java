package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * 模块管理的帮助类
 */
public interface IDynamicPluginHelper {

    /**
     * 获取实际工作类，SubExecutor
     *
     * @param plugin
     */
    IDynamicSubExecutor getSubExecutor(DynamicPlugin plugin);
}
