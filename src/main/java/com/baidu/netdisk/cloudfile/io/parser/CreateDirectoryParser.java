/*
 * Parses the reply to a create-directory request into a CreateFileResponse. parse delegates to
 * parseCreateDirectory, which logs the raw body and deserializes it with Gson. Gson errors are
 * mapped to JSONException or IOException. A null result throws JSONException and a nonzero errno
 * throws a RemoteException; otherwise the parsed response is returned.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CreateFileResponse;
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
 * 创建目录结果解析
 */
public class CreateDirectoryParser implements IApiResultParseable<Object> {
	public static final String TAG = "CreateDirectoryParser";
	public String mBduss;

	@Override
	public Object parse(ApiResponse response) throws JSONException,
			RemoteException, IOException {
		return parseCreateDirectory(response);
	}

	public CreateDirectoryParser(String bduss) {
		mBduss = bduss;
	}

	public CreateFileResponse parseCreateDirectory(ApiResponse response)
			throws JSONException, RemoteException, IOException {
		CreateFileResponse createFileResponse = null;
		// getContent is called outside the try, so anything it throws passes through unchanged
		// rather than being rewrapped.
		String data = response.getContent();
		DebugLog.debug(TAG, data);
		try {
			Gson gson = new Gson();
			createFileResponse = gson.fromJson(data, CreateFileResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}

		// Logged before the null check, so a failed parse shows up in the log as null.
		DebugLog.info(TAG, "createFileResponse:" + createFileResponse);

		if (createFileResponse == null) {
			throw new JSONException("CreateDirectoryParser JsonParser is null.");
		} else if (createFileResponse.errno != 0) {
			// The parsed response is passed along so the built exception can carry the full server
			// reply.
			throw ServiceErrorHandler.buildRemoteException(
					createFileResponse.errno, null, createFileResponse);
		}

		// errno is always 0 here, since both failure cases above throw.
		return createFileResponse;
	}
}
