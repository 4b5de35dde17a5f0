/*
 * Wraps the membership service's user, notice, activity and vip card endpoints behind blocking
 * methods that each return a parsed model. Every method follows the same steps: append a path and
 * method query to the membership base URL, fill HttpParams, build a POST or GET request array
 * through BaseApi, and run it with a new NetworkClient and an endpoint-specific parser. The
 * credentials and cookie set in the constructor apply to every request an instance makes. Network,
 * key, JSON and remote errors propagate to the caller unchanged.
 */
package com.baidu.netdisk.account.io;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.io.parser.ExerciseWhenPrivilegeChangedParser;
import com.baidu.netdisk.account.io.parser.GetAccountReminderParser;
import com.baidu.netdisk.account.io.parser.GetVipCenterConfigParser;
import com.baidu.netdisk.account.io.parser.GetVipOverdueInfoParser;
import com.baidu.netdisk.account.io.parser.VipCardParser;
import com.baidu.netdisk.account.io.parser.VipIdentityParser;
import com.baidu.netdisk.account.io.model.ExerciseWhenPrivilegeChangedResponse;
import com.baidu.netdisk.account.io.model.GetAccountReminderBean;
import com.baidu.netdisk.account.io.model.GetVipIdentityBean;
import com.baidu.netdisk.account.io.model.Notice;
import com.baidu.netdisk.account.io.model.VipCardResponse;
import com.baidu.netdisk.account.io.model.VipCenterConfigResponse;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi extends BaseApi {
    /**
     * 设备类型
     */
    public static final int DEVICE_TYPE = 0;

    /**
     * The cookie is derived from the same bduss handed to BaseApi, so an instance is tied to that
     * one account; after the account changes, a new AccountApi is needed.
     */
    public AccountApi(String bduss, String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());
        this.setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public GetVipIdentityBean getVipIdentity() throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // This query endpoint is shared with getAccountReminder. Both POST with empty parameters
        // and differ only in the parser applied to the response.
        String url = ServerUrl.getMembershipUrl() + "/user?method=query";
        HttpParams params = new HttpParams();
        HttpRequest[] httpsPost = buildPostRequest(url, params);
        NetworkClient<GetVipIdentityBean> nc = new NetworkClient<GetVipIdentityBean>();
        VipIdentityParser parser = new VipIdentityParser();
        GetVipIdentityBean getVipIdentityBean = nc.execute(httpsPost, parser);
        return getVipIdentityBean;
    }

    public GetAccountReminderBean getAccountReminder() throws IOException, JSONException, RemoteException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        // Same URL and empty POST as getVipIdentity; GetAccountReminderParser reads the response
        // into a reminder bean instead.
        String url = ServerUrl.getMembershipUrl() + "/user?method=query";
        HttpParams params = new HttpParams();
        HttpRequest[] httpsPost = buildPostRequest(url, params);
        NetworkClient<GetAccountReminderBean> nc = new NetworkClient<GetAccountReminderBean>();
        GetAccountReminderParser parser = new GetAccountReminderParser();
        GetAccountReminderBean accountReminderBean = nc.execute(httpsPost, parser);
        return accountReminderBean;
    }

    public List<Notice> getNotices(long lastNoticeTime) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/notice?method=get";
        HttpParams params = new HttpParams();
        // The time is sent as a decimal string, so 0 becomes last_msg_time=0; device_type is
        // always 0 from DEVICE_TYPE.
        params.add("last_msg_time", String.valueOf(lastNoticeTime));
        params.add("device_type", String.valueOf(DEVICE_TYPE));
        HttpRequest[] httpsGet = buildGetRequest(url, params);
        NetworkClient<List<Notice>> nc = new NetworkClient<List<Notice>>();
        // The returned notice list is produced by GetVipOverdueInfoParser.
        GetVipOverdueInfoParser parser = new GetVipOverdueInfoParser();
        List<Notice> list = nc.execute(httpsGet, parser);
        return list;
    }

    public ExerciseWhenPrivilegeChangedResponse getExerciseWhenPrivilegeChanged() throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/activity/participate?method=query";
        HttpParams params = new HttpParams();
        // The activity query sends an empty HttpParams over GET.
        HttpRequest[] httpsGet = buildGetRequest(url, params);
        NetworkClient<ExerciseWhenPrivilegeChangedResponse> nc = new NetworkClient<ExerciseWhenPrivilegeChangedResponse>();
        ExerciseWhenPrivilegeChangedParser parser = new ExerciseWhenPrivilegeChangedParser();
        ExerciseWhenPrivilegeChangedResponse response = nc.execute(httpsGet, parser);
        return response;
    }

    public VipCenterConfigResponse getVipCenterConfig() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/user?method=guide";
        HttpParams params = new HttpParams();
        params.add("type", "1");
        // data carries the local privilege state as JSON text: a level of 1 and a growth level of
        // 3 give {"user_status":1,"level":3}. JSONObject.put can throw JSONException, which this
        // method declares.
        params.add("data", new JSONObject().put("user_status", AccountPrivilegeManager.getLevel())
                .put("level", AccountPrivilegeManager.getGrowthLevel()).toString());
        HttpRequest[] httpsPost = buildPostRequest(url, params);
        NetworkClient<VipCenterConfigResponse> nc = new NetworkClient<VipCenterConfigResponse>();
        GetVipCenterConfigParser parser = new GetVipCenterConfigParser();
        VipCenterConfigResponse vipCenterConfigResponse = nc.execute(httpsPost, parser);
        return vipCenterConfigResponse;
    }

    public VipCardResponse getVipCard() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/user?method=vipcard";
        HttpParams params = new HttpParams();
        // The vip card is fetched with GET and empty parameters, unlike the POST used by the user
        // query and guide methods.
        HttpRequest[] httpsGet = buildGetRequest(url, params);
        NetworkClient<VipCardResponse> nc = new NetworkClient<VipCardResponse>();
        VipCardParser parser = new VipCardParser();
        VipCardResponse response = nc.execute(httpsGet, parser);
        return response;
    }
}
