/*
 * Stand-in for the wallet SDK's SMS verification controller type.
 */
package com.baidu.wallet.paysdk.sms.controller;

public interface ISmsController {
}
