/*
 * Callbacks the trial states invoke: PreBeginState sends onInfo, onError and onFinished, and
 * EndState sends onEnd2 and onFinished.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.Bundle;

public interface OnProbationaryListener {

    void onReport(Bundle bundle, long beforeSpeed, boolean purchaseSatisfy, String configCode, int ratePercent);

    void onEnd2(Bundle bundle, int ratePercent);

    void onFinished(boolean probationEffective);

    void onInfo(Bundle data);

    void onError();
}
