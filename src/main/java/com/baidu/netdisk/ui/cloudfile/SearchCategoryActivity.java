package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;

/**
 * The search of one file category (images, videos, documents, …): the category's files
 * (SearchCategoryFileFragment) under a search title bar whose box names the category. A tap on the
 * box or its button opens the search screen (SearchActivity) on that category.
 */
public class SearchCategoryActivity extends BaseActivity implements View.OnClickListener {

    /** The category shown, read by the search screen and the list fragment alike. */
    public static final String EXTRA_CATEGORY = "category_extra";
    public static final String EXTRA_SOURCE_FROM = SearchActivity.SEARCH_ACTIVITY_SOURCE_FROM;

    public int mCategory;
    public int mSourceFrom;
    public SearchCategoryFileFragment mFragment;

    /**
     * Opens the search of category for requestCode; sourceFrom tells the search screen where it
     * was opened from.
     */
    public static void startActivity(Activity activity, int category, int requestCode, int sourceFrom) {
        Intent intent = new Intent(activity, SearchCategoryActivity.class)
                .putExtra(EXTRA_CATEGORY, category)
                .putExtra(EXTRA_SOURCE_FROM, sourceFrom);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_category_activity;
    }

    @Override
    public void initView() {
        mCategory = getIntent().getIntExtra(EXTRA_CATEGORY, -1);
        mSourceFrom = getIntent().getIntExtra(EXTRA_SOURCE_FROM, SearchActivity.SOURCE_FROM_OTHER);
        // The fragment reads this title bar when its views are built, so it is made first.
        SearchTitleBar titleBar = new SearchTitleBar(this);
        mTitleBar = titleBar;
        titleBar.getSearchBox().setFocusable(false);
        titleBar.getSearchBox().setOnClickListener(this);
        titleBar.getSearchButton().setOnClickListener(this);
        titleBar.getSearchBack().setOnClickListener(this);

        mFragment = (SearchCategoryFileFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (mFragment == null) {
            mFragment = new SearchCategoryFileFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_CATEGORY, mCategory);
            mFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_back) {
            finish();
            return;
        }
        startActivity(new Intent(this, SearchActivity.class)
                .putExtra(EXTRA_CATEGORY, mCategory)
                .putExtra(EXTRA_SOURCE_FROM, mSourceFrom));
    }
}
