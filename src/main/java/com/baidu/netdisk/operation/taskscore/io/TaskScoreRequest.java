/*
 * Sends the task-score HTTP calls for one account: two list fetches and a task-save call. The
 * constructor passes bduss and uid to BaseApi and sets a cookie derived from the same bduss. The
 * two list methods build GET requests through BaseApi and pair each with its matching parser in a
 * NetworkClient. saveTask builds its request by hand because it has to sign the final URL. It
 * appends the auth params, reads rand and time back out of the query, hashes them with task_id, uk
 * and SIGN_KEY, and appends the result as the token parameter.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.network.UrlBuilder;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class TaskScoreRequest extends BaseApi {

    /**
     * 签名使用的key
     */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public TaskScoreRequest(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // Derives the cookie from the same bduss that was handed to super.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 积分任务列表
     * @return 操作结果
     * @throws org.json.JSONException              json格式错误
     * @throws java.security.KeyManagementException
     * @throws java.security.UnrecoverableKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyStoreException
     * @throws java.io.IOException                  数据类型错误
     * @throws RemoteException                    服务器错误
     */
    public TaskScoreListResponse getTaskScoreList()
            throws JSONException, KeyManagementException, UnrecoverableKeyException,
                    NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        // Joined with no separator, so this base URL has to end with one. The pan host below is
        // joined with a leading slash instead.
        String url = ServerUrl.getTaskScoreUrl() + "tasklist";

        HttpRequest[] httpRequest = buildGetRequest(url);

        NetworkClient<TaskScoreListResponse> networkClient = new NetworkClient<>();
        return networkClient.execute(httpRequest, new TaskScoreListParser());
    }

    /**
     * 获取积分任务列表
     */
    public TaskListForShowResponse getTaskListForShow(String taskFrom)
            throws JSONException, KeyManagementException, UnrecoverableKeyException,
                    NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        String url = ServerUrl.getPanHostUrl() + "/act/task/tasklist";

        HttpParams httpParams = new HttpParams();
        // A fixed id goes out on every call. task_from is added only when it is non-empty, so both
        // null and "" leave it out.
        httpParams.add("id", "987141565000");
        if (!TextUtils.isEmpty(taskFrom)) {
            httpParams.add("task_from", taskFrom);
        }
        HttpRequest[] httpRequest = buildGetRequest(url, httpParams);

        NetworkClient<TaskListForShowResponse> networkClient = new NetworkClient<>();
        // The parser also fills the task beans in the daily and fresh lists before the response is
        // returned.
        return networkClient.execute(httpRequest, new TaskListForShowParser());
    }

    /**
     * 完成任务
     * @return 操作结果
     * @throws org.json.JSONException              json格式错误
     * @throws java.security.KeyManagementException
     * @throws java.security.UnrecoverableKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyStoreException
     * @throws java.io.IOException                  数据类型错误
     * @throws RemoteException                    服务器错误
     */
    public TaskSaveResponse saveTask(long uk, long task_id, String task_from, String user_token)
            throws JSONException, KeyManagementException, UnrecoverableKeyException,
                    NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        String url = ServerUrl.getTaskScoreUrl() + "tasksave";

        HttpParams httpParams = new HttpParams();
        // uk and task_id are sent as decimal strings. The same numbers feed the hash below, so the
        // params and the token agree.
        httpParams.add("uk", String.valueOf(uk));
        httpParams.add("task_id", String.valueOf(task_id));
        if (!TextUtils.isEmpty(task_from)) {
            httpParams.add("task_from", task_from);
        }
        if (!TextUtils.isEmpty(user_token)) {
            httpParams.add("user_token", user_token);
        }

        // Built by hand rather than with buildGetRequest, because the token has to be computed
        // from the finished URL.
        HttpRequest httpRequest = new HttpRequest(url);
        httpRequest.setMethod("GET");
        httpRequest.setNeedAuth(true);
        httpRequest.setParams(httpParams);
        // prepare returns the request object that every later step uses.
        httpRequest = new UrlBuilder().prepare(httpRequest);
        // Only under BDUSS auth are the cookie and auth set from this instance's mBduss and mUid.
        // Otherwise getBduss and getUid below read whatever prepare left.
        if (AccountUtils.AuthType.BDUSS == AccountUtils.authType) {
            httpRequest.setCookie(CookieUtils.getCookieByBduss(mBduss));
            httpRequest.setAuth(mBduss, mUid);
        }

        // The hash reads rand and time from the URL as it stands after this step, which is why
        // signing comes after it.
        String productionUrl = NetworkUtils2.appendAuthParams(httpRequest.getUrl(), httpRequest.getBduss(), httpRequest.getUid());
        httpRequest.setUrl(productionUrl);

        // 需要使用sign进行获取的hash用于token验证，hash = md5("$task_id_$uk_$rand_$time_$SIGN_KEY")
        Uri uri = Uri.parse(httpRequest.getUrl());
        // If rand or time is missing, getQueryParameter returns null and the text "null" is
        // hashed. For example, task_id 12, uk 34, rand r and time t give "12_34_r_t_" followed by
        // SIGN_KEY.
        String hash = String.valueOf(task_id) + "_" + uk + "_" +
                uri.getQueryParameter("rand") +
                "_" + uri.getQueryParameter("time") +
                "_" + SIGN_KEY;
        String token = MD5Util2.md5HexOfUtf8(hash, false);

        // Appended last, so adding the token cannot change the rand and time values it was
        // computed from.
        httpRequest.setUrl(httpRequest.getUrl() + "&token=" + token);

        NetworkClient<TaskSaveResponse> networkClient = new NetworkClient<>();
        // Sent as a one-element request array, and TaskSaveParser reads the reply.
        return networkClient.execute(new HttpRequest[] {
            httpRequest
        }, new TaskSaveParser());
    }

}
