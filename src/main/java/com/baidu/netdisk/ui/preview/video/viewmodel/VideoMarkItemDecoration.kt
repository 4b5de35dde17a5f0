/*
 * Draws a divider drawable below each attached RecyclerView child except the last, spanning the
 * list's width inside its left and right padding. Drawing happens in onDraw, beneath the row
 * content. No item offsets are added, so each divider is painted over whatever lies just below a
 * child's bottom edge. A null divider draws nothing.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

class VideoMarkItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    companion object {
        @JvmField
        var `$ic`: Interceptable? = null
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        `$ic`?.run {
            invokeLLL(1048576, this@VideoMarkItemDecoration, c, parent, state)?.let {
                return
            }
        }
        super.onDraw(c, parent, state)  // 调用父类的默认实现

        // 确保 divider 不为 null
        val localDivider = divider ?: return

        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        // 遍历除最后一个以外的子视图，绘制分隔线
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i) ?: continue  // child 为 null 时跳过

            val top = child.bottom
            val bottom = child.bottom + localDivider.intrinsicHeight

            // 设置绘制的边界
            localDivider.setBounds(dividerLeft, top, dividerRight, bottom)

            // 绘制分隔线
            localDivider.draw(c)
        }
    }
}
