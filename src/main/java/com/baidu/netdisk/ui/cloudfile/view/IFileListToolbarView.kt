/*
 * Extends IHeaderView with a folder-property callback and an enabled check.
 */
package com.baidu.netdisk.ui.cloudfile.view

interface IFileListToolbarView : IHeaderView {
    fun onFolderPropertySwitchFinished(path: String)
    fun isToolbarEnabled(): Boolean
}
