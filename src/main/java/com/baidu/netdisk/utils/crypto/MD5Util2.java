/*
 * Computes MD5 digests of strings, byte arrays and files, either as raw 16-byte arrays or as hex
 * text built through HexCodec. md5Digest is the core for byte input, and the charset, UTF-8 and
 * hex variants add encoding and formatting around it. crypt, md5HexOfString and md5OfFile each run
 * their own MessageDigest instead. The methods report empty or failed input in different ways:
 * some return null, some return an empty string, and crypt throws. As in HexCodec, each method
 * first defers to the static interceptor $ic when it returns a non-null result.
 */
package com.baidu.netdisk.utils.crypto;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util2 {
    public static Interceptable $ic;
    public static final String TAG = "MD5Util";
    public transient FieldHolder $fh;

    /**
     * When $ic is set and the init context comes back with bit 1 of flag set, invokeInitBody runs
     * against this instance and the constructor returns. Otherwise the constructor does nothing.
     */
    public MD5Util2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static String crypt(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65540, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        // Null or empty input throws IllegalArgumentException. The other string methods here
        // return null or "" instead.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String to encript cannot be null or zero length");
        }
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() with no argument encodes with the platform default charset, not the
            // explicit UTF-8 that md5DigestUtf8 uses.
            md.update(str.getBytes());
            byte[] byteData = md.digest();
            for (int i = 0; i < byteData.length; i++) {
                // Bytes below 16 are zero-padded, so each byte gives two lowercase digits and the
                // result has 32 characters. For example, "abc" gives
                // 900150983cd24fb0d6963f7d28e17f72.
                if ((byteData[i] & 255) < 16) {
                    stringBuffer.append("0" + Integer.toHexString(byteData[i] & 255));
                } else {
                    stringBuffer.append(Integer.toHexString(byteData[i] & 255));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the stack trace is printed and the still-empty buffer makes
            // the method return "".
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public static String md5HexOfString(String inputString) {
        InterceptResult invokeL;
        MessageDigest md;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65543, null, inputString)) != null) {
            return (String) invokeL.objValue;
        }
        // Null or empty input returns null.
        if (TextUtils.isEmpty(inputString)) {
            return null;
        }
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(inputString.getBytes());
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        }
        if (md != null) {
            // Returns the lowercase hex of the 16-byte digest, the same text crypt produces for
            // the same string.
            return HexCodec.toLowerHex(md.digest());
        }
        return null;
    }

    public static String md5OfFile(String filePath) {
        InterceptResult invokeL;
        MessageDigest md;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65545, null, filePath)) != null) {
            return (String) invokeL.objValue;
        }
        // An empty path, a missing file or a directory all give "". Open or read failures further
        // down give null, so callers must handle both results.
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            md = MessageDigest.getInstance("MD5");
            // The file is streamed through the digest in 32 KB chunks, so memory use stays fixed
            // whatever the file size.
            byte[] buffer = new byte[32768];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file. It returns 0 only for a zero-length buffer,
                // which this one never is, so the loop ends at end of file or on an exception.
                if (read <= 0) {
                    break;
                }
                md.update(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        } finally {
            // Closing in finally releases the file on every path, including the early null
            // returns. A failure to close is only logged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, "", e);
                }
            }
        }
        if (md != null) {
            return HexCodec.toLowerHex(md.digest());
        }
        return null;
    }

    public static byte[] md5Digest(byte[] input) {
        InterceptResult invokeL;
        MessageDigest md;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, input)) != null) {
            return (byte[]) invokeL.objValue;
        }
        // Null or empty input returns null rather than the digest of zero bytes.
        if (input == null || input.length == 0) {
            return null;
        }
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(input, 0, input.length);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        }
        if (md != null) {
            // digest() returns the 16 digest bytes and resets the MessageDigest.
            return md.digest();
        }
        return null;
    }

    /** The MD5 digest of input; null for null or empty input. */
    public static byte[] digest(byte[] input) {
        return md5Digest(input);
    }

    public static byte[] md5DigestWithCharset(String inputString, String charset) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65541, null, inputString, charset)) != null) {
            return (byte[]) invokeLL.objValue;
        }
        // An empty string gives null. An unknown charset name is logged and also gives null, so
        // callers can't tell the two cases apart from the result.
        if (TextUtils.isEmpty(inputString)) {
            return null;
        }
        try {
            return md5Digest(inputString.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public static byte[] md5DigestUtf8(String inputString) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(65544, null, inputString)) == null) ? md5DigestWithCharset(inputString, "UTF-8") : (byte[]) invokeL.objValue;
    }

    public static String md5HexOfBytes(byte[] input, boolean toUpperCase) {
        InterceptResult invokeLZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLZ = interceptable.invokeLZ(65539, null, input, toUpperCase)) != null) {
            return (String) invokeLZ.objValue;
        }
        byte[] digest = md5Digest(input);
        // A null digest, which comes from null or empty input, becomes "" here. Unlike
        // md5HexOfString, this method never returns null.
        return (digest == null || digest.length == 0) ? "" : HexCodec.toHex(digest, toUpperCase);
    }

    public static String md5HexOfUtf8(String inputString, boolean toUpperCase) {
        InterceptResult invokeLZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLZ = interceptable.invokeLZ(65537, null, inputString, toUpperCase)) != null) {
            return (String) invokeLZ.objValue;
        }
        byte[] digest = md5DigestUtf8(inputString);
        // The digest is taken over the UTF-8 bytes, and empty input gives "" just as in
        // md5HexOfBytes.
        return (digest == null || digest.length == 0) ? "" : HexCodec.toHex(digest, toUpperCase);
    }

    public static String md5HexWithCharset(String inputString, String charset) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65542, null, inputString, charset)) != null) {
            return (String) invokeLL.objValue;
        }
        byte[] digest = md5DigestWithCharset(inputString, charset);
        // The output is always uppercase, whatever the charset. For example, "abc" with "UTF-8"
        // gives 900150983CD24FB0D6963F7D28E17F72.
        return (digest == null || digest.length == 0) ? "" : HexCodec.toUpperHex(digest);
    }
}
