/*
 * Contract for a log sink that takes entries through writeLog and is torn down through release.
 */
package com.baidu.netdisk.minosagent;

import com.baidu.netdisk.minosagent.content.IContentLog;

public interface IMinosAgent {
    void writeLog(int logClass, String tag, IContentLog contentLog, String level);
    void release();
}
