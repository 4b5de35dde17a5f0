/*
 * Declares copy actions for a shared-directory screen's presenter.
 */
package com.baidu.netdisk.ui.cloudfile;

/**
 * 分享文件处理 - 接口
 */
public interface IShareDirectoryPresenter {

    void onButtonCopy();

    void copyFile(String newPath, int fsIdListSize);
}
