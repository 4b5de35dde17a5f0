/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common;

/** What an observer gets about one task: its status, progress and speed. */
public class CallbackData {
    public long taskId;
    public int status;
    public String key;
    public String filePath;
    public long fileSize;
    public long downloadedSize;
    public String progressInfo;
    public long speed;
}
