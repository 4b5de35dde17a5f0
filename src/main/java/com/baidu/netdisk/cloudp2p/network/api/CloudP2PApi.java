/*
 * Wraps the cloud sync HTTP endpoints. Each public method builds a URL from a ServerUrl base and
 * fills HttpParams with the appid plus its own fields. It then posts them through buildPostRequest
 * and passes the response to a new NetworkClient, whose parser turns it into the return value.
 * Session identity comes from the bduss and stoken given to the constructor, which also sets the
 * request cookie. The three user-info methods share one endpoint and differ only in parameters and
 * parser, while the captcha call alone uses the PCS base URL.
 */
package com.baidu.netdisk.cloudp2p.network.api;

import android.content.ContentProviderOperation;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean;
import com.baidu.netdisk.cloudp2p.network.model.GetCaptchaResponse;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.cloudp2p.network.parser.AccountSwitchParser;
import com.baidu.netdisk.cloudp2p.network.parser.CaptchaParser;
import com.baidu.netdisk.cloudp2p.network.parser.SelfInfoParser;
import com.baidu.netdisk.cloudp2p.network.parser.SetAccountSwitchParser;
import com.baidu.netdisk.cloudp2p.network.parser.UkUserInfoParser;
import com.baidu.netdisk.cloudp2p.network.parser.UserInfoParser;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 请求云同步接口
 */
public class CloudP2PApi extends BaseApi{

    /**
     * Named int values grouped by prefix: the flag constants are 0 or 1, and each kind group runs
     * from 0 to 2.
     */
    public static final int FLAG_ONE = 1;
    public static final int FIRST_KIND_ZERO = 0;
    public static final int FIRST_KIND_ONE = 1;
    public static final int FIRST_KIND_TWO = 2;
    public static final int SECOND_FLAG_ONE = 1;
    public static final int THIRD_FLAG_ONE = 1;
    public static final int FLAG_ZERO = 0;
    public static final int SECOND_KIND_ZERO = 0;
    public static final int SECOND_KIND_ONE = 1;
    public static final int SECOND_KIND_TWO = 2;

    public CloudP2PApi(String bduss, String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());

        // This runs after super, so the cookie built from the same bduss is in place before any
        // request method is called. The user-info methods below pass the inherited mBduss to their
        // parsers.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 设置云同步功能开关
     */
    public boolean setAccountSwitch(int distType, boolean bSwitchOn, int nSwitch) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // The argument order here is (distType, on/off, nSwitch), unlike getAccountSwitch, which
        // takes (nSwitch, distType).
        String url = ServerUrl.getCloudP2pUrl() + "api/account/setswitch";
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");

        params.add("dist_type", String.valueOf(distType));

        // Exactly one of switch_on or switch_off is sent, and both carry nSwitch. For example, (1,
        // false, 4) posts dist_type=1 and switch_off=4.
        if (bSwitchOn) {
            params.add("switch_on", String.valueOf(nSwitch));
        } else {
            params.add("switch_off", String.valueOf(nSwitch));
        }

        // The result can only be true, because SetAccountSwitchParser throws on any nonzero errno
        // instead of returning false.
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new SetAccountSwitchParser());
    }

    /**
     * 获取用户设置的云同步开关信息
     */
    public AccountSwitchBean getAccountSwitch(int nSwitch, int distType) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getCloudP2pUrl() + "api/account/getswitch";
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");

        params.add("dist_type", String.valueOf(distType));

        // Unlike the setter, nSwitch goes under the single key switch, with no on/off distinction.
        params.add("switch", String.valueOf(nSwitch));

        return new NetworkClient<AccountSwitchBean>().execute(buildPostRequest(url, params), new AccountSwitchParser());
    }

    /**
     * 获取其他人的用户信息
     */
    public Pair<ArrayList<ContentProviderOperation>,UserInfoBean> getUserInfoByUid(long[] UID, boolean bNeedRelation) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {

        // Null or empty input returns null without sending any request, so callers must handle a
        // null Pair as well as the exceptions.
        if (null == UID || UID.length == 0) {
            return null;
        }

        String url = ServerUrl.getCloudP2pUrl() + "api/user/getinfo";
        JSONArray userList = new JSONArray();
        // Each uid becomes a JSON number. For example, {5, 7} is sent as user_list=[5,7].
        for (int i = 0; i < UID.length; i++) {
            userList.put(UID[i]);
        }

        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        params.add("user_list", userList.toString());

        // The boolean is mapped to need_relation 1 or 0.
        if (bNeedRelation) {
            params.add("need_relation", String.valueOf(1));
        } else {
            params.add("need_relation", String.valueOf(0));
        }

        // The parser receives the session bduss and yields a Pair of ContentProviderOperations and
        // a UserInfoBean.
        return new NetworkClient<Pair<ArrayList<ContentProviderOperation>,UserInfoBean>>().execute(buildPostRequest(url, params), new UserInfoParser(mBduss));
    }

    /**
     * 通过用户名获取用户信息
     */
    public ArrayList<UserInfoBean> getUserInfoByName(String[] UK, int nNeedRelation) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {

        // Same null-or-empty shortcut as getUserInfoByUid, returning null with no request.
        if (null == UK || UK.length == 0) {
            return null;
        }

        String url = ServerUrl.getCloudP2pUrl() + "api/user/getinfo";
        JSONArray userList = new JSONArray();
        // Names go in as JSON strings. For example, {"a", "b"} becomes ["a","b"], quoted, unlike
        // the numeric uids.
        for (int i = 0; i < UK.length; i++) {
            userList.put(UK[i]);
        }

        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        params.add("user_list", userList.toString());
        // nNeedRelation is sent unchanged, with no mapping to 0 or 1 as in the uid variant.
        params.add("need_relation", String.valueOf(nNeedRelation));

        return new NetworkClient<ArrayList<UserInfoBean>>().execute(buildPostRequest(url, params), new UkUserInfoParser(mBduss));
    }

    /**
     * 获取当前用户信息
     */
    public Pair<ArrayList<ContentProviderOperation>,UserInfoBean> getSelfUserInfo() throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getCloudP2pUrl() + "api/user/getinfo";
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        // No user_list is sent here. Both need_selfinfo and need_relation are fixed at 1, and
        // SelfInfoParser reads the reply.
        params.add("need_selfinfo", String.valueOf(1));
        params.add("need_relation", String.valueOf(1));

        return new NetworkClient<Pair<ArrayList<ContentProviderOperation>,UserInfoBean>>().execute(buildPostRequest(url, params), new SelfInfoParser(mBduss));
    }

    /**
     * 调用获取验证码的接口
     */
    public GetCaptchaResponse getCaptcha(String strProd) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // This is the only method built on the PCS base URL rather than the cloud sync one.
        String url = ServerUrl.getPcsBaseUrl() + "getcaptcha";
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");

        // prod is left out entirely when strProd is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(strProd)) {
            params.add("prod", strProd);
        }

        return new NetworkClient<GetCaptchaResponse>().execute(buildPostRequest(url, params), new CaptchaParser());
    }

}
