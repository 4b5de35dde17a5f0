/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common.intercepter;

import android.content.Context;

/** Holds an {@link IIntercepter} for a task: process() asks it and turns its decision into a result. */
public class Intercepter {
    private final IIntercepter mIntercepter;

    public Intercepter(IIntercepter intercepter) {
        mIntercepter = intercepter;
    }

    @SuppressWarnings("unchecked")
    public IntercepterResult process(Context context, String tag, long taskId, Object obj) {
        InterceptDecision decision = mIntercepter.intercept(context, tag, taskId, obj);
        return decision == null ? null : new IntercepterResult(decision.retCode, decision.message);
    }
}
