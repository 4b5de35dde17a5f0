package com.baidu.netdisk.businessplatform.io.model

/**
 * 引导配置里 action_id 的取值；ProductConfig.valid 只认首尾之间的值，所以取值连续
 */
enum class GuideAction(val value: Int) {
    VIP(1),
    SVIP(2),
    COMMON_WEB(3),
    OTHER(4),
    LEARN_MORE_VIP(5),
    LEARN_MORE_SVIP(6),
    ADVANCED_PRIVILEGE_PRODUCT(7),
    PRIVILEGE_PRODUCT(8),
    INCENTIVE_VIDEO(9)
}

/**
 * 引导配置里 button_type 的取值：按钮或链接文字
 */
enum class ViewType(val value: Int) {
    HIDE(0),
    BUTTON(1),
    LINK_TEXT(2),
    LINK_TEXT_NO_ARROW(3)
}

/**
 * 按钮的主题（theme_type）
 */
enum class ButtonThemeType(val value: Int) {
    STYLE_VIP(1),
    STYLE_SVIP(2),
    STYLE_PRODUCT(3),
    STYLE_PRODUCT_ADVANCE(4),
    STYLE_OTHER(5)
}

/**
 * 链接文字的主题（theme_type）
 */
enum class LinkThemeType(val value: Int) {
    STYLE_NORMAL(1),
    STYLE_GOLD(2),
    STYLE_RED(3)
}

/**
 * 会员过期弹窗的主题：会员或超级会员的样式与场景
 */
enum class VipOverdueDialogThemeType {
    STYLE_VIP,
    STYLE_SVIP,
    SCENE_VIP,
    SCENE_SVIP
}
