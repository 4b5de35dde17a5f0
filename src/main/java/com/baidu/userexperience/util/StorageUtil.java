/*
 * Small file and storage helpers. They cover a close that ignores errors, file delete, checks of
 * the external storage state and path, and directory creation that first removes a plain file with
 * the same name.
 */
package com.baidu.userexperience.util;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class StorageUtil {
    /**
     * 关闭一个Cloesable类型的对象，此操作无视错误
     *
     * @param closeable
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void deleteFile(File file) {
        // The boolean result of delete() is ignored.
        file.delete();
    }

    public static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        // Only a fully mounted state counts, so read-only media returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean ensureDirectoryPath(final String tempCaptureDirectory) {
        File outfileDirectory = new File(tempCaptureDirectory);
        return ensureDirectory(outfileDirectory);
    }

    /**
     * 确保目录存在：同名文件会被删除，目录不存在则创建；出错时返回false
     *
     * @param outfileDirectory
     * @return
     */
    public static boolean ensureDirectory(final File outfileDirectory) {
        try {
            if (outfileDirectory.exists() && !outfileDirectory.isDirectory()) {
                // The result of the delete is not checked. If it fails, mkdirs below fails and
                // isDirectory is false, so the method returns false.
                outfileDirectory.delete();
            }
            if (!outfileDirectory.exists()) {
                // mkdirs returns false when the directory already exists, for example if another
                // thread just made it, so isDirectory covers that case.
                return outfileDirectory.mkdirs() || outfileDirectory.isDirectory();
            }
            return true;
        } catch (Exception e) {
            // Any exception, such as a SecurityException, is reported as false.
            return false;
        }
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

}
