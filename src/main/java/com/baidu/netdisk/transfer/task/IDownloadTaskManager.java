package com.baidu.netdisk.transfer.task;

import com.baidu.netdisk.transfer.base.IDownloadable;

import java.util.List;

/**
 * 下载任务管理相关功能
 */
public interface IDownloadTaskManager {

    /**
     * 暂停全部下载任务
     */
    void pauseAll();

    /**
     * 恢复，开始全部下载任务
     */
    void resumeAll();

    /**
     * 取消全部下载任务
     */
    void cancelAll();

    /**
     * 网络受限（仅Wi-Fi传输而当前不是Wi-Fi）时，把下载中的任务放回等待
     */
    void handleNetworkLimited();

    /**
     * 添加一个下载任务
     *
     * @param info      任务相关信息
     * @param factory   引用的子Processor的创建工厂
     * @param rslt      关联TaskReceiver用于接收任务进行中生成的一些结果
     * @param taskType  任务类型
     */
    void addTask(final IDownloadable info, final IDownloadProcessorFactory factory, final TaskResultReceiver rslt,
                 final int taskType);

    /**
     * 添加一堆下载任务
     *
     * @param infos     下载任务信息列表
     * @param factory   引用的子Processor的创建工厂
     * @param taskType  任务类型
     */
    public void addTasks(final List<? extends IDownloadable> infos, final IDownloadProcessorFactory factory,
                         final int taskType);

    /**
     * 添加一堆下载任务，并关联TaskReceiver
     *
     * @param infos     下载任务信息列表
     * @param factory   引用的子Processor的创建工厂
     * @param rslt      关联TaskReceiver用于接收任务进行中生成的一些结果
     * @param taskType  任务类型
     */
    public void addTasksWithReceiver(final List<? extends IDownloadable> infos, final IDownloadProcessorFactory factory,
                                     final TaskResultReceiver rslt, final int taskType);

    /**
     * 添加一堆下载任务，并回调相关状态
     *
     * @param infos     下载任务信息列表
     * @param factory   引用的子Processor的创建工厂
     * @param rslt      关联TaskReceiver用于接收任务进行中生成的一些结果
     * @param taskType  任务类型
     * @param iCallback 相关回调
     */
    void addTasksWithCallback(final List<? extends IDownloadable> infos, final IDownloadProcessorFactory factory,
                              final TaskResultReceiver rslt, final int taskType, final ITaskStateCallback iCallback);

    /**
     * 删除一批下载任务
     */
    void removeTasks(final List<Integer> records, boolean withData);

    /**
     * 删除一批下载任务
     *
     * @param taskIds 任务id列表
     */
    void removeTasksById(long... taskIds);

    /**
     * 暂停一个下载任务
     *
     * @param id 任务id
     */
    void pauseTask(final int id);

    /**
     * 恢复一个下载任务
     *
     * @param id 任务id
     */
    void resumeTask(final int id);

    /**
     * 取消一个下载任务
     *
     * @param id 任务id
     */
    void cancelTask(final int id);

    /** 获取一个下载中的任务 */
    public TransferTask2 getTask(final int id);

    /**
     * 下载任务总数
     *
     * @return 进行中的任务总数
     */
    int getTaskCount();

    /**
     * 等待中的任务总数
     *
     * @return 等待中的任务总数
     */
    public int getWaitingCount();

    /**
     * 下载中的任务总数
     *
     * @return 下载中的任务总数
     */
    public int getDownloadingCount();

    /**
     * 已经完成的任务总数
     *
     * @return 完成的任务总数
     */
    public int getFinishedCount();

}
