/*
 * Parses a directory listing and stores its valid entries in the file database through
 * CloudFileProviderHelper. parseDirectoryFileList decodes the body with Gson and falls back to
 * reading errno with org.json when the body doesn't match the model. It collects each entry with a
 * positive id and non-empty path into one list. saveFiles writes that list to mUri and, unless
 * mSkipAux is set, to mSecondaryUri, then clears it. saveFiles runs every BATCH_SIZE entries and
 * once more after the loop. The four constructor arguments fix those targets for the life of the
 * parser.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryFileListResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取文件夹下文件列表的返回内容解析类
 * 
 * 
 */
public class GetDirectoryFileListParser implements IApiResultParseable {

    /** Titan 热修复拦截器 */
    public static Interceptable $ic;

    public static final String TAG = "GetDirectoryFileListParser";

    /**
     * Number of files written per saveFiles call.
     */
    public static final int BATCH_SIZE = 400;

    public transient FieldHolder $fh;

    public String mBduss;

    /**
     * When true, the secondary insert into mSecondaryUri is left out.
     */
    public boolean mSkipAux;

    public Uri mUri;

    public Uri mSecondaryUri;

    /**
     * {@inheritDoc}
     */
    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDirectoryFileList(response);
    }

    /**
     * 构造函数
     * 
     * @param bduss
     *            bduss用于操作数据库更新用
     * @param skipAux
     *            是否跳过更新辅助表标识
     * @param uri
     *            更新的uri
     */
    public GetDirectoryFileListParser(final String bduss, final boolean skipAux, final Uri uri, final Uri secondaryUri) {
        // With $ic set, the four arguments go to the interceptor first, and bit 1 of the flag lets
        // it replace the field assignments below.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            context.initArgs = args;
            args[0] = bduss;
            args[1] = skipAux;
            args[2] = uri;
            args[3] = secondaryUri;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        mBduss = bduss;
        mSkipAux = skipAux;
        mUri = uri;
        mSecondaryUri = secondaryUri;
    }

    public Integer parseDirectoryFileList(final ApiResponse response) throws JSONException, RemoteException,
            IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (Integer) interceptResult.objValue;
            }
        }

        GetDirectoryFileListResponse result = null;
        String json = null;
        try {
            json = response.getContent();
            KernelLog.d(TAG, "result:" + json);
            result = new Gson().fromJson(json, GetDirectoryFileListResponse.class);
        } catch (JsonSyntaxException e) {
            // A JSON body that the model rejects is read again so that a server errno surfaces as
            // RemoteException; a non-JSON body makes this constructor throw JSONException.
            final JSONObject jsonObject = new JSONObject(json);
            final int errno = jsonObject.optInt("errno");
            if (0 != errno) {
                throw ServiceErrorHandler.buildRemoteException(errno, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (null == result) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }

        // A successful response without a list is treated as malformed and throws JSONException.
        if (null == result.list) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        final CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
        List<CloudFile> files = new LinkedList<CloudFile>();
        int i = 0;
        // For 900 valid files, saves run at i = 400 and i = 800, and the final call after the loop
        // writes the last 100.
        for (final CloudFile file : result.list) {
            if (file.id > 0 && !TextUtils.isEmpty(file.path)) {
                files.add(file);
                i++;
                if (0 == i % BATCH_SIZE) {
                    saveFiles(helper, files);
                }
            } else {
                KernelLog.d(TAG, "parse fid or path is invalid");
            }
        }
        saveFiles(helper, files);
        // Returns the server's entry count, skipped entries included.
        return result.list.length;
    }

    /**
     * 保存数据到文件数据库
     * 
     * @param helper
     *            {@link CloudFileProviderHelper}
     * @param files
     *            文件列表
     */
    private void saveFiles(final CloudFileProviderHelper helper, final List<CloudFile> files) {
        // A non-null interceptor result skips the save.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65537, this, helper, files) != null) {
            return;
        }

        // Covers the final call after an exact multiple of BATCH_SIZE, for example 800 files, when
        // the list was just cleared.
        if (files.isEmpty()) {
            return;
        }

        helper.insertFileList(BaseApplication.getInstance(), mUri, files);
        if (!mSkipAux) {
            helper.insertSimpleFiles(BaseApplication.getInstance(), mSecondaryUri, files);
        }
        // Clearing must come after both inserts, since both read the same list; the caller keeps
        // adding to this same object.
        files.clear();
    }
}
