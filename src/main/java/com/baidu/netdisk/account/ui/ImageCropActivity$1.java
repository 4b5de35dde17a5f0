/*
 * Receives the image loaded in the background for the crop screen and hands it to the crop view,
 * along with EXIF data read from the intent's data path. It then locks the crop frame to a square.
 * A null image closes the screen instead.
 */
package com.baidu.netdisk.account.ui;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.baidu.netdisk.account.ui.imgloader.AsyncImageLoader;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;

/**
 * 图片加载完成后设置到裁剪控件上
 */
public class ImageCropActivity$1 implements AsyncImageLoader.IAsyncImageLoaderListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ImageCropActivity activity;

    public ImageCropActivity$1(ImageCropActivity activity) {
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
    public void onBitmapLoaded(final Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, bitmap) != null) {
            return;
        }
        // A failed load finishes the activity without calling setResult, so the caller receives
        // the default cancelled result and no image bytes.
        if (bitmap == null) {
            activity.finish();
            return;
        }
        // Stays null when the file cannot be read for EXIF. The IOException is only logged, and
        // the bitmap is still shown, just without EXIF data passed along.
        ExifInterface exifInterface = null;
        try {
            String jpegFilePath = activity.getIntent().getData().getPath();
            exifInterface = new ExifInterface(jpegFilePath);
        } catch (IOException ioe) {
            DebugLog.e(ImageCropActivity.TAG, ioe.getMessage(), ioe);
        }
        activity.cropImageView.setImageBitmap(bitmap, exifInterface);
        // Fixing the ratio and setting it to 1:1 together keep the crop frame square, so the
        // bitmap that compressImage later takes from the crop view is square.
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(1, 1);
    }
}
