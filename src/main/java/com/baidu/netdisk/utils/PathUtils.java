package com.baidu.netdisk.utils;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Path helpers for "/"-separated paths, local or on the cloud drive.
 */
public class PathUtils {
    public static final String SEPARATOR = "/";

    /** "a/b" + "c" gives "a/b/c"; one separator between them whatever the inputs end or start with. */
    public static String joinPath(String prefix, String path) {
        if (prefix == null || prefix.length() == 0) {
            return path;
        }
        if (path == null || path.length() == 0) {
            return prefix;
        }
        boolean prefixEnds = prefix.endsWith(SEPARATOR);
        boolean pathStarts = path.startsWith(SEPARATOR);
        if (prefixEnds && pathStarts) {
            return prefix + path.substring(1);
        }
        if (prefixEnds || pathStarts) {
            return prefix + path;
        }
        return prefix + SEPARATOR + path;
    }

    /** The last segment: "/a/b.txt" gives "b.txt", "/a/b/" gives "b". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String trimmed = trimEnd(path);
        int index = trimmed.lastIndexOf(SEPARATOR);
        return index < 0 ? trimmed : trimmed.substring(index + 1);
    }

    /** "/a/b.txt" gives "/a"; a top-level entry gives "/". */
    public static String getParentPath(String path) {
        if (path == null) {
            return null;
        }
        String trimmed = trimEnd(path);
        int index = trimmed.lastIndexOf(SEPARATOR);
        if (index < 0) {
            return "";
        }
        return index == 0 ? SEPARATOR : trimmed.substring(0, index);
    }

    /** Like getParentPath, with a trailing separator: "/a/b.txt" gives "/a/". */
    public static String getParentDirectory(String path) {
        String parent = getParentPath(path);
        if (parent == null || parent.length() == 0 || parent.endsWith(SEPARATOR)) {
            return parent;
        }
        return parent + SEPARATOR;
    }

    public static String getDirectoryPath(String path) {
        return getParentDirectory(path);
    }

    /** "b.TXT" gives "TXT"; no dot in the name gives "". */
    public static String getExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return "";
        }
        int index = name.lastIndexOf('.');
        return index < 0 ? "" : name.substring(index + 1);
    }

    /** "b.txt" gives ".txt"; no dot gives "". */
    public static String getExtensionWithDot(String path) {
        String extension = getExtension(path);
        return extension.length() == 0 ? "" : "." + extension;
    }

    /** "b.txt" gives "b"; the directories before the name stay. */
    public static String stripExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        if (index <= 0) {
            return path;
        }
        return path.substring(0, path.length() - (name.length() - index));
    }

    /** The name a storage root shows under: its last segment. */
    public static String getStorageName(String storagePath) {
        return getFileName(storagePath);
    }

    public static Uri getUri(String path) {
        return path == null ? null : Uri.fromFile(new File(path));
    }

    public static Uri toUri(String path) {
        return getUri(path);
    }

    public static List<File> listFiles(File dir, boolean recursive) {
        List<File> result = new ArrayList<File>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            result.add(file);
            if (recursive && file.isDirectory()) {
                result.addAll(listFiles(file, true));
            }
        }
        return result;
    }

    public static boolean deleteFileOrDirectory(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        return file.delete();
    }

    /** Copies src to dst, making dst's folder; false when anything fails. */
    public static boolean copyFileByPath(String src, String dst) {
        if (src == null || dst == null) {
            return false;
        }
        File to = new File(dst);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    private static String trimEnd(String path) {
        String trimmed = path;
        while (trimmed.length() > 1 && trimmed.endsWith(SEPARATOR)) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    /** The file helpers of utils.path.FileUtils2, reached from here as PathUtils.FileUtils2. */
    public static class FileUtils2 {
        public static final String SEPARATOR = com.baidu.netdisk.utils.path.FileUtils2.SEPARATOR;

        public static String getFileName(String path) {
            return com.baidu.netdisk.utils.path.FileUtils2.getFileName(path);
        }

        public static String getParentPath(String path) {
            return com.baidu.netdisk.utils.path.FileUtils2.getParentPath(path);
        }

        public static String getDirectoryPath(String path) {
            return com.baidu.netdisk.utils.path.FileUtils2.getDirectoryPath(path);
        }

        public static String streamToString(InputStream is) {
            return com.baidu.netdisk.utils.path.FileUtils2.streamToString(is);
        }
    }
}
