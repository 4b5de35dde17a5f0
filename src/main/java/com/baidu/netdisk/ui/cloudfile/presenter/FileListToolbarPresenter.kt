/*
 * Tracks the directory the toolbar acts on and, when the folder-property action runs, shows a
 * loading dialog, sends an attribute update for that directory through CloudFileServiceHelper2 and
 * logs a statistics event. The reply comes back to a nested receiver that dismisses the dialog
 * and, on success, tells the view which path was switched. Until setCurrentDir is called, or after
 * resetPath, requests use path "/" and id -1.
 */
package com.baidu.netdisk.ui.cloudfile.presenter

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.cloudfile.view.IFileListToolbarView
import com.baidu.netdisk.util.LoadingDialog2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * 文件列表 ActionBar UI Presenter
 */
internal class FileListToolbarPresenter(var view: IFileListToolbarView) {
    private var loadingHelper: LoadingDialog2 = LoadingDialog2(view.getActivity())

    private var currentPath: String = "/"
    private var currentDirId: Long = -1L

    fun setCurrentDir(curPath: String, dirId: Long) {
        currentPath = curPath
        currentDirId = dirId
    }

    // 分享文件或者目录
    fun isFromShare(file: CloudFile): Boolean {
        val fileName = file.filePath
        // Only paths that begin with this exact prefix count as shared, so a shared item nested
        // under another top-level folder does not match.
        return fileName.startsWith("/来自：")
    }

    fun resetPath() {
        currentPath = "/"
        currentDirId = -1L
    }

    fun showFolderProperty() {
        // A disabled toolbar returns here, before any loading dialog or request.
        if (!view.isToolbarEnabled()) {
            return
        }

        loadingHelper.showLoading(R.string.loading)
        // The receiver captures currentPath now, so a setCurrentDir call before the reply does not
        // change the path reported back.
        CloudFileServiceHelper2.updateDirectoryAttribute(
                view.getActivity().applicationContext,
                SwitchFolderPropertyReceiver(this, Handler(), currentPath),
                DirectoryAttribute(currentDirId, 1))
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_filelist_to_property_count")
    }

    private class SwitchFolderPropertyReceiver(reference: FileListToolbarPresenter,
                                               handler: Handler,
                                               private val mPath: String)
        : BaseResultReceiver<FileListToolbarPresenter>(reference, handler, null) {

        override fun onSuccess(reference: FileListToolbarPresenter, resultData: Bundle?) {
            super.onSuccess(reference, resultData)

            reference.loadingHelper.dismissLoading()
            reference.view.onFolderPropertySwitchFinished(mPath)
        }

        /**
         * The view is not notified on failure; only the dialog is closed, and the base class
         * decides the return value.
         */
        override fun onFailed(reference: FileListToolbarPresenter, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            reference.loadingHelper.dismissLoading()
            return super.onFailed(reference, errType, errno, resultData)
        }
    }
}
