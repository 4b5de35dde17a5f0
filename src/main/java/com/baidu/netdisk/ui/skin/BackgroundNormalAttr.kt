/*
 * Applies a themed normal-state background: the referenced resource becomes a color or a drawable
 * for the helper of a UIHelper view.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BackgroundNormalAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        // Color is checked first, and an attribute of neither type leaves the view unchanged.
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBackgroundNormalColor(color)
        } else if (isDrawableType) {
            val bg = ThemeResources.getDrawable(attrValueRefId)
            uiHelper?.setBackgroundNormalDrawable(bg)
        }
    }
}
