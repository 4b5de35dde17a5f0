/*
 * Loader built for the video pause slot. Its loadMaterialPaths override just calls the superclass,
 * so its behaviour matches AdvertiseLoader.
 */
package com.baidu.netdisk.ui.advertise.loader;

import androidx.annotation.NonNull;

import com.baidu.netdisk.advertise.io.model.Advertise;

public class ImageAdvertiseAdapter extends AdvertiseLoader {
    public static final String TAG = "ImageAdvertiseAdapter";

    public ImageAdvertiseAdapter(@NonNull Advertise advertise) {
        super(advertise);
    }

    @Override
    public void loadMaterialPaths() {
        super.loadMaterialPaths();
    }
}
