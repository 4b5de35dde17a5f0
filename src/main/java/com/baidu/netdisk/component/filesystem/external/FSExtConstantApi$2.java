/*
 * Receives the reply to a single-file lookup by fsid and passes the file's id and path to a
 * GetFileMetaCallback. FSExtConstantApi.getFilesMetaByFsid creates it. It writes nothing to the
 * local database and treats result code 1 as success.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FSExtConstantApi$2 extends ResultReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public FSExtConstantApi outer;
    public GetFileMetaCallback callback;

    public FSExtConstantApi$2(FSExtConstantApi api, Handler handler, GetFileMetaCallback callback) {
        super(handler);
        // If the hook sets bit 1 of the flag, the hook runs the body and outer and callback are
        // left unassigned by this constructor.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{api, handler, callback};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.outer = api;
        this.callback = callback;
    }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeIL(1048576, this, resultCode, resultData) != null) {
                return;
            }

            // Any result code other than 1, or a null bundle, reports id 0 and a null path.
            if (resultCode == 1 && resultData != null) {
                CloudFile file = resultData.getParcelable("com.baidu.netdisk.RESULT");
                // A file with a null or empty filename counts as not found, so its id and path are
                // not passed on even when set.
                if (file == null || TextUtils.isEmpty(file.filename)) {
                    callback.onResult(0, null);
                } else {
                    callback.onResult(file.id, file.path);
                }
            } else {
                callback.onResult(0, null);
            }
        }
}
