/*
 * Holds one date group of the timeline: its title, the first row position and row count in the
 * underlying cursor, its date parts, and selection state fields. getTitle appends titleSuffix when
 * it is non-empty, while getBaseTitle always returns the bare title.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.text.TextUtils;

public class DateSection {

    public String mTitle;
    public int mStartPosition;
    public int mCount;

    public int mYear;
    public int mMonth;
    public int mDay;

    public boolean selected;
    public boolean hasSelection;
    public int selectedIndex;
    public int mSelectedCount;
    public String subtitle;
    public String titleSuffix;

    public DateSection() {

    }

    public DateSection(String title) {
        mTitle = title;
    }
    public DateSection(String title, int startPosition, int count) {
        mTitle = title;
        mStartPosition = startPosition;
        mCount = count;
    }

    public String getTitle() {
        if (!TextUtils.isEmpty(titleSuffix)) {
            return mTitle + titleSuffix;
        }
        return mTitle;
    }

    public String getTitleSuffix() {
        return titleSuffix;

    }

    public String getBaseTitle() {
        return mTitle;
    }
}
