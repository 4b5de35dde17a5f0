package com.baidu.netdisk.ui.advertise.presenter;

import android.graphics.Bitmap;

import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.view.IBaseView;

/**
 * Ad interface.
 */
public interface IAdvertiseView extends IBaseView {

    /**
     * Display online ad data.
     *
     * @param advertiseLoader Ad data.
     */
    void showCloudAdvertise(AdvertiseLoader advertiseLoader);

    /**
     * Shows the ad image once it has been loaded.
     *
     * @param advertiseLoader Ad data.
     * @param bitmap Loaded image.
     */
    void showAdvertiseImage(AdvertiseLoader advertiseLoader, Bitmap bitmap);

    /**
     * Hides the ad view.
     *
     * @param adverFrom Ad type.
     */
    void hideAdvertiseView(String adverFrom, boolean isLiked);
}
