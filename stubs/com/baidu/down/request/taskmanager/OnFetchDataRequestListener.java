/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

/** Told when a multi-source task's bytes arrive from one source. */
public interface OnFetchDataRequestListener {
    void onFetchData(String url, long position, int bytes);
}
