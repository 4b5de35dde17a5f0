package com.baidu.netdisk.ui.cloudfile.view;

/**
 *
 * 此接口用与回收站文件view
 *
 */
public interface IRecycleBinFileView extends ISimpleRecycleBinFileView {
    /**
     * 通知view显示还原进度
     */
    void showRestoreProgressDialog();

    /**
     * 通知view显示删除进度
     */
    void showDeleteProgressDialog();

    /**
     * 通知view onClearFinished
     */
    void onClearBinFinished(int result);

    /**
     * 通知view onGetFilesFinished
     */
    void onGetFilesFinished(int result, int fileNum);


}
