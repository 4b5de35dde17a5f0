package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

/**
 * @description 定义底部工具条操作接口
 */
public interface ICloudFileOperationHelper {

    /* 文件操作处理 */
    /**
     * 下载
     */
    void dealDownload();

    /**
     * 更多
     */
    void dealMore();

    /**
     * 分享
     */
    void dealShare();

    /**
     * 详情
     */
    void dealDetail();

    /**
     * 重命名
     */
    void dealRename();

    /**
     * 复制
     *
     * @param isFromFileManager 是否来自文件管理
     */
    void dealCopy(boolean isFromFileManager, CloudFile fileInfo);

    /**
     * 移动
     *
     * @param category          分类值
     */
    void dealMove(int category, boolean isFromFileManager, CloudFile fileInfo);

    /**
     * 删除
     */
    void dealDelete();




    /**
     * 添加到音频列表
     */
    void addAudioList();

    /**
     * 打开
     */
    void openDir();

    /**
     * 清空最近记录
     */
    void cleanRecord(int category);

    /*  文件位置处理 */

    /**
     * 转移到保险箱
     */
    void dealMoveToSafeBox();

    /**
     * 文件浏览
     */
    void showFileDir();


    /**
     * 处理页面返回结果
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
