/*
 * Label callback for the fast scroller. It is always enabled and gives an empty label for every
 * position, so the thumb shows no text. FastScrollerPage adds the scroll range callback to it.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback;

public class FastScrollerLabelCallback extends SpannableCallback {

    public final FastScrollerPage fastScrollerPage;

    @Override
    public String getLabel(int position) {
        return "";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public FastScrollerLabelCallback(FastScrollerPage fastScrollerPage) {
        this.fastScrollerPage = fastScrollerPage;
    }
}
