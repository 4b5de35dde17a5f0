/*
 * Uploads ad display counts with a bounded retry. Each attempt builds a new
 * AdvertiseStatsUploadApi and a fresh value from createSignedTimestamp, so a retry carries its own
 * timestamp and signature. Key, algorithm, JSON and network errors are only logged and count as a
 * failed attempt, while server errors may reach the caller.
 */
package com.baidu.netdisk.advertise.stats.io;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.TimeUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * <p>
 * 上报展示情况
 * </p>
 */
public class AdvertiseStatsHelper {

    /**
     * log打印的Tag
     */
    public static final String TAG = "AdvertiseStatsHelper";

    /**
     * Number of extra attempts: with the value 1 and canRetryOnSuccess true, at most two uploads
     * are made.
     */
    public static final int RETRY_COUNT = 1;
    public static final String SIGN_KEY = "<SIGN_KEY>";

    public boolean uploadWithRetry(String bduss, String uid, String countInfo, boolean canRetryOnSuccess)
            throws IOException, RemoteException{

        int retryCount = 0;
        boolean uploadResults = false;

        // 循环执行上传
        do {
            try {
                AdvertiseStatsUploadApi uploadProfileApi = new AdvertiseStatsUploadApi(bduss, uid);
                uploadResults = uploadProfileApi.uploadCount(createSignedTimestamp(), countInfo);
            } catch (KeyManagementException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } catch (UnrecoverableKeyException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } catch (NoSuchAlgorithmException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } catch (KeyStoreException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } catch (JSONException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } catch (IOException e) {
                // 网络原因导致失败
                DebugLog.e(TAG, "", e);
            } catch (RemoteException e) {
                // 服务器错误失败
                DebugLog.e(TAG, "", e);
                // The error is kept back only on a first attempt when retries are allowed; with
                // canRetryOnSuccess false, or on the second attempt, the caller gets the exception
                // instead of a false result.
                if (retryCount >= RETRY_COUNT || !canRetryOnSuccess) {
                    throw e;
                }
            }
            // With canRetryOnSuccess true and two failed attempts, retryCount goes to 1 and the
            // loop repeats since 1 <= 1, then 2 ends it and false is returned.
            retryCount++;
        } while (!uploadResults && canRetryOnSuccess && retryCount <= RETRY_COUNT);
        return uploadResults;
    }

    /**
     * Returns TIMESTAMP;SIGN. If getTime returns 5000, time is 5 and the result is 5; followed by
     * the MD5 hex of SIGN_KEY with 5 appended.
     */
    public static String createSignedTimestamp() {
        long time = TimeUtils.getTime() / 1000L;
        //1.用密钥和时间戳TIMESTAMP计算MD5签名SIGN，SIGN=MD5（KEY+TIMESTAMP）;
        String sign = MD5Util2.md5HexOfUtf8(SIGN_KEY + time, false);
        //2.把TIMESTAMP和SIGN值进行拼接，值之间用分号分割：STAMP=TIMESTAMP+';'+SIGN;
        return time + ";" + sign;
    }

}
