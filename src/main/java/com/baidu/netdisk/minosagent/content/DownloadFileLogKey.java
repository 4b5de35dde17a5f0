/*
 * Holds the string constants for download log records. TYPE names the category and the other
 * constants name sub-events such as start, success, fail, pause and the download sources. Most
 * values are lowercase words joined by underscores.
 */
package com.baidu.netdisk.minosagent.content;

/**
 * @ 功能描述 下载日志子type
 */
public interface DownloadFileLogKey {

    /**
     * Category value; the other constants here are sub-event names.
     */
    String TYPE = "download";

    //下载成功
    String DOWNLOAD_SUCCESS = "download_success";

    //自己下载自己的文件
    String SELF_DOWNLOAD = "self_download";

    //通过分享文件日志下载
    String SHARE_FILE_DOWNLOAD = "share_file_download";

    //下载开始
    String START = "start";

    String LOCATE_DOWNLOAD = "locatedownload";

    String DOWNLOAD_FAIL = "download_fail";

    String DOWNLOAD_PAUSE = "download_pause";

    String DOWNLOAD_NETDISK = "download_netdisk";

    String DOWNLOAD_NETDISK_PREVIEW = "download_netdisk_preview";

    String DOWNLOAD_SHARE = "download_share";

    String DOWNLOAD_SHARE_PREVIEW = "download_share_preview";

    String DOWNLOAD_P2P = "download_p2p";

    String DOWNLOAD_SMOOTH = "download_smooth";

    String DOWNLOAD_PMALL_NOVEL_PREVIEW = "download_pmall_novel_preview";
}
