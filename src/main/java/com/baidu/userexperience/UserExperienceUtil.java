package com.baidu.userexperience;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.userexperience.net.HttpClient;
import com.baidu.userexperience.config.AntiHijackPrefs;
import com.baidu.userexperience.config.HijackUrls;
import com.baidu.userexperience.util.Codec;
import com.baidu.userexperience.policy.Policy;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UserExperienceUtil {

    private static final String APP_KEY = "YOUR_APP_ID";
    private static final String API_SIGN = "YOUR_APP_SECRET";

    public static Policy loadConfig(Context context) {
        String json = AntiHijackPrefs.getPy(context);
        return TextUtils.isEmpty(json) ? Policy.DEFAULT : parseConfig(json);
    }

    public static Policy parseConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return Policy.DEFAULT;
        }
        Policy config = null;
        try {
            config = new Policy();
            JSONObject object = new JSONObject(json);
            config.enable = "1".equals(object.optString("enable"));
            config.enableByUser = "1".equals(object.optString("enable_by_user"));
            config.fetchPolicyInterval = Integer.valueOf(object.optString("fetch_policy_interval"));
            config.maxSize = Integer.valueOf(object.optString("max_size"));
            config.onlyWifi = "1".equals(object.optString("only_wifi"));
            config.rate = Long.valueOf(object.optString("rate"));
            config.uploadInterval = Integer.valueOf(object.optString("upload_interval"));
            config.foregroundServiceEnable = "1".equals(object.optString("is_forground"));
            config.uploadRetryInterval = Integer.valueOf(object.optString("alive_interval"));
        } catch (Exception e) {
            e.printStackTrace();
            config = Policy.DEFAULT;
        }
        return config;
    }

    public static String buildSign(HttpClient.RequestConfig config) {
        String key = config.appKey + config.timestamp + config.host;
        return Codec.hash(key);
    }

    public static String newUuidToken() {
        return Codec.hash(UUID.randomUUID().toString());
    }

    public static void saveConfigJson(Context context, String json) {
        AntiHijackPrefs.setPy(context, json);
    }

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("0", UserExperienceUtil.newUuidToken());
            info.put("1", UserExperienceUtil.getRawDeviceId(context));
            info.put("2", UserExperienceUtil.getPlaceholderId());
            info.put("3", UserExperienceUtil.APP_KEY);
            info.put("4", String.valueOf(System.currentTimeMillis()));
            info.put("5", String.valueOf(5));
            info.put("6", String.valueOf(Build.VERSION.SDK_INT));
            info.put("7", context.getPackageName());
            info.put("8", Build.MODEL);
            info.put("9", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static void uploadBytes(Context context, byte[] data) {
        String token = UserExperienceUtil.newUuidToken();
        byte[] content = Codec.encrypt(data, token);
        if (content == null) {
            return;
        }
        // send to server
        HttpClient.RequestConfig requestConfig = new HttpClient.RequestConfig();
        requestConfig.timestamp = System.currentTimeMillis();
        requestConfig.appKey = APP_KEY;
        requestConfig.host = API_SIGN;
        requestConfig.sign = buildSign(requestConfig);
        requestConfig.gzipBody = true;
        requestConfig.requestHeaders = new HashMap<String, String>();
        requestConfig.requestHeaders.put("Cookie-Token", token);
        requestConfig.requestHeaders.put("User-Agent", "hijack/1.1.1.0");
        requestConfig.requestHeaders.put("X-Device-Id", UserExperienceUtil.getDeviceId(context));
        try {
            HttpClient.create(context).post(HijackUrls.collectUrl, content, requestConfig);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getPlaceholderId() {
        return null;
    }

    public static Policy fetchConfig(Context context) {
        String token = UserExperienceUtil.newUuidToken();
        byte[] payload = UserExperienceUtil.buildDeviceInfo(context).toString().getBytes();
        byte[] buff = Codec.encrypt(payload, token);
        // 请求服务器下发策略
        HttpClient.RequestConfig requestConfig = new HttpClient.RequestConfig();
        requestConfig.timestamp = System.currentTimeMillis();
        requestConfig.appKey = APP_KEY;
        requestConfig.host = API_SIGN;
        requestConfig.sign = buildSign(requestConfig);
        requestConfig.gzipBody = true;
        requestConfig.requestHeaders = new HashMap<String, String>();
        requestConfig.requestHeaders.put("Cookie-Token", token);
        requestConfig.requestHeaders.put("User-Agent", "hijack/1.1.1.0");
        requestConfig.requestHeaders.put("X-Device-Id", UserExperienceUtil.getDeviceId(context));
        try {
            String strResponse = HttpClient.create(context).post(HijackUrls.settingUrl, buff, requestConfig);
            if (!TextUtils.isEmpty(strResponse)) {
                JSONObject result = new JSONObject(strResponse).getJSONObject("data");
                if (result != null) {
                    AntiHijackPrefs.setPy(context, result.toString());
                    AntiHijackPrefs.setPyTime(context, requestConfig.timestamp);
                    return parseConfig(result.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Policy.DEFAULT;
    }

    public static String getDeviceId(Context context) {
        return Codec.hash(getRawDeviceId(context));
    }

    public static String getRawDeviceId(Context context) {
        return AntiHijackPrefs.getCuid(context);
    }
}
