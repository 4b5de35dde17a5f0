// Stand-in for the device security SDK (com.baidu.sofire): the file helpers its watchers call.
package com.baidu.sofire.device;

import com.baidu.sofire.util.ErrorLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtils {
    public static boolean isUsableFile(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }

    public static boolean isFileIntact(String path) {
        return path != null && isUsableFile(new File(path));
    }

    public static boolean copyFile(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = to.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            ErrorLog.record();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copyPath(String from, String to) {
        return from != null && to != null && copyFile(new File(from), new File(to));
    }

    public static boolean setPermission(String path, boolean readable) {
        return path != null && new File(path).setReadable(readable, false);
    }

    public static void reportError() {
        ErrorLog.report();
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
}
