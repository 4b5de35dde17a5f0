/*
 * Holds the share-period constants: integer mode codes 0 to 4, day counts kept as strings, and
 * four key names.
 */
package com.baidu.netdisk.ui.share

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

class SharePeriodConfig {
    companion object {
        const val periodModeCode0 = 0

        const val periodModeCode1 = 1

        const val periodModeCode2 = 2

        const val periodModeCode3 = 3

        const val periodModeCode4 = 4

        /**
         * Day counts are text, not numbers, so callers must compare them as strings.
         */
        const val permanentPeriodDays = "0"

        const val unlimitedPeriodDays = "-1"

        const val sevenDayPeriod = "7"

        const val fourteenDayPeriod = "14"

        const val thirtyDayPeriod = "30"

        /**
         * Each key pair splits a mode entry from a custom entry, and the wp_document pair repeats
         * that split under separate names.
         */
        const val sharePeriodModeKey = "share_period_mode_key"

        const val sharePeriodCustomKey = "share_period_custom_key"

        const val wpDocumentSharePeriodModeKey = "wp_document_share_period_mode_key"

        const val wpDocumentSharePeriodCustomKey = "wp_document_share_period_custom_key"

        // Hook used by the Titan hotfix runtime
        @JvmField
        var ic: Interceptable? = null
    }

    // Per-instance field storage for the Titan hotfix runtime
    @Transient
    @JvmField
    var fh: FieldHolder? = null
}
