/*
 * Handles the activity results of a two-step upload flow. A result from the add screen arrives
 * under request code 11. Result code 13 with data relaunches the returned intent for file picking
 * under code 14, and result code 16 opens a safety-ability screen instead. The code 14 result
 * carries the picked URIs and a destination path. These become upload tasks on the upload service,
 * using the current account's credentials. The host activity must forward its onActivityResult
 * calls here for any of this to run.
 */
package com.baidu.netdisk.ui.cloudfile.addandupload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.transfer.base.UploadInfoGenerator
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory
import com.baidu.netdisk.transfer.task.IUploadTaskManager
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest
import com.baidu.netdisk.ui.ShowSafeAbilityActivity
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener
import com.baidu.netdisk.ui.transfer.UploadFileInfoGenerator

class AddAndUploadHandler(val activity: BaseActivity) {

    /**
     * 处理添加页面与选择文件页面返回的结果
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            /**
             * 普通网盘的添加
             */
            11 -> if (resultCode == 13 && data != null) {
                d("跳转到选择页面！")
                //上传三步，添加-选择-上传
                /**
                 * 调转到选择文件页面
                 */
                activity.startActivityForResult(data, 14)
            } else if (resultCode == 16) {
                ShowSafeAbilityActivity.start(activity.baseContext)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel, the method returns early when no bundle extra is present; otherwise
                // the when block simply ends with no action.
                if (data?.getBundleExtra("extra_bundle") == null) {
                    return
                }
            }
            /**
             * 拍摄本地上传
             */
            14 -> {
                d("选择文件完毕，开始上传")
                if (data == null) {
                    return
                }
                // A missing stream list or target path ends the method silently, so no tasks are
                // queued.
                val filehost = data.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                        ?: return
                val toPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH")
                        ?: return
                // If the service lookup yields null, the safe call below skips adding tasks
                // entirely.
                val manager = activity.getService("upload_service")
                        as IUploadTaskManager?
                //多文件上传
                manager?.addUploadTasks(
                        UploadInfoGenerator(filehost, UploadFileInfoGenerator(filehost.size), toPath, 1),
                        UploadTaskRequest(AccountUtils.getInstance().bduss,
                                AccountUtils.getInstance().uid, UploadAddTaskListener()) as IUploadProcessorFactory,
                        null)
            }
        }
    }

}
