/*
 * Requests an open BDUSS from the SAPI account service. getOpenBduss puts the client id and target
 * list into a GetOpenBdussDTO, then hands it to the service with an OpenBdussCallbackWrapper, so
 * that SDK events reach the caller's callback.
 */
package com.baidu.netdisk.openbduss

import com.baidu.netdisk.account.external.OpenBdussCallback
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.dto.GetOpenBdussDTO

/**
 * openBduss管理实例
 */
class OpenBdussManager {

    companion object {
        /**
         * Anyone can read TAG, including the wrapper's logging, but only the companion object can
         * set it.
         */
        var TAG = "OPENBDUSS"
            private set
    }

    /**
     * 获取openBduss信息
     */
    fun getOpenBduss(clientId: String, targetTplList: List<String>, openBdussCallback: OpenBdussCallback) {
        requestOpenBduss(clientId, targetTplList, openBdussCallback)
        // This logs once the request has been handed over. The outcome arrives through the
        // callback, not here.
        DebugLog.d(TAG, "ok")
    }

    private fun requestOpenBduss(clientId: String, targetTplList: List<String>, callback: OpenBdussCallback) {

        val getOpenBdussDTO = GetOpenBdussDTO()
        getOpenBdussDTO.clientId = clientId
        getOpenBdussDTO.targetTplList = targetTplList
        SapiAccountManager.getInstance().accountService.getOpenBduss(getOpenBdussDTO, OpenBdussCallbackWrapper(callback))

    }

}
