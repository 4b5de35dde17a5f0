/*
 * Deserializes a permission request's JSON into a TypeParam with Gson. The IParamParse method
 * parse delegates to parsePermissionParam. Errors are logged with their stack trace under TAG and
 * converted to a null return.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.hybrid.model.TypeParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * @brief       权限类的参数解析类
 *
 */
public class PermissionParamParser implements IParamParse {


    public static final String TAG = "PermissionParamParser";

    @Override
    public Object parse(String json) {
        return parsePermissionParam(json);
    }

    public TypeParam parsePermissionParam(String json) {
        try {
            Gson gsonTemp = new Gson();
            // Returns null with nothing logged when json is null or empty, since Gson itself
            // returns null there.
            return gsonTemp.fromJson(json, TypeParam.class);

        } catch (JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException is caught alongside the Gson exceptions, so it also ends as
            // a logged null rather than propagating.
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

}
