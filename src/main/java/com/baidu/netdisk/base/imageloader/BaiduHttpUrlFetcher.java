package com.baidu.netdisk.base.imageloader;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.glide.Priority;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.data.DataFetcher;
import com.bralatec.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 用 HttpURLConnection 下载一张网络图片（带上地址里的请求头，连接和读取都用给定的超时）
 */
public class BaiduHttpUrlFetcher implements DataFetcher<InputStream> {
    public static final String TAG = "BaiduHttpUrlFetcher";

    private final GlideUrl url;
    private final int timeout;
    private HttpURLConnection connection;
    private InputStream stream;
    private volatile boolean cancelled;

    public BaiduHttpUrlFetcher(GlideUrl url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            connection = (HttpURLConnection) new URL(url.toStringUrl()).openConnection();
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.connect();
            if (cancelled) {
                callback.onDataReady(null);
                return;
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                callback.onLoadFailed(new IOException("http " + code + " for " + url.toStringUrl()));
                return;
            }
            stream = connection.getInputStream();
            callback.onDataReady(stream);
        } catch (IOException e) {
            DebugLog.d(TAG, "load failed: " + e.getMessage());
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
