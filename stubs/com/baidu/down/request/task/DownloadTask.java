/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.task;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.down.common.CallbackData;
import com.baidu.down.common.DownConstants;
import com.baidu.down.common.DownloadRequest;
import com.baidu.down.common.intercepter.Intercepter;
import com.baidu.down.loopj.android.http.FileStatsChannel;
import com.baidu.down.loopj.android.request.handler.UrlConnectionRequestHandler;
import com.baidu.down.loopj.android.urlconnection.ProxyUrlConnection;
import com.baidu.down.request.taskmanager.BinaryTaskManager;
import com.baidu.down.request.taskmanager.ByteChunk;
import com.baidu.down.request.taskmanager.DownloadFacade;
import com.baidu.down.stat.StatData;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One download: a GET of mUri (with a Range from the bytes already on disk) written into
 * mSavePath/mFilename. Status codes are those of {@link DownConstants}; each change is told to the
 * process's BinaryTaskManager observers.
 */
public abstract class DownloadTask extends BaseTask implements Comparable<DownloadTask> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static int bufferSize = 8192;
    public static int maxBufferSize = bufferSize * 32;

    public volatile int mStatus;
    public Context myContext;
    public Map<String, Intercepter> mIntercepters;
    public long mTaskId;
    public String mUri;
    public String mFilePath;
    public String mFilename;
    public String mSavePath;
    public String mMimeType;
    public String mETag;
    public volatile long mFileSize = -1;
    public volatile long mDownloadedSize;
    public volatile long mSpeed;
    public volatile long mLastUpdateTime;
    public ProgressInfo mProgressInfo = rangeInfo;
    public StatData mStatData = new StatData();
    public Map<String, String> mHeaders = new HashMap<String, String>();
    protected BinaryTaskHandler mHandler;
    private volatile FileStatsChannel mChannel;
    private int mPriority;
    private long mSpeedBytes;
    private long mSpeedStart;

    public DownloadTask(Context context, DownloadRequest request) {
        super(context);
        myContext = context;
        mUri = request.mUrl;
        mTaskId = request.mId;
        mSavePath = request.mSavePath;
        mFilename = request.mFileName;
        mMimeType = request.mMimeType;
        mETag = request.mETag;
        mPriority = request.mPriority;
        mIntercepters = request.mIntercepters;
        if (request.mHeaders != null) {
            mHeaders.putAll(request.mHeaders);
        }
        mStatData.url = mUri;
    }

    protected BinaryTaskHandler createHandler() {
        return new BinaryTaskHandler();
    }

    public String getKey() {
        return mTaskId > -1 ? mUri + mTaskId : mUri;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    /** Higher priority first, so a PriorityQueue's head is the most urgent task. */
    @Override
    public int compareTo(DownloadTask other) {
        return other.mPriority - mPriority;
    }

    public void start() {
        mStatus = DownConstants.STATUS_RUNNING;
        mHandler = createHandler();
        mStatData.startTime = System.currentTimeMillis();
        notifyStatus();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    public void pause() {
        halt(DownConstants.STATUS_PAUSED);
        notifyStatus();
    }

    /** Gives the thread back to a more urgent task; this one waits in the queue again. */
    public void preempt() {
        halt(DownConstants.STATUS_PENDING);
    }

    /** Ends the task; deleteFile also removes what was written. */
    public void stop(boolean deleteFile) {
        halt(DownConstants.STATUS_STOPPED);
        if (deleteFile && mFilePath != null) {
            new File(mFilePath).delete();
            rangeInfo.reset(0);
        }
    }

    private void halt(int status) {
        mStatus = status;
        if (mHandler != null) {
            mHandler.mRunning = false;
        }
        FileStatsChannel channel = mChannel;
        if (channel != null) {
            channel.stop();
        }
    }

    private File targetFile() {
        if (TextUtils.isEmpty(mFilename)) {
            String last = Uri.parse(mUri).getLastPathSegment();
            mFilename = TextUtils.isEmpty(last) ? "download" + mTaskId : last;
        }
        File dir = new File(mSavePath);
        dir.mkdirs();
        File file = new File(dir, mFilename);
        mFilePath = file.getPath();
        return file;
    }

    private void download() {
        UrlConnectionRequestHandler response = null;
        try {
            File file = targetFile();
            long start = file.exists() ? file.length() : 0;
            Map<String, String> headers = new HashMap<String, String>(mHeaders);
            if (start > 0) {
                headers.put("Range", "bytes=" + start + "-");
            }
            response = new UrlConnectionRequestHandler(new ProxyUrlConnection(myContext, false), mUri, headers);
            int code = response.getStatusCode();
            if (code == 416 && start > 0) {
                mFileSize = start;
                rangeInfo.reset(start);
                mDownloadedSize = start;
                onFinished(start, null);
                return;
            }
            if (code != 200 && code != 206) {
                fail(ERROR_CONNECT);
                return;
            }
            if (code == 200) {
                start = 0;
                new RandomAccessFile(file, "rw").setLength(0);
            }
            rangeInfo.reset(start);
            mDownloadedSize = start;
            long length = response.getContentLength();
            mFileSize = length < 0 ? -1 : start + length;
            String type = response.getHeader("Content-Type");
            if (TextUtils.isEmpty(mMimeType) && type != null) {
                mMimeType = type;
            }
            if (mStatus != DownConstants.STATUS_RUNNING) {
                return;
            }
            mStatus = DownConstants.STATUS_DOWNLOADING;
            mSpeedStart = SystemClock.elapsedRealtime();
            mChannel = new FileStatsChannel(mUri, null);
            mHandler.readStream(response, start, (int) length, mChannel);
            if (mStatus == DownConstants.STATUS_DOWNLOADING) {
                fail(mHandler.getErrorType() == 0 ? ERROR_READ : mHandler.getErrorType());
            }
        } catch (IOException e) {
            if (mStatus == DownConstants.STATUS_RUNNING || mStatus == DownConstants.STATUS_DOWNLOADING) {
                fail(mHandler.getErrorType() == 0 ? ERROR_CONNECT : mHandler.getErrorType());
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void fail(int errorType) {
        mHandler.setErrorType(errorType);
        mStatus = DownConstants.STATUS_FAILED;
        mStatData.status = mStatus;
        notifyStatus();
        schedule();
    }

    @Override
    protected boolean write(ByteChunk chunk) {
        RandomAccessFile out = null;
        try {
            out = new RandomAccessFile(mFilePath, "rw");
            out.seek(chunk.offset);
            out.write(chunk.buffer, 0, chunk.length);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        rangeInfo.add(chunk.offset, chunk.length);
        mDownloadedSize = rangeInfo.getCurrentLength();
        mSpeedBytes += chunk.length;
        long now = SystemClock.elapsedRealtime();
        long elapsed = Math.max(1, now - mSpeedStart);
        mSpeed = mSpeedBytes * 1000 / elapsed;
        mLastUpdateTime = now;
        notifyStatus();
        return true;
    }

    @Override
    protected void onFinished(long curPos, Exception error) {
        if (error != null || (mFileSize > 0 && curPos < mFileSize)) {
            fail(ERROR_READ);
            return;
        }
        mFileSize = curPos;
        mStatus = DownConstants.STATUS_FINISHED;
        mStatData.status = mStatus;
        mStatData.endTime = System.currentTimeMillis();
        mStatData.fileSize = mFileSize;
        mStatData.downloadedSize = mDownloadedSize;
        notifyStatus();
        schedule();
    }

    protected void notifyStatus() {
        BinaryTaskManager manager = DownloadFacade.getInstance(null).getManager().getTaskManager();
        if (manager == null) {
            return;
        }
        CallbackData data = new CallbackData();
        data.taskId = mTaskId;
        data.key = getKey();
        data.status = mStatus;
        data.filePath = mFilePath;
        data.fileSize = mFileSize;
        data.downloadedSize = mDownloadedSize;
        data.progressInfo = rangeInfo.toString();
        data.speed = mSpeed;
        manager.notifyObservers(data);
    }

    /** A finished or failed task frees its slot at once. */
    private void schedule() {
        BinaryTaskManager manager = DownloadFacade.getInstance(null).getManager().getTaskManager();
        if (manager != null) {
            manager.sendMessage(BinaryTaskManager.MSG_SCHEDULE, null);
        }
    }
}
