package com.baidu.netdisk.ui.cloudp2p;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 互传选择器接口
 *
 */
public interface ITransFilePick {
    /** 默认选择类型 */
    int PICK_TYPE_DEFAULT = 0;
    /** 文件类型 */
    int PICK_TYPE_FILE = 1;
    /** 文件夹类型 */
    int PICK_TYPE_FOLDER = 2;

    /**
     *
     * @param requestType 请求类型（文件类型、文件夹类型）
     * @param bundle 结果
     */
    void onPickResult(int requestType, @Nullable Intent bundle);

    /**
     *
     * @param requestType 请求类型（文件类型、文件夹类型）
     * @param intent 额外信息
     */
    void onPickExtras(int requestType, @Nullable Bundle intent);
}
