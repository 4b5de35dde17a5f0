/*
 * Declares one call, made through the class named in @Caller, that fetches the file tag list and
 * delivers it to an IFileTagCallback; a LifecycleOwner is passed alongside the Context.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Keep
@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {
    @CompApiMethod
    void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback callback);
}
