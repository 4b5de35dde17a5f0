/*
 * Feeds a splash Advertise into the loader flow. It takes the download list from the ad's content
 * map and, when a material file is ready, stores that file's path and the ad's switch time in
 * per-user config. Preloading is gated by a JSON flag map in global config that is keyed by the ad
 * id. The static hasSplashImage reads the stored path back and deletes both stored keys once that
 * file has expired.
 */
package com.baidu.netdisk.ui.advertise.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter class: splash image urls and the locally saved splash path and show period
 */
public class SplashAdvertiseAdapter extends AdvertiseLoader {

    public static final String TAG = "SplashAdvertiseAdapter";

    public SplashAdvertiseAdapter(@NonNull Advertise advertise) {
        super(advertise);
    }

    @Override
    public void loadMaterialPaths() {
        if (advertise.content == null || advertise.content.isEmpty()) {
            DebugLog.d(TAG, "闪屏图片配置信息不存在，取消下载");
            return;
        }

        int height = DisplayUtils.getScreenHeight();
        int width = DisplayUtils.getScreenWidth();

        // An unknown screen size (either side 0) skips the assignment, so materialPaths keeps
        // whatever value it already had.
        if(height == 0 || width == 0){
            return;
        }

        DebugLog.d(TAG, "DeviceDisplayUtils width: "+width+" height: "+height);
        // Width and height only reach the log; the list is the "server_dispatch" entry whatever
        // the screen size.
        materialPaths = advertise.content.get("server_dispatch");
        DebugLog.d(TAG, "urls:"+materialPaths);


    }

    /**
     * 保存地址或内容是否要修改
     */
    @Override
    public void onMaterialReady(String path) {
        super.onMaterialReady(path);
        String savedPath = getFilePath(path);
        String firstSavedPath = PersonalConfig.getInstance().getString("KEY_ADVERTISES_SPLASH_IMAGE_PATH");
        long firstSwitchTime = PersonalConfig.getInstance().getLong("KEY_ADVERTISES_SPLASH_SHOW_PERIOD");
        if (isActivated() && advertise.flowRate > 0) {// 开启流量下载开关才保存
            // The entries are rewritten only when the path or the switch time differs, so an
            // unchanged ad causes no commit.
            if (!firstSavedPath.equals(savedPath) || firstSwitchTime != advertise.switchTime) {

                DebugLog.d(TAG, "保存当前在线的闪屏图片路径：path=" + savedPath);
                PersonalConfig.getInstance().putString("KEY_ADVERTISES_SPLASH_IMAGE_PATH", savedPath);
                DebugLog.d(TAG, "保存恢复应用显示闪屏的时间：switchTime=" + advertise.switchTime);
                PersonalConfig.getInstance().putLong("KEY_ADVERTISES_SPLASH_SHOW_PERIOD", advertise.switchTime);

                PersonalConfig.getInstance().commit();
            }
        } else {
            // When the ad is inactive or its flowRate is 0 or less, the stored entries are cleared
            // only if they point at this ad's file, so another ad's saved splash stays.
            if (firstSavedPath.equals(savedPath)) {
                DebugLog.d(TAG, "");
                PersonalConfig.getInstance().remove("KEY_ADVERTISES_SPLASH_IMAGE_PATH");
                PersonalConfig.getInstance().remove("KEY_ADVERTISES_SPLASH_SHOW_PERIOD");
                PersonalConfig.getInstance().commit();
            }
        }

    }


    @Override
    public boolean isPreloadEnabled() {
        String s = GlobalConfig.getInstance().getString("key_advertise_load_network");
        DebugLog.d(TAG,"AD DBG KEY_ADVERTISE_LOAD_NETWORK " + s);
        JSONObject load_network = null;
        try {
            load_network = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // For example, stored text {"42":true} with advertise.id "42" gives true; a missing id or
        // unparsable text gives false.
        return load_network.optBoolean(advertise.id,false);
    }

    /**
     * 判断当前存在闪屏图片
     */
    public static boolean hasSplashImage() {
        String path = PersonalConfig.getInstance().getString("KEY_ADVERTISES_SPLASH_IMAGE_PATH");
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Once the file has expired, both splash keys are removed together, so the path and its
        // show period never survive apart.
        if (AdFileHelper.isExpired(new File(path))) {
            PersonalConfig.getInstance().remove("KEY_ADVERTISES_SPLASH_IMAGE_PATH");
            PersonalConfig.getInstance().remove("KEY_ADVERTISES_SPLASH_SHOW_PERIOD");
            PersonalConfig.getInstance().asyncCommit();
            return false;
        }
        return true;
    }
}
