/*
 * Runs an HTTP fetch with retries and turns the reply into a typed result through subclass hooks.
 * getData resets the shared retry counter and then loops over transmitOnce. transmitOnce checks
 * network and battery, opens a connection through createConnection, checks the status code, reads
 * the body (gunzipping it when marked gzip) and passes it to parseResponse. A RetryException makes
 * waitBeforeRetry sleep and count the attempt. A StopRequestException ends the fetch, and when it
 * carries status 10001 the HTTP code goes to onStopped. Every failure path ends with getData
 * returning null rather than throwing.
 */
package com.baidu.abtest.transmite;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.abtest.utils.LogWrapper;
import com.baidu.abtest.StatisticConfig;
import com.baidu.abtest.transmite.Exception.RetryException;
import com.baidu.abtest.transmite.Exception.StopRequestException;
import com.baidu.abtest.transmite.BatteryMonitor2;
import com.baidu.abtest.transmite.NetworkMonitor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public abstract class HttpDataTransmitter<T> implements DataTransmitter<T> {
  public static final String TAG = "HttpDataTransmitter";
  public static final int MAX_RETRIES = 3;
  public static final int RETRY_DELAY_MS = 5000;
  /**
   * Instance state shared by getData and waitBeforeRetry, so one transmitter should not run two
   * fetches at once.
   */
  public int retryCount;
  public StatisticConfig policy;
  /**
   * Cached header value; empty means it has not been built yet, and it is built once and then
   * reused.
   */
  public String mUserAgent;

  public HttpDataTransmitter(StatisticConfig policy) {
    this.policy = policy;
    retryCount = 0;
    mUserAgent = "";
  }

  public void addRequestHeaders(HttpURLConnection connection) {
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
    connection.setRequestProperty("User-Agent", getUserAgent());
  }

  /**
   * Builds the string on first use from OS release, model and build id. For example, release "9",
   * model "M1" and id "X1" give "Mozilla/5.0 (Linux; Android 9; M1 Build/X1) AppleWebKit/534.30
   * ...".
   */
  private String getUserAgent() {
    if (TextUtils.isEmpty(mUserAgent)) {
      StringBuffer buffer = new StringBuffer();
      final String version = Build.VERSION.RELEASE;
      if (version.length() > 0) {
        buffer.append(version);
      } else {
        // default to "1.0"
        buffer.append("1.0");
      }
      // The model is added only on release builds, where the codename is "REL".
      if ("REL".equals(Build.VERSION.CODENAME)) {
        final String model = Build.MODEL;
        if (model.length() > 0) {
          buffer.append("; ");
          buffer.append(model);
        }
      }
      final String id = Build.ID;
      if (id.length() > 0) {
        buffer.append(" Build/");
        buffer.append(id);
      }
      mUserAgent = String.format("Mozilla/5.0 (Linux; Android %s) AppleWebKit/534.30 (KHTML, like Gecko) "
              + "Version/4.0 Mobile Safari/534.30", buffer);
    }

    LogWrapper.d(TAG, "user agent: " + mUserAgent);
    return mUserAgent;
  }

  /**
   * Joins entries as key=value pairs separated by '&'. Only values are URL-encoded, so {a:"x y"}
   * gives "a=x+y". Every value must be non-null because toString is called on it. An empty map
   * gives "", and an encoding failure gives null.
   */
  public String buildParametersString(Map<String, Object> params) {
    StringBuilder buffer = new StringBuilder();
    for (Map.Entry<String, Object> entry : params.entrySet()) {
      String value = entry.getValue().toString();
      try {
        buffer.append(entry.getKey() + "=" + URLEncoder.encode(value, "UTF-8"));
        buffer.append("&");
      } catch (UnsupportedEncodingException e) {
        LogWrapper.e(TAG, "error in buildParametersString", e);
        return null;
      }
    }

    // Drops the trailing '&' left by the last entry.
    if (buffer.length() > 0) {
      buffer.deleteCharAt(buffer.length() - 1);
    }
    return buffer.toString();
  }

  /**
   * 数据传输,如果被中断，会抛出重试或停止异常
   */
  private T transmitOnce() throws RetryException, StopRequestException {
    // Checks run before any connection is opened, so being offline costs only a retry and low
    // battery stops the fetch.
    checkNetwork();
    checkBattery();
    HttpURLConnection connection = null;
    try {
      connection = createConnection();
      // A null connection ends the fetch with a null result and no retry.
      if (connection == null) {
        LogWrapper.d(TAG, "connection == null return");
        return null;
      }
      LogWrapper.d(TAG, "url:" + connection.getURL().toString());
      checkResponseCode(connection);
      String response = readResponse(connection);
      // to parse
      return parseResponse(response);
    } finally {
      // Runs on success and on either exception, so the connection is always released.
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /**
   * Each retry first waits 5000 ms and only then counts the attempt.
   */
  public void waitBeforeRetry(RetryException ex) throws StopRequestException {
    if (retryCount < MAX_RETRIES) {
      SystemClock.sleep(RETRY_DELAY_MS);
      retryCount++;
    } else {

      // 停止异常可能有两种：  重试超过3次和HTTP返回错误
      if (ex.getFailStatus() == 10001) {
        // Keeps the failure status and HTTP code so that getData can still report them through
        // onStopped.
        throw new StopRequestException(ex.getFailStatus(), ex.getDetailErrorCode(), " retry count reach fail ");
      } else {
        throw new StopRequestException(" retry count reach fail ");
      }
    }
  }

  /**
   * Both cases are retryable, so an offline device or a non-Wi-Fi network under a Wi-Fi-only
   * policy uses up an attempt.
   */
  public void checkNetwork() throws RetryException, StopRequestException {
    if (!NetworkMonitor.getInstance().isConnected()) {
      throw new RetryException(" no network connect");
    }

    if (isWifiWaitRequired()) {
      throw new RetryException("waiting for wifi");
    }
  }

  public boolean isWifiWaitRequired() {
    return policy.isWifiOnly() && !NetworkMonitor.getInstance().isWifi();
  }

  /**
   * Stops only when all three hold: the policy is not enabled, the device is not charging and the
   * battery is low.
   */
  public void checkBattery() throws StopRequestException {
    if (!policy.isEnabled() && !BatteryMonitor2.getInstance().isCharging()
            && BatteryMonitor2.getInstance().isLowBattery()) {
      throw new StopRequestException("low battery");
    }
  }

  /**
   * Any status other than 200 counts as an error, including other 2xx codes. A failure to read the
   * code is retried. 403 and 404 stop with status 10001, and other codes such as 500 are retried
   * with status 10001.
   */
  public void checkResponseCode(final HttpURLConnection connection)
          throws RetryException,
          StopRequestException {
    int responseCode = 0;
    try {
      responseCode = connection.getResponseCode();
    } catch (IOException e) {
      LogWrapper.e(TAG, " get response code exception ", e);
      throw new RetryException(e.getMessage());
    }
    if (responseCode != HttpURLConnection.HTTP_OK) {
      String errLog = " http response error -> " + responseCode;
      LogWrapper.e(TAG, errLog);
      if (isClientError(responseCode)) {
        throw new StopRequestException(10001, responseCode, errLog);
      } else {
        // 服务端错误, 如 500, 503
        throw new RetryException(10001, responseCode, errLog);
      }
    }
  }

  /**
   * readLine strips line terminators and the lines are joined with no separator, so a two-line
   * body "a\nb" comes back as "ab". Any exception here stops the fetch instead of retrying.
   */
  public String readResponse(final HttpURLConnection connection) throws RetryException, StopRequestException {
    BufferedReader reader = null;
    InputStream inputStream = null;
    try {
      String encoding = connection.getContentEncoding();
      inputStream = connection.getInputStream();
      // Decompresses only when the encoding header is exactly "gzip".
      if (!TextUtils.isEmpty(encoding) && encoding.equals("gzip")) {
        inputStream = new GZIPInputStream(inputStream);
      }

      reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
      StringBuffer buffer = new StringBuffer();
      String line = null;
      while ((line = reader.readLine()) != null) {
        line = new String(line.getBytes("utf-8"), "utf-8");
        buffer.append(line);
      }
      String response = buffer.toString();
      LogWrapper.d(TAG, " response is : " + response);

      return response;
    } catch (Exception ex) {
      LogWrapper.e(TAG, " handle response exception ", ex);
      throw new StopRequestException(ex.getMessage());
    } finally {
      // Both the stream and the reader wrapping it are closed, and each close failure is only
      // logged.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ex) {
          LogWrapper.e(TAG, " close input stream exception ", ex);
        }
      }
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          LogWrapper.e(TAG, "error in send", e);
        }
      }
    }
  }

  @Override
  public T getData() {
    // Reset so that each call gets the full number of attempts.
    retryCount = 0;

    try {
      // Trace: attempts run at counts 0, 1 and 2, and each retry sleeps 5000 ms and increments the
      // count. After the third retry the count is 3, so the loop exits and null is returned.
      for (; retryCount < MAX_RETRIES; ) {
        try {
          return transmitOnce();
        } catch (RetryException retry) {
          LogWrapper.d(TAG, " transmit retry: " + retry.getMessage());
          waitBeforeRetry(retry);
        }
      }
    } catch (StopRequestException stop) {
      // Only HTTP-status stops reach onStopped; network, battery and read failures are only
      // logged.
      if (stop.getFailStatus() == 10001) {
        onStopped(stop.getDetailErrorCode());
      }
      LogWrapper.e(TAG, " transmit stop :" + stop.getMessage());
    }

    return null;
  }

  /**
   * 解析HTTP返回结果
   */
  public abstract T parseResponse(String response);

  /**
   * 构造HttpUrlConnection
   */
  public abstract HttpURLConnection createConnection() throws RetryException;

  public abstract Map<String, Object> getParameters();

  public abstract String getUrl();

  public abstract void onStopped(int errCode);

  /**
   * Only 403 and 404 are treated as final, so for example a 400 is retried.
   */
  public boolean isClientError(int statusCode) {
    return (HttpURLConnection.HTTP_FORBIDDEN == statusCode || HttpURLConnection.HTTP_NOT_FOUND == statusCode);
  }
}
