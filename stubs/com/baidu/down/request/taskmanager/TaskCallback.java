/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

/** A host callback the manager holds until the network changes. */
public interface TaskCallback {
    void onTaskChanged(long taskId, int status);
}
