/*
 * Wraps four server calls on top of BaseApi: a shared-file info query, a paged notice list, a
 * mark-as-read call for notices, and a plain GET to a url the caller gives. Each method first
 * offers itself to the static $ic interceptor and returns the interceptor's result when it gives
 * one. Otherwise it builds the url and parameters, gets a POST or GET request from the inherited
 * buildPostRequest or buildGetRequest, and runs it through a fresh NetworkClient with a parser
 * that turns the reply into the return type. Network, key-store and JSON failures reach the caller
 * as checked exceptions.
 */
package com.baidu.netdisk.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.io.model.filesystem.NoticePushMessageListResponse;
import com.baidu.netdisk.io.parser.filesystem.NoticePushMessageListParser;
import com.baidu.netdisk.io.parser.filesystem.NoticePushMessageMarkreadParser;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.preview.io.unzip.QuerySInfoParser;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class FileSystemNetdiskApi extends BaseApi {
    public static Interceptable $ic = null;
    public static final String TAG = "FileSystemApi";
    public transient FieldHolder $fh;

    /**
     * Java runs super first, so the token, uid and a DefaultFallbackInterceptor go to BaseApi
     * before $ic is checked, and that setup holds even when the interceptor replaces the body.
     * Both arguments are also packed into initArgs for the interceptor.
     */
    public FileSystemNetdiskApi(String token, String uid) {
        super(token, uid, new DefaultFallbackInterceptor());
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = token;
            os[1] = uid;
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

    public QuerySInfoResponse getSharedSInfo(String uk, String sfid) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null InterceptResult wins: its objValue is returned and no request is sent,
            // while a null result falls through to the real call.
            InterceptResult result = interceptable.invokeLL(1048578, this, uk, sfid);
            if (result != null) {
                return (QuerySInfoResponse) result.objValue;
            }
        }
        // The path is appended directly after getRestUrl, so that base must supply the separating
        // slash.
        String serverUrl = ServerUrl.getRestUrl() + "2.0/services/cloud_dl";
        HttpParams params = new HttpParams();
        params.add("method", "query_sharedsinfo");
        params.add("app_id", "APP_ID_PLACEHOLDER");
        params.add("uk", uk);
        // String.valueOf on a String returns it unchanged, and a null sfid becomes the text null.
        params.add("fs_id", String.valueOf(sfid));
        return (QuerySInfoResponse) new NetworkClient<>().execute(buildPostRequest(serverUrl, params), new QuerySInfoParser());
    }

    public NoticePushMessageListResponse getNoticePushMessageDetail(String type, String page, String pagesize, String status) throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(1048576, this, type, page, pagesize, status);
            if (result != null) {
                return (NoticePushMessageListResponse) result.objValue;
            }
        }
        // Values go in unencoded, so they must not contain characters such as & or =. For example,
        // type 1, page 2, pagesize 20 and status 0 give type=1&page=2&pagesize=20&status=0, and a
        // null argument turns into the text null.
        String format = String.format("type=%s&page=%s&pagesize=%s&status=%s", type, page, pagesize, status);
        String serverUrl = ServerUrl.getPanHostUrl() + "/notice/list?" + format;
        // The query already sits in the url, so no HttpParams are passed here.
        return (NoticePushMessageListResponse) new NetworkClient<>().execute(buildGetRequest(serverUrl, null), new NoticePushMessageListParser());
    }

    public boolean getNoticePushMessageMarkread(String type) throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048577, this, type);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String serverUrl = ServerUrl.getPanHostUrl() + "/notice/markread?";
        HttpParams params = new HttpParams();
        params.add("type", type);
        // The parser's result is cast to Boolean and unboxed for the return, so a null result
        // throws NullPointerException.
        return (Boolean) new NetworkClient<>().execute(buildGetRequest(serverUrl, params), new NoticePushMessageMarkreadParser());
    }

    public Void getSubtitleFeedback(String url) throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048579, this, url);
            if (result != null) {
                return (Void) result.objValue;
            }
        }
        // The caller supplies the whole url and no parser is passed; since Void admits only null,
        // null is the only value this method can return normally.
        return (Void) new NetworkClient<>().execute(buildGetRequest(url, null), null);
    }
}
