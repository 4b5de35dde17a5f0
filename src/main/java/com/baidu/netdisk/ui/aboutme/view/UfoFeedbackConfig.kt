/*
 * Collects string constants for feedback: a card key, a feedback type, keys for dataId, cuid and
 * ufo parameters, and a help-center URL key with a primary and a default URL value.
 */
package com.baidu.netdisk.ui.aboutme.view

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

object UfoFeedbackConfig {

    @JvmField
    public var `$ic`: Interceptable? = null

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    const val CARD_KEY = "card"

    const val FEEDBACK_TYPE = "feedback"

    const val HELP_CENTER_URL_KEY = "help_center_url"
    const val HELP_CENTER_URL = "http://helpcenter.example/helpCenter/HELP_CENTER_ID"
    const val DEFAULT_HELP_CENTER_URL = "http://helpcenter.example/helpCenter/HELP_CENTER_ID"

    const val DATA_ID_KEY = "dataId"
    const val CUID_KEY = "cuid"
    const val UFO_KEY = "ufo"
}
