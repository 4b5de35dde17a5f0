package com.baidu.netdisk.videofeed.detail.base;

/**
 * Still deprecated: implementers must supply all six methods, since none has a default.
 */
@Deprecated
public interface IInteractiveView{
    /**
     * 展示加载状态
     */
    void showLoading();

    /**
     * 隐藏加载状态
     */
    void hideLoading();
    /**
     * 展示加载失败状态
     */
    void showError();

    /**
     * UI层set方法
     *
     * @param isLike 用于更改UI状态
     */
    void setLiked(boolean isLike);

    /**
     * UI层set方法
     *
     * @param isCollect 用于更改UI状态
     */
    void setCollected(boolean isCollect);

    /**
     * UI层set方法
     *
     * @param isFollow 用于更改UI状态
     */
    void setFollowed(boolean isFollow);

}
