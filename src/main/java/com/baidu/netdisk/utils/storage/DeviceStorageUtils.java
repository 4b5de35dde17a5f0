/*
 * Answers questions about device storage: whether external storage is mounted, how many bytes are
 * free or total under a path, and which directory the app should write files to. Space figures
 * come from StorageUtil's state and directory, then from StatFs block counts multiplied by block
 * size. getFilesPath prefers a secondary-card directory chosen through StorageHelper and falls
 * back to the context's external files directory. It also builds cache path strings under
 * Android/data/<package>/cache/ and asks the media scanner to index a file or a folder.
 */
package com.baidu.netdisk.utils.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.os.StrictMode;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.StorageUtil;
import com.baidu.netdisk.utils.device.DeviceUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.lang.reflect.Method;

public class DeviceStorageUtils {
    public static final String TAG = "DeviceStorageUtils";

    /**
     * Headroom kept on top of any requested size: 4 * 1024 * 1024 = 4194304 bytes, so
     * hasSpaceAt(0, dir) needs at least 4 MiB free.
     */
    public static final int MIN_FREE_BYTES = 4 * 1024 * 1024;

    public static boolean isExternalStorageMounted() {
        try {
            return "mounted".equals(StorageUtil.getExternalStorageState());
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static boolean hasEnoughFreeSpace() {
        // Zero extra bytes, so this only checks the MIN_FREE_BYTES margin on the primary external
        // storage.
        return hasFreeSpaceFor(0);
    }

    public static boolean hasFreeSpaceFor(long size) {
        // Unlike isExternalStorageMounted, an exception from the state lookup is not caught here;
        // an unmounted volume gives false.
        if ("mounted".equals(StorageUtil.getExternalStorageState())) {
            return hasSpaceAt(size, StorageUtil.getExternalStorageDirectory().getPath());
        }
        return false;
    }

    public static boolean hasSpaceAt(long size, String directory) {
        long freeSize = getAvailableBytes(directory);

        // getAvailableBytes returns 0, not a negative value, when StatFs cannot be built, so that
        // case reaches the comparison below and fails for any non-negative size.
        if (freeSize < 0) {
            return false;
        }

        // Example: size 10 MiB with 12 MiB free gives 4 MiB + 10 MiB = 14 MiB, which is more than
        // 12 MiB, so false.
        return MIN_FREE_BYTES + size <= freeSize;
    }

    public static String getSDPath() {
        // Stays empty when storage is not mounted or the directory lookup throws, so callers get
        // "" rather than null.
        String sdDir = "";

        boolean sdCardExist = isExternalStorageMounted();   //判断sd卡是否存在
        if (sdCardExist) {
            try {
                sdDir = StorageUtil.getExternalStorageDirectory().toString();
            } catch (Exception e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
        return sdDir;
    }

    public static String getFreeSpaceText() {
        return FileUtils2.formatFileSize(getExternalFreeBytes());
    }

    public static long getExternalFreeBytes() {
        if ("mounted".equals(StorageUtil.getExternalStorageState())) {
            File dir = StorageUtil.getExternalStorageDirectory();
            if (null == dir) {
                // Both a missing directory and unmounted storage give 0, the same value as a full
                // volume.
                return 0;
            }
            return getAvailableBytes(dir.getPath());
        } else {
            return 0;
        }
    }

    public static long getExternalTotalBytes() {
        if ("mounted".equals(StorageUtil.getExternalStorageState())) {
            File dir = StorageUtil.getExternalStorageDirectory();
            if (null == dir) {
                return 0;
            }
            return getTotalBytes(dir.getPath());
        }else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public static long getTotalBytes(String filePath) {
        // Unlike getAvailableBytes, a StatFs failure here, such as on a nonexistent path, is not
        // caught and reaches the caller.
        StatFs fs = new StatFs(filePath);
        long fsBlocksize;
        long nTotalBlocks;

        // The long getters exist from API 18; older releases only have int getters, whose values
        // are widened to long before multiplying so the product does not overflow int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            fsBlocksize = fs.getBlockSizeLong();
            nTotalBlocks = fs.getBlockCountLong();
        } else {
            fsBlocksize = fs.getBlockSize();
            nTotalBlocks = fs.getBlockCount();
        }

        // Example: 1000000 blocks of 4096 bytes gives 4096000000 bytes.
        return nTotalBlocks * fsBlocksize;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableBytes(String filePath) {
        long fsAvailableBlocks;
        long fsBlocksize;
        StatFs fs = null;
        try {
            fs = new StatFs(filePath);
        } catch (Exception e) {
            // Any StatFs construction failure is reported as 0 free bytes instead of throwing.
            return 0;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            fsBlocksize = fs.getBlockSizeLong();
            fsAvailableBlocks = fs.getAvailableBlocksLong();
        } else {
            fsBlocksize = fs.getBlockSize();
            fsAvailableBlocks = fs.getAvailableBlocks();
        }

        // Uses blocks available to the app, which can be fewer than all free blocks.
        return fsAvailableBlocks * fsBlocksize;
    }

    /**
     * Finds a writable app directory on the secondary card, only on KitKat and later with a
     * non-null context, else null. It tries, in order: the StorageHelper path itself if it passes
     * isSecondaryStorageAvailable, then the first getExternalFilesDirs entry under that path, then
     * <card>/Android/data/<package>/files if it exists and passes the check, or if mkdirs creates
     * it.
     */
    @SuppressLint("NewApi")
    public static String getExternalAppDir(Context context) {
        String filesPath = null;
        if (DeviceUtils.isKitKatOrLater() && null != context) {
            String externalSdCardPath = StorageHelper.getStorageManager(context).getPath();
            // No card path from the helper means there is no secondary storage to search.
            if (TextUtils.isEmpty(externalSdCardPath)) {
                return null;
            }

            if (FileUtils2.isSecondaryStorageAvailable(new File(externalSdCardPath))) {
                return externalSdCardPath;
            }

            // getExternalFilesDirs lists one app-specific directory per volume; the entry whose
            // path starts with the card path lies on this card.
            File[] files = context.getExternalFilesDirs(null);
            String externalApp = null;
            if (null != files && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (null != files[i]
                            && !TextUtils.isEmpty(files[i].getPath())
                            && files[i].getPath().startsWith(externalSdCardPath)) {
                        externalApp = files[i].getPath();
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(externalApp)) {
                return externalApp;
            }

            // 当getExternalFilesDirs()返回数组为null或者不关联外置存储列表时再进一步获取
            filesPath = externalSdCardPath + "/Android/data/"
                    + context.getPackageName() + "/files";
            File file = new File(filesPath);
            // An existing directory that fails the availability check returns null without trying
            // mkdirs.
            if (file.exists()) {
                if (FileUtils2.isSecondaryStorageAvailable(file)) {
                    return filesPath;
                } else {
                    return null;
                }
            }
            // A failed mkdirs falls through to the final null.
            if (file.mkdirs()) {
                return filesPath;
            }
        }
        return null;
    }

    public static String getInternalFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取文件目录
     */
    public static String getFilesPath(Context context) {
        // Before KitKat the StorageHelper directory is used when mounted, kept if it exists and
        // passes the availability check or if mkdirs creates it; from KitKat on getExternalAppDir
        // decides. Either branch may leave null, which triggers the fallback below.
        String filesPath = null;
        if (DeviceUtils.isKitKatOrLater()) {
            filesPath = getExternalAppDir(context);
        } else {
            StorageHelper storageHelper = StorageHelper.getStorageManager(context);
            if (storageHelper.isMounted()) {
                filesPath = storageHelper.getPath();
                File file = new File(filesPath);
                if (file.exists()) {
                    if (FileUtils2.isSecondaryStorageAvailable(file)) {
                        // ok
                    } else {
                        filesPath = null;
                    }
                } else {
                    if (!file.mkdirs()) {
                        filesPath = null;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(filesPath)) { // 当以上存储目录创建失败时 退而求其次
            // getExternalFilesDir can return null, in which case the result stays null.
            File file = context.getExternalFilesDir(null);
            if (null != file) {
                filesPath = file.getAbsolutePath();
            }
        }
        return filesPath;
    }

    public static void scanFile(Context context, String path) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }
            Uri uri = Uri.parse("file://" + path);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            KernelLog.d(TAG, "scan file = " + path);
        } catch (Exception e) {
        }
    }

    public static void scanDir(Context context, String path) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }
            Uri uri = Uri.parse("file://" + path);
            // Uses a raw action string for directory scans, with the same StrictMode step and
            // swallowed failures as scanFile.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR", uri));
            KernelLog.d(TAG, "scan dir = " + path);
        } catch (Exception e) {
        }
    }

    public static String getAvailableSpaceText(Context context) {
        // Measures free space on the StorageHelper path rather than primary external storage; null
        // when the helper has no path.
        String filesPath = StorageHelper.getStorageManager(context).getPath();
        if (TextUtils.isEmpty(filesPath)) {
            return null;
        }
        return FileUtils2.formatFileSize(getAvailableBytes(filesPath));
    }

    public static String getExternalCachePath() {
        // Needs AppContext.context to be set; the trailing slash lets callers append names
        // directly, as StoragePaths does.
        return StorageUtil.getExternalStorageDirectory().getPath() + "/Android/data/" + AppContext.context.getPackageName() + "/cache/";
    }

    public static String buildCachePath(String dir) {
        // Same layout as getExternalCachePath but rooted at dir, e.g. "/mnt/sd" gives
        // /mnt/sd/Android/data/<package>/cache/.
        return dir + "/Android/data/" + AppContext.context.getPackageName() + "/cache/";
    }

    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getNovelCachePath(Context context) {
        return getInternalCachePath(context) + "/pmallNovelCache/";
    }

    public static String getDownloadCachePath() {
        return getExternalCachePath() + "/pmallDownloadCache/";
    }
}
