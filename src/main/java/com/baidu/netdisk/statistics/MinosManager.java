/*
 * Implements IMinosAgent by turning each call into a new service operation: writeLog builds an
 * AgentLogTask carrying the arguments, and release builds an AgentFlushTask.
 */
package com.baidu.netdisk.statistics;

import android.content.Context;

import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.minosagent.content.IContentLog;

public class MinosManager implements IMinosAgent {
    public static final String TAG = "MinosManager";

    public Context mContext;

    public MinosManager(Context context) {
        // The tasks get the application context rather than the caller's context.
        mContext = context.getApplicationContext();
    }

    @Override
    public void writeLog(int pri, String tag, IContentLog iContentLog, String msg) {
        new AgentLogTask(mContext, pri, tag, iContentLog, msg);
    }

    @Override
    public void release() {
        new AgentFlushTask(mContext);
    }
}
