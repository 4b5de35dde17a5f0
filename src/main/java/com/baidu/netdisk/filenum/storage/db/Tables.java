package com.baidu.netdisk.filenum.storage.db;

/**
 * 文件数相关表
 */
public interface Tables {
    // 文件数表
    String PICTURE_NUMBER = "picture_number";

    // 引导生成图集选择的文件夹路径
    String GUIDE_PATH = "guide_path";

    // 宝宝相册文件表
    String BABY_FILE = "baby_file";

    // 引导宝宝相册表
    String GUIDE_BABY_ALBUM = "guide_baby_album";
}
