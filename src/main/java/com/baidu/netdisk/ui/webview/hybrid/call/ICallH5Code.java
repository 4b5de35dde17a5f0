/*
 * Status code values for replies to calls into the web page: 0 means failure, 1 success.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

/**
 * 调用h5方法，回调code规则
 *
 */
public interface ICallH5Code {

    public static final int CODE_FAILURE = 0; // 失败

    public static final int CODE_SUCCESS = 1; // 成功
}
