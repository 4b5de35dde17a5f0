package com.baidu.netdisk.ui.advertise.manager;

import com.baidu.netdisk.advertise.io.model.Advertise;

/**
 * Contract for registering show listeners and closing an Advertise. AdvertiseShowManager
 * implements it by forwarding calls to NetdiskService.
 */
public interface IAdvertiseShowManageable {
    void addOnShowListener(IOnAdvertiseShowListener listener);

    boolean removeOnShowListener(IOnAdvertiseShowListener listener);

    void closeAdvertise(Advertise advertise);
}
