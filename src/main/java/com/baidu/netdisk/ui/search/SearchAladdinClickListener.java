/*
 * Handles taps on the Aladdin title row by recording the current query in search history, logging
 * a click statistic and opening the timeline screen for the received picture class and query.
 */
package com.baidu.netdisk.ui.search;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class SearchAladdinClickListener implements android.view.View.OnClickListener {
    public final SearchAladdinTitle aladdinTitle;

    public SearchAladdinClickListener(SearchAladdinTitle container) {
        this.aladdinTitle = container;
    }

    @Override
    public void onClick(View v) {
        // A tap before any class info has arrived does nothing at all.
        if (aladdinTitle.classInfo == null) {
            return;
        }
        SearchAladdinTitle.updateHistory(aladdinTitle, SearchAladdinTitle.getQuery(aladdinTitle));
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_aladdin_more_click");
        SearchTimelineActivity.startActivity(aladdinTitle.getActivity(), aladdinTitle.classInfo, SearchAladdinTitle.getQuery(aladdinTitle));
    }
}
