/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

/** One source of a multi-source task: 0 new, 1 in use, 2 failed. */
public class SourceInfo {
    public String url;
    public String tag;
    public int status;
    public long bytes;

    public SourceInfo(String url, String tag) {
        this.url = url;
        this.tag = tag;
    }
}
