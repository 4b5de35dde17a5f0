/*
 * Contract for a check that takes a context, tag and task id and returns a decision about an
 * object.
 */
package com.baidu.down.common.intercepter;

import android.content.Context;

public interface IIntercepter<T> {
    public static final String NETWORK_TAG = "network";
    public static final String RESPONSE_TAG = "response";

    InterceptDecision intercept(Context context, String tag, long taskID, T obj);
}
