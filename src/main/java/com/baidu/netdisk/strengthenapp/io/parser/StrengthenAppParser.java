/*
 * Turns a single app-detail reply into one insert ContentProviderOperation. The reply is read with
 * Gson directly as a StrengthenAppInfo, which also carries errno. Gson failures map to
 * JSONException or IOException, a null result throws JSONException, and a non-zero errno throws
 * RemoteException. A reply whose appId is 0 yields null rather than an operation. No clear
 * operation is added, unlike in the list parser.
 */
package com.baidu.netdisk.strengthenapp.io.parser;

import android.content.ContentProviderOperation;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.strengthenapp.io.model.StrengthenAppInfo;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProviderHelper;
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

public class StrengthenAppParser implements IApiResultParseable {
    // Hot-fix interceptor installed by the Titan runtime
    public static Interceptable $ic;
    public static final String TAG = "StrengthenAppParser";
    public transient FieldHolder $fh;

    public StrengthenAppParser() {
        super();
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            if ((newInitContext.flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    /**
     * NetworkClient calls this untyped entry point, and it forwards to parseAppInfo.
     */
    @Override
    public Object parse(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseAppInfo(apiResponse);
    }
    
    public ContentProviderOperation parseAppInfo(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InterceptResult invokeL = interceptable.invokeL(1048576, this, apiResponse);
            if (invokeL != null) {
                return (ContentProviderOperation)invokeL.objValue;
            }
        }
        final StrengthenAppInfo strengthenAppInfo;
        try {
            strengthenAppInfo = new Gson().fromJson(apiResponse.getContent(), StrengthenAppInfo.class);
        }
        catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        }
        catch (JsonIOException ex2) {
            throw new IOException(ex2.getMessage());
        }
        catch (JsonParseException ex3) {
            throw new JSONException(ex3.getMessage());
        }
        catch (IllegalArgumentException ex4) {
            throw new JSONException(ex4.getMessage());
        }
        // Here the null check comes before the log line, so a reply with no JSON value is never
        // logged.
        if (strengthenAppInfo == null) {
            throw new JSONException("StrengthenAppParser JsonParser is null.");
        }
        KernelLog.d("StrengthenAppParser", "StrengthenAppListResponse:" + strengthenAppInfo);
        // The errno check comes before the appId test, so an error reply throws even when it has
        // no app id.
        if (strengthenAppInfo.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(strengthenAppInfo.errno, null, strengthenAppInfo);
        }
        // An appId of 0 returns null instead of throwing, so getAppDetail can return null and its
        // callers must allow for that.
        if (strengthenAppInfo.appId == 0) {
            return null;
        }
        final float size = strengthenAppInfo.size;
        final String downloadUrl = strengthenAppInfo.downloadUrl;
        final String iconUrl = strengthenAppInfo.iconUrl;
        final String title = strengthenAppInfo.title;
        // The installed flag is read from the device at parse time and passed as 1 or 0, just as
        // in the list parser.
        final boolean packageInstalled = AppInfo2.isPackageInstalled(strengthenAppInfo.packageName);
        // The arguments follow the same order as the list parser's insert call. Size and the three
        // string fields were copied to locals first, but they are the same values read from the
        // reply.
        return new StrengthenAppProviderHelper().buildInsertOperation(strengthenAppInfo.appId, title, strengthenAppInfo.desc, strengthenAppInfo.content, downloadUrl, iconUrl, strengthenAppInfo.packageName, strengthenAppInfo.isRecommend, strengthenAppInfo.isNew, strengthenAppInfo.type, size, strengthenAppInfo.originalUrl, (packageInstalled ? 1 : 0));
    }
}
