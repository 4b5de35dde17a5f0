package com.baidu.netdisk.videofeed.detail.interfaces;

/**
 * Receives the position to scroll to. No range is enforced here.
 */
public interface IScrollToCallback {
    void onScrollTo(int position);
}
