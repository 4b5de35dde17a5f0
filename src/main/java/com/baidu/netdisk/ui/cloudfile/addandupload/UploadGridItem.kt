/*
 * Carries one grid tile's icon, title, mutable VIP badge flag and click action.
 */
package com.baidu.netdisk.ui.cloudfile.addandupload

import android.view.View

class UploadGridItem(
        val resId: Int,
        val titleId: Int,
        var showVIp: Boolean,
        val listener: View.OnClickListener
)
