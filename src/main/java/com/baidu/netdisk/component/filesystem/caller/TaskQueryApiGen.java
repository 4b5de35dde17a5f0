/*
 * Declares two calls, bound through @Caller: one attaches a view into a ViewGroup, and one sets a
 * tip flag.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.TaskQueryApi")
@Keep
public interface TaskQueryApiGen {

    @CompApiMethod
    void attachView(ViewGroup paramViewGroup);

    /**
     * The boxed Boolean means null can be passed as well as true or false.
     */
    @CompApiMethod
    void setShowTaskQueryTip(Boolean paramBoolean);

}
