/*
 * Receives the reply to a metadata lookup by path. It saves every returned file into the local
 * files table of the current account, then passes the first file's id and path to a
 * GetFileMetaCallback. FSExtConstantApi.getFilesMeta creates it with a new Handler, and the reply
 * arrives through that handler. Unless the hook handles the call, each reply ends in one onResult
 * call. A missing bundle or response, a nonzero errno or an empty info array all become
 * onResult(0, null).
 */
package com.baidu.netdisk.component.filesystem.external;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FSExtConstantApi$1 extends ResultReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public FSExtConstantApi outer;
    public GetFileMetaCallback callback;
    public Context context;

    public FSExtConstantApi$1(FSExtConstantApi api, Handler handler, GetFileMetaCallback callback, Context context) {
        super(handler);
        // When the static hook is installed it is asked first. If it sets bit 1 of the flag, the
        // hook runs the constructor body itself and the fields below are not assigned here.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{api, handler, callback, context};
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.outer = api;
        this.callback = callback;
        this.context = context;
    }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            Interceptable interceptable = $ic;
            // A non-null hook result means the reply was handled there, so nothing below runs and
            // the callback is not called.
            if (interceptable != null && interceptable.invokeIL(1048576, this, resultCode, resultData) != null) {
                return;
            }
            // The result code is never read. Success is judged only by the parcelled
            // GetMetaResponse and its errno being 0.
            if (resultData != null) {
                GetMetaResponse response
                        = resultData.getParcelable("com.baidu.netdisk.RESULT");
                if (response != null && response.errno == 0) {
                    CloudFile[] infos = response.info;
                    if (infos == null || infos.length == 0) {
                        callback.onResult(0, null);
                    } else {
                        // Only the first entry is reported. For example, with two entries both are
                        // saved, but onResult gets infos[0].id and infos[0].path.
                        CloudFile info = infos[0];

                        String bduss = AccountUtils.getInstance().getBduss();
                        final CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(bduss);
                        // The whole array is written under the account's bduss, not just the
                        // reported entry.
                        providerHelper.saveFiles(context, CloudFileContract.Files.getFilesUri(bduss), infos);
                        callback.onResult(info.id, info.path);
                    }
                }else{
                    callback.onResult(0, null);
                }
            } else {
                callback.onResult(0, null);
            }
        }
}
