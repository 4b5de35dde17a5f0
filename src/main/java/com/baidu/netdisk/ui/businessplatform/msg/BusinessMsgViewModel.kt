/*
 * Tells the business service that the user has read a message, sending credentials built from the
 * current account. setFileRecoverRead checks the sub_type of a JSON message. For the file-recovery
 * notification it calls setMsgRead with read-action type 2, which a new BusinessServiceClient
 * sends.
 */
package com.baidu.netdisk.ui.businessplatform.msg

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import org.json.JSONObject

/**
 * 业务消息viewmodel
 */
@Tag("BusinessMsgViewModel")
class BusinessMsgViewModel(application: Application) : AndroidViewModel(application) {

    companion object{
        //消息已读行为 2:文件恢复提醒已读
        const val MSG_READ_FILE_RECOVERY_TYPE = 2
        /**
         * Value of sub_type that marks a file-recovery system notification; setFileRecoverRead
         * compares against it.
         */
        const val SYSTEM_MSG_TYPE_NOTIFICATION_FILE_RECOVERY = 1000
    }

    /**
     * 设置行为消息已读
     */
    fun setMsgRead(msgType:Int){
        var account = AccountUtils.getInstance()
        val uid = account.uid
        val bduss = account.bduss
        val evidence: Evidence
        // The account's uid and bduss are used only when both are non-empty; otherwise an Evidence
        // with two empty strings is sent.
        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
            evidence = Evidence(uid, bduss)
        } else {
            evidence = Evidence("", "")
        }
        // A new client is built on the application context for each call, so no activity is held.
        BusinessServiceClient(BaseApplication.getInstance().applicationContext)
            .notifyUserAction(evidence, msgType)
    }

    /**
     * 设置文件恢复提醒已读
     * @param jsonObj
     */
    fun setFileRecoverRead(jsonObj : JSONObject){
        try {
            // optInt yields 0 when sub_type is missing or not numeric, so such messages are
            // skipped instead of throwing.
            if(jsonObj.optInt("sub_type") == SYSTEM_MSG_TYPE_NOTIFICATION_FILE_RECOVERY){
               setMsgRead(MSG_READ_FILE_RECOVERY_TYPE)
            }
        }catch (e:Exception){
            // Any exception is only logged, and the caller is not told of the failure.
            e(e)
        }
    }
}
