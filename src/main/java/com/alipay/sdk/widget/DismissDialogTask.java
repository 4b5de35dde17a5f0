/*
 * Runnable that closes the DialogHost's loading dialog if it is showing, first cancelling the
 * pending message 1 that ShowDialogTask queues as a 15-second timeout.
 */
package com.alipay.sdk.widget;

import com.alipay.sdk.util.LogUtil;

public class DismissDialogTask implements Runnable {
    public DialogHost owner;

    public DismissDialogTask(DialogHost owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        if (DialogHost.getDialog(owner) != null && DialogHost.getDialog(owner).isShowing()) {
            // Failures are logged and not rethrown.
            try {
                DialogHost.getHandler(owner).removeMessages(1);
                DialogHost.getDialog(owner).dismiss();
            } catch (Exception e) {
                LogUtil.log(e);
            }
        }
    }

}
