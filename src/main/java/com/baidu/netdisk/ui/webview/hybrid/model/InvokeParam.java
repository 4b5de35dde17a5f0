/*
 * Plain holder without Gson key annotations: callback, raw parameters, request details, StatTag.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

public class InvokeParam {
    public String callbackName;
    public String mParams;
    public StatTag tag;
    public String requestUrl;
    public String requestMethod;
}
