/*
 * Shows a clickable title row above search results whose text reports a result count. It takes the
 * query and the picture class from page events, and shows or hides itself when a count event
 * arrives from one particular source. When its click listener calls updateHistory, it posts a
 * history-update event back to the page. The query event has to arrive before the count event, or
 * the row stays hidden.
 */
package com.baidu.netdisk.ui.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.EllipsizeTextView;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.event.Message2;

public class SearchAladdinTitle extends BaseContainer {
    /**
     * Set by event 1018; the click listener ignores taps while this is still null.
     */
    public PictureClassInfo classInfo;
    public String mQuery;

    public View.OnClickListener clickListener;

    public SearchAladdinTitle() {
        // The listener keeps a reference back to this container and reads its fields only at click
        // time.
        clickListener = new SearchAladdinClickListener(this);
    }

    // Accessors used by SearchAladdinClickListener
    public static PictureClassInfo getClassInfo(SearchAladdinTitle title) {
        return title.classInfo;
    }

    public static void updateHistory(SearchAladdinTitle title, String query) {
        title.postUpdataHistoryEvent(query);
    }

    public static String getQuery(SearchAladdinTitle title) {
        return title.mQuery;
    }

    @Override
    public View onCreateView() {
        // The parent's root view is used only for layout params, since attach is false; with no
        // parent, the root passed is null.
        ViewGroup parentRootView = getParent() == null ? null : (ViewGroup)getParent().getRootView();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.search_aladdin_title_layout, parentRootView, false);
        rootView.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public boolean onCommonEvent(final Message2 message) {
        // Whichever branch runs, this method returns false.
        super.onCommonEvent(message);
        switch (message.what) {
            // Events 1015 and 1035 both just store the query string.
            case 1015:
                mQuery = (String) message.obj;
                break;
            case 1018:
                classInfo = (PictureClassInfo) message.obj;
                break;
            case 1035:
                mQuery = (String) message.obj;
                break;
            case 1007:
                // Only a 1007 event from source 1013 with arg1 equal to 2 carries a count, and its
                // obj must be an Integer; a null obj would fail when unboxed.
                if (message.from == 1013) {
                    if (message.arg1 == 2) {
                        updateResultTitle((Integer) message.obj);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void updateResultTitle(int count) {
        // An empty query or a count of 0 or less hides the row; for example, with the query set, a
        // count of 5 formats the title with 5, shows the row and logs a show statistic.
        if (TextUtils.isEmpty(mQuery) || count <= 0) {
            getRootView().setVisibility(View.GONE);
            return;
        }
        final String title = getActivity().getString(R.string.search_aladdin_result_title, count);
        ((EllipsizeTextView) getRootView().findViewById(R.id.title)).setText(title);
        getRootView().setVisibility(View.VISIBLE);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_aladdin_show");
    }

    private void postUpdataHistoryEvent(String query) {
        // Wraps the query in event 1036 so the page, not this container, updates the history.
        Message2 mMessage = new Message2();
        mMessage.what = 1036;
        mMessage.obj = query;
        postEventToPage(mMessage);
    }
}
