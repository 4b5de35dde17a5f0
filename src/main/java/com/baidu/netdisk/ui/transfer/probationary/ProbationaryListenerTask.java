/*
 * Calls bind() while constructing, passing IProbationary's simple name to the base operation; when
 * onServiceReady supplies the target, dispatch unregisters the stored listener through
 * removeListener2.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

public class ProbationaryListenerTask extends BaseServiceOperation<IProbationary> {
    /**
     * Captured at construction and read only by dispatch.
     */
    public OnProbationaryListener listener;

    public ProbationaryListenerTask(@NonNull Context context, @NonNull OnProbationaryListener listener) {
        super(IProbationary.class.getSimpleName(), context);
        this.listener = listener;
        // Called after the listener is assigned, so it is already set if onServiceReady runs
        // during binding.
        bind();
    }

    @Override // com.baidu.netdisk.service.BaseServiceOperation
    public void onServiceReady(@NonNull IProbationary target) {
        dispatch(target);
    }

    public void dispatch(@NonNull IProbationary target) {
        target.removeListener2(this.listener);
    }
}
