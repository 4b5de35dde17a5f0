/*
 * Reads the account's linked third-party info by hand with org.json rather than Gson.
 * parseThirdInfoJson extracts fields one by one, swallows read and JSON errors, and always returns
 * an AccountThirdInfo holding whatever was read before a failure. parseAccountThirdInfo wraps it,
 * turning Gson-style runtime exceptions into JSONException and any other exception into a null
 * result. Unlike the sibling parsers, a nonzero errno is not thrown but left in the returned
 * entity.
 */
package com.baidu.netdisk.account.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取账户关联第三方账号信息请求的响应解析器
 *
 */
public class GetAccountThirdInfoParser implements IApiResultParseable {

    public static final String TAG = "GetAccountThirdInfoParser";

    public static final String KEY_ERRNO = "errno";

    public static final String TYPE = "type";

    public static final String KEY_PASS_NAME = "pass_name";

    public static final String KEY_FIRST_LOGIN = "first_login";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseAccountThirdInfo(response);
    }

    public AccountThirdInfo parseAccountThirdInfo(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        AccountThirdInfo entity = null;
        try {
            entity = parseThirdInfoJson(response);
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, e.toString());
            throw new JSONException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        } catch (Exception e) {
            DebugLog.d(TAG, e.toString());
            entity = null;
        }
        DebugLog.d(TAG, "accountThirdInfo:" + entity);
        return entity;
    }

    public AccountThirdInfo parseThirdInfoJson(ApiResponse response) {
        String responseContent = null;
        try {
            responseContent = response.getContent();
            DebugLog.d(TAG, "response:" + responseContent);
        } catch (IOException e) {
            // A failed read is only logged, and parsing continues with null content.
            DebugLog.d(TAG, "IOException:e:" + e.toString());
            DebugLog.e(TAG, e.getMessage(), e);
        }

        AccountThirdInfo responseEntity = new AccountThirdInfo();
        try {
            JSONObject jObject = new JSONObject(responseContent);
            // Fields are read in order, and the first missing required key ends parsing with the
            // entity as filled so far. For example, {"errno":0,"type":2,"pass_name":"a"} gives
            // errno 0, type 2, pass_name "a" and leaves first_login untouched, while {"errno":0}
            // stops at type, leaving type at its default.
            responseEntity.errno = jObject.getInt(KEY_ERRNO);
            if (responseEntity.errno == 0) {
                responseEntity.type = jObject.getInt(TYPE);
                // A type of 0 skips the optional pass_name and first_login keys, as does any
                // nonzero errno one level up.
                if (responseEntity.type != 0) {
                    if (jObject.has(KEY_PASS_NAME)) {
                        responseEntity.pass_name = jObject.getString(KEY_PASS_NAME);
                    }
                    if (jObject.has(KEY_FIRST_LOGIN)) {
                        responseEntity.first_login = jObject.getInt(KEY_FIRST_LOGIN);
                    }
                }

            }

            DebugLog.d(TAG, "responseEntity::" + responseEntity);
        } catch (JSONException e1) {
            DebugLog.e(TAG, "e1:" + e1.toString(), e1);
        }
        return responseEntity;
    }
}
