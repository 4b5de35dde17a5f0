/*
 * Action strings for transfer intents; TransferService acts only on CONSUME_INCREASE_SPEED_ONCE
 * and ignores all others.
 */
package com.baidu.netdisk.transfer.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {
    String PROBATIONARY_INCREASE_SPEED_QUALIFICATIONS = "com.baidu.netdisk.transfer.PROBATIONARY_INCREASE_SPEED_QUALIFICATIONS";
    String CONSUME_INCREASE_SPEED_ONCE = "com.baidu.netdisk.transfer.CONSUME_INCRESE_SPEED_ONCE";
}
