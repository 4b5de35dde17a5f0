/*
 * Runnable that finishes the Activity held by the given WebViewHost when run.
 */
package com.alipay.sdk.widget;

public class FinishActivityTask implements Runnable {

    public WebViewHost owner;

    public FinishActivityTask(WebViewHost owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        owner.activity.finish();
    }

}
