/*
 * Handles taps on the image's folder-path row. It opens the parent folder of the panel's image
 * through OpenFileHelper.openInNetdisk and then logs two statistics events.
 */
package com.baidu.netdisk.ui.preview.image

import android.app.Activity
import android.text.TextUtils
import android.view.View

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.preview.OpenFileHelper

/**
 * @Description: 图片在文件夹中打开
 */
class FolderPathClickListener(imageInfoPanel: ImageInfoPanel) : View.OnClickListener {

    private var imageInfoPanel : ImageInfoPanel

    init {
        this.imageInfoPanel = imageInfoPanel
    }

    override fun onClick(v: View) {
        // An empty or null parent path ends the tap early: nothing opens and no event is logged.
        if (TextUtils.isEmpty(imageInfoPanel.imageDetail!!.mParentPath)) {
            return
        }
        val file = CloudFile(imageInfoPanel.imageDetail!!.mParentPath)
        OpenFileHelper().openInNetdisk( imageInfoPanel.getActivity() as Activity,file);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_detail_more_folder")
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("new_image_detail_more_folder");
    }
}
