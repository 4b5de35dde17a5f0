/*
 * Starts the bind query job after an account check and builds the encrypted localip request value.
 * enqueueBindQuery marks the recorded status as unknown before queuing, and the job later
 * overwrites it with a success or failure marker. buildLocalIp joins a fixed prefix with AES
 * output and Base64-encodes the result.
 */
package com.baidu.netdisk.singkil;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.singkil.job.SingkilBindQueryJob;
import com.baidu.netdisk.utils.crypto.AesCipher;
import com.baidu.netdisk.utils.crypto.Base64Codec;

import java.nio.charset.StandardCharsets;

/**
 * 送卡中流辅助类
 */
public class SingkilApiHelper extends ServiceErrorHandler {
    public static final String TAG = "SingkilApiHelper";

    /**
     * Enqueue bind query job
     */
    public static void enqueueBindQuery(BasicParam cloudParams, int requestType) {
        // When the account check fails, the method returns before any status is recorded or any
        // job is queued.
        if (!checkAccount(cloudParams.getContext(), cloudParams.mResultReceiver, cloudParams.mBduss, cloudParams.mUid)) {
            return;
        }

        SingkilHelper.recordStatus(SingkilConstants.VALUE_UNKNOWN);

        SingkilBindQueryJob job = new SingkilBindQueryJob(cloudParams, requestType);
        getExecutor(cloudParams.getContext()).enqueue(job);
    }

    /**
     * 生成请求参数localip：固定前缀"16_length_String"的字节与aes加密结果拼接后做base64编码
     *
     * @return base64编码后的字符串，加密失败时返回空字符串
     */
    public static String buildLocalIp() {
        String userId = AccountUtils.getCurrentAccount().getUid();
        byte[] keyBytes = NetworkUtils2.getKeyBytes(userId);
        byte[] ivBytes = NetworkUtils2.getIv();

        // aes加密
        byte[] aesBytes = AesCipher.encrypt(keyBytes, ivBytes, "AES/CBC/ZeroBytePadding");
        // A null cipher result yields an empty string, and the request still sends it as the
        // localip value.
        if (aesBytes == null) {
            return "";
        }

        // The prefix is 16 ASCII characters, so the first 16 bytes of the decoded value are always
        // this prefix, followed by the cipher bytes.
        byte[] prefixBytes = "16_length_String".getBytes(StandardCharsets.UTF_8);
        // 字节数组结合
        byte[] allBytes = concatBytes(prefixBytes, aesBytes);
        // base64编码
        return Base64Codec.encode(allBytes);
    }

    /**
     * 将两个字节数组合并为一个字节数组
     *
     * @param first  第一个字节数组
     * @param second 第二个字节数组
     * @return 合并后的字节数组
     */
    public static byte[] concatBytes(byte[] first, byte[] second) {
        // A null argument throws NullPointerException; an empty array contributes nothing, e.g.
        // lengths 16 and 0 give a 16-byte result holding only the first array.
        byte[] result = new byte[first.length + second.length];

        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);

        return result;
    }

}
