/*
 * Edits the local recycle-bin table for one account through the application's ContentResolver,
 * addressing it by the URI from RecycleBin.getRecycleBinUri(mBduss). Rows can be removed wholesale
 * or by fid, or have their state column rewritten. Each method first yields to the static
 * interceptor $ic and returns at once when that gives a non-null result.
 */
package com.baidu.recyclebin;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.RecycleBin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class RecycleBinProviderHelper {
    public static Interceptable $ic;
    public static final String TAG = "RecycleBinProviderHelper";
    public transient FieldHolder $fh;

    /**
     * Account token set by the constructor unless construction is intercepted; every method uses
     * it to pick the URI.
     */
    public String mBduss;

    public RecycleBinProviderHelper(String bduss) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{bduss};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        mBduss = bduss;
    }

    public void clearRecycleBin() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048578, this) != null) {
            return;
        }
        Uri uri = RecycleBin.getRecycleBinUri(mBduss);
        // Null selection and arguments pass the provider no row filter for this account's URI.
        BaseApplication.getInstance().getContentResolver().delete(uri, null, null);
    }

    public void deleteFiles(ArrayList<Long> fsids) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, fsids) != null) {
            return;
        }
        // Ids are joined into a literal IN list: [5, 9] gives fid IN (5,9), and an empty list
        // gives fid IN ().
        String where = "fid IN (" + TextUtils.join(",", fsids) + ")";

        Uri uri = RecycleBin.getRecycleBinUri(mBduss);
        BaseApplication.getInstance().getContentResolver().delete(uri, where, null);
    }

    public void updateState(ArrayList<Long> ids, int status) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(1048577, this, ids, status) != null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("state", status);

        // A null ids list leaves where null, so the provider receives no selection at all, unlike
        // an empty list, which yields fid IN ().
        String where = null;
        if (ids != null) {
            where = "fid IN (" + TextUtils.join(",", ids) + ")";
        }

        Uri uri = RecycleBin.getRecycleBinUri(mBduss);
        BaseApplication.getInstance().getContentResolver().update(uri, cv, where, null);
    }
}
