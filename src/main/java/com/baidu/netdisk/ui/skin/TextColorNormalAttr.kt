/*
 * Applies a themed normal-state text color through the state helper of a UIHelper view.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIStateHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class TextColorNormalAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // Null unless the view is UIHelper and its helper is also a UIStateHelper, so other views
        // are skipped.
        val uiHelper = (view as? UIHelper<*>)?.getHelper() as? UIStateHelper<*>
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setTextColorNormal(color)
        }
    }
}
