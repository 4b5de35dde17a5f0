/*
 * Calls bind() while constructing, passing IProbationary's simple name to the base operation, and
 * calls stop on the target once onServiceReady delivers it; the task carries no arguments, so
 * creating it is the whole request.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

public class ProbationaryCheckTask extends BaseServiceOperation<IProbationary> {
    public ProbationaryCheckTask(@NonNull Context context) {
        super(IProbationary.class.getSimpleName(), context);
        bind();
    }

    @Override // com.baidu.netdisk.service.BaseServiceOperation
    public void onServiceReady(@NonNull IProbationary target) {
        dispatch(target);
    }

    public void dispatch(@NonNull IProbationary target) {
        target.stop();
    }
}
