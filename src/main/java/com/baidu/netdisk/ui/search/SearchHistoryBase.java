/*
 * Holds a context for the search-history UI and wires a clear button to a listener that, through
 * the static accessor, clears history off the main thread.
 */
package com.baidu.netdisk.ui.search;

import android.content.Context;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SearchHistoryBase {
    public Context mContext;

    public SearchHistoryBase(Context context) {
        mContext = context;
    }

    // Accessors used by SearchHistoryClearListener and SearchHistoryConsumer
    public static void clearSearchHistory(SearchHistoryBase historyBase) {
        historyBase.emptySearchHistory();
    }

    public static Context getContext(SearchHistoryBase historyBase) {
        return historyBase.mContext;
    }

    public void bindClearButton(ImageView clearButton) {
        clearButton.setOnClickListener(new SearchHistoryClearListener(this));
    }

    private void emptySearchHistory() {
        // Emits a single item on the io scheduler so that SearchHistoryConsumer runs on a
        // background thread; the item only triggers the consumer.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(new SearchHistoryConsumer(this));
    }

}
