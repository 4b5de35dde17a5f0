/*
 * Declares a string key constant shared within the safe box package.
 */
package com.baidu.netdisk.ui.secondpwd.safebox

const val FIRST_DISPLAY_KEY = "first_display_safebox_info"
