/*
 * Reads the params JSON of the call that sets the controller's right button into a MenuItemParam.
 * It uses Gson and returns null when the text is empty or can't be mapped.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.hybrid.model.MenuItemParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class ControllerRightBtnParamParser implements IParamParse<MenuItemParam> {

    public static final String TAG = "ControllerRightBtnParamParser";

    @Override
    public MenuItemParam parse(String paramsString) {
        return parseControllerRightBtn(paramsString);
    }

    /**
     * 解析ControllerRightBtn invoke 方法的params参数
     *
     * @param paramsString 要解析的内容
     * @return menu
     */
    public MenuItemParam parseControllerRightBtn(String paramsString) {
        MenuItemParam params = null;
        // Gson maps JSON keys onto MenuItemParam fields by name. Keys with no matching field are
        // ignored, and fields absent from the JSON keep their defaults.
        try {
            Gson gson = new Gson();
            params = gson.fromJson(paramsString, MenuItemParam.class);
        } catch (JsonSyntaxException e) {
            // All four failure types are logged under TAG, and params stays null.
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so the third
            // catch only sees other Gson parse errors.
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return params;
    }
}
