/*
 * Forwards each AppBarLayout offset change to the page as message 1012, with the offset in arg1,
 * through the owning AppBarContainer.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import com.baidu.netdisk.uiframe.event.Message2;
import com.google.android.material.appbar.AppBarLayout;

public class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    private final AppBarContainer appBarContainer;

    public OffsetChangedListener(AppBarContainer appBarContainer) {
        this.appBarContainer = appBarContainer;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        Message2 message2 = new Message2();
        message2.what = 1012; // 滑动偏移变化消息
        message2.arg1 = offset;
        appBarContainer.postEventToPage(message2);
    }


}
