package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.filetag.IFileTagCallback;

/**
 * 文件标签api
 */
@Caller("com.baidu.netdisk.main.provider.FileTagApi")
@Keep
public interface FileTagApiGen {

    /**
     * 获取动态标签
     */
    @CompApiMethod
    void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback onTagReadyCallback);
}
