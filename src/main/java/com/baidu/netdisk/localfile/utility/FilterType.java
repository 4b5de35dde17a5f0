package com.baidu.netdisk.localfile.utility;

/**
 * The kinds of local files a list or picker shows. Screens pass it between each other as its
 * ordinal ("com.baidu.netdisk.FITER_TYPE").
 */
public enum FilterType {
    EAllFiles,
    EDirectory,
    EImage,
    EAudio,
    EVideo,
    EDocument
}
