/*
 * Turns a batch mark-property API reply into a success flag. Gson reads the body into
 * BatchMarkPropertyResponse, and its parse failures are rethrown as JSONException or IOException.
 * A nonzero errno becomes a RemoteException built by ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.BatchMarkPropertyResponse;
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
 * @file com.baidu.netdisk.cloudfile.io.parser
 */
public class BatchMarkPropertyParser implements IApiResultParseable<Boolean> {

	public static final String TAG = "BatchMarkPropertyParser";

	@Override
	public Boolean parse(ApiResponse response) throws JSONException,
			RemoteException, IOException {
		BatchMarkPropertyResponse jsonParse = null;
		try {
			String content = response.getContent();
			DebugLog.debug(TAG, "response:" + content);

			Gson gson = new Gson();
			// Gson returns null rather than throwing when there is no JSON value to read, so a
			// separate null check follows.
			jsonParse = gson.fromJson(content, BatchMarkPropertyResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}

		if (jsonParse == null) {
			// A missing object is reported as IOException here, not as JSONException like the
			// parse errors above.
			throw new IOException("BatchMarkPropertyParser JsonParser is null.");
		}

		if (jsonParse.errno != 0) {
			throw ServiceErrorHandler.buildRemoteException(jsonParse.errno, null,
			        jsonParse);
		}

		// The result is always true; every failure leaves through an exception instead.
		return true;
	}
}
