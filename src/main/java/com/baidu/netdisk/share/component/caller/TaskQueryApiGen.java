/*
 * Declares two calls made through the provider named in @Caller. setShowTaskQueryTip takes a boxed
 * Boolean, so null can be passed where a primitive would not allow it.
 */
package com.baidu.netdisk.share.component.caller;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.TaskQueryApi")
@Keep
public interface TaskQueryApiGen {

    @CompApiMethod
    public void setShowTaskQueryTip(Boolean isForShutDown);

    @CompApiMethod
    public void attachView(ViewGroup footerView);
}
