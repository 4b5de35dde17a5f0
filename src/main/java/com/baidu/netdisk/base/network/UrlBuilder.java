package com.baidu.netdisk.base.network;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.network.NetworkConstants;
import com.baidu.netdisk.network.request.HttpRequest;

import java.util.Random;

/**
 * Adds the request's rand and time to its URL, so that a sign computed from them (storysign,
 * videozipsign) can be checked against the same values the server reads.
 */
public class UrlBuilder {
    private final Random mRandom = new Random();

    /** Appends rand and time to the request's URL; a URL that already has both is kept. */
    public HttpRequest prepare(HttpRequest request) {
        String url = request.getUrl();
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(uri.getQueryParameter(NetworkConstants.RAND_PARAM))
                && !TextUtils.isEmpty(uri.getQueryParameter(NetworkConstants.TIME_PARAM))) {
            return request;
        }
        String rand = String.valueOf(100000 + mRandom.nextInt(900000));
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        request.setUrl(url + (url.contains("?") ? "&" : "?") + NetworkConstants.RAND_PARAM + "=" + rand
                + "&" + NetworkConstants.TIME_PARAM + "=" + time);
        return request;
    }
}
