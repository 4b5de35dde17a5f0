/*
 * Applies a themed status icon to a SettingsItemView by passing the raw drawable reference id
 * rather than a resolved drawable.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.widget.SettingsItemView
import com.bralatec.themeskin.attr.SkinAttr

internal class StatusIconAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        if (isDrawableType) {
            (view as? SettingsItemView)?.setStatusIcon(attrValueRefId)
        }
    }
}
