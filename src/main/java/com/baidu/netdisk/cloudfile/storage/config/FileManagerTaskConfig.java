package com.baidu.netdisk.cloudfile.storage.config;

/**
 * The state of the running file operation (move, copy, delete...) as the file list asks for it:
 * the one that {@link FileManagerConfig} keeps.
 */
public class FileManagerTaskConfig extends FileManagerConfig {

    /** "running", "success" or "failed". */
    public String getTaskState() {
        return getStatus();
    }

    /** 1 while the last operation has failed and its failed files wait to be handled, else 0. */
    public int getFailedTaskCount() {
        return "failed".equals(getStatus()) ? 1 : 0;
    }
}
