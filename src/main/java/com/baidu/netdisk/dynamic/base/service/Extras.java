/*
 * Intent and bundle extra keys for the plugin service. They include the id list and single id that
 * DynamicPluginService reads, plus result keys such as extraIsDisable that
 * CheckOnlinePluginEnableJob sends back.
 */
package com.baidu.netdisk.dynamic.base.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {

	public static final String extraPluginIds = "com.baidu.netdisk.dynamic.extras.PLUGIN_IDS";

	public static final String extraPluginId = "com.baidu.netdisk.dynamic.extras.PLUGIN_ID";

	public static final String extraErrorDb = "com.baidu.netdisk.dynamic.extras.ERROR_DB";

	public static final String extraIsDisable = "com.baidu.netdisk.dynamic.extras.IS_DISABLE";
}
