/*
 * Adds a preview download of a full-size image and tracks it until it ends, passing its progress
 * to an ImagePreviewView. downloadOriginalImage stores the new task's row id in taskId and starts
 * loader 0. The loader queries that row in the preview task table and reports each state change to
 * onLoadFinished, which calls the view. taskId is shared by the loader query, resume and cancel,
 * so downloadOriginalImage must run first; onDestroy stops the loader.
 */
package com.baidu.netdisk.ui.preview.image

import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.db.SafeCursorLoader
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.main.caller.DownloadFacade
import com.baidu.netdisk.main.caller.TransferServiceFactory
import com.baidu.netdisk.preview.image.ImageBean
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract
import com.baidu.netdisk.utils.storage.StoragePaths

@Tag("OriginalImageDownload")
public class OriginalImageDownload(
        val activity : FragmentActivity,
        val imageView : ImagePreviewView) : LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Row id of the current task, or -1 before one is added.
     */
    private var taskId = -1

    /**
     * 添加下载任务
     */
    fun downloadOriginalImage(previewFileBean: ImageBean): Boolean {
        val fileInfo = previewFileBean.file
        var usingPath = fileInfo.filePath
        val fromClick : String
        // A non-empty dlink becomes the download source with from-type "4"; otherwise the server
        // path is used with "1".
        if(!TextUtils.isEmpty(fileInfo.dlink)){
            fromClick = "4"
            usingPath = fileInfo.dlink
        } else {
            fromClick = "1"
        }

        // The local target is the preview directory plus the server path, for example a previewDir
        // value followed by "/a/b.jpg".
        val task = TransferServiceFactory.createDownloadTask(StoragePaths.getPreviewDir() + fileInfo.filePath, usingPath, fileInfo.size, fileInfo.md5)
        task.setFromType(fromClick)
        task.setPreviewTask(true)
        val uri = DownloadFacade.addDownloadTaskToProvider(task, true, true)
        if (uri != null) {
            // The id is the last path segment of the row URI the provider returned.
            taskId = ContentUris.parseId(uri).toInt()
        }
        d("downloadOriginalImage id: $taskId uri: $uri")

        if (taskId < 0) {
            return false
        }

        // Loader 0 is created on the first call and restarted after that, so the query reads the
        // new taskId.
        if (activity.supportLoaderManager.getLoader<Cursor>(0) == null) {
            activity.supportLoaderManager.initLoader(0, null, this)
        }else {
            activity.supportLoaderManager.restartLoader(0, null, this)
        }
        return true
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        d("onCreateLoader")
        val user = AccountUtils.getInstance()
        val uri = PreviewContract.PreviewTasks.getTasksUri(user.bduss)
        return SafeCursorLoader(activity, uri, arrayOf("offset_size", "size",
                "rate", "state", "extra_info_num", "extra_info", "_id"),
                "_id=?", arrayOf(taskId.toString()), null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Skips a missing or empty cursor and any call made before a task id is set.
        if (cursor == null || !CursorUtils.hasData(cursor) || taskId < 1) {
            return
        }

        val id = cursor.getInt(cursor.getColumnIndex("_id"))
        // 只处理当前任务的数据
        if(taskId != id) return

        val state = cursor.getInt(cursor.getColumnIndex("state"))
        // State 110 is handled as done, 106 as failed, and 100 or 104 as a progress update; any
        // other state is only logged.
        when (state) {
            110 -> {
                d("onLoadFinished 下载完成")
                imageView.onOriginalImageLoaded()
            }

            106 -> {
                d("onLoadFinished 下载失败 errorNumber: " + cursor.getInt(cursor.getColumnIndex("extra_info_num")))
                imageView.onOriginalImageFailed()
            }

            104,
            100 -> {
                // size is the total and offset_size the bytes received so far; both are passed to
                // the view.
                val size = cursor.getLong(cursor.getColumnIndex("size"))
                var offsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"))
                d("onLoadFinished 开始下载 offsetSize:$offsetSize")
                imageView.onDownloadProgress(size, offsetSize.toDouble())
            }

            else -> d("onLoadFinished 其他状态 state: $state errorNumber: " + cursor.getInt(
                    cursor.getColumnIndex("extra_info_num")))
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        return
    }

    /**
     * 开始下载
     */
    fun resume() {
        // Sets the row's state to 100, the value onLoadFinished handles as in progress.
        val values = ContentValues().apply {
            put("state", 100)
        }

        val user = AccountUtils.getInstance()
        val bduss = user.bduss
        DownloadFacade.updateDownloadTaskToProvider(PreviewContract.PreviewTasks.getTasksUri(bduss),
                taskId.toLong(), values)
    }

    fun cancel() {
        if (taskId < 0) {
            return
        }

        d("cancel mTaskID: $taskId")

        // Deletes the task by its id, then shows the view's original-image entry again.
        DownloadFacade.deleteDownloadTaskToProvider(true, arrayListOf(taskId), true)
        imageView.showOriginalEntry()
    }

    fun onDestroy() {
        // Ends loader 0 so onLoadFinished is not called again after the screen closes.
        activity.supportLoaderManager.destroyLoader(0)
    }
}
