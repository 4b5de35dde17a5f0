package com.baidu.netdisk.account.constant;

/**
 * 定义权益常量
 */
public interface PrivilegeConstant {
    /** 上传 */
    String PRIVILEGE_UPLOAD = "upload";
    /** 下载 */
    String PRIVILEGE_DOWNLOAD = "download";
    /** 限速 */
    String PRIVILEGE_SPEED = "speed";
    /** 回收站 */
    String PRIVILEGE_RECYCLE_BIN = "recycle_bin";
    /** 视频播放 */
    String PRIVILEGE_VIDEO_PLAY = "video_play";
    /** 文件保存 */
    String PRIVILEGE_SAVE_FILE = "save_file";
    /** 敏感信息上报 */
    String PRIVILEGE_MINOS_UPLOAD = "minos_upload";
    /** 在线解压 */
    String PRIVILEGE_CLOUD_UNZIP = "cloud_unzip";
}
