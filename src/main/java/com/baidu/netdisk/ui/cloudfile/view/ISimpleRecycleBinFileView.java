package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 *
 * 此接口用与回收站简单文件view
 *
 */
public interface ISimpleRecycleBinFileView extends IBaseView {
    /**
     * 显示对话框
     */
    void showRestoringDialog();


    /**
     * 通知view删除文件完成
     */
    void onDeleteFilesFinished(int result);

    /**
     * 通知view还原完成
     */
    void onRestoreFinished(int result);

}
