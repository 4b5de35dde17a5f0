/*
 * Handles hybrid web calls for help features. doAction routes by callbackName: one path builds a
 * hotline dialog from JSON holding a service time and a phone number, and the other opens a
 * feedback or customer-service screen named in the open parameters. Unreadable or incomplete
 * parameters are answered on currentRequest with status 0 and "params error". Unknown callback
 * names and unknown page names get no reply at all.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.main.caller.UfoApiCaller
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenParamParser
import com.google.gson.Gson
import org.json.JSONObject

/**
 * <p>
 *
 * 打开反馈/客服页面或显示客服热线弹框的相关操作
 * </p>
 *
 */
internal class CustomerServiceHybridAction(baseView: IBaseView) : HybridActionBase(baseView) {

    companion object {
        private const val DIAL_HOTLINE = "dialHotline" // 拨打客服热线电话
        private const val ACTION_OPEN = "open" // 打开指定页面

        private const val PAGE_FEEDBACK_EDIT = "FeedbackEdit" // 反馈点评输入页面
        private const val PAGE_CUSTOMER_SERVICE = "CustomerService" // 客服输入页面
    }

    override fun doAction(param: InvokeParam?) {
        // Any other callbackName, including a null param, matches no branch and does nothing.
        when (param?.callbackName) {
            DIAL_HOTLINE -> showHotlineDialog(param?.mParams)
            ACTION_OPEN -> openPage(param?.mParams)
        }
    }

    /**
     * 打开页面
     */
    private fun openPage(params: String?) {
        val openParamParser = OpenParamParser()
        val openParam = openParamParser.parseOpenParam(params)
        // A null result from the parser means the params could not be read, so the page gets
        // status 0.
        if (openParam == null) {
            sendResponse(currentRequest, 0, "params error", JSONObject())
            return
        }

        // A page other than the two known names falls through without opening anything or
        // replying.
        when (openParam.page) {
            PAGE_FEEDBACK_EDIT -> {
                view.activity.startActivity(UfoApiCaller.getFeedbackManualIntent(view.activity))
            }
            PAGE_CUSTOMER_SERVICE -> {
                view.activity.startActivity(UfoApiCaller.getFeedbackInputIntent(view.activity))
                // 自助页面点击联系客服，打点
                UBCStatistics.onEventStatistics("2014", "self",
                        "", "", "", "")
            }
        }
    }

    /**
     * 为了防止解析json出现异常而使应用闪退，这里使用Throwable而不是Exception
     */
    private fun showHotlineDialog(params: String?) {
        // A null string returns with no reply, while malformed JSON below is answered with "params
        // error".
        if (params == null) {
            return
        }
        var helpParam: HelpCenterParam? = null
        // A Gson failure on malformed JSON leaves helpParam null, so it is reported the same way
        // as missing fields.
        try {
            helpParam = if (params.isNullOrEmpty()) null else Gson().fromJson(params, HelpCenterParam::class.java)
        } catch (t: Throwable) {
            helpParam = null
        }
        // Both serviceTime and phoneNumber must be non-empty; for example {"phoneNumber":"x"}
        // without serviceTime gets status 0.
        if (helpParam == null
                || helpParam.serviceTime.isNullOrEmpty()
                || helpParam.phoneNumber.isNullOrEmpty()) {
            sendResponse(currentRequest, 0, "params error", JSONObject())
        } else {
            // No success response is sent when the dialog is shown.
            val dialog = DialHotlineDialog(view.activity, helpParam.serviceTime, helpParam.phoneNumber)
            dialog.show()
        }
    }
}
