/*
 * Reads the attributes of a directory from the server response and returns them as a
 * DirectoryAttribute of the matching kind. parseDirectoryAttribute decodes the body with Gson and
 * rejects a null result, a non-zero errno or an empty attributes array. It then passes only the
 * first BabyDirectoryAttribute to convertAttribute. convertAttribute picks the returned class from
 * the type field, so callers may receive a DirectoryAttribute, a TravelDirectoryAttribute, the
 * parsed BabyDirectoryAttribute itself, or null.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryAttributeResponse;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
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
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 获取文件夹下文件的相关属性的返回内容解析类
 * 
 * 
 */

public class GetDirectoryAttributeParser implements IApiResultParseable {

    /** Titan 热修复拦截器 */
    public static Interceptable $ic;

    public static final String TAG = "GetDirectoryAttributeParser";

    public transient FieldHolder $fh;

    /**
     * A set $ic may take over construction when the context flag has bit 1 set.
     */
    public GetDirectoryAttributeParser() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDirectoryAttribute(response);
    }

    /**
     * Can return null when the first attribute's type is not 0 to 3; a non-null interceptor result
     * is returned as is.
     */
    public DirectoryAttribute parseDirectoryAttribute(final ApiResponse response) throws JSONException,
            RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (DirectoryAttribute) interceptResult.objValue;
            }
        }

        GetDirectoryAttributeResponse result = null;
        try {
            final String json = response.getContent();
            KernelLog.d(TAG, "response:" + json);
            result = new Gson().fromJson(json, GetDirectoryAttributeResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // JsonParseException is caught after its two subclasses, so it only takes the
            // remaining parse failures.
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (null == result) {
            throw new IOException(TAG + " JsonParser is null.");
        }

        if (result.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(result.errno, null, result);
        }

        // An absent or empty attributes array counts as an error: a response with errno 0 and an
        // empty attributes list throws IOException.
        if (null == result.attributes || result.attributes.length <= 0) {
            throw new IOException(TAG + " list is null.");
        }

        final BabyDirectoryAttribute attr = result.attributes[0];
        return convertAttribute(attr);
    }

    /**
     * Types 0 and 1 both yield a plain DirectoryAttribute that keeps the type. Type 2 yields a
     * TravelDirectoryAttribute with the cover image fid, and type 3 returns the input object
     * unchanged with all its fields.
     */
    private DirectoryAttribute convertAttribute(final BabyDirectoryAttribute attr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(65537, this, attr);
            if (interceptResult != null) {
                return (DirectoryAttribute) interceptResult.objValue;
            }
        }

        switch (attr.type) {
            case 0:
            case 1:
                KernelLog.d(TAG, "other");
                // Only the id, type and times are copied; other fields of attr are dropped.
                final DirectoryAttribute other = new DirectoryAttribute(attr.fileId, attr.type);
                other.cTime = attr.cTime;
                other.mTime = attr.mTime;
                return other;
            case 2:
                KernelLog.d(TAG, "travel");
                // The travel object is built from the id alone, so the cover and times are copied
                // by hand.
                final TravelDirectoryAttribute travel = new TravelDirectoryAttribute(attr.fileId);
                travel.coverImageFid = attr.coverImageFid;
                travel.cTime = attr.cTime;
                travel.mTime = attr.mTime;
                return travel;
            case 3:
                KernelLog.d(TAG, "baby");
                return attr;
            // Any other type, for example 4, is logged and returns null instead of throwing, so
            // callers of parse must handle null.
            default:
                KernelLog.d(TAG, "un support operation");
                return null;
        }

    }
}
