// Stand-in for the device identity SDK (com.baidu.helios): its files, a tree of folders under the
// app's files folder. A handle is one folder; its strings are files named by their keys.
package com.baidu.helios.common.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Storage {
    public static final String ROOT = "helios";

    private final CacheHandle root;

    public Storage(Context context) {
        root = new CacheHandle(new File(context.getFilesDir(), ROOT));
    }

    public CacheHandle root() {
        return root;
    }

    public CacheHandle getRoot() {
        return root;
    }

    public static class CacheHandle {
        private final File dir;

        CacheHandle(File dir) {
            this.dir = dir;
        }

        public CacheHandle child(String name) {
            return new CacheHandle(new File(dir, name));
        }

        public CacheHandle getHandle(String name) {
            return child(name);
        }

        public File getDir() {
            return dir;
        }

        public File getFile(String name) {
            return new File(dir, name);
        }

        public boolean ensureDirectory() {
            return dir.isDirectory() || dir.mkdirs();
        }

        public void prepare() {
            ensureDirectory();
        }

        /**
         * The value stored under key, or null when there is none or it can't be read. The SDK's
         * storage option (the second argument) changes nothing in this stand-in.
         */
        public String readString(String key, boolean option) {
            File file = getFile(key);
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(data, 0, read, StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }

        /** false when the folder can't be made or the file can't be written. */
        public boolean writeString(String key, String value, boolean option) {
            if (!ensureDirectory()) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(getFile(key))) {
                out.write(value.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
