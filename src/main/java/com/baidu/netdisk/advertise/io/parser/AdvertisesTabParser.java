/*
 * Turns the advertise-tab JSON response into a version string paired with a batch of content
 * provider operations that replace the stored schedule. parse delegates to parseAdvertisesTab.
 * That method decodes the body with Gson, checks the error code and the version, then builds a
 * delete of the schedule table followed by inserts for each non-empty slot list, each tagged with
 * a fixed position string. The operations are only built here, not applied. When the batch holds
 * nothing but the delete, a statistics counter is updated and the result is still returned.
 */
package com.baidu.netdisk.advertise.io.parser;

import android.content.ContentProviderOperation;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.advertise.io.model.GetAdvertisesTabResponse;
import com.baidu.netdisk.advertise.storage.db.AdvertiseDbHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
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

/**
 * Parser for getting advertises tab.
 *
 */
public class AdvertisesTabParser implements IApiResultParseable {
    /**
     * When non-null, the constructor and parseAdvertisesTab consult this before running their own
     * bodies.
     */
    public static Interceptable $ic;
    public static final String TAG = "GetAdvertisesTabParser";
    public transient FieldHolder $fh;

    /**
     * If an interceptor is set and bit 1 of the init flag is on, the interceptor runs the
     * construction body for this instance and the constructor returns early.
     */
    public AdvertisesTabParser() {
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
        return parseAdvertisesTab(response);
    }

    /**
     * Perform advertise.
     * @param response   The response content from network
     * @return the tab version and the database operations
     * @throws JSONException
     * @throws RemoteException
     * @throws IOException
     */
    public Pair<String, ArrayList<ContentProviderOperation>> parseAdvertisesTab(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is returned as the Pair, and no parsing or operation
            // building happens.
            InterceptResult result = interceptable.invokeL(1048576, this, response);
            if (result != null) {
                return (Pair) result.objValue;
            }
        }
        GetAdvertisesTabResponse getAdvertisesTabResponse;
        // The try covers only reading and decoding the body; the validation below runs afterwards,
        // outside the exception mapping.
        try {
            String data = response.getContent();
            KernelLog.DebugLog.d(TAG, "Advertises tab data = " + data);
            Gson gson = new Gson();
            getAdvertisesTabResponse = gson.fromJson(data, GetAdvertisesTabResponse.class);
            KernelLog.DebugLog.d(TAG, "Parse result getAdvertisesTabResponse = "
                                                            + getAdvertisesTabResponse);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for an empty body, which is reported as a parse failure.
        if (getAdvertisesTabResponse == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        // A nonzero server code stops here with a RemoteException, before any operation is built.
        if (getAdvertisesTabResponse.errorCode != 0) {
            throw new RemoteException(getAdvertisesTabResponse.errorCode,
                    getAdvertisesTabResponse.errorMsg);
        }
        // A list without a version is rejected, so the caller never receives a batch it cannot
        // label with a version.
        if (getAdvertisesTabResponse.list == null
                || TextUtils.isEmpty(getAdvertisesTabResponse.list.version)) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        String newVersion = getAdvertisesTabResponse.list.version;

        // The helper only builds ContentProviderOperation objects; the database is untouched until
        // the caller applies the returned list.
        AdvertiseDbHelper dbHelper = new AdvertiseDbHelper();

        // The order in this list is the order in which the caller's batch will run: the schedule
        // delete first, then the inserts.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // Delete schedule table.
        operations.add(dbHelper.buildDeleteScheduleOperation());

        // If advertisesTab is null, no inserts are added and the batch holds only the delete.
        if (getAdvertisesTabResponse.list.advertisesTab != null) {
            // Insert new discovery banner infos.
            if (getAdvertisesTabResponse.list.advertisesTab.discoveryBanners != null
                    && !getAdvertisesTabResponse.list.advertisesTab.discoveryBanners.isEmpty()) {
                // Each slot is added only when its list is non-null and non-empty; its operations
                // come from buildInsertOperations with that slot's fixed position string, appended
                // in the order of the blocks below.
                operations.addAll(dbHelper.buildInsertOperations(
                        getAdvertisesTabResponse.list.advertisesTab.discoveryBanners,
                        "android-discovery-banner"));
            }

            // Insert new splash infos.
            if (getAdvertisesTabResponse.list.advertisesTab.splashes != null
                    && !getAdvertisesTabResponse.list.advertisesTab.splashes.isEmpty()) {
                // The same pattern repeats for each remaining slot, each with its own position
                // string; a null list and an empty list are skipped alike.
                operations.addAll(dbHelper.buildInsertOperations(
                        getAdvertisesTabResponse.list.advertisesTab.splashes,
                        "android-splash"));
            }

            // Insert new list icon infos.
            if (getAdvertisesTabResponse.list.advertisesTab.listIcons != null
                    && !getAdvertisesTabResponse.list.advertisesTab.listIcons.isEmpty()) {
                operations.addAll(dbHelper.buildInsertOperations(
                        getAdvertisesTabResponse.list.advertisesTab.listIcons,
                        "android-listicon"));
            }

            // Insert new video icon infos.
            if (getAdvertisesTabResponse.list.advertisesTab.videoIcons != null
                    && !getAdvertisesTabResponse.list.advertisesTab.videoIcons.isEmpty()) {
                operations.addAll(dbHelper.buildInsertOperations(
                        getAdvertisesTabResponse.list.advertisesTab.videoIcons,
                        "android-videoicon"));
            }

            // Insert new image icon infos.
            if (getAdvertisesTabResponse.list.advertisesTab.imageIcons != null
                    && !getAdvertisesTabResponse.list.advertisesTab.imageIcons.isEmpty()) {
                operations.addAll(dbHelper.buildInsertOperations(
                        getAdvertisesTabResponse.list.advertisesTab.imageIcons,
                        "android-imageicon"));
            }

            // Insert new video paused infos.
            if (getAdvertisesTabResponse.list.advertisesTab.videoPauses != null
                    && !getAdvertisesTabResponse.list.advertisesTab.videoPauses.isEmpty()) {
                operations.addAll(dbHelper.buildInsertOperations(
                        getAdvertisesTabResponse.list.advertisesTab.videoPauses,
                        "android-videopause"));
            }

            // Insert new home banner infos.
            if (getAdvertisesTabResponse.list.advertisesTab.homeBanners != null
                    && !getAdvertisesTabResponse.list.advertisesTab.homeBanners.isEmpty()) {
                operations.addAll(dbHelper.buildInsertOperations(
                        getAdvertisesTabResponse.list.advertisesTab.homeBanners,
                        "android-home-banner"));
            }
        }

        // 服务端返回为空时只有删除操作，版本号照常返回，并记录一次统计。
        if (operations.size() == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "ad_empty_table_error", true, newVersion);
        }
        // The version is returned even with a delete-only batch, so applying it clears the
        // schedule and the caller can still record the new version.
        return new Pair<>(newVersion, operations);
    }
}
