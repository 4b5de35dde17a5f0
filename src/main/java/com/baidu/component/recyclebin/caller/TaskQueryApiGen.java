/*
 * Two calls to a string-named implementation: one receives a ViewGroup, and the other takes a
 * boxed Boolean, so callers may pass null and primitive arguments are autoboxed.
 */
package com.baidu.component.recyclebin.caller;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.TaskQueryApi")
@Keep
public interface TaskQueryApiGen {

    @CompApiMethod
    void attachView(ViewGroup context);

    @CompApiMethod
    void setShowTaskQueryTip(Boolean descriptor);
}
