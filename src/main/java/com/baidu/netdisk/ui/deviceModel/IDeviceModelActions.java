/*
 * Action string that the launcher sets and the handler's switch matches.
 */
package com.baidu.netdisk.ui.deviceModel;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface IDeviceModelActions extends BaseActions {

    String ACTION_LIST_PERMISSIONS = "com.baidu.netdisk.ui.deviceModel.LIST_PERMISSIONS";
}
