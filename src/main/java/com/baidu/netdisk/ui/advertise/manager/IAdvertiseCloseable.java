package com.baidu.netdisk.ui.advertise.manager;

/**
 * Exposes the IAdvertiseShowManageable that an implementer uses.
 */
public interface IAdvertiseCloseable {
    IAdvertiseShowManageable getAdvertiseShowManager();
}
