package com.baidu.netdisk.account.model

/**
 * An empty tip returns this unchanged; a tip "X" on "Y" gives "X，Y".
 */
fun String.addIdentityPrefix(): String {
    return getIdentityTip().let {
        (if ((it.isEmpty())) "" else it+"，")+this
    }
}


fun getIdentityTip() = IdentityDisplayInformation().getIdentityTip(IdentityDisplayInformation.DisplayStyle.STYLE_1)

fun getIdentityShortTip() = IdentityDisplayInformation().getIdentityTip(IdentityDisplayInformation.DisplayStyle.STYLE_2)
