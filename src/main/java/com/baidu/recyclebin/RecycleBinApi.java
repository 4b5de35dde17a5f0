/*
 * Sends recycle-bin requests for one account: listing, clearing, deleting, restoring, counting
 * cleared files and restoring cleared files. Each public method first gives the static interceptor
 * $ic a chance to supply the result. Otherwise it builds a URL from ServerUrl.getPcsBaseUrl() plus
 * a path and fills HttpParams. It then builds a GET or POST request with the inherited builders
 * and hands it, with a matching parser, to a new NetworkClient whose parsed value is returned.
 * Construction detours through interceptInit so the interceptor is consulted before the superclass
 * constructor runs, and most parsers receive the inherited mBduss.
 */
package com.baidu.recyclebin;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.RecycleBinFileCountParser;
import com.baidu.netdisk.cloudfile.io.VideoDurationRequest;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileCountResponse;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileListResponse;
import com.baidu.netdisk.cloudfile.io.parser.ClearRecycleBinParser;
import com.baidu.netdisk.cloudfile.io.parser.DeleteRecycleBinFilesParser;
import com.baidu.netdisk.cloudfile.io.parser.RecycleBinClearedRestoreParser;
import com.baidu.netdisk.cloudfile.io.parser.RecycleBinFileListParser;
import com.baidu.netdisk.cloudfile.io.parser.RecycleBinRestoreParser;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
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

/**
 * 处理回收站操作
 */
public class RecycleBinApi extends VideoDurationRequest {
    public static Interceptable $ic;
    public static final String TAG = "RecycleBinApi";
    public transient FieldHolder $fh;

    /**
     * Delegates to the private constructor because a Java constructor must call this or super
     * first. Evaluating interceptInit inside the this(...) argument list is the only way to run
     * the interceptor check before VideoDurationRequest is built.
     */
    public RecycleBinApi(String bduss, String uid) {
        this(interceptInit(bduss, uid), bduss, uid);
    }

    private RecycleBinApi(InitContext context, String bduss, String uid) {
        // When construction is intercepted, the superclass receives the values in context.callArgs
        // instead of the caller's bduss and uid, so the interceptor can substitute them.
        super(context != null ? (String) context.callArgs[0] : bduss,
                context != null ? (String) context.callArgs[1] : uid);
        // An intercepted construction hands this to the interceptor and returns before the cookie
        // line, so no cookie is set by this code on that path.
        if (context != null) {
            context.thisArg = this;
            $ic.invokeInitBody(65536, context);
            return;
        }
        // Derives the request cookie from bduss; this happens only on the non-intercepted path.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 拦截器接管构造时返回其上下文，否则返回 null
     */
    private static InitContext interceptInit(String bduss, String uid) {
        // With no interceptor there is no takeover, and the public constructor passes null so the
        // normal body runs.
        Interceptable interceptable = $ic;
        if (interceptable == null) {
            return null;
        }
        InitContext context = TitanRuntime.newInitContext();
        context.initArgs = new Object[]{bduss, uid};
        interceptable.invokeUnInit(65536, context);
        // Only a context whose flag has bit 1 set is returned; any other outcome yields null and
        // ordinary construction.
        return (context.flag & 1) != 0 ? context : null;
    }

    /**
     * 获取回收站文件列表
     * @param start : 起始位置
     * @param limit : 限制数
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws IOException
     * @throws org.json.JSONException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    public int listRecycleBin(int start, int limit) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Id 1048580 with both ints passed unboxed; a non-null result supplies the return
            // value and no request is made.
            InterceptResult result = interceptable.invokeII(1048580, this, start, limit);
            if (result != null) {
                return result.intValue;
            }
        }
        // Listing is the one operation here sent as a GET request; every other method posts.
        String url = ServerUrl.getPcsBaseUrl() + "recycle/list";

        HttpParams params = new HttpParams();
        params.add("start", String.valueOf(start));
        // limit is sent under the key num; for example, start 0 and limit 100 add the pairs start
        // "0" and num "100".
        params.add("num", String.valueOf(limit));

        DebugLog.d(TAG, "url=" + url);
        // The parser's boolean is true only when start is 0, i.e. a listing from the first offset;
        // the int returned is whatever RecycleBinFileListParser yields.
        return new NetworkClient<Integer>().execute(buildGetRequest(url, params),
                new RecycleBinFileListParser(mBduss, (start == 0) ? true : false));
    }

    /**
     * 清空回收站
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws IOException
     * @throws org.json.JSONException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    public RecycleBinFileListResponse clearAll(String captchaIdentity, String captchaType) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048578, this, captchaIdentity, captchaType);
            if (result != null) {
                return (RecycleBinFileListResponse) result.objValue;
            }
        }
        String url = ServerUrl.getPcsBaseUrl() + "recycle/clear";

        HttpParams params = new HttpParams();
        DebugLog.d(TAG, "url=" + url);

        // Both captcha fields are optional. TextUtils.isEmpty treats null and "" alike, so with
        // neither given, the POST carries no parameters at all.
        if (!TextUtils.isEmpty(captchaIdentity)) {
            params.add("captchaidentity", captchaIdentity);
        }

        if (!TextUtils.isEmpty(captchaType)) {
            params.add("captchatype", captchaType);
        }

        return new NetworkClient<RecycleBinFileListResponse>().execute(buildPostRequest(url, params),
                new ClearRecycleBinParser(mBduss));
    }

    /**
     * 从回收站彻底删除文件
     * @param fids : 文件的fid
     * @param async : 同步异步
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws IOException
     * @throws org.json.JSONException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    public FileManagerResult deleteFiles(ArrayList<Long> fids, int async) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048576, this, fids, async);
            if (result != null) {
                return (FileManagerResult) result.objValue;
            }
        }
        String url = ServerUrl.getPcsBaseUrl() + "recycle/delete";

        HttpParams params = new HttpParams();
        // ArrayList.toString renders the ids as a bracketed list, so ids 12 and 34 become "[12,
        // 34]"; a null list throws NullPointerException here.
        params.add("fidlist", fids.toString());
        // async is forwarded exactly as the caller passed it, unlike restoreFiles, which fixes it.
        params.add("async", String.valueOf(async));

        DebugLog.d(TAG, "fsids=" + fids.toString());
        return new NetworkClient<FileManagerResult>().execute(buildPostRequest(url, params),
                new DeleteRecycleBinFilesParser(mBduss, fids));
    }

    /**
     * 从回收站恢复文件
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws IOException
     * @throws org.json.JSONException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    public FileManagerResult restoreFiles(ArrayList<Long> fids) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048581, this, fids);
            if (result != null) {
                return (FileManagerResult) result.objValue;
            }
        }
        String url = ServerUrl.getPcsBaseUrl() + "recycle/restore";

        HttpParams params = new HttpParams();
        params.add("fidlist", fids.toString());
        // Restore sends async "2" and ondup "newcopy" on every call rather than taking them from
        // the caller.
        params.add("async", "2");
        params.add("ondup", "newcopy");

        DebugLog.d(TAG, "fsids=" + fids.toString());
        return new NetworkClient<FileManagerResult>().execute(buildPostRequest(url, params),
                new RecycleBinRestoreParser(mBduss, fids));
    }

    /**
     * 获取回收站中已彻底清空的文件数量
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     * @param needExtra 需要额外
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws IOException
     * @throws org.json.JSONException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    public RecycleBinFileCountResponse getClearFileCount(long startTime, long endTime, int needRetry, int needExtra)
                        throws IOException, JSONException, RemoteException, UnrecoverableKeyException,
                        NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Four mixed long and int arguments go to invokeCommon boxed in an Object array, in
            // declaration order.
            InterceptResult result = interceptable.invokeCommon(1048577, this,
                    new Object[]{startTime, endTime, needRetry, needExtra});
            if (result != null) {
                return (RecycleBinFileCountResponse) result.objValue;
            }
        }
        String url = ServerUrl.getPcsBaseUrl() + "recycleprotect/count";

        HttpParams params = new HttpParams();
        // Timestamps and needExtra are sent as decimal strings under the keys s_time, e_time and
        // need_extra.
        params.add("s_time", String.valueOf(startTime));
        params.add("e_time", String.valueOf(endTime));
        params.add("need_extra", String.valueOf(needExtra));

        DebugLog.d(TAG, "getRecycleBinClearFileCount");
        // RecycleBinFileCountParser takes no bduss, unlike the list, clear, delete and restore
        // parsers.
        return new NetworkClient<RecycleBinFileCountResponse>().execute(buildPostRequest(url, params),
                new RecycleBinFileCountParser());
    }

    /**
     * 恢复回收站里彻底清空的文件
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws IOException
     * @throws org.json.JSONException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    public FileManagerResult restoreProtected(String param) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048579, this, param);
            if (result != null) {
                return (FileManagerResult) result.objValue;
            }
        }
        String url = ServerUrl.getPcsBaseUrl() + "recycleprotect/restore";

        HttpParams params = new HttpParams();
        // param is added verbatim, with no emptiness check like the one clearAll applies to its
        // captcha fields.
        params.add("param", param);
        params.add("async", "2");

        // Posted without a debug log line and parsed by RecycleBinClearedRestoreParser, which
        // takes no constructor arguments.
        return new NetworkClient<FileManagerResult>().execute(buildPostRequest(url, params),
                new RecycleBinClearedRestoreParser());
    }
}
