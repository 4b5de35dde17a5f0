/*
 * Passes IProbationary's simple name to the base operation and calls bind() while constructing;
 * when onServiceReady hands over the target, dispatch gives it the stored receiver through
 * setResultReceiver.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

public class ClearResultReceiverTask extends BaseServiceOperation<IProbationary> {
    /**
     * May be null, as the constructor allows; dispatch passes it on unchanged.
     */
    public ResultReceiver mResultReceiver;

    public ClearResultReceiverTask(@NonNull Context context, @Nullable ResultReceiver receiver) {
        super(IProbationary.class.getSimpleName(), context);
        this.mResultReceiver = receiver;
        // Called after the field is set, so the receiver is already in place if onServiceReady
        // runs during binding.
        bind();
    }

    @Override // com.baidu.netdisk.service.BaseServiceOperation
    public void onServiceReady(@NonNull IProbationary target) {
        dispatch(target);
    }

    public void dispatch(@NonNull IProbationary target) {
        target.setResultReceiver(this.mResultReceiver);
    }
}
