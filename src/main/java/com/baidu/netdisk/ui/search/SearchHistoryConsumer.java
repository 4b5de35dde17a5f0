package com.baidu.netdisk.ui.search;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;

import io.reactivex.functions.Consumer;

/**
 * Raw Consumer. accept casts its argument to String, so any other type throws ClassCastException.
 * Each save builds a helper with the current getBduss() value.
 */
public class SearchHistoryConsumer implements Consumer {

    private final SearchBoxContainer container;

    public SearchHistoryConsumer(SearchBoxContainer container) {
        this.container = container;
    }

    @Override
    public void accept(Object o) throws Exception {
        saveHistory((String) o);
    }

    public void saveHistory(String keyword) {
        new SearchHistoryProviderHelper(AccountUtils.getInstance().getBduss())
                .insertHistory(container.getContext(), keyword);
    }
}
