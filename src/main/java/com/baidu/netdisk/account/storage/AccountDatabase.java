/*
 * Defines the SQLite helper for the local account store. It opens the database at version 3,
 * builds the single info table when the database is first created, and passes schema upgrades to
 * AccountUpgrader. Construction and each overridden method first ask the static interceptor $ic;
 * when it is set and takes the call, its result or body replaces the code here. The info table
 * holds one row per account, keyed by a unique account_uid, with login state, the lock password
 * and the profile columns whose names AccountStorage uses.
 */
package com.baidu.netdisk.account.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AccountDatabase extends DatabaseHelper {
    public static Interceptable $ic;
    /**
     * Kept in step with AccountUpgrader.getVersion, which has steps only for 2 and 3, and with
     * createTable, so new and upgraded databases end up with the same schema.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String NAME = "ntdk_hook_account.db";
    public static final String TAG = "AccountDatabase";
    public transient FieldHolder $fh;

    public AccountDatabase(Context context) {
        // Java requires the super call to come first, so the interceptor is asked in a static
        // helper before that call, and its answer is passed on to the private constructor.
        this(interceptInit(context), context);
    }

    // uses the interceptor's constructor arguments when it takes over construction
    private AccountDatabase(InitContext initContext, Context context) {
        // callArgs must hold the context, name, cursor factory and version in that order. Without
        // interception the values are the given context, NAME, no cursor factory and
        // DATABASE_VERSION.
        super(initContext != null ? (Context) initContext.callArgs[0] : context,
                initContext != null ? (String) initContext.callArgs[1] : NAME,
                initContext != null ? (SQLiteDatabase.CursorFactory) initContext.callArgs[2] : null,
                initContext != null ? (Integer) initContext.callArgs[3] : DATABASE_VERSION);
        // Once the superclass is built, the interceptor's replacement body runs with this instance
        // set as thisArg.
        if (initContext != null) {
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
        }
    }

    // returns the init context if the interceptor takes over construction, else null
    private static InitContext interceptInit(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            (initContext.initArgs = new Object[1])[0] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // Bit 1 of the flag marks a takeover. Without that bit, null is returned and normal
            // construction goes ahead.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                return initContext;
            }
        }
        return null;
    }

    @Override // com.baidu.netdisk.db.DatabaseHelper, android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        Interceptable interceptable = $ic;
        // A null result from the interceptor means it did not handle the call, so the default
        // table creation runs.
        if (interceptable == null || interceptable.invokeL(1048577, this, sQLiteDatabase) == null) {
            createTable(sQLiteDatabase);
        }
    }

    private void createTable(SQLiteDatabase sQLiteDatabase) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65537, this, sQLiteDatabase) == null) {
            // Because of UNIQUE(account_uid), a second insert for the same uid fails, which is why
            // AccountStorage.buildAccountOperation looks for an existing row first. This statement
            // already contains the columns that the version 2 and 3 steps add.
            sQLiteDatabase.execSQL("CREATE TABLE info (_id INTEGER PRIMARY KEY AUTOINCREMENT,account_uid TEXT not null,account_name TEXT,account_phone TEXT, account_email TEXT,account_bduss TEXT not null,account_auth TEXT,account_ptoken TEXT,account_stoken TEXT,account_weakpass TEXT,account_os_is_binded INTEGER,account_os_type INTEGER, account_os_sex TEXT,account_os_headurl TEXT,account_os_username TEXT,account_type INTEGER,is_first_login INTEGER,is_current_login INTEGER NOT NULL DEFAULT 0,lock_password TEXT,is_lock_password_enabled INTEGER NOT NULL DEFAULT 0, personal_page_follow_count INTEGER NOT NULL DEFAULT 0, personal_page_album_count INTEGER NOT NULL DEFAULT 0, personal_page_avatar_url TEXT,personal_page_fans_count INTEGER NOT NULL DEFAULT 0,personal_page_intro TEXT,personal_page_pubshare_count INTEGER NOT NULL DEFAULT 0, personal_page_isvip INTEGER NOT NULL DEFAULT 0,personal_page_user_type INTEGER NOT NULL DEFAULT 0,personal_page_uk TEXT,personal_page_username TEXT,uk BIGINT,name TEXT,nick_name TEXT,intro TEXT,avatar_url TEXT,display_name TEXT,remark TEXT, UNIQUE(account_uid))");
        }
    }

    @Override // com.baidu.netdisk.db.DatabaseHelper
    public IUpgradable getUpgrader() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (IUpgradable) invokeV.objValue;
        }
        // A new upgrader is built on each call; it holds no state of its own.
        return new AccountUpgrader();
    }
}
