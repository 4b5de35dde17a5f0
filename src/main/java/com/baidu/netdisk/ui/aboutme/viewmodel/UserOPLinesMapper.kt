/*
 * Converts the operation-entry list into a display line count at two entries per line, for use as
 * a Transformations.map function. The shared lineCounter instance holds no state.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import androidx.arch.core.util.Function
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter
import kotlin.math.ceil

class UserOPLinesMapper : Function<List<OPUserCenter?>?, Int> {

    /**
     * The count rounds up, so 1 entry gives 1 line, and 3 or 4 entries give 2. A null or empty
     * list gives 0, which becomes 2 for non-VIP users and stays 0 otherwise.
     */
    private fun computeLineCount(input: List<OPUserCenter?>?): Int =
        if (input == null) {
            0
        } else {
            ceil(input.size.toDouble() / 2).toInt()
        }.run {
            // with no entries, non-VIP users still get two lines
            if (AccountPrivilegeManager.isNotVip() && this == 0) {
                2
            } else {
                this
            }
        }

    override fun apply(input: List<OPUserCenter?>?): Int =
        computeLineCount(input)

    companion object {

        val lineCounter = UserOPLinesMapper()
    }
}
