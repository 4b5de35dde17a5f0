package com.baidu.netdisk.sns.util.bitmap;

import android.graphics.Bitmap;

import com.baidu.netdisk.utils.imagequality.BitmapUtils;

/**
 * 分享缩略图：缩放与转为字节
 */
public class ThumbnailUtil {

    /**
     * 等比缩放，使长边为 size 像素
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = size / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * 转为 PNG 字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        return BitmapUtils.bmpToByteArray(bitmap, needRecycle);
    }
}
