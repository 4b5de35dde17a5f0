/*
 * Reaches the IProbationary service through the base service operation and cancels it. The
 * constructor calls bind() itself, and onServiceReady calls cancel() on the service it receives.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 取消单元
 */
public class CancelProbationary extends BaseServiceOperation<IProbationary> {

    public CancelProbationary(@NonNull Context context) {
        super(IProbationary.class.getSimpleName(), context);
        bind();
    }

    @Override
    public void onServiceReady(@NonNull IProbationary iProbationary) {
        iProbationary.cancel();
    }
}
