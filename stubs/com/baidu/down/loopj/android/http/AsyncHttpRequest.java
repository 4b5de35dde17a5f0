/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.http;

/** One HTTP request of a task, from a start position to an end position of the file. */
public class AsyncHttpRequest {
    public String url;
    public volatile boolean running = true;
    public long startPos;
    public long endPos = Long.MAX_VALUE;

    public AsyncHttpRequest(String url) {
        this.url = url;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public long getEndPos() {
        return endPos;
    }
}
