/*
 * Two independent asset checks: whether a path opens from the app's packaged assets, and whether a
 * string carries the asset output URL prefix.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

    public static final String ASSET_OUTPUT_PREFIX = "file:///android_asset/output/";

    /**
     * 检查asset中是否存在某个资源文件
     *
     * @param context   上下文, non null
     * @param assetsUrl 资源文件的url地址
     * @return true 存在；false 不存在
     */
    public static boolean exists(Context context, String assetsUrl) {
        // 参数检查
        if ((context == null) || TextUtils.isEmpty(assetsUrl)) {
            return false;
        }
        boolean ret = false;
        InputStream is = null;
        try {
            is = context.getAssets().open(assetsUrl, AssetManager.ACCESS_UNKNOWN);
            ret = true;
        } catch (IOException e) {
            ret = false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 检查是否为包含ASSET_OUTPUT_PREFIX的asset地址
     * @param assetsUrl      资源文件路径/URL,输入参数, non null
     * @return true asset; false non asset
     */
    public static boolean isAssetUrl(String assetsUrl) {
        if (TextUtils.isEmpty(assetsUrl)) {
            return false;
        }
        return assetsUrl.contains(ASSET_OUTPUT_PREFIX);
    }

}
