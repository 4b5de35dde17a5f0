package com.baidu.netdisk.ui.loading;

import android.view.View;

/**
 * 加载失败显示的View
 *
 */
public interface ILoadFailViewWidget {

    /**
     * 加载失败返回方的错误码
     * @return 错误码
     */
    int getErrorCode();

    /**
     * 设置错误界面上的TryClickListener
     * @param retryClickListener try按钮的事件监听
     */
    void setRetryListener(View.OnClickListener retryClickListener);

    /**
     * 获取失败界面上的重试按钮事件监听
     * @return 重试按钮的事件监听
     */
    View.OnClickListener getRetryListener();

    /**
     * 显示默认错误界面
     * @param errorCode 错误代码
     */
    void showError(int errorCode);

    /**
     * 显示错误界面
     * @param errorCode 错误代码
     * @param onClickListener 错误界面中重试按钮的事件监听
     */
    void showFailView(int errorCode, View.OnClickListener onClickListener);

    /**
     * 设置加载界面
     * @param state 当前加载环境
     */
    void setupView(@LoadingTrigger.State int state);
}
