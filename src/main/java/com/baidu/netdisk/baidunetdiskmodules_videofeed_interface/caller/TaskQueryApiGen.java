/*
 * Declares two task-query calls made into the component named in @Caller.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.TaskQueryApi")
@Keep
public interface TaskQueryApiGen {

    /**
     * The provider receives the parent ViewGroup, so any views added there belong to the caller's
     * layout.
     */
    @CompApiMethod
    public void attachView(android.view.ViewGroup parent);

    /**
     * Takes a boxed Boolean, so null can be passed; how null is treated is up to the provider.
     */
    @CompApiMethod
    public void setShowTaskQueryTip(Boolean show);

}
