/*
 * Click handling for a search-word card, shared with the card creator. bindContainer must run
 * first, once per view, to keep the container and find the view with id root. bindItem then
 * records the current item and sets the listener on that view. On click, the item's type picks the
 * action: history and time words post a search event (1019) with the text to the page.
 */
package com.baidu.netdisk.ui.search.card;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.container.Containerable;
import com.baidu.netdisk.uiframe.event.Message2;

/**
 * SearchWordActions
 *
 */
public class SearchWordActions {

    public Containerable container;

    public View.OnClickListener clickListener;

    public SearchWordItemInfo wordInfo;

    public Activity activity;

    public View root;

    public SearchWordActions() {
        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener reads wordInfo at click time, so after a recycled view is rebound
                // it acts on the newest item; extraInfo must hold the type that each case casts it
                // to.
                switch (wordInfo.type) {
                    case SearchWordItemInfo.HISTORY_ITEM:
                    case SearchWordItemInfo.TIME_ITEM:
                        postSearchEvent(wordInfo.text);
                        break;

                    case SearchWordItemInfo.THINGS_ITEM:
                        handleSpecialClick((SearchCardTag) wordInfo.extraInfo);
                        break;

                    case SearchWordItemInfo.ADDRESS_ITEM:
                        handleLocationClick((SearchLocationInfo) wordInfo.extraInfo);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    public void bindContainer(Containerable container, View root) {
        this.container = container;
        this.root = root.findViewById(R.id.root);
    }

    public void bindItem(Activity activity, SearchWordItemInfo info) {
        this.activity = activity;
        this.wordInfo = info;
        this.root.setOnClickListener(clickListener);
    }

    private void postSearchEvent(String text) {
        Message2 message2 = new Message2();
        message2.what = 1019;
        message2.obj = text;
        container.postEventToPage(message2);
    }

    private void handleLocationClick(SearchLocationInfo extraInfo) {
    }

    private void handleSpecialClick(SearchCardTag extraInfo) {
    }

}
