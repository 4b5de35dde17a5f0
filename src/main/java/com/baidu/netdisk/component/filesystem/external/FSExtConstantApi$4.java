/*
 * Receives the file list from an fsid lookup and starts a copy of those files with the activity
 * given to FSExtConstantApi.copy. Each list gets its own CloudFileOperationHelper and selection
 * stub, so separate copies share no state.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CloudFileOperationHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public final class FSExtConstantApi$4 implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Activity activity;

    public FSExtConstantApi$4(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                int i = context.flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // The untyped result is cast to List without a check. A null list from a failed lookup is
        // passed on as null.
        copyFiles((List) obj);
    }

    public void copyFiles(List<CloudFile> list) {
        Interceptable interceptable = $ic;
        // The copy starts only when no hook is installed or the hook returns null for this call.
        if (interceptable == null || interceptable.invokeL(1048577, this, list) == null) {
            new CloudFileOperationHelper(new FSExtConstantApi$4$1(this, list), this.activity).dealCopy(false, null);
        }
    }
}
