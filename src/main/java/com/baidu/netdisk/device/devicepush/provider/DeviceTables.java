/*
 * Shared names of the two tables and the view that the schema builder and the upgrade steps
 * create.
 */
package com.baidu.netdisk.device.devicepush.provider;

public interface DeviceTables {
    static final String TRANSFER_LIST_TABLE = "device_transferlist";
    static final String BOUND_DEVICE_LIST_TABLE = "bound_device_list";
    static final String TRANSFER_LIST_VIEW = "device_transferlist_view";
}
