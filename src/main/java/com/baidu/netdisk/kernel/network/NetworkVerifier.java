/*
 * Probes a URL with a HEAD request and records the outcome in a process-wide static AtomicBoolean
 * that isReachable reads and reset clears. checkNetwork creates a throwaway instance, runs the
 * blocking probe on the caller's thread and returns the flag. A response whose Content-Type
 * contains "image" sets the flag false; any other response, and any exception such as a timeout,
 * sets it true.
 */
package com.baidu.netdisk.kernel.network;

import com.baidu.netdisk.kernel.KernelLog;

import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络前置验证
 */
public class NetworkVerifier {
    public static final String TAG = "NetWorkVerifier";
    /**
     * Shared by all probes, so a later probe or a reset overwrites what an earlier probe stored.
     */
    public static final AtomicBoolean reachable = new AtomicBoolean(false);
    public static final int TIMEOUT_MS = 5 * 1000;//超时时间5秒

    public NetworkVerifier() {

    }

    private void probeUrl(String urlstr) {

        long startTime = System.currentTimeMillis();
        KernelLog.d(TAG, "checkNetWork url::" + urlstr);
        KernelLog.d("Upload-Module", "checkNetWork url::" + urlstr);

        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // HEAD fetches only headers; connecting and reading each wait up to TIMEOUT_MS, so one
            // probe can take about ten seconds before it fails.
            conn.setRequestMethod("HEAD");
            conn.setDoInput(true);
            //先打开cookie开关
            CookieManager.setDefault(new CookieManager());
            conn.connect();

            String mime = conn.getContentType();
            if (mime != null && mime.contains("image")) {
                reachable.compareAndSet(true, false);
            } else {
                reachable.compareAndSet(false, true);
            }
        } catch (Exception e) {
            //如果真的遇到这种网络问题,表明异常网络类型，属于有网，但无法校验类型。
            reachable.compareAndSet(false, true);
            KernelLog.e(TAG, "checkNetWorkException::" + e.getMessage(), e);
            KernelLog.e("Upload-Module", "checkNetWorkException::" + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        KernelLog.d(TAG, "耗时:"+(System.currentTimeMillis() - startTime));
    }

    public static boolean isReachable() {
        return reachable.get();
    }

    public static void reset() {
        reachable.compareAndSet(true, false);
    }

    public static boolean checkNetwork(String urlstr) {
        new NetworkVerifier().probeUrl(urlstr);
        KernelLog.d("Upload-Module", "syncCheck=" + reachable.get());
        return reachable.get();
    }


}
