package com.baidu.netdisk.ui.share;

import org.json.JSONObject;

/**
 * 小微组件 分享对话框调用接口
 */
public interface ISwanShareController {
    /**
     * 解析初始化分享小微组件需要的参数，但不分享
     * @param object  各回调函数的key参数
     * @return true: 分享参数解析成功
     */
    boolean initShareParams(JSONObject object);

    /**
     * 开始分享
     */
    void startShare();

    /**
     * 根据文件类型选择是单个分享还是批量分享
     */
    void singleShareByMediaType(String path);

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
