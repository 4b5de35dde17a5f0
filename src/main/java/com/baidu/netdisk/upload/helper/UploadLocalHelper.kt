/*
 * Uploads one local file through a Transmitter and reports each stage to an IUploadCallback.
 * upload builds the options around an UploadStatusCallback, then creates and starts the
 * transmitter. The status callback turns byte counts into a percentage and maps failure codes to
 * messages. On success it reads the fs_id from the response. A nonzero id posts a FileInfoFetcher
 * to the main thread, which asks the cloud file service for the file, and the answer comes back
 * through a FileInfoResultReceiver. After success or failure, a background ThreadJob removes the
 * transmitter.
 */
package com.baidu.netdisk.upload.helper

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.CloudFileManager
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.statistics.ThreadJob
import com.baidu.netdisk.transfer.transmitter.Transmitter
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback
import com.baidu.netdisk.upload.base.R
import org.json.JSONException
import org.json.JSONObject

class UploadLocalHelper(private val mUploadCallback: IUploadCallback, private val mActivity: Activity) {

    private var transmitter: Transmitter? = null
    /**
     * Stays -1 until upload runs, and is then passed to every onProgress call as its fileSize
     * argument.
     */
    private var mFileSize: Long = -1

    fun upload(localPath: String, remotePath: String, fileName: String, file_size: Long) {
        DebugLog.i(TAG, "upload , localPath = $localPath , remotePath = $remotePath fileName= $fileName , fileSize = $file_size")

        mFileSize = file_size
        mUploadCallback.onUploadStart(fileName, file_size, remotePath)
        val options = TransmitterOptions.Builder()
                .setEnabled(true)
                .setStatusCallback(createStatusCallback(file_size))
                .setRateCalculator(RateCalculators.RateCalculator())
                .build()
        // Each call overwrites transmitter without removing the one held before.
        transmitter = Transmitter(
                -1, localPath, remotePath, fileName, options, null, null, AccountUtils.getInstance().bduss,
                AccountUtils.getInstance().uid, 1, null)
        transmitter!!.start()
    }

    private fun createStatusCallback(fileSize: Long): IStatusCallback {
        return UploadStatusCallback(fileSize)
    }

    // Removes the transmitter on a background job once the upload has finished
    fun removeTransmitterLater() {
        if (transmitter != null) {
            val removeTask = RemoveTransmitterTask("UploadLocalHelper")
            removeTask.start()
        }
    }

    /**
     * The fetch is posted to the main looper, so the Handler() made inside FileInfoFetcher is
     * bound to the main thread. The receiver's results are therefore delivered there.
     */
    private fun beginGetFile(fsid: String) {
        DebugLog.i(TAG, "beginGetFile")
        mUploadCallback.onFetchStart(fsid)
        Handler(Looper.getMainLooper()).post(FileInfoFetcher(fsid))
    }

    /**
     * Returns null when no activity callback is registered. The result is typed only by the
     * caller's T, so a wrong type shows up where it is used.
     */
    fun <T> getService(componentName: String?): T? {
        val baseActivityCallback = BaseComponentManager.getInstance().activityCallback
        return if (baseActivityCallback == null) {
            null
        } else baseActivityCallback.getService(componentName)
    }

    internal inner class UploadStatusCallback(private val totalSize: Long) : IStatusCallback {
        override fun onSuccess(content: String?) {
            CloudFileServiceHelper.requestDiff(mActivity, null)

            DebugLog.d(TAG, "onSuccess:$content")

            // The fs_id is either at the top level or inside the "info" object
            var fsid_long: Long = 0
            try {
                val jsonObject = JSONObject(content)
                if (jsonObject.has("fs_id")) {
                    fsid_long = jsonObject.getLong("fs_id")
                } else if (jsonObject.has("info")) {
                    val infoObj = jsonObject.getJSONObject("info")
                    if (infoObj != null && infoObj.has("fs_id")) {
                        fsid_long = infoObj.getLong("fs_id")
                    }
                }
            } catch (e: JSONException) {
                DebugLog.e(TAG, "", e)
            }

            DebugLog.d(TAG, "fsid:$fsid_long")
            // On a zero id, the callback gets both onFailedWithCode(0, …) and onError with the
            // same message, and no file lookup starts.
            if (fsid_long == java.lang.Long.valueOf(0L)) {
                mUploadCallback.onFailedWithCode(0, mActivity.getString(R.string.upload_failed_normal))
                mUploadCallback.onError(mActivity.getString(R.string.upload_failed_normal))
            } else {
                mUploadCallback.onSuccess(fsid_long.toString())
                beginGetFile(fsid_long.toString())
            }
            // Runs after both branches, so the transmitter is removed whether or not an id was
            // found.
            removeTransmitterLater()
        }

        override fun onFailed(reason: Int, extraInfo: String?) {
            val error: String

            DebugLog.d(TAG, "reason:$reason")

            // The raw reason is passed on unchanged beside its message. Both 101 and 102 map to
            // the network message, and any unlisted code, such as 5, gets the generic failure
            // text.
            error = when (reason) {
                101, 102 -> mActivity.getString(R.string.card_upload_or_recognize_network_error)
                2000 -> mActivity.getString(R.string.source_file_not_found)
                2001 -> mActivity.getString(R.string.card_upload_failed_no_space)
                2007 -> mActivity.getString(R.string.card_upload_server_ban)
                else -> mActivity.getString(R.string.card_upload_file_failed)
            }

            DebugLog.d(TAG, "error:$error")
            mUploadCallback.onFailedWithCode(reason, error)
            removeTransmitterLater()
        }

        override fun onUpdate(new: Long, total: Long): Int {
            // The percentage uses the size given to upload, not the total argument. For example,
            // new=512 with totalSize=2048 gives 51200/2048 = 25. Multiplying before dividing keeps
            // integer precision, and a zero size yields 0 instead of dividing by zero.
            val progress: Int = if (totalSize == 0L) 0 else (new * 100 / totalSize).toInt()

            DebugLog.d(TAG, "onUpdate:$progress")
            mUploadCallback.onProgress(progress, new, total, mFileSize)
            return 1
        }
    }

    private class FileInfoResultReceiver(reference: UploadLocalHelper, handler: Handler) : WeakRefResultReceiver<UploadLocalHelper>(reference, handler) {

        override fun onResult(reference: UploadLocalHelper, resultCode: Int, resultData: Bundle) {
            DebugLog.i(TAG, "FileInfoResultReceiver onResult")
            // Only resultCode 1 with a CloudFile under the result key reaches onFileFound. A null
            // file or any other code ends in onError with the same message.
            if (1 == resultCode) {
                val file = resultData.getParcelable<CloudFile>("com.baidu.netdisk.RESULT")
                if (file != null) {
                    reference.mUploadCallback.onFileFound(file)
                } else {
                    DebugLog.i(TAG, "文件不存在或不支持文件类型")
                    reference.mUploadCallback.onError("文件不存在或不支持文件类型")
                }
            } else {
                reference.mUploadCallback.onError("文件不存在或不支持文件类型")
            }
        }
    }

    internal inner class FileInfoFetcher(private val fsid: String) : Runnable {
        override fun run() {
            // The non-null assertion throws if there is no activity callback or the service is not
            // found.
            val cloudFileManager: CloudFileManager = getService("cloud_file_service")!!
            cloudFileManager.requestFileList(fsid, FileInfoResultReceiver(this@UploadLocalHelper, Handler()))
            DebugLog.i(TAG, "beginGetFile findFileByFsid begin")
        }
    }

    internal inner class RemoveTransmitterTask(name: String) : ThreadJob(name) {
        /**
         * The transmitter is read when the job is constructed, that is, when
         * removeTransmitterLater schedules it.
         */
        private val target: Transmitter? = transmitter
        override fun performExecute() {
            DebugLog.d(TAG, "removeTransmitter")
            // Uses the transmitter taken when the job was scheduled, so a later upload call does
            // not replace the target.
            target!!.remove(false)
        }
    }

    companion object {
        const val TAG = "pdf2word/UploadLocalHelper"
    }
}
