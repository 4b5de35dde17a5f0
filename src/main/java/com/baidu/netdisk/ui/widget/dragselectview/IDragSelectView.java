/*
 * Contract for a drag-select view: find the child under a point, supply its parent view, and build
 * its auto-scroll helper.
 */
package com.baidu.netdisk.ui.widget.dragselectview;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.AutoScrollHelper;

public interface IDragSelectView {

    View findChildViewUnder(ViewGroup parent, float x, float y);

    ViewGroup getParentDragView();

    AutoScrollHelper initAutoScrollHelper();
}
