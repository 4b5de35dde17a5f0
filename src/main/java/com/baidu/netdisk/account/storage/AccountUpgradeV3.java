/*
 * Brings the account schema to version 3 by adding the seven columns that updateCloudUserInfo
 * writes and queryUserInfo reads. AccountUpgrader returns this step for version 3, and the
 * interceptor $ic may take the call first.
 */
package com.baidu.netdisk.account.storage;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AccountUpgradeV3 implements IVersion {
    public static Interceptable $ic;
    public static final String TAG = "Version3";
    public transient FieldHolder $fh;

    public AccountUpgradeV3() {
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
            DebugLog.d("Version3", "upgradeToVerThree");
            // All seven statements share one try block. A failure, such as a column that already
            // exists, skips the remaining ones and is only logged.
            try {
                // These columns are nullable with no default, so existing rows hold NULL until
                // updateCloudUserInfo fills them.
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN uk BIGINT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN name TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN nick_name TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN intro TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN avatar_url TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN display_name TEXT");
                sQLiteDatabase.execSQL("ALTER TABLE info ADD COLUMN remark TEXT");
            } catch (Exception e) {
                DebugLog.e("Version3", "onUpgrade.newVersion.3:" + e.toString(), e);
            }
        }
    }
}
