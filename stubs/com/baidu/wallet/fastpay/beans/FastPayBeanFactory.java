/*
 * Stand-in for the wallet SDK's request factory: the top-up product query (45316) is the one
 * request it makes.
 */
package com.baidu.wallet.fastpay.beans;

import android.content.Context;

public class FastPayBeanFactory {

    public static final int BEAN_ID_CHARGE_QUERY = 45316;

    private static final FastPayBeanFactory INSTANCE = new FastPayBeanFactory();

    public static FastPayBeanFactory getInstance() {
        return INSTANCE;
    }

    public Object getBean(Context context, int beanId, String tag) {
        if (beanId == BEAN_ID_CHARGE_QUERY) {
            return new ChargeQueryBean(beanId);
        }
        throw new IllegalArgumentException("no request " + beanId);
    }
}
