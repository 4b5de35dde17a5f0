/*
 * Opens the SQLite file that holds download-log records, at schema version 1, and creates its
 * single table the first time the file is opened. The base helper extends SQLiteOpenHelper, which
 * calls onCreate when the database file does not exist yet. onCreate hands the work to
 * createTables. getUpgrader supplies a DatabaseUpgrader for version changes. Each method first
 * lets an installed interceptor supply the result, and runs its own body only when that call
 * yields null.
 */
package com.baidu.netdisk.log.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LogDatabase extends DatabaseHelper {
    // Set by the hotfix runtime to intercept calls into this class.
    public static Interceptable $ic;
    public static final String DATABASE_NAME = "ntdk_hook_log.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TAG = "LogDatabase";
    public transient FieldHolder $fh;

    public LogDatabase(Context context) {
        // This passes the literal 1 rather than DATABASE_VERSION. Both are 1 today, but changing
        // only the constant would not change the version the helper opens with.
        super(context, DATABASE_NAME, null, 1);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{context};
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    @Override // com.baidu.netdisk.db.DatabaseHelper
    public IUpgradable getUpgrader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (IUpgradable) invokeV.objValue;
            }
        }
        return new DatabaseUpgrader();
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        // If an interceptor handles the call, the table is not created here.
        if (interceptable == null || interceptable.invokeL(1048577, this, database) == null) {
            createTables(database);
        }
    }

    private void createTables(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65537, this, database) != null) {
            return;
        }
        // The table name matches TransferTab.DOWNLOAD_FILES_TABLE. UNIQUE(local_url,
        // is_smooth_video) with ON CONFLICT REPLACE keeps one row per path and flag: inserting
        // (a.mp4, 0, id2) after (a.mp4, 0, id1) leaves only id2. IF NOT EXISTS makes a repeated
        // call harmless.
        database.execSQL("CREATE TABLE IF NOT EXISTS download_files_log(_id INTEGER PRIMARY KEY AUTOINCREMENT,local_url TEXT NOT NULL,remote_url TEXT NOT NULL,is_smooth_video BOOLEAN NOT NULL DEFAULT 0,file_id TEXT NOT NULL, UNIQUE(local_url,is_smooth_video) ON CONFLICT REPLACE)");
    }
}
