/*
 * On the guide's last page, a leftward drag opens the contact-backup route and finishes the
 * activity; on other pages each event goes to the view's own onTouchEvent. The press position and
 * the one-shot flag are read from and written to the activity, so they are shared with its button
 * click.
 */
package com.baidu.netdisk.permission

import android.view.MotionEvent
import android.view.View
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.router.RouteNavigator as Router

class PageTouchListener: View.OnTouchListener {

    private val activity: PermissonGuideActivity

    constructor(permissonGuideActivity: PermissonGuideActivity) {
        activity = permissonGuideActivity
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var consume = false
        if (activity.mViewPagerManager!!.getCurrentShowItemPos() == activity.pageList.size - 1) {
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    activity.lastX = event.x
                MotionEvent.ACTION_MOVE ->
                    if (event.x < activity.lastX - 20) {
                        if (!activity.isOpenNewActivity) {
                            activity.isOpenNewActivity = true
                            DebugLog.d("PermissonGuideActivity", "跳转通讯录备份首页")
                            Router.instance.openUrl("bdnetdisk://router/contact/native/ContactBackupActivity")
                            activity.finish()
                        }
                    }
                MotionEvent.ACTION_UP -> {

                }
            }
        } else {
            consume = v.onTouchEvent(event)
        }
        return consume
    }
}
