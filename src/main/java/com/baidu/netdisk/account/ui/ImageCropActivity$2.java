/*
 * Handles the cancel button of the crop screen: it reports RESULT_CANCELED to the caller and
 * closes the screen, so no image bytes are returned.
 */
package com.baidu.netdisk.account.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 取消裁剪
 */
public class ImageCropActivity$2 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ImageCropActivity activity;

    public ImageCropActivity$2(ImageCropActivity activity) {
        this.activity = activity;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // 热修复运行时可接管构造过程
            InitContext initContext = TitanRuntime.newInitContext();
            (initContext.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        Interceptable interceptable = $ic;
        // When the interceptor is installed and answers with a non-null result, that handling
        // replaces the default cancel below, which is then skipped.
        if (interceptable != null && interceptable.invokeL(1048576, this, v) != null) {
            return;
        }
        // The result must be set before finish() for the caller's onActivityResult to receive it.
        activity.setResult(ImageCropActivity.RESULT_CANCELED);
        activity.finish();
    }
}
