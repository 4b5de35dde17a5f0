/*
 * Adds one ignore-condition listener to the IProbationary service. The constructor stores the
 * listener and then calls bind(), and onServiceReady passes the stored listener to
 * addIgnoreConditionListener.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnIgnoreConditionListener;

/**
 * 忽略条件补充类
 */
public class IgnoreConditionProbationary extends BaseServiceOperation<IProbationary> {

    public OnIgnoreConditionListener ignoreConditionListener;

    public IgnoreConditionProbationary(@NonNull Context context, OnIgnoreConditionListener ignoreConditionListener) {
        super(IProbationary.class.getSimpleName(), context);
        // The listener is assigned before bind() so the field is already set whenever
        // onServiceReady runs. It is not checked for null here.
        this.ignoreConditionListener = ignoreConditionListener;
        bind();
    }

    @Override
    public void onServiceReady(@NonNull IProbationary iProbationary) {
        iProbationary.addIgnoreConditionListener(ignoreConditionListener);
    }
}
