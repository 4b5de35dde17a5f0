/*
 * Stand-in for the wallet SDK's SMS controller of the personal wallet pages; no SMS service is
 * behind it.
 */
package com.baidu.wallet.personal.controllers;

import com.baidu.wallet.paysdk.sms.controller.ISmsController;

public class PersonSmsController implements ISmsController {
}
