package com.baidu.netdisk.ui.transfer.probationary.view

/**
 *
 *
 * 类描述 ：引导购买接口
 */
interface OnProbationaryGuideListener {

    //购买按钮点击
    fun onButtonClick()

    //活动图点击
    fun onEventClick()

    //关闭按钮点击
    fun onCloseClick()

    //活动图链接
    fun getEventUrl(): String

    //控制引导页是否展示
    fun setGuideVisible(isVisible: Boolean)

    //设置引导页公告
    fun setNotice(notice: String?)

    //设置转存引导页标题（副标题）
    fun setSubTitle(text: String?)

    //判断是否有转存任务
    fun hasRunningTask(): Boolean

    /**
     * Takes a visibility flag, in the same way as setGuideVisible.
     */
    fun setSubscribeVisible(visible: Boolean)
}
