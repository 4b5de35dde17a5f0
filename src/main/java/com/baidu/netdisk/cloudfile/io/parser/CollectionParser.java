/*
 * Parses a collection reply into a CollectionResponse with Gson and hands it back whole. Gson
 * syntax and argument failures become JSONException and I/O failures become IOException. A null
 * result or a nonzero errno stops the call with an exception, so callers only ever receive a
 * response whose errno is 0.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CollectionResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * @file com.baidu.netdisk.cloudfile.io.parser
 */
public class CollectionParser implements IApiResultParseable<Object> {

	public static final String TAG = "CollectionParser";

	@Override
	public Object parse(ApiResponse response) throws JSONException,
			RemoteException, IOException {
		return parseCollection(response);
	}

	/**
	 * Called through parse, which returns its value as a plain Object.
	 */
	public CollectionResponse parseCollection(ApiResponse response)
			throws JSONException, RemoteException, IOException {
		CollectionResponse jsonParse = null;
		try {
			String content = response.getContent();
			DebugLog.debug(TAG, "collection content:" + content);

			Gson gson = new Gson();
			// May return null instead of throwing when there is nothing to read, which the check
			// below handles.
			jsonParse = gson.fromJson(content, CollectionResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (IllegalArgumentException e) {
			// Also mapped to JSONException, so callers deal with only two parse exception types.
			throw new JSONException(e.getMessage());
		}

		if (jsonParse == null) {
			// Here a null parse is a JSONException, not an IOException.
			throw new JSONException("CollectionParserJsonParser is null.");
		}

		if (jsonParse.errno != 0) {
			throw ServiceErrorHandler.buildRemoteException(jsonParse.errno, null,
			        jsonParse);
		}

		// The full response object is returned so callers can read every field, not just a flag.
		return jsonParse;
	}
}
