/*
 * Collects the texts, list items and starting selection for a bottom single-choice dialog, then
 * passes itself to SingleChoiceListDialog, whose constructor reads these internal fields once.
 * Each setter returns the same builder so calls can be chained. Call create last, because the
 * dialog does not read the builder again after it is built. Text ids left at -1 keep the text from
 * the layout.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.app.Activity
import androidx.annotation.NonNull
import androidx.annotation.StringRes

/**
 * 对话框构建类，用于生成获取[com.baidu.netdisk.ui.widget.dialog.SingleChoiceListDialog.SingleChoiceListDialog]
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class DialogBuilder {

    /** 取消文字资源  */
    @StringRes
    internal var cancelTextResId = -1

    /** 确认文字资源  */
    @StringRes
    internal var confirmTextResId = -1

    /** 标题文字资源  */
    @StringRes
    internal var titleResId = -1
    /**
     * This must be set before create, because ListArrayAdapter asserts it is non-null and the
     * dialog throws while it is being built if no content was given.
     */
    internal var contentArray: Array<String>? = null
    /**
     * This is the index of the row highlighted at first, and it is also the index reported on
     * confirm if no row is tapped. Nothing here checks it against the size of contentArray.
     */
    internal var selectPosition = 0

    /**
     * 设置取消文案
     * @param cancelTextResId 文案资源id
     * @return [com.baidu.netdisk.ui.widget.dialog.DialogBuilder]
     */
    fun setCancelTextRes(@StringRes cancelTextResId: Int): DialogBuilder {

        this.cancelTextResId = cancelTextResId
        return this
    }

    /**
     * 设置确认文案
     * @param confirmTextResId 文案资源id
     * @return [com.baidu.netdisk.ui.widget.dialog.DialogBuilder]
     */
    fun setConfirmTextRes(@StringRes confirmTextResId: Int): DialogBuilder {

        this.confirmTextResId = confirmTextResId
        return this
    }

    /**
     * 设置标题文案
     * @param titleResId 文案资源id
     * @return [com.baidu.netdisk.ui.widget.dialog.DialogBuilder]
     */
    fun setTitleRes(@StringRes titleResId: Int): DialogBuilder {

        this.titleResId = titleResId
        return this
    }

    fun setContent(@NonNull content: Array<String>): DialogBuilder {
        this.contentArray = content
        return this
    }

    fun setSelection(position: Int): DialogBuilder {
        selectPosition = position
        return this
    }

    /**
     * 创建自定义样式底部单选对话框
     * @return [com.baidu.netdisk.ui.widget.dialog.SingleChoiceListDialog]
     */
    fun create(activity: Activity): SingleChoiceListDialog {

        return SingleChoiceListDialog(activity, this)
    }
}
