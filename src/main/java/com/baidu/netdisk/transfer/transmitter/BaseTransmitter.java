package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.log.ILogGenerator;
import com.baidu.netdisk.log.transfer.InstantDownloadLog;
import com.baidu.netdisk.log.transfer.TransferLog;
import com.baidu.netdisk.statistics.Statistics;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.transfer.transmitter.constant.ErrorMessages;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Downloads one file over HTTP into its local path. A run resumes from the bytes already in the
 * file (a Range request); progress goes to the options' status callback at most once a second,
 * measured by the rate calculator and held down by the rate limiter. A pause or cancel stops after
 * the current buffer; a broken connection is tried again MAX_RETRY_TIMES times.
 */
public class BaseTransmitter implements Transmitter2 {
    public static final String TAG = "BaseTransmitter";

    public static final int BUFFER_SIZE = 16384;

    public static final int MAX_RETRY_TIMES = 2;

    /** How often progress is reported, in milliseconds. */
    public static final long UPDATE_INTERVAL = 1000L;

    public final int downloadTaskId;

    public final TransmitterOptions options;

    public String mRemoteUrl;

    public String mLocalPath;

    public long mSize;

    public ContentResolver mResolver;

    public Uri mTaskUri;

    /** The bytes in the local file. */
    public long mOffsetSize;

    public int retryCount;

    public int resetCount;

    /** The reason the last failure gave. */
    public String failureReason;

    public volatile boolean paused;

    public volatile boolean cancelled;

    /** The instant-speed log of this download, when the transmitter keeps one. */
    public InstantDownloadLog instantLog;

    /** Sends the transfer logs a run ends with. */
    public final LogRecorder logRecorder = new LogRecorder();

    public BaseTransmitter(int taskId, TransmitterOptions options) {
        this.downloadTaskId = taskId;
        this.options = options;
    }

    public BaseTransmitter(int taskId, String remoteUrl, String localPath, long size, TransmitterOptions options,
            ContentResolver resolver, Uri taskUri) {
        this(taskId, options);
        mRemoteUrl = remoteUrl;
        mLocalPath = localPath;
        mSize = size;
        mResolver = resolver;
        mTaskUri = taskUri;
    }

    @Override
    public void start() {
        new ThreadJob(TAG + downloadTaskId) {
            @Override
            public void performExecute() {
                retryCount = 0;
                resetCount = 0;
                resetPauseFlag();
                BaseTransmitter.this.run(null);
            }
        }.start();
    }

    @Override
    public void pause() {
        paused = true;
    }

    public void resetPauseFlag() {
        paused = false;
    }

    @Override
    public void cancel(boolean removeFile) {
        remove2(false);
        if (removeFile && !TextUtils.isEmpty(mLocalPath)) {
            new File(mLocalPath).delete();
        }
    }

    /** The task is removed: the transfer stops for good. */
    public void remove2(boolean isShareTransfer) {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Runs the whole download on the calling thread, reporting its end to the status callback. */
    public void run(TransmitBlock block) {
        while (true) {
            try {
                download();
                if (!paused && !cancelled) {
                    onSuccess();
                }
                return;
            } catch (Retry e) {
                if (paused || cancelled) {
                    return;
                }
                try {
                    doRetry(e);
                } catch (StopRequestException stop) {
                    onFailed(stop.mFinalStatus, stop.getMessage());
                    return;
                }
                DebugLog.d(TAG, "retry " + retryCount + ": " + e.getMessage());
            } catch (StopRequestException e) {
                if (!paused && !cancelled) {
                    onFailed(e.mFinalStatus, e.getMessage());
                }
                return;
            }
        }
    }

    /** Counts one more try after e; past MAX_RETRY_TIMES the transfer fails with e's status. */
    public void doRetry(Retry e) throws StopRequestException {
        if (retryCount >= MAX_RETRY_TIMES) {
            throw new StopRequestException(e.mFinalStatus, e.getMessage());
        }
        retryCount++;
    }

    /**
     * The tries begin anew once the retries are used up (resetCount counts it); a second time in
     * a run the transfer stops.
     */
    public void restartTransfer() throws StopRequestException {
        if (resetCount >= 1) {
            throw new StopRequestException(ErrorMessages.NETWORK_ERROR, "restarted " + resetCount + " times");
        }
        resetCount++;
        retryCount = 0;
    }

    /**
     * Before each request: a paused task stops here, and a task that waits for Wi-Fi stops while
     * there is none (it goes on when Wi-Fi comes).
     */
    public void prepareRequest() throws StopRequestException {
        if (paused) {
            throw new StopRequestException(-10025, "task pause");
        }
        if (options.isWiFiDetectionEnabled() && !ConnectivityState.isWifi(BaseApplication.getInstance())) {
            throw new StopRequestException(ErrorMessages.NETWORK_NOT_AVAILABLE, "waiting for wifi");
        }
    }

    /** A failure a later start may get past: no network, a broken connection, the tries used up. */
    public boolean isRetryableStatus(int status) {
        return status == ErrorMessages.NETWORK_NOT_AVAILABLE || status == ErrorMessages.NETWORK_ERROR
                || status == -10021 || status == -10024 || status == -10028;
    }

    /**
     * bytes more are in the local file: the offset grows and the callback hears of it with rate
     * (-1 when unknown, told as 0). When no task row takes it, the task no longer runs and pauses.
     */
    public void recordTransferred(long bytes, long rate) {
        mOffsetSize += bytes;
        IStatusCallback callback = options.getStatusCallback();
        if (callback != null && callback.onUpdate(mOffsetSize, Math.max(0L, rate)) <= 0) {
            DebugLog.d(TAG, "task " + downloadTaskId + " no longer runs");
            paused = true;
        }
    }

    /** A pass ended: the rate calculator starts over for the next one. */
    public void flushRateCalculator() {
        options.getRateCalculator().reset();
    }

    /** The address the bytes come from. */
    public String getDownloadUrl() throws StopRequestException {
        return mRemoteUrl;
    }

    /** Sets the request headers besides the range; subclasses add their own. */
    public void addHeaders(HttpURLConnection conn) {
    }

    private void download() throws Retry, StopRequestException {
        File file = new File(mLocalPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new StopRequestException(ErrorMessages.LOCAL_FILE_ERROR, ErrorMessages.getMessage(1001));
        }
        mOffsetSize = file.exists() ? file.length() : 0L;
        if (mSize > 0 && mOffsetSize > mSize) {
            file.delete();
            mOffsetSize = 0L;
        }
        if (mSize > 0 && mOffsetSize == mSize) {
            return;
        }
        checkSpace(dir, mSize - mOffsetSize);

        prepareRequest();
        HttpURLConnection conn = null;
        try {
            String url = getDownloadUrl();
            if (TextUtils.isEmpty(url)) {
                throw new StopRequestException(ErrorMessages.REMOTE_FILE_NOT_FOUND, "url is empty");
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            addHeaders(conn);
            if (mOffsetSize > 0) {
                conn.setRequestProperty("Range", "bytes=" + mOffsetSize + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && mOffsetSize > 0) {
                // Nothing is left past the bytes on disk.
                return;
            }
            if (code >= 400) {
                throw serverError(conn, code);
            }
            applyServerLimit(conn.getHeaderField("x-bs-sl"));
            if (code != HttpURLConnection.HTTP_PARTIAL && mOffsetSize > 0) {
                // The server sends the whole file again: start over.
                mOffsetSize = 0L;
            }
            if (mSize <= 0) {
                long length = conn.getContentLengthLong();
                if (length > 0) {
                    mSize = mOffsetSize + length;
                }
            }
            receive(conn.getInputStream(), file);
        } catch (IOException e) {
            throw new Retry(ErrorMessages.NETWORK_ERROR, ErrorMessages.getMessage(102) + " " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (!paused && !cancelled && mSize > 0 && mOffsetSize < mSize) {
            throw new Retry(ErrorMessages.NETWORK_ERROR, "incomplete: " + mOffsetSize + "/" + mSize);
        }
    }

    private void receive(InputStream in, File file) throws StopRequestException, IOException {
        RandomAccessFile out;
        try {
            out = new RandomAccessFile(file, "rw");
            out.setLength(mOffsetSize);
            out.seek(mOffsetSize);
        } catch (IOException e) {
            throw new StopRequestException(ErrorMessages.LOCAL_FILE_ERROR, ErrorMessages.getMessage(1001), e);
        }
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0L;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (cancelled) {
                    throw new StopRequestException(ErrorMessages.CANCELLED, ErrorMessages.getMessage(103));
                }
                out.write(buffer, 0, read);
                mOffsetSize += read;
                windowBytes += read;
                long now = System.currentTimeMillis();
                if (now - windowStart >= UPDATE_INTERVAL) {
                    if (!reportProgress(windowBytes, now - windowStart)) {
                        return;
                    }
                    windowStart = System.currentTimeMillis();
                    windowBytes = 0L;
                }
                if (paused) {
                    return;
                }
            }
            reportProgress(windowBytes, Math.max(1L, System.currentTimeMillis() - windowStart));
        } finally {
            out.close();
        }
    }

    /**
     * Tells the callback the bytes so far and waits as long as the rate limiter asks. False when
     * the task no longer runs (the callback updated no row): the transfer stops.
     */
    private boolean reportProgress(long bytes, long timeMs) {
        long rate = 0L;
        if (options.hasRateCalculator()) {
            rate = options.getRateCalculator().calculateRate(bytes, timeMs);
            IRateLimitable limiter = options.getRateLimiter();
            if (limiter != null) {
                Pair<IRateLimitable.State, Long> limit = limiter.applyLimit(rate, false, false);
                long threshold = limit.second == null ? 0L : limit.second;
                if (limit.first != IRateLimitable.State.UNLIMITED && threshold > 0 && rate > threshold) {
                    try {
                        // Long enough for this window's bytes to come to the threshold.
                        Thread.sleep(bytes * 1000 / threshold - timeMs);
                    } catch (InterruptedException e) {
                        paused = true;
                    }
                    rate = options.getRateCalculator().calculateLimitedRate(bytes * 1000 / threshold, threshold);
                }
                options.getRateCalculator().reset();
            }
        }
        IStatusCallback callback = options.getStatusCallback();
        if (callback != null && callback.onUpdate(mOffsetSize, rate) <= 0) {
            DebugLog.d(TAG, "task " + downloadTaskId + " no longer runs");
            paused = true;
            return false;
        }
        return true;
    }

    /** The server's speed limit for this download, when it names one, goes to the rate limiter. */
    private void applyServerLimit(String threshold) {
        IRateLimitable limiter = options.getRateLimiter();
        if (limiter != null && !TextUtils.isEmpty(threshold) && TextUtils.isDigitsOnly(threshold)) {
            limiter.setThreshold(Long.parseLong(threshold));
        }
    }

    private void checkSpace(File dir, long needed) throws StopRequestException {
        if (needed <= 0 || dir == null || !dir.exists()) {
            return;
        }
        if (dir.getUsableSpace() < needed) {
            throw new StopRequestException(ErrorMessages.NO_LOCAL_SPACE, ErrorMessages.getMessage(1000));
        }
    }

    /** The failure a server's error status means: its error_code when the body names one. */
    private StopRequestException serverError(HttpURLConnection conn, int code) {
        int errorCode = code == 404 ? ErrorMessages.REMOTE_FILE_NOT_FOUND : ErrorMessages.SERVER_ERROR;
        try {
            InputStream err = conn.getErrorStream();
            if (err != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = err.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                err.close();
                errorCode = new JSONObject(body.toString("UTF-8")).optInt("error_code", errorCode);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "error body: " + e.getMessage());
        }
        return new StopRequestException(errorCode, "http " + code);
    }

    public void onSuccess() {
        IStatusCallback callback = options.getStatusCallback();
        if (callback != null) {
            callback.onSuccess(mLocalPath);
        }
    }

    public void onFailed(int code, String reason) {
        failureReason = reason;
        DebugLog.d(TAG, "task " + downloadTaskId + " failed " + code + ": " + reason);
        IStatusCallback callback = options.getStatusCallback();
        if (callback != null) {
            callback.onFailed(code, reason);
        }
    }

    /** Writes each transfer log as its generator's line into the statistics channel, then releases it. */
    public static class LogRecorder {
        public void saveLog(ILogGenerator generator, TransferLog log) {
            String line = generator.generate(log);
            if (!TextUtils.isEmpty(line)) {
                new Statistics.Recorder().report("transfer_log", line, log.getOperation());
            }
            generator.release(log);
        }
    }
}
