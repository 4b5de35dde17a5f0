/*
 * Sets the selected-tab text color of a UIFixedTabLayout from the attribute's color resource;
 * views of another type and non-color attributes are left alone.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.widget.viewpager.tab.UIFixedTabLayout
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class FixedTabSelectTextColorAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        if (isColorType) {
            (view as? UIFixedTabLayout)?.setSelectTextColor(ThemeResources.getColor(attrValueRefId))
        }
    }
}
