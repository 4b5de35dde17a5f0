/*
 * Submits a video feedback trace as one POST form parameter and parses the reply with
 * FeedbackVideoParser. The constructor passes the credentials and a fallback interceptor to
 * BaseApi and sets a cookie derived from bduss. submitFeedback folds six fields into a single
 * logcontext string through appendParam, logs that string, and sends it only if at least one field
 * was non-empty.
 */
package com.baidu.netdisk.appeal.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.appeal.parser.FeedbackVideoParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class FeedbackVideoApi extends BaseApi {
    public static final String TAG = "FeedbackVideoApi";
    public static final String PARAM_SEPARATOR = "@#";
    public static final String KEY_VALUE_SEPARATOR = "=";

    public FeedbackVideoApi(@NonNull String bduss, @NonNull String ptoken) {
        super(bduss, ptoken, new DefaultFallbackInterceptor());
        String feedbackCookie = CookieUtils.getCookieByBduss(bduss);
        setCookie(feedbackCookie);
    }

    public FeedbackInfoResponse submitFeedback(@NonNull String uid,
                                               @NonNull String time, @NonNull String fsid, @NonNull String path,
                                               @NonNull String offset, @NonNull String other) throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        String url = "https://feedback.example/traces/feedback";
        HttpParams httpParams = new HttpParams();
        // Joins the non-empty fields as key=value pairs separated by "@#"
        StringBuffer strBuilder = new StringBuffer();
        // The order of these calls fixes the order inside logcontext. Empty fields are skipped
        // with no gap: uid "7", time "", fsid "9" and the rest empty give "uid=7@#fsid=9".
        appendParam(strBuilder, "uid", uid);
        appendParam(strBuilder, "time", time);
        appendParam(strBuilder, "fsid", fsid);
        appendParam(strBuilder, "path", path);
        appendParam(strBuilder, "offset", offset);
        appendParam(strBuilder, "other", other);

        String str = strBuilder.toString();
        // Logs the whole string at debug level, including the uid and path values.
        KernelLog.d(TAG, "str = " + str);
        // When all six values are empty the string is empty, and the request goes out with no
        // logcontext parameter at all.
        if (!TextUtils.isEmpty(str))
            httpParams.add("logcontext", str);

        NetworkClient<FeedbackInfoResponse> client = new NetworkClient<>();
        return client.execute(buildPostRequest(url, httpParams), new FeedbackVideoParser());
    }

    /**
     * Appends key=value to the shared buffer and writes the separator first only when the buffer
     * already has content, so the result never starts with "@#". A null or empty value leaves the
     * buffer unchanged. It returns the same buffer, but the caller ignores that return value.
     */
    private StringBuffer appendParam(StringBuffer strBuilder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (strBuilder.length() > 0)
                strBuilder.append(PARAM_SEPARATOR);
            strBuilder.append(key).append(KEY_VALUE_SEPARATOR).append(value);
        }
        return strBuilder;
    }

}
