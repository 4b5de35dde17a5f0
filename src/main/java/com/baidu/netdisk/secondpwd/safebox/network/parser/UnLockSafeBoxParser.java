/*
 * Parses a safe-box unlock response with Gson into UnLockSafeBoxResponse. JSON failures map to
 * JSONException or IOException. A nonzero errno is thrown as a server error unless the response
 * asks for a verification code. In that case the response is returned with its error code, so the
 * caller can read the verification demand.
 */
package com.baidu.netdisk.secondpwd.safebox.network.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class UnLockSafeBoxParser implements IApiResultParseable{

    public static final String TAG = "UnLockSafeBoxParser";
    
    @Override
	public Object parse(ApiResponse arg0) throws JSONException,
			RemoteException, IOException {
    	// Delegates to parseUnLockSafeBoxResponse; the raw interface makes the return type Object.
    	return parseUnLockSafeBoxResponse(arg0);
	}
    
    public UnLockSafeBoxResponse parseUnLockSafeBoxResponse(ApiResponse apiResponse) throws JSONException,
             RemoteException, IOException {
        String content = null;
        UnLockSafeBoxResponse response;
        
        try {
            content = apiResponse.getContent();
            KernelLog.d(TAG, content);
            Gson gson = new Gson();

            response = gson.fromJson(content, UnLockSafeBoxResponse.class);
        } catch (JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if(null == response) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        
        // Both conditions must hold to throw: errno 0 returns normally, and a nonzero errno with
        // needVcode() true also returns the response.
        if(0 != response.errno && !response.needVcode()) {
            throw ServiceErrorHandler.buildRemoteException(response.errno, null, response);
        }
        
        return response;
    }
}
