/*
 * Wraps content-resolver reads and writes for two provider URIs, download tasks and plugins,
 * always reached through the application instance's resolver. Queries build "in ( ... )"
 * selections with one placeholder per value and pass the values as selection arguments. They map
 * each plugin row through cursorToPlugin and close the cursor in finally. Every query except
 * getDownloadState turns failures into LocalDBException. Bulk writes are built as
 * ContentProviderOperation lists by the build methods and sent in a single applyBatch call through
 * applyBatch2, so replaceAllPlugins puts its delete-all and its inserts in the same batch.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.model.DynamicPluginExtInfo;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 动态下载插件 provider 数据库操作
 *
 */
public class DynamicPluginProviderHelper implements IDynamicPluginProviderHelper {

    /**
     * Log tag passed to every DebugLog call in this class.
     */
    public static final String TAG = "DynamicPluginProviderHelper";

    /**
     * Adds one task row stamped with the current time and returns whatever URI the resolver insert
     * yields for it.
     */
    public Uri insertDownloadTask(String pluginId, String remoteUrl, String localUrl) {
        // Initial capacity 5 matches the five columns put below.
        ContentValues values = new ContentValues(5);
        values.put("remote_url", remoteUrl);
        values.put("plugin_id", pluginId);
        values.put("local_url", localUrl);
        values.put("date", System.currentTimeMillis());
        // New tasks start in state 100; updateDownloadState later moves them, optionally only from
        // chosen states.
        values.put("state", 100);
        return BaseApplication.getInstance().getContentResolver()
                .insert(DynamicPluginContract.DownloadTasks.CONTENT_URI, values);
    }

    /**
     * Removes a single task by its row _id.
     */
    public void deleteDownloadTask(int downloadTaskId) {
        BaseApplication.getInstance().getContentResolver()
                .delete(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                        "_id=?", new String[]{String.valueOf(downloadTaskId)});
    }

    /**
     * Removes every task row of the plugin; String.valueOf turns a null id into the text "null"
     * rather than a null argument.
     */
    public void deleteDownloadTasksByPluginId(String pluginId) {
        BaseApplication.getInstance().getContentResolver()
                .delete(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                        "plugin_id=?", new String[]{String.valueOf(pluginId)});
    }

    /**
     * Reads local_url from the first task row of the plugin and returns null when there is none or
     * the cursor is null. Any failure, such as a missing column index, is logged and rethrown as
     * LocalDBException, and finally still closes the cursor.
     */
    @Nullable
    public String getLocalUrl(String pluginId) throws LocalDBException {
        String localUrl = null;
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                            DynamicPluginContract.DownloadTasks.Query.PROJECTION,
                            "plugin_id=?",
                            new String[]{pluginId},
                            null);
            // Only the first matching row is read, and no sort order is given, so with several
            // tasks for one plugin the provider's row order decides which one is used.
            if (cursor != null && cursor.moveToNext()) {
                localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return localUrl;
    }

    /**
     * Does the same lookup as getLocalUrl but reads state. It returns -1 when there is no row, the
     * cursor is null or the query fails, because errors are only logged here and not thrown.
     */
    public int getDownloadState(String pluginId) {
        Cursor cursor = null;
        int dbDownloadState = -1;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                            DynamicPluginContract.DownloadTasks.Query.PROJECTION,
                            "plugin_id=?",
                            new String[]{pluginId},
                            null);
            if (cursor != null && cursor.moveToNext()) {
                dbDownloadState = cursor.getInt(cursor.getColumnIndex("state"));
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dbDownloadState;
    }

    /**
     * Sets state, and extra_info_num when it is non-zero, on the plugin's task rows. When
     * targetState is given, only rows whose current state is in it are changed, which makes this a
     * conditional transition. It returns the resolver's count of updated rows.
     */
    public int updateDownloadState(String pluginId, int[] targetState,
                                   int newState, int extraInfoNum) {
        ContentValues values = new ContentValues();
        values.put("state", newState);
        // Zero means leave extra_info_num untouched, so this method can never write 0 into that
        // column.
        if (extraInfoNum != 0) {
            values.put("extra_info_num", extraInfoNum);
        }
        int stateSize = 0;
        if (targetState != null) {
            stateSize = targetState.length;
        }
        String statusSelection = "plugin_id=?";
        // Slot 0 holds the plugin id and the states follow in order, lining up with the
        // placeholders appended below.
        String[] selectionArgs = new String[stateSize + 1];
        selectionArgs[0] = pluginId;
        if (targetState != null) {
            for (int i = 0; i < targetState.length; i++) {
                // For targetState {1,2} this yields "plugin_id=? and state in ( ? , ?  ) " with
                // args [pluginId,"1","2"]. An empty array adds no clause, exactly like null.
                if (i == 0) {
                    statusSelection += " and state in (";
                }
                statusSelection += " ? ";
                if (i != targetState.length - 1) {
                    statusSelection += ",";
                } else {
                    statusSelection += " ) ";
                }
                selectionArgs[i + 1] = String.valueOf(targetState[i]);
            }
        }
        // Logs the selection text and only the number of arguments, not their values.
        DebugLog.d(TAG, " DP DBG statusSelection:" + statusSelection + " selectionArgs:" + selectionArgs.length);
        return BaseApplication.getInstance().getContentResolver()
                .update(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                        values, statusSelection, selectionArgs);
    }

    /**
     * Returns every plugin row, highest sort first. The list is never null and stays empty when
     * the cursor is null.
     */
    @NonNull
    public ArrayList<DynamicPlugin> getAllPlugins() throws LocalDBException {
        ArrayList<DynamicPlugin> plugins = new ArrayList<>();
        Cursor cursor = null;
        Uri queryUri = DynamicPluginContract.Plugins.CONTENT_URI;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(queryUri, DynamicPluginContract.Plugins.Query.PROJECTION,
                            null, null, "sort DESC ");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    plugins.add(cursorToPlugin(cursor));
                }
            }
        } catch (Exception e) {
            DebugLog.w(TAG, "DB CLOSE", e);
            throw new LocalDBException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return plugins;
    }

    /**
     * Returns the plugin built from the first row with this id, or null if none matches.
     */
    @Nullable
    public DynamicPlugin getPlugin(String pluginId) throws LocalDBException {
        Cursor cursor = null;
        DynamicPlugin plugin = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(DynamicPluginContract.Plugins.CONTENT_URI,
                            DynamicPluginContract.Plugins.Query.PROJECTION,
                            "plugin_id=?",
                            new String[]{pluginId},
                            null);
            if (cursor != null && cursor.moveToNext()) {
                plugin = cursorToPlugin(cursor);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return plugin;
    }

    /**
     * For null or empty input the query is skipped and an empty list is returned, not null.
     */
    @Nullable
    public ArrayList<DynamicPlugin> getPluginsByIds(List<String> pluginIds) throws LocalDBException {
        ArrayList<DynamicPlugin> plugins = new ArrayList<>();
        if (pluginIds == null || pluginIds.size() < 1) {
            return plugins;
        }

        String selection = "";
        String[] selectionArgs = new String[pluginIds.size()];
        // Ids [a,b] give "plugin_id in ( ? , ?  ) " with args ["a","b"]. Ids with no row are
        // simply absent, and no sort order is given, so result order is the provider's row order,
        // not the input order.
        for (int i = 0; i < pluginIds.size(); i++) {
            if (i == 0) {
                selection += "plugin_id in (";
            }
            selection += " ? ";
            if (i != pluginIds.size() - 1) {
                selection += ",";
            } else {
                selection += " ) ";
            }
            selectionArgs[i] = String.valueOf(pluginIds.get(i));
        }
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(DynamicPluginContract.Plugins.CONTENT_URI,
                            DynamicPluginContract.Plugins.Query.PROJECTION,
                            selection,
                            selectionArgs,
                            null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    plugins.add(cursorToPlugin(cursor));
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return plugins;
    }

    /**
     * The ints are matched against the type column, not plugin_id. Unlike getPluginsByIds, null or
     * empty input returns null rather than an empty list.
     */
    @Override
    @Nullable
    public List<DynamicPlugin> queryPluginsByIds(int[] pluginIds) throws LocalDBException {
        if (pluginIds == null || pluginIds.length < 1) {
            return null;
        }

        String selection = "";
        String[] selectionArgs = new String[pluginIds.length];
        for (int i = 0; i < pluginIds.length; i++) {
            if (i == 0) {
                selection += "type in (";
            }
            selection += " ? ";
            if (i != pluginIds.length - 1) {
                selection += ",";
            } else {
                selection += " ) ";
            }
            selectionArgs[i] = String.valueOf(pluginIds[i]);
        }
        // Results collect into a Vector, whose methods are synchronized.
        List<DynamicPlugin> dynamicPlugins = new Vector<>();
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(DynamicPluginContract.Plugins.CONTENT_URI,
                            DynamicPluginContract.Plugins.Query.PROJECTION,
                            selection,
                            selectionArgs,
                            null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    dynamicPlugins.add(cursorToPlugin(cursor));
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dynamicPlugins;
    }

    /**
     * Returns plugins whose local_state is in localStates and whose state is in pluginStates,
     * highest sort first. A null or empty array drops its filter. With both dropped, the selection
     * is an empty string and there are no arguments.
     */
    @NonNull
    public ArrayList<DynamicPlugin> queryPlugins(@Nullable int[] localStates
            , @Nullable int[] pluginStates) throws LocalDBException {

        ArrayList<DynamicPlugin> plugins = new ArrayList<>();

        String localStateSelection = "";
        String pluginStateSelection = "";
        int localStateSize = 0;
        int pluginStateSize = 0;
        if (localStates != null) {
            localStateSize = localStates.length;
        }
        if (pluginStates != null) {
            pluginStateSize = pluginStates.length;
        }
        // Local states take the first localStateSize slots and plugin states the rest, matching
        // the order of the clauses in the final selection.
        String[] selectionArgs = new String[localStateSize + pluginStateSize];
        for (int i = 0; localStates != null && i < localStates.length; i++) {
            if (i == 0) {
                localStateSelection += "local_state in (";
            }
            localStateSelection += " ? ";
            if (i != localStates.length - 1) {
                localStateSelection += ",";
            } else {
                localStateSelection += " ) ";
            }
            selectionArgs[i] = String.valueOf(localStates[i]);
        }
        for (int i = 0; pluginStates != null && i < pluginStates.length; i++) {
            if (i == 0) {
                pluginStateSelection += "state in (";
            }
            pluginStateSelection += "?";
            if (i != pluginStates.length - 1) {
                pluginStateSelection += ",";
            } else {
                pluginStateSelection += " ) ";
            }
            selectionArgs[localStateSize + i] = String.valueOf(pluginStates[i]);
        }

        String selection = "";
        // For localStates {1} and pluginStates {2,3} this gives "local_state in ( ?  )  and state
        // in (?,? ) " with args ["1","2","3"].
        if (!TextUtils.isEmpty(localStateSelection) && !TextUtils.isEmpty(pluginStateSelection)) {
            selection += localStateSelection + " and " + pluginStateSelection;
        } else {
            // With only one list given, concatenation leaves just that clause; with neither, the
            // selection stays empty.
            selection += localStateSelection + pluginStateSelection;
        }
        DebugLog.d(TAG, " DP DBG selection:" + selection + " selectionArgs:" + selectionArgs.length);
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(DynamicPluginContract.Plugins.CONTENT_URI,
                            DynamicPluginContract.Plugins.Query.PROJECTION,
                            selection,
                            selectionArgs,
                            "sort DESC ");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    plugins.add(cursorToPlugin(cursor));
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return plugins;
    }

    /**
     * Copies the cursor's current row into a new DynamicPlugin. The caller positions and closes
     * the cursor. Every column named here has to be present in the cursor, because each value is
     * read through getColumnIndex.
     */
    private DynamicPlugin cursorToPlugin(@NonNull Cursor cursor) {
        DynamicPlugin plugin = new DynamicPlugin();
        plugin.id = cursor.getString(cursor.getColumnIndex("plugin_id"));
        plugin.state = cursor.getInt(cursor.getColumnIndex("state"));
        plugin.localState = cursor.getInt(cursor.getColumnIndex("local_state"));
        plugin.type = cursor.getInt(cursor.getColumnIndex("type"));
        plugin.version = cursor.getInt(cursor.getColumnIndex("version"));
        plugin.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        plugin.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
        plugin.fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
        plugin.fileMd5 = cursor.getString(cursor.getColumnIndex("file_md5"));
        plugin.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
        plugin.tag = cursor.getString(cursor.getColumnIndex("tag"));
        plugin.info = cursor.getString(cursor.getColumnIndex("info"));
        plugin.tempFilePath = cursor.getString(cursor.getColumnIndex("temp_file_path"));
        plugin.tempFileRes = cursor.getInt(cursor.getColumnIndex("temp_file_res"));
        plugin.installPath = cursor.getString(cursor.getColumnIndex("install_path"));
        plugin.strExtInfo = cursor.getString(cursor.getColumnIndex("ext_info"));
        // The ext_info text is parsed first. The separate sort, package_name, version_code and
        // auto_* columns are read only when parsing yields null.
        plugin.extInfo = DynamicPluginExtInfo.parseExtInfo(plugin.strExtInfo);
        if (plugin.extInfo == null) {
            plugin.extInfo = new DynamicPluginExtInfo();
            plugin.extInfo.sort = cursor.getInt(cursor.getColumnIndex("sort"));
            plugin.extInfo.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            plugin.extInfo.versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
            // Only a stored 1 counts as true. buildInsertOperation writes these columns as -1 when
            // extInfo is absent, and -1 reads back as false.
            plugin.extInfo.autoDownload = cursor.getInt(cursor.getColumnIndex("auto_download")) == 1;
            plugin.extInfo.autoInstall = cursor.getInt(cursor.getColumnIndex("auto_install")) == 1;
        }
        return plugin;
    }

    /**
     * Puts a delete-all before the inserts in one batch, so the plugins table is meant to end up
     * holding exactly the given list. A null list leaves only the delete.
     */
    public void replaceAllPlugins(ArrayList<DynamicPlugin> plugins) throws LocalDBException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation delOp = ContentProviderOperation.newDelete(DynamicPluginContract.Plugins.CONTENT_URI)
                .build();
        operations.add(delOp);
        operations.addAll(buildInsertOperations(plugins));
        applyBatch2(BaseApplication.getInstance(), operations);
    }

    /**
     * Inserts only and removes no existing rows, so a repeated plugin id is handled by whatever
     * the provider's insert does.
     */
    public void savePlugins(ArrayList<DynamicPlugin> plugins) throws LocalDBException {
        applyBatch2(BaseApplication.getInstance(), buildInsertOperations(plugins));
    }

    /**
     * Deletes the plugin rows with this id; a null id becomes the text "null" through
     * String.valueOf.
     */
    public void deletePlugin(String id) {
        BaseApplication.getInstance().getContentResolver()
                .delete(DynamicPluginContract.Plugins.CONTENT_URI,
                        "plugin_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Builds an update that sets columns[i] to values[i] on rows with this plugin id. It returns
     * null when either array is null or their lengths differ. The operation is not applied here,
     * so the caller must check for null and apply it, for example through applyBatch2.
     */
    public ContentProviderOperation buildPluginUpdate(String pluginId, String[] columns, Object[] values) {
        if (columns == null || values == null || columns.length != values.length) {
            return null;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(DynamicPluginContract.Plugins.CONTENT_URI);
        for (int i = 0; i < columns.length; i++) {
            builder.withValue(columns[i], values[i]);
        }
        builder.withSelection("plugin_id=? ", new String[]{pluginId});
        return builder.build();
    }

    /**
     * Builds one insert per plugin in list order; a null list gives an empty operation list.
     */
    public ArrayList<ContentProviderOperation> buildInsertOperations(ArrayList<DynamicPlugin> plugins) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (plugins != null) {
            for (DynamicPlugin plugin : plugins) {
                operations.add(buildInsertOperation(plugin));
            }
        }
        return operations;
    }

    /**
     * 构造数据库存储的操作
     */
    public ContentProviderOperation buildInsertOperation(DynamicPlugin plugin) {
        // Besides the raw ext_info text, extension fields are copied into their own columns for
        // cursorToPlugin's fallback. Without extInfo, sort, version_code and both auto flags get
        // -1 and package_name gets an empty string. Otherwise the flags are written as the Boolean
        // values themselves.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(DynamicPluginContract.Plugins.CONTENT_URI)
                .withValue("plugin_id", plugin.id)
                .withValue("state", plugin.state)
                .withValue("local_state", plugin.localState)
                .withValue("type", plugin.type)
                .withValue("version", plugin.version)
                .withValue("start_time", plugin.startTime)
                .withValue("end_time", plugin.endTime)
                .withValue("file_size", plugin.fileSize)
                .withValue("file_md5", plugin.fileMd5)
                .withValue("download_url", plugin.downloadUrl)
                .withValue("tag", plugin.tag)
                .withValue("info", plugin.info)
                .withValue("temp_file_path", plugin.tempFilePath)
                .withValue("temp_file_res", plugin.tempFileRes)
                .withValue("install_path", plugin.installPath)
                .withValue("ext_info", plugin.strExtInfo)
                .withValue("sort", (plugin.extInfo == null ? -1 : plugin.extInfo.sort))
                .withValue("package_name", (plugin.extInfo == null ? "" : plugin.extInfo.packageName))
                .withValue("version_code", (plugin.extInfo == null ? -1 : plugin.extInfo.versionCode))
                .withValue("auto_download", (plugin.extInfo == null ? -1 : plugin.extInfo.autoDownload))
                .withValue("auto_install", (plugin.extInfo == null ? -1 : plugin.extInfo.autoInstall));

        return builder.build();
    }

    /**
     * Applies all operations under the contract authority in one applyBatch call and discards the
     * results. RemoteException, OperationApplicationException and any other exception are each
     * logged and turned into LocalDBException, so callers handle a single checked type.
     */
    public void applyBatch2(Context context, ArrayList<ContentProviderOperation> operations) throws LocalDBException {
        try {
            context.getContentResolver().applyBatch(DynamicPluginContract.AUTHORITY, operations);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            throw new LocalDBException();
        }
    }
}
