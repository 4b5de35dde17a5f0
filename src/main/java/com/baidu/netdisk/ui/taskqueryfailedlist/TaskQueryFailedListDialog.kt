/*
 * Builds a bottom-sheet dialog that lists files whose task failed, from a single file with its
 * error number, from a file list, or from a broadcast bean's task entries. Each constructor sets
 * the task type, then initView inflates the views and sets the title. A handler then fills `list`,
 * and setAdapterList attaches a TaskQueryAdapter only if the list is non-empty. The skip button
 * either forwards to a registered DialogCtrListener or dismisses the dialog.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class TaskQueryFailedListDialog : BottomSheetDialog {

    /**
     * When non-null, the skip button no longer dismisses the dialog, so closing it is left to this
     * listener.
     */
    private var dialogListener: DialogCtrListener? = null
    private var taskType: Int? = null
    private var title: TextView? = null
    private var button: TextView? = null
    private var failedList: RecyclerView? = null
    /**
     * Filled only during construction: one entry in the single-file case, at most 50 in the other
     * two.
     */
    var list: ArrayList<TaskQueryFailedFileInfo> = ArrayList() // 任务失败的文件列表

    constructor(context: Context, taskType: Int, errno: Int, file: CloudFile) : super(context, R.style.BaiduNetDiskCompatDialogTheme) {
        // Must be set before initView, because getFailedListTitle picks the title from it there.
        this.taskType = taskType
        initView()
        handleList(file, errno)
        setAdapterList(taskType)
    }

    constructor(context: Context, taskType: Int, bean: FileManagerBroadcastBean?) : super(context, R.style.BaiduNetDiskCompatDialogTheme) {
        this.taskType = taskType
        initView()
        handleQueryList(bean)
        setAdapterList(taskType)
    }

    constructor(context: Context, taskType: Int, files: ArrayList<CloudFile>) : super(context, R.style.BaiduNetDiskCompatDialogTheme) {
        this.taskType = taskType
        initView()
        handleList(files)
        setAdapterList(taskType)
    }

    fun setOnDialogCtrListener(listener: DialogCtrListener?) {
        dialogListener = listener
    }

    private fun initView() {
        setContentView(R.layout.file_manager_failed_list_dialog)
        title = findViewById(R.id.title)
        button = findViewById(R.id.skip)
        failedList = findViewById(R.id.failed_list)
        failedList?.layoutManager = LinearLayoutManager(context)
        val titleString = getFailedListTitle()
        title?.text = titleString
        button?.setOnClickListener(DialogCloseClickListener(this))
    }

    private fun getFailedListTitle(): String {
        // Strings come from the application instance, not from the dialog's own context.
        val context = BaseApplication.getInstance()
        val resources = context.resources
        // 1 picks the delete title and 5 the copy title; any other value, such as 2, or null,
        // falls to the move title.
        return when (taskType) {
            1 -> {
                resources.getString(R.string.filemanager_delete_failed_title)
            }
            5 -> {
                resources.getString(R.string.filemanager_copy_failed_title)
            }
            else -> {
                resources.getString(R.string.filemanager_move_failed_title)
            }
        }
    }

    private fun handleList(cloudFile: CloudFile, errno: Int) {
        list.add(
                TaskQueryFailedFileInfo(
                        path = cloudFile.path,
                        errorNo = errno,
                        isDir = cloudFile.isDir,
                        time = cloudFile.serverMTime
                )
        )
    }

    private fun handleList(files: ArrayList<CloudFile>) {
        // Empty or null paths are dropped before the cap of 50, so 60 files with 5 empty paths
        // yield 50 entries, each tagged with error 146.
        val failedFiles = files.filter { !TextUtils.isEmpty(it.path) }
                .take(50)
                .map {
                    TaskQueryFailedFileInfo(
                            path = it.path,
                            errorNo = 146,
                            isDir = it.isDir,
                            time = it.serverMTime
                    )
                }
        list.addAll(failedFiles)
    }

    private fun handleQueryList(bean: FileManagerBroadcastBean?) {
        // A null bean or null list leaves `list` empty, so no adapter is attached.
        bean?.list?.asSequence()
                ?.filter {
                    // Failed entries are sorted ascending by error_code, with equal codes keeping
                    // their order, before taking 50. Codes [12, -9, -9] become [-9, -9, 12], so
                    // the lowest codes survive the cap.
                    val isFailedCode = it.error_code != 0
                    val path = it.from
                    val isEmpty = TextUtils.isEmpty(path)
                    isFailedCode && !isEmpty
                }?.sortedWith(ErrorCodeComparator())
                ?.toList()
                ?.take(50)
                ?.forEach {
                    list.add(
                            TaskQueryFailedFileInfo(
                                    path = it.from,
                                    errorNo = it.error_code,
                                    isDir = it.from_meta?.isdir,
                                    time = it.from_meta?.mtime
                            )
                    )
                }
    }

    fun setButtonText(text: String) {
        button?.text = text
    }

    /**
     * 确定按钮：有回调时通知回调，否则关闭dialog
     */
    private class DialogCloseClickListener(private val dialog: TaskQueryFailedListDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            if (dialog.dialogListener != null) {
                dialog.dialogListener?.onOkBtnClick()
            } else {
                dialog.dismiss()
            }
        }

    }

    private fun setAdapterList(taskType: Int) {
        // With an empty list the RecyclerView gets no adapter and shows nothing.
        if(list.isEmpty()) {
            return
        }
        failedList?.adapter = TaskQueryAdapter(taskType, list)
    }

    class ErrorCodeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Casts both items, so sorting any other element type throws ClassCastException.
            return compareValues((o1 as FileManagerTaskListInfoResponse).error_code, (o2 as FileManagerTaskListInfoResponse).error_code)
        }
    }

}
