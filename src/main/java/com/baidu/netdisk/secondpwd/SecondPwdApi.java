/*
 * Wraps the safe box HTTP endpoints for one account. The constructor binds the bduss and token and
 * sets the cookie built from the same bduss. Each method builds a URL from the server host, adds
 * only the parameters that have values, and runs a NetworkClient with an endpoint-specific parser
 * that turns the response into a Boolean, user info, unlock response or file list. Network, TLS,
 * JSON and remote errors are not caught here and reach the caller.
 */
package com.baidu.netdisk.secondpwd;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;
import com.baidu.netdisk.secondpwd.base.network.parser.InitResultParser;
import com.baidu.netdisk.secondpwd.base.network.parser.UserInfoParser;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;
import com.baidu.netdisk.secondpwd.safebox.network.parser.GetDirectoryFileListSafeBoxParser;
import com.baidu.netdisk.secondpwd.safebox.network.parser.LockSafeBoxParser;
import com.baidu.netdisk.secondpwd.safebox.network.parser.UnLockSafeBoxParser;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.network.request.HttpParams;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

public class SecondPwdApi extends BaseApi {
    public static final String TAG = "SecondPwdApi";

    public SecondPwdApi(String bduss, String sToken) {
        // Requests go through a DefaultFallbackInterceptor, and the cookie is derived from the
        // same bduss so they carry the account's session.
        super(bduss, sToken, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }


    /**
     * 初始化保险箱
     *
     * @param passwd 保险箱密码
     * @return 返回第一次初始化是否成功
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */

    public boolean initSafeBox(@NonNull String passwd) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getPanHostUrl() + "/sbox/user/init";
        HttpParams params = new HttpParams();
        // An empty or null password sends the init request with no passwd field at all.
        if (!TextUtils.isEmpty(passwd)) {
            params.add("passwd", passwd);
        }
        NetworkClient<Boolean> networkClient = new NetworkClient<>();
        // Sent as POST; InitResultParser turns the response into the Boolean result.
        return networkClient.execute(buildPostRequest(url, params), new InitResultParser());
    }

    /***
     * 获取用户信息接口
     * @return 二次密码信息
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public UserInfoSecondPwd getUserInfo() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getPanHostUrl() + "/sbox/user/query";
        NetworkClient<UserInfoSecondPwd> networkClient = new NetworkClient<>();
        // A GET with no parameters; the account is identified by the bduss, token and cookie set
        // in the constructor.
        return networkClient.execute(buildGetRequest(url), new UserInfoParser());
    }

    /**
     * 解锁接口
     *
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public UnLockSafeBoxResponse unlockSafeBox(String passwd,
                                               String vcodeInput,
                                               String vcodeStr,
                                               int clientType,
                                               int unlockType,
                                               String base64) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getPanHostUrl() + "/sbox/auth/unlockbox";
        HttpParams params = new HttpParams();
        // Each optional field is sent only when non-empty; e.g. passwd "abc", null vcodes, null
        // base64, unlockType 0 and clientType 2 send just passwd=abc and type=2.
        if (!TextUtils.isEmpty(passwd)) {
            params.add("passwd", passwd);
        }
        if (!TextUtils.isEmpty(vcodeInput)) {
            params.add("vcode_input", vcodeInput);
        }
        if (!TextUtils.isEmpty(vcodeStr)) {
            params.add("vcode_str", vcodeStr);
        }

        if (!TextUtils.isEmpty(base64)) {
            params.add("facekey", base64);
        }

        // Only a positive unlock type is sent; 0, as used for the code path, omits the field.
        if (unlockType > 0) {
            params.add("unlocktype", String.valueOf(unlockType));
        }

        // type is always sent, even when clientType is 0.
        params.add("type", String.valueOf(clientType));

        NetworkClient<UnLockSafeBoxResponse> networkClient = new NetworkClient<>();
        return networkClient.execute(buildPostRequest(url, params), new UnLockSafeBoxParser());
    }

    /**
     * 上锁接口
     *
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public boolean lockSafeBox(int type) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getPanHostUrl() + "/sbox/auth/lockbox";

        HttpParams params = new HttpParams();
        params.add("type", String.valueOf(type));

        NetworkClient<Boolean> networkClient = new NetworkClient<>();
        // Unlike unlock, lock is a GET with type passed as a query parameter.
        return networkClient.execute(buildGetRequest(url, params), new LockSafeBoxParser());

    }

    /**
     * 列出目录下面的文件
     *
     * @param dir   目录
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public List<CloudFile> listSafeBoxFiles(String dir, int start,
                                               int limit, String order, boolean desc, boolean print) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {

        // The file list comes from the PCS base URL rather than the pan host, and "list" is
        // appended with no separator added.
        String pcsDownloadUrl = ServerUrl.getPcsBaseUrl();

        String url = pcsDownloadUrl + "list";

        HttpParams httpParams = new HttpParams();
        httpParams.add("dir", dir);
        httpParams.add("start", String.valueOf(start));
        httpParams.add("limit", String.valueOf(limit));
        httpParams.add("order", order);

        if (desc) {
            // desc is sent with a null value and only when descending; ascending order omits it
            // entirely.
            httpParams.add("desc", null);
        }

        // preset is always present, "1" when print is true and "0" otherwise.
        httpParams.add("preset", print ? "1" : "0");

        NetworkClient<List<CloudFile>> client = new NetworkClient<>();

        return client.execute(buildGetRequest(url, httpParams), new GetDirectoryFileListSafeBoxParser());
    }

}
