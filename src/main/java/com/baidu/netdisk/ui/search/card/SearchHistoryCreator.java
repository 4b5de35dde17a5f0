/*
 * Card that shows one search-history word in a two-column grid, with a delete icon. Binding stores
 * the word and its position. Tapping the card sends the word to the container as a search event
 * (1019). Tapping the delete icon broadcasts the word locally with the action
 * SEARCH_HISTORY_DELETE, so a receiver elsewhere can remove it. Each card is sized to half the
 * screen width minus margins.
 */
package com.baidu.netdisk.ui.search.card;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.uiframe.card.CardCreator;
import com.baidu.netdisk.uiframe.event.Message2;

/**
 * SearchHistoryCreator
 *
 */
public class SearchHistoryCreator extends CardCreator implements View.OnClickListener {

    public static final String TAG = "SearchHistoryCreator";

    /**
     * Extra key under which the deleted word travels in the broadcast intent.
     */
    public static final String HISTORY_TEXT = "history_text";

    public ImageView mDelete;

    public View mDivider;

    public TextView mTitle;

    public View mContentView;

    public int mPosition;

    /**
     * Word of the currently bound item; both click paths read it, so onBindView must have run
     * before a click.
     */
    public String mHistoryText;

    @Override
    public int layout() {
        return R.layout.search_item_history;
    }

    @Override
    public void onCreateView(View view) {
        mContentView = view;
        // Sizing relies on the inflated view already carrying layout params.
        matchContentView(view);
        mDivider = view.findViewById(R.id.search_history_divider);
        mTitle = (TextView) view.findViewById(R.id.search_history_text);
        mDelete = (ImageView) view.findViewById(R.id.search_history_delete);
        mDelete.setOnClickListener(this);
        mContentView.setOnClickListener(this);
    }

    @Override
    public void onBindView(Object obj, int position) {
        if (!(obj instanceof SearchWordItemInfo)) {
            return;
        }

        matchContentView(mContentView);
        SearchWordItemInfo data = (SearchWordItemInfo) obj;
        mPosition = position;
        mHistoryText = data.text;
        String title = data.text;
        // Empty text clears the old title, so the screen matches the empty value that
        // mHistoryText takes.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText(title);
            KernelLog.d(TAG, "get title error");
        }

        // Divider shows only at even positions: 0 and 2 show it, 1 and 3 hide it.
        if (position % 2 == 0) {
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.GONE);
        }
    }

    private void matchContentView(View contentView) {
        int screenWidth = DisplayUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is half of the screen less 16dp on each side; for a 1080px screen at density 3
        // that is (1080 - 48 * 2) / 2 = 492px. Height is fixed at 36dp.
        layoutParams.width = (screenWidth - DisplayUtils.dip2px(getContext(), 16.0f) * 2) / 2;
        layoutParams.height = DisplayUtils.dip2px(getContext(), 36.0f);
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the delete icon, which here means the card itself, starts a search.
        if (v.getId() == R.id.search_history_delete) {
            onClickForDeleteHistory();
        } else {
            onClickForSearch();
        }
    }

    private void onClickForSearch() {
        Message2 message = new Message2();
        message.what = 1019;
        message.obj = mHistoryText;
        postEventToContainer(message);
    }

    private void onClickForDeleteHistory() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        Intent intent = new Intent(
                "com.baidu.netdisk.action.SEARCH_HISTORY_DELETE");
        intent.putExtra(HISTORY_TEXT, mHistoryText);
        localBroadcastManager.sendBroadcast(intent);
    }
}
