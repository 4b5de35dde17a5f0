/*
 * Declares one call that fetches the file tag list; since it returns void, the list can reach the
 * caller only through the IFileTagCallback, passed with a LifecycleOwner and Context.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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
    void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback);
}
