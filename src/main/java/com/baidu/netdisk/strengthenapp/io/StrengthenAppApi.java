/*
 * Wraps three POST endpoints under the PCS base URL that serve the strengthen-app resources, and
 * hands each reply to a matching parser: app detail becomes one ContentProviderOperation, the app
 * list becomes a batch of operations, and the latest version becomes a Long. Each call builds an
 * HttpParams body, turns it into a POST request through BaseApi.buildPostRequest, and runs it on a
 * fresh NetworkClient together with the parser. The constructor sets the session cookie from
 * bduss, and the requests are built on this instance after that. Each method first offers the call
 * to the $ic interceptor and returns the interceptor's result when it gives one.
 */
package com.baidu.netdisk.strengthenapp.io;

import android.content.ContentProviderOperation;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.strengthenapp.io.parser.ResourceVersionParser;
import com.baidu.netdisk.strengthenapp.io.parser.StrengthenAppListParser;
import com.baidu.netdisk.strengthenapp.io.parser.StrengthenAppParser;
import com.baidu.netdisk.util.CookieUtils;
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
import java.util.ArrayList;

import org.json.JSONException;

public class StrengthenAppApi extends BaseApi {
    // Hot-fix interceptor installed by the Titan runtime
    public static Interceptable $ic;
    public static final String TAG = "StrengthenAppApi";
    public transient FieldHolder $fh;

    /**
     * The bduss and uid go to BaseApi together with a DefaultFallbackInterceptor; the same two
     * values are packed into initArgs in that order for the interceptor.
     */
    public StrengthenAppApi(final String bduss, final String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InitContext newInitContext = TitanRuntime.newInitContext();
            final Object[] initArgs = new Object[2];
            newInitContext.initArgs = initArgs;
            initArgs[0] = bduss;
            initArgs[1] = uid;
            interceptable.invokeUnInit(65536, newInitContext);
            if ((newInitContext.flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                // When the interceptor takes over construction, this return skips the cookie setup
                // below.
                return;
            }
        }
        // The cookie is derived from bduss alone, so requests from this instance carry that
        // session.
        this.setCookie(CookieUtils.getCookieByBduss(bduss));
    }
    
    /**
     * Posts id and type to resource/appdetail. The result is a single insert operation, or null
     * when the reply's appId is 0. Any non-zero errno in the reply arrives as a RemoteException
     * from the parser.
     */
    public ContentProviderOperation getAppDetail(final int n, final int n2) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Each method has its own numeric id for the interceptor; a null InterceptResult means
            // it declined, and the normal request runs.
            final InterceptResult invokeII = interceptable.invokeII(1048576, this, n, n2);
            if (invokeII != null) {
                return (ContentProviderOperation)invokeII.objValue;
            }
        }
        final String string = ServerUrl.getPcsBaseUrl() + "resource/appdetail";
        final HttpParams httpParams = new HttpParams();
        httpParams.add("id", String.valueOf(n));
        httpParams.add("type", String.valueOf(n2));
        // Parser exceptions from NetworkClient.execute are not caught here; they reach the caller
        // through this method's throws list.
        return new NetworkClient<ContentProviderOperation>().execute(this.buildPostRequest(string, httpParams), new StrengthenAppParser());
    }
    
    /**
     * Requests a page that starts at 0 with a limit of 100. The parser returns a clear operation
     * followed by one insert per app in the reply.
     */
    public ArrayList<ContentProviderOperation> getAppList(final String s) throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InterceptResult invokeL = interceptable.invokeL(1048578, this, s);
            if (invokeL != null) {
                return (ArrayList<ContentProviderOperation>)invokeL.objValue;
            }
        }
        final String string = ServerUrl.getPcsBaseUrl() + "resource/applist";
        final HttpParams httpParams = new HttpParams();
        httpParams.add("start", String.valueOf(0));
        httpParams.add("limit", String.valueOf(100));
        return new NetworkClient<ArrayList<ContentProviderOperation>>().execute(this.buildPostRequest(string, httpParams), new StrengthenAppListParser());
    }
    
    /**
     * Posts rtype and type to resource/latestversion and returns the version number read by
     * ResourceVersionParser. A non-zero errno surfaces as a RemoteException.
     */
    public Long getLatestVersion(final int n, final int n2) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InterceptResult invokeII = interceptable.invokeII(1048577, this, n, n2);
            if (invokeII != null) {
                return (Long)invokeII.objValue;
            }
        }
        final String string = ServerUrl.getPcsBaseUrl() + "resource/latestversion";
        final HttpParams httpParams = new HttpParams();
        httpParams.add("rtype", String.valueOf(n));
        httpParams.add("type", String.valueOf(n2));
        return new NetworkClient<Long>().execute(this.buildPostRequest(string, httpParams), new ResourceVersionParser());
    }
}
