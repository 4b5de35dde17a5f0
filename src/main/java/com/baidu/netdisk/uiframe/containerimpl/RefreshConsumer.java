/*
 * Runs one refresh round each time the timer in VideoRecentFragment emits, requesting a cloud-file
 * diff and a person sync.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.Context;

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.kernel.BaseApplication;

import io.reactivex.functions.Consumer;

/**
 * 定时刷新云端文件和图片数据
 */
public class RefreshConsumer implements Consumer {

    private final VideoRecentFragment fragment;

    public RefreshConsumer(VideoRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o){
        // The emitted tick value is ignored, so every call does the same two requests, both
        // against the application context.
        final Context context = BaseApplication.getInstance();
        CloudFileServiceHelper2.requestDiff2(context, null);
        CloudImageDelegate.syncPersons(context, null, false);
    }
}
