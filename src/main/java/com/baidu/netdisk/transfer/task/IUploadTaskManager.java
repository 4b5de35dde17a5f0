package com.baidu.netdisk.transfer.task;

import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.base.IUploadInfoGenerator;

import java.util.HashSet;
import java.util.List;

/**
 * 上传任务管理相关功能
 */
public interface IUploadTaskManager {

    /**
     * 暂停全部上传任务
     */
    void pauseAll();

    /**
     * 取消全部上传任务
     */
    void cancelAll();

    /**
     * 添加一堆上传任务
     *
     * @param infos    上传文件信息的创建接口
     * @param factory  引用的子Processor的创建工厂
     * @param receiver 关联TaskReceiver用于接收任务进行中生成的一些结果
     */
    public void addUploadTasks(final IUploadInfoGenerator infos, final IUploadProcessorFactory factory,
                               final TaskResultReceiver receiver);

    /**
     * 删除一批上传任务
     *
     * @param records 任务列表
     */
    void removeTasks(final List<Integer> records, boolean withData);

    /**
     * 删除一批上传任务
     *
     * @param taskIds 任务id列表
     */
    void removeTasksById(long... taskIds);

    /**
     * 暂停一个上传任务
     *
     * @param id 任务id
     */
    void pauseTask(final int id);

    /**
     * 恢复一个上传任务
     *
     * @param id 任务id
     */
    void resumeTask(final int id);

    /**
     * 取消一个上传任务
     *
     * @param id 任务id
     */
    void cancelTask(final int id);

    /**
     * 获取一个上传中的任务
     */
    TransferTask2 getTask(final int id);

    /**
     * 根据本地文件路径返回上传任务
     */
    UploadItem getTaskByPath(final String localPath);

    /**
     * 上传任务总数
     *
     * @return 进行中的任务总数
     */
    int getTaskCount();

    /** 获取指定类型的所有文件路径集合 */
    public HashSet<String> getFilePaths(final FilterType type);

    /** 获取等待中的任务数量 */
    public int getWaitingCount();

    /** 已经完成的上传任务数量 */
    public int getFinishedCount();

}
