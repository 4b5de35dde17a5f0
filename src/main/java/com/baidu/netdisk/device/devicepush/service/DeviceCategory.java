/*
 * Device category codes held as plain int constants, numbered consecutively from 1 through 8.
 */
package com.baidu.netdisk.device.devicepush.service;

/** 设备分类 */
public interface DeviceCategory {

    int CATEGORY_1 = 1;

    int CATEGORY_2 = 2;

    int CATEGORY_3 = 3;

    int CATEGORY_4 = 4;

    int CATEGORY_5 = 5;

    int CATEGORY_6 = 6;

    int CATEGORY_7 = 7;

    int CATEGORY_8 = 8;
}
