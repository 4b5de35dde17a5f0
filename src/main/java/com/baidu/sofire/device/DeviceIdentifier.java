/*
 * Resolves a device identity, an id plus an imei value, once per process and caches it for later
 * calls. loadInfo tries its sources in a fixed order: an internal file, an encrypted system
 * setting, an external file, plain system settings keyed by a digest, and a second external file.
 * Both external reads run only when read permission is granted. Stored data is Base64 text that is
 * AES/CBC decrypted, with secretKey as both key and IV, and then parsed as JSON or split into
 * fields. Errors go to ErrorLog.report and are swallowed, so callers see only null or an empty
 * string.
 */
package com.baidu.sofire.device;

import com.baidu.sofire.util.ErrorLog;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 设备id相关方法。
 */
public final class DeviceIdentifier {

    /**
     * 缓存的设备信息，减少读取次数。
     */
    public static DeviceInfo cachedInfo;

    public static final String prefixKey = new String(Base64Codec.decodeBase64(new byte[]{}));

    public static final String suffixKey = new String(Base64Codec.decodeBase64(new byte[]{}));

    /**
     * Both halves are decoded once at class load, and the joined string serves as both AES key and
     * IV in every decrypt call here.
     */
    public static final String secretKey = prefixKey + suffixKey;

    /**
     * Carries the resolved id and imei; parse builds it from decrypted JSON and buildToken turns
     * it into the string getDeviceId returns.
     */
    private static final class DeviceInfo {
        public String deviceId;
        public String imei;

        /**
         * Joins the id, the literal separator and the imei reversed character by character; a null
         * imei is treated like an empty one rather than printed as null.
         */
        public final String buildToken() {
            try {
                final String im = TextUtils.isEmpty(imei) ? "" : imei;
                final String rim = new StringBuffer(im).reverse().toString();
                return deviceId + "" + rim;
            } catch (Throwable e) {
                ErrorLog.report();
            }
            return null;
        }

        /**
         * Both JSON keys must be present, because getString throws when one is absent and the
         * catch then yields null; an empty id is rejected, but an empty imei is kept.
         */
        public static DeviceInfo parse(String content) {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(content);
                String id = json.getString("deviceid");
                String imei = json.getString("imei");
                if (TextUtils.isEmpty(id) || imei == null) {
                    return null;
                }
                DeviceInfo ret = new DeviceInfo();
                ret.deviceId = id;
                ret.imei = imei;
                return ret;
            } catch (Throwable e) {
                ErrorLog.report();
            }
            return null;
        }
    }

    public Context context;

    /**
     * Only getInstance creates instances, and only to carry the context that loadInfo and its
     * helpers read.
     */
    private DeviceIdentifier(Context context) {
        this.context = context;
    }

    /**
     * Failures are reported and turned into null, so each settings lookup in loadInfo falls
     * through to the next source instead of aborting.
     */
    private String getSystemSetting(String key) {
        try {
            return Settings.System.getString(context.getContentResolver(), key);
        } catch (Throwable e) {
            ErrorLog.report();
        }
        return null;
    }

    /**
     * 读取文件
     */
    public static String readFile(final File file) {
        // Copies the whole file in 8192-char chunks until read returns -1. Returns null when
        // opening or reading fails, and the reader is closed on both paths.
        FileReader fr = null;
        try {
            fr = new FileReader(file);
            char[] buf = new char[8192];
            CharArrayWriter cr = new CharArrayWriter();
            for (int len = 0; ; ) {
                len = fr.read(buf);
                if (len <= 0) {
                    break;
                } else {
                    cr.write(buf, 0, len);
                }
            }
            return cr.toString();
        } catch (Throwable e) {
            ErrorLog.report();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Throwable e) {
                    ErrorLog.report();
                }
            }
        }
        return null;
    }

    /**
     * Returns the cached token, or an empty string when no source produced info or building the
     * token failed.
     */
    public static String getDeviceId(final Context context) {
        try {
            DeviceInfo info = getInstance(context);
            if (info != null) {
                return info.buildToken();
            }
        } catch (Throwable e) {
            ErrorLog.report();
        }
        return "";
    }

    /**
     * 获取缓存的设备信息，首次调用时加载。
     */
    public static DeviceInfo getInstance(final Context context) {
        // Loading happens under the class lock, so concurrent first calls load only once. A null
        // result is not cached, so a later call retries the whole chain.
        synchronized (DeviceIdentifier.class) {
            if (cachedInfo == null) {
                cachedInfo = new DeviceIdentifier(context).loadInfo();
            }
            return cachedInfo;
        }
    }

    /**
     * Returns the first source that yields a DeviceInfo. Because each non-null result returns at
     * once, an exception later in the chain ends it with null.
     */
    private DeviceInfo loadInfo() {
        DeviceInfo info = null;
        try {
            // 1. 尝试从内部文件读取
            File file = new File(context.getFilesDir(), ErrorLog.decode(""));
            if (file.exists()) {
                // The internal file holds Base64 AES ciphertext of the JSON form that parse
                // expects.
                info = DeviceInfo.parse(decryptString(readFile(file)));
            }
            if (info != null) {
                return info;
            }

            // 2. 尝试从系统设置中保存的加密数据读取
            info = DeviceInfo.parse(decryptString(getSystemSetting(ErrorLog.decode(""))));
            if (info != null) {
                return info;
            }
            // 有权限才读外存
            boolean hasRead = context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            if (hasRead) {
                info = readExternalInfo();
            }
            if (info != null) {
                return info;
            }
            // 3. 尝试从系统设置读取
            info = buildFromSettings();
            if (info != null) {
                return info;
            }
            // 有权限才读外存
            if (hasRead) {
                // Last fallback; info stays null here when permission is missing.
                info = readInfoFile(passThrough(""));
            }
            return info;
        } catch (Throwable e) {
            ErrorLog.report();
        }
        return info;
    }

    /**
     * Uses the same decoding as decryptString, but a decrypt failure returns null directly instead
     * of parsing an empty string.
     */
    public static DeviceInfo readExternalInfo() {
        try {
            File tf = new File(Environment.getExternalStorageDirectory(), ErrorLog.decode("") + ""
                    + ErrorLog.decode(""));
            if (tf.exists()) {
                String data = readFile(tf);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        data = new String(
                                AesCipher.decrypt(secretKey, secretKey, Base64Codec.decodeBase64(data.getBytes())));
                        return DeviceInfo.parse(data);
                    } catch (Throwable e1) {
                        ErrorLog.report();
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLog.report();
        }
        return null;
    }

    /**
     * Reads a text file from external storage, using the second path when the first is absent,
     * then decrypts it and requires exactly two fields. Below API 23 a non-empty imei is required,
     * and the file is accepted only when its first field equals that imei. From API 23 the second
     * field is taken as the id. Returns null when no id is found, including on any read or decrypt
     * failure.
     */
    public static DeviceInfo readInfoFile(String imei) {
        boolean isSkip =
                android.os.Build.VERSION.SDK_INT < 23;
        if (isSkip && TextUtils.isEmpty(imei)) {
            return null;
        } else {
            String deviceId = null;
            File target = new File(Environment.getExternalStorageDirectory(), ErrorLog.decode("") + ""
                    + ErrorLog.decode(""));
            if (!target.exists()) {
                target = new File(Environment.getExternalStorageDirectory(), ErrorLog.decode("") + ""
                        + ErrorLog.decode(""));
            }
            try {
                FileReader tempReader = new FileReader(target);
                BufferedReader tempReader1 = new BufferedReader(tempReader);
                StringBuilder resultBuilder = new StringBuilder();
                String line;

                // Lines are rejoined with CRLF; the Base64 decoder skips CR and LF, so these
                // breaks do not change the decoded bytes.
                while ((line = tempReader1.readLine()) != null) {
                    resultBuilder.append(line).append("\r\n");
                }

                tempReader1.close();
                String data = resultBuilder.toString();
                data = new String(AesCipher.decrypt(secretKey, secretKey, Base64Codec.decodeBase64(data.getBytes())));
                String[] temp = data.split("");
                if (temp != null && temp.length == 2) {
                    if (isSkip && imei.equals(temp[0])) {
                        deviceId = temp[1];
                    } else if (!isSkip) {
                        imei = TextUtils.isEmpty(imei) ? temp[1] : imei;
                        deviceId = temp[1];
                    }

                }
            } catch (Throwable e) {
                ErrorLog.report();
            }
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            } else {
                DeviceInfo info = new DeviceInfo();
                info.deviceId = deviceId;
                info.imei = imei;
                return info;
            }
        }
    }

    /**
     * 根据系统设置和android_id生成
     */
    private DeviceInfo buildFromSettings() {
        // A stored id setting is used directly. Otherwise the id is read from a setting whose key
        // is the hex digest of a fixed prefix, the imei and ANDROID_ID. Returns null when neither
        // lookup gives a non-empty id.
        try {
            String resId = getSystemSetting(ErrorLog.decode(""));
            String imei = getSystemSetting(ErrorLog.decode(""));
            imei = TextUtils.isEmpty(imei) ? passThrough("") : imei;

            if (TextUtils.isEmpty(resId)) {
                String aId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // A null ANDROID_ID is replaced first, so the concatenation below never contains
                // the text null.
                aId = TextUtils.isEmpty(aId) ? "" : aId;
                String Df = ErrorLog.decode("");
                String tempData = Df + imei + aId;
                resId = getSystemSetting(HexDigest.hex(tempData.getBytes()));
            }
            if (!TextUtils.isEmpty(resId)) {
                DeviceInfo info = new DeviceInfo();
                info.deviceId = resId;
                info.imei = imei;
                return info;
            }
        } catch (Throwable e) {
            ErrorLog.report();
        }
        return null;
    }

    public static String passThrough(String data) {
        return !TextUtils.isEmpty("") ? "" : data;
    }

    /**
     * Null or empty input gives null, and any Base64 or AES failure gives an empty string. parse
     * turns both into null, so either case ends that loadInfo step without info.
     */
    public static String decryptString(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            data = new String(AesCipher.decrypt(secretKey, secretKey, Base64Codec.decodeBase64(data.getBytes())));
        } catch (Throwable e) {
            ErrorLog.report();
            return "";
        }
        return data;
    }

    public static final class AesCipher {
        /**
         * The first argument's bytes form the CBC IV and the second's form the AES key. init
         * therefore throws unless the IV is 16 bytes and the key 16, 24 or 32 bytes, and doFinal
         * throws on bad padding.
         */
        public static byte[] decrypt(String algorithmParameter, String password, byte[] srcBytes) throws Exception {
            SecretKeySpec secretKeySpec = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(algorithmParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] ret = cipher.doFinal(srcBytes);
            return ret;
        }
    }

    public static final class HexDigest {
        /**
         * Digests the bytes and writes each one as uppercase hex, inserting the shown literals
         * before single-digit values and after every byte. A missing algorithm is rethrown as a
         * RuntimeException, which buildFromSettings catches.
         */
        public static String hex(byte[] bytes) {
            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.reset();
                md.update(bytes);
                byte[] digest = md.digest();
                StringBuilder stringBuilder = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xFF removes sign extension: byte -1 becomes 255 and prints FF
                    // instead of ffffffff.
                    String hex = Integer.toHexString(b & 0xFF).toUpperCase();
                    if (hex.length() == 1)
                        stringBuilder.append("");
                    stringBuilder.append(hex).append("");
                }
                return stringBuilder.toString();
            } catch (final java.security.NoSuchAlgorithmException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    public static final class Base64Codec {

        public static final byte[] alphabet = {65, 66, 67, 68, 69, 70, 71, 72, // A-H
                73, 74, 75, 76, 77, 78, 79, 80, // I-P
                81, 82, 83, 84, 85, 86, 87, 88, // Q-X
                89, 90, 97, 98, 99, 100, 101, 102, // Y-Z, a-f
                103, 104, 105, 106, 107, 108, 109, 110, // g-n
                111, 112, 113, 114, 115, 116, 117, 118, // o-v
                119, 120, 121, 122, 48, 49, 50, 51, // w-z, 0-3
                52, 53, 54, 55, 56, 57, 43, 47}; // 4-9, +, /

        /**
         * Decodes standard Base64, skipping CR, LF, space and tab, and returns null on any other
         * character outside the alphabet.
         */
        public static byte[] decodeBase64(final byte[] in) {
            int iLen = in.length;
            int oLen = (iLen / 4) * 3; // this is just an upper bound
            if (oLen == 0) {
                byte[] out1 = {};
                return out1;
            }

            // Output array will be some multiple of three
            final byte[] out = new byte[oLen];

            int ip = 0;
            int op = 0;
            int paddedCharCount = 0;
            int charCount = 0;

            // Ignore white-space and padding at end of input, counting the padding
            while ((in[iLen - 1] == 10) || (in[iLen - 1] == 13) ||
                    (in[iLen - 1] == 32) || (in[iLen - 1] == 9) ||
                    (in[iLen - 1] == '=')) {
                if (in[iLen - 1] == '=') {
                    paddedCharCount++;
                }
                iLen--;
            }
            int acqdByte = 0;
            while (ip < iLen) {
                int b = in[ip++];

                // Skip whitespace (Carriage Return, New Line, Space & Tab)
                if ((b == 10) || (b == 13) || (b == 32) || (b == 9)) {
                    continue;
                }

                // Convert
                if ((b >= 'A') && (b <= 'Z')) {
                    b = b - 'A';
                } else if ((b >= 'a') && (b <= 'z')) {
                    b = b + 26 - 'a';
                } else if ((b >= '0') && (b <= '9')) {
                    b = b + 52 - '0';
                } else if (b == '+') {
                    b = 62;
                } else if (b == '/') {
                    b = 63;
                } else {
                    // Unknown character
                    return null;
                }

                // Recycle this byte. Three of these bytes make four bytes in
                // output
                acqdByte = (acqdByte << 6) | (byte) b;

                // Every four characters of input = three bytes of output.
                if ((charCount % 4) == 3) {
                    out[op++] = (byte) ((acqdByte & 0x00ff0000) >> 16);
                    out[op++] = (byte) ((acqdByte & 0x0000ff00) >> 8);
                    out[op++] = (byte) ((acqdByte & 0x000000ff));
                }
                charCount++;
            }

            // Deal with final bytes
            // One byte of input = two of output
            if (paddedCharCount > 0) {
                // Example "QQ==": two pads are stripped, the two Q's each give 16, and acqdByte
                // becomes 1040. Shifting by 12 gives 0x410000, so one byte, 0x41, is written. With
                // one pad, three characters give 18 bits, and shifting by 6 yields two bytes.
                acqdByte = acqdByte << (6 * paddedCharCount);
                out[op++] = (byte) ((acqdByte & 0x00ff0000) >> 16);
                if (paddedCharCount == 1) {
                    out[op++] = (byte) ((acqdByte & 0x0000ff00) >> 8);
                }
            }

            // Trims to the bytes actually written, since oLen was only an upper bound that counted
            // whitespace and padding.
            final byte[] result = new byte[op];
            System.arraycopy(out, 0, result, 0, op);
            return result;
        }

    }

}
