/*
 * Carries one log record to the IMinosAgent service: the constructor stores level, type, content
 * and extra, then binds, and when the service is ready the stored values go to writeLog unchanged.
 */
package com.baidu.netdisk.statistics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.minosagent.content.IContentLog;
import com.baidu.netdisk.service.BaseServiceOperation;

public class AgentLogTask extends BaseServiceOperation {
    public int level;
    public String type;
    public IContentLog contentLog;
    public String extra;

    public AgentLogTask(@NonNull Context context, int level, String type, IContentLog contentLog, String extra) {
        super(IMinosAgent.class.getSimpleName(), context);
        this.level = level;
        this.type = type;
        this.contentLog = contentLog;
        this.extra = extra;
        // Binding last means every field is already assigned before onServiceReady can read them.
        bind();
    }

    @Override
    public void onServiceReady(@NonNull Object service) {
        logAgent((IMinosAgent) service);
    }

    public void logAgent(@NonNull IMinosAgent logAgent) {
        logAgent.writeLog(level, type, contentLog, extra);
    }
}
