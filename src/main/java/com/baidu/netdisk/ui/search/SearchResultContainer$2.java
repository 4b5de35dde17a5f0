/*
 * Error branch of the subscription made in startCloudQuery: a failure while clearing the cache or
 * starting the search is only written to the debug log under the "uiframe" tag.
 */
package com.baidu.netdisk.ui.search;

import com.baidu.netdisk.kernel.log.DebugLog;

import io.reactivex.functions.Consumer;

public class SearchResultContainer$2 implements Consumer<Throwable> {
    public final SearchResultContainer container;

    public SearchResultContainer$2(SearchResultContainer container) {
        this.container = container;
    }

    @Override
    public void accept(Throwable throwable) {
        DebugLog.d("uiframe", "", throwable);
    }
}
