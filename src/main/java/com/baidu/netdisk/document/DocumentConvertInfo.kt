/*
 * Holds one conversion entry. The constructor argument becomes the primary option, the secondary
 * option stays -1 until its setter runs, and the text fields stay null until assigned.
 */
package com.baidu.netdisk.document

class DocumentConvertInfo(
        convertOption: Int,
) {
    fun getConvertOption(): Int {
        return actualConvertOption
    }

    fun getSecondaryOption(): Int {
        return actualSecondaryOption
    }

    fun setConvertOption(actualConvertOption: Int) {
        this.actualConvertOption = actualConvertOption
    }

    fun setSecondaryOption(actualSecondaryOption: Int) {
        this.actualSecondaryOption = actualSecondaryOption
    }

    // 未设置时为-1
    private var actualConvertOption: Int = -1
    private var actualSecondaryOption: Int = -1
    var displayName: String? = null
    var iconUrl: String? = null
    var minVersion: String? = null
    var jumpUrl: String? = null

    init {
        // This runs after the field initializers above, so it replaces their -1.
        actualConvertOption = convertOption
    }
}
