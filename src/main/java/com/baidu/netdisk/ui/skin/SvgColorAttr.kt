/*
 * Tints a UISVGView with the attribute's themed color resolved through ThemeResources; other views
 * and non-color attributes are ignored.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class SvgColorAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        if (isColorType) {
            (view as? UISVGView)?.setSvgColor(ThemeResources.getColor(attrValueRefId))
        }
    }
}
