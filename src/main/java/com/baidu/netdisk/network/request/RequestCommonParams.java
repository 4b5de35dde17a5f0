/*
 * Supplies shared request parameters by delegating to a single static creator, which can be
 * registered only once. It also derives the device model, the OS version and a Base64 local-IP
 * info string by itself. The user agent and the model are cached in static fields after the first
 * non-empty value. getDeviceId, getClientType and getAppVersion call the creator directly, so
 * setCreator must run before them.
 */
package com.baidu.netdisk.network.request;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.utils.device.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestCommonParams {
    
    public static RequestCommonParamsCreator creator = null;

    /**
     * clear the invalid character <br>
     * drops control characters (below 32) and DEL (127)
     * 
     * @param paramOriginal the original string
     * @return the filtered string, or an empty string if the input is empty
     */
    public static String stripControlChars(String paramOriginal) {
    	// Empty or null input returns "" from this initial buffer rather than null.
    	StringBuffer buf=new StringBuffer();
    	if(!TextUtils.isEmpty(paramOriginal)){
    		buf = new StringBuffer(paramOriginal.length());
    		for (int i = 0; i < paramOriginal.length(); i++) {
    			char ch = paramOriginal.charAt(i);
    			// For example, "a\tb" becomes "ab", while characters at or above 128 are kept.
    			if (ch >= 32 && ch != 127){
    				// Keep non-control characters
    				buf.append(ch);
    			}
    		}

    	}
    	return buf.toString();
    }

    public static void setCreator(RequestCommonParamsCreator paramRequestCommonParamsCreator) {
        // The first registration wins, and later calls are ignored.
        if (creator != null)
            return;

        creator = paramRequestCommonParamsCreator;
    }

    public interface RequestCommonParamsCreator {
        public String getAppVersion();

        public String getDeviceId();

        public String getClientType2();

        public String getClientInfo();

        public String getUserAgent2();
    }

    public static String getDeviceId() {
        return creator.getDeviceId();
    }

    public static String getClientType() {
        return creator.getClientType2();
    }

    public static String cachedUserAgent;

    public static String getUserAgent() {
        // The creator is retried on each call until it yields a non-empty agent; without a creator
        // this returns null.
        if (TextUtils.isEmpty(cachedUserAgent)) {
            if (creator != null) {
                cachedUserAgent = creator.getUserAgent2();
            }
        }

        return cachedUserAgent;
    }
    
    public static String getAppVersion() {
        return creator.getAppVersion();
    }

    public static String getClientInfo() {
        // Without a creator, this falls back to the locally built, Base64-encoded IP info.
        if (creator == null) {
            return getEncodedIpInfo();
        }
        return creator.getClientInfo();
    }
    
    public static String cachedModel;
    public static String getModelName() {
        if (TextUtils.isEmpty(cachedModel)) {
            try {
                // The model is encoded as UTF-8; the stripped raw model is used only if that
                // encoding is unsupported.
                cachedModel = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                cachedModel = stripControlChars(android.os.Build.MODEL);
            }
        }
        return cachedModel;
    }
    

    /**
     * Unlike the model, this is recomputed on every call.
     */
    public static String getOsVersion() {
        String os;
        try {
            os = URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            os = stripControlChars(Build.VERSION.RELEASE);
        }
        return os;
    }

    public static String localIp = null;
    
    public static void refreshLocalIp() {
        String tmp = DeviceUtils.getLocalIpAddress();
        // A failed lookup keeps the previous address instead of clearing it.
        if (!TextUtils.isEmpty(tmp)) {
            localIp = tmp;
        }
    }
    
    public static String getEncodedIpInfo() {
        String ipnfo = buildIpInfo();
        return Base64Codec.encode(ipnfo);
    }
        
    public static final long MAX_RANDOM = 999999L;

    public static String buildIpInfo() {
        if (TextUtils.isEmpty(localIp)) {
            localIp = DeviceUtils.getLocalIpAddress();
        }
        long tmprandom = (long) (Math.random() * MAX_RANDOM);
        int random = (int) tmprandom;
        long time = System.currentTimeMillis();
        String info = time + "," + localIp + "," + random;
        return info;
    }
    
    public static String getLocalIp() {
        return localIp;
    }

}
