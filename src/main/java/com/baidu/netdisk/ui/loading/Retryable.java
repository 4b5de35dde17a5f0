/*
 * Callback that a fail view's retry click runs to repeat a request.
 */
package com.baidu.netdisk.ui.loading;

import androidx.annotation.Keep;

/**
 * 可重试
 *
 */
@Keep
public interface Retryable {
    void retry();
 
}
