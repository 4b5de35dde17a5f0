/*
 * Loader built for the discovery banner slot. Its loadMaterialPaths override only calls the
 * superclass, so it behaves like AdvertiseLoader.
 */
package com.baidu.netdisk.ui.advertise.loader;

import androidx.annotation.NonNull;

import com.baidu.netdisk.advertise.io.model.Advertise;

public class BannerAdvertiseAdapter extends AdvertiseLoader {
    public static final String TAG = "BannerAdvertiseAdapter";

    public BannerAdvertiseAdapter(@NonNull Advertise advertise) {
        super(advertise);
    }


    @Override
    public void loadMaterialPaths() {
        super.loadMaterialPaths();
    }
}
