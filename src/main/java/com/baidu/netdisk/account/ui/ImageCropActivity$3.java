/*
 * Handles the save button of the crop screen by delegating to the activity's compressImage, which
 * takes the cropped bitmap, compresses it in the background and returns the image bytes.
 */
package com.baidu.netdisk.account.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 保存裁剪结果
 */
public class ImageCropActivity$3 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ImageCropActivity activity;

    public ImageCropActivity$3(ImageCropActivity activity) {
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
        if (interceptable != null && interceptable.invokeL(1048576, this, v) != null) {
            return;
        }
        // Returns at once, because compressImage only starts a background task. If the crop view
        // yields no usable bitmap, it does nothing at all and the screen stays open.
        activity.compressImage();
    }
}
