/*
 * Parses the account quota reply into a Quota and, as a side effect, records its recycle-bin
 * status in PersonalConfig. parse delegates to parseQuota, which runs these steps in order:
 * deserialize with Gson, convert Gson errors to JSONException or IOException, reject a null
 * result, save recycleStatus, then check errno. Because the save comes before the errno check, a
 * reply that carries an error code can still update the stored status. An installed Titan
 * interceptor may replace the constructor body or the whole parse.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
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
 * 获取用户总空间配额的json解析类
 * 
 */
public class QuotaParser implements IApiResultParseable {
    // Titan 热修复拦截入口
    public static Interceptable $ic;

    public static final String TAG = "GetQuotaParser";

    public transient FieldHolder $fh;

    /**
     * If an interceptor is installed and sets bit 1 of the returned flag, it runs the constructor
     * body for this instance and the constructor returns early.
     */
    public QuotaParser() {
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
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseQuota(response);
    }

    public Quota parseQuota(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the interceptor returns a non-null result, its objValue is the Quota returned,
            // and no parsing, saving or errno check happens.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (Quota) result.objValue;
            }
        }
        Quota quota = null;
        try {
            // The catch order matters: Gson's JsonSyntaxException and JsonIOException extend
            // JsonParseException and must be caught before it.
            String content = response.getContent();
            quota = new Gson().fromJson(content, Quota.class);
            DebugLog.d(TAG, "quota:" + quota);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (quota == null) {
            throw new JSONException("GetQuotaParser JsonParser is null.");
        }

        DebugLog.d(TAG, "quota:" + quota);
        // 回收站超过限额标识
        if (quota.recycleStatus >= 0) {
            // Only a non-negative recycleStatus is written, and it is committed immediately. A
            // negative value leaves the previously stored entry untouched; for example 1 is saved
            // and -1 is ignored.
            PersonalConfig.getInstance()
                    .putInt("key_latest_check_space_recycle_status", quota.recycleStatus);
            PersonalConfig.getInstance().commit();
        }
        if (quota.errno != 0) {
            // A non-zero errno becomes an exception built by ServiceErrorHandler with the parsed
            // Quota attached, so a Quota is returned only when errno is 0.
            throw ServiceErrorHandler.buildRemoteException(quota.errno, null, quota);
        }

        return quota;
    }

}
