/*
 * Holds integer status codes for preview downloads, written in hex. STATUS_UNKNOWN and STATUS_NONE
 * share the value zero, so a check against one also matches the other, and they cannot both be
 * case labels in one switch.
 */
package com.baidu.netdisk.ui.preview.codes;

/***************************************************************
 * 一些预览状态标识码
 *
 *********
 *
 ***********************************************************/
public class PreviewCodes {

    public static final int STATUS_UNKNOWN = 0x00000000;
    public static final int STATUS_PENDING = 0x00000133; // 307 等待中
    public static final int STATUS_RUNNING = 0x00000130; // 304 正在下载
    public static final int STATUS_DONE    = 0x00000131; // 305 下载完成
    public static final int STATUS_TIMEOUT   = 0x0000000C; // 12 超时
    public static final int STATUS_NONE    = 0x00000000; // 0 本地无该视频
    public static final int STATUS_CANCELLED = 0xFFFFFFF7; // -9  取消
    public static final int STATUS_FAILED    = 0xFFFFFE6F; // -401 失败

}
