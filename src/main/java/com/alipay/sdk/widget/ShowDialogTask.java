/*
 * Runnable that shows the DialogHost's loading dialog, creating it on first use, and queues the
 * timeout message.
 */
package com.alipay.sdk.widget;

import com.alipay.sdk.util.LogUtil;

public class ShowDialogTask implements Runnable {
    public DialogHost owner;

    public ShowDialogTask(DialogHost owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        if (DialogHost.getDialog(owner) == null) {
            DialogHost.setDialog(owner, owner.new LoadingDialog(DialogHost.getContext(owner)));
            // Cancelable is copied only when the dialog is created; later changes to the host flag
            // do not reach an existing dialog.
            DialogHost.getDialog(owner).setCancelable(DialogHost.isCancelable(owner));
        }

        try {
            // Skipping an already showing dialog keeps repeated runs from queuing extra timeouts;
            // if show throws, no timeout is queued.
            if (!DialogHost.getDialog(owner).isShowing()) {
                DialogHost.getDialog(owner).show();
                // 15秒后消失
                DialogHost.getHandler(owner).sendEmptyMessageDelayed(1, 15000);
            }
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

}
