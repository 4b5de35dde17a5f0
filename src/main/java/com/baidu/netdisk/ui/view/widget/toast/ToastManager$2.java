/*
 * Delayed dismissal task that ToastManager posts; it calls cancel() when the display time ends.
 */
package com.baidu.netdisk.ui.view.widget.toast;

public final class ToastManager$2 implements Runnable {
    public ToastManager$2() {
    }

    @Override
    public void run() {
        ToastManager.cancel();
    }
}
