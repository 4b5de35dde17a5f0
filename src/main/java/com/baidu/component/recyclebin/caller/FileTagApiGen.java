/*
 * Declares a single void call that takes a LifecycleOwner, a Context and an IFileTagCallback. Any
 * tag list can reach the caller only through that callback, because nothing is returned.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {
    @CompApiMethod
    void getFileTagList(LifecycleOwner owner,Context context, IFileTagCallback callback);
}
