/*
 * Loads the stored advertises in a background task, keeps the last non-empty result and sends it
 * to every registered show listener, choosing per position which advertise each listener shows. A
 * content observer on the schedule URI reloads on each database change. The loading flag blocks
 * overlapping loads until onLoadSuccess or onLoadFailed clears it. Closing an advertise marks the
 * matching cached loader closed and saves the record through AdvertiseSaveTask.
 */
package com.baidu.netdisk.ui.advertise

import android.database.ContentObserver
import android.os.Handler
import com.baidu.netdisk.advertise.io.model.Advertise
import com.baidu.netdisk.advertise.storage.db.AdvertiseContract
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoadTask
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader
import com.baidu.netdisk.ui.advertise.loader.IOnLoadFinishListener
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseShowManageable
import com.baidu.netdisk.ui.advertise.manager.IOnAdvertiseShowListener
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Random

/**
 * 广告加载和回收接口调用类.
 */
@Tag("AdvertiseServiceInfo")
class AdvertiseServiceInfo : IOnLoadFinishListener, IAdvertiseShowManageable {

    /**
     * Guarded by its own lock, which showAdvertises also holds, so adding a listener cannot
     * interleave with a dispatch.
     */
    private val showListeners = HashSet<IOnAdvertiseShowListener>()
    /**
     * Holds the last non-empty successful result; it stays null until then and an empty result
     * does not clear it.
     */
    private var advertises: List<AdvertiseLoader>? = null
    /**
     * Lazy, so init and destroy register and unregister the same observer instance.
     */
    private val observerLazy = lazy { AdvertiseObserver() }
    private var loadFailed = false
    private var loading = false

    /**
     * Any throwable from registering or from starting the first load is caught, so construction
     * itself does not throw.
     */
    init {
        try {
            val application = BaseApplication.getInstance()
            application.contentResolver.registerContentObserver(
                AdvertiseContract.Schedule.CONTENT_URI, false,
                getContentObserver()
            )
            loadAdvertises()
        } catch (t: Throwable) {
        }

    }

    override fun addOnShowListener(listener: IOnAdvertiseShowListener) {
        synchronized(showListeners) {
            // After adding, any cached list is dispatched again to all listeners, including ones
            // already registered.
            showListeners.add(listener)
            // 添加监听时，立马检查listener状态
            advertises?.apply { showAdvertises(this) }
            // 如果load失败了,重新load一下
            if (loadFailed) {
                // Retries only after a failure, and the flag is reset once the new load has
                // started.
                loadAdvertises()
                loadFailed = false
            }
        }
    }

    override fun removeOnShowListener(listener: IOnAdvertiseShowListener): Boolean {
        synchronized(showListeners) {
            showListeners.remove(listener)
        }
        return showListeners.isEmpty()
    }

    private fun loadAdvertises() {
        // Ignores calls while a task is running; only the task's success or failure callback
        // clears the flag.
        if (loading) {
            DebugLog.d(TAG, "load ignore")
            return
        }
        DebugLog.d(TAG, "load advertise")
        loading = true
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advertise_local_query_start")
        val application = BaseApplication.getInstance()
        AdvertiseLoadTask(application, this).execute()
    }


    override fun onLoadSuccess(advertises: List<AdvertiseLoader>?) {
        DebugLog.d(TAG, "load advertise success")
        DebugLog.d(TAG, advertises.toString())
        // A null or empty result ends the load without touching the cache or notifying listeners,
        // so the previous list stays in use.
        if (advertises.isNullOrEmpty()) {
            loading = false
            return
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advertise_local_query_success")
        DebugLog.d(TAG, "advertises size = " + advertises.size)
        showAdvertises(advertises)
        this.advertises = advertises
        loading = false
    }

    override fun onLoadFailed() {
        DebugLog.d(TAG, "load advertise failed")
        loadFailed = true
        loading = false
    }

    private fun showAdvertises(advertises: List<AdvertiseLoader>) {
        synchronized(showListeners) {
            DebugLog.d(TAG, "advertises size = " + advertises.size)
            DebugLog.d(TAG, "Advertise mOnShowListeners size = " + showListeners.size)
            for (listener in showListeners) {
                val cls = listener::class.java
                // For this listener only, groups by posId the activated advertises allowed in the
                // listener's runtime class.
                val canShowAdvertises = HashMap<String, ArrayList<AdvertiseLoader>>()
                for (advertise in advertises) {
                    if (advertise.canShowIn(cls) && advertise.isActivated) {
                        val byPosId = canShowAdvertises[advertise.advertise.posId] ?: ArrayList()
                        byPosId.add(advertise)
                        canShowAdvertises[advertise.advertise.posId] = byPosId
                    }
                }
                if (canShowAdvertises.isEmpty()) {
                    // No advertise fits this listener, so it is told to hide with a null position.
                    listener.onHide(null)
                    continue
                }
                // The home banner position skips weighted selection: its first loader is shown
                // directly and the position is removed so it is not weighed again below.
                canShowAdvertises.remove("android-home-banner")?.let { homeBannerAdvertises ->
                    homeBannerAdvertises.firstOrNull()?.takeIf { it.canShowIn(cls) }?.let {
                        listener.onShow(it)
                    }
                }
                showWeightedAdvertise(listener, canShowAdvertises)
            }
        }
    }

    /**
     * For each position, treats flowRate as a percentage: draws 0 to 99 and shows the loader whose
     * cumulative range holds the draw. With rates 30 and 50 the sum is 80, so a draw of 10 shows
     * the first, 45 the second, and 85 neither, which calls onHide(adPos).
     */
    private fun showWeightedAdvertise(
        listener: IOnAdvertiseShowListener,
        canShowAdvertises: HashMap<String, ArrayList<AdvertiseLoader>>
    ) {
        canShowAdvertises.forEach { (adPos, canShowList) ->
            var flowRateSum = 0
            canShowList.forEach {
                flowRateSum += it.advertise.flowRate
                DebugLog.d(
                    TAG, "AD DBG id ${it.advertise.id}" +
                            " rate:${it.advertise.flowRate} total rate:$flowRateSum"
                )
            }
            // 总流量比率在(0,100]内时，按流量比率随机选出一个广告
            if (flowRateSum > 0 && flowRateSum <= 100) {
                val showAdId = Random().nextInt(100)
                var showAdFlowRate = 0
                var currentFlowRateSum = 0
                var shown = false
                for (loader in canShowList) {
                    currentFlowRateSum += loader.advertise.flowRate
                    // showAdFlowRate is the start of this loader's range and currentFlowRateSum
                    // its end, so the test is start <= draw < end.
                    if (showAdFlowRate <= showAdId && currentFlowRateSum > showAdId) {
                        listener.onShow(loader)
                        shown = true
                        break
                    }
                    showAdFlowRate += loader.advertise.flowRate
                }
                if (!shown) {
                    listener.onHide(adPos)
                }
            } else {
                // A sum of zero or below, or one above 100, hides the whole position and is
                // counted under its position id.
                DebugLog.w(TAG, "AD DBG TotalFlowRate is illegal, cannot show advertise!! Pos = $adPos")
                listener.onHide(adPos)
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "ad_flow_rate_over_error",
                    true, adPos
                )
            }
        }
    }


    fun destroy() {
        val application = BaseApplication.getInstance()
        // Removes the observer that init registered; the cached list and the listeners are left as
        // they are.
        application.contentResolver.unregisterContentObserver(getContentObserver())
    }

    override fun closeAdvertise(advertise: Advertise?) {
        if (advertise == null) {
            return
        }
        advertises?.apply {
            //更新当前运行的广告的closed状态
            for (loader in this) {
                // Ids match ignoring case, and only the first matching cached loader is marked
                // closed.
                if (advertise.id.equals(loader.advertise.id, true)) {
                    loader.setClosed(true)
                    break
                }
            }
        }

        // 关闭广告后在后台保存该广告的关闭记录
        val saveTask = AdvertiseSaveTask()
        saveTask.execute(advertise)
    }


    private fun getContentObserver() = observerLazy.value

    /**
     * Handler() takes the looper of the thread that builds this observer during init, so onChange
     * runs on that thread.
     */
    private inner class AdvertiseObserver : ContentObserver(Handler()) {

        override fun deliverSelfNotifications() = true

        override fun onChange(selfChange: Boolean) {
            DebugLog.d(TAG, "advertise db onChange")
            // Each database change triggers a reload, subject to the loading guard.
            loadAdvertises()
        }
    }

    companion object {
        const val TAG = "AdvertiseServiceInfo"
    }
}
