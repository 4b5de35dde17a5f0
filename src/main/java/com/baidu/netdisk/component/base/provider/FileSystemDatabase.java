/*
 * Per-account SQLite helper that keeps one database file per uid and gathers the tables of several
 * feature modules into it. The constructor names the file from the uid and fills databaseInfos
 * with module schema objects. onCreate and getUpgrader then fan out to the cloud-file schema first
 * and to every map entry after it, so a module added to the map takes part in both creation and
 * version upgrades. DATABASE_VERSION is the single version shared by all of these tables.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabase;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.UpgraderChain;
import com.baidu.netdisk.device.devicepush.provider.DeviceDatabase;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.cloudunzip.storage.UnzipFilesDatabase;
import com.baidu.netdisk.preview.video.db.upgrade.VideoDatabase;
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskDatabase;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewTaskDatabase;
import com.baidu.netdisk.transfer.storage.db.tables.UploadTaskDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理需要支持Uri访问的所有数据表。
 *
 */

public class FileSystemDatabase extends DatabaseHelper {

    /**
     * 当前数据库所有表的数据库版本号，版本号，每次增加表或者字段的时候需要增加版本号
     */
    public static final int DATABASE_VERSION = 50;

    /**
     * The database name.
     */
    public static final String DATABASE_NAME = "ntdk_hook_filelist.db";

    /**
     * record whether has add online database map
     */
    public boolean hasInitMap = false;

    /**
     * Keys serve only as labels in the log output. Iteration follows HashMap order, not insertion
     * order, so modules must not depend on one another's creation or upgrade order.
     */
    public Map<String, IDatabaseOpenable> databaseInfos = new HashMap<>();

    public IDatabaseOpenable cloudFileDatabase = new CloudFileDatabase();

    public static final String TAG = "FileSystemDatabase";

    /**
     * delegate from {@link FileSystemProvider#getOpenHelper()}
     */
    public FileSystemDatabase(final Context context, String uid) {
        // buildDatabaseFileName has to be static because it runs inside the super() call, before
        // any instance field is set.
        super(context, buildDatabaseFileName(uid), null, DATABASE_VERSION);
        if (!hasInitMap) {
            initDatabaseInfos(context);
        }
    }

    private void initDatabaseInfos(Context context) {
        hasInitMap = true;
        databaseInfos.put("VideoDatabaseInfo", new VideoDatabase(context));
        databaseInfos.put("DownloadTaskDatabaseInfo", new DownloadTaskDatabase(context));
        databaseInfos.put("PreviewTaskDatabaseInfo", new PreviewTaskDatabase(context));
        databaseInfos.put("UploadTaskDatabaseInfo", new UploadTaskDatabase(context));
        databaseInfos.put("DeviceDatabase", new DeviceDatabase(context));
        databaseInfos.put("UnzipFilesDatabase", new UnzipFilesDatabase());
    }

    public static String buildDatabaseFileName(String uid) {
        DebugLog.d(TAG, "buildDatabaseFileName userinfo:" + uid);
        // The uid is a plain prefix: uid 123 gives 123ntdk_hook_filelist.db, so each account gets
        // its own file. A null uid would give nullntdk_hook_filelist.db.
        return uid + DATABASE_NAME;
    }

    @Override
    public void onCreate(final SQLiteDatabase database) {
        DebugLog.d(TAG, "onCreate database " + "from version " + database.getVersion());

        // Cloud-file tables are created before any module table in the map.
        cloudFileDatabase.onCreate(database);
        for (Map.Entry entry : databaseInfos.entrySet()) {
            DebugLog.d(TAG, "onCreate Key = " + entry.getKey() + ", Value = " + entry.getValue());
            ((IDatabaseOpenable) entry.getValue()).onCreate(database);
        }
    }

    @Override
    public IUpgradable getUpgrader() {
        ArrayList upgraders = new ArrayList<>();
        upgraders.add(cloudFileDatabase);
        for (Map.Entry entry : databaseInfos.entrySet()) {
            DebugLog.d(TAG, "getUpgrader Key = " + entry.getKey() + ", Value = " + entry.getValue());
            upgraders.add(entry.getValue());
        }
        // The chain lists the cloud-file upgrader first and then the modules in map order,
        // matching the order used by onCreate.
        return new UpgraderChain(upgraders);
    }
}
