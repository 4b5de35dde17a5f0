/*
 * Calls bind() while constructing and, once onServiceReady supplies the IProbationary target,
 * removes the stored listener through removeIgnoreConditionListener.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnIgnoreConditionListener;

public class SetIgnoreListenerTask extends BaseServiceOperation<IProbationary> {
    public OnIgnoreConditionListener ignoreListener;

    public SetIgnoreListenerTask(@NonNull Context context, OnIgnoreConditionListener listener) {
        super(IProbationary.class.getSimpleName(), context);
        this.ignoreListener = listener;
        // Called after the field is set, so the listener is already in place if onServiceReady
        // runs during binding.
        bind();
    }

    @Override // com.baidu.netdisk.service.BaseServiceOperation
    public void onServiceReady(@NonNull IProbationary target) {
        dispatch(target);
    }

    public void dispatch(@NonNull IProbationary target) {
        target.removeIgnoreConditionListener(this.ignoreListener);
    }
}
