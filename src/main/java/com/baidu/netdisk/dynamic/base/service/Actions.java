/*
 * Intent action strings that DynamicPluginService matches in handleAction to choose a job. They
 * cover a full sync, a sync limited to given plugin ids, and an enable check for one plugin.
 */
package com.baidu.netdisk.dynamic.base.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {

    public static final String actionSyncOnlinePluginList = "com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST";

	public static final String actionSyncOnlinePluginListByIds = "com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST_BY_IDS";

	public static final String actionCheckOnlinePluginEnable = "com.baidu.netdisk.dynamic.action.ACTION_CHECK_ONLINE_PLUGIN_ENABLE";
}
