/*
 * Turns an image search API response into database insert operations. The body is parsed into a
 * CloudImageSearch with the lenient Gson from ImageGsonBuilder, and Gson failures are remapped to
 * checked exceptions. A nonzero errno becomes a remote exception, and each valid image becomes one
 * insert operation built by CloudImageDao for the given bduss.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.ContentProviderOperation;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo;
import com.baidu.netdisk.cloudimage.io.model.CloudImageSearch;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 图片条件搜索解析类
 *
 */
public class ImageSearchParser implements IApiResultParseable {

    public static final String TAG = "ImageSearchParser";

    public String mBduss;

    public ImageSearchParser(String bduss) {
        mBduss = bduss;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseImageSearch(response);
    }

    /**
     * The operations are only built here; applying them is left to the caller.
     */
    public ArrayList<ContentProviderOperation> parseImageSearch(final ApiResponse response) throws JSONException, RemoteException, IOException {

        String data = response.getContent();
        DebugLog.d(TAG, "response = " + data);
        CloudImageSearch jsonParser;
        try {
            jsonParser = new ImageGsonBuilder().create()
                    .fromJson(data, CloudImageSearch.class);
        } catch (JsonSyntaxException e1) {
            // Gson exceptions are unchecked, so each is rethrown as a checked type that parse
            // declares: IO problems as IOException, everything else as JSONException.
            throw new JSONException(e1.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for an empty body, and that case is reported as a parse error.
        if (null == jsonParser){
            throw new JSONException("ImageSearchParser JsonParser is null.");
        }
        // A nonzero errno is checked before the image list, so a server error wins over any data
        // in the body.
        if (0 != jsonParser.errno) {
            throw ServiceErrorHandler.buildRemoteException(jsonParser
                    .errno, null, jsonParser);
        }
        // A missing or empty list is a normal result and gives an empty list, not an error.
        if(null == jsonParser.imageList || jsonParser.imageList.length == 0){
            return new ArrayList<ContentProviderOperation>(0);
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(jsonParser.imageList.length);
        CloudImageDao dao = new CloudImageDao(mBduss);

        for (CloudImageInfo item : jsonParser.imageList) {
            // An entry without a positive fsId or a non-empty path is logged and skipped, so the
            // result can be shorter than imageList.
            if (item.fsId > 0 && !TextUtils.isEmpty(item.path)) {
                operations.add(dao.buildFileInsertOperation(item));
            } else {
                DebugLog.i(TAG, "parse fid or path is invalid");
            }
        }

        return operations;
    }

}
