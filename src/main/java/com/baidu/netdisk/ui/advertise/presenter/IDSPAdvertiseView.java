package com.baidu.netdisk.ui.advertise.presenter;

import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;

/**
 * Ad view interface that uses the DSP.
 */
public interface IDSPAdvertiseView extends IAdvertiseView {

    /**
     * Shows the DSP ad.
     *
     * @param advertiseLoader Ad data.
     */
    void showDSPAdvertise(AdvertiseLoader advertiseLoader);

    /**
     * Starts counting the timeout for getting DSP ad data.
     */
    void countDSPTimeout();

}
