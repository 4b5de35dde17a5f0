/*
 * Stand-in for the Alipay SDK's loading dialog holder: ShowDialogTask shows its loading dialog and
 * DismissDialogTask drops it, also when the 15 s timeout message arrives. No payment service is
 * behind it.
 */
package com.alipay.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

public class DialogHost {

    private final Context context;
    private final boolean cancelable;
    private final Handler handler;
    private Dialog dialog;

    public DialogHost(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        handler = new TimeoutHandler(this, Looper.getMainLooper());
    }

    public void handleTimeout() {
        new DismissDialogTask(this).run();
    }

    public static Dialog getDialog(DialogHost host) {
        return host.dialog;
    }

    public static void setDialog(DialogHost host, Dialog dialog) {
        host.dialog = dialog;
    }

    public static Handler getHandler(DialogHost host) {
        return host.handler;
    }

    public static Context getContext(DialogHost host) {
        return host.context;
    }

    public static boolean isCancelable(DialogHost host) {
        return host.cancelable;
    }

    /** The loading dialog: a spinner. */
    public class LoadingDialog extends Dialog {

        public LoadingDialog(Context context) {
            super(context);
            setContentView(new ProgressBar(context));
        }
    }
}
