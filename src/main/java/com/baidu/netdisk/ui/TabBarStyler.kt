/*
 * Restyles MainActivity's bottom tab bar for the tab just selected. If the video feed tab is
 * selected, the bar gets a solid colour, the dark icon set and white unselected text. Otherwise it
 * gets the bar drawable, the normal icons and the theme colour. Both paths go through
 * applyTabIcons, which finds each tab button and styles it as selected or unselected. The selected
 * tab's text turns theme coloured and bold, while unselected tabs get their fixed icon and plain
 * text.
 */
@file:JvmName("TabBarStyler")

package com.baidu.netdisk.ui

import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.baidu.netdisk.R
import com.baidu.netdisk.ui.lottie.LottieRadioButton
import com.bralatec.themeskin.utils.ThemeResources

// 主界面底部 Tab 栏的视觉样式：选中态的图标 + 文案色。

private const val NO_ICON = -1

/**
 * 根据当前选中 tab 刷新样式。
 *
 * 接收者为 MainActivity（需持有 mTab 引用与 findViewById 能力）
 * @param curLottieRadioButton 当前选中的 tab 按钮
 */
fun MainActivity.refreshTabLayout(curLottieRadioButton: LottieRadioButton) {
    // The order matters, because applyTabIcons pairs each found button with the icon at the same
    // position in the icon arrays.
    val tabIds = intArrayOf(
        R.id.rb_filelist,
        R.id.rb_transferlist,
        R.id.rb_video_feed,
        R.id.rb_about_me
    )
    if (curLottieRadioButton.id == R.id.rb_video_feed) {
        mTab.setBackgroundColor(
            ContextCompat.getColor(this, R.color.tab_bg_when_viedo)
        )
        applyDarkTabIcons(this, tabIds, curLottieRadioButton)
    } else {
        mTab.background = ContextCompat.getDrawable(this, R.drawable.bg_dn_main_tab_backgroud)
        applyNormalTabIcons(this, tabIds, curLottieRadioButton)
    }
}

private fun applyDarkTabIcons(
    activity: MainActivity,
    tabIds: IntArray,
    lottieRadioButton: LottieRadioButton
) {
    // The last tab has NO_ICON in both sets, so its icon is never replaced. The video tab uses the
    // same icon in both sets.
    val icons = intArrayOf(
        R.drawable.bottombar_icon_file_nor_dark,
        R.drawable.bottombar_icon_transferlist_nor_dark,
        R.drawable.bottombar_icon_video_nor,
        NO_ICON
    )
    applyTabIcons(activity, tabIds, lottieRadioButton, icons,
        ContextCompat.getColor(activity, R.color.white))
}

private fun applyNormalTabIcons(
    activity: MainActivity,
    tabIds: IntArray,
    lottieRadioButton: LottieRadioButton
) {
    val icons = intArrayOf(
        R.drawable.bottombar_icon_file_nor,
        R.drawable.bottombar_icon_transferlist_nor,
        R.drawable.bottombar_icon_video_nor,
        NO_ICON
    )
    applyTabIcons(activity, tabIds, lottieRadioButton, icons,
        ThemeResources.getColor(R.color.ui_color_gc1))
}

private fun applyTabIcons(
    activity: MainActivity,
    tabIds: IntArray,
    checked: LottieRadioButton,
    icons: IntArray,
    unselectedTextColor: Int
) {
    // Ids with no matching view are dropped before indexing, so icons[index] follows the position
    // in the remaining list.
    tabIds.toList().mapNotNull { id -> activity.findViewById<LottieRadioButton>(id) }
        .forEachIndexed { index, radioButton ->
            updateTabItem(radioButton, checked, icons[index], unselectedTextColor)
        }
}

private fun updateTabItem(
    radioButton: LottieRadioButton,
    curLottieRadioButton: LottieRadioButton,
    @DrawableRes iconRes: Int,
    @ColorInt unselectedTextColor: Int
) {
    // The selected tab is matched by id. Only its text is restyled; its icon and animation are
    // left as they are.
    if (radioButton.id == curLottieRadioButton.id) {
        applySelectedTextStyle(curLottieRadioButton.textView)
    } else {
        applyTabItemStyle(radioButton, iconRes, unselectedTextColor)
    }
}

private fun applySelectedTextStyle(textView: TextView) {
    textView.setTextColor(ThemeResources.getColor(R.color.ui_color_gc36))
    textView.paint.isFakeBoldText = true
}

private fun applyTabItemStyle(
    radioButton: LottieRadioButton,
    @DrawableRes iconRes: Int,
    @ColorInt unselectedTextColor: Int
) {
    setTabIcon(radioButton, iconRes)
    val textView = radioButton.textView
    setUnselectedTextStyle(textView, unselectedTextColor)
}

private fun setTabIcon(radioButton: LottieRadioButton, @DrawableRes iconRes: Int) {
    // For NO_ICON this is skipped, leaving that tab's current image and animation unchanged.
    if (iconRes != NO_ICON) {
        // Stops the button's animation before the static icon is set.
        radioButton.cancelAnimation()
        radioButton.setImageResource(iconRes)
    }
}

private fun setUnselectedTextStyle(textView: TextView, @ColorInt color: Int) {
    textView.setTextColor(color)
    // Undoes the fake bold that applySelectedTextStyle set when this tab was last selected.
    textView.paint.isFakeBoldText = false
}
