/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

/** The manager's settings. */
public class TaskConfig {
    public int downloadOption;
    public boolean hostConfigEnabled;
    public int connectOption;
    public int reportOption;
    public String reportParam;
    /** 1: a task may take bytes from several sources. */
    public int multiSrcMode;
}
