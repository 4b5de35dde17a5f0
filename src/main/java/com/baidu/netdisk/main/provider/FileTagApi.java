/*
 * Fetches file tags and hands them to the caller as FileTagItem objects. A new FileTagFetcher is
 * created on each call and given the lifecycle owner and context. When it supplies its list of
 * FileTagNode values, the Kotlin function converts each node and then calls
 * IFileTagCallback.onResult once with the whole list.
 */
package com.baidu.netdisk.main.provider;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.filetag.FileTagFetcher;
import com.baidu.netdisk.filetag.FileTagItem;
import com.baidu.netdisk.filetag.FileTagNode;
import com.baidu.netdisk.filetag.IFileTagCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Keep
@Provider("com.baidu.netdisk.main.provider.FileTagApi")
public class FileTagApi {

    @CompApiMethod
    public void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback) {
        FileTagFetcher fileTagFetcher = new FileTagFetcher();
        fileTagFetcher.fetchFileTags(owner, context, new Function1<List<FileTagNode>, Unit>() {
            @Override
            public Unit invoke(List<FileTagNode> fileTagNodes) {
                ArrayList<FileTagItem> list = new ArrayList<>();
                // The output keeps the input order, and an empty node list gives an empty list to
                // onResult.
                for (FileTagNode fileTagNode : fileTagNodes) {
                    FileTagItem fileTagItem = new FileTagItem();
                    fileTagItem.setKey(fileTagNode.getNodeKey());
                    fileTagItem.setName(fileTagNode.getNodeName());
                    // enabled is true only when isSystem() returns exactly 1; any other value
                    // yields false.
                    fileTagItem.setEnabled(fileTagNode.isSystem() == 1);
                    fileTagItem.setSelection(fileTagNode.getRuleList());
                    list.add(fileTagItem);
                }
                // The callback runs once, after every node is converted, never per item.
                callback.onResult(list);
                return null;
            }
        });
    }
}
