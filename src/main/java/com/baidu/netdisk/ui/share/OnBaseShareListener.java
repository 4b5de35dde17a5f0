/*
 * Base share contract that reports a share task's success back to the caller and opens the share
 * screen, with or without an fsIds string. It also fixes request code 1091, an implicitly public
 * static final constant, for launching the share screen.
 */
package com.baidu.netdisk.ui.share;

import android.content.Context;

public interface OnBaseShareListener {
    /** 唤起分享界面的requestCode */
    int requestCode = 1091;

    /**
     * 当接收到客户端的广播后，回调给外层，通知更新交互状态
     */
    void reportShareTaskStatus(Context context, boolean isSuccess);

    /**
     * 展开分享界面（分享链接）
     */
    void showShareDialog();

    /**
     * 展开分享界面（参数用于区别具体的展开点）
     */
    void showShareDialog(String fsIds);
}
