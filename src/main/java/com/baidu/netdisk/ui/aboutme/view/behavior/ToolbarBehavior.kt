/*
 * Fades a Toolbar in once the dependency view has moved down past 35 percent of its own height.
 * The toolbar is hidden while its alpha is not above zero and shown otherwise, with the ratio
 * taken the same way as in the other behaviors.
 */
package com.baidu.netdisk.ui.aboutme.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.baidu.netdisk.platform.extension.setInvisible
import com.baidu.netdisk.platform.extension.show

class ToolbarBehavior(val context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<Toolbar>(context, attrs) {

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: Toolbar, dependency: View): Boolean {
        val height = dependency.height
        if (height == 0) {
            return false
        }
        // dependency.y / height，这里实际上是求出y占了原始整体高度的百分比。
        val dependencyPercentage = dependency.y / height
        // 修改child的透明度
        child.alpha =
            if (dependencyPercentage <= 0.35)
                0f
            else
                2.75f * dependencyPercentage * dependencyPercentage - 0.35f
        // When the alpha is at or below zero, the toolbar is made invisible rather than only
        // transparent.
        if (child.alpha <= 0f) {
            child.setInvisible()
        } else {
            child.show()
        }
        return true
    }
}
