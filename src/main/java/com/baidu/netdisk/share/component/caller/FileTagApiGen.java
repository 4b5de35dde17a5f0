/*
 * Declares one void call on the @Caller class taking a LifecycleOwner, a Context and an
 * IFileTagCallback, so any result can only come through that callback.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.FileTagApi")
@androidx.annotation.Keep
public interface FileTagApiGen {

    @CompApiMethod
    void getFileTagList(androidx.lifecycle.LifecycleOwner owner, android.content.Context context, com.baidu.netdisk.filetag.IFileTagCallback callback);

}
