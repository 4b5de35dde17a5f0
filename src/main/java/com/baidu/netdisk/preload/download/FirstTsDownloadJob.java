/*
 * Binds the first-ts download job to VideoCacheManager. Validity checks, the m3u8 path, completion
 * handling and the cache root all come from that singleton, keyed by the inherited fileInfo.mMd5.
 */
package com.baidu.netdisk.preload.download;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.preload.model.VideoCacheManager;

import java.io.File;

/**
 * 下载每个视频的第一个ts文件
 */
public class FirstTsDownloadJob extends MediaFirstTsDownloadJob {

    public static final String TAG = "VideoFirstTsDataDownloadJob";

    public FirstTsDownloadJob(@NonNull DownloadRequest loadParams) {
        super(loadParams, TAG);
    }

    /**
     * 文件完整性判断
     */
    @Override
    public boolean isM3u8Valid(String md5) {
        // Like getM3u8FilePath, this looks up fileInfo.mMd5, not the md5 argument.
        return VideoCacheManager.getInstance().isFileComplete(fileInfo.mMd5);
    }

    /**
     * 获取m3u8文件路径
     */
    @Override
    public String getM3u8FilePath(String md5) {
        return VideoCacheManager.getInstance().getTempPath(fileInfo.mMd5);
    }

    /**
     * Evicts the ts files in the cache directory's <md5>_hd/ folder; for md5 abc that is cacheDir
     * + abc_hd/.
     */
    @Override
    public void markCacheComplete(String md5) {
        VideoCacheManager.getInstance().evictTsFile(
                new File(VideoCacheManager.getInstance().getCacheDirPath() + fileInfo.mMd5 + "_hd" + File.separator));
    }

    @Override
    public String getCacheBasePath() {
        return VideoCacheManager.getInstance().getCacheDirPath();
    }

}
