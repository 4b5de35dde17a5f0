/*
 * Shows the heading above the search results. It keeps the current query from page events. When a
 * result count arrives, it sets the title text, shows or hides the container, toggles the
 * show-more button and logs whether the count was few or many. The query must arrive (events 1015
 * or 1035) before the count event (1007), because an empty query hides the whole view. Tapping
 * show-more first tells the page to update search history with the query, then opens a detail view
 * for it.
 */
package com.baidu.netdisk.ui.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.EllipsizeTextView;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.widget.ClickThrottle;

/**
 * SearchTitleContainer
 *
 */
public class SearchTitleContainer extends BaseContainer {

    public TextView showMoreImage;

    /**
     * Latest search word, set only by events 1015 and 1035; read by the count handler and by the
     * show-more listener.
     */
    public String mQuery;

    public static final String MANY_RESULTS_VALUE = "0";

    /**
     * Logged for counts of 8 or fewer, while MANY_RESULTS_VALUE is logged for anything above.
     */
    public static final String FEW_RESULTS_VALUE = "1";

    /**
     * Boundary is inclusive: a count of 8 is logged as few results, 9 as many.
     */
    public static final int MAX_SHORT_RESULT_COUNT = 8;

    /**
     * Kept across count events; when isFastDoubleClick reports true the statistics are skipped,
     * but the button visibility is still updated.
     */
    public ClickThrottle searchBtnClick = new ClickThrottle();

    /**
     * Show-more appears only when the count is above 3: a count of 4 shows it, a count of 3 hides
     * it.
     */
    public static final int MORE_BUTTON_MIN_COUNT = 3;

    public View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            postUpdataHistoryEvent(mQuery);
            SearchFileDetailUiUtil searchFileDetailUiUtil = new SearchFileDetailUiUtil();
            searchFileDetailUiUtil.show2(getActivity(), mQuery);
        }
    };

    @Override
    public View onCreateView() {
        // The parent's root view is passed only so inflation can build matching layout params;
        // attachToRoot is false, so the view is not added here.
        ViewGroup parent = getParent() == null ? null : (ViewGroup) getParent().getRootView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_title_layout, parent, false);

        showMoreImage = (TextView)view.findViewById(R.id.show_more_image);
        showMoreImage.setOnClickListener(moreClickListener);
        return view;
    }

    @Override
    public boolean onCommonEvent(Message2 message) {
        super.onCommonEvent(message);
        switch (message.what) {
            // 记录当前搜索词
            case 1015:
            case 1035: {
                mQuery = (String) message.obj;
                break;
            }

            // 搜索结果数量更新
            case 1007:
                // Only count updates from source 1010 with arg1 equal to 2 are handled; arg2
                // decides whether to hide, while the count shown comes from obj.
                if (message.from == 1010
                        && message.arg1 == 2) {
                    if (TextUtils.isEmpty(mQuery) || message.arg2 <= 0) {
                        getRootView().setVisibility(View.GONE);
                    } else {
                        updateTitle((Integer) message.obj);
                        updateMoreButton(mQuery, (Integer) message.obj);
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }

    private void updateTitle(int count) {
        // Rechecks query and count, so a zero or negative obj hides the view even when arg2 was
        // positive.
        if (!TextUtils.isEmpty(mQuery) && count > 0) {
            String title = getActivity().getString(R.string.search_result_title, count);
            EllipsizeTextView textView = getRootView().findViewById(R.id.title);
            textView.setText(title);
            getRootView().setVisibility(View.VISIBLE);
        } else {
            getRootView().setVisibility(View.GONE);
        }
    }

    /**
     * 更新“查看更多”按钮状态
     */
    private void updateMoreButton(String query, int count) {
        if (count > MORE_BUTTON_MIN_COUNT) {
            showMoreImage.setVisibility(View.VISIBLE);
        } else {
            showMoreImage.setVisibility(View.GONE);
        }

        // 搜索结果数量统计
        if (!searchBtnClick.isFastDoubleClick()) {
            reportResultCount(count);
        }
    }

    /**
     * 搜索结果数量统计
     */
    private void reportResultCount(int count) {
        if (count <= MAX_SHORT_RESULT_COUNT) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("bai_du_search_result_count",
                    FEW_RESULTS_VALUE);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("bai_du_search_result_count",
                    MANY_RESULTS_VALUE);
        }
    }

    /**
     * 通知页面更新搜索历史数据
     */
    private void postUpdataHistoryEvent(String query) {
        Message2 message = new Message2();
        message.what = 1036;
        message.obj = query;
        postEventToPage(message);
    }

}
