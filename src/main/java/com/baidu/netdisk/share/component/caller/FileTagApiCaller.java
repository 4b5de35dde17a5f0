/*
 * Forwards a request for the file tag list to the FileTagApiGen implementation that the
 * CommunicationManager's API factory creates, so callers never reference that implementation
 * directly; the class keeps no state.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

/**
 * 组件caller： FileTag.
 */

public final class FileTagApiCaller {
    public FileTagApiCaller() {
    }

    /** 获取文件标签 */
    public static void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback) {
        // The implementation is looked up again on every call, and when the factory gives null
        // nothing is requested, so this method never reaches the callback.
        FileTagApiGen fileTagApiGen = CommunicationManager.getInstance().getApiFactory().create(FileTagApiGen.class);
        if (fileTagApiGen != null) {
            fileTagApiGen.getFileTagList(owner, context, callback);
        }
    }
}
