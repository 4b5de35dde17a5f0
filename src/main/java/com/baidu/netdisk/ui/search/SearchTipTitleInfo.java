/*
 * Serializable description of a tip-section header in search: a title value, a section type from
 * the constants below and an edit drawable.
 */
package com.baidu.netdisk.ui.search;

import java.io.Serializable;

public class SearchTipTitleInfo implements Serializable {


    public static final int HISTORY_TIP_TITLE = 0;
    public static final int PEOPLE_TIP_TITLE = 1;
    public static final int ADDRESS_TIP_TITLE = 2;
    public static final int THINGS_TIP_TITLE = 3;
    public static final int TIME_TIP_TITLE = 4;

    public int mTitle;
    public int mType = HISTORY_TIP_TITLE;
    /**
     * -1 is only the field's initial value; the constructor always overwrites it.
     */
    public int mEditDrawable = -1;

    public SearchTipTitleInfo(int title, int editDrawable) {
        mTitle = title;
        mEditDrawable = editDrawable;
    }

}
