/*
 * Sends the request as a POST whose body is the form-encoded parameter string, written after
 * connecting with the base class headers. Any failure while opening, configuring or writing
 * becomes a RetryException, so the base loop waits and tries again; the base class then reads the
 * reply from the returned connection.
 */
package com.baidu.abtest.transmite;

import android.text.TextUtils;

import com.baidu.abtest.utils.LogWrapper;
import com.baidu.abtest.StatisticConfig;
import com.baidu.abtest.transmite.Exception.RetryException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class HttpPostDataTransmitter<T> extends HttpDataTransmitter<T> {
  public static final String TAG = "HttpPostDataTransmitter";

  public HttpPostDataTransmitter(StatisticConfig policy) {
    super(policy);
  }

  /**
   * Output must be enabled before connecting, or the body cannot be written. Caching is off and
   * both timeouts are 30 s.
   */
  private void configurePostConnection(HttpURLConnection connection) throws ProtocolException {
    connection.setRequestMethod("POST");
    connection.setInstanceFollowRedirects(true);
    connection.setDoOutput(true);
    connection.setDoInput(true);
    connection.setUseCaches(false);
    connection.setConnectTimeout(30000);
    connection.setReadTimeout(30000);
  }

  @Override
  public HttpURLConnection createConnection() throws RetryException {
    HttpURLConnection connection = null;
    DataOutputStream out = null;
    try {
      URL url = new URL(getUrl());
      // A null result from an encoding failure counts as empty, so no body is written.
      String parameters = buildParametersString(getParameters());

      connection = (HttpURLConnection) url.openConnection();
      configurePostConnection(connection);
      addRequestHeaders(connection);
      connection.connect();

      // With no parameters the request is sent without a body.
      if (!TextUtils.isEmpty(parameters)) {
        out = new DataOutputStream(connection.getOutputStream());
        out.write(parameters.getBytes("utf-8"));
        out.flush();
      }

      return connection;
    } catch (Exception e) {
      if (connection != null) {
        connection.disconnect();
      }
      LogWrapper.e(TAG, "error in buildPostConnection", e);
      throw new RetryException(e.getMessage());
    } finally {
      // The body stream is closed before the connection is returned, but the connection itself
      // stays open for reading the response.
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          LogWrapper.e(TAG, "error in close output stream", e);
        }
      }
    }
  }
}
