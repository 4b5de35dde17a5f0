package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search field of the search bar: a one-line text box that can drop down suggestions and
 * tells its EditTextWatcher the length of the text.
 */
public class SearchBox extends AutoCompleteTextWithDeleteButton {

    public SearchBox(Context context) {
        super(context);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
