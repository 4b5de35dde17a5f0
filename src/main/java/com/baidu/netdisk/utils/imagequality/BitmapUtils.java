package com.baidu.netdisk.utils.imagequality;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

/**
 * 位图转字节数组及合成
 */
public class BitmapUtils {

    /**
     * 最低压缩质量，低于它时改为缩小尺寸
     */
    private static final int MIN_QUALITY = 10;

    /**
     * 无损压缩为 PNG 字节数组
     *
     * @param bmp         位图
     * @param needRecycle 转换后是否回收位图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 压缩为不超过 limit 字节的 JPEG：先逐级降低质量，仍超出时把尺寸减半再试
     *
     * @param bmp         位图
     * @param needRecycle 转换后是否回收位图
     * @param limit       字节上限
     */
    public static byte[] compressToByteArray(Bitmap bmp, boolean needRecycle, int limit) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap current = bmp;
        while (true) {
            int quality = 100;
            do {
                output.reset();
                current.compress(Bitmap.CompressFormat.JPEG, quality, output);
                quality -= 10;
            } while (output.size() > limit && quality >= MIN_QUALITY);
            if (output.size() <= limit || current.getWidth() <= 1 || current.getHeight() <= 1) {
                break;
            }
            Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() / 2,
                    current.getHeight() / 2, true);
            if (current != bmp) {
                current.recycle();
            }
            current = smaller;
        }
        if (current != bmp) {
            current.recycle();
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 把前景图居中画在背景图上，得到 backgroundWidth x backgroundHeight 的新位图
     *
     * @return 背景图为空时返回 null；前景图为空时只有背景
     */
    public static Bitmap combineBitmap(Bitmap foreground, int foregroundWidth, int foregroundHeight,
                                       Bitmap background, int backgroundWidth, int backgroundHeight) {
        if (background == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, null, new Rect(0, 0, backgroundWidth, backgroundHeight), null);
        if (foreground != null) {
            int left = (backgroundWidth - foregroundWidth) / 2;
            int top = (backgroundHeight - foregroundHeight) / 2;
            canvas.drawBitmap(foreground, null,
                    new Rect(left, top, left + foregroundWidth, top + foregroundHeight), null);
        }
        return result;
    }
}
