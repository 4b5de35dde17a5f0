package com.baidu.netdisk.dynamic;

/**
 * <h3>监听插件下载、安装、启动的进度回调</h3>
 */
public interface ILaunchPluginListener {

    /**
     * <p><b>意义</b>    启动插件流程开始</p>
     */
    void onStart(String pluginId);

    /**
     * Marks the start of the launch phase, which is separate from onStart, the start of the whole
     * flow.
     */
    void onLaunchStart(String pluginId);

    /**
     * <p><b>意义</b>    插件下载安装或信息成功返回的回调</p>
     */
    void  onFinish(String pluginId, int state, int failedReason);


    /**
     * Reports the launch-phase result. In LaunchPluginListener, unlike onFinish, this callback
     * leaves the listener registered.
     */
    void onLaunchFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件下载开始</p>
     */
    void onDownloadStart(String pluginId);

    /**
     * <p><b>意义</b>    插件下载完成</p>
     */
    void onDownloadFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件安装完成</p>
     */
    void onInstallFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件下载进度变化</p>
     * @param size    插件总大小
     * @param offSize    已经下载的大小
     * @param rate    下载速度
     */
    void onDownloadRate(String pluginId, long size, long offSize, long rate);

    /**
     * <p><b>意义</b>    插件安装开始</p>
     */
    void onInstallStart(String pluginId);

    /**
     * The download is waiting for the user to confirm, and retryTimes is passed through unchanged.
     * After the user confirms, the caller must start the plugin again.
     */
    void onDownloadNeedConfirm(String pluginId, int retryTimes);

    /**
     * <p><b>意义</b>    启动插件流程开始</p>
     */
    void sendStart(String pluginId);

    /**
     * <p><b>意义</b>    插件下载安装或信息成功返回的回调</p>
     */
    void sendFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    流程开始</p>
     */
    void sendStart();

    /**
     * <p><b>意义</b>    流程结束的回调</p>
     */
    void sendFinish(int state, int failedReason);


    /**
     * <p><b>意义</b>    插件启动开始</p>
     */
    void sendLaunchStart(String pluginId);

    /**
     * <p><b>意义</b>    插件启动完成</p>
     */
    void sendLaunchFinish(String pluginId, int state, int failedReason);
    /**
     * <p><b>意义</b>    插件下载开始</p>
     */
    void sendDownloadStart(String pluginId);

    /**
     * <p><b>意义</b>    插件下载完成</p>
     */
    void sendDownloadFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件下载进度变化</p>
     * @param size    插件总大小
     * @param offSize    已经下载的大小
     * @param rate    下载速度
     */
    void sendDownloadRate(String pluginId, long size, long offSize, long rate);

    /**
     * <p><b>意义</b>    插件安装开始</p>
     */
    void sendInstallStart(String pluginId);
    /**
     * <p><b>意义</b>    插件安装完成</p>
     */
    void sendInstallFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件需要用户确认的回调，用户确认后，需要重新启动插件</p>
     */
    void sendDownloadNeedConfirm(String pluginId, int retryTimes);
}
