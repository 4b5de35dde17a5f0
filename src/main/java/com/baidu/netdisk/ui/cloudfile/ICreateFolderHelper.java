package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.ui.widget.EditLoadingDialog;

/**
 * ICreateFolderHelper用来定义createFolder/rename回调时调用的接口
 */
public interface ICreateFolderHelper {

    /**
     * These key strings must stay identical wherever rename results are written and read.
     */
    String RENAME_OLD_PATH = "rename_oldPath";

    String RENAME_NEW_PATH = "rename_newPath";

    String RENAME_NEW_FILE_NAME = "rename_newFileName";

    /**
     * 显示progress dialog
     */
    void showLoadingDialog(EditLoadingDialog.Type type);

    /**
     * create回调时通知
     * @param response response数据
     * @param success 是否成功
     * @param errorNO 错误代码
     */
    void onCreateFolderResult(String response, boolean success, int errorNO);

    /**
     * 取消progress dialog
     */
    void dismissDialog();
}
