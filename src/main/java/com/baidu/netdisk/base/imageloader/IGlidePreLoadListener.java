package com.baidu.netdisk.base.imageloader;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * PreLoad，图片预加载
 */
public interface IGlidePreLoadListener {

    /**
     * 获取预加载任务的Key
     *
     * @param request       CommonDownloadRequest
     * @param sizeType      指定的ThumbnailSizeType尺寸
     * @return 预加载任务的Key
     */
    String getPreLoadKey(DownloadRequest request, ThumbnailSizeType sizeType);

    /**
     * Url预加载
     *
     * @param fragment  Fragment
     * @param url       需要预加载的文件url地址
     * @param sizeType  指定的ThumbnailSizeType尺寸
     */
    void preLoadUrl(Fragment fragment, String url, ThumbnailSizeType sizeType);

    /**
     * 把url预加载到本地缓存文件夹
     *
     * @param fragment                  Fragment
     * @param url                       需要预加载的文件url地址
     * @param sizeType                  指定的ThumbnailSizeType尺寸
     * @param preLoadResultListener     预加载的结果监听回调
     */
    void preLoadUrlWithResult(Fragment fragment, String url, ThumbnailSizeType sizeType,
                              IImagePreLoadTask.PreLoadResultListener preLoadResultListener);

    /**
     * Path预加载
     *
     * @param fragment  Fragment
     * @param path      图片路径
     * @param string    指定string
     */
    void preLoadPath(Fragment fragment, String path, String string);

    /**
     * 用于Path图片的预加载，不传入ThumbnailSizeType，直接传入尺寸
     *
     * @param fragment              Fragment
     * @param path                  图片路径
     * @param string                指定string
     * @param options               图片加载配置
     * @param imageSize             图片加载的宽高
     * @param preLoadResultListener 预加载的结果监听回调
     */
    void preLoadPathWithResult(Fragment fragment, String path, String string, com.bralatec.glide.request.RequestOptions options,
                               ImageSize imageSize, IImagePreLoadTask.PreLoadResultListener preLoadResultListener);

    /**
     * 批量预加载
     *
     * @param fragment      Fragment
     * @param requestList   需要预加载的请求列表
     * @param sizeType      指定的ThumbnailSizeType尺寸
     */
    void preLoadModels(Fragment fragment, List<DownloadRequest> requestList, ThumbnailSizeType sizeType);

    /**
     * Single-request form of preLoadModels: preloads one DownloadRequest at the given
     * ThumbnailSizeType. The same request and size pair is what getPreLoadKey takes to build a
     * task key.
     */
    void preLoadModel(Fragment fragment, DownloadRequest request, ThumbnailSizeType sizeType);

    /**
     * 通过提供者进行预加载
     *
     * @param fragment  Fragment
     * @param sizeType  指定的ThumbnailSizeType尺寸
     * @param provider  预加载数据的提供者
     */
    void preLoadWithListener(Fragment fragment, ThumbnailSizeType sizeType, ImageLoadRequest provider);

    /**
     * 批量Url预加载
     *
     * @param fragment  Fragment
     * @param urlList   需要预加载的url列表
     * @param sizeType  指定的ThumbnailSizeType尺寸
     */
    void preLoadUrls(Fragment fragment, List<String> urlList, ThumbnailSizeType sizeType);

    /**
     * 对给定数据预加载图片
     *
     * @param requestData   请求数据
     * @param sizeType      指定的ThumbnailSizeType尺寸
     * @param string        指定string
     */
    void preLoadBytes(byte[] requestData, ThumbnailSizeType sizeType, String string);

    /**
     * 更改是否启用预加载
     *
     * @param enabled true启用，false禁用
     */
    void setPreLoadEnabled(boolean enabled);

    /**
     * 更改是否启用空闲时预加载
     *
     * @param enabled true启用，false禁用
     */
    void setIdleEnabled(boolean enabled);

    /**
     * 添加idle监听器
     *
     * @param listener idle监听器
     */
    void addIdleListener(IGlidePreLoadIdleListener listener);

    /**
     * 移除idle监听器
     *
     * @param listener idle监听器
     */
    void removeIdleListener(IGlidePreLoadIdleListener listener);

    /**
     * 获取图片预加载的任务数量
     *
     * @return 预加载task数量
     */
    int getPreLoadCount();

    /**
     * 停止所有预加载任务的队列执行
     */
    void pausePreLoad();

    /**
     * 取消所有预加载任务的队列执行
     */
    void clearPreLoad();

}
