/*
 * Applies a themed pressed-state background by resolving the referenced resource as a color or a
 * drawable and passing it to a UIHelper view's helper.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BackgroundPressedAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // The safe cast yields null for other views, so nothing is set on them.
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBackgroundPressedColor(color)
        } else if (isDrawableType) {
            val bg = ThemeResources.getDrawable(attrValueRefId)
            uiHelper?.setBackgroundPressedDrawable(bg)
        }
    }
}
