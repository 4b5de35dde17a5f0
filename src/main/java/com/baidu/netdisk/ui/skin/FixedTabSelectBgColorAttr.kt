/*
 * Sets the selected-tab background color of a UIFixedTabLayout from the attribute's themed color;
 * other views and non-color attributes are ignored.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.widget.viewpager.tab.UIFixedTabLayout
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class FixedTabSelectBgColorAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        if (isColorType) {
            (view as? UIFixedTabLayout)?.setSelectBgColor(ThemeResources.getColor(attrValueRefId))
        }
    }
}
