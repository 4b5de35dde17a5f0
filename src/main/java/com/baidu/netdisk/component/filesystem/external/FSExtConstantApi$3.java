/*
 * Receives the reply to a multi-file lookup by fsid and hands the CloudFile list to a
 * ResultCallback. FSExtConstantApi.getFilesByFsids creates it, and the copy, delete, download,
 * rename and share callbacks get their lists from it. Failure takes one of two shapes: null for a
 * result code other than 1 or a missing bundle, and an empty list when a successful reply carries
 * no list.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

public final class FSExtConstantApi$3 extends ResultReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ResultCallback listener;

    public FSExtConstantApi$3(Handler handler, ResultCallback resultCallback) {
        super(handler);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{handler, resultCallback};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.listener = resultCallback;
    }

    @Override
    public void onReceiveResult(int i, Bundle bundle) {
        Interceptable interceptable = $ic;
        // The body runs only when no hook is installed or the hook returns null.
        if (interceptable == null || interceptable.invokeIL(1048576, this, i, bundle) == null) {
            if (i == 1 && bundle != null) {
                List<CloudFile> parcelableArrayList = bundle.getParcelableArrayList("com.baidu.netdisk.RESULT");
                // A success code with no list is logged at debug level and reported as a new empty
                // list, not null.
                if (parcelableArrayList == null) {
                    DebugLog.debug("CloudFileOperationApi", "查询文件失败：文件不存在或者不支持文件类型");
                    this.listener.onResult(new ArrayList());
                    return;
                }
                this.listener.onResult(parcelableArrayList);
            } else {
                // This null reaches the operation callbacks unchanged, so they must cope with a
                // null list.
                this.listener.onResult(null);
            }
        }
    }
}
