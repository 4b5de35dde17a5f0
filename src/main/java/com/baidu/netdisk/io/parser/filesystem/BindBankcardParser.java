/*
 * Turns the bind-bankcard API reply into a BindBankcardResponse with Gson, and reports Gson
 * failures as JSONException or IOException. After parsing, a null result or a non-zero errno ends
 * in an exception. Only a successful reply reaches the last step. That step takes walletNeedInfo,
 * serializes it back to JSON and stores it in PersonalConfig under the key
 * bind_bankcard_order_info. A later reader can then rebuild it as a BindBankcardOrderInfo.
 */
package com.baidu.netdisk.io.parser.filesystem;

import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.io.model.filesystem.BindBankcardOrderInfo;
import com.baidu.netdisk.io.model.filesystem.BindBankcardResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 绑定银行卡
 * 
 */
public class BindBankcardParser implements
    IApiResultParseable<BindBankcardResponse> {
    
    public static final String TAG = "BindBankcardParser";
    
    @Override
    public BindBankcardResponse parse(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        BindBankcardResponse resultResponse = null;
        try {
            String content = response.getContent();
            DebugLog.d(TAG, "content:" + content);
            // Gson returns null rather than throwing when the content is empty, which is why the
            // null check below is needed.
            resultResponse = new Gson().fromJson(content,
                    BindBankcardResponse.class);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught before it, or the later catches would be unreachable.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
        
        DebugLog.d(TAG, "response:" + resultResponse);
        // A null result here means the reply had no body to parse.
        if (resultResponse == null) {
            throw new JSONException("BindBankcardParser JsonParser is null.");
        } else if (resultResponse.errno != 0) {
            DebugLog.d(TAG, "ReceiveActivityParser:"
                    + resultResponse.errno);
            throw ServiceErrorHandler.buildRemoteException(resultResponse.errno,
                    null, resultResponse);
        }
        
        // The wallet order info is optional; when it is absent, nothing is cached and the response
        // is still returned.
        BindBankcardOrderInfo order = resultResponse.walletNeedInfo;
        if (null != order) {
            // 缓存钱包相关信息
            String orderInfo = new Gson().toJson(order);
            if (!TextUtils.isEmpty(orderInfo)) {
                // The stored value is Gson's own serialization of the order, so reading it back
                // with fromJson into BindBankcardOrderInfo gives the same fields.
                PersonalConfig.getInstance().putString(
                        "bind_bankcard_order_info", orderInfo);
                PersonalConfig.getInstance().commit();
            }
        }
        
        return resultResponse;
    }
    
}
