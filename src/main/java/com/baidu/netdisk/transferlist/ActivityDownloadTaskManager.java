/*
 * Wraps a download task manager obtained from TransferServiceFactory and puts a storage permission
 * check in front of each way of adding tasks, while every other call is forwarded unchanged. Batch
 * adds go through addTasksWithCallback, which posts a DialogCheckRunnable to the main thread. That
 * runnable either opens a mobile-data dialog, whose DownloadConfirmListener later finishes the
 * add, or finishes the add itself. Both paths call back through addTasksOn into the private
 * addToTransferList, which checks permission again, shows an optional toast and hands the list to
 * the wrapped manager. addTask and addTasks skip the dialog path and hand over directly after the
 * permission check.
 */
package com.baidu.netdisk.transferlist;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.util.ToastHelper;

import java.util.List;

public class ActivityDownloadTaskManager implements IDownloadTaskManager {
    /**
     * Handler on the application's main looper, shared by all instances, so DialogCheckRunnable
     * and any dialog it opens run on the UI thread whatever thread called addTasksWithCallback.
     */
    public static final Handler mainHandler;
    /**
     * Host activity for the permission dialog; null with the no-argument constructor, in which
     * case addTask and addTasksWithCallback skip the permission check.
     */
    public Activity mActivity;
    /**
     * When false, addToTransferList adds tasks without showing either toast.
     */
    public boolean toastEnabled;
    /**
     * Manager that does the real work; every method here either ends in a call to it or returns
     * early.
     */
    public IDownloadTaskManager mDownloadManager;

    static {
        // Built once when the class loads, not per instance.
        mainHandler = new Handler(BaseApplication.getInstance().getMainLooper());
    }

    /**
     * 在调用方所在的类之外访问私有的添加方法
     */
    public static void addTasksOn(ActivityDownloadTaskManager manager, List list, IDownloadProcessorFactory factory,
                                  TaskResultReceiver receiver, int priority) {
        // Both DialogCheckRunnable and DownloadConfirmListener end here, so every add on the
        // dialog path gets the second permission check and the toast in addToTransferList.
        manager.addToTransferList(list, factory, receiver, priority);
    }

    /**
     * 初始化一个ActivityDownloadTaskManager对象
     */
    public ActivityDownloadTaskManager() {
        this.mActivity = null;
        this.toastEnabled = true;
        this.mDownloadManager = TransferServiceFactory.createDownloadTaskManager();
    }

    /**
     * 初始化一个ActivityDownloadTaskManager对象
     */
    public ActivityDownloadTaskManager(Activity activity) {
        this.mActivity = activity;
        this.toastEnabled = true;
        this.mDownloadManager = TransferServiceFactory.createDownloadTaskManager();
    }

    /**
     * 初始化一个ActivityDownloadTaskManager对象，可以配置是否显示toast
     *
     * @param activity     对象的宿主Activity
     * @param toastEnabled 是否需要显示toast
     */
    public ActivityDownloadTaskManager(Activity activity, Boolean toastEnabled) {
        this.mActivity = activity;
        // Unboxing means a null toastEnabled throws NullPointerException here.
        this.toastEnabled = toastEnabled;
        this.mDownloadManager = TransferServiceFactory.createDownloadTaskManager();
    }

    /**
     * 添加下载任务，并设置下载的任务结果接收器
     *
     * @param downloadables 下载任务列表
     * @param factory       处理抽象工厂
     * @param receiver      任务结果接收器
     * @param priority      任务优先级
     */
    @Override
    public void addTasksWithReceiver(final List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory
            factory, final TaskResultReceiver receiver, final int priority) {
        PermissionPresenter mPermissionPresenter = new PermissionPresenter(mActivity);
        // A true result means a permission dialog was shown instead, so the tasks are not added by
        // this call and the receiver hears nothing.
        if (mPermissionPresenter.showPermissionDialog(IPermission.STORAGE_PERMISSION_CODE, 11)) {
            return;
        }
        // Goes through the dialog path with no state callback; when mActivity is set, permission
        // is checked once more there.
        addTasksWithCallback(downloadables, factory, receiver, priority, null);
    }

    /**
     * 添加下载任务
     *
     * @param downloadables 下载任务列表
     * @param factory       处理抽象工厂
     * @param priority      任务优先级
     */
    @Override
    public void addTasks(List<? extends IDownloadable> downloadables, IDownloadProcessorFactory factory, int priority) {
        PermissionPresenter mPermissionPresenter = new PermissionPresenter(mActivity);
        if (mPermissionPresenter.showPermissionDialog(IPermission.STORAGE_PERMISSION_CODE, 11)) {
            return;
        }
        // Hands over directly: no mobile-data dialog, no toast and no receiver.
        mDownloadManager.addTasks(downloadables, factory, priority);
    }

    /**
     * 添加下载任务，并设置下载的任务结果接收器
     *
     * @param downloadable 下载任务
     * @param factory      处理抽象工厂
     * @param receiver     任务结果接收器
     * @param priority     任务优先级
     */
    @Override
    public void addTask(IDownloadable downloadable, final IDownloadProcessorFactory factory, final TaskResultReceiver receiver,
                        final int priority) {
        // With no host activity the permission check is skipped and the task goes straight to the
        // wrapped manager.
        if (mActivity != null) {
            PermissionPresenter mPermissionPresenter = new PermissionPresenter(mActivity);
            if (mPermissionPresenter.showPermissionDialog(IPermission.STORAGE_PERMISSION_CODE, 11)) {
                return;
            }
        }
        mDownloadManager.addTask(downloadable, factory, receiver, priority);
    }

    /**
     * 显示提示后添加下载任务，并设置下载的任务结果接收器
     *
     * @param downloadables 下载任务列表
     * @param factory       处理抽象工厂
     * @param receiver      任务结果接收器
     * @param priority      任务优先级
     */
    private void addToTransferList(final List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory
            factory, final TaskResultReceiver receiver, final int priority) {
        // Checked again because this runs later, from the posted runnable or a dialog button, not
        // inside the caller's original add.
        PermissionPresenter mPermissionPresenter = new PermissionPresenter(mActivity);
        if (mPermissionPresenter.showPermissionDialog(IPermission.STORAGE_PERMISSION_CODE, 11)) {
            return;
        }
        if (toastEnabled) {
            // The mobile-data toast shows only when the hint is not turned off, Wi-Fi is not
            // connected and some network is; e.g. on cellular with the hint on, the first toast
            // shows, while on Wi-Fi or with no connection the plain added-to-list toast shows.
            if (!ConnectivityUtils.isMobileFlowHintDisabled() && !ConnectivityState.isWifiConnected(NetDiskApplication.getInstance()) &&
                    ConnectivityState.checkConnected(NetDiskApplication.getNetdiskApplication())) {
                ToastHelper.showAppResToast(R.string.toast_use_mobile_flow_download);
            } else {
                ToastHelper.showAppResToast(R.string.toast_added_to_transfer_list);
            }
        }
        // The receiver goes along with the tasks; the state callback does not, since the runnable
        // and the listener call it themselves.
        mDownloadManager.addTasksWithReceiver(downloadables, factory, receiver, priority);
    }

    /**
     * 添加下载任务，并设置下载的回调接口
     *
     * @param downloadables 下载任务列表
     * @param factory       处理抽象工厂
     * @param receiver      任务结果接收器
     * @param priority      任务优先级
     * @param callback      任务状态回调
     */
    @Override
    public void addTasksWithCallback(final List<? extends IDownloadable> downloadables, IDownloadProcessorFactory
            factory, TaskResultReceiver receiver, final int priority, final ITaskStateCallback callback) {
        if (mActivity != null) {
            PermissionPresenter mPermissionPresenter = new PermissionPresenter(mActivity);
            if (mPermissionPresenter.showPermissionDialog(IPermission.STORAGE_PERMISSION_CODE, 11)) {
                return;
            }
        }
        // The listener is built first because the runnable needs it to hand to the mobile-data
        // dialog; both capture the same arguments so either can finish the add.
        DialogCtrListener listener = new DownloadConfirmListener(this, downloadables, factory, receiver, priority,
                callback);
        DialogCheckRunnable checkRunnable = new DialogCheckRunnable(this, listener, callback, downloadables, factory,
                receiver, priority);
        // Posting defers the decision to the main thread, so this method returns before any task
        // is added.
        mainHandler.post(checkRunnable);
    }

    /**
     * 取消全部未完成的下载任务
     */
    @Override
    public void cancelAll() {
        // This and the methods below forward straight to the wrapped manager, with no permission
        // check, dialog or toast.
        mDownloadManager.cancelAll();
    }

    /**
     * 获取下载中的任务数
     *
     * @return 下载中的任务数
     */
    @Override
    public int getDownloadingCount() {
        return mDownloadManager.getDownloadingCount();
    }

    /**
     * 获取下载任务的总数
     *
     * @return 下载任务的总数
     */
    @Override
    public int getTaskCount() {
        return mDownloadManager.getTaskCount();
    }

    /**
     * 暂停特定的下载任务
     *
     * @param taskId 下载任务的TaskId
     */
    @Override
    public void pauseTask(final int taskId) {
        mDownloadManager.pauseTask(taskId);
    }

    /**
     * 暂停所有下载中的任务
     */
    @Override
    public void pauseAll() {
        mDownloadManager.pauseAll();
    }

    @Override
    public void handleNetworkLimited() {
        mDownloadManager.handleNetworkLimited();
    }

    /**
     * 取消特定的下载任务
     *
     * @param task 任务对应的对象
     */
    @Override
    public void cancelTask(final int task) {
        mDownloadManager.cancelTask(task);
    }

    /**
     * 获取完成的任务数
     *
     * @return 完成的任务数
     */
    @Override
    public int getFinishedCount() {
        return mDownloadManager.getFinishedCount();
    }

    /**
     * 获取等待的任务数
     *
     * @return 等待的任务数
     */
    @Override
    public int getWaitingCount() {
        return mDownloadManager.getWaitingCount();
    }

    /**
     * 获取指定序号任务的Task对象
     *
     * @param index 指定的序号
     * @return 任务对应的Task对象
     */
    @Override
    public TransferTask2 getTask(int index) {
        return mDownloadManager.getTask(index);
    }

    /**
     * 移除指定的下载任务
     *
     * @param deleteFile 任务对应的文件，是否删除
     */
    @Override
    public void removeTasks(List<Integer> list, boolean deleteFile) {
        // list holds task ids as integers; deleteFile is passed through unchanged.
        mDownloadManager.removeTasks(list, deleteFile);
    }

    /**
     * 重新开始下载任务
     *
     * @param taskId 下载任务的TaskId
     */
    @Override
    public void resumeTask(int taskId) {
        mDownloadManager.resumeTask(taskId);
    }

    /**
     * 重新开启所有的下载任务
     */
    @Override
    public void resumeAll() {
        mDownloadManager.resumeAll();
    }

    /**
     * 删除指定的下载任务ID
     *
     * @param ids 任务ID数组
     */
    @Override
    public void removeTasksById(long... ids) {
        // The varargs array is forwarded as is, so a call with no ids passes an empty array.
        mDownloadManager.removeTasksById(ids);
    }
}
