/*
 * Decides whether one plugin is disabled and answers the ResultReceiver with code 1. When
 * disabled, the reply bundle carries extraIsDisable=true; otherwise the bundle is null. The checks
 * run in order: static config first, then the parent SyncOnlinePluginListJob sync, then the
 * dynamic disable cache, then whether the plugin is among the installed online plugins in the
 * local database. Any exception is only logged, so the receiver may get no reply.
 */
package com.baidu.netdisk.dynamic.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.PluginDisableUtils;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;

public class CheckOnlinePluginEnableJob extends SyncOnlinePluginListJob {
	public static final String TAG = "CheckOnlinePluginEnableJob";
	public String mPluginId;
	public ResultReceiver receiver;

	public CheckOnlinePluginEnableJob(String action, Context context, Intent intent, ResultReceiver receiver, String bduss, String uid, String pluginId) {
		// The parent is given a null receiver, and only this job's own receiver is answered.
		super(action, context, intent, null, bduss, uid, pluginId);
		this.receiver = receiver;
		this.mPluginId = pluginId;
	}

	@Override
	public void performExecute() {
		try {
			if(PluginDisableUtils.isDisablePluginByStaticConfig(mPluginId)){
				if (receiver != null) {
					Bundle resultData = new Bundle();
					resultData.putBoolean(Extras.extraIsDisable,true);
					receiver.send(1, resultData);
				}
				return;
			}
			// The parent's sync runs only when static config has not already disabled the plugin.
			// It always runs before the cache and database checks.
			super.performExecute();
			//查询插件在黑名单中
			if(PluginDisableUtils.isDisablePluginByDynamicCache(mPluginId)){
				if (receiver != null) {
					Bundle resultData = new Bundle();
					resultData.putBoolean(Extras.extraIsDisable,true);
					receiver.send(1, resultData);
				}
				return;
			}
			//本地已安装的在线插件中不存在，视为禁用插件
			if(isPluginNotLocal(mPluginId)){
				if (receiver != null) {
					Bundle resultData = new Bundle();
					resultData.putBoolean(Extras.extraIsDisable,true);
					receiver.send(1, resultData);
				}
				return;
			}
			if (receiver != null) {
				receiver.send(1, null);
			}
		} catch (Exception e) {
			DebugLog.error(TAG,e.getMessage(),e);
		}
	}

	private boolean isPluginNotLocal(String pluginId) {
		// An empty id counts as present, so this check never disables it.
		if (TextUtils.isEmpty(pluginId)) {
			return false;
		}
		DynamicPluginProviderHelper db = new DynamicPluginProviderHelper();
		ArrayList<DynamicPlugin> plugins = null;
		try {
			plugins = db.queryPlugins(DynamicPluginConstant.ST_INSTALLED, DynamicPluginConstant.ISONLINE);
		} catch (LocalDBException e) {
			DebugLog.error(TAG,e.getMessage(),e);
		}
		// A failed query (logged above) leaves plugins null, which counts as present, so a read
		// error does not mark the plugin disabled.
		if (plugins == null) {
			return false;
		}
		for (DynamicPlugin plugin : plugins) {
			// Matching is by exact id equality. pluginId is known to be non-empty at this point.
			if (pluginId.equals(plugin.id)) {
				return false;
			}
		}
		return true;
	}
}
