/*
 * Builds download objects for other components: tasks, task managers, schedulers, probationary
 * handlers, processor factories and file-info or task generators. Most methods construct a single
 * object and fill in the current account's bduss and uid, the application instance or its
 * ContentResolver where the constructor needs them. The two scheduler methods do more. Each
 * creates its own DownloadTransferCalculate, builds a TransferTask chain, starts it, and then
 * registers the chain with that calculator, as first task for downloads and as second task for
 * previews. Nothing is cached, so every call returns new objects.
 */
package com.baidu.netdisk.file.download.component.provider;

import android.database.Cursor;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.log.transfer.DownloadTransferCalculate;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.service.DownloadSchedulerFactory;
import com.baidu.netdisk.service.TransferTaskQuery;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.link.LinkFileInfoGenerator;
import com.baidu.netdisk.transfer.base.link.LinkTaskGenerator;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.ProbationaryService;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.DownloadTaskManager;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.task.download.CloudFileDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.processor.download.link.LinkFileDownloadProcessorFactory;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.ui.cloudfile.transfer.NetdiskTaskGenerator;
import com.baidu.netdisk.ui.dlink.PersonalDlinkFileInfoGenerator;
import com.baidu.netdisk.ui.dlink.PersonalDlinkTaskGenerator;
import com.baidu.netdisk.ui.dlink.task.OtherFileDownloadProcessorFactory;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.ui.transfer.probationary.ProbationaryController;

import java.util.List;

@Keep
@Provider("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public class FDCreateObjectApi {

    @CompApiMethod
    public DownloadTask2 createDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String filePath, String accessToken, ITransferCalculable transferCalculable, IMinosAgent minosAgent) {
        // Builds the task from a Cursor row plus the caller's rate limiter, access token,
        // calculator and agent. The result is returned typed as DownloadTask2.
        return new DownloadTask3(cursor, rateLimiter, filePath, accessToken, transferCalculable, minosAgent);
    }

    @CompApiMethod
    public DownloadTask2 createDownloadTask(String serversPath, String localUrl, long fileSize, String md5) {
        // Unlike the cursor overload, this one takes no access token; it fills in the bduss and
        // uid from AccountUtils at call time.
        return new DownloadTask3(serversPath, localUrl, fileSize, md5, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    @CompApiMethod
    public IDownloadTaskManager createDownloadTaskManager() {
        // The manager is bound to the account signed in when this is called.
        return new DownloadTaskManager(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    @CompApiMethod
    public IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener userNotification, IProbationary probationary, P2pTransmitter p2pTransmitter, IMinosAgent minosAgent) {
        DownloadTransferCalculate transferCalculable = new DownloadTransferCalculate();
        // The download chain pulls work through a DownloadSchedulerFactory tied to the
        // ContentResolver and the current bduss and uid, and it receives the caller's probationary
        // handler and P2P transmitter.
        TransferTask chain = TransferTask.create(BaseApplication.getInstance(),
                new DownloadSchedulerFactory(BaseApplication.getInstance().getContentResolver(),
                        AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()),
                userNotification,
                probationary, p2pTransmitter, transferCalculable, minosAgent);
        // The chain is already started when it is returned, and start() runs before the calculator
        // is told about it.
        chain.start();
        // This chain is registered as the calculator's first task; the preview scheduler uses
        // setSecondTask on its own separate calculator.
        transferCalculable.setFirstTask(chain);
        return chain;
    }

    @CompApiMethod
    public IProbationary createProbationaryManager() {
        // The controller is given the application instance rather than a caller-supplied context.
        return new ProbationaryController(BaseApplication.getInstance());
    }

    @CompApiMethod
    public IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener userNotification, IMinosAgent minosAgent) {
        DownloadTransferCalculate transferCalculable = new DownloadTransferCalculate();
        // Preview scheduling uses a TransferTaskQuery instead of a DownloadSchedulerFactory, and
        // passes null for both the probationary handler and the P2P transmitter.
        TransferTask chain = TransferTask.create(BaseApplication.getInstance(), new TransferTaskQuery(BaseApplication.getInstance().getContentResolver(), AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()), userNotification, null, null, transferCalculable, minosAgent);
        // The preview chain is capped at one parallel task, and this is set before start().
        chain.setMaxParallel(1);
        chain.start();
        transferCalculable.setSecondTask(chain);
        return chain;
    }

    @CompApiMethod
    public IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> cloudFileList, int requestCode, OnProcessListener onProcessListener, Processor.OnAddTaskListener onAddTaskListener) {
        // The generator is built from the file list and requestCode. The two listeners go
        // unchanged to CloudFileDownloadProcessorFactory.
        ITaskGenerator taskInfoGenerate = new NetdiskTaskGenerator(cloudFileList, requestCode);
        return new CloudFileDownloadProcessorFactory(taskInfoGenerate, onProcessListener, onAddTaskListener);
    }

    @CompApiMethod
    public IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String serversPath, long fileSize, Processor.OnAddTaskListener onAddTaskListener, int requestCode) {
        IFileInfoGenerator downloadFileInfoGenerator = new LinkFileInfoGenerator();
        ITaskGenerator taskInfoGenerate = new LinkTaskGenerator(serversPath, fileSize);
        // A null listener is replaced with a RejectAddTaskListener, so the factory always receives
        // a non-null listener. For example, a caller passing null gets a RejectAddTaskListener.
        if (onAddTaskListener == null) {
            onAddTaskListener = new RejectAddTaskListener();
        }
        return new LinkFileDownloadProcessorFactory(downloadFileInfoGenerator, taskInfoGenerate, onAddTaskListener, requestCode);
    }

    @CompApiMethod
    public IProbationary createProbationaryServiceInfo(JobExecutor minosJobExeutor) {
        // The caller's executor is handed to the service.
        return new ProbationaryService(minosJobExeutor);
    }

    @CompApiMethod
    public IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator downloadFileInfoGenerator, ITaskGenerator taskInfoGenerate, OnProcessListener onProcessListener) {
        // Callers cannot choose the add-task listener here; a new RejectAddTaskListener is always
        // supplied.
        return new OtherFileDownloadProcessorFactory(downloadFileInfoGenerator, taskInfoGenerate, onProcessListener, new RejectAddTaskListener());
    }

    @CompApiMethod
    public IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String fileName, String localUrl, String serversPath, long fileSize, int requestId, int downsrcId, boolean dLinkDown, String fsId) {
        // The application instance is prepended, and every other argument is forwarded in the same
        // order.
        return new PersonalDlinkFileInfoGenerator(BaseApplication.getInstance(), fileName, localUrl, serversPath, fileSize, requestId, downsrcId, dLinkDown, fsId);
    }

    @CompApiMethod
    public ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> cloudFileList, String serversPath, String nodeCtime, String parentPath, int downsrcId) {
        // All arguments pass straight to PersonalDlinkTaskGenerator with no account values added.
        return new PersonalDlinkTaskGenerator(cloudFileList, serversPath, nodeCtime, parentPath, downsrcId);
    }
}
