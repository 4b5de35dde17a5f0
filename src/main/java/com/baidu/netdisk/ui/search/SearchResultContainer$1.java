/*
 * Runs on the RxJava io scheduler with the bduss string passed in by startCloudQuery. It deletes
 * that account's cached cloud file rows and then starts a cloud search for the container's current
 * query text, with the container's SearchResultReceiver as the callback.
 */
package com.baidu.netdisk.ui.search;

import android.content.Context;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;

import io.reactivex.functions.Consumer;

public class SearchResultContainer$1 implements Consumer<String> {
    public final SearchResultContainer container;

    public SearchResultContainer$1(SearchResultContainer container) {
        this.container = container;
    }

    @Override
    public void accept(String bduss) throws Exception {
        Context context = NetDiskApplication.getInstance();
        //需要先清理搜索结果
        new CloudFileProviderHelper(bduss).deleteAllCache(context);
        //调用云端搜索API重新获取结果
        CloudFileServiceHelper2.searchFiles(
                context, container.searchResultReceiver, container.mQueryText, new int[]{3}, true, "",
                1
        );
    }
}
