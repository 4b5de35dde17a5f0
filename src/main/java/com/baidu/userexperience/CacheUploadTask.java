package com.baidu.userexperience;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.userexperience.policy.Policy;
import com.baidu.userexperience.util.NetworkUtil2;
import com.baidu.userexperience.util.StorageUtil;
import com.baidu.userexperience.util.Codec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheUploadTask implements Runnable {

    public static final String cacheDir = StorageUtil.getExternalStoragePath() + File.separator
            + "userexperience";
    public Context context;
    public int type;
    public String data;
    public boolean notifyReporter;

    public CacheUploadTask(Context ctx, int type, String data) {
        this.context = ctx;
        this.type = type;
        this.data = data;
        this.notifyReporter = false;
    }

    public CacheUploadTask(Context ctx, int type, String data, boolean notifyReporter) {
        this.context = ctx;
        this.type = type;
        this.data = data;
        this.notifyReporter = notifyReporter;
    }

    @Override
    public void run() {
        try {
            // No network, or no Wi-Fi while the policy requires it: keep the record locally
            boolean offlined = !NetworkUtil2.isNetworkConnected(context)
                    || (!NetworkUtil2.isWifi(context) && UserExperienceUtil.loadConfig(context).onlyWifi);
            if (offlined) {
                appendRecord();
            } else {
                writeCache();
            }
            if (this.notifyReporter) {
                EngineManager.EngineController.getInstance(context).killSelf();
            }
        } catch (Throwable t) {
        }
    }

    private void writeCache() {
        if (this.type == 2) {
            // 整批都上传
            sendAllCaches();
        } else {
            String pkg = null;
            if (this.type == 1) {
                pkg = buildPayload(1);
            } else if (this.type == 0) {
                pkg = buildPayload(0);
            }
            if (!TextUtils.isEmpty(pkg)) {
                UserExperienceUtil.uploadBytes(context, pkg.getBytes());
            }
        }
    }

    private void sendCachedFile(int type) {
        File file = null;
        if (type == 0) {
            file = getUserExperienceCacheDir();
        } else if (type == 1) {
            file = getLogCacheDir();
        }
        if (file != null && file.exists()) {
            long fileSize = file.length();
            if (fileSize > 20 << 20) {
                // 超过阈值，直接丢弃
                file.delete();
            } else {
                BufferedReader reader = null;
                try {
                    JSONObject mJson = new JSONObject();
                    mJson.put("type", String.valueOf(type));
                    mJson.put("sdk", UserExperienceUtil.buildDeviceInfo(context));
                    JSONArray array = new JSONArray();
                    mJson.put("data", array);
                    Policy policy = UserExperienceUtil.loadConfig(context);
                    String line;
                    String lastData = null;
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    while ((line = reader.readLine()) != null) {
                        JSONObject jsonObject = new JSONObject(Codec.decode(line));
                        array.put(jsonObject);
                        lastData = mJson.toString();
                        if ((lastData.getBytes().length > policy.maxSize)) {
                            if (!TextUtils.isEmpty(lastData)) {
                                UserExperienceUtil.uploadBytes(context, lastData.getBytes());
                            }
                            array = new JSONArray();
                            mJson.put("data", array);
                            lastData = null;
                        }
                    }
                    if (!TextUtils.isEmpty(lastData)) {
                        UserExperienceUtil.uploadBytes(context, lastData.getBytes());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    StorageUtil.closeQuietly(reader);
                    StorageUtil.deleteFile(file);
                }
            }
        }
    }

    private File getLogCacheDir() {
        File file = null;
        if (StorageUtil.isExternalStorageMounted()) {
            if (StorageUtil.ensureDirectoryPath(cacheDir)) {
                file = new File(cacheDir, "log_cache");
            }
        }
        return file;
    }

    private String buildPayload(int type) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("type", String.valueOf(type));
            mJson.put("sdk", UserExperienceUtil.buildDeviceInfo(context));
            JSONArray array = new JSONArray();
            array.put(new JSONObject(data));
            mJson.put("data", array);
            return mJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void sendAllCaches() {
        sendCachedFile(0);
        sendCachedFile(1);
    }

    private void appendRecord() {
        if (this.type == 2) {
            return;
        }
        File file = null;
        if (this.type == 1) {
            file = getLogCacheDir();
        } else if (this.type == 0) {
            file = getUserExperienceCacheDir();
        }
        if (file != null) {
            PrintWriter writer = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                writer.write(Codec.encode(this.data));
                writer.println();
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                StorageUtil.closeQuietly(writer);
            }
        }
    }

    private File getUserExperienceCacheDir() {
        File file = null;
        if (StorageUtil.isExternalStorageMounted()) {
            if (StorageUtil.ensureDirectoryPath(cacheDir)) {
                file = new File(cacheDir, "userexperience_cache");
            }
        }
        return file;
    }
}
