/*
 * Sets the unselected-tab background color on a UIFixedTabLayout, resolving the referenced color
 * through ThemeResources; any other view or attribute type does nothing.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.widget.viewpager.tab.UIFixedTabLayout
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class FixedTabUnselectBgColorAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        if (isColorType) {
            (view as? UIFixedTabLayout)?.setUnselectBgColor(ThemeResources.getColor(attrValueRefId))
        }
    }
}
