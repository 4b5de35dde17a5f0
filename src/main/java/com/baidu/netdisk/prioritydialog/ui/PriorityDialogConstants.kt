/*
 * Declares DIALOG_LIMIT, a package-wide constant count of three dialogs.
 */
package com.baidu.netdisk.prioritydialog.ui

const val DIALOG_LIMIT = 3
