/*
 * Turns AppBarLayout offset changes into show or hide animations on the add button. The previous
 * offset is kept in the shared ViewListenerHolder, so each callback compares against the last
 * offset that differed.
 */
package com.baidu.netdisk.newandupload

import android.view.View

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * AppBarLayout 向上或向下偏移
 * 1 向上移动为负值，向下移动为正值
 * 当回弹到初始位置时 或者超过初始位置时，代表静止
 */
class AppBarOffsetListener(private var holder: ViewListenerHolder<View, AppBarLayout.OnOffsetChangedListener>,
                           private var addBtn: AddButtonView) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (!addBtn.canShow) {
            return
        }
        val offSetDiff = holder.getLastScrollY() - offset
        // 偏移的有效值才认为是向上或向下
        if (abs(offSetDiff) > 0) {
            // A falling offset, e.g. from 0 to -40, means the bar moved up, so the button hides.
            if (holder.getLastScrollY() > offset) {
                addBtn.animateDismiss()
            } else {
                addBtn.animateShow()
            }
            holder.setLastScrollY(offset)
        }
    }
}
