/*
 * Single-method callback for reporting an automatic scroll.
 */
package com.baidu.netdisk.ui.widget.dragselectview;

public interface AutoScrollListener {

    void onAutoScroll();
}
