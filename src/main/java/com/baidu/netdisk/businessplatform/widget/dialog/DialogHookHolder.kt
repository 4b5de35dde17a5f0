/*
 * Declares DialogHookHolder as an empty class with no members or state.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

class DialogHookHolder
