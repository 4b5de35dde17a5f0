/*
 * Parses the reply to a recycle-bin file delete and keeps the local recycle-bin store in step. The
 * constructor fixes the account key and the fs ids. A clean reply with no task id deletes those
 * ids locally, and the method returns a FileManagerResult built from the task id and the response.
 * A reply that does not fit the model is checked again for an errno, so a server error still comes
 * out as RemoteException.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinRestoreResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.recyclebin.RecycleBinProviderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file 删除回收站文件 com.baidu.netdisk.cloudfile.io.parser
 */
public class DeleteRecycleBinFilesParser implements IApiResultParseable {
    public static final String TAG = "DeleteRecycleBinFilesParser";
    public String mBduss;
    /**
     * Ids removed from local storage; taken unchanged from the constructor, not from the reply.
     */
    public ArrayList<Long> fsIds;

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDeleteRecycleBinFiles(response);
    }

    public DeleteRecycleBinFilesParser(String bduss, ArrayList<Long> fsIds) {
        mBduss = bduss;
        this.fsIds = fsIds;
    }

    public FileManagerResult parseDeleteRecycleBinFiles(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        RecycleBinRestoreResponse jsonParse = null;
        // Kept outside the try so the JsonSyntaxException handler can reread it.
        String content = null;
        try {
            content = response.getContent();
            DebugLog.debug(TAG, "result " + content);
            Gson gson = new Gson();
            jsonParse = gson.fromJson(content, RecycleBinRestoreResponse.class);
        } catch (JsonSyntaxException e) {
            // Rereads the raw text as a JSONObject; a body that is not a JSON object makes this
            // throw JSONException itself.
            JSONObject temp = new JSONObject(content);
            // Gives 0 when errno is absent, which leads to the JSONException below.
            int errno = temp.optInt("errno");
            if (errno != 0) {
                throw ServiceErrorHandler.buildRemoteException(errno, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (jsonParse == null) {
            throw new JSONException("DeleteRecycleBinFilesParser JsonParser is null.");
        } else if (jsonParse.errno != 0) {
            // Throws before any local change, so local rows stay when the server reports an error.
            throw ServiceErrorHandler.buildRemoteException(jsonParse.errno, null, jsonParse);
        }

        // without an async task the files are gone at once, so drop them locally
        if (jsonParse.taskid == 0) {
            RecycleBinProviderHelper helper = new RecycleBinProviderHelper(mBduss);
            // Deletes exactly the ids given to the constructor; the reply does not say which ids
            // were removed.
            helper.deleteFiles(fsIds);
        }

        // The errno argument is always 0 at this point, since nonzero values threw above; taskid
        // is passed through, so a nonzero value tells the caller the deletion is still running.
        return new FileManagerResult(jsonParse.taskid, jsonParse.errno, 0, jsonParse);
    }
}
