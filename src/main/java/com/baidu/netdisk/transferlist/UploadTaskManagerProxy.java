/*
 * Wraps a RefreshTask built from a destination path and bduss, and passes every query and
 * task-control call to it unchanged. Adding uploads is the one exception: addUploadTasks posts a
 * ShowUploadDialogRunnable to the main thread. That runnable may show an alert, and then, either
 * directly or from an UploadDialogListener button, calls the static addToUploadList. That call
 * reaches addToUploadListReality, which hands the request to the RefreshTask and then calls the
 * interceptor's onStart if one was supplied.
 */
package com.baidu.netdisk.transferlist;

import android.os.Handler;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.IUploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.UploadItem;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.HashSet;
import java.util.List;

/**
 * 上传任务管理类装饰器
 */
public class UploadTaskManagerProxy implements IUploadTaskManager {

    /**
     * Delegate that receives every call; it is assigned in each constructor and not reassigned in
     * this class.
     */
    private RefreshTask taskManager;

    /**
     * Shared by all instances and created when the class is initialised, so
     * BaseApplication.getInstance() must already return the application at that point; work posted
     * to it runs on the main looper.
     */
    private static final Handler mainHandler = new Handler(BaseApplication.getInstance().getMainLooper());

    /**
     * Stays null when the two-argument constructor is used, which makes addToUploadListReality
     * skip onStart.
     */
    private ITransferInterceptor interceptor;

    public UploadTaskManagerProxy(final String destPath, final String bduss) {
        taskManager = new RefreshTask(destPath, bduss);
    }

    public UploadTaskManagerProxy(final String destPath, final String bduss, final ITransferInterceptor interceptor) {
        taskManager = new RefreshTask(destPath, bduss);
        this.interceptor = interceptor;
    }

    /**
     * 供对话框回调及主线程任务调用的入口
     */
    public static void addToUploadList(final UploadTaskManagerProxy proxy,
                                       final IUploadInfoGenerator generator,
                                       final IUploadProcessorFactory processorFactory,
                                       final TaskResultReceiver receiver) {
        // Throws NullPointerException if proxy is null; this static entry lets the dialog classes
        // reach the private addToUploadListReality.
        proxy.addToUploadListReality(generator, processorFactory, receiver);
    }

    /**
     * 添加上传任务入口，对于单上传文件来说，是上传流程的第一个入口
     * 
     * @param generator 组装微文件信息
     * @param processorFactory 开启上传线程
     * @param receiver 返回结果对象
     */
    @Override
    public void addUploadTasks(final IUploadInfoGenerator generator,
                                                  final IUploadProcessorFactory processorFactory,
                                                  final TaskResultReceiver receiver) {
        // The listener is built on every call, though the runnable only uses it when it shows the
        // alert dialog.
        final DialogCtrListener dialogCtrListener = new UploadDialogListener(this, generator, processorFactory, receiver);

        // Posting makes this method return before anything is queued; the request is added later
        // on the main thread, so a getTaskCount call made right after may not include it yet.
        mainHandler.post(new ShowUploadDialogRunnable(this, dialogCtrListener, generator, processorFactory, receiver));
    }

    /**
     * 真实的添加上传任务到管理类的入口
     */
    private void addToUploadListReality(final IUploadInfoGenerator generator,
                                        final IUploadProcessorFactory processorFactory,
                                        final TaskResultReceiver receiver) {
        DebugLog.error("Upload-Module", "【组装上传文件信息】UploadTaskManagerProxy add2UploadListReality");
        // The request is handed to the RefreshTask before onStart runs, so the interceptor is
        // notified only after the tasks are added.
        taskManager.addUploadTasks(generator, processorFactory, receiver);
        if (interceptor != null) {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadTaskManagerProxy add2UploadListReality pass");
            interceptor.onStart();
        }
    }

    /**
     * 获取等待需要上传任务的个数，包括上传中的文件个数
     */
    @Override
    public int getWaitingCount() {
        // Counts come straight from the RefreshTask; the proxy keeps no task state of its own.
        return taskManager.getWaitingCount();
    }

    /**
     * 根据ID获取任务
     */
    @Override
    public TransferTask2 getTask(int taskId) {
        return taskManager.getTask(taskId);
    }

    /**
     * 根据path获取相对应其他状态的任务
     */
    @Override
    public UploadItem getTaskByPath(final String path) {
        return taskManager.getTaskByPath(path);
    }

    /**
     * 获取所有完成的任务个数
     * 
     * @return 完成任务的总个数
     */
    @Override
    public int getFinishedCount() {
        return taskManager.getFinishedCount();
    }

    /**
     * 获取所有任务的个数
     * 
     * @return 任务的总个数
     */
    @Override
    public int getTaskCount() {
        return taskManager.getTaskCount();
    }

    /**
     * 暂停指定任务
     * 
     * @param taskId 需要暂停的任务的ID
     */
    @Override
    public void pauseTask(final int taskId) {
        taskManager.pauseTask(taskId);
    }

    /**
     * 恢复指定的任务
     * 
     * @param taskId 需要恢复的的任务的ID
     */
    @Override
    public void resumeTask(final int taskId) {
        taskManager.resumeTask(taskId);
    }

    /**
     * 任务移动位置或者重命名用到
     * 
     * @param fileType 类型
     * @return 文件路径集合
     */
    @Override
    public HashSet<String> getFilePaths(final FilterType fileType) {
        return taskManager.getFilePaths(fileType);
    }

    /**
     * 移除指定ID的任务
     * 
     * @param taskIds 移除任务的ID列表
     * @param isInternal 是否为暂停后移除
     */
    @Override
    public void removeTasks(final List<Integer> taskIds, final boolean isInternal) {
        // The list and flag pass through unchanged; how an empty list or unknown ID is treated is
        // decided by the RefreshTask.
        taskManager.removeTasks(taskIds, isInternal);
    }

    /**
     * 通过ID移除指定任务
     * 
     * @param ids 指定ID
     */
    @Override
    public void removeTasksById(final long... ids) {
        taskManager.removeTasksById(ids);
    }

    /**
     * Forwarded without checking the ID, as are the pause and resume calls above.
     */
    @Override
    public void cancelTask(int taskId) {
        taskManager.cancelTask(taskId);
    }

    @Override
    public void pauseAll() {
        taskManager.pauseAll();
    }

    @Override
    public void cancelAll() {
        taskManager.cancelAll();
    }

}
