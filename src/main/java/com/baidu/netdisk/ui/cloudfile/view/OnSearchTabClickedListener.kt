/*
 * Callback that receives the integer category of a clicked search tab.
 */
package com.baidu.netdisk.ui.cloudfile.view

interface OnSearchTabClickedListener {
    fun onCategoryTabClicked(category: Int)
}
