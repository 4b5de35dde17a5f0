/*
 * Opens and manages the SQLite file that holds skin_info at schema version 1. onCreate builds the
 * table from SkinInfoContract when the file is first created, and onOpen turns on write-ahead
 * logging on each open. One constructor uses a fixed file name and the other prefixes a shard
 * name; ContentProvider uses the shard one. Every callback first yields to the static
 * Interceptable when it returns a result.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.jetbrains.annotations.NotNull;

public final class SkinDatabaseHelper extends SQLiteOpenHelper {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public Context context;

    public SkinDatabaseHelper(Context context) {
        super(context, "ntdk_hook_skin.db", null, 1);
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
        this.context = context;
    }

    public SkinDatabaseHelper(Context context, @NotNull String shard) {
        // Each shard gets its own file, e.g. shard "s1" opens "s1_ntdk_hook_skin.db", so rows
        // written under one shard are not seen from another.
        super(context, shard + "_ntdk_hook_skin.db", null, 1);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{context, shard};
            interceptable.invokeUnInit(65537, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65537, initContext);
                return;
            }
        }
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, database) == null) {
            // Runs only when the file is first created; existing files keep the schema they
            // already have, since the upgrade step adds nothing.
            SkinInfoContract.skinInfoTable.create(database);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Interceptable interceptable = $ic;
        // This empty override replaces SQLiteOpenHelper's default, which throws on a downgrade, so
        // a file carrying a higher version is opened as it is.
        if (interceptable == null || interceptable.invokeLII(1048577, this, database, oldVersion, newVersion) == null) {
        }
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, database) == null) {
            // super.onOpen runs first; an SQLiteException while enabling WAL is swallowed, so the
            // database still opens in its current journal mode.
            super.onOpen(database);
            try {
                database.enableWriteAheadLogging();
            } catch (SQLiteException ignored) {
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Interceptable interceptable = $ic;
        // Nothing runs on upgrade; raising the version from 1 needs migration steps here, or
        // existing files keep the old table shape.
        if (interceptable == null || interceptable.invokeLII(1048579, this, database, oldVersion, newVersion) == null) {
        }
    }
}
