/*
 * Declares one bodiless call that fetches a file-tag list. It takes a LifecycleOwner, a Context
 * and an IFileTagCallback, and returns nothing directly.
 */
package com.baidu.netdisk.backup.component.caller;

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
    void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback fileTagCallback);
}
