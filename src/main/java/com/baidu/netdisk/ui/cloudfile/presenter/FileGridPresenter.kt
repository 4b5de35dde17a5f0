package com.baidu.netdisk.ui.cloudfile.presenter

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.ui.cloudfile.FileGridFragment
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper

/**
 * 文件宫格页的展示者：文件操作（删除、重命名、移动、收藏、分享、下载）沿用列表页的 NetdiskFilePresenter，
 * 这里只补宫格页按钮所用的几个入口
 */
class FileGridPresenter(private val fragment: FileGridFragment) : NetdiskFilePresenter(fragment) {

    /**
     * 收藏选中的文件
     */
    fun collect() {
        collectSelectedFiles()
    }

    /**
     * 取消收藏选中的文件
     */
    fun cancelCollect() {
        cancelCollection()
    }

    /**
     * 浏览模式下点击文件：按文件类型打开
     */
    fun onFileActionClick(file: CloudFile) {
        val activity = fragment.activity ?: return
        OpenFileSystemHelper().openFileByType(activity, file)
    }

    /**
     * false 进入选择（编辑）模式，true 回到浏览模式
     */
    fun setViewMode(isViewMode: Boolean) {
        if (isViewMode) {
            fragment.cancelEditMode()
        } else {
            fragment.showEditModeView(-1)
        }
    }
}
