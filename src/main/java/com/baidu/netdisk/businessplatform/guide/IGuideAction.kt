package com.baidu.netdisk.businessplatform.guide

import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog

/**
 * subTaskId has no default though totalTaskId before it does, so positional calls must pass
 * totalTaskId explicitly, even as null.
 */
interface IGuideAction {
    /**
     * 点击ICON的关闭
     */
    fun onClose()

    /**
     * 点击任何区域关闭弹窗
     */
    fun onDismiss()

    /**
     * 点击事件
     *
     * @param dialog 引导弹窗
     * @param totalTaskId 总任务id
     * @param subTaskId 任务id
     * @param taskId 子任务id
     */
    fun onActionClick(
        dialog: IBusinessDialog?,
        totalTaskId: String? = null,
        subTaskId: Int?,
        taskId: Int? = null
    )

    /**
     * 点击事件
     *
     * @param dialog 引导弹窗
     * @param guideStyle 拉取的评估内容
     */
    fun onActionClick(dialog: IBusinessDialog, guideStyle: GuideDialogStyle)

    /**
     * 执行配置的动作
     *
     * @param dialog 引导弹窗，没有弹窗时为null
     * @param url 动作打开的页面
     * @param actionType 动作类型（GuideAction）
     * @param extra 页面类型等附加值
     */
    fun performAction(dialog: IBusinessDialog?, url: String? = null, actionType: Int?, extra: Int? = null)
}
