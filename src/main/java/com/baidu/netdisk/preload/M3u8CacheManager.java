/*
 * Maps a base file name to cached m3u8 playlist files in one cache directory, one file per quality
 * or audio variant, and reports whether each one exists and is fresh. Each variant name is the
 * base name plus a quality suffix plus .m3u8, and each path puts mCachePath directly in front of
 * that name with no separator added. Freshness compares the file's last-modified time against a
 * four-hour window; checkCacheFile applies it only when asked, while is1080Valid always applies
 * it. trimToSize removes files older than that window from disk, from the inherited entries and
 * from the running size.
 */
package com.baidu.netdisk.preload;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.File;

public class M3u8CacheManager extends BaseCacheManager {

    public static final String TAG = "M3u8CacheManager";
    /**
     * 14,400,000 ms, which is four hours; a file modified five hours ago is 18,000,000 ms old and
     * counts as expired.
     */
    public static final int EXPIRE_MILLIS = 1000 * 60 * 60 * 4;//文件过期时间

    public static final String M3U8_SUFFIX = ".m3u8";
    public static final String SUFFIX_1080 = "_1080_new";
    public static final String SUFFIX_HD = "_hd";
    public static final String SUFFIX_720P = "_720p";
    public static final String SUFFIX_480P = "_480p";
    public static final String SUFFIX_360P = "_360p";
    public static final String SUFFIX_AUDIO = "_audio";

    public M3u8CacheManager(int initCapacity, String path) {
        super(initCapacity, path);
    }

    @Override
    public boolean isCacheDirectory(File file) {
        // Accepts every entry that is not a directory, so the listing in removeExpiredFiles only
        // ever sees plain files.
        return !file.isDirectory();
    }

    @Override
    public void trimToSize() {
        // Trimming here is based on age only: no size limit is compared, so a cache full of fresh
        // files is left as it is.
        removeExpiredFiles();
    }

    private void removeExpiredFiles() {
        // listFiles returns null when cacheDir is not a readable directory, which is why the null
        // check below is needed.
        File[] files = cacheDir.listFiles(new CacheFileFilter(this));
        if (files != null) {
            //文件修改时间距离当前时间超过设定的缓存时间长度，移除，并删除文件
            for (File file : files) {
                // Uses strictly greater than, so a file exactly four hours old survives here and
                // still passes the time-limited checks, which use <=.
                if (System.currentTimeMillis() - file.lastModified() > EXPIRE_MILLIS) {
                    entries.remove(file);
                    // The length is read before delete(), because a file that no longer exists
                    // reports a length of 0.
                    int fileSize = (int) file.length();
                    currentSize.addAndGet(-fileSize);
                    DebugLog.d(TAG, "文件已过期，移除， cacheSize:" + currentSize.get());
                    file.delete();
                }
            }
        }
    }

    public String getM3u8Name(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return fileName + M3U8_SUFFIX;
    }

    /**
     * Example: "abc" gives "abc_1080_new.m3u8"; empty or null input gives null, as it does in
     * every name getter here.
     */
    public String get1080Name(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return fileName + SUFFIX_1080 + M3U8_SUFFIX;
    }

    public String getHdName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return fileName + SUFFIX_HD + M3U8_SUFFIX;
    }

    public String get720pName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return fileName + SUFFIX_720P + M3U8_SUFFIX;
    }

    public String get480pName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return fileName + SUFFIX_480P + M3U8_SUFFIX;
    }

    public String get360pName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return fileName + SUFFIX_360P + M3U8_SUFFIX;
    }

    /**
     * Checks the plain variant, name.m3u8, and applies the four-hour limit only when isTimeLimit
     * is true.
     */
    public boolean isValid(String fileName, boolean isTimeLimit) {
        if (checkCacheFile(fileName, getM3u8Name(fileName), isTimeLimit)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an empty fileName even though only m3u8Name forms the path. With
     * isTimeLimit false any existing file passes; otherwise the file must be no older than
     * EXPIRE_MILLIS.
     */
    public boolean checkCacheFile(String fileName, String m3u8Name, boolean isTimeLimit) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(mCachePath + m3u8Name);
        if (file.exists()) {
            if (isTimeLimit) {
                if (System.currentTimeMillis() - file.lastModified() <= EXPIRE_MILLIS) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same test as checkCacheFile with the time limit always on, for the _1080_new
     * variant.
     */
    public boolean is1080Valid(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String targetName = get1080Name(fileName);
        File file = new File(mCachePath + targetName);
        if (file.exists()) {
            if (System.currentTimeMillis() - file.lastModified() <= EXPIRE_MILLIS) {
                return true;
            }
        }
        return false;
    }

    /**
     * isHdCached enforces the four-hour window, while isHdValid below accepts an HD file of any
     * age.
     */
    public boolean isHdCached(String fileName) {
        return checkCacheFile(fileName, getHdName(fileName), true);
    }

    public boolean isHdValid(String fileName) {
        return checkCacheFile(fileName, getHdName(fileName), false);
    }

    public boolean is720pValid(String fileName) {
        return checkCacheFile(fileName, get720pName(fileName), false);
    }

    public boolean is480pValid(String fileName) {
        return checkCacheFile(fileName, get480pName(fileName), false);
    }

    public boolean is360pValid(String fileName) {
        return checkCacheFile(fileName, get360pName(fileName), false);
    }

    /**
     * The path getters join mCachePath and the name directly, so mCachePath must already end with
     * a separator; getAudioPath alone checks for empty input and returns null.
     */
    public String getM3u8Path(String fileName) {
        return mCachePath + getM3u8Name(fileName);
    }

    public String get1080Path(String fileName) {
        return mCachePath + get1080Name(fileName);
    }

    public String getHdPath(String fileName) {
        return mCachePath + getHdName(fileName);
    }

    public String get720pPath(String fileName) {
        return mCachePath + get720pName(fileName);
    }

    public String get480pPath(String fileName) {
        return mCachePath + get480pName(fileName);
    }

    public String get360pPath(String fileName) {
        return mCachePath + get360pName(fileName);
    }

    public String getAudioPath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return mCachePath + getAudioName(fileName);
    }

    private String getAudioName(String fileName) {
       if (TextUtils.isEmpty(fileName)) {
           return null;
       }
       return fileName + SUFFIX_AUDIO + M3U8_SUFFIX;
    }

    /**
     * Only existence is checked for the audio file: no age limit applies.
     */
    public boolean isAudioCached(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String audioName = getAudioName(fileName);
        File file = new File(mCachePath + audioName);
        return file.exists();
    }
}
