/*
 * Stand-in for the wallet SDK's top-up product query: no payment service is behind it, so the
 * query answers failed, with no products.
 */
package com.baidu.wallet.fastpay.beans;

public class ChargeQueryBean {

    public interface ResponseCallback {
        void onResponse(int code, int beanId, Object data);
    }

    private final int beanId;
    private ResponseCallback callback;

    public ChargeQueryBean(int beanId) {
        this.beanId = beanId;
    }

    public void setResponseCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void execBean() {
        if (callback != null) {
            callback.onResponse(-1, beanId, null);
        }
    }
}
