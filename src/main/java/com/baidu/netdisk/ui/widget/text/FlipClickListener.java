/*
 * Forwards a click on the flipper's text to its item listener, passing the current index, but only
 * when a listener is set, the list is non-empty and an item is selected.
 */
package com.baidu.netdisk.ui.widget.text;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
    private final TextFlipper flipper;

    FlipClickListener(TextFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
        if (flipper.mItemClickListener != null && flipper.mTextList.size() > 0 && flipper.mCurrentId != -1) {
            flipper.mItemClickListener.onItemClick(flipper.mCurrentId);
        }
    }
}
