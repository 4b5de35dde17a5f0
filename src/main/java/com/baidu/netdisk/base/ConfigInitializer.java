package com.baidu.netdisk.base;

import android.content.Context;

import com.baidu.netdisk.config.GlobalConfig;

/**
 * 配置的初始化：GlobalConfig 给出各配置文件（含当前帐号的 PersonalConfig）打开时所用的参数
 */
public class ConfigInitializer {

    public void init(Context context) {
        GlobalConfig.getInstance().init(context.getApplicationContext());
    }
}
