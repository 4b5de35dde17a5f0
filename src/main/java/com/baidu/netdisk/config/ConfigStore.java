package com.baidu.netdisk.config;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The settings file of a config: key-value pairs kept in memory and written to a file in the
 * folder the parameters give (the app's shared_prefs folder) on commit (at once) or asyncCommit
 * (on a background thread). The global config uses the parameters' file name; others pass their
 * own name.
 */
public class ConfigStore {
    private static final String TAG = "ConfigStore";
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private final File file;
    private final Properties values = new Properties();

    public ConfigStore(String name, IParameter parameter) {
        String fileName = name == null ? parameter.getAppId() : name;
        file = new File(parameter.getServerUrl(), fileName);
        load();
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            synchronized (values) {
                values.load(in);
            }
        } catch (IOException e) {
            DebugLog.w(TAG, "cannot read " + file, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    public String get(String key) {
        synchronized (values) {
            return key == null ? null : values.getProperty(key);
        }
    }

    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
        }
    }

    public boolean has(String key) {
        synchronized (values) {
            return key != null && values.containsKey(key);
        }
    }

    public void remove(String key) {
        put(key, null);
    }

    public void clear() {
        synchronized (values) {
            values.clear();
        }
    }

    public File getFile() {
        return file;
    }

    /** Writes the values now; false when the file can't be written. */
    public synchronized boolean commit() {
        Properties snapshot = new Properties();
        synchronized (values) {
            snapshot.putAll(values);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        File temp = new File(file.getPath() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            snapshot.store(out, null);
            out.close();
            out = null;
            return temp.renameTo(file);
        } catch (IOException e) {
            DebugLog.w(TAG, "cannot write " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    public void asyncCommit() {
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ConfigStore.this) {
                    commit();
                }
            }
        });
    }

    @Override
    public String toString() {
        return "ConfigStore " + file;
    }
}
