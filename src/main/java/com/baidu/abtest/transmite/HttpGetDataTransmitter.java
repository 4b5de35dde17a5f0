/*
 * Sends the request as a GET by appending the encoded parameters to the base URL. Any failure
 * while building the URL or connecting becomes a RetryException for the base retry loop.
 */
package com.baidu.abtest.transmite;

import android.text.TextUtils;

import com.baidu.abtest.utils.LogWrapper;
import com.baidu.abtest.StatisticConfig;
import com.baidu.abtest.transmite.Exception.RetryException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class HttpGetDataTransmitter<T> extends HttpDataTransmitter<T> {
  public static final String TAG = "HttpGetDataTransmitter";

  public HttpGetDataTransmitter(StatisticConfig policy) {
    super(policy);
  }

  private String buildGetUrl() {
    StringBuilder buffer = new StringBuilder();
    String url = getUrl();
    Map<String, Object> params = getParameters();
    buffer.append(url.contains("?") ? "&" : "?");

    String urlParameters = buildParametersString(params);
    if (!TextUtils.isEmpty(urlParameters)) {
      buffer.append(urlParameters);
    }

    return url + buffer.toString();
  }

  @Override
  public HttpURLConnection createConnection() throws RetryException {
    HttpURLConnection connection = null;
    try {
      String url = buildGetUrl();
      if (!TextUtils.isEmpty(url)) {
          connection = (HttpURLConnection) new URL(url).openConnection();
          connection.setRequestProperty("Charsert", "UTF-8");
          connection.setConnectTimeout(30000);
          connection.setReadTimeout(30000);
          connection.connect();
      }
      return connection;
    } catch (Exception e) {
      // Releases a half-opened connection before the failure is turned into a retry.
      if (connection != null) {
        connection.disconnect();
      }
      LogWrapper.e(TAG, "error in buildGetConnection", e);
      throw new RetryException(e.getMessage());
    }
  }
}
