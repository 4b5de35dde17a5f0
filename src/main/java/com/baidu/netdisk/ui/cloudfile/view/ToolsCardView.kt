/*
 * Inflates a skinned card that holds a title and a grid, and lets callers set the title and append
 * grid children. The views are looked up once after inflation. Skin colors are applied right then,
 * so they reflect the theme at construction time.
 */
package com.baidu.netdisk.ui.cloudfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.baidu.netdisk.filesystem.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class ToolsCardView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * These fields are assigned in initViews during init, so every public method sees them set.
     */
    private lateinit var mTypeView: TextView
    private lateinit var mCardView: RelativeLayout
    private lateinit var mGridView: GridLayout
    private lateinit var mDivider: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this view, so the following findViewById calls can resolve its
        // children.
        inflater.inflate(R.layout.tools_card_item, this, true)
        initViews()
    }

    private fun initViews() {
        mCardView = findViewById(R.id.title_bar_general_root_view)
        mTypeView = findViewById(R.id.tools_type_name)
        mGridView = findViewById(R.id.tools_grid)
        mDivider = findViewById(R.id.tools_divider)
        // Must run after the lookups, because it styles the divider, card and title fields.
        initDark()
    }

    private fun initDark() {
        mDivider.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(com.baidu.netdisk.component.base.R.color.document_tools_divder))
        mCardView.background = ThemeSkinLoader.getInstance().getDrawable(com.baidu.netdisk.component.base.R.drawable.document_tools_card_bg)
        mTypeView.setTextColor(ThemeSkinLoader.getInstance().getColor(com.baidu.netdisk.component.base.R.color.document_tools_text))
    }

    fun setCardType(type: String) {
        mTypeView.text = type
    }

    /**
     * Appends the given layout as a child of the inner grid. It does not replace what is already
     * there.
     */
    fun addGridView(view: GridLayout) {
        mGridView.addView(view)
    }
}
