/*
 * Card showing one search word: creation hands the container and view to a SearchWordActions, and
 * each bind sets the text and passes the item on so clicks act on it.
 */
package com.baidu.netdisk.ui.search.card;

import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.card.CardCreator;

/**
 * SearchWordCreator
 *
 */
public class SearchWordCreator extends CardCreator {

    public TextView text;

    public SearchWordActions wordActions = new SearchWordActions();

    @Override
    public int layout() {
        return R.layout.search_item_word_layout;
    }

    @Override
    public void onCreateView(View view) {
        text = (TextView) view.findViewById(R.id.history_text);
        wordActions.bindContainer(getContainer(), view);
    }

    @Override
    public void onBindView(Object data, int position) {
        // Data must be a SearchWordItemInfo; the cast throws otherwise.
        text.setText(((SearchWordItemInfo) data).text);
        wordActions.bindItem(getContainer().getActivity(), (SearchWordItemInfo) data);
    }
}
