/*
 * Detaches the exiting toast view from its parent; it is posted from the exit animation's end
 * callback rather than run inside it.
 */
package com.baidu.netdisk.ui.view.widget.toast;

import android.view.ViewGroup;

public class ToastManager$3$1$1 implements Runnable {

    public final ToastManager$3$1 this$1;

    public ToastManager$3$1$1(ToastManager$3$1 listener) {
        this.this$1 = listener;
    }

    @Override
    public void run() {
        ((ViewGroup) this$1.this$0.view.getParent()).removeView(this$1.this$0.view);
    }
}
