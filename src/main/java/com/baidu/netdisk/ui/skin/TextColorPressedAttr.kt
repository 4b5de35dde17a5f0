/*
 * Applies a themed pressed-state text color to the UIStateHelper behind a UIHelper view.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIStateHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class TextColorPressedAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // The second cast narrows the helper, and a helper of another type yields null, so the
        // color is not applied.
        val uiHelper = (view as? UIHelper<*>)?.getHelper() as? UIStateHelper<*>
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setTextColorPressed(color)
        }
    }
}
