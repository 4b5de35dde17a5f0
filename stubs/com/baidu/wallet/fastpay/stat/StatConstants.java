/*
 * Stand-in for the wallet SDK's top-up statistics event names.
 */
package com.baidu.wallet.fastpay.stat;

public class StatConstants {

    public static final String MORE_SERVICE_CLICK = "fastpay_more_service_click";
}
