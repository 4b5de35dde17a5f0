/*
 * Calls bind() while constructing and, when onServiceReady gives the IProbationary target,
 * registers the stored listener through addListenerWithNotify together with the stored flag.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

public class SetListenerWithFlagTask extends BaseServiceOperation<IProbationary> {
    /**
     * Filled from the constructor's primitive through Boolean.valueOf, so it is non-null unless
     * reassigned from outside, and booleanValue in dispatch reads it back.
     */
    public Boolean flag;
    public OnProbationaryListener listener;

    public SetListenerWithFlagTask(@NonNull Context context, @NonNull OnProbationaryListener listener, boolean flag) {
        super(IProbationary.class.getSimpleName(), context);
        this.listener = listener;
        this.flag = Boolean.valueOf(flag);
        // Called last, after both fields are set, so dispatch sees them even if onServiceReady
        // runs during binding.
        bind();
    }

    @Override // com.baidu.netdisk.service.BaseServiceOperation
    public void onServiceReady(@NonNull IProbationary target) {
        dispatch(target);
    }

    public void dispatch(@NonNull IProbationary target) {
        target.addListenerWithNotify(this.listener, this.flag.booleanValue());
    }
}
