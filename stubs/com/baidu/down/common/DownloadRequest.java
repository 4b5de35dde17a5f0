/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common;

import com.baidu.down.common.intercepter.Intercepter;

import java.util.HashMap;
import java.util.Map;

/** One download asked of the engine: the url, where the bytes go and how the task is run. */
public class DownloadRequest {
    public String mUrl;
    public long mId = -1;
    public String mSavePath;
    public String mFileName;
    public String mMimeType;
    public boolean mSaveToDb;
    public String mETag;
    public int mTaskType;
    public String mInfoType;
    public int mPriority;
    public Map<String, String> mHeaders = new HashMap<String, String>();
    public Map<String, Intercepter> mIntercepters;

    public DownloadRequest(String url, long id, String savePath, String fileName, String mimeType,
            boolean saveToDb, String etag) {
        mUrl = url;
        mId = id;
        mSavePath = savePath;
        mFileName = fileName;
        mMimeType = mimeType;
        mSaveToDb = saveToDb;
        mETag = etag;
    }
}
