/*
 * Registers the app's custom skin attributes with ThemeSkinUtils, pairing each attribute id and
 * its name string with the SkinAttr subclass that applies it to a view. init covers the UIHelper
 * background, border, shadow, text, icon and SVG attributes plus the UIFixedTabLayout tab colors.
 * registerStatusAttrs separately covers the settings item status icon. Per the existing comment,
 * each custom attribute has to be declared before it is registered here.
 */
package com.baidu.netdisk.ui.skin

import com.baidu.netdisk.R
import com.bralatec.themeskin.ThemeSkinUtils

/**
 * Holds no state; each call to one of its methods creates fresh SkinAttr instances for its
 * registrations.
 */
internal object SkinAttrs {

    /**
     * 注册属性
     *
     * 针对View需要加入换肤自定义属性，这里做录入前必须要先声明自定义属性
     */
    fun init() {
        // UIHlper定义属性
        ThemeSkinUtils.registerAttr(R.attr.ui_backgroundNormal, "ui_backgroundNormal", BackgroundNormalAttr())
        // Each call gives the attribute id, a name string identical to the attribute's resource
        // name, and the handler instance.
        ThemeSkinUtils.registerAttr(R.attr.ui_backgroundPressed, "ui_backgroundPressed", BackgroundPressedAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_backgroundUnable, "ui_backgroundUnable", BackgroundUnableAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_backgroundChecked, "ui_backgroundChecked", BackgroundCheckedAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_backgroundSelected, "ui_backgroundSelected", BackgroundSelectedAttr())

        // ui_borderColor passes one color to all five setBorderColors arguments, while each of the
        // five attributes after it sets a single state's border color.
        ThemeSkinUtils.registerAttr(R.attr.ui_borderColor, "ui_borderColor", BorderColorAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_borderColorNormal, "ui_borderColorNormal", BorderColorNormalAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_borderColorPressed, "ui_borderColorPressed", BorderColorPressedAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_borderColorUnable, "ui_borderColorUnable", BorderColorUnableAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_borderColorChecked, "ui_borderColorChecked", BorderColorCheckedAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_borderColorSelected, "ui_borderColorSelected", BorderColorSelectedAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_shadowColor, "ui_shadowColor", ShadowColorAttr())

        // The text color and icon attributes act only on views whose helper is a UIStateHelper.
        ThemeSkinUtils.registerAttr(R.attr.ui_text_color_normal, "ui_text_color_normal", TextColorNormalAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_text_color_pressed, "ui_text_color_pressed", TextColorPressedAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_text_color_unable, "ui_text_color_unable", TextColorUnableAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_icon_src_selected, "ui_icon_src_selected", IconSrcSelectedAttr())

        // ui_svgColor targets UISVGView directly rather than a UIHelper view's helper.
        ThemeSkinUtils.registerAttr(R.attr.ui_svgColor, "ui_svgColor", SvgColorAttr())

        // UIFixedTabLayout
        ThemeSkinUtils.registerAttr(R.attr.ui_fixedTabSelectTextColor, "ui_fixedTabSelectTextColor", FixedTabSelectTextColorAttr())
        // The name strings keep the capital S in UnSelect from the attribute names, unlike the
        // class names.
        ThemeSkinUtils.registerAttr(R.attr.ui_fixedTabUnSelectTextColor, "ui_fixedTabUnSelectTextColor", FixedTabUnselectTextColorAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_fixedTabSelectBgColor, "ui_fixedTabSelectBgColor", FixedTabSelectBgColorAttr())
        ThemeSkinUtils.registerAttr(R.attr.ui_fixedTabUnSelectBgColor, "ui_fixedTabUnSelectBgColor", FixedTabUnselectBgColorAttr())
    }

    /**
     * Registered apart from init, so item_status_icon is handled only once this is called;
     * StatusIconAttr passes the drawable reference id itself, not a resolved drawable.
     */
    fun registerStatusAttrs() {
        // SettingsItemView
        ThemeSkinUtils.registerAttr(R.attr.item_status_icon, "item_status_icon", StatusIconAttr())
    }
}
