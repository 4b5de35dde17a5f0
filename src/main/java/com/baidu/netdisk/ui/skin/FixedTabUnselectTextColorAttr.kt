/*
 * Sets the unselected-tab text color of a UIFixedTabLayout from the attribute's themed color, and
 * the safe cast skips all other views.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.widget.viewpager.tab.UIFixedTabLayout
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class FixedTabUnselectTextColorAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        if (isColorType) {
            (view as? UIFixedTabLayout)?.setUnselectTextColor(ThemeResources.getColor(attrValueRefId))
        }
    }
}
