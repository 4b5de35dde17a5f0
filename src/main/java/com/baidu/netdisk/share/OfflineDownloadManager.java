/*
 * Keeps the Context passed at construction in mContext and does nothing else with it.
 */
package com.baidu.netdisk.share;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class OfflineDownloadManager {
    public static Interceptable $ic = null;
    public static final String TAG = "OfflineDownloadManager";
    public transient FieldHolder $fh;
    public Context mContext;

    public OfflineDownloadManager(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = new Object[1];
            newInitContext.initArgs = objArr;
            objArr[0] = context;
            interceptable.invokeUnInit(65536, newInitContext);
            int newInitFlag = newInitContext.flag;
            if ((newInitFlag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // Reached only when no hook takes over construction; if the hook's init flag has its
        // lowest bit set, the constructor returns early and mContext stays null.
        this.mContext = context;
    }
}
