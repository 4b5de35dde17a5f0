/*
 * Asks an unzip service for a boolean result about a file and publishes it as LiveData.
 * queryUnzipStatus starts the task with a result receiver on the main looper, keeps only the first
 * result, and posts the shared status once it is set.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.ui.xpan.extension.asNormalResultReceiver
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult

class UnzipViewModel(application: Application) : AndroidViewModel(application) {

    val statues: MutableLiveData<UnzipStatus> = MutableLiveData()

    var status: UnzipStatus = UnzipStatus()
    var handler: Handler  = Handler(Looper.getMainLooper())

    fun queryUnzipStatus(activity: FragmentActivity, fisId: String?, filePath: String?) {
        val serviceLaunch = UnzipServiceLauncher(activity)
        val liveData = MutableLiveData<CustomResult<Bundle>>()
        serviceLaunch.startSimpleTask(liveData.asNormalResultReceiver(handler, null), fisId, filePath)
        liveData.observe(activity, Observer {
            // Removing observers at once means this observer handles only the first result.
            liveData.removeObservers(activity)
            val value = it?.run {
                if (isFailure) null else value.let { value ->
                    if (value is Any) value else null
                } as Bundle?
            }?.getBoolean("com.baidu.netdisk.RESULT") ?: false
            status.unzip = value

            // unzip was just set to a non-null value, so valid() holds and the same status object
            // is posted after each query.
            if (status.valid()) statues.value = status
        })
    }

    data class UnzipStatus(var unzip: Boolean? = null) {

        public fun valid() = unzip != null

    }
}
