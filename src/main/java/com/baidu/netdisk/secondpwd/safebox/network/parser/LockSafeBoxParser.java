/*
 * Parses a safe-box lock response into a success flag. Malformed or unreadable JSON becomes
 * JSONException or IOException, and a nonzero errno becomes a RemoteException. Success always
 * returns true, so callers learn of failure only from an exception.
 */
package com.baidu.netdisk.secondpwd.safebox.network.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class LockSafeBoxParser implements IApiResultParseable<Boolean> {
    public static final String TAG = "LockSafeBoxParser";
    
    @Override
	public Boolean parse(ApiResponse apiResponse) throws JSONException,
			RemoteException, IOException {
        String content = null;
        BaseResponse response;
        
        try {
        	content = apiResponse.getContent();
            // The raw response text is logged before parsing.
            KernelLog.d(TAG, content);
            Gson gson = new Gson();

            response = gson.fromJson(content, BaseResponse.class);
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
        
        if(0 != response.errno) {
            // The RemoteException carries only the errno, with no response object attached.
            throw new RemoteException(response.errno, null);
        }
        
        return true;
    }
}
