/*
 * Fetches a configured list of browser download directories and scans each one on mounted external
 * storage for files that WapType recognises. It keeps the most recently modified match, deletes
 * the others, reports that file's name to the ResultReceiver and then deletes it too. The path
 * list comes from a config request keyed by public_android_path, and an IOException from that
 * request falls back to the built-in downloadDirs list. Result code 1 carries the file name under
 * com.baidu.netdisk.RESULT, and code 2 means there were no paths or no match.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.io.ConfigRequest;
import com.baidu.netdisk.config.io.response.ConfigResponse;
import com.baidu.netdisk.io.model.filesystem.ConfigAndroidPath;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.StorageUtil;
import com.baidu.netdisk.wap.launch.WapType;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class DownloadTaskAfterInstallTask extends BaseReportJob {
    public static final String TAG = "GetDownloadTaskAfterInstallJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    /**
     * Fallback directory list, each entry resolved against the external storage root; it is used
     * only when the config request throws IOException.
     */
    public static String[] downloadDirs = new String[]{"/download/", "/downloads/",
            "/ucdownloads/", "/qqbrowser/download/", "/baidu/flyflow/downloads/",
            "/baidu/searchbox/downloads/", "/DolphinBrowserCN/download/",
            "/UCDLFiles/", "/QCDownload/", "/Download/", "/LXDOWNLOAD\\/DOWNLOAD/",
            "/apc/ApcBrowser/downloads/", "/MxBrowser/Downloads/", "/TTDownload/installapk/",
            "/QQBrowser/安装包/", "/Download/APK/"};

    public DownloadTaskAfterInstallTask(Context context, Intent intent, ResultReceiver receiver, String bduss,
            String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // Stays null if the request returns nothing usable or if a key-store, key-management or
        // JSON exception is caught, which leads to result code 2 below.
        String[] paths = null;
        KernelLog.d(TAG, "trace 发起获取配置信息请求");
        try {
            ConfigRequest request = new ConfigRequest(bduss, mUid);
            HashMap<String, String> paramsMap = new HashMap<String, String>(1);
            // Asks for the public_android_path config with the value 0, and only the first
            // returned entry is parsed into paths.
            paramsMap.put("public_android_path", String.valueOf(0));
            List<ConfigResponse> result = request.fetchConfigs(paramsMap);
            if (result != null && !result.isEmpty() && result.get(0) != null) {
                String configResult = result.get(0).value;
                ConfigAndroidPath config = new ConfigAndroidPath(configResult);
                paths = config.browserDownloadUrl;
            }
        } catch (IOException e) {
            paths = downloadDirs;
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
            return;
        } catch (UnrecoverableKeyException e) {
            KernelLog.w(TAG, "getConfig", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.w(TAG, "getConfig", e);
        } catch (KeyStoreException e) {
            KernelLog.w(TAG, "getConfig", e);
        } catch (JSONException e) {
            KernelLog.w(TAG, "getConfig", e);
        } catch (KeyManagementException e) {
            KernelLog.w(TAG, "getConfig", e);
        }
        KernelLog.d(TAG, "trace 结束获取配置信息请求");
        // The receiver is checked only after the network call, so with a null receiver the request
        // still runs but nothing is scanned or deleted.
        if (null == receiver) {
            return;
        }
        if (paths != null) {
            FilenameFilter filterApk = new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    KernelLog.d(TAG, "WapType " + WapType.getType(filename) + "| " + filename);
                    // Accepts only names that WapType maps to something other than UNKOWN, and
                    // logs every name it is asked about.
                    return WapType.UNKOWN != WapType.getType(filename);
                }
            };
            File newestFile = null;
            KernelLog.d(TAG, "trace 开始扫描sd卡下载路径");
            String state = StorageUtil.getExternalStorageState();
            // If storage is not mounted, the loop breaks on its first path, newestFile stays null
            // and code 2 is sent.
            boolean sdDataPrepared = state.equals(Environment.MEDIA_MOUNTED);
            // The newest match carries across directories. With A (modified at 100) and B (200) in
            // one directory and C (150) in a later one, A is kept and then deleted when B arrives,
            // and C loses to B and is deleted, so only B survives.
            for (String downloadDir : paths) {
                if (sdDataPrepared) {
                    File sdDownload = new File(StorageUtil.getExternalStorageDirectory(), downloadDir);
                    if (sdDownload.exists() && sdDownload.isDirectory()) {
                        File[] files = sdDownload.listFiles(filterApk);
                        if (files != null && files.length != 0) {
                            // keep only the most recently modified match, delete the rest
                            for (File file : files) {
                                if (newestFile != null) {
                                    if (file.lastModified() > newestFile.lastModified()) {
                                        newestFile.delete();
                                        newestFile = file;
                                    } else {
                                        file.delete();
                                    }
                                } else {
                                    newestFile = file;
                                }
                            }
                        }
                    }
                } else {
                    break;
                }
            }
            KernelLog.d(TAG, "trace 结束扫描sd卡下载路径");

            if (newestFile == null) {
                receiver.send(2, Bundle.EMPTY);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("com.baidu.netdisk.RESULT", newestFile.getName());
            receiver.send(1, bundle);
            // The chosen file is removed only after its name has been sent, so the name handed to
            // the receiver refers to a file this job has just tried to delete.
            newestFile.delete();
        } else {
            receiver.send(2, Bundle.EMPTY);
        }
    }
}
