/*
 * Applies a themed selected-state background: the referenced resource is read as a color or a
 * drawable and set on the helper of a UIHelper view.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BackgroundSelectedAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        // The lookup still runs when uiHelper is null; only the setter call is skipped.
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBackgroundSelectedColor(color)
        } else if (isDrawableType) {
            val bg = ThemeResources.getDrawable(attrValueRefId)
            uiHelper?.setBackgroundSelectedDrawable(bg)
        }
    }
}
