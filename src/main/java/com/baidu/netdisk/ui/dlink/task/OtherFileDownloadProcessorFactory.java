/*
 * Chooses which Processor handles a download request by comparing the requested file with any
 * existing task. The public createProcessor builds a FileInfo2 and a task from the IDownloadable.
 * getProcessorType then maps three things to a row and column of decisionTable: whether the local
 * file exists, the task's parent directory against the default download directory, and the task
 * state. The resulting code picks the Processor class, and each returned processor gets the
 * listeners given to the constructor.
 */
package com.baidu.netdisk.ui.dlink.task;

import androidx.annotation.Nullable;

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.download.PendingStateProcessor;
import com.baidu.netdisk.transfer.task.download.NewTaskProcessor;
import com.baidu.netdisk.transfer.task.download.CopyToNewPathProcessor;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;

/**
 * 工厂类，主要功能是根据{@link FileInfo2 FileInfo2}返回对应的{@link Processor Processer}，同时设置Listener。
 *
 */

public class OtherFileDownloadProcessorFactory implements IDownloadProcessorFactory {
    public static final String TAG = "OtherFileDownloadProcesserFactory";

    /**
     * Rows: 0 when the local file is missing and the task sits in the default directory, 1 when
     * the file is missing and the task is elsewhere or absent, 2 when the file exists. Columns: 0
     * for no task, 1 for state 104 or 100, 2 for 105, 3 for 110, 4 for 106. Each cell is a code
     * handled by createProcessor's switch.
     */
    public static final int[][] decisionTable = new int[][]{
            {100, 105, 104, 101, 101},
            {100, 100, 100, 103, 101},
            {102, 105, 105, 105, 105},
    };
    public IFileInfoGenerator fileInfoGenerator;
    public ITaskGenerator taskGenerator;
    public OnProcessListener processListener;
    public Processor.OnAddTaskListener addTaskListener;

    public OtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator,
                                             ITaskGenerator taskGenerator,
                                             OnProcessListener processListener,
                                             Processor.OnAddTaskListener addTaskListener) {
        this.fileInfoGenerator = fileInfoGenerator;
        this.taskGenerator = taskGenerator;
        this.processListener = processListener;
        this.addTaskListener = addTaskListener;
    }

    @Override
    public Processor createProcessor(IDownloadable downloadable, boolean autoStart, String bduss, String uid, int templeteType, @Nullable String suggestVip) {
        // A null FileInfo2 ends the request with a null processor, so callers must handle null;
        // the task generator is not called in that case.
        FileInfo2 info = fileInfoGenerator.generateFileInfo(downloadable);
        if (info == null) {
            return null;
        }

        // The generated task may be null; getProcessorType then uses column 0, and the null task
        // is passed on to the chosen processor.
        return createProcessor(info,
                taskGenerator.generateTask(downloadable, bduss, uid), autoStart, bduss, uid, templeteType);
    }

    private Processor createProcessor(FileInfo2 info, TransferTask2 task, boolean autoStart, String bduss, String uid, int templeteType) {
        int type = getProcessorType(info, task);

        Processor processor;

        // Example: a missing file whose task is in the default directory with state 105 maps to
        // row 0, column 2, giving 104, so the existing task goes to PendingStateProcessor instead
        // of a new task being made.
        switch (type) {
            case 100:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_process_share_type_new_task");
                processor = new NewTaskProcessor(info, autoStart, bduss, uid);
                break;

            case 101:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_process_share_type_new_task_and_remove_last_task");
                processor = new DlinkRetryProcessor(info, task, autoStart, bduss, uid);
                break;

            case 102:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_process_share_type_new_finished_task");
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");

                processor = new DlinkTaskProcessor(info, autoStart, bduss, uid);
                break;
            case 103:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_process_share_type_new_finished_task_and_copy_to_new_path");
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");

                processor = new CopyToNewPathProcessor(info, task, autoStart, bduss, uid);
                break;
            case 104:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_process_share_type_set_task_state_to_pending");
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");

                processor = new PendingStateProcessor(bduss, uid, task, templeteType);
                break;
            case 105:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_process_netdisk_type_start_scheduler");
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");

                processor = new SchedulerProcessor(bduss, uid, task, templeteType);
                break;
            default:
                //安全起见给个默认值
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_process_netdisk_type_start_scheduler");
                processor = new SchedulerProcessor(bduss, uid, task, templeteType);
                break;
        }
        DebugLog.debug(TAG, "type = " + type);
        processor.setProcessListener(processListener);
        processor.setAddTaskListener(addTaskListener);
        return processor;
    }

    private int getProcessorType(FileInfo2 info, TransferTask2 task) {
        int column = 0;
        boolean fileExisted = fileExists(info.localPath);

        //对于文件夹信息，当文件夹存在时才使用比对方式，否则使用默认值
        if (!fileExisted && info.getType() == 102) {
            // For type 102 the rebuilt path must be an existing directory. A directory with no
            // matching task still counts as missing, so it lands in row 1 rather than row 2.
            fileExisted = isDirectoryPath(TransferUtil.buildFullFileName(info.localPath));
            if (fileExisted && task == null) {
                fileExisted = false;
            }
        }

        // With no task this is true. A missing file with no task gives row 1, column 0, which is
        // 100 and a NewTaskProcessor. An existing file with no task gives row 2, column 0, which
        // is 102 and a DlinkTaskProcessor.
        boolean isDefaultDownloadPathChanged = isDefaultPathChanged(task);

        int row = -1;
        if (fileExisted) {
            //文件存在
            row = 2;
        } else if (!fileExisted && isDefaultDownloadPathChanged) {
            //默认目录已更改
            row = 1;
        } else if (!fileExisted && !isDefaultDownloadPathChanged) {
            //默认目录未更改
            row = 0;
        }

        if (task != null) {
            int state = task.mState;

            if (104 == state || 100 == state) {
                column = 1;
            } else if (105 == state) {
                column = 2;
            } else if(110 == state){
                column = 3;
            }else if(106 == state){
                column = 4;
            } else {
                // A state outside these five values makes the column -1, so the method returns 105
                // below.
                column = -1;
            }
            // A missing file whose task is outside the default directory, in state 110, with
            // transmitter type "3", gets cell [0][0] (100, a new task) instead of the table's 103.
            if(row == 1&&column == 3&& "3".equals(task.mTransmitterType)){
                return decisionTable[0][0];
            }
        }
        DebugLog.debug(TAG, "getType row = " + row + " column = " + column);

        if (-1 == row || -1 == column) {
            DebugLog.debug(TAG, "getType error");
            return 105;
        }

        return decisionTable[row][column];
    }

    private boolean fileExists(String path) {
        return new File(path).exists();
    }


    private boolean isDirectoryPath(String path) {
        File file = new File(path);
        return (file.exists() && file.isDirectory());
    }


    /**
     * A null task counts as changed. Otherwise the task's parent directory is compared exactly
     * with the default directory after dropping one trailing slash. For example, parent /x/dl
     * against the setting /x/dl/ compares /x/dl with /x/dl and reports unchanged.
     */
    private boolean isDefaultPathChanged(TransferTask2 task){
        if (task == null) {
            return true;
        }

        String taskLocalPath = PathUtils.getParentDirectory(task.getLocalPath());

        String defaultDownloadDir = StorageSettings.getDefaultDirectory
                (BaseApplication.getInstance());
        if (defaultDownloadDir.endsWith("/")) {
            defaultDownloadDir = defaultDownloadDir.substring(0, defaultDownloadDir.length() - 1);
        }

        DebugLog.debug(TAG, "isDefaultDownloadPathChangedOnTask taskLocalPath = " + taskLocalPath);
        DebugLog.debug(TAG, "isDefaultDownloadPathChangedOnTask defaultDownloadDir = " + defaultDownloadDir);

        return !taskLocalPath.equals(defaultDownloadDir);
    }
}
