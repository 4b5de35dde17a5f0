/*
 * Re-encodes an image file at a chosen quality into a new file, then carries selected EXIF tags
 * over from the original. compressImage validates its arguments, filters the source through
 * needsCompression, checks external storage, picks the codec from the destination's extension,
 * decodes the whole source into a bitmap and writes it out. copyExifAttributes runs only when none
 * of those steps returned early, reopening both files by path. Outcomes come back as the int codes
 * below; only invalid arguments throw.
 */
package com.baidu.netdisk.utils.imagequality;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * 调整图片清晰度
 */
public class ImageQualityUtils {

    public static final String TAG = "ImageQualityUtils";


    /**
     * 调整成功
     */
    public static final int SUCCEED = 1;
    /**
     * 调整失败或其他错误
     */
    public static final int FAILED = 0;
    /**
     * 存储不可用或存储空间不足
     */
    public static final int STORAGE_UNAVAILABLE = 2;

    /**
     * 不支持该操作
     */
    public static final int UNSUPPORTED = 3;

    /**
     * 判定文件大小的阈值 200KB
     */
    private static final long JUDGE_SIZE = 200 * 1024;

    /**
     * 图片名正则表达式
     */
    public static Pattern imageNamePattern = Pattern.compile("\\.(?i)(png|jpeg|jpg)$");


    /**
     * 检测文件是否需要调整清晰度
     *
     * @param file 图片文件
     * @return 是否需要调整
     */
    public static boolean needsCompression(final File file) {
        // A null or missing file is never a candidate.
        if (file != null && file.exists()) {
            String fileName = file.getName();
            // The $ anchor and (?i) make this a case-insensitive suffix test: "a.JPG" matches,
            // while "a.jpg.bak" and "a.gif" do not.
            if (!TextUtils.isEmpty(fileName) && imageNamePattern.matcher(fileName).find()) {
                // Strictly greater: a file of exactly 204800 bytes is left alone.
                if (file.length() > JUDGE_SIZE) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 调整图片的清晰度
     *
     * @param src 原图片
     * @param quality 清晰度，0~100
     * @param dst 调整后要输出的目标文件
     * @return 参考 {@link ImageQualityUtils#SUCCEED} 等常量
     */
    public static int compressImage(final File src, final int quality, final File dst) {
        //参数不合法判断
        if (src == null || !src.exists() || src.isDirectory() || src.length() <= 0 || dst == null) {
            DebugLog.e(TAG, "调整图片质量时传入文件不合法");
            // Unlike every other failure this throws instead of returning a code, so callers
            // passing an empty or missing file must catch it.
            throw new IllegalArgumentException("调整图片质量时传入文件不合法");
        }

        // Only the source name and size are checked here; the destination may carry a different
        // extension.
        if (!needsCompression(src)) {
            return UNSUPPORTED;
        }

        //检测SD卡是否存在
        if (!DeviceStorageUtils.isExternalStorageMounted()) {
            DebugLog.w(TAG, "SD不存在");
            return STORAGE_UNAVAILABLE;
        }

        //检测空间是否充足
        if (!DeviceStorageUtils.hasEnoughFreeSpace()) {
            DebugLog.w(TAG, "SD卡空间不足4M");
            return STORAGE_UNAVAILABLE;
        }

        Bitmap bitmap = null;
        FileInputStream in = null;
        BufferedOutputStream out = null;
        Bitmap.CompressFormat format = null;
        // The output codec follows the destination's extension, not the source's, so a PNG source
        // can be written out as JPEG.
        String dstFileExtension = FileUtils2.getExtension(dst.getName());

        if (TextUtils.isEmpty(dstFileExtension)) {
            DebugLog.e(TAG, "文件没有扩展名，无法处理");
            return UNSUPPORTED;
        }
        if ("png".equalsIgnoreCase(dstFileExtension)) {
            // For PNG, Android's Bitmap.compress ignores quality because the format is lossless.
            format = Bitmap.CompressFormat.PNG;
        } else if ("jpeg".equalsIgnoreCase(dstFileExtension) || "jpg".equalsIgnoreCase(dstFileExtension)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            DebugLog.e(TAG, "未知图片格式 : " + dst.getAbsolutePath());
            return UNSUPPORTED;
        }

        try {
            in = new FileInputStream(src);
            // The image is decoded at full resolution with no options, so a large photo can raise
            // OutOfMemoryError, which the catch below turns into FAILED.
            bitmap = BitmapFactory.decodeFileDescriptor(in.getFD(), null, null);
            if (bitmap == null) {
                DebugLog.e(TAG, "图片解码失败 : " + src.getAbsolutePath());
                return FAILED;
            }
            // createNewFile returns false when dst already exists, so an existing file is never
            // overwritten and the call reports FAILED; a missing parent directory surfaces as an
            // IOException instead.
            if (dst.createNewFile()) {
                out = new BufferedOutputStream(new FileOutputStream(dst));
            } else {
                DebugLog.e(TAG, "创建文件失败！:" + dst.getAbsolutePath());
                return FAILED;
            }
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return FAILED;
        } catch (OutOfMemoryError error) {
            DebugLog.e(TAG, error.getMessage(), error);
            return FAILED;
        } finally {
            // The finally block also runs on the early FAILED returns inside the try, so the
            // bitmap is released and open streams are closed on every path.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
        }

        //复制Exif属性
        copyExifAttributes(src.getAbsolutePath(), dst.getAbsolutePath());

        return SUCCEED;
    }


    /**
     * 复制单个Exif属性
     *
     * @param src       源Exif文件
     * @param dst       目标Exif文件
     * @param attribute 要复制的属性
     */
    public static void copyExifAttribute(final ExifInterface src, final ExifInterface dst, String attribute) {
        // Null or empty values are skipped, leaving any existing tag in dst unchanged.
        String value = src.getAttribute(attribute);
        if (!TextUtils.isEmpty(value)) {
            dst.setAttribute(attribute, value);
        }
    }


    /**
     * 复制Exif属性
     *
     * @param srcImagePath 源文件路径
     * @param dstImagePath 目标文件路径
     */
    public static void copyExifAttributes(String srcImagePath, String dstImagePath) {

        // Missing paths or files make this a silent no-op; compressImage still reports SUCCEED.
        if (TextUtils.isEmpty(srcImagePath) || TextUtils.isEmpty(dstImagePath)) {
            return;
        }

        if (!FileUtils2.isFileExistsByPath(srcImagePath) || !FileUtils2.isFileExistsByPath(dstImagePath)) {
            return;
        }

        try {

            // Both files are parsed from disk; an IOException here or on save is only logged,
            // never passed to the caller.
            ExifInterface src = new ExifInterface(srcImagePath);
            ExifInterface dst = new ExifInterface(dstImagePath);

            copyExifAttribute(src, dst, ExifInterface.TAG_ORIENTATION);
            copyExifAttribute(src, dst, ExifInterface.TAG_MAKE);
            copyExifAttribute(src, dst, ExifInterface.TAG_DATETIME);
            copyExifAttribute(src, dst, ExifInterface.TAG_MODEL);
            copyExifAttribute(src, dst, ExifInterface.TAG_FLASH);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_LATITUDE);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_LONGITUDE);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_LATITUDE_REF);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_LONGITUDE_REF);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_ALTITUDE);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_ALTITUDE_REF);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_TIMESTAMP);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_DATESTAMP);
            copyExifAttribute(src, dst, ExifInterface.TAG_WHITE_BALANCE);
            copyExifAttribute(src, dst, ExifInterface.TAG_FOCAL_LENGTH);
            copyExifAttribute(src, dst, ExifInterface.TAG_GPS_PROCESSING_METHOD);
            // These three tag constants only exist from API level 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                copyExifAttribute(src, dst, ExifInterface.TAG_F_NUMBER);
                copyExifAttribute(src, dst, ExifInterface.TAG_ISO_SPEED_RATINGS);
                copyExifAttribute(src, dst, ExifInterface.TAG_EXPOSURE_TIME);
            }
            // setAttribute only changes the in-memory copy; nothing reaches the file until this
            // call rewrites it, so it must come after all the copies.
            dst.saveAttributes();
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }
}
