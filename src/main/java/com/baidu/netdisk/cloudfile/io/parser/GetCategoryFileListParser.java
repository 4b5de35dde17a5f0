/*
 * Parses a category file list response and writes each usable entry into the cloud file content
 * provider for mBduss. parseCategoryFileList decodes the body with Gson and recovers a server
 * errno when the body does not fit the model. Each entry with a positive id and non-empty path
 * then becomes an insert operation built by CloudFileProviderHelper. Operations collect in one
 * shared list that flushOperations applies through mContentResolver and clears every BATCH_SIZE
 * entries, with a last flush after the loop. The constructor must supply the resolver and mBduss
 * before parse is called, since both are used for every write.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetCategoryFileListResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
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
 * 获取分类文件列表的内容解析
 * 
 * 
 */
public class GetCategoryFileListParser implements IApiResultParseable {

    /** Titan 热修复拦截器 */
    public static Interceptable $ic;

    public static final String TAG = "GetCategoryFileListParser";

    /**
     * Number of insert operations applied per applyBatch call; also the initial capacity of the
     * operation list.
     */
    public static final int BATCH_SIZE = 20;

    public transient FieldHolder $fh;

    /**
     * Resolver that receives each batch under CloudFileContract.AUTHORITY.
     */
    public ContentResolver mContentResolver;

    /**
     * Passed to CloudFileProviderHelper and used to build the files URI that every insert targets.
     */
    public String mBduss;

    /**
     * {@inheritDoc}
     */
    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseCategoryFileList(response);
    }

    /**
     * 构造函数
     * 
     * @param resolver
     *            {@link ContentResolver}
     */
    public GetCategoryFileListParser(final ContentResolver resolver, final String bduss) {
        // With $ic set, both arguments are handed to the interceptor first; if it reports bit 1 in
        // the flag, it runs the body and the fields are not assigned here.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = resolver;
            args[1] = bduss;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        mContentResolver = resolver;
        mBduss = bduss;
    }

    /**
     * 解析
     */
    public Integer parseCategoryFileList(final ApiResponse response) throws JSONException, RemoteException,
            IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (Integer) interceptResult.objValue;
            }
        }

        GetCategoryFileListResponse result = null;
        String json = null;
        try {
            json = response.getContent();
            result = new Gson().fromJson(json, GetCategoryFileListResponse.class);
        } catch (JsonSyntaxException e) {
            // When the body is valid JSON but doesn't match the model, its errno is read directly
            // so a server error still surfaces as RemoteException; if the body is not JSON at all,
            // this constructor itself throws JSONException.
            final JSONObject jsonObject = new JSONObject(json);
            final int errno = jsonObject.optInt("errno");
            if (0 != errno) {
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

        if (null == result) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        // A non-zero errno aborts before any row is written.
        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(BATCH_SIZE);
        final CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
        int i = 0;
        // Each entry must pass the check below; for example, 45 valid files flush at i = 20 and i
        // = 40, and the last 5 go out in the flush after the loop.
        for (final CloudFile file : result.info) {
            if (file.id > 0 && !TextUtils.isEmpty(file.path)) {
                operations.add(helper.fillInsertBuilder(file.path, file.filename,
                    CloudFileContract.isDirectory(file.isDir), file.category, file.property,
                    String.valueOf(file.id), file.serverCTime, file.serverMTime, file.localCTime,
                    file.localMTime, file.md5, file.size, FileUtils2.getParentPath(file.path),
                    0L, file.wpFile,
                    ContentProviderOperation.newInsert(CloudFileContract.Files.getFilesUri(mBduss))));
                i++;

                if (0 == i % BATCH_SIZE) {
                    KernelLog.i(TAG, "flush batch.size(): " + operations.size() + " and i:" + i);
                    flushOperations(operations);
                }
            } else {
                // Entries without a positive id or a path are skipped and not counted in i.
                KernelLog.i(TAG, "parse fid or path is invalid");
            }
        }
        flushOperations(operations);

        // Counts every entry the server sent, including skipped ones: 10 entries with 2 invalid
        // ones return 10 while 8 rows are inserted.
        return result.info.length;
    }

    /**
     * 一次批量更新文件数据
     * 
     * @param operations
     *            批量操作列表
     */
    private void flushOperations(final ArrayList<ContentProviderOperation> operations) throws JSONException {
        // Both provider errors are logged and rethrown as JSONException, the type the parse chain
        // declares. The list is cleared only after applyBatch succeeds, and batches applied
        // earlier stay applied, so a failure midway leaves a partial insert.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65537, this, operations) != null) {
            return;
        }

        try {
            // 刷新DB，更新数据
            mContentResolver.applyBatch(CloudFileContract.AUTHORITY, operations);
            operations.clear();
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
            throw new JSONException(e.getMessage());
        }
    }
}
