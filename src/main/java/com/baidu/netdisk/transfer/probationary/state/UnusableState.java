/*
 * Represents the state in which no privilege is in use; it is built without extras and tells
 * listeners the trial has finished. finish records whether the privilege was enabled and reports
 * onFinished(true) to all listeners. run2 later uses that flag to move the manager to the running
 * state or to the pre-begin state, passing the effect calculator along in both cases. stop, cancel
 * and error do nothing here.
 */
package com.baidu.netdisk.transfer.probationary.state;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 不使用权益状态
 */
public class UnusableState extends BaseProbationaryState {

    public static final String TAG = "UnusableState";
    
    public static final int UNUSABLE_VALUE = 0;

    public IEffectCalculator effectCalculator;

    /**
     * Passing a null Bundle makes loadExtras a no-op, so type, id and source type keep their field
     * defaults until updateData supplies data.
     */
    public UnusableState(ProbationaryManager manager, Collection<OnProbationaryListener> listeners){
        super(manager, listeners, null);
    }

    @Override
    public void run2() {
        // A false flag, the default until finish or setEnabled sets it, leads to the pre-begin
        // state; true goes straight to running.
        if (!enabled){
            enterPreBeginState();
        } else {
            enterRunningState();
        }
    }

    private void enterPreBeginState(){
        IProbationaryState preBeginState = manager.getPreBeginState();
        if (preBeginState == null) {
            DebugLog.d(TAG, "preBeginState not init");
            return;
        }
        // The calculator is handed over only when the manager returns the concrete PreBeginState
        // type; a missing state leaves the current state unchanged.
        if (preBeginState instanceof PreBeginState){
            ((PreBeginState) preBeginState).setEffectCalculator(effectCalculator);
        }
        manager.setCurrentState(preBeginState);
    }
    
    private void enterRunningState(){
        IProbationaryState running = manager.getRunningState();
        if (running == null) {
            DebugLog.d(TAG, "runningState not init");
            return;
        }
        if (running instanceof RunningState){
            ((RunningState) running).setEffectCalculator(effectCalculator);
        }
        manager.setCurrentState(running);
    }

    @Override
    public void stop() {
    }
    
    @Override
    public void finish(boolean enable) {
        super.finish(enable);
        if (listeners != null) {
            // Listeners are told onFinished(true) whatever the enable value is; that value only
            // steers the next run2.
            Collection<OnProbationaryListener> tmp = new ArrayList<OnProbationaryListener>(listeners);
            Iterator<OnProbationaryListener> iterator = tmp.iterator();
            while (iterator.hasNext()) {
                OnProbationaryListener l = iterator.next();
                l.onFinished(true);
            }
        }
    }
    
    /**
     * A single listener asking for status is told the trial is over with false, the same as
     * notifyListeners sends to all listeners.
     */
    @Override
    public void notifyListener(OnProbationaryListener listener) {
        listener.onFinished(false);
    }

    @Override
    public void notifyListeners() {
        if (listeners == null){
            return;
        }
        // A copy is iterated, so listeners may change the collection during their callback.
        Collection<OnProbationaryListener> tmp = new ArrayList<OnProbationaryListener>(listeners);
        Iterator<OnProbationaryListener> iterator = tmp.iterator();
        while (iterator.hasNext()) {
            OnProbationaryListener l = iterator.next();
            l.onFinished(false);
        }
    }

    @Override
    public void cancel() {
        
    }

    public void setEffectCalculator(IEffectCalculator effectCalculator) {
        this.effectCalculator = effectCalculator;
    }
    
    /**
     * Sets the flag that run2 checks without notifying listeners, unlike finish.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void error() {
    }
    

    @Override
    public int getValue() {
        return UNUSABLE_VALUE;
    }

}
