/*
 * Applies a themed checked-state background: the referenced resource is resolved as a color or a
 * drawable and passed to the helper of a UIHelper view.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BackgroundCheckedAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // Null for views that are not UIHelper; the setters are then skipped.
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBackgroundCheckedColor(color)
        } else if (isDrawableType) {
            val bg = ThemeResources.getDrawable(attrValueRefId)
            uiHelper?.setBackgroundCheckedDrawable(bg)
        }
    }
}
