/*
 * Downloads the first TS segment listed in a locally stored m3u8 playlist into a per-video cache
 * directory, then records in a JSON config file whether that segment is fully cached.
 * performExecute reads the playlist up to the first absolute segment URL, taking the byte range
 * declared before it, and derives a cache folder name from the URL. It then skips the download
 * when the config already marks the segment complete; otherwise it streams the response into a
 * block file. The field cachePath is shared by the helpers and must be set by createCacheDir
 * before needDownload, openBlockFile or writeConfigFile run.
 */
package com.baidu.netdisk.preload.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.model.PlaylistInfo;
import com.baidu.netdisk.preload.model.PreloadBlockInfo;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * @describe 下载第一个ts切片
 **/
public class MediaFirstTsDownloadJob extends BaseVideoPreloadJob {

    public static final String TAG = "MediaFirstTsDataDownloadJob";
    /**
     * Appended to the name part taken from the URL, so a URL segment "abc_def" yields the cache
     * folder "def_0".
     */
    public static final String CACHE_NAME_SUFFIX = "_0";

    public static final String CONFIG_FILE_NAME = "file.json";
    public static final String BLOCK_FILE_NAME = "0.block";

    /**
     * Set by createCacheDir and ends with a separator, so file names are appended to it directly.
     */
    public String cachePath;//缓存路径
    public DownloadRequest fileInfo;

    public MediaFirstTsDownloadJob(@NonNull DownloadRequest requset,String uk) {
        super(uk);
        this.fileInfo = requset;
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.d("AudioM3u8Preload","MediaFirstTsDataDownloadJob执行");
        DebugLog.d(TAG,"performExecute file path:" + fileInfo.mUrl + " md5:" + fileInfo.mMd5);
        // Nothing is read or downloaded unless the playlist for this md5 is reported valid.
        if(!isM3u8Valid(fileInfo.mMd5)){
            DebugLog.d(TAG,"m3u8文件已失效");
            return;
        }

        RandomAccessFile blockFile = null;//块文件
        BufferedInputStream input = null;
        HttpURLConnection conn = null;
        FileReader reader = null;
        BufferedReader bufferedReader = null;
        // Both stay 0 when no byte-range tag precedes the segment URL, and that pair is still
        // passed to openConnection3.
        int start = 0, end = 0;//ts切片起始偏移位置和结束偏移位置
        int fileSize = 0;
        try {
            reader = new FileReader(getM3u8FilePath(fileInfo.mMd5));
            bufferedReader = new BufferedReader(reader);
            String line;
            String tsUrl = null;
            // Reading stops at end of file (null) or at the first blank line, since isEmpty is
            // true for both.
            while (!TextUtils.isEmpty(line = bufferedReader.readLine())) {
                if (line.startsWith("#EXT-X-BYTERANGE")) {
                    // For "#EXT-X-BYTERANGE:1316768@0" the text after the colon splits into
                    // "1316768" and "0", giving end = 1316768 (the length) and start = 0 (the
                    // offset); a tag without "@" leaves both unchanged, and a later tag overwrites
                    // an earlier one.
                    String rangeStr = line.substring(line.indexOf(":") + 1);
                    //#EXT-X-BYTERANGE: 1316768@0 表示这个切片的字节范围 1316768表示字节长度 0表示该切片在该ts中的起始位置
                    String[] splits = rangeStr.split("@");
                    if (splits.length > 1) {
                        end = Integer.valueOf(splits[0]);
                        start = Integer.valueOf(splits[1]);
                    }
                } else if (line.startsWith("http://")
                        || line.startsWith("https://")) {
                    tsUrl = line;
                    break;
                }
            }
            if (TextUtils.isEmpty(tsUrl)) {
                return;
            }
            String cacheName = parseTsCacheName(tsUrl);
            DebugLog.d(TAG,"cache name:" + cacheName);
            if (TextUtils.isEmpty(cacheName)) {
                return;
            }
            // Must run before needDownload and openBlockFile, which both build paths from
            // cachePath.
            createCacheDir(cacheName);

            // Checked before the block file is opened, because opening it in "rw" mode creates the
            // file and would make the existence check in needDownload pass.
            boolean need = needDownload();
            DebugLog.d(TAG,"needDownload:" + need);
            if(!need){
                return;
            }
            blockFile = openBlockFile();
            DebugLog.d(TAG,"range start:" + start + " end:" + end);
            conn = openConnection3(tsUrl, true, start, end);
            if (conn == null) {
                return;
            }
            int respCode = conn.getResponseCode();
            // Both a full (200) and a partial (206) response are accepted, since a ranged request
            // may be served either way.
            if (respCode != HttpURLConnection.HTTP_OK
                    && respCode != HttpURLConnection.HTTP_PARTIAL) {
                return;
            }
            // Stays -1 when the server sends no length, and then no config file is written in the
            // finally block.
            fileSize = conn.getContentLength();
            DebugLog.d(TAG,"fileSize：" + fileSize);
            input = new BufferedInputStream(conn.getInputStream());
            copyStream(blockFile, input);
        } catch (FileNotFoundException fe) {
            DebugLog.e(TAG,fe.getMessage(),fe);
        } catch (IOException ie) {
            DebugLog.e(TAG,ie.getMessage(),ie);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }

            // The config is written even when copyStream failed, so a short block file is recorded
            // as incomplete rather than left without a config.
            if (blockFile != null) {
                try {
                    // markCacheComplete runs whenever the server reported a positive length, after
                    // writeConfigFile has recorded the actual completeness.
                    if(fileSize > 0){
                        writeConfigFile(blockFile, fileSize);
                        markCacheComplete(fileInfo.mMd5);
                    }
                    blockFile.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }
        }

    }

    /**
     * 取url中"netdisk-videotran"之后的路径段，以"_"分割后取第二部分并加上"_0"作为缓存名
     */
    private String parseTsCacheName(String tsUrl) {
        DebugLog.d(TAG,"parseTsCacheName url:" + tsUrl);
        String filePathStr = null;
        String[] urlSegment = tsUrl.split("/");
        final int length = urlSegment.length;
        // The bound stops one short of the end so urlSegment[i+1] exists; if several segments
        // match, the last match wins.
        for(int i = 0; i < length -1; i++){
            String tmpsub = urlSegment[i];
            if(tmpsub.startsWith("netdisk-videotran")){
                filePathStr = urlSegment[i+1];
            }
        }
        if (!TextUtils.isEmpty(filePathStr)) {
            // For "abc_def_ghi" the split gives ["abc","def","ghi"] and the result is "def_0"; a
            // segment with no "_" yields null and the job stops.
            String[] strLengs = filePathStr.split("_");
            if(strLengs.length > 1){
                return strLengs[1] + CACHE_NAME_SUFFIX;
            }
        }
        return null;
    }

    private void createCacheDir(String cacheDir) {
        // With md5 "m" and cache name "def_0" this gives base + "m_hd/def_0/", so every segment of
        // one video shares the "m_hd" folder.
        cachePath = getCacheBasePath() + fileInfo.mMd5 + "_hd" +
                File.separator +
                cacheDir + File.separator;
        DebugLog.d(TAG,"cache path:" + cachePath);
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private RandomAccessFile openBlockFile() throws FileNotFoundException {
        return new RandomAccessFile(cachePath + BLOCK_FILE_NAME, "rw");
    }

    /**
     * Returns false only when both the block file and the config exist and the config's first line
     * parses to isComplete == 1; any missing file, empty line or read error leads to true.
     */
    private boolean needDownload() {
        File blocksFile = new File(cachePath + BLOCK_FILE_NAME);
        if (!blocksFile.exists()) {//没有已缓存文件
            DebugLog.d(TAG,"缓存ts文件不存在");
            return true;
        }

        File configFile = new File(cachePath + CONFIG_FILE_NAME);
        if (!configFile.exists()) {
            DebugLog.d(TAG,"配置文件不存在");
            return true;//没有配置文件
        }

        FileReader reader = null;
        BufferedReader bufferedReader = null;

        try {
            reader = new FileReader(configFile);
            bufferedReader = new BufferedReader(reader);
            // Only the first line is parsed, matching writeConfigFile, which writes the JSON
            // without line breaks.
            String jsonStr = bufferedReader.readLine();
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                PlaylistInfo playlistInfo = gson.fromJson(jsonStr, PlaylistInfo.class);
                if (playlistInfo != null
                        && playlistInfo.isComplete == 1) {
                    return false;//已缓存
                }
            }
        } catch (FileNotFoundException fe) {
            DebugLog.e(TAG,fe.getMessage(),fe);
        } catch (IOException ie) {
            DebugLog.e(TAG,ie.getMessage(),ie);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }
        }
        return true;
    }


    /**
     * <p>
     * 1.获取本地块文件的长度
     * 2.拿文件长度和size作比较 如果不小于size则视为已完整缓存，并写入配置文件
     */
    private void writeConfigFile(RandomAccessFile blockFile, int size) {
        PlaylistInfo playlistInfo = new PlaylistInfo();

        FileWriter writer = null;
        BufferedWriter bufferedWriter = null;

        try {
            PreloadBlockInfo blockInfo = new PreloadBlockInfo();
            // The block file's real length is compared with the server length, so a copy cut short
            // shows up here.
            int currLocalFileLength = (int) blockFile.length();
            DebugLog.d(TAG,"generateConfigFile local file length:" + currLocalFileLength + " size:" + size);

            // With 1000 bytes on disk and size 1316768, the config records isComplete 0,
            // contentSize 1000 and maxSize 1316768; at 1316768 bytes or more, all three sizes take
            // the local length.
            if (currLocalFileLength < size) {//未完整缓存该ts切片
                playlistInfo.isComplete = 0;
                playlistInfo.fileSize = size;
                blockInfo.blockIndex = 0;
                blockInfo.contentSize = currLocalFileLength;
                blockInfo.maxSize = size;
            } else {
                playlistInfo.isComplete = 1;
                playlistInfo.fileSize = currLocalFileLength;
                blockInfo.blockIndex = 0;
                blockInfo.contentSize = currLocalFileLength;
                blockInfo.maxSize = currLocalFileLength;
            }

            // Exactly one block, index 0, is stored, since this job caches only the first segment.
            playlistInfo.blocks.add(blockInfo);

            Gson gson = new Gson();
            String jsonStr = gson.toJson(playlistInfo);
            DebugLog.d(TAG,"config json string:" + jsonStr);
            // FileWriter replaces any earlier config, so the newest result always overrides an old
            // incomplete record.
            writer = new FileWriter(cachePath + CONFIG_FILE_NAME);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(jsonStr);
            bufferedWriter.flush();
        } catch (IOException ie) {
            DebugLog.e(TAG,ie.getMessage(),ie);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }

            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException ie) {
                    DebugLog.e(TAG,ie.getMessage(),ie);
                }
            }
        }
    }

    public String getCacheBasePath() {
        return null;
    }

    /**
     * performExecute reads and downloads nothing unless this returns true for the file's md5.
     */
    public boolean isM3u8Valid(final String remoteMd5) {
        return false;
    }

    /**
     * The returned path is opened with FileReader, so a missing file ends the job through the
     * FileNotFoundException handler.
     */
    public String getM3u8FilePath(final String remoteMd5) {
        return null;
    }

    /**
     * Called with the file's md5 after a config has been written for a download with a known
     * positive length.
     */
    public void markCacheComplete(final String remoteMd5){

    }

}
