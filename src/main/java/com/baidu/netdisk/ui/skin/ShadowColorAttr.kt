/*
 * Applies a themed shadow color to the helper of a UIHelper view and handles color-type attributes
 * only.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class ShadowColorAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // Null for other views, so the setter is skipped.
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setShadowColor(color)
        }
    }
}
