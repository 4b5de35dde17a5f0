/*
 * Turns the cropped bitmap into JPEG bytes off the main thread and sends them back as the
 * activity's result. doInBackground picks the output size from the activity's businessType, then
 * lowers JPEG quality until the bytes fit UPLOAD_IMAGE_MAX_SIZE. onPostExecute puts the bytes into
 * the result intent under EXTRA_IMAGE with RESULT_OK and finishes the activity. The task recycles
 * the bitmap it receives, so the caller must not use it afterwards.
 */
package com.baidu.netdisk.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 在后台压缩裁剪后的图片并返回结果
 */
public class ImageCropActivity$4 extends AsyncTask<Bitmap, Void, byte[]> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ImageCropActivity activity;

    public ImageCropActivity$4(ImageCropActivity activity) {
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
    public byte[] doInBackground(final Bitmap... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048577, this, params);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // A null or recycled input yields null, which onPostExecute still places under EXTRA_IMAGE
        // and returns with RESULT_OK.
        if (params[0] == null || params[0].isRecycled()) {
            return null;
        }

        int width = ImageCropActivity.UPLOAD_IMAGE_WIDTH;
        int height = ImageCropActivity.UPLOAD_IMAGE_HEIGHT;
        // The set-portrait type, and any other value, is scaled to 160x160, while the
        // account-center and external types keep the cropped bitmap's own size.
        if (activity.businessType == ImageCropActivity.BUSINESS_FROM_ACCOUNT_CENTER
                || activity.businessType == ImageCropActivity.BUSSINESS_FROM_EXTERNAL) {
            width = params[0].getWidth();
            height = params[0].getHeight();
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(params[0], width, height, true);
        int quality = 100; // 最开始的像素为最好的质量
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Quality halves with integer division: 100, 50, 25, 12, 6, 3, 1, 0. The loop stops once
        // the bytes are at most 512KB or quality reaches 0, so at most eight encodes run, and the
        // last one may still exceed the limit.
        while (outputStream.toByteArray().length > ImageCropActivity.UPLOAD_IMAGE_MAX_SIZE && quality > 0) {
            quality = quality / 2;
            outputStream.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }

        // Scaling to the same size can hand back the input itself. This check keeps that shared
        // instance from being recycled here, since the next line recycles the input in every case.
        if (scaledBitmap != params[0]) {
            scaledBitmap.recycle();
        }
        params[0].recycle();
        byte[] bytes = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            if (DebugLog.isDebuggable()) {
                DebugLog.e(ImageCropActivity.TAG, "close outputstream fail", e);
            }
        }
        return bytes;
    }

    @Override
    public void onPostExecute(final byte[] bytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, bytes) != null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putByteArray(ImageCropActivity.EXTRA_IMAGE, bytes);
        intent.putExtras(bundle);
        activity.setResult(ImageCropActivity.RESULT_OK, intent);
        activity.finish();
    }
}
