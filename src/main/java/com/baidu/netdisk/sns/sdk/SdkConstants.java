/*
 * Gives each share or action type its own int code, 1 through 18 with no gaps or repeats, so a
 * code maps back to exactly one constant. As interface fields they are public static final
 * whatever modifiers are written.
 */
package com.baidu.netdisk.sns.sdk;

public interface SdkConstants {

    public static final int SHARE_WEIXIN = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_TEXT = 3;
    public static final int QD = 4;

    /** 分享链接 */
    public static final int SHARE_LINK = 5;
    public static final int SHARE_QQ = 6;
    /** 分享文件 */
    public static final int SHARE_FILE = 7;
    /** 分享视频 */
    public static final int SHARE_VIDEO = 8;
    public static final int UPLOAD = 9;
    /** 分享音乐 */
    public static final int SHARE_MUSIC = 10;
    /** 分享APP */
    public static final int SHARE_APP = 11;
    /** 分享表情 */
    public static final int SHARE_EMOJI = 12;
    public static final int DOWNLOAD = 13;
    /** 分享小程序 */
    public static final int SHARE_MINI_PROGRAM = 14;
    /** 分享海报 */
    public static final int SHARE_POSTER = 15;
    public static final int CLOUD_IMAGE = 16;
    /** 分享卡片 */
    public static final int SHARE_CARD = 17;
    /** 其他 */
    public static final int SHARE_OTHER = 18;

}
