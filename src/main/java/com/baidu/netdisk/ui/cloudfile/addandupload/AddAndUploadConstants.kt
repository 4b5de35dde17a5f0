/*
 * Holds one constant tag string named after the add-and-upload dialog.
 */
package com.baidu.netdisk.ui.cloudfile.addandupload

object AddAndUploadConstants {
    const val TAG = "AddAndUploadDialogFragment"
}
