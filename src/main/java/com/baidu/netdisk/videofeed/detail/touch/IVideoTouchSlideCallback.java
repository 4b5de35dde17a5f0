package com.baidu.netdisk.videofeed.detail.touch;

/**
 * video touch slide callback
 */
public interface IVideoTouchSlideCallback {
    /**
     * start slide
     */
    void onStartSlide();

    /**
     * stop slide
     */
    void onStopSlide();

    /**
     * slide to left/right
     * @param distance x of the start point minus x of the current point
     */
    void onSlideToLeftRight(float distance);

    /**
     * slide to top/bottom on the right of screen
     * @param distance y of the start point minus y of the current point
     */
    void onSlideRightToTopBottom(float distance);

    /**
     * slide to top/bottom on the left of screen
     * @param distance y of the start point minus y of the current point
     */
    void onSlideLeftToTopBottom(float distance);

}
