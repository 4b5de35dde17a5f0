/*
 * Wraps one Advertise so it can fetch the ad's material files into a local cache and decide where
 * the ad may appear. showAdvertise uses loadMaterialPaths to pick the first non-empty material
 * list. For each URL it then either reports a file that is already cached or downloads it over
 * HTTP. A download goes into a temp file, which is renamed into place once its length matches the
 * server's content length. Ready materials are announced through onMaterialReady, which is empty
 * here, while canShowIn and isValidVideo judge the ad against its slot, close state, server config
 * and cached video file.
 */
package com.baidu.netdisk.ui.advertise.loader;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.ConfigActivitySettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SplashScreenConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.advertise.FlashAdvertiseActivity;
import com.baidu.netdisk.ui.advertise.IAdvertiseShowable;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Advertise 适配器<br>
 * 负责物料的下载、加载状态的通知<br>
 * 
 */
public class AdvertiseLoader implements IAdvertiseShowable{
    // region 变量定义
    public static final String TAG = "AdvertiseAdapter";
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public Advertise advertise;
    /**
     * Set through setClosed; canShowIn honors it only when the ad itself can be closed.
     */
    public boolean closed;
    /**
     * Null until loadMaterialPaths finds a non-empty list; it then refers to that list inside
     * advertise.content rather than to a copy.
     */
    public ArrayList<String> materialPaths;
    /**
     * Activity whitelists per ad slot; canShowIn compares by class identity, so a subclass of a
     * listed activity does not match.
     */
    public static final Class[] SPLASH_ACTIVITIES = new Class[] {Navigate.class, FlashAdvertiseActivity.class};
    public static final Class[] LISTICON_ACTIVITIES = new Class[] {MyNetdiskActivity.class};
    public static final Class[] VIDEOICON_ACTIVITIES = new Class[] {VideoPlayerActivity.class};
    public static final Class[] IMAGEICON_ACTIVITIES = new Class[] {ImagePagerActivity.class};
    public static final Class[] VIDEOPAUSE_ACTIVITIES = new Class[] {VideoPlayerActivity.class};

    /**
     * 16384 bytes are read per chunk in writeStreamToFile.
     */
    public static final int BUFFER_SIZE = 1024 * 16;
    // endregion

    // region 构造器/初始化
    public AdvertiseLoader(@NonNull Advertise advertise) {
        closed = false;
        this.advertise = advertise;
    }
    // endregion

    // region 物料下载

    public String getFilePath(String path) {
        // Every cache lookup, temp path and length check for a material goes through this, so
        // changing the naming scheme leaves files that were already cached unreachable.
        return buildCacheFilePath(advertise.id, path, advertise.end);
    }

    /**
     * 取Advertise缓存的物理路径
     * 
     * @param adId 广告ID
     * @param url 取md5的因子
     * @param endTime 结束时间
     * @return 缓存文件的物理路径
     */
    public String buildCacheFilePath(String adId, String url, long endTime){
        // The name ties the file to the ad, the URL hash and the end time, so a new end time or
        // URL yields a new file. Example: id "42" with end 5000 gives materialDirectory/42_<md5 of
        // url>_5000.
        return  AdFileHelper.materialDirectory + "/" + adId + "_" + MD5Util2.md5HexOfUtf8(url, false) + "_" + endTime;
    }

    /**
     * 取Advertise下载的临时物理路径
     * 
     * @param url 取md5的因子
     * @return 临时文件的物理路径
     */
    public String getTempFilePath(String url) {
        // The suffix keeps partial downloads apart from finished files until completeDownload
        // renames them.
        return getFilePath(url) + ".!bn";
    }

    public void showAdvertise() {
        // 如果是不支持的类型广告,就直接调用物料加载完成
        if (!"dsp".equalsIgnoreCase(advertise.source)
                && ("image".equalsIgnoreCase(advertise.type) || "video"
                        .equalsIgnoreCase(advertise.type))) {
            // Only non-dsp image or video ads get here; each material URL is then handled in turn
            // on the calling thread, and downloadMaterial performs blocking network I/O.
            loadMaterialPaths();
            if (materialPaths != null && !materialPaths.isEmpty()) {
                for (String materialPath : materialPaths) {
                    // 如果已有展示内容将其展示,否则下载新内容
                    if (FileUtils2.isFileExistsByPath(getFilePath(materialPath))) {
                        DebugLog.debug(TAG, "显示旧广告");
                        onMaterialReady(materialPath);
                    } else {
                        DebugLog.debug(TAG, "直接下载新广告");
                        downloadMaterial(materialPath);
                    }
                }
            } else {
                // With no material list at all, the ad id is logged as an error and nothing is
                // reported ready.
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "ad_none_key_error", true, advertise.id);
            }
        } else {
            DebugLog.debug(TAG, "Advertise is dsp or type is not image & ! advertise = " + advertise.toString());
            // Unsupported ads skip downloading and report ready with an empty path, so overrides
            // of onMaterialReady must accept "".
            onMaterialReady("");
        }
    }

    private void downloadMaterial(String materialPath) {
        if (!ConnectivityState.isConnected(BaseApplication.getInstance())) {
            return;
        }

        if (TextUtils.isEmpty(materialPath)) {
            return;
        }

        HttpURLConnection httpURLConnection = null;
        BufferedInputStream bufferedInputStream = null;
        RandomAccessFile randomAccessFile = null;

        // Holds the content length read below, not an HTTP status; it stays 0 if no connection
        // object was made and is later handed to completeDownload.
        int responseCode = 0;
        try {
            // .5 打开连接
            httpURLConnection = openConnection5(String.valueOf(materialPath));
            // Null only when building the URL or opening the connection threw; that case is logged
            // with the still-zero length.
            if (httpURLConnection == null) {
                DebugLog.warn(TAG, "无法建立连接");
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "ad_download_image_error", true,
                        Base64Codec.encode(materialPath), String.valueOf(responseCode), advertise.source);

                return;
            }

            // getContentLength is -1 when the server sends no length; the equality check below
            // then never matches and isFileComplete rejects the result, so the material is not
            // reported ready.
            responseCode = httpURLConnection.getContentLength();
            long cachedLength = getCachedFileLength(materialPath);

            DebugLog.debug(TAG, "content length: " + responseCode);
            DebugLog.debug(TAG, "file length: " + cachedLength);

            // The cache check compares sizes only. Example: a cached 204800-byte file and a
            // content length of 204800 count as current; returning here still runs the finally
            // block but skips completeDownload.
            if (cachedLength > 0) {
                if (cachedLength == responseCode) {
                    DebugLog.debug(TAG, "server与本地广告一样忽略本次下载");
                    // 中断本次下载, 如果服务端client广告一致, 就没更新
                    onMaterialReady(materialPath);
                    return;
                } else {
                    DebugLog.debug(TAG, "server与本地广告不同，继续下载新广告");
                }
            }

            // .6 打开文件
            randomAccessFile = openTempFile(materialPath);

            // .7 打开输入流
            bufferedInputStream = openStream(httpURLConnection);
            // A stream that cannot be opened is logged with code 2.
            if (bufferedInputStream == null) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "ad_download_image_error", true,
                        Base64Codec.encode(materialPath), String.valueOf(2), advertise.source);

                return;
            }

            // .8 写文件
            writeStreamToFile(randomAccessFile, bufferedInputStream);
        } catch (Exception ex) {
            // Failures thrown in the try, from connecting through writing, remove the temp file
            // and are logged with code 4; completeDownload below then finds no temp file and logs
            // code 3 as well.
            DebugLog.error(TAG, ex.getMessage(), ex);
            // 在 writeStreamToFile 的时候出现了异常, 也需要删除临时文件
            if (FileUtils2.isFileExistsByPath(getTempFilePath(materialPath))) {
                FileUtils2.delete(getTempFilePath(materialPath));
            }
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "ad_download_image_error", true,
                    Base64Codec.encode(materialPath), String.valueOf(4), advertise.source);
        } finally {
            // Resources are closed here before completeDownload, so the temp file handle is
            // released before its length is checked and the file is renamed.
            if (null != bufferedInputStream) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    DebugLog.error(TAG, "", e);
                }
            }

            if (null != httpURLConnection) {
                httpURLConnection.disconnect();
            }

            if (null != randomAccessFile) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    DebugLog.error(TAG, "", e);
                }
            }
        }

        // Success needs a positive content length equal to the temp file's size plus a successful
        // rename.
        if (completeDownload(materialPath, responseCode)) {
            onMaterialReady(materialPath);
            DebugLog.debug(TAG, "AD DBG download finish " + advertise.id);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "advertise_download_materials_success", true,
                    Base64Codec.encode(materialPath), advertise.source);
            // 开始线上启动页 视频 wifi下载时，记录已下载的视频信息
            if ("android-splash".equalsIgnoreCase(advertise.posId)
                    && "fs_video".equalsIgnoreCase(advertise.tag)
                    && NetworkUtil.getInstance().isConnectedUsingWifi(NetDiskApplication.getInstance())) {
                // The stored value is a JSON object mapping ad ids to true. Example: a stored
                // {"7":true} becomes {"7":true,"42":true} for ad id 42.
                String configStr = GlobalConfig.getInstance().getString("key_advertise_load_network");

                try {
                    JSONObject jsonObject = null;
                    if (!TextUtils.isEmpty(configStr)) {
                        jsonObject = new JSONObject(configStr);
                    } else {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put(advertise.id, true);
                    DebugLog.debug(TAG, "AD DBG save download in Wifi " + advertise.id);
                    GlobalConfig.getInstance().putString("key_advertise_load_network", jsonObject.toString());
                } catch (JSONException e) {
                    // 没有记录信息，防止重复下载
                    GlobalConfig.getInstance().remove("key_advertise_load_network");
                    DebugLog.error(TAG, "AD DBG " + e.toString());
                }

                // The commit runs on both paths, persisting either the new record or the removal.
                GlobalConfig.getInstance().commit();
            }
            // 结束线上启动页 视频 wifi下载时，记录已下载的视频信息
        } else {
            DebugLog.debug(TAG, "AD DBG 下载广告不完整或重命名失败 " + advertise.id);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "ad_download_image_error", true,
                    Base64Codec.encode(materialPath), String.valueOf(3), advertise.source);
        }
    }

    /**
     * Creates the cache directory when it is missing; returns null if the file cannot be opened,
     * and the error is only logged.
     */
    private RandomAccessFile openTempFile(String materialPath) {
        RandomAccessFile randomAccessFile = null;
        if (!new File(getTempFilePath(materialPath)).exists()) {
            File parentFile = new File(FileUtils2.getParentDirectory(getFilePath(materialPath)));
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        } else {
            FileUtils2.delete(getTempFilePath(materialPath));
        }
        try {
            randomAccessFile = new RandomAccessFile(getTempFilePath(materialPath), "rw");
            // The file was just deleted or never existed, so writing starts at offset 0 of an
            // empty file.
            randomAccessFile.seek(0);
        } catch (FileNotFoundException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
        return randomAccessFile;
    }

    /**
     * Configures the connection but does not connect; the request is sent when the caller first
     * reads a header or the stream. Any URL, protocol or security error gives null.
     */
    private HttpURLConnection openConnection5(String materialPath) {
        // .5 打开连接
        HttpURLConnection httpURLConnection = null;
        try {
            String materialUrl = NetworkUtils2.buildRequestUrl(BaseApplication.getInstance(), materialPath);
            // The URL is first built by NetworkUtils2 and then extended with the account's
            // privilege level.
            materialUrl = NetworkUtils2.addAccountLevel(BaseApplication.getInstance(), materialUrl, AccountPrivilegeManager.getLevel());
            URL url = new URL(materialUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setAllowUserInteraction(false);
            // Identity encoding keeps the body uncompressed, so the bytes written can be compared
            // with the advertised content length.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        } catch (ProtocolException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (SecurityException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
        return httpURLConnection;
    }

    /**
     * Returns null on failure so downloadMaterial can log code 2 instead of reaching its generic
     * catch.
     */
    private BufferedInputStream openStream(HttpURLConnection httpURLConnection) {
        try {
            return new BufferedInputStream(httpURLConnection.getInputStream());
        } catch (IOException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (SecurityException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
        return null;
    }

    private void writeStreamToFile(RandomAccessFile randomAccessFile, BufferedInputStream bufferedInputStream) {
        byte[] tempBuffer = new byte[BUFFER_SIZE];
        int bytesRead = 0;

        // The null check never changes inside the loop; the loop ends at end of stream (-1) or on
        // a read or write IOException.
        while (bufferedInputStream != null) {
            try {
                if ((bytesRead = bufferedInputStream.read(tempBuffer)) != -1) {
                    randomAccessFile.write(tempBuffer, 0, bytesRead);
                } else {
                    break;
                }
            } catch (IOException e) {
                DebugLog.error(TAG, e.getMessage(), e);
                break;
            }
        }
    }

    /**
     * Returns false without touching the final file when the temp file is missing or short, so a
     * failed download keeps the previous cached copy.
     */
    private boolean completeDownload(String materialPath, int responseCode) {
        String receverFileName = getTempFilePath(materialPath);
        String fileName = getFilePath(materialPath);
        // 如果临时文件没有，下载失败
        if (!FileUtils2.isFileExistsByPath(receverFileName)) {
            return false;
        }

        // 判读是否下载完成, 未完成则保留已有的正式文件
        if (!isFileComplete(receverFileName, responseCode)) {
            return false;
        }

        // 如果目标有同名文件先删除，删除不成功则更改不成功
        if (FileUtils2.isFileExistsByPath(fileName)) {
            FileUtils2.delete(fileName);
        }

        // 下载完成后, 将临时文件重命名为正式文件
        return FileUtils2.renameFile(receverFileName, fileName);
    }

    private boolean isFileComplete(String tempFilePath, int responseCode) {
        File tempFile = new File(tempFilePath);
        // Requires a positive expected length, so an unknown (-1) or zero length always fails.
        return responseCode > 0 && tempFile.exists() && tempFile.length() == responseCode;
    }

    /**
     * Returns 0 for a missing file, which downloadMaterial and isValidVideo treat as no cached
     * copy.
     */
    private long getCachedFileLength(String materialPath) {
        File shownPic = new File(getFilePath(materialPath));

        if (shownPic.exists()) {
            return shownPic.length();
        }
        return 0;
    }

    public void loadMaterialPaths() {
        // Takes the first entry with a non-empty list in the map's iteration order and ignores
        // later entries; if none qualifies, materialPaths keeps its previous value.
        if (advertise.content != null && !advertise.content.isEmpty()) {
            for (Map.Entry<String, ArrayList<String>> entry : advertise.content.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    materialPaths = entry.getValue();
                    break;
                }
            }
        }
    }
    // endregion

    // region IAdvertiseShowable


    public boolean canShowIn(Class clz) {
        // 如果广告位没设,或者广告无效,或者类型不是image返回false
        if (TextUtils.isEmpty(advertise.posId) || !isActivated() || !"image".equalsIgnoreCase(advertise.type)) {
            // Only activated image ads with a slot id pass this check, so video ads always return
            // false here.
            DebugLog.warn(TAG, "illegal params! : " + advertise.toString());
            return false;
        }
        // 可关闭的广告已被关闭则不展示
        if (advertise.canClose() && closed) {
            DebugLog.debug(TAG, "advertise is closed : " + advertise.toString());
            return false;
        }

        // Recharge ads also need the corner-recharge switch from the server activity settings.
        if (advertise.isAdRecharge()) {
            ConfigActivitySettings configActivitySettings = new ConfigActivitySettings(
                    ServerConfigKey
                            .getKey(ServerConfigKey.ConfigType.ACTIVITY_SETTINGS));
            if (!configActivitySettings.isCornerRecharge()) {
                return false;
            }
        }

        // The slot id chooses the whitelist; the splash slot accepts dsp sources while every other
        // slot rejects them, and an unknown slot falls through to false.
        if ("android-splash".equalsIgnoreCase(advertise.posId)) {
            for (Class activity : SPLASH_ACTIVITIES) {
                if (activity == clz) {
                    return true;
                }
            }
        } else if ("android-listicon".equalsIgnoreCase(advertise.posId)) {
            for (Class activity : LISTICON_ACTIVITIES) {
                if (activity == clz && !advertise.source.equalsIgnoreCase("dsp")) {
                    return true;
                }
            }
        } else if ("android-videoicon".equalsIgnoreCase(advertise.posId)) {
            for (Class activity : VIDEOICON_ACTIVITIES) {
                if (activity == clz && !advertise.source.equalsIgnoreCase("dsp")) {
                    return true;
                }
            }
        } else if ("android-imageicon".equalsIgnoreCase(advertise.posId)) {
            for (Class activity : IMAGEICON_ACTIVITIES) {
                if (activity == clz && !advertise.source.equalsIgnoreCase("dsp")) {
                    return true;
                }
            }
        }  else if ("android-videopause".equalsIgnoreCase(advertise.posId)) {
            for (Class activity : VIDEOPAUSE_ACTIVITIES) {
                if (activity == clz && !advertise.source.equalsIgnoreCase("dsp")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks only the first material's cached file. All limits must hold: MIME video/mp4, duration
     * above 0 and at most videoTimeLimit, and size above 0 and at most videoFileLengthLimit.
     */
    public boolean isValidVideo() {
        if (materialPaths == null || materialPaths.size() < 1) {
            return false;
        }
        MediaMetadataRetriever mMediaMetadataRetriever = null;
        String type = null;
        int duration = 0;
        try {
            mMediaMetadataRetriever = new MediaMetadataRetriever();
            File file = new File(getFilePath(materialPaths.get(0)));
            DebugLog.error(TAG, "【视频地址】:" + materialPaths.get(0));
            DebugLog.error(TAG, "【视频本地地址】:" + file.getAbsolutePath());
            mMediaMetadataRetriever.setDataSource(file.getAbsolutePath());
            type = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            // A missing duration makes Integer.valueOf throw NumberFormatException; any failure
            // leaves type null or duration 0, which makes the result false.
            duration = Integer.valueOf(mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mMediaMetadataRetriever != null) {
                // release() declares IOException on newer SDKs.
                try {
                    mMediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long size = getCachedFileLength(materialPaths.get(0));
        DebugLog.error(TAG, "【视频大小】:" + size);
        DebugLog.error(TAG, "【视频时长】:" + duration);
        DebugLog.error(TAG, "【视频格式】:" + type);
        SplashScreenConfig splashScreenConfig = new SplashScreenConfig(ServerConfigKey.getKey(ServerConfigKey.ConfigType.SPLASH_SCREEN));
        // Example: type video/mp4, duration 5000, a time limit of 6000 and a size within the file
        // limit give true; a duration of 7000 gives false.
        return ("video/mp4".equalsIgnoreCase(type) && (duration > 0 && duration <= splashScreenConfig.videoTimeLimit) &&
                (size > 0 && size <= splashScreenConfig.videoFileLengthLimit)) ? true : false;
    }

    public boolean isFsMaterial() {
        // "fs_video" counts both here and in isVideoMaterial.
        return "fs_img".equalsIgnoreCase(advertise.tag)
                || "fs_video".equalsIgnoreCase(advertise.tag);
    }

    public boolean isVideoMaterial() {
        // "de_video" is a video material but not a full-screen one.
        return "fs_video".equalsIgnoreCase(advertise.tag)
                || "de_video".equalsIgnoreCase(advertise.tag);
    }

    public boolean hasAdButton() {
        // Only the value 1 enables the button.
        return advertise.adBtn == 1;
    }

    public boolean isActivated() {
        return advertise.isValid();
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }


    public boolean isPreloadEnabled() {
        // Always false in this class, whatever the ad.
        return false;
    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void show(Activity activity, View container) {
    }
    // endregion

    public void onMaterialReady(String materialPath) {
    }
}
