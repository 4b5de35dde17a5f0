package com.baidu.netdisk.preview.apprecommend.config;

/**
 * @description: 一些字符串常量
 */

public class AppRecommendConstants {

    // 开关类标识
    public class Flag {
        /**
         * 相对服务器，0：关闭，1：打开
         */
        public static final String ON = "1";

    }
}
