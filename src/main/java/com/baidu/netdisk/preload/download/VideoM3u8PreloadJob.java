/*
 * Downloads the m3u8 playlists for a batch of videos in one HTTP request, splits the combined
 * response into one cache file per video, and reports the result to the video statistics channel.
 * The constructor builds the batch URL from the map's paths and fixes a temp file in the cache
 * directory. performExecute downloads into that temp file and then splits it, so the two steps
 * share the temp path and must run in that order. Each playlist written through to its end adds
 * its md5 to resultMd5s and queues a first-segment download. reportResult then sends the requested
 * and completed md5 lists.
 */
package com.baidu.netdisk.preload.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.m3u8download.M3u8UrlBuilder;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.preload.model.VideoPreLoadHelper;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;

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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频m3u8文件预拉取
 */

public class VideoM3u8PreloadJob extends BaseVideoPreloadJob {


    /**
     * Event name under which the batch result JSON is sent.
     */
    public final static String VAST_BATCH_EVENT = "vast_player_batch_m3u8";
    public static final String TAG = "VideoM3u8PreloadJob";
    public String m3u8TempPath;//m3u8暂存路径
    public String preloadUrl;//预拉取的m3u8地址
    public ArrayMap<String, String> pathToMd5;//path对应md5
    public Context mContext;
    /**
     * Set as soon as a response code is read; it stays 0 if no connection was made and is reported
     * as the timestamp.
     */
    public long lastResponseTime = 0;
    /**
     * md5s of the playlists written through #EXT-X-ENDLIST, in the order they appear in the
     * response.
     */
    public ArrayList resultMd5s = new ArrayList();

    /**
     * @param context    上下文
     * @param pathToMd5 视频m3u8 path， md5对应数据
     */
    public VideoM3u8PreloadJob(Context context, ArrayMap<String, String> pathToMd5) {
        super(TAG);
        mContext = context;
        this.pathToMd5 = pathToMd5;
        // An empty map leaves preloadUrl null.
        generatePreloadUrl();
        m3u8TempPath = VideoCacheManager.getInstance().getCacheDirPath() + "temp.bn";
    }

    private void generatePreloadUrl() {
        if (pathToMd5.isEmpty()) {
            preloadUrl = null;
            return;
        }
        // The batch URL carries only the paths; the md5 values stay in the map so the split pass
        // can look them up by the #PATH line of each playlist.
        preloadUrl = M3u8UrlBuilder.buildBatchUrl("M3U8_AUTO_1080", new ArrayList<>(pathToMd5.keySet()));
        DebugLog.d(TAG, "generatePreloadUrl mPreloadUrl:" + preloadUrl);
    }


    @Override
    public void performExecute() throws Exception {
        startPreload();
    }


    private void startPreload() {
        DebugLog.d(TAG, "url:" + preloadUrl);
        try {
            // Only fetchM3u8 can throw IOException here. The split pass runs even after a non-200
            // reply, but fetchM3u8 deleted the temp file first, so the split pass returns at its
            // exists check without a second report.
            fetchM3u8(preloadUrl);
            restoreM3u8Files();
        } catch (IOException e) {
            reportResult(false);
            DebugLog.e(TAG, e.getMessage(), e);
        }

    }

    private void fetchM3u8(String url) throws IOException {

        HttpURLConnection conn = null;
        BufferedInputStream is = null;
        try {
            // Removes leftovers from an earlier run so the split pass never parses stale data.
            new File(m3u8TempPath).delete();
            conn = openConnection3(url, false, 0, 0);
            if (conn != null) {
                int code = conn.getResponseCode();
                DebugLog.d(TAG, "response code:" + code);
                lastResponseTime = System.currentTimeMillis();
                if (code == HttpURLConnection.HTTP_OK) {
                    is = new BufferedInputStream(conn.getInputStream());
                    RandomAccessFile buffer = new RandomAccessFile(m3u8TempPath, "rw");
                    try {
                        copyStream(buffer, is);
                    } finally {
                        buffer.close();
                    }
                    DebugLog.i(TAG, "transferM3u8Data done");

                } else {
                    // A non-OK status is reported as a failure here and throws nothing, so the
                    // caller's catch does not report it again.
                    reportResult(false);
                }
            }

        } finally {
            DebugLog.i(TAG, "get finally.");
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A line-driven state machine. Lines before #PATH are buffered. A matching #PATH opens the
     * cache file and flushes the buffer into it. Later lines go straight to the file until
     * #EXT-X-ENDLIST. isSave=false skips lines until the next #EXTM3U.
     */
    private void restoreM3u8Files() {
        //读文件返回结果写入网盘端文件
        File temp = new File(m3u8TempPath);
        if (!temp.exists()) {
            return;
        }
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(temp));
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return;
        }
        String line;
        String path = null;
        boolean isSave = true;
        boolean isEndList = false;
        File videoFile = null;
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        final VideoPreLoadHelper helper = new VideoPreLoadHelper();
        ArrayList<String> fileLines = new ArrayList<>();
        try {
            while (null != (line = br.readLine())) {
                // 读完所有行
                // #EXTM3U 开始一个新的m3u8文件
                boolean isM3u8 = line.startsWith("#EXTM3U");
                // Every #EXTM3U starts a new playlist, so the skip flag, end flag and header
                // buffer are reset.
                if (isM3u8) {
                    isSave = true;
                    isEndList = false;
                    fileLines.clear();
                }
                if (!isSave) {
                    continue;
                }

                if (line.startsWith("#PATH")) {

                    // 判断当前文件是否正在线播放视频，如果正在线播放视频则不保存文件，如果已有下载完成文件，则自动删除文件加载本文件
                    String[] split = line.split(":");
                    // For "#PATH:/dir/a.mp4", split[1] is "/dir/a.mp4"; only the text between the
                    // first and second colon is kept.
                    path = split[1];
                    DebugLog.d(TAG, "path: " + split[1]);
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(pathToMd5.get(path))) {
                        // A video that is currently playing is skipped: isSave becomes false and
                        // its lines are ignored until the next #EXTM3U.
                        isSave = VideoCacheManager.getInstance().isNotCurrentPlay(pathToMd5.get(path));
                        if (isSave) {
                            String cacheName = VideoCacheManager.getInstance().getFileUrl(pathToMd5.get(path));
                            DebugLog.d(TAG, "cacheName:" + cacheName);
                            videoFile = new File(VideoCacheManager.getInstance().getCacheDirPath() + cacheName);
                            // The target cache file goes through eviction before it is opened for
                            // overwrite (append=false).
                            VideoCacheManager.getInstance().evictDiskFile(videoFile);
                            videoFile.setLastModified(System.currentTimeMillis());
                            fileWriter = new FileWriter(videoFile, false);
                            bufferedWriter = new BufferedWriter(fileWriter);
                            // The header lines buffered before #PATH are written first, so the
                            // cache file keeps the response's line order.
                            for (String fileLine : fileLines) {
                                bufferedWriter.write(fileLine);
                                bufferedWriter.write("\n");
                            }
                            bufferedWriter.flush();
                            fileLines.clear();
                        } else {
                            DebugLog.d(TAG, "当前正在线播放该视频，跳过缓存该m3u8文件，视频sdk会缓存");
                            path = null;
                        }

                    } else {
                        isSave = false;
                        DebugLog.d(TAG, "path 或 md5不存在，跳过当前文件m3u8解析");
                        path = null;

                    }

                } else {
                    // 普通字符串，写入文件
                    if (TextUtils.isEmpty(path)) {
                        // Until a #PATH line has matched, lines are only held in memory.
                        fileLines.add(line);
                        continue;
                    }
                    if (bufferedWriter != null) {
                        bufferedWriter.write(line);
                        bufferedWriter.write("\n");
                        bufferedWriter.flush();
                    }
                    // The end tag is written to the file before the playlist is closed out.
                    if (line.startsWith("#EXT-X-ENDLIST")) {
                        // 如果这是最后一行，收尾完成，续写的文件添加到队列
                        DebugLog.d(TAG, "解析完成一个文件");
                        isEndList = true;
                        // Only a completed playlist is recorded in resultMd5s and gets its
                        // first-segment download queued.
                        VideoCacheManager.getInstance().evictFile(videoFile);
                        resultMd5s.add(pathToMd5.get(path));
                        helper.addFirstTsTask(BaseApplication.getInstance(), new DownloadRequest(path, pathToMd5.get(path)));
                        try {
                            if (fileWriter != null) {
                                fileWriter.close();
                            }
                            if (bufferedWriter != null) {
                                bufferedWriter.close();
                            }
                        } catch (IOException e) {
                            DebugLog.e(TAG, e.getMessage(), e);
                        }
                        // 等待下一个 #EXTM3U 再继续解析
                        isSave = false;
                        // Clearing videoFile keeps the finally block from deleting a file that is
                        // already complete.
                        videoFile = null;
                        path = null;

                    }

                }

            }
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            // isEndList is reset on each #EXTM3U. A playlist still open here (the response was
            // truncated or a write failed) leaves a partial file, and that file is deleted.
            if (!isEndList && videoFile != null) {
                videoFile.delete();
            }
            try {
                br.close();
                if (fileWriter != null) {
                    fileWriter.close();
                }
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
            temp.delete();//删除暂存文件
            // Success is reported once the temp file has been read, even if no playlist completed;
            // result_md5s shows which ones did.
            reportResult(true);

        }
        DebugLog.d(TAG, "完成m3u8文件还原");
    }


    private void reportResult(boolean isSuc) {
        // request_md5s lists every md5 in the map. Compared with result_md5s, it shows which
        // playlists were not cached.
        String[] inputMd5s = pathToMd5.values().toArray(new String[pathToMd5.size()]);
        String[] resultMd5s2 = (String[]) resultMd5s.toArray(new String[resultMd5s.size()]);//解析成功的md5
        JSONObject sss = null;
        try {
            sss = new JSONObject();
            sss.put("request_md5s", new JSONArray(inputMd5s));
            // error_code is the string "0" for success and "1" for failure, not a number.
            sss.put("error_code", isSuc ? "0" : "1");
            sss.put("timestamp", String.valueOf(lastResponseTime));
            sss.put("result_md5s", new JSONArray(resultMd5s2));

        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        // Nothing is reported if building the JSON failed.
        if (sss == null) {
            return;
        }
        String report = sss.toString();
        DebugLog.d(TAG, "report:---" + report);
        StatisticsManager.getInstance().getChannel(StatisticsType.VIDEO).reportEvent(VAST_BATCH_EVENT, report);
    }


}
