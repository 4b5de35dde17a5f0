package com.baidu.netdisk.ui.webview;

import android.app.Activity;

/**
 * 管理WebClient生命周期
 */
@SuppressWarnings("ALL")
public interface IStateCallback {
    /**
     * 用于取到BaseWebViewFragment的activity引用
     * @param mActivity activity
     */
    void onAttach(Activity mActivity);

    /**
     * Mirrors the BaseWebViewFragment lifecycle methods of the same name, as do onPause and
     * onResume.
     */
    void onDestroyView();

    void onPause();

    void onResume();

    /**
     * webView状态改变时触发
     * @param fragment BaseWebViewFragment
     * @param isShow 显示or隐藏
     */
    void onViewStateChanged(BaseWebViewFragment fragment, boolean isShow);
}
