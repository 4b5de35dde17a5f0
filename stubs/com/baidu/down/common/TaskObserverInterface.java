/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common;

/** Told of every task's progress ({@link CallbackData}) and messages. */
public interface TaskObserverInterface {
    void onUpdate(Object data);

    void onDownloadMsgType(String packageName, long taskId, int what, Object message);
}
