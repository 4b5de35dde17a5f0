/*
 * Applies a themed unable-state text color through the UIStateHelper of a UIHelper view, for
 * color-type attributes only.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIStateHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class TextColorUnableAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // Both casts must succeed; otherwise the color is still resolved but never set.
        val uiHelper = (view as? UIHelper<*>)?.getHelper() as? UIStateHelper<*>
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setTextColorUnable(color)
        }
    }
}
