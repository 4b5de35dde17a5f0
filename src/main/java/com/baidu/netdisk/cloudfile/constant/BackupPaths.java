/*
 * Device-specific cloud folder paths for backups and document conversion, plus millisecond
 * interval constants. Each path is assembled at class load from the "来自：" prefix, Build.MODEL, and
 * fixed folder names.
 */
package com.baidu.netdisk.cloudfile.constant;

import android.os.Build;

import java.io.File;

/**
 * Description:备份文件/文件夹路径常量
 */
public class BackupPaths {

    public static final String ROOT_PATH = "/";
    public static final String PATH_SEPARATOR_SLASH = "/";

    public static final String FROM_PREFIX = "来自：";
    public static final String FROM_PATH_PREFIX = PATH_SEPARATOR_SLASH + FROM_PREFIX;

    public static final String DEVICE_ROOT_NAME = FROM_PREFIX + Build.MODEL;// 以"来自："加设备型号作为标识

    /**
     * There is no leading slash here, unlike DOC_BACKUP_DIR, so the result is relative, e.g.
     * "来自：X/音频备份" for model "X".
     */
    public static final String AUDIO_BACKUP_DIR = DEVICE_ROOT_NAME + File.separator + "音频备份";
    /**
     * The WeChat paths omit Build.MODEL, giving "/来自：微信备份" on every device.
     */
    public static final String WECHAT_BACKUP_ROOT = FROM_PATH_PREFIX + "微信备份";
    public static final String WECHAT_IMAGE_BACKUP_DIR = WECHAT_BACKUP_ROOT + File.separator + "微信图片备份";
    public static final String WECHAT_VIDEO_BACKUP_DIR = WECHAT_BACKUP_ROOT + File.separator + "微信视频备份";

    /**
     * On Android File.separator is "/", so model "X" yields "/来自：X/文档备份".
     */
    public static final String DOC_BACKUP_DIR = PATH_SEPARATOR_SLASH + DEVICE_ROOT_NAME
            + File.separator + "文档备份";

    public static final String DOC_CONVERT_DIR = PATH_SEPARATOR_SLASH + "文档加工" + File.separator + "PDF转word";

    public static final long ONE_MINUTE_MILLIS = 60 * 1000;
    public static final long ONE_MINUTE_INTERVAL_MILLIS = ONE_MINUTE_MILLIS;
    /**
     * The product 86,400,000 is computed in int and fits before widening to long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static final long TEN_SECONDS_MILLIS = 10 * 1000;

}
