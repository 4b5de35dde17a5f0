package com.baidu.netdisk.ui.share;

/**
 * Same dialog and handleShareFile pair as ISwanShareController, but without parameter setup.
 */
public interface IWheelLotteryShareController {

    /**
     * 显示分享对话框
     */
    void showShareDialog();

    /**
     * 处理选中分享文件的逻辑
     * @param shareId       分享任务的id
     * @param shareType     分享类型
     */
    void handleShareFile(int shareId, int shareType);

}
