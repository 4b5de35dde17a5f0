/*
 * Fades a ConstraintLayout out as the dependency view moves down, using the ratio of the
 * dependency's y offset to its height.
 */
package com.baidu.netdisk.ui.aboutme.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BackgroundBehavior(val context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<ConstraintLayout>(context, attrs) {

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View
    ): Boolean {
        val height = dependency.height
        // A zero height would make the ratio infinite, so the alpha stays unchanged until the
        // dependency is laid out.
        if (height == 0) {
            return false
        }
        // dependency.y / height，这里实际上是求出y占了原始整体高度的百分比。
        val dependencyPercentage = dependency.y / height
        // 修改child的透明度
        child.alpha =
            if (dependencyPercentage >= 0.8f)
                0f
            else
                1.56f * (dependencyPercentage - 0.8f) * (dependencyPercentage - 0.8f)
        return true
    }
}
