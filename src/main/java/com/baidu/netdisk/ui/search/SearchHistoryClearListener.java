/*
 * Click listener for the clear-history button; each tap asks the bound SearchHistoryBase to empty
 * its search history on a background thread.
 */
package com.baidu.netdisk.ui.search;

import android.view.View;

public class SearchHistoryClearListener implements View.OnClickListener {
    public final SearchHistoryBase historyBase;

    public SearchHistoryClearListener(SearchHistoryBase historyBase) {
        this.historyBase = historyBase;
    }


    @Override
    public void onClick(View v) {
        SearchHistoryBase.clearSearchHistory(historyBase);
    }
}
