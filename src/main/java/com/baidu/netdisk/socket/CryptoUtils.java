/*
 * Static helpers for the socket layer: little-endian conversion between ints and byte arrays,
 * byte-array concatenation, DES/CBC encryption and decryption keyed by a string, RSA encryption
 * with a Base64 public key, and an 8-character random code. The methods share no state and may be
 * called in any order. Each one first offers the call to the $ic interceptor and returns that
 * result when it is non-null. Without an interceptor, isEnabled logs and returns false.
 */
package com.baidu.netdisk.socket;

import android.util.Base64;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public CryptoUtils() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    public static short bytesToShort(byte[] b) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65543, null, b)) != null) {
            return invokeL.shortValue;
        }
        // Reads exactly b[0] and b[1] as a little-endian short: {0x34, 0x12} gives 0x34 + (0x12 <<
        // 8) = 0x1234. An array shorter than two bytes throws ArrayIndexOutOfBoundsException.
        short short_res = 0;
        for (int i = 0; i < 2; i = (byte) (i + 1)) {
            short_res = (short) (((b[i] & 255) << (i * 8)) + short_res);
        }
        return short_res;
    }

    public static long bytesToLong(byte[] b) {
        InterceptResult invokeL;
        String hexStr;
        String str;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65544, null, b)) != null) {
            return invokeL.longValue;
        }
        String strd = "";
        // Indexing b[3 - i] emits the most significant byte first, treating b as four
        // little-endian bytes: {0x78, 0x56, 0x34, 0x12} gives "12345678", which is 305419896. Any
        // other length indexes outside the array.
        for (int i = 0; i < b.length; i++) {
            hexStr = Integer.toHexString(b[3 - i] & 255);
            // Zero-padding gives each byte exactly two hex digits, so 0x05 becomes "05" and does
            // not shift the later bytes.
            if (hexStr.length() == 1) {
                str = "0" + hexStr;
            } else {
                str = hexStr;
            }
            strd = strd + str.toUpperCase();
        }
        long result = 0;
        try {
            // Eight hex digits always fit in a long, so the result is the unsigned value
            // 0..0xFFFFFFFF. If parsing fails, the result stays 0.
            result = Long.valueOf(strd, 16).longValue();
        } catch (NumberFormatException e) {
            DebugLog.d(SocketConfig2.LOG_TAG, "转化为10进制时出错");
        }
        return result;
    }

    public static String desDecrypt(byte[] data, String key) throws Exception {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65539, null, data, key)) != null) {
            return (String) invokeLL.objValue;
        }
        // The key's bytes serve as both the DES key and the CBC IV. DES requires an 8-byte IV, so
        // the key string must encode to exactly 8 bytes in the default charset, or init throws.
        IvParameterSpec zeroIv = new IvParameterSpec(key.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. The plaintext bytes are turned into a String with the
        // platform default charset.
        cipher.init(2, secretKeySpec, zeroIv);
        return new String(cipher.doFinal(data));
    }

    public static byte[] rsaEncrypt(String srcData, String publicKey) throws GeneralSecurityException {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65540, null, srcData, publicKey)) != null) {
            return (byte[]) invokeLL.objValue;
        }
        // Flag 0 is Base64.DEFAULT. The decoded bytes must be an X.509 SubjectPublicKeyInfo, or
        // generatePublic throws.
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey, 0));
        PublicKey pubkey = KeyFactory.getInstance("RSA").generatePublic(bobPubKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is ENCRYPT_MODE. PKCS#1 padding limits the input to the key size minus 11 bytes,
        // for example 117 bytes with a 1024-bit key, and doFinal throws beyond that.
        cipher.init(1, pubkey);
        return cipher.doFinal(srcData.getBytes());
    }

    public static byte[] desEncrypt(String srcData, String key) throws GeneralSecurityException {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65541, null, srcData, key)) != null) {
            return (byte[]) invokeLL.objValue;
        }
        IvParameterSpec zeroIv = new IvParameterSpec(key.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // Uses the same key-as-IV setup as desDecrypt, so output produced here decrypts there when
        // given the same key string.
        cipher.init(1, secretKeySpec, zeroIv);
        return cipher.doFinal(srcData.getBytes());
    }

    public static byte[] concatBytes(byte[]... bs) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, bs)) != null) {
            return (byte[]) invokeL.objValue;
        }
        int totalLength = 0;
        // The first pass sizes the result so only one array is allocated. Calling with no
        // arguments returns an empty array, and a null element throws NullPointerException.
        for (byte[] b : bs) {
            totalLength += b.length;
        }
        byte[] c = new byte[totalLength];
        int curIndex = 0;
        for (byte[] b2 : bs) {
            System.arraycopy(b2, 0, c, curIndex, b2.length);
            curIndex += b2.length;
        }
        return c;
    }

    public static byte[] intToBytes(int val, int byteCount) {
        InterceptResult invokeII;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeII = interceptable.invokeII(65545, null, val, byteCount)) != null) {
            return (byte[]) invokeII.objValue;
        }
        byte[] bytes = new byte[byteCount];
        // Little-endian, low byte first: intToBytes(0x1234, 2) gives {0x34, 0x12}, which
        // bytesToShort reverses. Any byteCount other than 1 or 2 writes four bytes, so byteCount 3
        // throws and larger counts leave zero bytes at the end. With 4, the output is the layout
        // bytesToLong reads.
        if (byteCount == 1) {
            bytes[0] = (byte) (val & 255);
        } else if (byteCount == 2) {
            bytes[0] = (byte) (val & 255);
            bytes[1] = (byte) ((65280 & val) >> 8);
        } else {
            bytes[0] = (byte) (val & 255);
            bytes[1] = (byte) ((65280 & val) >> 8);
            bytes[2] = (byte) ((16711680 & val) >> 16);
            // The sign-extending >> 24 is harmless because the (byte) cast keeps only the low 8
            // bits.
            bytes[3] = (byte) ((-16777216 & val) >> 24);
        }
        return bytes;
    }

    public static boolean isEnabled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return invokeV.booleanValue;
        }
        // Unless intercepted, this always reports false and logs that value.
        boolean bRet = false;
        DebugLog.i(SocketConfig2.LOG_TAG, "bRet = " + bRet);
        return bRet;
    }

    public static String getCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65542, null)) != null) {
            return (String) invokeV.objValue;
        }
        StringBuffer sb = new StringBuffer();
        SecureRandom random = new SecureRandom();
        // Each of the 8 characters is drawn by SecureRandom from indexes 0..91, which covers the
        // whole 92-character alphabet: 10 digits, 52 letters and 30 symbols.
        for (int i = 0; i < 8; i++) {
            sb.append("0123456789QWERTYUIOPASDFGHJKLZXCVBNMabcdefghijklmnopqrstuvwxyz!~@#$%^&*()_+-=`[]{};':,.<>/?|".charAt(random.nextInt(92)));
        }
        return sb.toString();
    }
}
