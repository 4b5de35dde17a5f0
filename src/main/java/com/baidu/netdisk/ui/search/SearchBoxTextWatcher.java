/*
 * Forwards each finished edit of the search box to its container's afterTextChangedAction. The
 * before and during callbacks are left empty, so only the final text is acted on.
 */
package com.baidu.netdisk.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchBoxTextWatcher implements TextWatcher{

    private final SearchBoxContainer container;

    public SearchBoxTextWatcher(SearchBoxContainer container) {
        this.container = container;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        container.afterTextChangedAction();
    }
}
