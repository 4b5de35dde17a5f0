/*
 * Declares the controls for a trial session: adding and removing trial and ignore-condition
 * listeners, lifecycle calls (begin, pause, resume, cancel, stop, error, finish), attaching or
 * clearing a result receiver, setting an effect calculator, and destroy for teardown.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.ResultReceiver;

import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator;

public interface IProbationary {

    void addListenerWithNotify(OnProbationaryListener listener, boolean notifyImmediately);

    void addListener2(OnProbationaryListener listener);

    void addIgnoreConditionListener(OnIgnoreConditionListener listener);

    void removeIgnoreConditionListener(OnIgnoreConditionListener listener);

    void removeListener2(OnProbationaryListener listener);

    void begin();

    void pause();

    void resume();

    void cancel();

    void stop();

    void error();

    void setResultReceiver(ResultReceiver resultReceiver);

    void clearResultReceiver(ResultReceiver resultReceiver);

    void finish(boolean probationFinished);

    void setEffectCalculator(IEffectCalculator calculator);

    void destroy();
}
