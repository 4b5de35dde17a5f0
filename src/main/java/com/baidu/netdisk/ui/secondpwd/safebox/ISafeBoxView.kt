package com.baidu.netdisk.ui.secondpwd.safebox

import androidx.annotation.ColorInt
import com.baidu.netdisk.ui.view.IBaseView

interface ISafeBoxView : IBaseView {

    /**
     * 会员引导界面
     */
    fun vipGuideUi(display: Boolean, content: String, svip: Boolean)

    /**
     * 设置空间信息
     */
    fun setSpaceDetail(detail: CharSequence)

    /**
     * 展开空间信息布局
     * @param expand 展开状态, true:展开 false:折叠
     * @param showArrow 是否显示箭头, 默认true
     */
    fun expandSafeBoxSpaceInfo(expand: Boolean, showArrow: Boolean = true)

    /**
     * 显示空间信息按钮
     * @param display true:展示按钮,false:隐藏按钮
     */
    fun dispalySafeBoxSpaceInfo(display: Boolean)

    /**
     * 设置用户提示
     * @param content 提示内容
     * @param contentColor 颜色
     */
    fun setUserTip(content: String, @ColorInt contentColor: Int)

    /**
     * 显示用户提示角标
     * @param display false: 直接隐藏icon,true: 展示角标
     * @param link 角标资源链接
     */
    fun displayMarkIcon(display: Boolean, link: String)
}
