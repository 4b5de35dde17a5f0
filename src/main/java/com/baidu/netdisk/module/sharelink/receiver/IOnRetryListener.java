/*
 * Declares one callback that a caller implements to send a failed request again.
 */
package com.baidu.netdisk.module.sharelink.receiver;

public interface IOnRetryListener {

    /**
     * 当网络请求错误时，需要再次请求
     */
    void onRetry();
}
