package com.baidu.netdisk.videofeed.detail.base;

/**
 * 用于请求数据的接口
 */
public interface IInteractiveModel<K> {
    /**
     * 刷新
     *
     * @param requestEntity 请求参数
     * @param dataListener 监听数据变化
     */
    void loadData(K requestEntity, OnLoadDataListener dataListener);

    /**
     * 加载更多
     *
     * @param requestEntity 请求参数
     * @param dataListener 监听数据变化
     */
    void loadMore(K requestEntity, OnLoadDataListener dataListener);

    /**
     * 加载详情
     *
     * @param requestEntity 请求参数
     * @param dataListener 监听数据变化
     */
    void loadDetail(K requestEntity, OnLoadDataListener dataListener);

    /**
     * 数据加载监听
     */
    interface OnLoadDataListener {
        /**
         * 数据加载成功时的回调
         */
        void onSuccess();

        /**
         * 数据加载失败的回调
         */
        void onFailure();
    }
}
