/*
 * Shows a row of search category tabs and maps each tab view id to an integer category. Clicks are
 * forwarded to the listener with that category. A click does not change the selection by itself,
 * so the caller must set selectCategory. Setting selectCategory, or changing the enabled state,
 * repaints every tab: the matching tab is marked selected and gets the other text color.
 */
package com.baidu.netdisk.ui.cloudfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.view.LayoutInflater
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.ui.view.widget.UITextView

class SearchCategoryTab(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), View.OnClickListener {
    // Tab view id -> search category, kept in insertion order
    private val categoryIdMap: HashMap<Int, Int> = LinkedHashMap()

    /**
     * A value with no matching entry leaves every tab unselected. The default -1 matches tab_all.
     */
    var selectCategory: Int = -1
        set(value) {
            field = value
            updateViews()
        }

    var clickListener: OnSearchTabClickedListener? = null

    init {
        // The map is filled before inflation and initViews, because initViews and updateViews walk
        // its keys to find the tab views.
        categoryIdMap[R.id.tab_all] = -1
        categoryIdMap[R.id.tab_folder] = 0
        categoryIdMap[R.id.tab_photo] = 3
        categoryIdMap[R.id.tab_video] = 1
        categoryIdMap[R.id.tab_audio] = 2
        categoryIdMap[R.id.tab_document] = 4
        categoryIdMap[R.id.tab_other] = 6
        LayoutInflater.from(context).inflate(R.layout.search_category_tab, this, true)
        initViews()
    }

    private fun initViews() {
        for (key: Int in categoryIdMap.keys) {
            findViewById<View>(key).setOnClickListener(this)
        }
        updateViews()
    }

    override fun onClick(v: View?) {
        // A null view gives lookup key -1. Any id without an entry sends no callback.
        categoryIdMap[v?.id?:-1]?.let { clickListener?.onCategoryTabClicked(it) }
    }

    override fun setEnabled(enabled: Boolean) {
        // Child tabs do not follow the container automatically, so updateViews copies the enabled
        // flag to each tab.
        super.setEnabled(enabled)
        updateViews()
    }

    private fun updateViews() {
        for (entry: Map.Entry<Int, Int> in categoryIdMap.entries) {
            val view = findViewById<UITextView>(entry.key)
            // For example, selectCategory 3 selects only tab_photo.
            view.isSelected = entry.value == selectCategory
            view.getHelper().setTextColor(if (view.isSelected)
                view.context.resources.getColor(R.color.ui_color_gc32) else
                view.context.resources.getColor(R.color.ui_color_gc2))
            view.isEnabled = isEnabled
        }
    }
}
