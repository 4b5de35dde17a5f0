package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;

import java.io.File;

/**
 * 动态插件的常量：插件状态、内置插件、插件目录和同步消息
 */
public class DynamicPluginConstant {

    /**
     * 插件本地状态 (plugins.local_state)：1 新插件（待下载、可安装），2 有新版本待更新，
     * 5 已被服务端下架。
     */
    public static final int[] AVAILABLE_LOCAL_STATES = {1, 2};

    /**
     * 插件服务端状态 (plugins.state)：1 在线可用。
     */
    public static final int[] AVAILABLE_STATES = {1};

    /**
     * 本地保存着、未被下架的插件的本地状态。
     */
    public static final int[] ST_INSTALLED = AVAILABLE_LOCAL_STATES;

    /**
     * 在线插件的服务端状态。
     */
    public static final int[] ISONLINE = AVAILABLE_STATES;

    /**
     * 可用插件列表所查的插件类型 (plugins.type)，即 PluginHelperImpl 能处理的类型。
     */
    public static final int[] QUERY_STATES = {2, 4, 6, 7, 10, 12, 13, 14};

    /**
     * 同步后查询本地插件时的本地状态和服务端状态过滤条件：仍可用的插件不计入禁用缓存。
     */
    public static final int[] pluginIdsFilter = AVAILABLE_LOCAL_STATES;
    public static final int[] localStateFilter = AVAILABLE_STATES;

    /**
     * 本地库中没有可用记录时按业务禁用的插件id；此版本不配置。
     */
    public static final String[] disablePluginIds = {};

    /**
     * GPT 补丁插件的id，系统版本达到 PluginDisableUtils.MIN_SDK_LEVEL 时禁用；此版本不配置。
     */
    public static final String[] GPT_PLUGIN_IDS = {};

    /**
     * 随安装包内置的插件（tempFileRes 为 2）；此版本的安装包不带插件文件。
     */
    public static final DynamicPlugin[] INSIDE_PLUGINS = {};

    /**
     * 插件下载目录，每个插件在其下有以插件id命名的子目录。
     */
    public static final String PLUGIN_BASE_DIR = BaseApplication.getInstance().getFilesDir().getAbsolutePath()
            + File.separator + "dynamic_plugins";

    /**
     * DynamicPluginManager 发给同步和启动监听者的消息。
     */
    public enum SyncMessage {
        FLOW_SYNC_ALL_START,
        FLOW_SYNC_ALL_FINISH,
        GET_LIST_FINISH,
        DOWNLOAD_START,
        DOWNLOAD_FINISH,
        INSTALL_START,
        INSTALL_FINISH,
        FLOW_LAUNCH_START,
        FLOW_LAUNCH_FINISH,
        LAUNCH_START,
        LAUNCH_FINISH
    }
}
