/*
 * Observer bound to one BaseShareController; each change casts the emitted value to Result and
 * passes it to the controller's observeSkinTip handler, so a value that is not a Result fails with
 * ClassCastException.
 */
package com.baidu.netdisk.share.ui.controller;

import androidx.lifecycle.Observer;

import com.baidu.netdisk.kotlin.service.Result;

public final class SkinTipObserver implements Observer {
    public final BaseShareController controller;

    public SkinTipObserver(BaseShareController baseShareController) {
        this.controller = baseShareController;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object result) {
        this.controller._lambda$observeSkinTip$1$BaseShareController((Result) result);
    }
}
