/*
 * State before a trial runs. Its listeners get onInfo with the extras, or onError once error() has
 * set the flag. run2 moves to the running state and hands over the effect calculator, but only
 * once the manager has built that state. cancel and finish switch to the unusable state, and
 * finish reports onFinished(true) first; stop reports onFinished(false) and changes no state here.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PreBeginState extends BaseProbationaryState {

    public static final String TAG = "PreBeginState";

    public static final int STATE_VALUE = 1;

    public IEffectCalculator effectCalculator;

    public boolean errorOccurred = false;

    public PreBeginState(ProbationaryManager manager, Collection<OnProbationaryListener> listeners, Bundle data) {
        super(manager, listeners, data);
    }

    @Override
    public void run2() {
        // Until enterRunning has created the running state, run2 returns and the current state
        // stays pre-begin.
        IProbationaryState state = manager.getRunningState();
        if (state == null) {
            DebugLog.d(TAG, "runningState not init");
            return;
        }
        if (state instanceof RunningState) {
            ((RunningState) state).setEffectCalculator(effectCalculator);
        }
        manager.setCurrentState(state);
    }

    @Override
    public void stop() {
        super.stop();
        if (listeners != null) {
            // This loop iterates the live collection, while finish and notifyListeners iterate a
            // copy.
            for (OnProbationaryListener probationaryListener : listeners) {
                probationaryListener.onFinished(false);
            }
        }
    }

    @Override
    public void cancel() {
        // Returns to the unusable state without any onFinished callback.
        IProbationaryState state = manager.getUnusableState();
        if (state == null) {
            DebugLog.d(TAG, "UnusableState not init");
            return;
        }
        manager.setCurrentState(state);
    }

    @Override
    public void notifyListener(OnProbationaryListener listener) {
        // A single listener gets onInfo even while errorOccurred is set.
        listener.onInfo(extras);
    }

    @Override
    public void notifyListeners() {
        if (listeners == null) {
            return;
        }
        List<OnProbationaryListener> listenerList = new ArrayList<OnProbationaryListener>(listeners);
        // count reaches 0 at the last listener, so every listener in the pass gets onError before
        // the flag clears; with three listeners count goes 2, 1, 0 and the third clears it.
        int count = listenerList.size();
        for (OnProbationaryListener listener : listenerList) {
            if (errorOccurred) {
                // 所有监听者都收到错误后清除错误标记
                count--;
                if (count == 0) {
                    errorOccurred = false;
                }
                listener.onError();
            } else {
                listener.onInfo(extras);
            }
        }
    }

    public void setEffectCalculator(IEffectCalculator effectCalculator) {
        this.effectCalculator = effectCalculator;
    }

    @Override
    public void error() {
        // Only sets the flag; listeners learn of it on the next notifyListeners, such as the one
        // setCurrentState triggers.
        errorOccurred = true;
    }

    @Override
    public void finish(boolean status) {
        super.finish(status);
        if (listeners != null) {
            for (OnProbationaryListener probationaryListener : new ArrayList<OnProbationaryListener>(listeners)) {
                probationaryListener.onFinished(true);
            }
        }

        // Passes this state's enabled flag to the unusable state before that state becomes current
        // and notifies its listeners.
        IProbationaryState state = manager.getUnusableState();
        if (state instanceof UnusableState) {
            ((UnusableState) state).setEnabled(enabled);
        }
        manager.setCurrentState(manager.getUnusableState());
    }

    @Override
    public int getValue() {
        return STATE_VALUE;
    }
}
