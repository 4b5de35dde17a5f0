/*
 * Holds LiveData for the recycle bin screen: the clear-file count, the recovery service status and
 * whether a recovery guide tip should show. updateservicestatus sends the service state through
 * ServiceStatusObserver, which calls getClearFileCount and posts the cluster to servicestatus.
 * serviceTipsGuide and closeTipGuide share a close flag and a JSON guide record in PersonalConfig,
 * so each close feeds the next decision to show the tip.
 */
package com.baidu.flutter.netdisk.recyclebin

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.baidu.flutter.netdisk.recyclebin.repository.RecycleBinServiceRepository
import com.baidu.flutter.netdisk.recyclebin.repository.getServiceStatus
import com.baidu.netdisk.base.storage.config.RecoveryConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudfile.io.model.ProductCluster
import com.baidu.netdisk.cloudfile.io.model.RecycleBinClearFileCountItem
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class RecycleBinViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "RecycleBinViewModel"

    val clearFileCount: MutableLiveData<RecycleBinClearFileCountItem> =
        MutableLiveData<RecycleBinClearFileCountItem>()
    /**
     * Runs the repository query and posts its item to clearFileCount on both branches, so
     * observers get the item even when type is not 1 or the item is null.
     */
    fun getClearFileCount(context: Context, start: Long, end: Long, needextra: Int) {
        RecycleBinServiceRepository().apply {
            getClearFileCount(context, start, end, needextra) { type, clearFileCountItem, extra ->
                if (type == 1 && clearFileCountItem != null) {
                    //有结果
                    clearFileCount.postValue(clearFileCountItem)
                } else {
                    // 返回无效值
                    clearFileCount.postValue(clearFileCountItem)
                }
            }
        }
    }

    val servicestatus: MutableLiveData<ProductCluster> = MutableLiveData()

    fun updateservicestatus(context: FragmentActivity, needextra: Int) {
        PrivilegeCaller.getFileRecoveryServiceState(
            context,
            ServiceStatusObserver(this, context, needextra),
            true
        )
    }

    /**
     * Returns 0 until a cluster has been posted to servicestatus.
     */
    fun getServiceStatus(): Int {
        return servicestatus.value?.let { it.getServiceStatus() }
            ?: 0
    }

    val guideTips: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * When the close flag has been written as false, the tip is posted at once and the timing and
     * count checks are skipped; an unwritten flag reads as true.
     */
    fun serviceTipsGuide() {
        if (!PersonalConfig.getInstance()
                .getBoolean("key_recycle_bin_recovery_guide_close", true)
        ) {
            guideTips.postValue(true)
            return
        }
        val jsonGuideConfig =
            ServerConfigKey.getConfig(ServerConfigKey.ConfigType.RECYCLE_BIN_GUIDE_CONFIG)
        val recoveryConfig = RecoveryConfig(jsonGuideConfig)

        val info =
            PersonalConfig.getInstance().getString("key_recycle_bin_recovery_service_guide","")
        val guide = GuideRecord(info)
        DebugLog.d(TAG, "$guide lastime = ${guide.lastTime}")
        // frequent is given in weeks, compared in seconds
        val frequent = recoveryConfig.frequent * 7 * 24 * 60 * 60
        // Seconds, like the lasttime that closeTipGuide stores; with a configured frequent of 2
        // the gap must exceed 1,209,600 seconds.
        val now = System.currentTimeMillis()/1000
        var lastTime = guide.lastTime?:0
        if (guide.lastTime?:0 == 0L || now - lastTime > frequent) {
            // The tip shows only while the stored close count is at most the configured count, and
            // showing it sets the close flag to false until closeTipGuide sets it again.
            if ((guide.count ?: 0) <= recoveryConfig.count) {
                guideTips.postValue(true)
                PersonalConfig.getInstance()
                    .putBoolean("key_recycle_bin_recovery_guide_close", false)
            }
        }
    }

    /**
     * Fields start at 0, and the init block copies only the non-null fields of the parsed copy, so
     * a record that parses to null or lacks a field keeps 0 there.
     */
    private class GuideRecord(json: String) {
        @SerializedName("count")
        var count: Int? = 0

        @SerializedName("lasttime")
        var lastTime: Long? = 0

        init {
            val orig = Gson().fromJson(json, GuideRecord::class.java)
            orig?.count?.let {
                this.count = it
            }
            orig?.lastTime?.let {
                this.lastTime = it
            }
        }

        /**
         * Uses the same keys as the SerializedName names, so the string round-trips through the
         * init block.
         */
        override fun toString(): String {
            JSONObject().let {
                it.put("count", count)
                it.put("lasttime", lastTime)
                return it.toString()
            }

        }
    }

    /**
     * Sets the close flag, stamps lasttime with the current seconds and adds one to count; a
     * stored count of 1 becomes 2, which serviceTipsGuide checks against the configured count.
     */
    fun closeTipGuide() {
        PersonalConfig.getInstance()
            .putBoolean("key_recycle_bin_recovery_guide_close", true)
        val info =
            PersonalConfig.getInstance().getString("key_recycle_bin_recovery_service_guide","")
        val guide = GuideRecord(info)
        DebugLog.d(TAG, "$guide lastime = ${guide.lastTime}")
        guide.lastTime = System.currentTimeMillis()/1000
        guide.count = (guide.count ?: 0) + 1
        DebugLog.d(TAG, "$guide lastime = ${guide.lastTime}")
        PersonalConfig.getInstance()
            .putString("key_recycle_bin_recovery_service_guide", guide.toString())
    }

    /**
     * Starts as false; nothing in this class writes it.
     */
    val editMode: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

}
