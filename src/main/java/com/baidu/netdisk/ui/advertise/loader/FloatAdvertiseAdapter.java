/*
 * Loader built for the list, video and image icon slots. Its loadMaterialPaths override only
 * delegates to AdvertiseLoader and adds no behaviour.
 */
package com.baidu.netdisk.ui.advertise.loader;

import androidx.annotation.NonNull;

import com.baidu.netdisk.advertise.io.model.Advertise;

public class FloatAdvertiseAdapter extends AdvertiseLoader {
    public static final String TAG = "FloatAdvertiseAdapter";

    public FloatAdvertiseAdapter(@NonNull Advertise advertise) {
        super(advertise);
    }

    @Override
    public void loadMaterialPaths() {
        super.loadMaterialPaths();
    }
}
