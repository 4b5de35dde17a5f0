/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common;

/** What the engine keeps about a task by id. */
public class TaskInfo {
    public long taskId;
    public String url;
}
