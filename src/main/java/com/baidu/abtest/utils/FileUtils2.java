/*
 * Static helpers for the local file store: reading and writing whole files as UTF-8 text
 * (optionally Base64-encoded on disk), creating files and directories, moving a file to a
 * timestamped backup, listing a directory's entries as path strings, and deleting files or whole
 * directory trees. Failures come back as null or false, with a warning or debug line logged
 * through LogWrapper; the I/O methods do not throw. listFilePaths builds its paths through
 * joinPath and feeds isEmptyDirectory. delete picks either deleteFile or the recursive
 * deleteDirectory, which calls back into both.
 */
package com.baidu.abtest.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.baidu.abtest.statistic.FileFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {
    public static final String TAG = "FileUtils";

    /**
     * Fixed "/" used by joinPath, whereas deleteDirectory uses the platform File.separator.
     */
    public static final String pathSeparator = "/";

    /**
     * Returns the whole file decoded as UTF-8, or null for a null file, an empty file (available()
     * is 0) or any I/O error. With isBase64 the bytes on disk are Base64-decoded before the UTF-8
     * step, so it reads back what writeStringToFile(file, s, true) wrote.
     */
    public static String readFileToString(File file, boolean isBase64) {
        if (file == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            if (is.available() > 0) {
                if (isBase64) {
                    is = new Base64InputStream(is, Base64.DEFAULT);
                }
                byte[] buffer = new byte[1024];
                int len = -1;
                // Copies 1 KB at a time until read returns -1 at end of stream.
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                byte[] data = os.toByteArray();
                String info = new String(data, "utf-8");
                // Strip a leading byte order mark.
                if (info.startsWith("\uFEFF")) {
                    info = info.substring(1);
                }
                return info;
            }
        } catch (FileNotFoundException e) {
            LogWrapper.w(TAG, "create FileInputStream from saved file FileNotFoundException!", e);
        } catch (IOException e) {
            LogWrapper.w(TAG, "read FileInputStream from saved file FileNotFoundException!", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogWrapper.w(TAG, "close FileInputStream IOException!", e);
                }
            }
        }
        return null;
    }

    /**
     * Replaces the file's contents with data as UTF-8, because FileOutputStream truncates an
     * existing file or creates a new one. A null file or null data writes nothing, and errors are
     * only logged.
     */
    public static void writeStringToFile(File saveFile, String data, boolean isBase64) {
        if (saveFile == null || data == null) {
            return;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(saveFile);
            if (isBase64) {
                // The Base64 wrapper encodes the bytes, and its close in the finally block writes
                // the last partial block, so flush alone does not finish the output.
                os = new Base64OutputStream(os, Base64.DEFAULT);
            }
            os.write(data.getBytes("utf-8"));
            os.flush();
        } catch (FileNotFoundException e) {
            LogWrapper.w(TAG, "writeAllDataToFile, create OutputStream , FileNotFoundException!",
                    e);
        } catch (IOException e) {
            LogWrapper.w(TAG, "writeAllDataToFile, write data , IOException!", e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LogWrapper.w(TAG, "writeAllDataToFile, close os , IOException!", e);
                }
            }
        }
    }

    /**
     * Makes dir usable as a directory: a regular file at that path is deleted first, then mkdirs
     * builds any missing parents.
     */
    public static boolean ensureDirectory(File dir) {
        if (null == dir) {
            return false;
        }
        if (dir.exists() && !dir.isDirectory()) {
            if (!dir.delete()) {
                return false;
            }
        }

        // mkdirs returns false when the directory already exists, so the isDirectory check turns
        // that case into success.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            return false;
        }

        return true;
    }

    /**
     * Renames file into backupDir as fileName_<millis>.bak; for example "ab.json" at 5000 ms gives
     * "ab.json_5000.bak". The result is whatever renameTo returns.
     */
    public static boolean moveToBackup(File backupDir, File file, String fileName) {
        String backupFileName = fileName + "_" + System.currentTimeMillis() + ".bak";
        File backupFile = new File(backupDir, backupFileName);
        // Avoid clashing with an existing backup of the same name.
        if (backupFile.exists()) {
            backupFileName = fileName + "_" + String.valueOf(System.currentTimeMillis() + 1) + ".bak";
            backupFile = new File(backupDir, backupFileName);
        }
        return file.renameTo(backupFile);
    }

    /**
     * Returns true when the file already exists, leaving it untouched, or when createNewFile makes
     * it. Returns false for null, an I/O error, or createNewFile reporting it could not create the
     * file.
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }

        boolean ret = true;
        if (!file.exists()) {
            try {
                ret = file.createNewFile();
            } catch (IOException e) {
                LogWrapper.w(TAG, "create saveFile IOException!", e);
                return false;
            }
        }
        return ret;
    }

    /**
     * Returns directoryPath + "/" + name for each entry the filter accepts, or for every entry
     * when filter is null. A null or empty directoryPath yields null. A missing, unreadable or
     * empty directory yields an empty list, since dir.list() then gives null or no names.
     */
    public static List<String> listFilePaths(String directoryPath, FileFilter filter) {
        List<String> pathList = null;
        if (!TextUtils.isEmpty(directoryPath)) {
            pathList = new ArrayList<String>();
            File dir = new File(directoryPath);
            String[] names = dir.list();
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    if (filter == null || filter.accept(names[i])) {
                        String path = joinPath(names[i], directoryPath);
                        pathList.add(path);
                        LogWrapper.d(TAG, " File Path: " + path);
                    }
                }
            }
        }
        return pathList;
    }

    /**
     * Treats both the null and the empty result of listFilePaths as empty, so a blank path counts
     * as an empty directory.
     */
    public static boolean isEmptyDirectory(String directoryPath, FileFilter filter) {
        List<String> filePaths = listFilePaths(directoryPath, filter);
        return filePaths == null || filePaths.isEmpty();
    }

    /**
     * Text after the last '/', or the whole path when it has none: "a/b.txt" gives "b.txt".
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file name comes first and the directory second: joinPath("x.log", "/d") gives
     * "/d/x.log".
     */
    public static String joinPath(String fileName, String directoryPath) {
        return directoryPath + pathSeparator + fileName;
    }

    /**
     * Text after the last dot: "a.tar.gz" gives "gz", while "a." and a name with no dot both give
     * "". Null stays null.
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return null;
        }

        int point = fileName.lastIndexOf(".");
        if (point >= 0) {
            return fileName.substring(point + 1);
        }
        return "";
    }

    /**
     * Dispatches on what exists at the path, and returns false when nothing does.
     */
    public static boolean delete(String directoryPath) {
        File directory = new File(directoryPath);
        if (directory.exists() == false) {
            LogWrapper.d(TAG, "delete :" + directoryPath + " not exist！");
            return false;
        }
        if (directory.isFile()) {
            return deleteFile(directoryPath);
        } else {
            return deleteDirectory(directoryPath);
        }
    }

    /**
     * True only when a regular file existed and File.delete removed it; a directory path returns
     * false.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogWrapper.d(TAG, "delete: " + fileName + " success！");
                return true;
            } else {
                LogWrapper.d(TAG, "delete: " + fileName + " fail！");
                return false;
            }
        } else {
            LogWrapper.d(TAG, "delete: " + fileName + " not exist！");
            return false;
        }
    }

    public static boolean deleteDirectory(String directoryPath) {
        // The trailing separator only changes the logged text, since File normalises it away.
        if (!directoryPath.endsWith(File.separator)) {
            directoryPath = directoryPath + File.separator;
        }

        File directory = new File(directoryPath);
        if (directory.exists() && directory.isDirectory()) {

            // flag starts false so that a null listFiles result aborts before the directory itself
            // is deleted. An empty listing sets it true and goes straight to the delete.
            boolean flag = false;
            File[] files = directory.listFiles();
            if (files != null) {
                flag = true;
                // Works depth-first and stops at the first child that fails, leaving the earlier
                // children already deleted. Entries that are neither a file nor a directory are
                // skipped.
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        flag = deleteFile(files[i].getAbsolutePath());
                        if (!flag) {
                            break;
                        }
                    } else if (files[i].isDirectory()) {
                        flag = deleteDirectory(files[i].getAbsolutePath());
                        if (!flag) {
                            break;
                        }
                    }
                }
            }

            if (!flag) {
                LogWrapper.d(TAG, " delete fail! ");
                return false;
            }

            // File.delete only removes an empty directory, so every child must have been deleted
            // before this call.
            if (directory.delete()) {
                LogWrapper.d(TAG, "delete: " + directoryPath + " success！");
                return true;
            } else {
                return false;
            }

        } else {
            LogWrapper.d(TAG, "delete: " + directoryPath + " not exist！");
            return false;
        }
    }

    private FileUtils2() {
    }
}
