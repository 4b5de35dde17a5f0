/*
 * Settings item whose only override hands the two-line setting layout id to SettingsItemView.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.baidu.netdisk.component.base.R

class TextSettingsItemVIew(context: Context, attrs: AttributeSet?) : SettingsItemView(context, attrs) {


    override fun getLayoutId(): Int {
        return R.layout.view_common_two_line_setting_item
    }
}
