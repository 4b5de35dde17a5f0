/*
 * Stand-in for the P2P SDK's offline log: lines with a level, a module and a log id go to the file
 * at the configured path.
 */
package com.baidu.library;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.UUID;

public final class MazuLogger {
    private static final MazuLogger INSTANCE = new MazuLogger();
    private String logPath;
    private String uploadUrl;
    private String appId;

    private MazuLogger() {
    }

    public static MazuLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public synchronized void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public synchronized void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRandomLogId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized void log(int level, String module, String message, String logId) {
        if (logPath == null) {
            return;
        }
        try (Writer out = new FileWriter(logPath, true)) {
            out.write(System.currentTimeMillis() + "\t" + level + "\t" + appId + "\t" + module + "\t" + logId
                    + "\t" + message + "\n");
        } catch (IOException e) {
            LogUtil.logException(e);
        }
    }
}
