package com.baidu.netdisk.account;

import android.content.Context;

/**
 * Holds context and evidence so AccountChangeHandler.submitEvidence runs only when run is called.
 */
public final class AccountChangeHandlerRunnable implements Runnable {
    public final Context context;
    public final Evidence evidence;

    public AccountChangeHandlerRunnable(Context context, Evidence evidence) {
        this.context = context;
        this.evidence = evidence;
    }

    @Override
    public final void run() {
        AccountChangeHandler.submitEvidence(this.context, this.evidence);
    }
}
