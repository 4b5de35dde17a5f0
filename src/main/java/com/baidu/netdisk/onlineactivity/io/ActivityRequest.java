/*
 * Builds and sends the activity-related HTTP calls for one signed-in account. The constructor
 * binds the credentials and a cookie derived from bduss. Each method assembles a URL and
 * parameters, runs them through a fresh NetworkClient and hands the body to a parser. Status
 * fetches are parsed by ActivityStatusParser into an ActivityStatusResponse, task reports use
 * ReportTaskParser, and the share call uses ReportActivityParser. Network, key-store and parsing
 * failures pass straight up to the caller as checked exceptions.
 */
package com.baidu.netdisk.onlineactivity.io;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.ActivityConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 活动Api请求
 */
public class ActivityRequest extends BaseApi {

    public ActivityRequest(String bduss, String ptoken) {
        super(bduss, ptoken, new DefaultFallbackInterceptor());
        // The cookie comes from the same bduss given to the base class.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * GET请求活动状态
     */
    public ActivityStatusResponse fetchActivityStatus() throws JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException,
            RemoteException {
        String url = ServerUrl.getPcsBaseUrl() + "activity/status";
        NetworkClient<ActivityStatusResponse> client = new NetworkClient<ActivityStatusResponse>();
        // GET without parameters; errors in the body, including a nonzero errno, surface as
        // exceptions from ActivityStatusParser.
        return client.execute(buildGetRequest(url), new ActivityStatusParser());
    }

    /**
     * POST请求后台配置的活动信息
     */
    public ActivityStatusResponse fetchActivityStatusByConfig() throws JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException,
            RemoteException {

        String url = ServerUrl.getActivityUrl() + ("activitystatus");
        // The xep type comes from locally stored server config under the activity-info key, so
        // this request depends on that stored config.
        ActivityConfig mConfigs = new ActivityConfig(ServerConfigKey.getKey(ServerConfigKey
                .ConfigType.ACTIVITY_INFO));

        String xepType = mConfigs.getXepType();

        // No xep type configured, nothing to request
        if (TextUtils.isEmpty(xepType)) {
            // Callers must handle a null result here, which is distinct from the exception thrown
            // for a bad response.
            return null;
        }

        HttpParams params = new HttpParams();
        params.add("xep_type", xepType);

        NetworkClient<ActivityStatusResponse> client = new NetworkClient<ActivityStatusResponse>();
        return client.execute(buildPostRequest(url, params), new ActivityStatusParser());
    }

    public void reportTaskFinished(int taskId) throws JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {
        String url = ServerUrl.getPcsBaseUrl() + "task/report";
        HttpParams params = new HttpParams();
        params.add("taskid", String.valueOf(taskId));
        NetworkClient<DefaultResponse> client = new NetworkClient<DefaultResponse>();
        // The parsed DefaultResponse is discarded, so only a thrown exception signals failure to
        // the caller.
        client.execute(buildGetRequest(url, params), new ReportTaskParser());
    }

    /**
     * 上报任务状态和弹窗状态
     */
    public DefaultResponse reportTaskStatus(long activityId, int taskId, int taskStatus, int
            popupStatus) throws JSONException, KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        // Unlike reportTaskFinished, which sends a GET to the PCS base URL, this posts to the
        // activity URL and returns the parsed response.
        String url = ServerUrl.getActivityUrl() + "taskreport";

        HttpParams params = new HttpParams();
        // All four values are sent as decimal strings; for example, activityId 42 becomes "42".
        params.add("activityid", String.valueOf(activityId));
        params.add("taskid", String.valueOf(taskId));
        params.add("task_status", String.valueOf(taskStatus));
        params.add("popup_status", String.valueOf(popupStatus));

        NetworkClient<DefaultResponse> client = new NetworkClient<DefaultResponse>();
        return client.execute(buildPostRequest(url, params), new ReportTaskParser());
    }

    /**
     * 分享任务
     */
    public void shareTask(int activityId) throws JSONException, KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {
        String url = ServerUrl.getPcsBaseUrl() + "task/share";
        HttpParams params = new HttpParams();
        params.add("activityid", String.valueOf(activityId));
        NetworkClient<?> client = new NetworkClient<>();
        // The wildcard client leaves the parsed result with no usable type here, and it is
        // discarded as in reportTaskFinished.
        client.execute(buildGetRequest(url, params), new ReportActivityParser());
    }

    private JSONArray toJsonArray(long[] ids) {
        JSONArray array = new JSONArray();
        if (ids == null) {
            return array;
        }
        for (int i = 0; i < ids.length; i++) {
            array.put(ids[i]);
        }
        return array;
    }
}
