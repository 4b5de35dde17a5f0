/*
 * Resizes and moves an avatar view inside a CoordinatorLayout as the view it depends on slides
 * vertically. Each change gives a ratio of the dependency's y offset to its height. That ratio is
 * capped at 0.4 and then shrinks the avatar linearly from its maximum size and raises it from its
 * start y. The x position stays fixed at the start margin.
 */
package com.baidu.netdisk.ui.aboutme.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.kotlin.extension.Tag

/**
 * 头像的behavior
 */
@Tag("AvatarBehavior")
class AvatarBehavior(val context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * All three sizes are converted from dip to pixels, so the curve keeps the same shape on every
     * screen density.
     */
    private var avatarStartY = DisplayUtils.dip2px(context, 54f) // 头像最初的y坐标
    private val avatarMaxSize = DisplayUtils.dip2px(context,50f) // 头像最大尺寸
    private val avatarMarginStart = DisplayUtils.dip2px(context, 17f) // 头像距离左边屏幕的边距

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val height = dependency.height
        // A zero height would make the ratio infinite, so nothing changes until the dependency has
        // been laid out.
        if (height == 0) {
            return false
        }
        // dependency.y / height，这里实际上是求出y占了原始整体高度的百分比。
        var dependencyPercentage = dependency.y/ height // 当前y占原始高度的百分之几
        if (dependencyPercentage >= 1) { // 防止滑出边界
            dependencyPercentage = 1f
        }
        // -----处理头像的尺寸-----
        // 百分比为0时头像为最大尺寸avatarMaxSize，达到0.4时缩小avatarMarginStart

        if (dependencyPercentage >= 0.4f) { // 防止边界继续变小
            dependencyPercentage = 0.4f
        }

        // In dp terms, ratio 0 gives 50, ratio 0.2 gives 50-17*0.5 = 41.5, and ratio 0.4 or above
        // gives 33, truncated to whole pixels. Only the upper end is capped, so a negative y makes
        // the avatar larger than the maximum.
        val avatarSize = (avatarMaxSize - avatarMarginStart * dependencyPercentage / 0.4f).toInt()
        // -----处理头像的尺寸-----

        // -----处理头像的top----- dependencyPercentage达到了0.4就不再改变。
        val avatarY = avatarStartY - avatarMarginStart * dependencyPercentage / 0.4f

        // 动态改变头像的大小
        val layoutParams = child.layoutParams
        layoutParams.height = avatarSize
        layoutParams.width = avatarSize
        // Assigning the params back requests a new layout, so the new size takes effect.
        child.layoutParams = layoutParams
        // 动态改变头像的y
        child.y = avatarY
        // 动态改变头像的x
        child.x = avatarMarginStart.toFloat()
        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true

    }
}
