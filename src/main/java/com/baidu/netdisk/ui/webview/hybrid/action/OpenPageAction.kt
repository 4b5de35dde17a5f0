/*
 * Handles the hybrid "open" call: doAction stores the request in currentRequest before
 * dispatching, so openPage can reply through sendResponse without passing the request along.
 * openPage parses the raw params with OpenParamParser and checks their type.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenParamParser
import org.json.JSONObject

/**
 * @desc 打开页面
 */
class OpenPageAction(baseView:IBaseView): HybridActionBase(baseView) {

    companion object{
        /**
         * 打开网页
         */
        const val OPEN_ACTION = "open"
        /**
         * 成功
         */
        const val CODE_SUCCESS = 1

        /**
         * 失败
         */
        const val CODE_FAILURE = 0
    }

    override fun doAction(param: InvokeParam?) {

        currentRequest = param

        if(currentRequest?.callbackName == OPEN_ACTION){
            openPage(param?.mParams)
        }
    }

    /**
     *  打开页面
     */
    private fun openPage(params:String?){
        val openParam = OpenParamParser().parseOpenParam(params)
        // A parse failure or a blank type is the only case here that replies to the page, with
        // CODE_FAILURE.
        if (openParam==null || openParam.type.isNullOrEmpty()){
            sendResponse(currentRequest, CODE_FAILURE, "params error", JSONObject())
            return
        }
        val type = openParam.type.toIntOrNull()
        // A non-numeric type such as "abc" becomes null through toIntOrNull; that, and any number
        // other than 0, returns with no reply.
        if (type==null || type != 0){
            return
        }
        val url = openParam.url
    }
}
