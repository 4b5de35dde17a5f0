/*
 * Turns an app-list reply into a batch of ContentProviderOperations. The batch starts with a clear
 * operation from StrengthenAppProviderHelper, followed by one insert per listed app. Each insert
 * carries an installed flag that is checked against the device's packages while parsing, and every
 * installed app also logs a statistics event. Gson failures map to JSONException or IOException. A
 * reply with a non-zero errno throws RemoteException, and a null reply or a missing list throws
 * JSONException.
 */
package com.baidu.netdisk.strengthenapp.io.parser;

import android.content.ContentProviderOperation;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.strengthenapp.io.model.StrengthenAppInfo;
import com.baidu.netdisk.strengthenapp.io.model.StrengthenAppListResponse;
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
import java.util.ArrayList;

import org.json.JSONException;

public class StrengthenAppListParser implements IApiResultParseable {
    // Hot-fix interceptor installed by the Titan runtime
    public static Interceptable $ic;
    public static final String TAG = "StrengthenAppListParser";
    public transient FieldHolder $fh;

    public StrengthenAppListParser() {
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
     * NetworkClient calls this untyped entry point, and it forwards to parseAppList.
     */
    @Override
    public Object parse(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseAppList(apiResponse);
    }
    
    public ArrayList<ContentProviderOperation> parseAppList(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InterceptResult invokeL = interceptable.invokeL(1048576, this, apiResponse);
            if (invokeL != null) {
                return (ArrayList<ContentProviderOperation>)invokeL.objValue;
            }
        }
        final StrengthenAppListResponse strengthenAppListResponse;
        try {
            final String content = apiResponse.getContent();
            // The raw reply body is logged at verbose level before parsing, so it is visible even
            // when Gson fails on it.
            KernelLog.v("StrengthenAppListParser", "content :" + content);
            strengthenAppListResponse = new Gson().fromJson(content, StrengthenAppListResponse.class);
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
        KernelLog.d("StrengthenAppListParser", "StrengthenAppListResponse:" + strengthenAppListResponse);
        // A missing list counts as a parse failure and is checked after errno. An error reply
        // without a list therefore throws RemoteException rather than JSONException.
        if (strengthenAppListResponse == null) {
            throw new JSONException("StrengthenAppListParser JsonParser is null.");
        }
        if (strengthenAppListResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(strengthenAppListResponse.errno, null, strengthenAppListResponse);
        }
        if (strengthenAppListResponse.list == null) {
            throw new JSONException("StrengthenAppListParser JsonParser is null.");
        }
        // A single helper builds every operation in this batch, including the clear operation
        // added first.
        final StrengthenAppProviderHelper strengthenAppProviderHelper = new StrengthenAppProviderHelper();
        final ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>();
        // Replace the stored list with the fresh one
        list.add(strengthenAppProviderHelper.buildClearOperation());
        // A list of three apps yields four operations, with the clear operation at index 0. An
        // empty list yields the clear operation alone, which leaves the stored list empty once the
        // batch is applied.
        for (final StrengthenAppInfo strengthenAppInfo : strengthenAppListResponse.list) {
            // The installed state is read from the device at parse time and stored as 1 or 0. It
            // can go stale if the user installs or removes the app later.
            final int installed = AppInfo2.isPackageInstalled(strengthenAppInfo.packageName) ? 1 : 0;
            if (installed != 0) {
                // The event is logged for each installed app on every parse, so repeated list
                // fetches log the same package again.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("strengthen_app_added", strengthenAppInfo.packageName);
            }
            // The argument order here must match the parameter order of buildInsertOperation;
            // StrengthenAppParser passes the same thirteen values in the same order.
            list.add(strengthenAppProviderHelper.buildInsertOperation(strengthenAppInfo.appId, strengthenAppInfo.title, strengthenAppInfo.desc, strengthenAppInfo.content, strengthenAppInfo.downloadUrl, strengthenAppInfo.iconUrl, strengthenAppInfo.packageName, strengthenAppInfo.isRecommend, strengthenAppInfo.isNew, strengthenAppInfo.type, strengthenAppInfo.size, strengthenAppInfo.originalUrl, installed));
        }
        return list;
    }
}
