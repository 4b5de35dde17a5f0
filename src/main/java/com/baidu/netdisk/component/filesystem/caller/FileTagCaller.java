/*
 * Fetches the file tag list by handing owner, context and callback to the FileTagApiGen
 * implementation from CommunicationManager's API factory; when none is available, nothing happens
 * and the callback is never invoked.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class FileTagCaller {

    public FileTagCaller() {

    }

    public static void getFileTagList(androidx.lifecycle.LifecycleOwner owner, Context context, com.baidu.netdisk.filetag.IFileTagCallback callback) {
        FileTagApiGen fileTagApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FileTagApiGen.class);

        if (fileTagApiGen != null) {
            fileTagApiGen.getFileTagList(owner, context, callback);
        }
    }
}
