/*
 * Parses an invoke URI from the web page into an InvokeParam. The authority becomes a StatTag
 * through SplitParamParser, and the first two path segments give requestUrl and callbackName. The
 * raw query becomes requestMethod, and the decoded params value becomes mParams.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;

import java.util.List;

public class UriParamParser implements IParamParse<InvokeParam> {

    public static final String PARAMS_KEY = "params";

    @Override
    public InvokeParam parse(String paramsString) {
        return parseUri(paramsString);
    }

    /**
     * 解析invoke方法的params参数
     *
     * @param paramsString 要解析的内容
     * @return InvokeParam
     */
    public InvokeParam parseUri(String paramsString) {
        if (TextUtils.isEmpty(paramsString)) {
            return null;
        }
        InvokeParam param = new InvokeParam();
        Uri uri = Uri.parse(paramsString);
        String tagString = uri.getAuthority();
        SplitParamParser splitParamParser = new SplitParamParser();
        // A URI with no authority passes null here, so parseSplit returns null and the tag stays
        // unset.
        param.tag = splitParamParser.parseSplit(tagString);
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() > 0) {
            param.requestUrl = pathSegments.get(0);
        }
        if (pathSegments.size() > 1) {
            param.callbackName = pathSegments.get(1);
        }

        // getQuery returns the whole decoded query, and getQueryParameter returns only the first
        // value for the params key, or null if that key is absent.
        param.requestMethod = uri.getQuery();
        param.mParams = uri.getQueryParameter(PARAMS_KEY);
        return param;
    }
}
