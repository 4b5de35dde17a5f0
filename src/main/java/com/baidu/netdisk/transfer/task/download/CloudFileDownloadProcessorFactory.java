/*
 * Picks the download processor for a cloud file from a fixed decision table. createProcessor asks
 * the task generator for a task, then getProcessorType derives a row from whether the local file
 * exists and has changed (or the download directory moved) and a column from that task's state.
 * The table cell is a type code that the switch in createProcessorForType maps to a Processor
 * subclass. Each processor is logged to statistics and given the factory's shared process and
 * add-task listeners before it is returned.
 */
package com.baidu.netdisk.transfer.task.download;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.utils.path.FileUtils2;

public class CloudFileDownloadProcessorFactory implements IDownloadProcessorFactory {
    public static final String TAG = "CloudFileDownloadProcessorFactory";
    // rows: local file state, columns: state of the existing task
    public static final int[][] decisionTable;
    public OnProcessListener processListener;
    public Processor.OnAddTaskListener addTaskListener;

    public ITaskGenerator taskGenerator;


    static {
        // Codes map to processors: 100 NewTaskProcessor, 101 RemoveLastTaskProcessor, 102
        // TaskCreateProcessor, 103 CopyToNewPathProcessor, 104 PendingStateProcessor, 105
        // DownloadFinishProcessor, 107 RenameBackupProcessor, 108 RemoveAndRenameBackupProcessor.
        // Rows are 0 no local file and same directory, 1 no local file and directory changed, 2
        // file present and unchanged, 3 file present and changed. Columns are 0 no task, 1 state
        // 104 or 100, 2 state 105, 3 state 110, 4 state 106.
        decisionTable = new int[][] {
                { 100,
                  105,
                  104,
                  101,
                  101,
                },
                { 100,
                  100,
                  100,
                  103,
                  101,
                },
                { 102,
                  105,
                  105,
                  105,
                  105,
                },
                { 107,
                  108,
                  108,
                  108,
                  108
                }
        };
    }

    public CloudFileDownloadProcessorFactory(ITaskGenerator taskGenerator, OnProcessListener processListener,
                                             Processor.OnAddTaskListener addTaskListener) {
        this.taskGenerator = taskGenerator;
        this.processListener = processListener;
        this.addTaskListener = addTaskListener;
    }

    @Override
    public Processor createProcessor(IDownloadable fileInfo, boolean isDlinkUnavailable, String bduss, String uid,
            int taskType, @Nullable String refererUrl) {
        // Without file info or a generator no processor can be built, so callers must handle a
        // null return.
        if (fileInfo == null || null == taskGenerator) {
            return null;
        }
        TransferTask2 task = taskGenerator.generateTask(fileInfo, bduss, uid);
        return createProcessorForType(fileInfo, task, isDlinkUnavailable, bduss, uid, taskType, refererUrl);
    }

    private Processor createProcessorForType(IDownloadable fileInfo, TransferTask2 task, boolean isDlinkUnavailable,
                                             String bduss, String uid, int taskType, @Nullable String refererUrl) {
        Processor processor;

        // The task is cast to DownloadTask3, so the generator must produce that type or null, or a
        // ClassCastException is thrown.
        int type = getProcessorType(fileInfo, (DownloadTask3) task, bduss, refererUrl);
        // Besides choosing the processor, each case logs one multi-field event, and codes 102 to
        // 105, 107 and 108 also record a legacy event.
        switch (type) {
            case 100:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("download_process_netdisk_type_new_task");
                processor = new NewTaskProcessor(fileInfo, isDlinkUnavailable, bduss, uid, taskType, refererUrl);
                break;
            case 101:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("download_process_netdisk_type_new_task_and_remove_last_task");
                processor = new RemoveLastTaskProcessor(fileInfo, task, isDlinkUnavailable, bduss, uid, taskType,
                        refererUrl);
                break;
            case 102:
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "download_process_netdisk_type_new_finished_task");
                processor = new TaskCreateProcessor(fileInfo, isDlinkUnavailable, bduss, uid, taskType, refererUrl);
                break;
            case 103:
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "download_process_netdisk_type_new_finished_task_and_copy_to_new_path");
                processor = new CopyToNewPathProcessor(fileInfo, task, isDlinkUnavailable, bduss, uid,
                        taskType, refererUrl);
                break;
            case 104:
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "download_process_netdisk_type_set_task_state_to_pending");
                processor = new PendingStateProcessor(bduss, uid, task, taskType);
                break;
            case 105:
                NetdiskStatisticsLog.recordOldEvent("download_file_ignore");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "download_process_netdisk_type_start_scheduler");
                processor = new DownloadFinishProcessor(bduss, task, taskType);
                break;
            case 107:
                NetdiskStatisticsLog.recordOldEvent("download_file_create_backup_faile");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "download_process_netdisk_type_new_task_rename_backup");
                processor = new RenameBackupProcessor(fileInfo, isDlinkUnavailable, bduss, uid, taskType,
                        refererUrl);
                break;
            case 108:
                NetdiskStatisticsLog.recordOldEvent("download_file_create_backup_faile");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "download_process_netdisk_type_new_task_and_remove_last_task_and_rename_backup");
                processor = new RemoveAndRenameBackupProcessor(fileInfo, task, isDlinkUnavailable, bduss, uid,
                        taskType, refererUrl);
                break;
            default:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "download_process_netdisk_type_start_scheduler");
                processor = new DownloadFinishProcessor(bduss, task, taskType);
                break;
        }

        // Every branch assigns a processor, so both listeners are always set; all processors from
        // this factory share the same listener instances.
        processor.setProcessListener(processListener);
        processor.setAddTaskListener(addTaskListener);
        return processor;
    }

    /**
     * Returns true only when both strings are non-empty and differ, so a missing MD5 on either
     * side never counts as a change.
     */
    private boolean isNameDifferent(String filename1, String filename2) {
        if (TextUtils.isEmpty(filename1) || TextUtils.isEmpty(filename2)) {
            return false;
        } else {
            return !filename2.equals(filename1);
        }
    }

    private int getProcessorType(IDownloadable fileInfo, DownloadTask3 task, String bduss,
            @Nullable String downloadDir) {
        String _path = fileInfo.getFilePath();
        boolean isLocalFileExist = DlinkTaskBuilder.isFileExist(_path);
        String _queryPath = DlinkTaskBuilder.getQueryPath(fileInfo.getFilePath(), bduss);
        boolean isLocalFileContentChanged = DlinkTaskBuilder.isFileChanged(_path, _queryPath);

        // file valid condition
        String currentMD5 = (task == null) ? null : task.mMd5;
        // Video files skip the MD5 comparison. With no task, currentMD5 is null and
        // isNameDifferent yields false, so only isFileChanged decides.
        boolean isMd5Different = !FileType.isVideo(fileInfo.getFileName()) &&
                isNameDifferent(fileInfo.getServerMD5(), currentMD5);
        isLocalFileContentChanged = isLocalFileContentChanged || isMd5Different;

        // Download type 11 forces the local file to be treated as absent, so only rows 0 or 1 can
        // be picked.
        if (fileInfo.getDownloadType() == 11) {
            isLocalFileExist = false;
        }

        // task valid condition
        boolean isDownloadDirChanged = isDirectoryChanged(task, fileInfo.getParent().getFilePath());

        // get the decision matric row
        int row = -1;
        // The four branches cover every combination of the two flags, so row is always set here.
        if (isLocalFileExist && isLocalFileContentChanged) {
            row = 3;
        } else if (isLocalFileExist && !isLocalFileContentChanged) {
            row = 2;
        } else if (!isLocalFileExist && isDownloadDirChanged) {
            row = 1;
        } else if (!isLocalFileExist && !isDownloadDirChanged) {
            row = 0;
        }

        int column = -1;
        // With no task, isDirectoryChanged returns true, so row is 1, 2 or 3 and the result is
        // 100, 102 or 107.
        if (task == null) {
            column = 0;
        } else {
            // A state outside 100, 104, 105, 106 and 110 leaves column at -1, which falls through
            // to type 105 below.
            if (104 == task.mState || 100 == task.mState) {
                column = 1;
            } else if (105 == task.mState) {
                column = 2;
            } else if (110 == task.mState) {
                // For state 110 with no local file, a moved directory and a differing MD5, the
                // task is treated as absent, so row 1 column 0 yields 100 instead of 103.
                if (row == 1 && isMd5Different) {
                    column = 0;
                } else {
                    column = 3;
                }
            } else if (106 == task.mState) {
                column = 4;
            }

            // For transmitter type "3", state-110 tasks bypass the usual cells: row 1 returns
            // table[0][0] = 100 instead of 103, and row 0 returns table[0][1] = 105 instead of
            // 101.
            if ("3".equals(task.mTransmitterType)) {
                if ((row == 1) && (column == 3)) {
                    return decisionTable[0][0];
                } else if ((row == 0) && (column == 3)) {
                    return decisionTable[0][1];
                }
            }
        }

        DebugLog.d(TAG, "getType row = " + row + " column = " + column);

        // Only column can be -1 here; 105 is the fallback, which the switch maps to
        // DownloadFinishProcessor.
        if (-1 == row || -1 == column) {
            DebugLog.d(TAG, "getType error");
            return 105;
        }
        return decisionTable[row][column];
    }

    /**
     * Compares the parent directory of the task's local path with the parent of the default
     * storage directory joined by plain string concatenation to the given path, so that path must
     * carry its own leading separator; a null task counts as changed.
     */
    private boolean isDirectoryChanged(DownloadTask3 task, String database) {
        if (task == null) {
            return true;
        }
        String dlinkDirectory = FileUtils2.getParentDirectory(task.getLocalPath());
        String databaseDirectory = FileUtils2.getParentDirectory(StorageSettings.getDefaultDirectory(
                BaseApplication.getInstance()) + database);
        return !dlinkDirectory.equals(databaseDirectory);
    }
}
