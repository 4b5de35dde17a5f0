/*
 * Encrypts and decrypts bytes with the RC4 stream cipher in two ways. The first is a hand-written
 * RC4 in rc4Process, rc4Encrypt and rc4EncryptChars. The second is the javax.crypto "RC4" Cipher
 * with Base64 text, in rc4EncryptToString and rc4DecryptFromString. Each hand-written routine
 * builds a fresh 256-entry state from the characters of a key string and XORs the data with the
 * resulting keystream, so one call with the same key both encrypts and decrypts. encrypt, decrypt,
 * encryptText and rc4EncryptWithDefaultKey all use the key that getKey builds once and shares
 * through the static mKey. Each method first defers to the static interceptor $ic when it returns
 * a non-null result.
 */
package com.baidu.netdisk.utils.crypto;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.encode.KeyMaker;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RC4Util {
    public static final String ALGORITHM = "RC4";
    public static final String CHARSET = "UTF-8";
    public static final String TAG = "RC4Util";
    /**
     * Holds the default key once getKey has built it. While it is empty, getKey builds it again.
     */
    public static String mKey = "";
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // During class initialisation, the class-init interceptor may supply the interceptor
        // stored in $ic. Bit 1 of its flags requests a post-init callback.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult invokeClinit = interceptable.invokeClinit(756678152, "Lcom/baidu/netdisk/utils/__/a;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((invokeClinit.flags & 1) != 0) {
                    interceptable.invokePostClinit(756678152, "Lcom/baidu/netdisk/utils/__/a;");
                }
            }
        }
    }

    public RC4Util() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }

    public static String getKey() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65548, null)) != null) {
            return (String) invokeV.objValue;
        }
        // The key is built on the first call from the current time, a fixed number and two strings
        // passed to KeyMaker.convertToRC4Key. Later calls return the cached value instead of
        // building it again.
        if (TextUtils.isEmpty(mKey)) {
            mKey = KeyMaker.convertToRC4Key(System.currentTimeMillis(), 12306, "YOUR_RC4_KEY_SEED", "YOUR_RC4_KEY_SALT");
        }
        return mKey;
    }

    public static byte[] encrypt(byte[] input) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(65547, null, input)) == null) ? rc4Process(input, getKey()) : (byte[]) invokeL.objValue;
    }

    public static byte[] decrypt(byte[] input) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Decrypting is the same rc4Process call as encrypt. XOR with the same keystream undoes
        // itself, so decrypt(encrypt(x)) returns x.
        return (interceptable == null || (invokeL = interceptable.invokeL(65546, null, input)) == null) ? rc4Process(input, getKey()) : (byte[]) invokeL.objValue;
    }

    public static byte[] encryptText(String key, String charset) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // The parameter named key is the data here: it is encoded with charset and encrypted under
        // getKey().
        return (interceptable == null || (invokeLL = interceptable.invokeLL(65538, null, key, charset)) == null) ? rc4EncryptBytes(key, getKey(), charset) : (byte[]) invokeLL.objValue;
    }

    public static byte[] rc4Process(byte[] input, String key) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65542, null, input, key)) != null) {
            return (byte[]) invokeLL.objValue;
        }
        int[] sBox = new int[256];
        byte[] k = new byte[256];
        for (int i = 0; i < 256; i++) {
            sBox[i] = i;
        }
        if (!TextUtils.isEmpty(key)) {
            for (int i = 0; i < 256; i++, i = (short) i) {
                // Each key character is cast to a byte, keeping its low 8 bits, and the key
                // repeats to fill all 256 slots. For example, "abc" gives a, b, c, a, b, c, and so
                // on.
                k[i] = (byte) key.charAt(i % key.length());
            }
        }
        // key scheduling
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Key scheduling: j accumulates the box entry and the key byte, and each step swaps
            // two entries, so sBox stays a permutation of 0..255.
            j = (sBox[i] + j + k[i]) % 256;
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
        // keystream generation, XORed with the input
        byte[] b = new byte[input.length];
        int i = 0;
        j = 0;
        for (int cipherIndex = 0; cipherIndex < input.length; cipherIndex++) {
            i = (i + 1) % 256;
            j = (j + sBox[i]) % 256;
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
            // Each output byte is the box entry at the sum of the two freshly swapped entries,
            // taken mod 256, XORed with the input byte at the same position.
            b[cipherIndex] = (byte) ((char) sBox[(sBox[i] + sBox[j] % 256) % 256] ^ input[cipherIndex]);
        }
        return b;
    }

    public static byte[] rc4EncryptBytes(String key, String input, String charset) {
        InterceptResult invokeLLL;
        byte[] bytes;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65544, null, key, input, charset)) != null) {
            return (byte[]) invokeLLL.objValue;
        }
        try {
            // key is encoded with charset. An unknown charset name falls back to the platform
            // default instead of failing.
            bytes = key.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = key.getBytes();
        }
        // The second parameter, input, is used as the key string for rc4Process.
        return rc4Process(bytes, input);
    }

    public static byte[] rc4EncryptWithDefaultKey(String input) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // input is the plaintext and getKey() is the key, matching the order of rc4Encrypt's
        // parameters.
        return (interceptable == null || (invokeL = interceptable.invokeL(65545, null, input)) == null) ? rc4Encrypt(input, getKey()) : (byte[]) invokeL.objValue;
    }

    public static byte[] rc4Encrypt(String key, String input) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65539, null, key, input)) != null) {
            return (byte[]) invokeLL.objValue;
        }
        int[] sBox = new int[256];
        byte[] k = new byte[256];
        for (int i = 0; i < 256; i++) {
            sBox[i] = i;
        }
        // In this method the second parameter, input, supplies the key characters, and key is the
        // plaintext.
        if (!TextUtils.isEmpty(input)) {
            for (int i = 0; i < 256; i++, i = (short) i) {
                k[i] = (byte) input.charAt(i % input.length());
            }
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (sBox[i] + j + k[i]) % 256;
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
        // The plaintext is encoded with the platform default charset, whereas rc4EncryptChars uses
        // UTF-8.
        byte[] plainText = key.getBytes();
        byte[] cipher = new byte[plainText.length];
        int i = 0;
        j = 0;
        for (int cipherIndex = 0; cipherIndex < plainText.length; cipherIndex++) {
            i = (i + 1) % 256;
            j = (j + sBox[i]) % 256;
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
            cipher[cipherIndex] = (byte) ((char) sBox[(sBox[i] + sBox[j] % 256) % 256] ^ plainText[cipherIndex]);
        }
        return cipher;
    }

    public static byte[] rc4EncryptChars(String key, String charset) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65540, null, key, charset)) != null) {
            return (byte[]) invokeLL.objValue;
        }
        int[] sBox = new int[256];
        byte[] k = new byte[256];
        for (int i = 0; i < 256; i++) {
            sBox[i] = i;
        }
        // Here charset holds the key characters, not a charset name, and key is the plaintext.
        if (!TextUtils.isEmpty(charset)) {
            for (int i = 0; i < 256; i++, i = (short) i) {
                k[i] = (byte) charset.charAt(i % charset.length());
            }
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (sBox[i] + j + k[i]) % 256;
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
        byte[] plainText = key.getBytes(StandardCharsets.UTF_8);
        byte[] cipher = new byte[plainText.length];
        int i = 0;
        j = 0;
        for (int cipherIndex = 0; cipherIndex < plainText.length; cipherIndex++) {
            i = (i + 1) % 256;
            j = (j + sBox[i]) % 256;
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
            cipher[cipherIndex] = (byte) ((char) sBox[(sBox[i] + sBox[j] % 256) % 256] ^ plainText[cipherIndex]);
        }
        return cipher;
    }

    public static String rc4EncryptToString(String input, byte[] key) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65541, null, input, key)) != null) {
            return (String) invokeLL.objValue;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // This uses the JCE RC4 with the raw key bytes, and mode 1 is Cipher.ENCRYPT_MODE. The
            // input is encoded as UTF-8 and the cipher output is passed to Base64Codec.encode.
            cipher.init(1, new SecretKeySpec(key, ALGORITHM));
            return Base64Codec.encode(cipher.update(input.getBytes("UTF-8")));
        } catch (Exception e) {
            // Any failure is logged and then rethrown wrapped in an IllegalStateException.
            KernelLog.e(TAG, e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }

    public static String rc4DecryptFromString(String input, byte[] key) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65543, null, input, key)) != null) {
            return (String) invokeLL.objValue;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // Mode 2 is Cipher.DECRYPT_MODE. The input is Base64-decoded, deciphered with a fresh
            // cipher and read back as UTF-8, which reverses rc4EncryptToString when the same key
            // bytes are used.
            cipher.init(2, new SecretKeySpec(key, ALGORITHM));
            byte[] plainText = cipher.update(Base64Codec.decode(input));
            return new String(plainText, "UTF-8");
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }
}
