/*
 * Implements IProbationary on the caller's side: most calls build a new operation object from the
 * stored context and the call's arguments, and that operation makes the matching call on the
 * target it is handed. The operations are not kept, so the controller's only state is the context.
 * pause, error and destroy build nothing and so reach nothing.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnIgnoreConditionListener;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator;

/**
 * Forwards each call to the probationary service through an operation that binds to it.
 */
public class ProbationaryController implements IProbationary {
    /**
     * Passed to every operation this controller creates.
     */
    public Context mContext;

    public ProbationaryController(Context context) {
        this.mContext = context;
    }

    @Override
    public void setEffectCalculator(@NonNull IEffectCalculator calculator) {
        new EffectCalculatorProbationary(this.mContext, calculator);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void begin() {
        new BeginProbationary(this.mContext);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void stop() {
        // ProbationaryCheckTask calls stop on the target.
        new ProbationaryCheckTask(this.mContext);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void cancel() {
        new CancelProbationary(this.mContext);
    }

    /**
     * Creates no operation, so this call has no effect; error and destroy below behave the same
     * way.
     */
    @Override
    public void pause() {
    }

    @Override
    public void error() {
    }

    @Override
    public void destroy() {
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void addListener2(@NonNull OnProbationaryListener listener) {
        new ProbationaryListenerProbationary(this.mContext, listener);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void removeListener2(@NonNull OnProbationaryListener listener) {
        // ProbationaryListenerTask calls removeListener2 on the target with this listener.
        new ProbationaryListenerTask(this.mContext, listener);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void addListenerWithNotify(@NonNull OnProbationaryListener probationaryListener, boolean notify) {
        // SetListenerWithFlagTask boxes the boolean and unboxes it again when it calls
        // addListenerWithNotify.
        new SetListenerWithFlagTask(this.mContext, probationaryListener, notify);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void finish(boolean enabled) {
        // SetEnabledTask passes the flag to the target's finish.
        new SetEnabledTask(this.mContext, enabled);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void setResultReceiver(@Nullable ResultReceiver receiver) {
        // ClearResultReceiverTask passes the receiver, null included, to the target's
        // setResultReceiver.
        new ClearResultReceiverTask(this.mContext, receiver);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void clearResultReceiver(ResultReceiver receiver) {
        // SetResultReceiverTask passes the receiver to the target's clearResultReceiver.
        new SetResultReceiverTask(this.mContext, receiver);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void resume() {
        // ResetProbationaryTask calls resume on the target.
        new ResetProbationaryTask(this.mContext);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void addIgnoreConditionListener(OnIgnoreConditionListener listener) {
        new IgnoreConditionProbationary(this.mContext, listener);
    }

    @Override // com.baidu.netdisk.transfer.probationary.IProbationary
    public void removeIgnoreConditionListener(OnIgnoreConditionListener listener) {
        // SetIgnoreListenerTask calls removeIgnoreConditionListener on the target with this
        // listener.
        new SetIgnoreListenerTask(this.mContext, listener);
    }
}
