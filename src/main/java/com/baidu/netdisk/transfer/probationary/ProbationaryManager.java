/*
 * Keeps one object for each trial state plus the current one, and reads and writes them under the
 * manager's own lock. Construction starts in the unusable state. The enter methods create the
 * pre-begin, running and end states on their first call and afterwards only refresh that state's
 * data, so the same objects are reused. States move themselves by calling setCurrentState with a
 * state fetched from the manager's getters, and setting a state notifies its listeners at once.
 * After destroy every getter returns null.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.Bundle;

import com.baidu.netdisk.transfer.probationary.state.EndState;
import com.baidu.netdisk.transfer.probationary.state.IProbationaryState;
import com.baidu.netdisk.transfer.probationary.state.PreBeginState;
import com.baidu.netdisk.transfer.probationary.state.RunningState;
import com.baidu.netdisk.transfer.probationary.state.UnusableState;

import java.util.Collection;

/**
 * 试用管理类，统一管理状态的转换
 */
public class ProbationaryManager {

    public IProbationaryState preBeginState;
    public IProbationaryState runningState;
    public IProbationaryState endState;
    public IProbationaryState currentState;
    public UnusableState unusableState;

    public ProbationaryManager(Collection<OnProbationaryListener> listeners) {
        // Going through setCurrentState means the unusable state's notifyListeners already runs
        // inside the constructor.
        unusableState = new UnusableState(this, listeners);
        setCurrentState(unusableState);
    }

    public IProbationaryState getCurrentState() {
        synchronized (this) {
            return currentState;
        }
    }

    public void setCurrentState(IProbationaryState newState) {
        synchronized (this) {
            currentState = newState;
            // The null check covers the case after destroy, when a state that calls
            // setCurrentState(manager.getUnusableState()) passes null.
            if (currentState != null) {
                currentState.notifyListeners();
            }
        }
    }

    public void destroy() {
        synchronized (this) {
            preBeginState = null;
            runningState = null;
            endState = null;
            currentState = null;
            unusableState = null;
        }
    }

    /**
     * Only creates or refreshes the state and never makes it current; a state transition such as
     * PreBeginState.run2 must still switch to it.
     */
    public void enterPreBegin(Collection<OnProbationaryListener> listeners, Bundle data) {
        synchronized (this) {
            if (preBeginState == null) {
                preBeginState = new PreBeginState(this, listeners, data);
            } else {
                preBeginState.updateData(data);
            }
        }
    }

    public void enterRunning(Collection<OnProbationaryListener> listeners, Bundle data) {
        synchronized (this) {
            if (runningState == null) {
                runningState = new RunningState(this, listeners, data);
            } else {
                runningState.updateData(data);
            }
        }
    }

    public void enterEnd(Collection<OnProbationaryListener> listeners, Bundle data) {
        synchronized (this) {
            if (endState == null) {
                endState = new EndState(this, listeners, data);
            } else {
                endState.updateData(data);
            }
        }
    }

    public IProbationaryState getPreBeginState() {
        synchronized (this) {
            return preBeginState;
        }
    }

    public IProbationaryState getRunningState() {
        synchronized (this) {
            return runningState;
        }
    }

    public IProbationaryState getEndState() {
        synchronized (this) {
            return endState;
        }
    }

    public IProbationaryState getUnusableState() {
        synchronized (this) {
            return unusableState;
        }
    }
}
