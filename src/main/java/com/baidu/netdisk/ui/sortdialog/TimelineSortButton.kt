/*
 * A compound view holding a label and a selection icon, inflated from timeline_sort_button and set
 * up from the sbTextSize, sbText and sbSelected attributes. The styled attributes are read before
 * initView applies them, and the TypedArray is recycled only afterwards. setButtonSelected
 * switches the highlight color and icon and stores the state in btnSelected. refreshOrderIcon does
 * the same and also picks a rise or drop icon, but leaves btnSelected unchanged.
 */
package com.baidu.netdisk.ui.sortdialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.baidu.netdisk.component.base.R
import com.bralatec.themeskin.loader.ThemeSkinLoader
import kotlinx.android.synthetic.main.timeline_sort_button.view.*

class TimelineSortButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var textSize = 0f
    private var btnText = ""
    var btnSelected = false

    init {
        LayoutInflater.from(context).inflate(R.layout.timeline_sort_button, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.TimelineSortButton)
        // A missing size defaults to 0. getDimension returns pixels, which is why initView sets
        // the size with COMPLEX_UNIT_PX.
        textSize = array.getDimension(R.styleable.TimelineSortButton_sbTextSize, 0f)
        btnText = array.getString(R.styleable.TimelineSortButton_sbText).orEmpty()
        btnSelected = array.getBoolean(R.styleable.TimelineSortButton_sbSelected, false)
        initView()
        array.recycle()
    }

    private fun initView() {
        button_text.text = btnText
        button_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setButtonSelected(btnSelected)
    }

    fun setButtonSelected(isSelected: Boolean) {
        btnSelected=isSelected
        if (isSelected) {
            button_text.setTextColor(context.resources.getColor(R.color.light_blue))
            select_icon.visibility=VISIBLE
        } else {
            // The unselected color comes from the theme skin loader rather than from plain
            // resources, so it follows the active skin.
            button_text.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_lighter_black))
            select_icon.visibility=GONE
        }
    }

    fun refreshOrderIcon(selected:Boolean,order:Int) {
        if (!selected){
            button_text.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_lighter_black))
            select_icon.visibility=GONE
            // Returns early so no order icon is chosen, since the icon is hidden anyway.
            return
        }
        // order 1 shows the rising icon, anything else the dropping one
        val resrce = if (order == 1)
            R.drawable.video_sort_popup_icon_rise
        else
            R.drawable.video_sort_popup_icon_drop
        button_text.setTextColor(context.resources.getColor((R.color.light_blue)))
        select_icon.visibility=VISIBLE
        select_icon.setImageDrawable(context.resources.getDrawable(resrce))

    }

}
