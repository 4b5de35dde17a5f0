/*
 * Opens the membership single-product page for a hybrid "open" call. doAction drops the call when
 * the view is unavailable and otherwise stores it as currentRequest. openPrivilegePage decodes the
 * JSON params with Gson into OpenPrivilegeParam, starts BusinessPrivilegeProductActivity for
 * result with the pay and result URLs, and replies 1. Empty or undecodable params reply 0 with
 * "params error".
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.businessplatform.BusinessPrivilegeProductActivity
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

//dsc:会员单品页action

@Tag("HybridActionSinglePrivilegePage")
class PrivilegePageAction(baseView: IBaseView) : HybridActionBase(baseView) {

    companion object {
        const val OPEN_ACTION = "open"
    }

    override fun doAction(param: InvokeParam?) {
        d("HybridActionPayProduct action")
        if (isViewUnavailable()) {
            return
        }
        // This is set only after the availability check, so a dropped call leaves the previous
        // request in place.
        currentRequest = param
        when (param?.callbackName) {
            OPEN_ACTION -> openPrivilegePage(param.mParams)
            else -> {}
        }
    }


    private fun openPrivilegePage(params: String?) {
        // Any Gson failure, including malformed JSON, is caught and handled like missing params.
        val decodeData: OpenPrivilegeParam? = try {
            if (params.isNullOrEmpty()) null else Gson().fromJson(params, OpenPrivilegeParam::class.java)
        } catch (e: Throwable) {
            null
        }
        decodeData?.let {
            BusinessPrivilegeProductActivity.startActivityForResult(
                    view.activity, it.url, it.resultUrl, 0)

            sendResponse(currentRequest, 1, "", JSONObject())
            return
        }

        sendResponse(currentRequest, 0, "params error", JSONObject())

    }

    /**
     * 打开会员单品页的参数
     */
    data class OpenPrivilegeParam(
            @SerializedName("resultUrl") val resultUrl: String,
            @SerializedName("payUrl") val url: String
    )
}
