/*
 * Distinct integer ids, 1 to 5, naming the tip kinds.
 */
package com.baidu.netdisk.ui.presenter;

public interface ShowTipId {
    int TIP_OVERDUE_BANNER = 0x01;
    int TIP_NOTICE = 0x02;
    int TIP_TIPS = 0x03;
    int TIP_VIP = 0x04;
    int TIP_EXPIRED = 0x05;
}
