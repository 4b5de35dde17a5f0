/*
 * Attaches a clipboard lifecycle observer to starting activities: onForeground restores a budget
 * of three attaches and resets the observer, then each qualifying onStart spends one unit of that
 * budget.
 */
package com.baidu.netdisk.clipboard.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity

/**
 * 剪切板挂载
 *
 */
@Tag("ClipBoardMount")
class ClipboardMountHelper {
    private var remainingObserves = ClipboardConstants.MAX_OBSERVE_COUNT
    private var isNetdiskActivity = false
    /**
     * 注册监听器
     */
    private val lifecycleObserver = ClipBoardLifecycleObserver()

    fun onForeground() {
        "onForeground".d()
        remainingObserves = ClipboardConstants.MAX_OBSERVE_COUNT
        lifecycleObserver.resetState()
    }

    fun onStart(activity: Activity?) {
        "onStart $activity".d()
        val activityCompat = activity as? FragmentActivity ?: return
        // Latches true after the first MyNetdiskActivity start, so later FragmentActivity starts
        // also qualify.
        isNetdiskActivity = isNetdiskActivity || activityCompat is MyNetdiskActivity
        if (!isNetdiskActivity) {
            return
        }
        // Post-decrement: with budget 3, starts see 3, 2 and 1 and go on, while the fourth sees 0
        // and stops; a start later rejected by needObserve still uses a unit.
        if (remainingObserves-- <= 0) {
            return
        }
        if (!lifecycleObserver.needObserve()) {
            return
        }
        activityCompat.lifecycle.addObserver(lifecycleObserver)
    }
}
