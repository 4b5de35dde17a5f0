/*
 * A job that downloads one M3U8 playlist into the local video cache and checks that file. The
 * constructor takes the first path→md5 entry of the map, builds the URL with
 * M3u8UrlBuilder.buildUrl and derives the cache file path from the md5. On execution, the steps
 * run in a fixed order: download, verify, notify. Verification keeps the file only if a line
 * starts with #EXTM3U and a backward scan finds a line starting with #EXT-X-ENDLIST; otherwise it
 * deletes the file. The receiver gets result code 1 whether the steps succeed or fail.
 */
package com.baidu.netdisk.preload.m3u8download;

import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.download.BaseVideoPreloadJob;
import com.baidu.netdisk.preload.model.VideoCacheManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * 视频1080m3u8下载Job
 */
public class Video1080M3u8DownloadJob extends BaseVideoPreloadJob {

    public static final String TAG = "Video1080M3u8DownloadJob";

    public ResultReceiver mResultReceiver;
    public String mPath;
    public String mMd5;
    public String mDownloadUrl;
    public String mLocalPath;

    public Video1080M3u8DownloadJob(ResultReceiver resultReceiver, ArrayMap<String, String> map) {
        super(TAG);
        mResultReceiver = resultReceiver;
        initFromMap(map);
        // With no md5, mLocalPath stays null, so the download writes nothing and the verify step
        // returns at once.
        if (mMd5 == null) {
            return;
        }
        String filePath = VideoCacheManager.getInstance().getFilePath(mMd5);
        // Built by joining the cache dir path and the file path string directly, with no separator
        // added here.
        mLocalPath = VideoCacheManager.getInstance().getCacheDirPath() + filePath;
    }

    private void initFromMap(ArrayMap<String, String> map) {
        if (map != null && !map.isEmpty()) {
            // Only the first entry is used; any further entries in the map are ignored.
            mPath = map.keyAt(0);
            mMd5 = map.valueAt(0);
            mDownloadUrl = M3u8UrlBuilder.buildUrl(mPath);
            // Logged without the query so that auth parameters in the URL do not reach the log.
            DebugLog.d(TAG, "Video1080M3u8DownloadJob mDownloadUrl:" + withoutQuery(mDownloadUrl));
        } else {
            mDownloadUrl = null;
            mPath = null;
            mMd5 = null;
        }
    }

    /**
     * 去掉url中的查询串，避免鉴权参数写入日志
     */
    private static String withoutQuery(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    @Override
    public void performExecute() throws Exception {
        runDownload();
    }

    private void runDownload() {
        DebugLog.d(TAG, "url:" + withoutQuery(mDownloadUrl));
        // Failures inside the download are caught and logged, not thrown, so verification and
        // notification still run after a failed download.
        downloadM3u8File(mDownloadUrl);
        try {
            verifyM3u8File();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            // Sent in finally so the receiver hears back even if verification throws.
            notifyResult();
        }
    }

    private void downloadM3u8File(String mDownloadUrl) {
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // A null connection from the base class ends the download with nothing written.
            httpURLConnection = openConnection3(mDownloadUrl, false, 0, 0);
            if (httpURLConnection == null) {
                return;
            }
            //判断文件地址存在
            if (!TextUtils.isEmpty(mLocalPath)) {
                // The response is read only when a local path exists, so a job without an md5
                // never reads the response.
                int response = httpURLConnection.getResponseCode();
                DebugLog.d(TAG, "response code:" + response);
                // Any status other than 200 leaves the existing cache file untouched.
                if (response == HttpURLConnection.HTTP_OK) {
                    //获取HttpURLConnection对应的输入流
                    bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                    File file = new File(mLocalPath);
                    // The cache manager is told through evictDiskFile about this file before it is
                    // opened for overwriting.
                    VideoCacheManager.getInstance().evictDiskFile(file);
                    file.setLastModified(System.currentTimeMillis());
                    fileOutputStream = new FileOutputStream(file);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    DebugLog.d(TAG, "开始从输入流中读取数据");
                    byte[] bytes = new byte[32 * 1024];
                    int c = 0;
                    while ((c = bufferedInputStream.read(bytes)) != -1) {
                        //从输入流中读取字节大小的信息到bytes数组中去
                        bufferedOutputStream.write(bytes, 0, c);
                        // Flushing after every 32 KiB chunk writes each chunk to disk as it
                        // arrives rather than only at the end.
                        bufferedOutputStream.flush();
                    }
                    // The streams are closed here after a full copy; the finally block closes them
                    // again and also covers every early exit or exception.
                    try {
                        fileOutputStream.close();
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        DebugLog.e(TAG, e.getMessage(), e);
                    }
                    DebugLog.i(TAG, "transferM3u8Data done");
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "IOException");
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            DebugLog.i(TAG, "downloadM3u8File get finally.");
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e2) {
                DebugLog.e(TAG, e2.getMessage(), e2);
            }
        }
    }

    private void verifyM3u8File() {
        // 校验m3u8文件
        if (TextUtils.isEmpty(mLocalPath)) {
            return;
        }
        File file = new File(mLocalPath);
        if (!file.exists()) {
            return;
        }
        boolean hasM3U8Tag = hasLineStartingWith(file,"#EXTM3U");
        boolean hasEndTag = false;
        // The backward end-tag scan runs only when the header line was found.
        if (hasM3U8Tag) {
            hasEndTag = hasEndTag(mLocalPath, "#EXT-X-ENDLIST");
        }
        DebugLog.d(TAG, "checkM3u8File finally");
        if (hasM3U8Tag && hasEndTag) {
            DebugLog.d(TAG, "m3u8文件校验，正确");
            // A valid playlist is kept and passed to evictFile; an invalid one is deleted so the
            // cache holds no partial playlist.
            VideoCacheManager.getInstance().evictFile(file);
        } else {
            DebugLog.d(TAG, "m3u8文件校验，错误");
            file.delete();
        }
        DebugLog.d(TAG, "完成m3u8文件校验");
    }

    private void notifyResult() {
        if (mResultReceiver != null) {
            mResultReceiver.send(1, null);
        }
    }
    /**
     * 判断文件中是否有以prefix开头的行
     */
    private boolean hasLineStartingWith(File file,String prefix) {
        FileReader fileReader = null;
        BufferedReader bufferedReader;
        String str;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
        } catch (Exception e) {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return false;
                }
            }
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        }
        try {
            // Reads forward and returns true at the first matching line; a read error or reaching
            // the end yields false.
            while ((str = bufferedReader.readLine()) != null) {
                if (str.startsWith(prefix)) {
                    DebugLog.d(TAG, "以\"#EXTM3U\"开头");
                    return true;
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "IOException");
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            try {
                bufferedReader.close();
                fileReader.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 从文件末尾向前逐行查找，判断是否有以endTag开头的行
     */
    private boolean hasEndTag(String path, String endTag) {
        String str = null;
        boolean b = false;
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(path, "r");
            long len = rf.length();
            long start = rf.getFilePointer();
            // nextend starts at the last byte index; for an empty file it is -1, the loop never
            // runs, and false is returned.
            long nextend = start + len - 1;
            rf.seek(nextend);
            int c = -1;
            while (nextend > start) {
                // When the byte at nextend is a line break, readLine returns the line after it.
                // For "#EXTM3U\n#EXT-X-ENDLIST\n" (23 bytes), index 22 gives null at end of file;
                // stepping back, index 7 gives "#EXT-X-ENDLIST" and the method returns true.
                c = rf.read();
                if (c == '\n' || c == '\r') {
                    str = rf.readLine();
                    if (str != null) {
                        // RandomAccessFile.readLine maps each byte to one char, so the bytes are
                        // rebuilt as ISO-8859-1 and decoded again with the default charset.
                        str = new String(str.getBytes(StandardCharsets.ISO_8859_1));
                    } else {
                        System.out.println("read line : " + str);
                    }
                    // The extra step past the line break keeps the next read from landing on the
                    // same break character.
                    nextend--;
                }
                nextend--;
                rf.seek(nextend);
                // Position 0 has no preceding line break, so the first line is read directly here.
                if (nextend == 0) {// 当文件指针退至文件开始处，读取第一行
                    str = rf.readLine();
                }
                // str keeps the last line read between iterations, so a line is tested again on
                // later passes until another break is found.
                if (str != null && str.startsWith(endTag)) {
                    b = true;
                    DebugLog.d(TAG, "以\"#EXT-X-ENDLIST\"开头");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rf != null) {
                    rf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }
}
