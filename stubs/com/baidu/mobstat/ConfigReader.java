/*
 * Stand-in for the mobile-statistics SDK's config reader: a downloaded config is a file under
 * files/mobstat; a missing one reads as "".
 */
package com.baidu.mobstat;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ConfigReader {

    private ConfigReader() {
    }

    static File file(Context context, String name) {
        return new File(new File(context.getFilesDir(), "mobstat"), name);
    }

    public static String read(Context context, String name) {
        if (context == null) {
            return "";
        }
        File file = file(context, name);
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
