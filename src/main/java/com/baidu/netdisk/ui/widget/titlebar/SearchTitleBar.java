/*
 * Inflates a search-specific title bar from a ViewStub and exposes its child views (outer layout,
 * left label area, search button, search box, back button) through getters. Every field stays null
 * until initDefaultView has run, so the getters and setBackgroundResource rely on it having been
 * called first. destroyDefaultView runs the superclass cleanup and then nulls the fields again.
 * getRootView returns the outer layout, while getNormalView returns the inner bar stored in the
 * inherited mRootViewCommon.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.SearchBox;

/**
 * 搜索标题栏.
 */
public class SearchTitleBar extends CommonTitleBar {
    public static final String TAG = "SearchTitleBar";

    public ViewGroup mRootViewGeneral;
    public View titleLeftLabelLayout;
    public ImageView searchButton;
    public SearchBox mSearchBox;
    public ImageView mSearchBack;

    public SearchTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    public void initDefaultView() {
        ((ViewStub) findViewById(R.id.viewstub_search_title)).inflate();
        mRootViewGeneral = (ViewGroup) findViewById(R.id.search_title_bar_layout_view);
        // mRootViewCommon is inherited from CommonTitleBar, so assigning the inner search bar here
        // is what getNormalView and the superclass then work with.
        mRootViewCommon = (ViewGroup) findViewById(R.id.search_title_bar);
        titleLeftLabelLayout = findViewById(R.id.title_left_label_layout);
        searchButton = (ImageView) findViewById(R.id.search_button);
        mSearchBox = (SearchBox) findViewById(R.id.search_text);
        mSearchBack = (ImageView) findViewById(R.id.search_back);
    }

    @Override
    public void destroyDefaultView() {
        super.destroyDefaultView();
        mRootViewGeneral = null;
        titleLeftLabelLayout = null;
        searchButton = null;
        mSearchBox = null;
        mSearchBack = null;
    }

    @Override
    public ViewGroup getRootView() {
        return mRootViewGeneral;
    }

    @Override
    public View getNormalView() {
        return mRootViewCommon;
    }

    public View getTitleLeftLabelLayout() {
        return titleLeftLabelLayout;
    }

    public ImageView getSearchButton() {
        return searchButton;
    }

    public SearchBox getSearchBox() {
        return mSearchBox;
    }

    public ImageView getSearchBack() {
        return mSearchBack;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Applies the background to the outer layout as well as through the superclass;
        // mRootViewGeneral is only set by initDefaultView.
        mRootViewGeneral.setBackgroundResource(resid);
        super.setBackgroundResource(resid);
    }

    @Override
    public void showAvatar(boolean show) {
    }
}
