/*
 * Builds an AdvertiseLoader from one database cursor row. The slot string in column 2 chooses the
 * loader subclass and is passed to the Advertise constructor. The remaining columns are then
 * copied onto that same Advertise object, field by field. Column 0 is not read.
 */
package com.baidu.netdisk.ui.advertise.loader;

import android.database.Cursor;

import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.db.cursor.ICursorCreator;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * According to POS id, create {@link AdvertiseLoader} object.
 *
 */
public class AdvertiseFactory implements ICursorCreator {
    public static final String TAG = "AdvertiseFactory";

    @Override
    public Object createFormCursor(Cursor cursor) {
        return createAdvertise(cursor);
    }

    public AdvertiseLoader createAdvertise(Cursor cursor) {
        String id = cursor.getString(2);
        Advertise advertise = new Advertise(id);
        AdvertiseLoader loader = null;

        //根据POS id生成具体的AdvertiseAdapter，广告类型和POS id一一对应。
        if ("android-home-banner".equalsIgnoreCase(id)) {
            loader = new BannerAdvertiseAdapter2(advertise);
        } else if ("android-discovery-banner".equalsIgnoreCase(id)) {
            loader = new BannerAdvertiseAdapter(advertise);
        } else if ("android-splash".equalsIgnoreCase(id)) {
            loader = new SplashAdvertiseAdapter(advertise);
        } else if ("android-listicon".equalsIgnoreCase(id) || "android-videoicon".equalsIgnoreCase(id)
                || "android-imageicon".equalsIgnoreCase(id)) {
            // Three icon slots share this adapter, and like every check here the comparison
            // ignores case, so ANDROID-SPLASH also picks SplashAdvertiseAdapter.
            loader = new FloatAdvertiseAdapter(advertise);
        } else if ("android-videopause".equalsIgnoreCase(id)) {
            loader = new ImageAdvertiseAdapter(advertise);
        } else {
            DebugLog.e(TAG, "Pos id not supported now!");
            // Unknown slots still get a base loader, so this method never returns null.
            loader = new AdvertiseLoader(advertise);
        }

        //创建AdvertiseAdapter后，向其中填充游标中的数据
        advertise.id = cursor.getString(1);
        advertise.source = cursor.getString(3);
        advertise.type = cursor.getString(4);
        advertise.start = cursor.getLong(5);
        advertise.end = cursor.getLong(6);
        advertise.flowRate = cursor.getInt(7);
        // Column 12 is read out of order. Only the index matters, so moving this line changes
        // nothing, but changing an index shifts the data.
        advertise.skip = cursor.getInt(12);
        advertise.showTime = cursor.getLong(8);
        advertise.switchTime = cursor.getLong(9);
        advertise.imgTime = cursor.getLong(10);
        advertise.callback = cursor.getInt(11);
        advertise.dspName = cursor.getString(13);
        advertise.channelId = cursor.getString(14);
        advertise.channelShow = cursor.getString(15);
        advertise.channelClick = cursor.getString(16);
        advertise.close = cursor.getInt(17);
        advertise.adWarn = cursor.getString(18);
        advertise.tag = cursor.getString(19);
        advertise.adBtn = cursor.getInt(20);
        advertise.adCountdown  =cursor.getInt(21);
        advertise.adRecharge = cursor.getInt(22);
        advertise.used = cursor.getString(23);

        return loader;
    }
}
