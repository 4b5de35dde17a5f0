/*
 * Handler on the given looper that reports every delivered message to its DialogHost's
 * handleTimeout.
 */
package com.alipay.sdk.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TimeoutHandler extends Handler {

    public DialogHost owner;

    public TimeoutHandler(DialogHost owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#dispatchMessage(android.os.Message)
     */
    @Override
    public void dispatchMessage(Message msg) {
        // Because dispatchMessage is overridden, the message's what code and any posted Runnable
        // are ignored.
        owner.handleTimeout();
    }

}
