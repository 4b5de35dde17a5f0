/*
 * Calls bind() while constructing and, once onServiceReady supplies the IProbationary target,
 * calls finish on it with the flag captured by the constructor.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

public class SetEnabledTask extends BaseServiceOperation<IProbationary> {
    public boolean enabled;

    public SetEnabledTask(@NonNull Context context, boolean flag) {
        super(IProbationary.class.getSimpleName(), context);
        this.enabled = flag;
        // Called after the flag is stored, so dispatch sees the caller's value even if
        // onServiceReady runs during binding.
        bind();
    }

    @Override // com.baidu.netdisk.service.BaseServiceOperation
    public void onServiceReady(@NonNull IProbationary target) {
        dispatch(target);
    }

    public void dispatch(@NonNull IProbationary target) {
        target.finish(this.enabled);
    }
}
