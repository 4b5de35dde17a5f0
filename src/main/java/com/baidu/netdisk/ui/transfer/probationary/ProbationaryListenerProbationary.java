package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

/**
 * 监听者设置类
 */
public class ProbationaryListenerProbationary extends BaseServiceOperation<IProbationary> {

    public OnProbationaryListener probationaryListener;

    /**
     * The listener is stored before bind() so onServiceReady can register it through addListener2 once
     * the service is reached.
     */
    public ProbationaryListenerProbationary(@NonNull Context context, @NonNull OnProbationaryListener probationaryListener) {
        super(IProbationary.class.getSimpleName(), context);
        this.probationaryListener = probationaryListener;
        bind();
    }

    @Override
    public void onServiceReady(@NonNull IProbationary iProbationary) {
        iProbationary.addListener2(probationaryListener);
    }
}
