/*
 * Applies a themed background for the unable state, giving the resolved color or drawable to the
 * helper of a UIHelper view.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BackgroundUnableAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        // Color and drawable types are exclusive branches, and any other attribute type applies
        // nothing.
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBackgroundUnableColor(color)
        } else if (isDrawableType) {
            val bg = ThemeResources.getDrawable(attrValueRefId)
            uiHelper?.setBackgroundUnableDrawable(bg)
        }
    }
}
