/*
 * Stand-in for the mobile-statistics SDK's stored collections: each is kept as a file under
 * files/mobstat, its first line the time it was taken.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public enum StatConfig {
    AP_LIST("__local_ap_info_cache.json");

    private final String fileName;

    StatConfig(String fileName) {
        this.fileName = fileName;
    }

    public File getFile(Context context) {
        return ConfigReader.file(context, fileName);
    }

    public void save(Context context, long time, String data) {
        File file = getFile(context);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((time + "\n" + data).getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w("StatConfig", "save " + file, e);
        }
    }
}
