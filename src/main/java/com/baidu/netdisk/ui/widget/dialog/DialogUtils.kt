/*
 * Declares an empty singleton object that has no members.
 */
package com.baidu.netdisk.ui.widget.dialog

object DialogUtils
