/*
 * The handler falls back to BUSINESS_TYPE_DEFAULT when the intent lacks the extra.
 */
package com.baidu.netdisk.ui.deviceModel;

/**
 * 设备业务类型
 */
public interface IDeviceModelBusiness {

    int BUSINESS_TYPE_DEFAULT = 0;
    int BUSINESS_TYPE_ALT = 1;
}
