// Stand-in for the device security SDK (com.baidu.sofire): its crypto helpers, AES with the key
// given (padded or cut to 16 bytes). The SDK's own keys are hidden in the first commit and stay so.
package com.baidu.sofire.device;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static byte[] encrypt(byte[] key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key, new byte[16], data);
    }

    public static byte[] decrypt(String key, String iv, byte[] data) {
        return run(Cipher.DECRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8), data);
    }

    private static byte[] run(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
