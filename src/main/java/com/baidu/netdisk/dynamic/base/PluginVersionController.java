/*
 * Keeps the local plugin database in step with the plugins bundled in
 * DynamicPluginConstant.INSIDE_PLUGINS and answers availability queries. Bundled records are
 * written before each online sync or enable check, but only when forced or when the app version
 * changed. Broken installs with local state 5 are purged along with their files and download
 * tasks. Availability means both localState and state appear in their allowed constant lists.
 * Database errors are logged and turned into null or false results rather than thrown.
 */
package com.baidu.netdisk.dynamic.base;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.PluginHelperImpl;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.service.DynamicPluginServiceHelper;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件版本缓存管理者<br/>
 */
public class PluginVersionController {
    public static final String TAG = "VersionController";

    /**
     * Per-plugin hook obtained from PluginHelperImpl.createVersionController; refresh receives the
     * whole list queried in reinstallBrokenPlugins.
     */
    public interface SubVersionController {

        public boolean needsUpdate(DynamicPlugin version1, DynamicPlugin version2);

        public void refresh(ArrayList<DynamicPlugin> versionList);

    }

    /**
     * Bundled plugins are seeded first so they exist in the database before the online list is
     * synced; force only affects the seeding step.
     */
    public final void syncOnlinePlugins(Context context, boolean force, ISyncOnlinePluginResultReceiver receiver) {
        syncPluginsToDb(context, force);
        DynamicPluginServiceHelper.syncOnlinePluginList(false, context, receiver);
    }

    public void requestSync(Context context, String strCookie, ResultReceiver receiver) {
        syncPluginsToDb(context, false);
        DynamicPluginServiceHelper.checkOnlinePluginEnable(context, strCookie, receiver);
    }

    private void syncPluginsToDb(Context context, boolean force) {
        // Seeding runs when forced or when the app version saved under this key differs from
        // AppInfo2.versionName.
        if(force || !GlobalConfig.getInstance().getString("key_last_sync_inside_plugin_app_verison", "").equals(AppInfo2.versionName)) {
            DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
            try {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                List<DynamicPlugin> currentPlugins = helper.getAllPlugins();
                for (DynamicPlugin plugin : DynamicPluginConstant.INSIDE_PLUGINS) {
                    // The loop works on the shared INSIDE_PLUGINS objects, so strExtInfo and
                    // localState are changed on those constants in place.
                    plugin.strExtInfo = plugin.buildStrExtInfo();
                    boolean isNew = true;
                    // 以数据库中第一条同ID记录的版本为准
                    for (DynamicPlugin dbPlugin : currentPlugins) {
                        if (plugin.id.equals(dbPlugin.id)) {
                            // Only the first database record with a matching ID is compared. For
                            // example, a bundled version 3 against a stored 5 is skipped, while 5
                            // against 5 or 3 against 3 is inserted.
                            if (plugin.version < dbPlugin.version) {
                                isNew = false;
                            }
                            break;
                        }
                    }
                    if (isNew) {
                        // Inserted bundled records get local state 1.
                        plugin.localState = 1;
                        operations.add(helper.buildInsertOperation(plugin));
                    }
                }
                // All inserts go through one batch call, which also runs when the list is empty.
                helper.applyBatch2(context, operations);
            } catch (LocalDBException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    @Nullable
    public DynamicPlugin getPluginById(String strPluginId) {
        for(DynamicPlugin plugin : DynamicPluginConstant.INSIDE_PLUGINS) {
            // A null or empty ID returns null. Otherwise the first bundled plugin with an equal id
            // wins.
            if(!TextUtils.isEmpty(strPluginId) && plugin != null && strPluginId.equals(plugin.id)){
                return plugin;
            }
        }
        return null;
    }

    public void reinstallBrokenPlugins() {
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        try {
            // Only records whose local state is 5 are examined.
            ArrayList<DynamicPlugin> currentPlugins = helper.queryPlugins(new int[]{5}, null);
            PluginHelperImpl pluginHelper = new PluginHelperImpl();
            for (DynamicPlugin plugin : currentPlugins){
                PluginExecutor.SubExecutor executor = pluginHelper.createExecutor(plugin);
                // For each such plugin that cannot be launched, it removes the database record,
                // the installed copy, the plugin directory and its download tasks. The version
                // controller is then refreshed with the list queried at the start.
                if(executor != null && !executor.isLaunchable(plugin)){
                    helper.deletePlugin(plugin.id);
                    executor.removeInstalledPlugin(plugin);
                    new PluginDownloader().deletePluginDir(plugin.id);
                    helper.deleteDownloadTasksByPluginId(plugin.id);
                    PluginVersionController.SubVersionController controller =  pluginHelper.createVersionController(plugin);
                    if(controller != null) {
                        controller.refresh(currentPlugins);
                    }
                }
            }
        } catch (LocalDBException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch ( Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    public List<DynamicPlugin> getPluginsByStates() {
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        try {
            // Filters by both the allowed local states and the allowed server states; a database
            // error gives null, not an empty list.
            return helper.queryPlugins(DynamicPluginConstant.AVAILABLE_LOCAL_STATES, DynamicPluginConstant.AVAILABLE_STATES);
        } catch (LocalDBException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public List<DynamicPlugin> getPluginsByState() {
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        try {
            // Passes QUERY_STATES to queryPluginsByIds and likewise returns null on a database
            // error.
            return helper.queryPluginsByIds(DynamicPluginConstant.QUERY_STATES);
        } catch (LocalDBException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public boolean isPluginAvailable(@NonNull DynamicPlugin plugin) {
        // 判断本地状态是否可用
        boolean isLocalStateAvailable = false;
        for (int value : DynamicPluginConstant.AVAILABLE_LOCAL_STATES) {
            if (value == plugin.localState) {
                isLocalStateAvailable = true;
                break;
            }
        }
        // 判断服务端状态是否可用
        boolean isServerStateAvailable = false;
        for (int value : DynamicPluginConstant.AVAILABLE_STATES) {
            if (value == plugin.state) {
                isServerStateAvailable = true;
                break;
            }
        }

        // Both checks must match. A plugin whose localState is allowed but whose state is not
        // listed returns false.
        return isLocalStateAvailable && isServerStateAvailable;
    }

    public boolean isPluginAvailableById(String pluginId) {
        DynamicPlugin plugin = null;
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        try {
            plugin = helper.getPlugin(pluginId);
        } catch (LocalDBException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        // A missing record and a logged database failure both leave plugin null, which gives
        // false.
        return plugin != null && isPluginAvailable(plugin);
    }
}
