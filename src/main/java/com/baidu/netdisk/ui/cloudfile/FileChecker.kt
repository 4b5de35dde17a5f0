/*
 * Answers, through LiveData, whether a file given by a local path, a cloud path or both can be
 * played. resolvePlayable answers at once when both paths are empty, when the device is online, or
 * when the local file exists. Otherwise a LocalPathQueryJob checks the finished-download records
 * off the main thread via islocalFileExistFromDB and posts the answer. A PlayableObserver tied to
 * the caller's lifecycle copies each answer into the LiveData that observePlayable returns.
 */
package com.baidu.netdisk.ui.cloudfile

import android.content.Context
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.component.filesystem.caller.DownloadFileCaller
import com.baidu.netdisk.kernel.network.ConnectivityState
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.asSequence
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.utils.path.FileUtils2

@Tag("FileChecker")
class FileChecker(val context: Context) {

    /**
     * 监听文件是否可播
     *
     * @param localPath 本地路径
     * @param cloudPath 云端路径
     */
    @UiThread
    @JvmOverloads
    fun observePlayable(lifecycleOwner: LifecycleOwner, localPath: String?, cloudPath: String? = null): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // Must run on the main thread. A value already set by resolvePlayable is delivered once
        // the owner is at least started. If the owner is destroyed before the job posts, the
        // returned LiveData never gets a value.
        resolvePlayable(localPath, cloudPath).observe(lifecycleOwner, PlayableObserver(result, this, localPath, cloudPath, lifecycleOwner))
        return result
    }

    /**
     * 处理播放前检查
     * 本地无网情况，先检查是否有本地路径，再从数据库查询
     */
    private fun resolvePlayable(localPath: String?, cloudPath: String? = null): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        if (localPath.isNullOrEmpty() && cloudPath.isNullOrEmpty()) {
            "既无本地路径，也无云端路径，则不可播".d()
            result.value = false
        } else {
            // When online, the file counts as playable without checking that the local file
            // exists.
            if (ConnectivityState.checkConnected(context)) {
                "有网，只要本地或云端路径有一个，就能播".d()
                result.value = true
            } else if (!localPath.isNullOrEmpty() && FileUtils2.isFileExistsByPath(localPath)) {
                "无网，传入的本地路径，文件存在则能播".d()
                result.value = true
            } else {
                // At this point the returned LiveData has no value yet; the job fills it later
                // with postValue.
                LocalPathQueryJob(result, "GetLocalPathFromDB", this, localPath, cloudPath).start()
            }
        }
        return result
    }

    /**
     * 查询本地数据库判断文件是否能播
     *
     * @param localPath 本地路径
     */
    @WorkerThread
    internal fun islocalFileExistFromDB(localPath: String?): Boolean {
        "localVideoFileExist QueryFromDB".d()
        if (localPath.isNullOrEmpty()) {
            return false
        }
        // A path without a '.' is used whole. Example: "/sdcard/dl/movie.mp4" gives parent "/sdcard/dl/."
        // and title "movie".
        val localFileParentPath = localPath.substringBeforeLast(".").substring(0, localPath.substringBeforeLast(".").lastIndexOf("/") + 1) + "."
        val localFileTitle = localPath.substringBeforeLast(".").substring(localPath.substringBeforeLast(".").lastIndexOf("/") + 1)
        // For the example above this gives "/sdcard/dl/.movie", which is passed to the query along
        // with the original path.
        val localFilePath = localFileParentPath + localFileTitle
        val result = try {
            // firstOrNull runs inside use, so the rows are read before the cursor is closed.
            // Returning the lazy sequence out of use would read a closed cursor.
            success(DownloadFileCaller.getDownloadFinishFilesCursorByLocalUrl(localPath, localFilePath).use { cursor ->
                "命中下载列表, 数量：${cursor.count}".d()
                cursor.asSequence()
                        .map(LocalUrlColumnMapper)
                        .filter(ValidIndexFilter)
                        .map(LocalUrlReader)
                        .filterNot(IsEmptyStringPredicate)
                        .filter(FileExistsPredicate)
                        .firstOrNull()
            })
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return result.successOrNull() != null
    }
}
