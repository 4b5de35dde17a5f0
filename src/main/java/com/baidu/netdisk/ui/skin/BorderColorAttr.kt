/*
 * Applies one themed border color to a UIHelper view's helper and handles only color-type
 * attributes.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BorderColorAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            // The same color fills all five arguments of setBorderColors.
            uiHelper?.setBorderColors(color, color, color, color, color)
        }
    }
}
