/*
 * Adds a fast-scroll thumb to the RecyclerView of the parent ListContainer. onCreateView keeps the
 * parent, and a 1013 message from that parent attaches the scroller once. Messages 1006 and 1012
 * (the latter from sender 1004) hide it. The attached ScrollRangeCallback reads and writes
 * scrollRange through the static accessors, caching an estimated per-item height here. The thumb
 * drawable depends on whether the skinned activity is dark.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.widget.fastscroller.FastScroller;
import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback;
import com.bralatec.themeskin.base.SkinBaseActivity;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * 包装{@linkplain ListContainer}，提供 FastScroller 功能
 */
public class FastScrollerPage extends BaseContainer {

    public ListContainer listContainer;

    public FastScroller fastScroller;

    /**
     * Cached per-item scroll height. 0 means not computed yet, so ScrollRangeCallback fills it on
     * its first call with a non-empty adapter and keeps it afterwards.
     */
    public int scrollRange = 0;

    // 供 ScrollRangeCallback 访问
    public static int setScrollRange(FastScrollerPage page, int scrollRange) {
        page.scrollRange = scrollRange;
        return scrollRange;
    }

    public static ListContainer getListContainer(FastScrollerPage page) {
        return page.listContainer;
    }

    public static int getScrollRange(FastScrollerPage page) {
        return page.scrollRange;
    }

    @Override
    public View onCreateView() {
        // The parent is cast to ListContainer, so this page must sit inside one or the cast
        // throws. Returning null means this container adds no view of its own.
        listContainer = (ListContainer) getParent();
        return null;
    }

    @Override
    public boolean onCommonEvent(Message2 m) {
        switch (m.what) {
            case 1013:
                // Attaches only for a 1013 from this page's own parent container; a sender of -1
                // is excluded even if the parent id matched it.
                if (m.from != -1 && m.from == getParent().getContainerId()) {
                    attachFastScroller();
                }
                break;
            case 1006:
                // fastScroller is null until the first attach, so messages that arrive earlier are
                // ignored.
                if (fastScroller != null) {
                    fastScroller.hide();
                    fastScroller.invalidate();
                }
                break;
            case 1012:
                if (m.from == 1004) {
                    // A scroller in state 3 is left as it is; any other state is hidden.
                    if (fastScroller != null && fastScroller.getState() != 3) {
                        fastScroller.hide();
                    }
                }
                break;
            default:
                break;
        }
        // Returns false for every message, whichever branch ran.
        return false;
    }

    private void attachFastScroller() {
        // Repeated 1013 messages reuse the first scroller instead of attaching a second one to the
        // same RecyclerView.
        if (fastScroller != null) {
            return;
        }
        // The range callback is linked through the label callback, so the FastScroller gets both
        // through one object.
        final ScrollRangeCallback rangeCallback = new ScrollRangeCallback(this, listContainer.getRecyclerView());
        final SpannableCallback labelCallback = new FastScrollerLabelCallback(this);
        labelCallback.setRangeCallback(rangeCallback);
        fastScroller = initFastScroller(labelCallback);
        fastScroller.attachToRecyclerView(listContainer.getRecyclerView());
    }

    private FastScroller initFastScroller(SpannableCallback labelCallback) {
        // 设置 fastScroller 的 drawable 图，然后传入 fastScroller 构造函数中。
        DebugLog.i("FastScroller", "((SkinBaseActivity) getActivity()).isActivityDark() = " + ((SkinBaseActivity) getActivity()).isActivityDark());
        // getActivity() is cast to SkinBaseActivity, so the host must be one. The dark or light
        // thumb is resolved through the skin loader.
        Drawable mDrawable = ((SkinBaseActivity) getActivity()).isActivityDark()
                ? ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_fast_scroller)
                : ThemeSkinLoader.getInstance().getDrawable(R.drawable.timeline_fast_scroller);
        FastScroller fastScroller = new FastScroller(mDrawable, labelCallback);
        // The label background bypasses the skin loader and is cast to NinePatchDrawable, so that
        // resource must be a nine-patch.
        fastScroller.setLabelBackground((NinePatchDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.timeline_label_bg));
        return fastScroller;
    }
}
