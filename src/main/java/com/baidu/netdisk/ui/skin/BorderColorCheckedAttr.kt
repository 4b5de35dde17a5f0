/*
 * Sets the checked-state border color on the helper of a UIHelper view from the attribute's themed
 * color resource.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BorderColorCheckedAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        // Drawable-type attributes are ignored, because this border takes only colors.
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBorderColorChecked(color)
        }
    }
}
