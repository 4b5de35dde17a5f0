/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.stat;

/** What a task records for its report. */
public class StatData {
    public boolean needReport;
    public int status;
    public String url;
    public long fileSize;
    public long downloadedSize;
    public long startTime;
    public long endTime;
}
