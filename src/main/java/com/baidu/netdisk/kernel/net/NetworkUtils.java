package com.baidu.netdisk.kernel.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具
 */
public class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    private static final int TIMEOUT_MS = 30000;

    /**
     * 把 url 下载到 dir/fileName
     *
     * @return 下载成功时为文件的绝对路径，否则为 null（不留下半截文件）
     */
    public static String downloadFile(Context context, String url, String dir, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File target = new File(folder, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                DebugLog.w(TAG, "downloadFile http " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            DebugLog.w(TAG, "downloadFile", e);
            target.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
