/*
 * Contract shared by the trial states the manager switches between: transition triggers, listener
 * notification, data refresh, and getValue (1 for pre-begin, 3 for end).
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

/**
 * 试用运行相关
 */
public interface IProbationaryState {
    boolean isSatisfied();

    void run2();

    void finish(boolean status);

    void stop();

    void cancel();

    void error();

    void notifyListener(OnProbationaryListener listener);

    void notifyListeners();

    void updateData(Bundle data);

    int getValue();
}
