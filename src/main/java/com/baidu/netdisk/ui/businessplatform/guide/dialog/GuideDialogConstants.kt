/*
 * Shared guide-dialog constants: two type codes and one tag string.
 */
package com.baidu.netdisk.ui.businessplatform.guide.dialog

object GuideDialogConstants {

    const val TYPE_ONE = 1
    const val TYPE_TWO = 2

    const val DIALOG_TAG = "business_guide_dialog_tag"
}
