/*
 * Releases the IMinosAgent service: once the base service operation hands over the service, it is
 * cast to IMinosAgent and its release method is called.
 */
package com.baidu.netdisk.statistics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.service.BaseServiceOperation;

public class AgentFlushTask extends BaseServiceOperation {

    public AgentFlushTask(@NonNull Context context) {
        super(IMinosAgent.class.getSimpleName(), context);
    }

    @Override
    public void onServiceReady(@NonNull Object service) {
        // The cast assumes the delivered service implements IMinosAgent; any other type throws
        // ClassCastException.
        flushAgent((IMinosAgent) service);
    }

    public void flushAgent(@NonNull IMinosAgent logAgent) {
        logAgent.release();
    }
}
