/*
 * Brings the account schema to version 2 by adding the ten personal_page_* columns to the info
 * table. AccountUpgrader returns this step for version 2. Its upgrade method runs the ALTER
 * statements in order unless the interceptor $ic handles the call.
 */
package com.baidu.netdisk.account.storage;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AccountUpgradeV2 implements IVersion {
    public static Interceptable $ic;
    public static final String TAG = "Version2";
    public transient FieldHolder $fh;

    public AccountUpgradeV2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // com.baidu.netdisk.db.IVersion
    public void upgrade(SQLiteDatabase sQLiteDatabase) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, sQLiteDatabase) == null) {
            DebugLog.d("Version2", "upgradeToVerTwo");
            // All ten statements share one try block. If one fails, for example because its column
            // already exists, the rest are skipped and the exception is only logged, not rethrown.
            try {
                // The NOT NULL columns need DEFAULT 0, because SQLite will not add a NOT NULL
                // column without a non-null default to a table. Each definition matches
                // createTable, so upgraded and newly created databases agree.
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_follow_count INTEGER NOT NULL DEFAULT 0");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_album_count INTEGER NOT NULL DEFAULT 0");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_fans_count INTEGER NOT NULL DEFAULT 0");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_pubshare_count INTEGER NOT NULL DEFAULT 0");
                // The TEXT columns have no default, so existing rows hold NULL until
                // updatePersonalPage writes them.
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_avatar_url TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_intro TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_username TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_uk TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_isvip INTEGER NOT NULL DEFAULT 0");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN personal_page_user_type INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                DebugLog.e("Version2", "onUpgrade.newVersion.2:" + e.toString(), e);
            }
        }
    }
}
