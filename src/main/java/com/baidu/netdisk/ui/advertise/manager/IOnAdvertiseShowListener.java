package com.baidu.netdisk.ui.advertise.manager;

import com.baidu.netdisk.ui.advertise.IAdvertiseShowable;

/**
 * Callback that receives an IAdvertiseShowable to show, or a module name to hide.
 */
public interface IOnAdvertiseShowListener {
    void onHide(String moduleName);

    void onShow(IAdvertiseShowable advertiseShowable);
}
