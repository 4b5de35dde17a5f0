/*
 * Sends HTTP requests that carry an appkey, sign and timestamp query string, can gzip the request
 * body, and return the decoded response body as a string. A caller fills a RequestConfig and calls
 * post. post adds the query with buildUrl and configures the connection through createConnection
 * and openConnection. It then writes the body, copies chosen response headers, records the status
 * code and reads the body with readResponse. RequestConfig works in both directions: post writes
 * responseCode, responseHeaders and sometimes requestHeaders back into it, so sharing one instance
 * across concurrent requests would mix their results. Every method and constructor first offers
 * the call to the static interceptor $ic and uses its result when it handles the call.
 */
package com.baidu.userexperience.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.userexperience.util.GzipUtil;
import com.baidu.userexperience.util.NetworkUtil2;
import com.baidu.userexperience.util.StorageUtil;
import com.baidu.userexperience.util.StreamUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Holds only the Context, which openConnection uses to check for a mobile network and to look up a
 * proxy; all per-request settings live in RequestConfig.
 */
public class HttpClient {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public Context context;

   /**
    * Per-request input and output; the caller sets the public fields before post, and post fills
    * responseCode and responseHeaders afterwards.
    */
   public static final class RequestConfig {
      public static Interceptable $ic;
      public transient FieldHolder $fh;
      public String appKey;
      /**
       * In milliseconds; passed unchanged to setConnectTimeout.
       */
      public int connectTimeout;
      /**
       * Appended after a '&' as raw query text, so it must already be in key=value form and
       * encoded.
       */
      public String extraParams;
      /**
       * Stays 0 unless set, which HttpURLConnection treats as no read timeout.
       */
      public int readTimeout;
      public String host;

      public String sign;

      public long timestamp;

      /**
       * Sent by createConnection as the value of a Charset request header.
       */
      public String charset;
      public HashMap<String, String> requestHeaders;
      /**
       * When true, post compresses the body with GzipUtil and adds Content-Encoding: gzip to
       * requestHeaders, creating that map if it is null.
       */
      public boolean gzipBody;
      /**
       * Its getSocketFactory() result is installed only when the opened connection is HTTPS; plain
       * HTTP ignores it.
       */
      public SSLContext sslSocketFactory;

      /**
       * When true, readResponse reads the error stream if getInputStream throws, so a 4xx or 5xx
       * body is returned instead of an IOException.
       */
      public boolean readErrorStream;
      /**
       * Names of response headers to copy; used only when responseHeaders is also non-null.
       */
      public List<String> responseHeaderNames;

      /**
       * Output map; copyHeaders clears and refills it on each post.
       */
      public HashMap<String, List<String>> responseHeaders;

      /**
       * Stays -1 if the request fails before post reads the status.
       */
      public int responseCode;

      public RequestConfig() {
         // Titan hot-patch hook: a patch may replace the constructor body
         Interceptable interceptable = $ic;
         if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
               int i = flag & 2;
               initContext.thisArg = this;
               interceptable.invokeInitBody(65536, initContext);
               return;
            }
         }
         // Other fields keep Java defaults: readTimeout 0, a null map and null strings, and
         // timestamp 0.
         this.connectTimeout = 20000;
         this.charset = "UTF-8";
         this.gzipBody = false;
         this.readErrorStream = false;
         this.responseCode = -1;
      }
   }

   public HttpClient(Context context) {
      // Titan hot-patch hook: a patch may replace the constructor body
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext initContext = TitanRuntime.newInitContext();
         initContext.initArgs = new Object[]{context};
         interceptable.invokeUnInit(65536, initContext);
         int flag = initContext.flag;
         if ((flag & 1) != 0) {
            int i = flag & 2;
            initContext.thisArg = this;
            interceptable.invokeInitBody(65536, initContext);
            return;
         }
      }
      this.context = context;
   }

   private String buildUrl(String s, RequestConfig config) {
      InterceptResult invokeLL;
      if (this.$ic != null) {
         invokeLL = this.$ic.invokeLL(65537, this, s, config);
         if (invokeLL != null) {
            return (String)invokeLL.objValue;
         }
      }

      StringBuilder builder = new StringBuilder();
      builder.append(s);
      if (!s.contains("?")) {
         builder.append('?');
      } else if (!s.endsWith("?")) {
         builder.append("&");
      }

      builder.append("appkey=" + config.appKey);
      builder.append("&sign=" + config.sign);
      builder.append("&timestamp=" + config.timestamp);
      if (!TextUtils.isEmpty(config.extraParams)) {
         builder.append("&" + config.extraParams);
      }

      return builder.toString();
   }

   /**
    * Same as the constructor unless the interceptor supplies the instance.
    */
   public static HttpClient create(Context context) {
      InterceptResult invokeL;
      if ($ic != null) {
         invokeL = $ic.invokeL(65542, null, context);
         if (invokeL != null) {
            return (HttpClient)invokeL.objValue;
         }
      }

      return new HttpClient(context);
   }

   /**
    * Uses addRequestProperty, so a name already set by createConnection, such as Accept-Encoding,
    * gains an extra value instead of being replaced.
    */
   private void addRequestHeaders(HttpURLConnection con, HashMap<String, String> headers) {
      InterceptResult invokeLL;
      if (this.$ic != null) {
         invokeLL = this.$ic.invokeLL(65541, this, con, headers);
         if (invokeLL != null) {
            return;
         }
      }

      Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         con.addRequestProperty(entry.getKey(), entry.getValue());
      }
   }

   /**
    * Clears the output map first, so a name missing from this response is absent rather than left
    * over from an earlier one. Only listed names that have at least one value are stored.
    */
   private void copyHeaders(HttpURLConnection con, List<String> headerNames, HashMap<String, List<String>> headers) {
      if (this.$ic != null) {
         if (this.$ic.invokeLLL(65539, this, con, headerNames, headers) != null) {
            return;
         }
      }

      headers.clear();
      Map<String, List<String>> map = con.getHeaderFields();
      if (map == null) {
         return;
      } else {
         Iterator<String> iterator = headerNames.iterator();

         while (iterator.hasNext()) {
            String key = iterator.next();
            // Before Honeycomb a null name is skipped. On later versions it is looked up, and
            // getHeaderFields maps the null key to the status line.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && key == null) {
               continue;
            }

            List<String> value = map.get(key);
            // An empty or absent ETag falls back to Custom-ETag, but the value is still stored
            // under the ETag key.
            if ("ETag".equals(key) && (value == null || value.isEmpty())) {
               value = map.get("Custom-ETag");
            }

            if (value != null && !value.isEmpty()) {
               headers.put(key, value);
            }
         }

      }
   }

   private HttpURLConnection openConnection(String url) throws IOException {
      InterceptResult invokeL;
      if (this.$ic != null) {
         invokeL = this.$ic.invokeL(65540, this, url);
         if (invokeL != null) {
            return (HttpURLConnection)invokeL.objValue;
         }
      }

      URL url2 = new URL(url);
      // new URL accepts some strings with an empty host; those are rejected here.
      if (TextUtils.isEmpty(url2.getHost())) {
         throw new MalformedURLException("Malformed URL: " + url.toString());
      } else {
         String host = null;
         int port = -1;
         // A proxy is used only on a mobile network, and only when ProxyHost supplies both a host
         // and a port other than -1.
         if (NetworkUtil2.isMobile(this.context)) {
            host = ProxyHost.getHost(this.context, url);
            port = ProxyHost.getPort2(this.context, url);
         }

         if (host != null && port != -1) {
            try {
               return (HttpURLConnection)url2.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port)));
            } catch (IllegalArgumentException e) {
               return (HttpURLConnection)url2.openConnection();
            }
         } else {
            return (HttpURLConnection)url2.openConnection();
         }
      }
   }

   /**
    * flag is RequestConfig.readErrorStream; with false, an HTTP error status makes getInputStream
    * throw and the IOException propagates.
    */
   private String readResponse(HttpURLConnection con, boolean flag) throws IOException {
      InterceptResult invokeLZ;
      if (this.$ic != null) {
         invokeLZ = this.$ic.invokeLZ(65538, this, con, flag);
         if (invokeLZ != null) {
            return (String)invokeLZ.objValue;
         }
      }

      String contentEncoding = con.getContentEncoding();
      InputStream inputStream = null;

      try {
         if (flag) {
            try {
               inputStream = con.getInputStream();
            } catch (IOException e) {
               inputStream = con.getErrorStream();
            }
         } else {
            inputStream = con.getInputStream();
         }
      } catch (IllegalStateException e2) {
      }

      // Reached when getErrorStream returns null or when either accessor threw
      // IllegalStateException, which is swallowed above.
      if (inputStream == null) {
         throw new IOException("HttpURLConnection.getInputStream() returned null");
      } else {
         // Decompression is chosen by a substring match on Content-Encoding, checking gzip before
         // deflate; any other encoding is read as is.
         if (contentEncoding != null && contentEncoding.contains("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
         } else if (contentEncoding != null && contentEncoding.contains("deflate")) {
            inputStream = new InflaterInputStream(inputStream);
         }

         try {
            // Decodes with the platform default charset, and the stream is closed even if reading
            // fails.
            return new String(StreamUtil.readStreamBytes(inputStream));
         } finally {
            StorageUtil.closeQuietly(inputStream);
         }
      }
   }

   /**
    * s is the base URL, bytes is the raw body, and requestConfig receives the status and headers
    * of the response.
    */
   public String post(String s, byte[] bytes, RequestConfig requestConfig) throws IOException {
      InterceptResult invokeLLL;
      if (this.$ic != null) {
         invokeLLL = this.$ic.invokeLLL(1048576, this, s, bytes, requestConfig);
         if (invokeLLL != null) {
            return (String)invokeLLL.objValue;
         }
      }

      if (requestConfig.gzipBody) {
         if (requestConfig.requestHeaders == null) {
            requestConfig.requestHeaders = new HashMap<>();
         }

         requestConfig.requestHeaders.put("Content-Encoding", "gzip");
      }

      HttpURLConnection createConnection = this.createConnection(this.buildUrl(s, requestConfig), true, requestConfig);
      DataOutputStream dataOutputStream = null;
      try {
         dataOutputStream = new DataOutputStream(createConnection.getOutputStream());
         if (requestConfig.gzipBody) {
            dataOutputStream.write(GzipUtil.gzip(bytes));
         } else {
            dataOutputStream.write(bytes);
         }

         dataOutputStream.flush();
         // getHeaderFields inside copyHeaders sends the request if needed and waits for the
         // response headers, so this must come after the body is written and flushed.
         if (requestConfig.responseHeaderNames != null && requestConfig.responseHeaders != null) {
            this.copyHeaders(createConnection, requestConfig.responseHeaderNames, requestConfig.responseHeaders);
         }

         requestConfig.responseCode = createConnection.getResponseCode();
         return this.readResponse(createConnection, requestConfig.readErrorStream);
      } catch (IOException e) {
         throw e;
      } catch (Exception e2) {
         throw new IOException(e2);
      } finally {
         // Runs on success and on failure; disconnect comes after readResponse has consumed the
         // body.
         StorageUtil.closeQuietly(dataOutputStream);
         createConnection.disconnect();
      }
   }

   /**
    * flag selects POST, which also enables output, or GET. The method is public, so callers can
    * get a configured connection without going through post.
    */
   public HttpURLConnection createConnection(String url, boolean flag, RequestConfig requestConfig) throws IOException {
      InterceptResult invokeCommon;
      if (this.$ic != null) {
         invokeCommon = this.$ic.invokeCommon(1048577, this, new Object[]{url, Boolean.valueOf(flag), requestConfig});
         if (invokeCommon != null) {
            return (HttpURLConnection)invokeCommon.objValue;
         }
      }

      HttpURLConnection openConnection = this.openConnection(url);
      openConnection.setConnectTimeout(requestConfig.connectTimeout);
      openConnection.setReadTimeout(requestConfig.readTimeout);
      openConnection.setDoInput(true);
      openConnection.setUseCaches(false);
      // Offers only the encodings that readResponse can decompress.
      openConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
      openConnection.setRequestProperty("Charset", requestConfig.charset);
      // Caller headers are added after the defaults, so they follow the defaults for the same
      // name.
      if (requestConfig.requestHeaders != null) {
         this.addRequestHeaders(openConnection, requestConfig.requestHeaders);
      }

      openConnection.setRequestMethod(flag ? "POST" : "GET");
      if (flag) {
         openConnection.setDoOutput(true);
      }

      if (requestConfig.sslSocketFactory != null && openConnection instanceof HttpsURLConnection) {
         ((HttpsURLConnection)openConnection).setSSLSocketFactory(requestConfig.sslSocketFactory.getSocketFactory());
      }

      return openConnection;
   }
}
