package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;

/**
 * The search of one file category (images, videos, documents, …): the search screen
 * (SearchActivity, declared in the manifest) opened on that category, started for a result.
 */
public final class SearchCategoryActivity {

    /** The search screen's class; it reads the category and the source from the extras below. */
    public static final String SEARCH_ACTIVITY = "com.baidu.netdisk.ui.cloudfile.SearchActivity";
    public static final String EXTRA_CATEGORY = "category_extra";
    public static final String EXTRA_SOURCE_FROM = "search_activity_source_from";

    private SearchCategoryActivity() {
    }

    /**
     * Opens the search of category for requestCode; sourceFrom tells the search screen where it
     * was opened from.
     */
    public static void startActivity(Activity activity, int category, int requestCode, int sourceFrom) {
        Intent intent = new Intent()
                .setClassName(activity, SEARCH_ACTIVITY)
                .putExtra(EXTRA_CATEGORY, category)
                .putExtra(EXTRA_SOURCE_FROM, sourceFrom);
        activity.startActivityForResult(intent, requestCode);
    }
}
