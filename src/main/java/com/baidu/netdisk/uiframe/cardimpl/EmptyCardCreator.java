/*
 * Supplies a card that inflates the common empty-item layout and binds no data.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.card.CardCreator;

public class EmptyCardCreator extends CardCreator {

    @Override
    public int layout() {
        return R.layout.common_item_empty;
    }

    @Override
    public void onBindView(Object data, int position) {
    }

    @Override
    public void onCreateView(View view) {
    }
}
