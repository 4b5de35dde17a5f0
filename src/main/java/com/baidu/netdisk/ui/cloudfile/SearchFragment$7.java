/*
 * Clears stored search data on a background thread. The fragment's mSearchType decides which store
 * is cleared: type 0 clears the safe box through mSafeBoxProviderHelper, and any other value
 * clears the cloud-file cache through mCloudFileProviderHelper. doInBackground forwards to
 * loadProviderData, which always returns null, and this class defines no onPostExecute of its own.
 * Two checked provider exceptions are logged and swallowed.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SearchFragment$7 extends CompatAsyncTask {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;

    public SearchFragment$7(SearchFragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {fragment};
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            // A Titan patch may take over the constructor body
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.searchFragment = fragment;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The params are passed on unchanged, but loadProviderData does not read them.
        return loadProviderData(params);
    }

    public Cursor loadProviderData(Object... params) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(1048576, this, params)) != null) {
            return (Cursor) result.objValue;
        }
        try {
            // Unlike the cache-wiping job, which does nothing outside type 1, this task clears the
            // cloud cache for every type other than 0, including type 1.
            if (this.searchFragment.mSearchType == 0) {
                this.searchFragment.mSafeBoxProviderHelper.clearAll(BaseApplication.getInstance());
            } else {
                this.searchFragment.mCloudFileProviderHelper.deleteAllCache(BaseApplication.getInstance());
            }
            // There is nothing to return after clearing, so the result is null.
            return null;
        } catch (RemoteException e) {
            // A RemoteException is logged with an empty message under the SearchFragment tag, and
            // the task still completes with null. Other runtime exceptions are not caught and
            // propagate.
            DebugLog.e("SearchFragment", "", e);
            return null;
        } catch (OperationApplicationException e) {
            // An OperationApplicationException is handled like the RemoteException: it is logged
            // and the task returns null.
            DebugLog.e("SearchFragment", "", e);
            return null;
        }
    }
}
