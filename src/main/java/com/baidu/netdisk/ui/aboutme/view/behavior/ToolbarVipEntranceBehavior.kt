/*
 * Fades a ConstraintLayout in once the dependency view's y offset has passed 55 percent of the
 * dependency's height.
 */
package com.baidu.netdisk.ui.aboutme.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ToolbarVipEntranceBehavior(val context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<ConstraintLayout>(context, attrs) {

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View
    ): Boolean {
        val height = dependency.height
        if (height == 0) {
            return false
        }
        // dependency.y / height，这里实际上是求出y占了原始整体高度的百分比。
        val dependencyPercentage = dependency.y / height
        // 修改child的透明度
        child.alpha =
            if (dependencyPercentage <= 0.55f)
                0f
            else
                2.42f * dependencyPercentage * dependencyPercentage - 0.55f
        // Returning true tells CoordinatorLayout that the child's alpha changed.
        return true
    }
}
