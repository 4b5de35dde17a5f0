/*
 * Gzip and zip helpers. The gzip methods pump bytes through a 1 KB buffer into a GZIPOutputStream
 * or out of a GZIPInputStream, keep the whole result in memory, and return null rather than throw
 * when an IOException occurs. The extract methods copy each zip entry to disk: extractZip from a
 * ZipFile into a chosen folder with optional name filtering, extractZipToFilesDir from a ZipFile
 * and extractAssetZip from an asset stream, both into the app's private files directory; these let
 * IOException reach the caller.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static final String TAG = "ZipUtils";
    /**
     * A 1 MiB (1048576 bytes) copy buffer for extractZip; the other two extract methods use the
     * same size as a literal.
     */
    public static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * 文本内容gzip压缩
     * @param inputText 输入内容
     * @return 返回gzip压缩数据
     */
    public final static byte[] compressToBytes(String inputText) {
        // Null and "" both return null rather than an empty gzip member, unlike compress, which
        // gzips an empty array.
        if (inputText == null || inputText.length() == 0) {
            return null;
        }

        ByteArrayInputStream gin = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gos = null;
        byte[] buffer = null;
        try {
            // getBytes() with no charset uses the platform default, so decompressToString, which
            // also decodes with the default, round-trips text only when both run with the same
            // default.
            gin = new ByteArrayInputStream(inputText.getBytes());
            baos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(baos);

            byte[] temp = new byte[1024];
            int len;
            while ((len = gin.read(temp)) != -1) {
                gos.write(temp, 0, len);
            }
            // finish writes the deflate remainder and the gzip trailer into baos; reading
            // toByteArray before it would give a truncated stream.
            gos.finish();
            buffer = baos.toByteArray();

        } catch (IOException e) {
            // buffer stays null here, so callers see null for both empty input and failure.
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (gos != null) {
                    gos.close();
                }
                if (baos != null) {
                    baos.close();
                }
                if (gin != null) {
                    gin.close();
                }
                if (gos != null) {
                    gos.close();
                }
            } catch (IOException e) {
                DebugLog.v(TAG, e.getMessage(), e);
            }
        }
        return buffer;
    }

    /**
     * gzip压缩
     * @param data 待压缩数据
     * @return 返回gzip压缩数据
     */
    public static final byte[] compress(byte[] data) {
        // Only null is rejected; a zero-length array still yields a valid gzip stream of header
        // and trailer only.
        if (data == null)
            return null;

        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gos = null;
        byte[] result = null;
        try {
            bis = new ByteArrayInputStream(data);
            bos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(bos);

            byte[] temp = new byte[1024];
            int len;
            while ((len = bis.read(temp)) != -1) {
                gos.write(temp, 0, len);
            }
            gos.finish();
            result = bos.toByteArray();

        } catch (IOException e) {
            DebugLog.v(TAG, e.getMessage(), e);
        } finally {
            try {
                if (gos != null) {
                    gos.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (gos != null) {
                    gos.close();
                }
            } catch (IOException e) {
                DebugLog.v(TAG, e.getMessage(), e);
            }
        }

        return result;
    }

    /**
     * 解压gzip数据
     * @param data gzip压缩数据
     * @return 解压后的字符串，失败时可能为null
     */
    public final static String decompressToString(byte[] data) {
        if (data == null || data.length < 0) {
            return null;
        }
        ByteArrayInputStream inBis = null;
        ByteArrayOutputStream baos = null;
        GZIPInputStream ungzip = null;
        // Stays null unless the whole stream is read, so any IOException, such as a ZipException
        // for data lacking the gzip header, makes the method return null.
        String unGzipStr = null;
        try {
            baos = new ByteArrayOutputStream();
            inBis = new ByteArrayInputStream(data);
            ungzip = new GZIPInputStream(inBis);
            byte[] bb = new byte[1024];
            int endReadLen = -1;
            while ((endReadLen = ungzip.read(bb)) != -1) {
                baos.write(bb, 0, endReadLen);
            }
            // toString() decodes with the platform default charset, matching the getBytes() call
            // in compressToBytes.
            unGzipStr = baos.toString();

        } catch (IOException e) {
        } finally {
            try {
                if (ungzip != null) {
                    ungzip.close();
                }
            } catch (IOException e) {
            }
            try {
                if (inBis != null) {
                    inBis.close();
                }
            } catch (IOException e) {
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
            }
        }

        return unGzipStr;

    }

    /**
     * Name filter for extractZip: accept is called with each entry's raw name before any path
     * check, and false skips the entry without creating anything.
     */
    public static interface ZipFileFilter {
        /**
         * Returns true, if the zip entry's file should be uncompressed.
         *
         * @param zipEntryName the name of the zip entry
         * @return true, if the zip entry's file should be uncompressed
         */
        boolean accept(String zipEntryName);
    }

    /**
     * 解压zip文件到给定文件路径，可按名字筛选
     *
     * @param zipFile 待解压zip文件
     * @param folderPath 解压文件夹路径
     * @param filter 名字筛选器，为null时不筛选
     * @throws java.io.IOException if file unzip failed
     * @return 解压的文件夹
     */
    public static File extractZip(File zipFile, String folderPath, ZipFileFilter filter)
            throws IOException {
        // If missing, the destination and its parents are created; an existing folder is used as
        // is.
        File desDir = new File(folderPath);
        DebugLog.d(TAG, " DP DBG priority upZipFile folderPath:" + folderPath);
        if (desDir.exists()) {

        } else {
            desDir.mkdirs();
        }
        ZipFile zf = null;
        InputStream is = null;
        OutputStream os = null;

        try {
            zf = new ZipFile(zipFile);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                if (filter != null && !filter.accept(entry.getName())) {
                    continue;
                }
                // 跳过路径越出解压文件夹的条目
                File target = new File(folderPath + File.separator + entry.getName());
                // Both sides are canonicalised, so "../" hops are resolved before comparing; with
                // folderPath "/data/out", entry "../out2/a" becomes "/data/out2/a" and is skipped,
                // and the trailing separator also skips an entry resolving to the folder itself.
                if (!target.getCanonicalPath().startsWith(desDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                is = zf.getInputStream(entry);
                String str = folderPath + File.separator + entry.getName();
                File desFile = new File(str);
                // Only a missing path is created here: its parent folders first, then an empty
                // file or, for a directory entry, the folder, after which the loop moves on.
                if (!desFile.exists()) {
                    File fileParentDir = desFile.getParentFile();
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                    if (entry.isDirectory()) {
                        desFile.mkdir();
                        continue;
                    } else
                        desFile.createNewFile();
                }
                // Existing files are truncated and overwritten by FileOutputStream; a path that
                // already exists as a directory is left untouched.
                if (!desFile.isDirectory()) {
                    os = new FileOutputStream(desFile);
                    int dataLen = 0;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    while (((dataLen = is.read(buffer)) > 0)) {
                        os.write(buffer, 0, dataLen);
                    }
                    // is and os are closed and nulled per entry so finally only closes the streams
                    // of an entry that threw mid-copy.
                    if (null != is) {
                        is.close();
                        is = null;
                    }
                    os.close();
                    os = null;
                }
            }
        } finally {
            // Runs whether the loop ended or threw; close failures are logged, so the original
            // IOException still reaches the caller.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "", e);
                }
            }
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "", e);
                }
            }
            if (null != zf) {
                try {
                    zf.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "", e);
                }
            }
        }

        return desDir;
    }

    /**
     * 解压zip包至应用Files文件夹下
     * @param context the context
     * @param zipFile the zip file
     * @throws java.io.IOException if file unzip failed
     */
    public static void extractZipToFilesDir(Context context, File zipFile)
            throws IOException {
        ZipFile zf = null;
        InputStream is = null;
        OutputStream os = null;

        try {
            zf = new ZipFile(zipFile);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                is = zf.getInputStream(entry);
                // openFileOutput creates or replaces a file in the app's private files directory
                // under the entry's name; Android rejects names containing a path separator with
                // IllegalArgumentException, so entries must be plain top-level file names.
                os = context.openFileOutput(entry.getName(), Context.MODE_PRIVATE);
                int dataLen = 0;
                byte[] buffer = new byte[1048576];
                while (((dataLen = is.read(buffer)) > 0)) {
                    os.write(buffer, 0, dataLen);
                }

                if (null != is) {
                    is.close();
                    is = null;
                }
                if (null != os) {
                    os.close();
                    os = null;
                }
            }
        } catch (Exception e) {
            // Rethrown unchanged, so callers see the original exception after finally closes the
            // streams.
            throw e;
        } finally {
            if (null != is) {
                is.close();
            }
            if (null != os) {
                os.close();
            }
            if (null != zf) {
                zf.close();
            }
        }
    }

    /**
     * 解压缩assets中的.zip文件到应用内部存储中
     * @param context the context
     * @param zipFile the zip file
     * @throws java.io.IOException if file unzip failed
     */
    public static void extractAssetZip(Context context,
            String zipFile) throws IOException {
        AssetManager am = context.getAssets();
        InputStream is = null;
        OutputStream os = null;
        ZipInputStream zis = null;

        try {
            is = am.open(zipFile);

            // ZipInputStream reads the asset sequentially, so entries arrive in stored order and
            // no temporary copy of the archive is needed.
            zis = new ZipInputStream(is);
            byte[] buffer = new byte[1048576];
            // getNextEntry also closes the previous entry; null marks the end of the archive.
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                // As in extractZipToFilesDir, each entry name becomes a file in the private files
                // directory, replacing any file of that name.
                os = context.openFileOutput(entry.getName(), Context.MODE_PRIVATE);

                int dataLen = 0;
                // read returns -1 at the end of the current entry, not the archive, so this loop
                // copies one entry into the shared buffer.
                while (((dataLen = zis.read(buffer)) > 0)) {
                    os.write(buffer, 0, dataLen);
                }
                os.close();
                os = null;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (null != is) {
                is.close();
            }
            // os is non-null here only if an entry's copy threw before its close.
            if (null != os) {
                os.close();
            }
            if (null != zis) {
                zis.close();
            }
        }
    }

}
