/*
 * Synchronises the local plugin table with the server's plugin list. performExecute collects the
 * ids to ask about, either all stored plugins or the requested ids, and sends them as one
 * comma-separated string through DynamicPluginApi. It turns the returned plugins and drop list
 * into one batch of ContentProvider operations and records the sync time and app version in
 * GlobalConfig. It then rebuilds the disabled-plugin cache in PersonalConfig and finally reports
 * to the receiver. The only state the job carries is the credentials, ids and flag set in its
 * constructor.
 */
package com.baidu.netdisk.dynamic.base.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.PluginHelperImpl;
import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.network.api.DynamicPluginApi;
import com.baidu.netdisk.dynamic.base.network.response.OnlinePluginListResponse;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SyncOnlinePluginListJob extends DynamicPluginJob {

    public static final String TAG = "GetOnlinePluginListJob";

    public String mBduss;

    public String mUid;

    public List<String> pluginIds;

    /**
     * Passed unchanged to getOnlineDiffPluginList; DynamicPluginServiceHelper sets it true only
     * from syncOnlinePluginList.
     */
    public boolean fullSync;

    public SyncOnlinePluginListJob(String action, Context context, Intent intent, ResultReceiver receiver, String bduss, String uid, List<String> ids, boolean fullSync) {
        super(action, context, intent, receiver);
        mBduss = bduss;
        mUid = uid;
        pluginIds = ids;
        this.fullSync = fullSync;
    }

    /**
     * Single-id form: wraps pluginId in a one-element list and never does a full sync.
     */
    public SyncOnlinePluginListJob(String action, Context context, Intent intent, ResultReceiver receiver, String bduss, String uid, String pluginId) {
        super(action, context, intent, receiver);
        mBduss = bduss;
        mUid = uid;
        pluginIds = new ArrayList<String>();
        pluginIds.add(pluginId);
        fullSync = false;
    }

    /**
     * Method that executes actual service work.
     * <p/>
     * 流程：
     * 1) 获取本地插件列表，并拼接成字符串
     * 2) 同步在线插件列表
     * 3) 更新本地数据库
     * 4) 返回执行的结果
     */
    @Override
    public void performExecute() {
        try {
            DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
            String pluginIds;
            List<DynamicPlugin> localPlugins;


            // A null or empty id list means a sync of everything stored locally; with no stored
            // plugins the request goes out with an empty id string.
            if(this.pluginIds == null || this.pluginIds.size() <= 0) {
                localPlugins = helper.getAllPlugins();
                pluginIds = joinPluginIds(localPlugins);
            } else {
                // localPlugins keeps only the rows found in the database, and it is this list that
                // buildPluginOperations later compares against.
                localPlugins = helper.getPluginsByIds(this.pluginIds);
                List<DynamicPlugin> tempPlugin = new ArrayList<>();
                for(String pluginId : this.pluginIds) {
                    boolean found = false;
                    for(DynamicPlugin plugin : localPlugins) {
                        if(pluginId != null && pluginId.equals(plugin.id)) {
                            tempPlugin.add(plugin);
                            found = true;
                            break;
                        }
                    }
                    // Ids with no stored row get a placeholder so they still appear in the
                    // request, in the caller's order. For example, requested ["a", "b"] with only
                    // "a" stored gives "a,b". A null id yields a placeholder that joinPluginIds
                    // then skips.
                    if(!found) {
                        DynamicPlugin dynamicPlugin = new DynamicPlugin();
                        dynamicPlugin.id = pluginId;
                        dynamicPlugin.version = -1;
                        tempPlugin.add(dynamicPlugin);
                    }
                }
                pluginIds = joinPluginIds(tempPlugin);
            }

            OnlinePluginListResponse result = requestOnlinePluginList(pluginIds, fullSync);
            // A null result, from a key, algorithm or JSON failure in requestOnlinePluginList, or
            // a non-zero errno skips every database and config write.
            if (result != null && result.errno == 0) {
                // The batch is applied only when there is something to insert, update or drop.
                if((result.dropList != null && !result.dropList.isEmpty()) ||
                        (result.plugins != null && !result.plugins.isEmpty())) {
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    if(result.plugins != null) {
                        buildPluginOperations(result.plugins,localPlugins ,operations);
                    }

                    if(result.dropList != null) {
                        buildDropOperations(result.dropList, operations);
                    }

                    // Plugins deleted in buildPluginOperations were already removed directly
                    // through the helper, outside this batch.
                    helper.applyBatch2(mContext, operations);
                }

                // Sync time and app version are stored after every successful reply, even one that
                // changed nothing.
                GlobalConfig.getInstance().putLong("key_last_sync_online_plugin_time", result.modifyTime);
                GlobalConfig.getInstance().putString("key_last_sync_inside_plugin_app_verison", AppInfo2.versionName);
                GlobalConfig.getInstance().asyncCommit();
            }

            // 更新禁用插件缓存
            updateDisabledPluginCache();

            // 报告执行结果
            if(mReceiver == null){
                return;
            }
            // The disabled cache above is rebuilt even when the request failed. A failure sends
            // code 2 with no Bundle; success sends code 1 with the server's plugin list, which may
            // be null.
            if(result == null || result.errno != 0){
                mReceiver.send(2, null);
            } else {
                Bundle resultData = new Bundle();
                resultData.putParcelableArrayList("sync_dynamic_plugin_list", result.plugins);
                mReceiver.send(1, resultData);
            }
        } catch (RemoteException e) {
            // Network and IO failures become receiver results through ServiceErrorHandler, and
            // database failures through sendDbError. Any other exception is only logged and the
            // receiver hears nothing.
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            /* IO错误 */
            ServiceErrorHandler.handleIOException(e, mReceiver);
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (LocalDBException e) {
            /* 数据库错误 */
            DynamicPluginServiceHelper.sendDbError(e, mReceiver);
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 升级插件
     * @param onlines 服务器返回的列表
     * @param locals 本地的列表
     * @param operations
     */
    private void buildPluginOperations(@NonNull List<DynamicPlugin> onlines, @NonNull List<DynamicPlugin> locals, @NonNull ArrayList<ContentProviderOperation> operations) {
        // For each online plugin, a forced local delete removes it at once. Otherwise, a matching
        // local row is upgraded only when the online version is higher, and an unknown id is
        // inserted as new with local state 1.
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        for(DynamicPlugin online : onlines) {
            if(online.extInfo != null && (online.extInfo.forceDeleteLocal || "com.baidu.appsearch.clean".equals(online.extInfo.packageName))) {
                helper.deletePlugin(online.id);
                continue;
            }

            /* 标记插件为待下载 */
            boolean dbSaved = true;
            PluginHelperImpl pluginHelper = new PluginHelperImpl();
            for(DynamicPlugin local : locals) {
                // dbSaved stays true only when no local row shares the id; the first match ends
                // the search.
                if(!local.id.equals(online.id)) {
                    continue;
                }

                dbSaved = false;
                /* 更新插件 */
                if(online.version > local.version) {
                    online.tempFileRes = 1;
                    online.localState = local.localState;
                    online.tempFilePath = local.tempFilePath;
                    online.installPath = local.installPath;
                    operations.add(helper.buildInsertOperation(online));

                    PluginVersionController.SubVersionController subController = pluginHelper.createVersionController(online);
                    // The local_state 2 update is queued after the insert in the same batch, and
                    // only when a version controller exists and reports that an update is needed.
                    if(subController != null && subController.needsUpdate(online, local)) {
                        operations.add(helper.buildPluginUpdate(local.id,
                                new String[]{"local_state"},
                                new Object[]{2}));
                    }
                }
                break;
            }

            /* 新插件 */
            if(dbSaved) {
                online.tempFileRes = 1;
                online.localState = 1;
                operations.add(helper.buildInsertOperation(online));
            }
        }
    }

    /**
     * 删除不能使用的插件
     * @param ids
     * @param operations
     */
    private void buildDropOperations(@NonNull List<String> ids, @NonNull ArrayList<ContentProviderOperation> operations) {
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        for(String subId : ids) {
            // Every dropped id gets an update setting local_state to 5; no row is deleted here.
            operations.add(helper.buildPluginUpdate(subId, new String[]{"local_state"},
                    new Object[]{5}));
        }
    }

    /**
     * 将本地的插件id进行拼接
     * @param localPlugins 本地的插件列表
     * @return
     */
    private String joinPluginIds(List<DynamicPlugin> localPlugins){
        // Skips null plugins and null or empty ids and puts commas only between kept ids. For
        // example, "a", "", "b" give "a,b", and a null or empty list gives an empty string.
        String str = "";
        if (localPlugins != null) {
            for (int i = 0; i < localPlugins.size(); i++) {
                DynamicPlugin plugin = localPlugins.get(i);
                if (plugin != null && !TextUtils.isEmpty(plugin.id)) {
                    if (!str.isEmpty()) {
                        str += ",";
                    }
                    str += plugin.id;
                }
            }
        }
        return str;
    }

    /**
     * 重新读取DB中禁用的插件id
     */
    private void updateDisabledPluginCache() {
        // The old cache is cleared first, so every early return below leaves no cached ids.
        PersonalConfig.getInstance().remove("key_cache_disable_plugin_ids");
        PersonalConfig.getInstance().asyncCommit();

        if (DynamicPluginConstant.disablePluginIds == null || DynamicPluginConstant.disablePluginIds.length < 1) {
            return;
        }

        ArrayList<DynamicPlugin> plugins = null;

        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        try {
            // A database error is logged and treated like no result, which leaves the cache
            // cleared.
            plugins = helper.queryPlugins(DynamicPluginConstant.pluginIdsFilter, DynamicPluginConstant.localStateFilter);
        } catch (LocalDBException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        if (plugins == null) {
            return;
        }

        ArrayList<String> cachePlugins = new ArrayList<String>();

        // Keeps the configured disabled ids that the filtered query did not return; for example,
        // disabled {"x", "y"} with only "x" returned caches ["y"].
        for (String id : DynamicPluginConstant.disablePluginIds) {
            boolean add = true;
            for (DynamicPlugin plugin : plugins) {
                if (id.equals(plugin.id)) {
                    add = false;
                    break;
                }
            }

            if (add) {
                cachePlugins.add(id);
            }
        }

        if (cachePlugins.isEmpty()) {
            return;
        }

        Gson gson = new Gson();
        // Stored as a Gson JSON array of id strings.
        String cache = gson.toJson(cachePlugins);

        PersonalConfig.getInstance().putString("key_cache_disable_plugin_ids", cache);
        PersonalConfig.getInstance().asyncCommit();
    }

    /**
     * Returns null after logging when a key-store, key, algorithm or JSON exception is thrown;
     * RemoteException and IOException propagate to performExecute.
     */
    private OnlinePluginListResponse requestOnlinePluginList(String pluginIds, boolean fullSync) throws RemoteException, IOException {
        OnlinePluginListResponse result = null;
        try {
            DynamicPluginApi api = new DynamicPluginApi(mBduss, mUid);
            result = api.getOnlineDiffPluginList(pluginIds, fullSync);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return result;
    }
}
