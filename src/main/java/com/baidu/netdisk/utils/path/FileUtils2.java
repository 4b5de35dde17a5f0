/*
 * Static helpers for the local file system and for path strings. They delete, copy, move and
 * rename files and directory trees, write streams and byte arrays to files, read files and assets
 * back, size and count trees, and split path text into parent, name and extension. The String-path
 * overloads reject null or empty input, then build a File and call the File-based method.
 * deleteDirectory and deleteDirectoryRecursively call each other to empty a tree depth first. Most
 * methods log failures through DebugLog and return false, null or an empty result; copyFileContent
 * and writeStreamToFile instead throw IOException to the caller.
 */
package com.baidu.netdisk.utils.path;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FileUtils2 {
    /**
     * Unit for the copy buffers (16 * 1024 = 16384 bytes) and for the size steps in
     * formatFileSize.
     */
    public static final int KB_SIZE = 1024;
    /**
     * getParentPath and getLeafPathSegment return null for this exact string, since the root has
     * no parent or leaf.
     */
    public static final String ROOT = "/";
    public static final String TAG = "FileUtils";
    public static String SEPARATOR = File.separator;

    /**
     * A null or empty name returns false without touching the file system; otherwise the result is
     * that of deleteFile.
     */
    public static boolean delete(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return deleteFile(new File(fileName));
    }

    /**
     * Returns File.delete's result, which is false for a missing file or a non-empty directory,
     * and logs the absolute path with that result.
     */
    public static boolean deleteFile(File f) {
        if (f == null) {
            return false;
        }
        boolean isSuccess = f.delete();
        DebugLog.i(TAG, "delete :" + f.getAbsolutePath() + "|" + isSuccess);
        return isSuccess;
    }

    /**
     * Directories go through the recursive delete and anything else through a plain File.delete;
     * success is not reported.
     */
    public static void deleteFileOrDirectory(File f) {
        if (f == null) {
            return;
        }
        if (f.isDirectory()) {
            deleteDirectoryRecursively(f);
        } else {
            f.delete();
        }
    }

    /**
     * Deletes the directory's contents and the directory itself.
     */
    public static void deleteDirectoryPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        deleteDirectory(new File(dirPath), true);
    }

    public static void deleteDirectoryPath(String dirPath, boolean deleteItself) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        deleteDirectory(new File(dirPath), deleteItself);
    }

    /**
     * A missing path or a plain file does nothing. Files are removed with deleteFile;
     * subdirectories go to deleteDirectoryRecursively, which calls back here with deleteItself
     * true. So every nested directory is removed, and only the top one depends on the flag. Failed
     * deletes are not reported.
     */
    public static void deleteDirectory(File directory, boolean deleteItself) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        // isEmptyDirectory also returns true when listFiles gives null, so an unlistable directory
        // takes this path and only a delete of the directory itself is tried.
        if (isEmptyDirectory(directory)) {
            if (deleteItself && directory != null) {
                directory.delete();
            }
            return;
        }

        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, which leaves the contents in place.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    deleteFile(files[i]);
                } else {
                    deleteDirectoryRecursively(files[i]);
                }
            }
        }
        // Runs after the children are gone, because File.delete fails on a directory that still
        // has entries.
        if (deleteItself) {
            directory.delete();
        }
    }

    public static void deleteDirectoryRecursively(File dir) {
        deleteDirectory(dir, true);
    }

    /**
     * Same effect as deleteDirectory(dir, false) on a path: the contents go and the directory
     * stays, and missing or empty directories are left alone.
     */
    public static void clearDirectory(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File directory = new File(dirPath);
        if (!directory.exists() || !directory.isDirectory()) {
            return;
        }
        if (isEmptyDirectory(directory)) {
            return;
        }

        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                deleteFile(f);
            } else {
                deleteDirectoryRecursively(f);
            }
        }
    }

    /**
     * A missing source returns false. An existing target of the same kind as the source, file over
     * file or directory over directory, also returns false before renameTo runs. Missing parents
     * of the target are not created, unlike renameFileCreatingParents.
     */
    public static boolean renameFile(String src, String target) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return false;
        }
        File srcFile = new File(src);
        if (!srcFile.exists()) {
            return false;
        }
        File targetFile = new File(target);
        if (targetFile.exists() && (srcFile.isFile() == targetFile.isFile() || srcFile.isDirectory() == targetFile.isDirectory())) {
            return false;
        }
        return srcFile.renameTo(targetFile);
    }

    /**
     * Refuses a missing source, a directory source, or a target that already exists as a file. An
     * existing directory target passes this check but makes the FileOutputStream constructor throw
     * FileNotFoundException, so the result is false.
     */
    public static boolean copyFile(File src, File target) {
        if (src == null || target == null) {
            return false;
        }
        if (!src.exists() || src.isDirectory() || (target.exists() && target.isFile())) {
            return false;
        }
        File targetParent = target.getParentFile();
        // Missing parent directories of the target are created first so the output stream can be
        // opened.
        if (targetParent != null && !targetParent.exists()) {
            targetParent.mkdirs();
        }
        FileInputStream fin = null;
        FileOutputStream fout = null;
        // The source is streamed in 16 KB chunks until read returns -1. If an IOException hits
        // midway the method returns false, and the partly written target stays on disk.
        try {
            fin = new FileInputStream(src);
            fout = new FileOutputStream(target);

            byte[] buf = new byte[16 * KB_SIZE];
            int len = fin.read(buf);
            while (len != -1) {
                fout.write(buf, 0, len);
                len = fin.read(buf);
            }
            return true;
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } finally {
            // Each stream is closed in its own try, so a failure closing the input does not stop
            // the output from being closed.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public static boolean copyFileByPath(String src, String target) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return false;
        }
        DebugLog.d(TAG, "copy file to " + src + " " + target);
        return copyFile(new File(src), new File(target));
    }

    /**
     * The target is a file name inside the app's private files area, opened through openFileOutput
     * with MODE_PRIVATE. This replaces any earlier content, and the copy loop is the same as
     * copyFile's.
     */
    public static boolean copyFileToInternalStorage(Context context, String src, String target) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return false;
        }
        DebugLog.d(TAG, "copy file to " + src + " " + target);
        FileInputStream fin = null;
        FileOutputStream fout = null;
        try {
            fin = new FileInputStream(new File(src));
            fout = context.openFileOutput(target, Context.MODE_PRIVATE);

            byte[] buf = new byte[16 * KB_SIZE];
            int len = fin.read(buf);
            while (len != -1) {
                fout.write(buf, 0, len);
                len = fin.read(buf);
            }
            return true;
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }

        }

    }

    /**
     * Takes ownership of the stream: after the null check the input is closed on every path,
     * including an empty target path.
     */
    public static boolean writeStreamToFilePath(InputStream in, String filePath) {
        if (in == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            try {
                in.close();
            } catch (IOException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
            return false;
        }

        File file = new File(filePath);
        File parent = file.getParentFile();
        // Missing parent directories are created, and an existing file at filePath is overwritten.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);

            byte[] buf = new byte[16 * KB_SIZE];
            int len = in.read(buf);
            while (len != -1) {
                fout.write(buf, 0, len);
                len = in.read(buf);
            }
            return true;
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Copies and then deletes the source. The result is true only when the copy succeeded and the
     * source is gone afterwards, whether just deleted or already missing. When copyFile returns
     * false, including for null arguments, the short-circuit leaves the source untouched. If the
     * delete fails while the source still exists, the result is false even though the target
     * already holds the copy.
     */
    public static boolean moveFile(File src, File target) {
        return copyFile(src, target) && (src.delete() || !src.exists());
    }

    public static boolean moveFileByPath(String src, String target) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return false;
        }
        return moveFile(new File(src), new File(target));
    }

    public static boolean isEmptyDirectoryPath(String directoryPath) {
        if (TextUtils.isEmpty(directoryPath)) {
            return false;
        }
        File file = new File(directoryPath);
        return isEmptyDirectory(file);
    }

    /**
     * True only for an existing directory whose listing is empty or null. A null, missing or
     * regular-file argument gives false.
     */
    public static boolean isEmptyDirectory(File directory) {
        boolean ret = false;
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null || files.length <= 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Cuts at the last dot anywhere in the string, including a dot in a directory name: "a.b/c"
     * gives "a" and ".bashrc" gives "". Throws on null.
     */
    public static String stripExtension(final String filename) {
        int i = filename.lastIndexOf(".");
        if (i < 0) {
            return filename;
        }

        return filename.substring(0, i);
    }

    /**
     * lastIndexOf gives -1 when there is no separator, so the start index is 0 and the whole
     * string comes back. A trailing separator yields "".
     */
    public static String getFileName(String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        return file.substring(file.lastIndexOf(File.separator) + 1);
    }

    /**
     * Returns false only when the file exists and its lastModified equals modifyTime exactly in
     * milliseconds. A null path, a missing file or any other time gives true.
     */
    public static boolean isFileChanged(String fileName, long modifyTime) {
        if (fileName == null) {
            DebugLog.v(TAG, "isFileChanged path == null  return true");
            return true;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            DebugLog.v(TAG, "isFileChanged !file.exists()  return true");
            return true;
        }
        long time = file.lastModified();
        DebugLog.v(TAG, "isFileChanged modifyTime = " + modifyTime);
        DebugLog.v(TAG, "isFileChanged lastModified = " + time);
        if (time == modifyTime) {
            DebugLog.v(TAG, "isFileChanged lastModified == modifyTime return false");
            return false;
        }
        DebugLog.v(TAG, "isFileChanged  return true");
        return true;
    }

    /**
     * A runtime exception from the existence check, such as a SecurityException, is reported as
     * false.
     */
    public static boolean isFileExistsByPath(String path) {
        try {
            return (!TextUtils.isEmpty(path) && new File(path).exists());
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Text before the last separator, without it: "/a/b" gives "/a" and "/a" gives "". Unlike
     * getDirectoryPath, the trailing separator is dropped.
     */
    public static String getParentDirectory(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return "";
        String dirPath = "";
        int index = filePath.lastIndexOf(File.separator);
        if (index != -1)
            dirPath = filePath.substring(0, index);
        return dirPath;
    }

    /**
     * Unlike stripExtension, a name without a dot gives "" rather than the name: "readme" gives ""
     * and "a.txt" gives "a".
     */
    public static String getNameWithoutExtension(@Nullable String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        String name = "";
        int index = filename.lastIndexOf('.');
        if (index != -1)
            name = filename.substring(0, index);
        return name;
    }

    /**
     * Keeps the last separator: "/a/b" gives "/a/". A path without a separator gives "".
     */
    public static String getDirectoryPath(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return "";
        String dirPath = "";
        int index = filePath.lastIndexOf(File.separator);
        if (index != -1) {
            dirPath = filePath.substring(0, index + 1);
        }
        return dirPath;
    }

    /**
     * defaultName is returned only for an empty path or one with no separator; "dir/" gives "".
     */
    public static final String getFileNameOrDefault(String filePath, String defaultName) {
        if (TextUtils.isEmpty(filePath))
            return defaultName;
        String fileName = defaultName;
        int index;
        index = filePath.lastIndexOf(File.separator);
        if (index != -1)
            fileName = filePath.substring(index + 1);
        return fileName;
    }

    /**
     * One trailing separator is dropped first, and the result keeps its trailing separator:
     * "/a/b/" becomes "/a/b" and then "/a/". A path with no separator left, such as "a/", gives
     * null.
     */
    public static String getParentPath(String path) {
        if (TextUtils.isEmpty(path) || ROOT.equals(path)) {
            return null;
        }
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        int index = path.lastIndexOf(File.separator);
        int subIndex = path.indexOf(":");
        // When a colon comes before the last separator, everything up to and including the first
        // colon is cut off. For example, "disk:/a/b" has its colon at 4 and last slash at 7, so
        // substring(5, 8) gives "/a/".
        if (index != -1 && subIndex != -1 && index > subIndex) {
            return path.substring(subIndex + 1, index + 1).trim();
        } else if (index > -1) {
            return path.substring(0, index + 1).trim();
        }
        return null;
    }

    /**
     * The dot is included: "archive.tar.gz" gives ".gz". A name with no dot gives "" and null
     * gives null. A dot in a directory part also counts.
     */
    public static String getExtensionWithDot(final String filename) {
        if (filename == null) {
            return null;
        }

        int i = filename.lastIndexOf(".");
        if (i >= 0) {
            return filename.substring(i);
        } else {
            return "";
        }
    }

    /**
     * Like getExtensionWithDot but without the dot: "archive.tar.gz" gives "gz".
     */
    public static String getExtension(final String filename) {
        if (filename == null) {
            return null;
        }

        int i = filename.lastIndexOf(".");
        if (i >= 0) {
            return filename.substring(i + 1);
        } else {
            return "";
        }
    }

    /**
     * Only the text after the last separator is examined, and a name with no separator at all
     * gives "". So "a.txt" gives "" while "/d/a.txt" gives ".txt".
     */
    public static String getExtensionOfFileName(String name) {
        if (TextUtils.isEmpty(name))
            return "";
        int index = name.lastIndexOf(File.separator);
        if (index != -1) {
            String filename = name.substring(index + 1);
            int i = filename.lastIndexOf(".");
            if (i >= 0) {
                return filename.substring(i);
            } else {
                return "";
            }
        }
        return "";
    }


    /**
     * A separator is added only when the prefix lacks a trailing one; a leading separator on path
     * is kept, so "/a/" and "/b" give "/a//b". A null prefix throws.
     */
    public static String joinPath(String prefix, String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        if (!prefix.endsWith(File.separator)) {
            sb.append(File.separator);
        }
        sb.append(path);
        return sb.toString();
    }

    /**
     * The slash is kept, so "/a/b" gives "/b". With no slash, Math.max turns -1 into 0 and the
     * whole string is returned.
     */
    public static String getLeafPathSegment(String path) {
        if (TextUtils.isEmpty(path) || ROOT.equals(path)) {
            return null;
        }
        return path.substring(Math.max(path.lastIndexOf("/"), 0));
    }

    // 1: selfPath is a prefix of otherPath, -1: otherPath is a prefix of selfPath, 0: otherwise
    public static int getPathRelation(String selfPath, String otherPath) {
        // Equal string lengths return 0 before any comparison, so identical paths are unrelated
        // here. The comparison is by segments, not characters: "/a" and "/ab/c" give 0 because "a"
        // differs from "ab".
        if (!TextUtils.isEmpty(selfPath) && !TextUtils.isEmpty(otherPath)) {
            if (selfPath.length() == otherPath.length()) {
                return 0;
            } else {
                String[] pathA = selfPath.split(File.separator);
                String[] pathB = otherPath.split(File.separator);
                int length = 0;
                boolean parent = true;
                // The side with fewer or equal segments is treated as the prefix candidate, and
                // only the first length segments are compared. For example, "/a" splits to ["",
                // "a"] and "/a/b" to ["", "a", "b"]; both match, so the result is 1.
                if (pathA.length > pathB.length) {
                    length = pathB.length;
                    parent = false;
                } else {
                    length = pathA.length;
                    parent = true;
                }
                boolean related = true;
                for (int i = 0; i < length; i++) {
                    if (!pathA[i].equals(pathB[i])) {
                        related = false;
                        break;
                    }
                }
                return related ? parent ? 1 : -1 : 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Probes writability by creating a file named after the current time in milliseconds inside
     * dir and always deleting it in finally. Only an IOException marks the storage unavailable; a
     * false return from createNewFile still counts as available.
     */
    public static boolean isSecondaryStorageAvailable(File dir) {
        File fileTest = new File(dir, "" + System.currentTimeMillis());
        boolean isAvailable = false;
        try {
            fileTest.createNewFile();
            isAvailable = true;
        } catch (IOException e) {
            DebugLog.d(TAG,"isSecondaryStorageAvailable::IOException e return false");
        } finally {
            fileTest.delete();
        }
        return isAvailable;

    }

    /**
     * Returns a file: Uri only for a non-empty path that exists, and null otherwise.
     */
    public static Uri getUri(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            DebugLog.e("Upload-Module", "【组装上传文件信息】FileUtils getUri fileName isEmpty");
            return null;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            DebugLog.e("Upload-Module", "【组装上传文件信息】FileUtils getUri file == null or !file.exists()");
            return null;
        }
        return Uri.fromFile(file);
    }


    /**
     * A non-directory returns File.length. A directory is walked with a queue instead of
     * recursion, so depth does not grow the call stack. Only non-directory entries add to the sum,
     * and any directory whose listing is null adds 0.
     */
    public static long getTotalSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        // Entries are taken with removeFirst and appended with add, so directories are visited
        // breadth first.
        LinkedList<File> children = new LinkedList<File>();
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i] == null) {
                size += 0;
            } else if (files[i].isDirectory()) {
                children.add(files[i]);
            } else {
                size += files[i].length();
            }
        }
        while (!children.isEmpty()) {
            File f = children.removeFirst();
            if (f == null) {
                size += 0;
                continue;
            }
            if (f.isDirectory()) {
                File[] childs = f.listFiles();
                if (childs == null) {
                    continue;
                }
                for (int j = 0; j < childs.length; j++) {
                    if (childs[j] == null) {
                        continue;
                    }
                    if (childs[j].isDirectory()) {
                        children.add(childs[j]);
                    } else {
                        size += childs[j].length();
                    }
                }
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Counts only regular files, recursing into each child. Directories themselves add nothing, so
     * an empty tree gives 0. A missing path is not a file and lists as null, so it also gives 0.
     */
    public static long getFileCount(File directory) {
        if (directory == null) {
            return 0;
        }
        long cnt = 0;
        if (directory.isFile()) {
            return 1;
        }

        File[] files = directory.listFiles();
        if (files == null) {
            return 0;
        }

        for (int i = 0; i < files.length; i++) {
            cnt += getFileCount(files[i]);
        }
        return cnt;
    }

    /**
     * Steps are 1024, 1048576 and 1073741824 bytes. For example, 500 gives "500B", 1536 gives 1.5
     * and then "1.5KB", and 3 * 1048576 gives "3MB". NumberFormat uses the default locale and at
     * most one fraction digit.
     */
    public static final String formatFileSize(long size) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        if (size < KB_SIZE) {
            return size + "B";
        } else if (size < KB_SIZE * KB_SIZE) {
            return formatNumber(size / (float) KB_SIZE, nf) + "KB";
        } else if (size < KB_SIZE * KB_SIZE * KB_SIZE) {
            return formatNumber(size / (float) KB_SIZE / KB_SIZE, nf) + "MB";
        }
        return formatNumber(size / (float) KB_SIZE / KB_SIZE / KB_SIZE, nf) + "GB";
    }

    /**
     * Cuts the formatted text at its first ".0", so "2.0" becomes "2".
     */
    public static String formatNumber(double obj, NumberFormat nf) {
        String str = nf.format(obj);
        int idx = str.indexOf(".0");
        if (idx != -1) {
            return str.substring(0, str.indexOf(".0"));
        }
        return str;
    }

    /**
     * Unlike renameFile, this creates missing parent directories of the target and does not check
     * whether the target already exists.
     */
    public static boolean renameFileCreatingParents(String src, String target) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return false;
        }
        File srcFile = new File(src);
        if (!srcFile.exists()) {
            return false;
        }
        File targetFile = new File(target);
        File targetFileParent = targetFile.getParentFile();
        if (targetFileParent != null && !targetFileParent.exists()) {
            targetFileParent.mkdirs();
        }
        return srcFile.renameTo(targetFile);
    }
    /**
     * Does nothing when destPath already exists, so an earlier complete copy is never refreshed.
     * On a read or write failure the partial destination is deleted, so a later call starts over
     * instead of stopping at the exists check.
     */
    static public void copyAssetFile(@NonNull Context context, @NonNull String sourcePath, @NonNull String destPath) {
        File file = new File(destPath);
        if (file.exists()) {
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Wrapping in File and calling getPath normalizes the asset path string, for example
            // dropping a trailing separator, before AssetManager looks it up.
            inputStream = context.getApplicationContext().getAssets().open(new File(sourcePath).getPath());

            File dirs = file.getParentFile();
            if (dirs != null)
                dirs.mkdirs();
            file.getParentFile().mkdirs();
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                // a zero-length read falls back to reading a single byte
                if (length == 0) {
                    int b = inputStream.read();
                    if (b < 0) {
                        break;
                    }
                    outputStream.write(b);
                } else {
                    outputStream.write(buffer, 0, length);
                }
            }
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            file.delete();
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            file.delete();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    DebugLog.w(TAG, e.getMessage(), e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    DebugLog.w(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Failures opening, reading or writing are thrown to the caller; only close failures are
     * logged. dest is overwritten, and its parent directories are not created.
     */
    public static void copyFileContent(File src, File dest) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dest);

            byte[] buf = new byte[KB_SIZE];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
        }
    }
    //通知媒体库更新文件
    public static void scanFileByMediaScanner(Context context, File file) {
        Uri contentUri = Uri.fromFile(file);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Each chunk is flushed as it is written. The input is closed only after a full read, so if an
     * exception occurs, or if opening the output throws, the caller must close it. The output is
     * always closed once it has been opened.
     */
    public static void writeStreamToFile(File file, InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        FileOutputStream fo = new FileOutputStream(file);
        int len = 0;
        try {
            while ((len = in.read(buf)) != -1) {
                fo.write(buf, 0, len);
                fo.flush();
            }
            in.close();
        } finally {
            fo.close();
        }
    }

    /**
     * The buffer is sized from available() and filled with a single read, then decoded as UTF-8
     * with surrounding whitespace trimmed. Any IOException returns null.
     */
    public static String readAssetAsString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open(fileName);
            byte[] buff = new byte[in.available()];
            in.read(buff);
            return new String(buff, StandardCharsets.UTF_8).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(in);
        }
        return null;
    }

    /**
     * In recursive mode this delegates to listAllFilesRecursively. Otherwise it returns the
     * immediate children, and a null, missing or non-directory root gives an empty list.
     */
    public static List<File> listFiles(File root, boolean recursive) {
        List<File> files = new ArrayList<File>();
        if (recursive) {
            return listAllFilesRecursively(root);
        } else if (root != null && isExistingDirectory(root)) {
            File[] children = root.listFiles();
            if (children != null) {
                Collections.addAll(files, children);
            }
        }
        return files;
    }

    /**
     * Pre-order: each directory is added before its own contents. Recursion depth equals the tree
     * depth, and an unlistable directory adds no children.
     */
    public static List<File> listAllFilesRecursively(File directory) {
        List<File> files = new ArrayList<File>();
        if (directory != null && isExistingDirectory(directory)) {
            File[] subfiles = directory.listFiles();
            if (subfiles == null) {
                return files;
            }
            for (File file : subfiles) {
                files.add(file);
                if (file.isDirectory()) {
                    files.addAll(listAllFilesRecursively(file));
                }
            }
        }
        return files;
    }

    public static boolean isExistingDirectory(File directory) {
        return fileExists(directory) && directory.isDirectory();
    }

    /**
     * A runtime exception from exists, such as a SecurityException, is reported as false, like a
     * null file.
     */
    public static boolean fileExists(File file) {
        try {
            return file != null && file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the whole file into an array sized from its length cast to int. Any exception,
     * including a missing file, is logged and gives null.
     */
    public static byte[] readFileBytes(File file) {
        byte[] result = null;
        try {
            RandomAccessFile f = new RandomAccessFile(file, "r");
            try {
                result = new byte[(int) f.length()];
                f.readFully(result);
            } finally {
                f.close();
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "readFile", e);
        }
        return result;
    }

    /**
     * The bytes go to a "<fileName>_temp" sibling first. The old file is deleted and the temp file
     * renamed into its place only after the bytes are written and flushed without an exception.
     */
    public static void writeBytesToFile(String path, String fileName, byte[] bytes) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File filePath = new File(path);
            if (!filePath.exists() || !filePath.isDirectory()) {
                filePath.mkdirs();
            }

            File file = new File(path, fileName);
            File tempFile = new File(path, fileName + "_temp");
            // If a temp file was left from an earlier call, createNewFile does not fail, and
            // FileOutputStream truncates that file before the new bytes are written.
            tempFile.createNewFile();
            fos = new FileOutputStream(tempFile);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();

            if (file.exists()) {
                file.delete();
            }
            tempFile.renameTo(file);
        } catch (Exception e) {
            DebugLog.e(TAG, "writeBytesToFile", e);
        } finally {
            CloseUtils.closeQuietly(bos);
            CloseUtils.closeQuietly(fos);
        }
    }

    /**
     * Lines are joined without any separators, so "a\nb" becomes "ab". After an error the text
     * read so far is returned, and the stream is closed in every case once it is non-null.
     */
    public static String streamToString(final InputStream is) {
        if (is == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8), 8192);
            for (String current; (current = reader.readLine()) != null; ) {
                sb.append(current);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
