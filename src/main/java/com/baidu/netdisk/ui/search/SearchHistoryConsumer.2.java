package com.baidu.netdisk.ui.search;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;

import io.reactivex.functions.Consumer;

public class SearchHistoryConsumer implements Consumer {
    public final SearchHistoryBase historyBase;

    public SearchHistoryConsumer(SearchHistoryBase historyBase) {
        this.historyBase = historyBase;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted item must be a String, or the cast throws.
        deleteSearchHistory((String) o);
    }


    /**
     * The bduss argument is ignored; the provider uses the current account's bduss at the time of
     * the call.
     */
    public void deleteSearchHistory(final String bduss) {
        SearchHistoryProviderHelper provider = new SearchHistoryProviderHelper(AccountUtils.getInstance().getBduss());
        provider.clearHistory(SearchHistoryBase.getContext(historyBase));
    }
}
