/*
 * Stand-in for the wallet SDK's pre-cashier order response; handed on unread.
 */
package com.baidu.wallet.paysdk.datamodel;

public class PrecashierCreateOrderResponse {
}
