/*
 * Attaches one shared lifecycle observer to started FragmentActivity instances, but only after a
 * MyNetdiskActivity has started, and at most three times between onForeground calls. onForeground
 * resets the observer and restores the quota of three.
 */
package com.baidu.netdisk.prioritydialog.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity

@Tag("PriorityDialogMount")
class PriorityDialogMount {

    private var isNetdiskForeground = false

    private var observer: PriorityDialogLifecycleObserver = PriorityDialogLifecycleObserver()

    /**
     * 进入前台后，剩余可添加生命周期观察者的次数
     */
    private var remainingShows = 3

    /**
     * 当云盘进入前台时
     */
    fun onForeground() {
        d("onForeground")
        observer.reset()
        remainingShows = 3
    }

    /**
     * 云盘页面出现过后，为启动的 FragmentActivity 添加生命周期观察者，次数受 remainingShows 限制
     */
    fun onStart(activity: Activity?) {
        d("onStart $activity")
        activity ?: return
        if (activity !is FragmentActivity) {
            return
        }
        // Sticky: once a MyNetdiskActivity has been seen, the flag stays true, since nothing in
        // this class clears it.
        isNetdiskForeground = isNetdiskForeground || activity is MyNetdiskActivity
        if (!isNetdiskForeground) {
            return
        }
        if (remainingShows <= 0) {
            return
        }
        remainingShows--
        activity.lifecycle.addObserver(observer)
    }
}
