/*
 * A bottom edit bar that lays menu entries out in a grid of at most BottomBarConstants.maxColumns
 * columns and slides or fades itself in and out. Assigning menuItems rebuilds every entry view
 * from scratch. show and hide set isShow at once, but the visibility change waits: it comes at
 * animation start when showing and at animation stop when hiding, or right away without animation.
 * Changes made to a MenuItem2 appear only after menuItems is assigned again.
 */
package com.baidu.netdisk.ui.view.widget.bottombar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.gridlayout.widget.GridLayout
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.UIKit
import com.baidu.netdisk.ui.utils.resources.UIKitResourcesHolder
import com.baidu.netdisk.ui.view.anim.UIAnimationListener
import com.baidu.netdisk.ui.view.anim.UIViewAnimator
import com.baidu.netdisk.ui.view.layout.UILinearLayout

class UIEditBottomBar @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : UILinearLayout(context, attr, defStyleAttr) {

    /**
     * Holds every entry view; it is inflated once in init and added to the bar as its only grid.
     */
    private var gridLayout: GridLayout

    /**
     * The resource-id constructor resolves its drawable and string through UIKit.app when it runs,
     * so later resource changes don't reach an existing item.
     */
    open class MenuItem @JvmOverloads constructor(
            var tag: String,
            var icon: Drawable, var text: String, var clickListener: View.OnClickListener, var enable: Boolean = true
    ) {
        @JvmOverloads
        constructor(tag: String, @DrawableRes icon: Int, @StringRes text: Int,
                    clickListener: View.OnClickListener, enable: Boolean = true
        ) : this(tag, UIKitResourcesHolder.getDrawable(UIKit.app, icon),
                UIKit.app.getString(text), clickListener, enable)
    }

    /**
     * An entry that its edit menu changes as the selection changes (enabled, icon and text); the
     * bar shows the change the next time menuItems is set.
     */
    class MenuItem2 @JvmOverloads constructor(
            tag: String, @DrawableRes icon: Int, @StringRes text: Int,
            clickListener: View.OnClickListener, enable: Boolean = true
    ) : MenuItem(tag, icon, text, clickListener, enable) {
        /**
         * The var properties already produce setIcon, setText and setEnable JVM methods, so these
         * functions need other JVM names to avoid a signature clash.
         */
        @JvmName("changeIcon")
        fun setIcon(icon: Drawable) {
            this.icon = icon
        }

        @JvmName("changeText")
        fun setText(text: String) {
            this.text = text
        }

        @JvmName("changeEnable")
        fun setEnable(enable: Boolean) {
            this.enable = enable
        }
    }

    /**
     * The requested state, not the current visibility: during a hide animation it is already false
     * while the bar is still VISIBLE.
     */
    var isShow: Boolean = false
        private set

    /**
     * Every assignment removes and re-inflates all entry views, even when the list is unchanged.
     */
    var menuItems: List<MenuItem> = emptyList()
        set(value) {
            field = value
            updateMenuItems()
        }

    init {
        gridLayout =
                LayoutInflater.from(context).inflate(R.layout.ui_edit_bottom_bar, this, false) as GridLayout
        addView(gridLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }


    fun show(animate: Boolean = true) {
        // A second call with the same state does nothing, so repeated show calls don't restart the
        // animation.
        if (isShow) return
        isShow = true
        clearAnimation()
        if (animate) {
            // The bar becomes VISIBLE in the start listener, so it is drawn while the animation
            // runs.
            UIViewAnimator
                    .animate(this)
                    .prepare()
                    .setStartListener(StartListener(this))
                    .start()
        } else {
            updateVisibility()
        }
    }

    private class StartListener(private val bar: UIEditBottomBar) : UIAnimationListener.Start {
        override fun onStart() {
            bar.updateVisibility()
        }
    }

    fun hide(animate: Boolean = true) {
        if (!isShow) return
        isShow = false
        clearAnimation()
        if (animate) {
            // The bar slides down 300 px while it fades, and becomes GONE only in the stop
            // listener, once the animation has finished.
            UIViewAnimator
                    .animate(this)
                    .translationY(0f, 300f)
                    .fade(1f, 0f)
                    .setStopListener(StopListener(this))
                    .start()
        } else {
            updateVisibility()
        }
    }

    private class StopListener(private val bar: UIEditBottomBar) : UIAnimationListener.Stop {
        override fun onStop() {
            bar.updateVisibility()
        }
    }

    /**
     * This reads isShow when it runs, so a listener left from an earlier animation applies the
     * latest requested state.
     */
    internal fun updateVisibility() {
        visibility = if (isShow) VISIBLE else GONE
    }

    private fun reCalcLayout() {
        // Seven items give 5 columns and three items give 3. An empty list gives 0, but then the
        // loop in updateMenuItems never divides by it.
        val columns = Math.min(BottomBarConstants.maxColumns, menuItems.size)
        if (columns != gridLayout.columnCount) {
            gridLayout.columnCount = columns
        }
    }

    private fun updateMenuItems() {
        gridLayout.removeAllViews()
        reCalcLayout()
        val items = menuItems
        val columns = gridLayout.columnCount
        for (i in items.indices) {
            val item = menuItems[i]

            val itemView = createItemView()
            itemView.findViewById<ImageView>(R.id.ui_id_menu_icon).setImageDrawable(item.icon)
            itemView.findViewById<TextView>(R.id.ui_id_menu_text).text = item.text
            itemView.isEnabled = item.enable
            // Callers find an entry's view by its tag (findViewWithTag).
            itemView.tag = item.tag
            itemView.setOnClickListener(item.clickListener)

            // With 7 items and 5 columns, index 6 goes to row 1, column 1. Weight 1 with width 0
            // splits each row evenly.
            val row = i / columns
            val rowSpec = GridLayout.spec(row, 1f)
            val column = i % columns
            val columnSpec = GridLayout.spec(column, 1f)
            val params = GridLayout.LayoutParams(rowSpec, columnSpec)
            params.width = 0
            params.height = LayoutParams.WRAP_CONTENT

            gridLayout.addView(itemView, params)
        }
    }

    private fun createItemView(): View {
        // The bar is passed as parent only to build layout params; the view is not attached here,
        // and updateMenuItems replaces its params.
        val view = LayoutInflater.from(context).inflate(
                R.layout.ui_edit_bottom_bar_item, this, false)
        return view
    }

}
