/*
 * Applies a transfer-task list from the server to the local device store. parse reads the body
 * with Gson into a TransferTaskResponse, builds a parameter list from it, and returns false for a
 * null result or a non-zero errorCode. Otherwise it saves lastMtime to PersonalConfig. It then
 * clears stored data when bindPush is true, or deletes the tasks in the built list when bindPush
 * is false, and finally inserts the received taskinfo. bindPush is fixed at construction; the
 * static $ic hook may replace the constructor or parse.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.network.model.TransferTaskResponse;
import com.baidu.netdisk.device.devicepush.provider.DeviceProviderHelper;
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
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class TransferTasksParser implements IApiResultParseable<Boolean> {

    public static Interceptable $ic;

    public static final String TAG = "TransferTasksParser";

    public transient FieldHolder $fh;

    /**
     * Chooses which cleanup step runs in parse before the insert: clearing data, or deleting only
     * the listed tasks.
     */
    public boolean bindPush;

    public TransferTasksParser(boolean bindPush) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // The argument is packed into initArgs so the hook can see it. If the hook takes over,
            // the early return skips the assignment below and bindPush keeps its default of false.
            Object[] initArgs = new Object[1];
            initArgs[0] = bindPush;
            context.initArgs = initArgs;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.bindPush = bindPush;
    }

    @Override
    public Boolean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is returned as the Boolean, and no config or store change
            // happens here.
            InterceptResult interceptResult = interceptable.invokeL(1048576, this, response);
            if (interceptResult != null) {
                return (Boolean) interceptResult.objValue;
            }
        }
        // Stays null when Gson yields null. That case returns false before the list is used.
        ArrayList transferTaskParamList = null;
        TransferTaskResponse transferTaskResponse = null;
        try {
            String content = response.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            transferTaskResponse = gson.fromJson(content, TransferTaskResponse.class);
            if (transferTaskResponse != null) {
                // build runs inside the try, so an IllegalArgumentException or Gson exception from
                // it is also rethrown as JSONException.
                transferTaskParamList = transferTaskResponse.build();
            }
        } catch (JsonSyntaxException e) {
            // Gson subclasses are caught before JsonParseException. Only JsonIOException becomes
            // IOException.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.d(TAG, "tasks:" + transferTaskResponse);
        // A server-side failure is a false result rather than an exception. A null result, or an
        // errorCode such as 3, returns before the config or the store is touched.
        if (transferTaskResponse == null || transferTaskResponse.errorCode != 0) {
            return false;
        }
        // Only a non-empty lastMtime is saved, so a missing value keeps the previously stored one.
        // The commit call persists the put.
        if (!TextUtils.isEmpty(transferTaskResponse.lastMtime)) {
            PersonalConfig.getInstance().putString("push_transfer_list_mtime",
                    transferTaskResponse.lastMtime);
            PersonalConfig.getInstance().commit();
        }
        // The store is updated through the application instance, not a caller-supplied context.
        Context context = BaseApplication.getInstance();
        if (bindPush) {
            // The second argument is true exactly when taskinfo is null or empty, meaning the
            // server sent no tasks.
            DeviceProviderHelper.clearData(context,
                    transferTaskResponse.taskinfo == null || transferTaskResponse.taskinfo.isEmpty());
        } else {
            // Removes the tasks in the list built from this response, before the insert below adds
            // taskinfo.
            DeviceProviderHelper.deleteTransferTasks(context, transferTaskParamList);
        }
        // 将任务插入db中
        DeviceProviderHelper.insertTransferTasks(context, transferTaskResponse.taskinfo);
        // Reached only when the config and store calls above return normally.
        return true;
    }
}
