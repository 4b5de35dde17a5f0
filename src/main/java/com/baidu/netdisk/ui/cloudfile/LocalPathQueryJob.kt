/*
 * Runs the download-record lookup as a ThreadJob and delivers its answer into the LiveData that
 * resolvePlayable returned.
 */
package com.baidu.netdisk.ui.cloudfile

import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.statistics.ThreadJob

internal class LocalPathQueryJob(private val data: MutableLiveData<Boolean>, name: String,
                                 private val checker: FileChecker,
                                 private val localPath: String?,
                                 private val cloudPath: String?) : ThreadJob(name) {
    override fun performExecute() {
        "GetLocalPathFromDB job run".d()
        // postValue is used because, unlike setValue, it may be called from any thread.
        data.postValue(checker.islocalFileExistFromDB(localPath))
    }
}
