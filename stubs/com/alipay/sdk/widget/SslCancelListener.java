/*
 * Stand-in for the Alipay SDK's SSL warning "quit" button: refuses the page and closes the window.
 */
package com.alipay.sdk.widget;

import android.content.DialogInterface;

public class SslCancelListener implements DialogInterface.OnClickListener {

    public SslWarningTask owner;

    public SslCancelListener(SslWarningTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handler.cancel();
        dialog.dismiss();
        new FinishActivityTask(owner.owner).run();
    }
}
