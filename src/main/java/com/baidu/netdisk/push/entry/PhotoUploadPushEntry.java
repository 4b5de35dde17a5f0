/*
 * Handles a photo-upload push in two stages. A click goes through startTargetPage, which reopens
 * MainActivity tagged push_type=photo_upload with tab index 0. launchFromMain, given a
 * MainActivity, logs and opens the intent that LocalFileCaller builds for the root path, expecting
 * a result. shouldHandle accepts every intent, so no extras are needed.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.push.dispatch.IPushType;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PhotoUploadPushEntry implements IPushEntry {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PhotoUploadPushEntry() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public boolean shouldHandle(@NonNull Intent intent) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this, intent)) != null) {
            return invokeL.booleanValue;
        }
        return true;
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, activity) != null) {
            return;
        }
        // Any Activity serves as the Context for the MainActivity launch.
        startTargetPage(activity);
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, context) != null) {
            return;
        }

        final Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, drops the activities
        // above it and delivers the intent via onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(IPushType.PUSH_TYPE, IPushType.PHOTO_UPLOAD);
        intent.putExtra("TAB_INDEX_KEY", 0);
        context.startActivity(intent);
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, activity) != null) {
            return;
        }


        DebugLog.debug("push610", "启动照片上传页面");

        // The CloudFile is built from the path string "/", and the returned Intent is used as is.
        Intent intent = LocalFileCaller.getBucketActivity2ActivityForUpload(activity, new CloudFile("/"));
        // startActivityForResult returns the outcome to this MainActivity's onActivityResult with
        // requestCode 0x0e.
        activity.startActivityForResult(intent, 0x0e);
    }
}
