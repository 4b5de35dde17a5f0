package com.baidu.netdisk.ui.share;

import android.content.Context;

/**
 * 与文件分享相关的对话框控制类接口
 *
 */

public interface IFileShareController {

    /**
     * 设置分享类型
     * @param shareType    分享类型
     */
    void setShareType(String shareType);

    /**
     * 设置分享有效期
     * @param type          有效期类型
     */
    void setPeriod(int type);

    /**
     * 显示分享对话框
     */
    void showShareDialog();

    /**
     * 更新分享对话框
     * @param type          有效期类型
     */
    void refreshShareDialog(int type);

    /**
     * 处理选中分享文件的逻辑
     * @param shareId       分享任务的id
     * @param shareType     分享类型
     */
    void handleShareFile(int shareId, int shareType);

    /**
     * 汇报分享文件的状态
     * @param context       上下文
     * @param isSuccess     是否分享成功
     */
    void reportShareTaskStatus(Context context, boolean isSuccess);
}
