/*
 * Stores a recycle-bin listing reply in the local recycle-bin table of the account named by the
 * bduss given to the constructor. parse delegates to parseAndStore, which deserializes the reply
 * with Gson and turns error codes into remote exceptions. It then builds a list of
 * ContentProviderOperations: an optional delete of every row, followed by one insert per usable
 * entry. applyOperations applies that list as a single batch through the ContentResolver. The
 * Integer returned counts every entry in the reply, not only those inserted. An installed Titan
 * interceptor may take over the constructor or either method.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileListResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把后台返回的结果进行解析并存到本地的类
 */
public class RecycleBinFileListParser implements IApiResultParseable {
    // Titan 热修复拦截入口
    public static Interceptable $ic;

    public static final String TAG = "RecycleBinFileListParser";

    public transient FieldHolder $fh;

    /**
     * Resolver of the application, taken once in the constructor and used for every batch.
     */
    public ContentResolver mContentResolver;
    /**
     * Selects the account-specific recycle-bin URI and provider helper on each parse.
     */
    public String mBduss;
    /**
     * When true, each batch begins by deleting every row under the recycle-bin URI, so the table
     * ends up holding only this reply's entries. When false, the inserts are added beside the
     * existing rows.
     */
    public boolean clearBeforeInsert;

    /**
     * The arguments are packed into initArgs so an interceptor can see them. If the interceptor
     * takes over (flag bit 1), the fields below are never assigned.
     */
    public RecycleBinFileListParser(String bduss, boolean clearBeforeInsert) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = bduss;
            os[1] = clearBeforeInsert;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        mContentResolver = BaseApplication.getInstance().getContentResolver();
        mBduss = bduss;

        this.clearBeforeInsert = clearBeforeInsert;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        return parseAndStore(response);
    }

    public Integer parseAndStore(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is returned as the count, and nothing is parsed or
            // written.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (Integer) result.objValue;
            }
        }
        // Declared outside the try so the JsonSyntaxException handler can reparse the same text.
        String content = null;
        RecycleBinFileListResponse cloudFileListResponse;
        try {
            content = response.getContent();
            cloudFileListResponse = new Gson().fromJson(content, RecycleBinFileListResponse.class);
        } catch (JsonSyntaxException e) {
            // optInt gives 0 when errno is missing, which leads to the JSONException. A non-zero
            // code becomes a remote exception with no payload.
            int errno = new JSONObject(content).optInt("errno");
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

        if (cloudFileListResponse == null) {
            throw new JSONException("RecycleBinFileListParser JsonParser is null.");
        }

        if (cloudFileListResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(cloudFileListResponse.errno,
                    null, cloudFileListResponse);
        }

        // applyBatch runs the operations in list order, so the optional delete always precedes the
        // inserts.
        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();
        @SuppressWarnings("deprecation")
        CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);

        Uri recycleBinUri = CloudFileContract.RecycleBin.getRecycleBinUriWithoutNotify(mBduss);
        if (clearBeforeInsert) {
            ContentProviderOperation.Builder delAllOperationBuilder = ContentProviderOperation.newDelete(recycleBinUri);
            opList.add(delAllOperationBuilder.build());
        }

        /*
         * fill timestamp if origin list not include it
         */
        if (cloudFileListResponse.timestamp <= 0) {
            // A non-positive timestamp is replaced by the current time in whole seconds; for
            // example, 5,000,999 ms gives 5000. Every stored entry then shares this value as its
            // localMTime.
            cloudFileListResponse.timestamp = System.currentTimeMillis() / 1000;
        }

        for (CloudFile cloudFile : cloudFileListResponse.list) {
            // Entries need a positive id and a non-empty path. Others are logged and skipped, but
            // they are still counted in the value returned below. For example, a reply of 3
            // entries with one id of 0 yields 2 inserts and a return of 3.
            if (!(cloudFile.id > 0 && !TextUtils.isEmpty(cloudFile.path))) {
                DebugLog.i(TAG, "parse fid or path is invalid");
                continue;
            }

            cloudFile.localMTime = cloudFileListResponse.timestamp;
            {
                // Each insert targets the same recycle-bin URI and stores the entry's metadata,
                // thumbnails and leftTime, together with a parent path derived from its path.
                opList.add(helper.fillInsertBuilderWithThumbs(cloudFile.path, cloudFile.filename,
                            CloudFileContract.isDirectory(cloudFile.isDir), cloudFile.category,
                            cloudFile.property, String.valueOf(cloudFile.id),
                            cloudFile.serverCTime, cloudFile.serverMTime,
                            cloudFile.localCTime, cloudFile.localMTime,
                            cloudFile.md5, cloudFile.size, FileUtils2.getParentPath(cloudFile.path),
                            cloudFile.thumbs, cloudFile.leftTime,
                            ContentProviderOperation.newInsert(recycleBinUri))
                    );
            } 
        }

        // Nothing is written before this call, so an exception thrown earlier leaves the table
        // unchanged.
        applyOperations(opList);
        return cloudFileListResponse.list.length;
    }

    private void applyOperations(ArrayList<ContentProviderOperation> opList) throws JSONException {
        Interceptable interceptable = $ic;
        // The body runs when no interceptor is installed or when the interceptor returns null.
        if (interceptable == null || interceptable.invokeL(65537, this, opList) == null) {
            try {
                mContentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, opList);
                // The list is emptied only after the batch succeeds.
                opList.clear();
            } catch (android.os.RemoteException e) {
                DebugLog.e(TAG, "", e);
                // Both provider failures are logged and reported as JSONException, the type the
                // parse contract declares.
                throw new JSONException(e.getMessage());
            } catch (OperationApplicationException e) {
                DebugLog.e(TAG, "", e);
                throw new JSONException(e.getMessage());
            }
        }
    }
}
