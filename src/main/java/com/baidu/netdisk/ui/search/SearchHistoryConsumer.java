package com.baidu.netdisk.ui.search;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;

import io.reactivex.functions.Consumer;

/**
 * Raw Consumer. accept casts its argument to String, so any other type throws ClassCastException.
 * Each save builds a helper with the current getBduss() value.
 *
 * Built with a SearchBoxContainer it saves the keyword to the history; built with a
 * SearchHistoryBase it clears the history.
 */
public class SearchHistoryConsumer implements Consumer {

    private final SearchBoxContainer container;

    public final SearchHistoryBase historyBase;

    public SearchHistoryConsumer(SearchBoxContainer container) {
        this.container = container;
        this.historyBase = null;
    }

    public SearchHistoryConsumer(SearchHistoryBase historyBase) {
        this.container = null;
        this.historyBase = historyBase;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (historyBase != null) {
            // The emitted item must be a String, or the cast throws.
            deleteSearchHistory((String) o);
            return;
        }
        saveHistory((String) o);
    }

    public void saveHistory(String keyword) {
        new SearchHistoryProviderHelper(AccountUtils.getInstance().getBduss())
                .insertHistory(container.getContext(), keyword);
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
