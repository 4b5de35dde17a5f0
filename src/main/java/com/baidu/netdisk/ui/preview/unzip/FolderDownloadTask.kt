/*
 * Queues for download every non-directory cloud file whose server path lies under a folder, then
 * updates the unzip guide activity. doInBackground runs the query against the current account's
 * cloud file provider, builds CloudFile items from the rows and hands them to the download task
 * manager. The count it returns reaches onPostExecute, where onFolderAdded shows a toast or
 * dismisses the loading dialog and finishes the activity.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.app.Activity
import android.database.Cursor
import android.text.TextUtils
import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kernel.net.CompatAsyncTask
import com.baidu.netdisk.kernel.network.NetworkVerifier
import com.baidu.netdisk.main.caller.TransferServiceFactory
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.utils.CollectionUtils2

internal class FolderDownloadTask(
    private val activity: BusinessUnzipGuideDialogActivity,
    private val path: String?,
    private val processorType: Int,
) : CompatAsyncTask<Void, Void, Int>() {

	override fun doInBackground(vararg params: Void?): Int? {
		return loadFolderFiles(*params)
	}

	override fun onPostExecute(result: Int?) {
		onFolderAdded(result)
	}

	fun loadFolderFiles(vararg params: Void?): Int? {
		val selection =
			"isdir=0 AND server_path LIKE ? ESCAPE '\\'"
		// Escapes the backslash first, then the LIKE wildcards, so the path matches literally, and
		// appends "/%" to match anything beneath it, e.g. "/a_b" becomes "/a\_b/%".
		val selectionArg = path?.replace("\\", "\\\\")?.replace("%", "\\%")?.replace("_", "\\_") + "/%"
		val selectionArgs = arrayOf(selectionArg)
		DebugLog.d(activity.TAG, "addFolder2DownloadList::selection = $selection arg: $selectionArg")
		var cursor: Cursor? = null
		var creatorCursorWrapper: CreatorCursorWrapper<CloudFile>? = null
		var fileList: MutableList<CloudFile> = ArrayList()
		try {
			cursor = NetDiskApplication.getInstance().contentResolver.query(
				CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().bduss),
				CloudFileContract.Query.PROJECTION, selection, selectionArgs, null
			)
			// An empty or missing cursor reports 0, which onFolderAdded turns into the
			// empty-folder toast.
			if (cursor == null || cursor.count == 0) {
				return 0
			}
			creatorCursorWrapper = CreatorCursorWrapper(cursor, CloudFile.FACTORY)
			// Rows for which createItem returns null are skipped, so the returned count covers
			// only built items.
			while (creatorCursorWrapper.moveToNext()) {
				val item = creatorCursorWrapper.createItem()
				if (item != null) {
					fileList.add(item)
				}
			}
			DebugLog.d(activity.TAG, "fileList size = " + fileList.size)
			NetworkVerifier.reset()
			// Tasks are added only for a non-empty list, and the processor factory is built from
			// the same list and processorType.
			if (!CollectionUtils2.isEmpty(fileList)) {
				val downloadProcessorFactory =
					TransferServiceFactory.createCloudFileDownloadProcessorFactory(fileList, processorType, null, RejectAddTaskListener())
				ActivityDownloadTaskManager(activity).addTasksWithReceiver(fileList, downloadProcessorFactory, null, 0)
			}
		} catch (e: Exception) {
			// Errors are logged and reported as 0, so nothing is reported as added.
			DebugLog.e(activity.TAG, "", e)
			return 0
		} finally {
			// The cursor and its wrapper are closed on every exit, including the early returns.
			cursor?.close()
			creatorCursorWrapper?.close()
		}
		// The result is the number of files queued, not a status code.
		return fileList.size
	}

	fun onFolderAdded(integer: Int?) {
		// Once the activity is being destroyed, no toast, dialog change or finish is done here.
		if (activity.isDestroying) {
			return
		}
		// A result of 0 covers both an empty folder and a query that threw.
		if (integer == 0) {
			ToastHelper.showAppResToast(R.string.download_empty_dir)
		} else {
			// Without a current task id, only the loading dialog is dismissed. With one, progress
			// shows 100% and RESULT_OK is set with the activity's own intent before finishing.
			if (TextUtils.isEmpty(activity.mCurrentTaskId)) {
				activity.dismissLoadingDialog()
			} else {
				ToastHelper.showAppResToast(R.string.download_file_all_added)
				activity.mUnzipCopyProgress = 100
				activity.mUnzipCopyProgressText?.text = activity.mUnzipCopyProgress.toString() + "%"
				val intent = activity.intent
				activity.setResult(Activity.RESULT_OK, intent)
			}
		}
		activity.finish()
	}
}
