package com.baidu.netdisk.wap.launch;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 从wap页下载的安装包文件名（BaiduYun_xxx.apk）里读出的启动类型，FileNameLauncherFactory 按它选择解析器。
 * 去掉前缀 BaiduYun_ 与后缀 .apk 后，按 "_" 分段：
 * <ul>
 * <li>p_插件id_版本号：PLUGIN</li>
 * <li>首段不是数字：HUO_DONG，首段是活动类型</li>
 * <li>uk_fsid_s：SELF_DOWNLOAD</li>
 * <li>shareid_uk：DOWNLOAD；shareid_uk_密码：PRIVATE_DOWNLOAD</li>
 * <li>shareid_uk_fsid：PLAY；shareid_uk_fsid_密码_v版本：PRIVATE_PLAY</li>
 * </ul>
 * 其余文件名为 UNKOWN。FEED、ALBUM、PAGE、ALBUM_DOWNLOAD 没有文件名形式。
 */
public enum WapType {
    UNKOWN,
    DOWNLOAD,
    PRIVATE_DOWNLOAD,
    ALBUM_DOWNLOAD,
    PLAY,
    PRIVATE_PLAY,
    FEED,
    ALBUM,
    PAGE,
    SELF_DOWNLOAD,
    HUO_DONG,
    PLUGIN;

    private static final String PREFIX = "BaiduYun_";
    private static final String SUFFIX = ".apk";
    private static final String PLUGIN_CODE = "p";
    private static final String SELF_FILE_CODE = "s";
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final Pattern VERSION = Pattern.compile("v\\d+");

    public static WapType getType(String fileName) {
        if (TextUtils.isEmpty(fileName) || !fileName.startsWith(PREFIX) || !fileName.endsWith(SUFFIX)) {
            return UNKOWN;
        }
        String name = fileName.substring(PREFIX.length(), fileName.length() - SUFFIX.length());
        String[] parts = name.split("_");
        if (parts.length >= 3 && PLUGIN_CODE.equals(parts[0])) {
            return PLUGIN;
        }
        if (parts[0].isEmpty()) {
            return UNKOWN;
        }
        if (!isNumber(parts[0])) {
            return HUO_DONG;
        }
        if (parts.length < 2 || !isNumber(parts[1])) {
            return UNKOWN;
        }
        if (parts.length == 2) {
            return DOWNLOAD;
        }
        if (parts.length == 3 && SELF_FILE_CODE.equals(parts[2])) {
            return SELF_DOWNLOAD;
        }
        if (isNumber(parts[2])) {
            if (parts.length == 3) {
                return PLAY;
            }
            if (parts.length >= 5 && VERSION.matcher(parts[parts.length - 1]).matches()) {
                return PRIVATE_PLAY;
            }
        }
        return PRIVATE_DOWNLOAD;
    }

    private static boolean isNumber(String text) {
        return NUMBER.matcher(text).matches();
    }
}
