/*
 * Wraps the membership server's order, phone-binding and ice-breaking endpoints as blocking calls
 * for one logged-in user. Each method builds a URL from ServerUrl.getMembershipUrl() plus a fixed
 * path, builds a GET or POST request through BaseApi, and hands it to a new NetworkClient together
 * with the parser for that endpoint. The parser turns the body into the typed result or throws, so
 * a server-side error reaches the caller as a RemoteException or JSONException, not as a returned
 * value. Credentials and cookie are set once in the constructor and reused by every request built
 * afterwards.
 */
package com.baidu.netdisk.businessplatform.viporder.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.businessplatform.viporder.io.model.GetOrderResponse;
import com.baidu.netdisk.businessplatform.viporder.io.model.IceBreakingStatusResponse;
import com.baidu.netdisk.businessplatform.viporder.io.model.Order;
import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneAddResponse;
import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneQueryResponse;
import com.baidu.netdisk.businessplatform.viporder.io.model.SpaceActivityResponse;
import com.baidu.netdisk.businessplatform.viporder.io.parser.GetOrderInfoParser;
import com.baidu.netdisk.businessplatform.viporder.io.parser.PhoneAddParser;
import com.baidu.netdisk.businessplatform.viporder.io.parser.PhoneQueryParser;
import com.baidu.netdisk.businessplatform.viporder.io.parser.PhoneTokenSendParser;
import com.baidu.netdisk.businessplatform.viporder.io.parser.QueryIceBreakingStatusParser;
import com.baidu.netdisk.businessplatform.viporder.io.parser.QueryOrderParser;
import com.baidu.netdisk.businessplatform.viporder.io.parser.SpaceActivityParser;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.sofire.ac.FH;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class VipOrderApi extends BaseApi {
    /**
     * The bduss and access token go to BaseApi together with a DefaultFallbackInterceptor, and a
     * cookie derived from the same bduss is set so later requests carry it.
     */
    public VipOrderApi(String bduss, String accessToken) {
        super(bduss, accessToken, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * Query order status.
     */
    public Order queryOrder(String orderNo) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/order?method=query";

        HttpParams params = new HttpParams();
        params.add("order_no", orderNo);

        // This is the only POST in the class, so order_no travels in the request body rather than
        // the query string.
        return new NetworkClient<Order>().execute(buildPostRequest(url, params), new QueryOrderParser());

    }

    /**
     * Order products.
     */
    public GetOrderResponse purchaseProduct(String queryStr) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // queryStr is appended as-is after the fixed clientinfo pair, so it must already start
        // with "&" and be URL-encoded, or it merges into the clientinfo value.
        String url = ServerUrl.getMembershipUrl() + "/product?method=purchase&order_expire=1&clientinfo=android-7-8"
                + queryStr;

        HttpParams params = new HttpParams();
        // The zid value comes from FH for the application instance and is added as a request
        // parameter next to the URL's own query.
        params.add("zid", FH.getZid(BaseApplication.getInstance()));

        return new NetworkClient<GetOrderResponse>().execute(buildGetRequest(url, params),
                new GetOrderInfoParser());

    }

    /**
     * Get mobile dynamic verification code.
     */
    public BaseResponse sendPhoneToken(String phone) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // The phone number is concatenated into the URL rather than added to params, so it is sent
        // exactly as given, with no encoding by HttpParams.
        String url = ServerUrl.getMembershipUrl() + "/phone?method=tokensend&phone=" + phone;

        HttpParams params = new HttpParams();

        return new NetworkClient<BaseResponse>().execute(buildGetRequest(url, params),
                new PhoneTokenSendParser());

    }

    /**
     * Bind mobile phone number.
     */
    public PhoneAddResponse addPhone(String phone, String dtoken) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // Both phone and dtoken are concatenated raw into the URL; the empty params object only
        // satisfies buildGetRequest.
        String url = ServerUrl.getMembershipUrl() + "/phone?method=add&phone=" + phone
                + "&dtoken=" + dtoken;

        HttpParams params = new HttpParams();

        return new NetworkClient<PhoneAddResponse>().execute(buildGetRequest(url, params),
                new PhoneAddParser());

    }

    /**
     * Update bound mobile phone number.
     */
    public PhoneAddResponse updatePhone(String phone, String dtoken) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // Differs from addPhone only in method=update; both share PhoneAddParser and
        // PhoneAddResponse.
        String url = ServerUrl.getMembershipUrl() + "/phone?method=update&phone=" + phone
                + "&dtoken=" + dtoken;

        HttpParams params = new HttpParams();

        return new NetworkClient<PhoneAddResponse>().execute(buildGetRequest(url, params),
                new PhoneAddParser());

    }

    /**
     * Query mobile phone number that has bound before.
     */
    public PhoneQueryResponse queryPhone() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/phone?method=query";

        HttpParams params = new HttpParams();

        return new NetworkClient<PhoneQueryResponse>().execute(buildGetRequest(url, params),
                new PhoneQueryParser());

    }

    /**
     * Query the current ice-breaking activity.
     */
    public SpaceActivityResponse queryIceBreaking() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/activity/icebreaking?method=query";

        // Unlike the other GET calls, null is passed instead of an empty HttpParams.
        return new NetworkClient<SpaceActivityResponse>().execute(buildGetRequest(url, null),
                new SpaceActivityParser());

    }

    /**
     * Query the ice-breaking status of an order.
     */
    public IceBreakingStatusResponse queryIceBreakingStatus(String orderNo) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ServerUrl.getMembershipUrl() + "/activity/icebreaking?method=status";

        HttpParams params = new HttpParams();

        // Here order_no is a GET parameter, whereas queryOrder posts the same key.
        params.add("order_no", orderNo);

        return new NetworkClient<IceBreakingStatusResponse>().execute(buildGetRequest(url, params),
                new QueryIceBreakingStatusParser());

    }
}
