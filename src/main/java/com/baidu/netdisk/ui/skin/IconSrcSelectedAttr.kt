/*
 * Applies a themed selected-state icon color through the state helper of a UIHelper view.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIStateHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class IconSrcSelectedAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // Null unless the view is UIHelper and its helper is a UIStateHelper; in that case nothing
        // is set.
        val uiHelper = (view as? UIHelper<*>)?.getHelper() as? UIStateHelper<*>
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setIconSrcSelectedColor(color)
        }
    }
}
