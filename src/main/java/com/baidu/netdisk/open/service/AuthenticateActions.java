/*
 * Holds the action string that routes authentication requests to AuthenticateService.
 */
package com.baidu.netdisk.open.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface AuthenticateActions extends BaseActions {
    String authenticateAction = "com.baidu.netdisk.open.ACTION_AUTHENTICATE";
}
