/*
 * Stand-in for the P2P SDK's task description handed to the native engine.
 */
package com.baidu.library;

public class TaskCreateInfo {
    public String fgid;
    public String url;
    public String savePath;

    @Override
    public String toString() {
        return "fgid=" + fgid + "@#url=" + url + "@#savePath=" + savePath;
    }
}
