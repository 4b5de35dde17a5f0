package com.baidu.netdisk.businessplatform.widget.recyclerview;

/**
 * Callbacks a pull-to-refresh header implements; onMove reports the drag distance, which the
 * header compares with the height given to onStart.
 */
public interface RefreshTrigger {


    /**
     *
     * @param finished true 下拉动作结束
     * @param headerHeight 头部高度
     * @param finalOffset 向上滑动距离
     */
    void onStart(boolean finished,int  headerHeight, int finalOffset);

    /**
     * 释放刷，弹动回复后触发这个方法
     */
    void onRelease();

    /**
     *
     * @param isComplete true 刷新完成
     * @param automatic false
     * @param moved 移动位置
     */
    void onMove(boolean isComplete, boolean automatic, int moved);

    /**
     * 开始刷新
     */
    void onRefresh();

    /**
     * 刷新完成
     */
    void onComplete();

    /**
     * 复位位置
     */
    void onReset();
}
