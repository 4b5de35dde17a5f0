/*
 * Receives the lookup of the single fsid given to FSExtConstantApi.rename. It passes that file's
 * path, the new name and whether it is a folder to CloudFileServiceHelper2.processFileRequest. The
 * new name is captured when the rename is requested and used only once the reply arrives.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public final class FSExtConstantApi$8 implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Activity activity;
    public String newName;

    public FSExtConstantApi$8(Activity activity, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity, str};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                int i = context.flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Both values are set only when the hook does not take over construction.
        this.activity = activity;
        this.newName = str;
    }

    @Override
    public void onResult(Object obj) {
        reportRenameResult((List) obj);
    }

    public void reportRenameResult(List<CloudFile> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, list) == null) {
            // the lookup yields null or an empty list when it fails
            if (list == null || list.isEmpty()) {
                return;
            }
            // rename asks for a single fsid, so only the first entry is used.
            CloudFile cloudFile = list.get(0);
            // Apart from the path, the new name and the folder flag, every argument here is a
            // constant.
            CloudFileServiceHelper2.processFileRequest(this.activity, null, cloudFile.path, this.newName, null, 2, "fail", cloudFile.isDir());
        }
    }
}
