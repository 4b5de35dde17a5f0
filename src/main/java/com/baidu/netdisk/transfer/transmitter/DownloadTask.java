/*
 * Downloads an HLS-style video playlist and its segments into a local directory and assembles a
 * local playlist that points at the downloaded segments. The constructors derive every path from
 * the target directory and keep duration and display name in a per-directory config store, so a
 * later run resumes from the same files. start() runs run() on a background job, which in each
 * pass fetches the raw playlist into a temp file if needed, parses it into blocks and pieces,
 * checks completeness and a fingerprint, picks a range worker, and lets the worker fill the final
 * playlist. Every failure is a typed exception that a matching handler either absorbs (sleep,
 * count, delete the temp playlist, loop again) or turns into StopRequestException, which ends the
 * task as stopped or failed.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Process;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkErrorReporter;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.ILogGenerator;
import com.baidu.netdisk.log.transfer.InstantDownloadLog;
import com.baidu.netdisk.log.transfer.SmoothTransferLog;
import com.baidu.netdisk.log.transfer.SmoothTransferLogGenerator;
import com.baidu.netdisk.log.transfer.TransferFieldKey;
import com.baidu.netdisk.log.transfer.TransferLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.statistics.Statistics;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.m3u82.M3u8Config;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.transmitter.constant.ErrorMessages;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Block;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8FileCache;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Piece;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadM3u8;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadSmoothVideo;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * m3u8下载器
 */
public class DownloadTask extends BaseTransmitter {
    public static final String TAG = "M3u8ThreadDownloadTransmitter";
    /**
     * Size of the read buffer used by both writeM3u8Stream and transferVideoData.
     */
    public static final int BUFFER_SIZE = 16384;
    public static final String PCS_REQUEST_ID_HEADER = "x-pcs-request-id";
    public static final String BS_REQUEST_ID_HEADER = "x-bs-request-id";
    /**
     * m3u8State goes from INIT (set by run) to DOWNLOADING (set by checkDownloadComplete while the
     * list has no end marker) to PARSED (set by parseM3u8File once parseM3u8Line reports the end
     * tag).
     */
    public static final int STATE_PARSED = 2;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_INIT = 0;
    /**
     * Limit for retryCount and mSmoothRetryTimes. The handlers raise a counter only while it is
     * below this value, so each counter stops at 2 and the loop check in run uses <= against it.
     */
    public static final int MAX_RETRY_TIMES = 2;
    /** redirect retry**/
    public int redirectRetryCount;
    /** m3u8 down again sign */
    public boolean needRedownload = false;
    /**
     * Final playlist that downloadWorker fills; only this path is saved as the play path after
     * success.
     */
    public String m3u8Path;
    /**
     * Raw playlist as the server sent it. Its existence is what makes run skip the fetch, so
     * handlers delete it to force a new fetch.
     */
    public String tempM3u8Path;
    public String localDirPath;
    public String smoothUrl;
    /* m3u8 lines*/
    public ArrayList<String> m3u8Lines = new ArrayList<String>();
    /**
     * One block per #EXT-X-DISCONTINUITY line, in file order, each holding its #EXTINF pieces.
     */
    public ArrayList<M3u8Block> m3u8Blocks = new ArrayList<M3u8Block>();
    /**
     * One entry per segment URL line; checkM3u8Md5 builds the playlist fingerprint from these.
     */
    public ArrayList<M3u8FileCache> tsUrlParts = new ArrayList<M3u8FileCache>();
    /**
     * Counts segment-level retries; doRetryDownloadSmoothVideo stops the task once it has reached
     * MAX_RETRY_TIMES.
     */
    public int mSmoothRetryTimes = 0;
    /**
     * Counts playlist redos against the limit carried by RetryDownloadM3u8; start() does not reset
     * it.
     */
    public int mM3u8RedoTimes = 0;
    public String mBduss;
    public String mUid;
    /**
     * Total byte size reported by the worker; transferVideoData clamps mOffsetSize to it.
     */
    public long smoothSize;
    public int m3u8State;
    /**
     * Duration kept in the config store; checkDownloadComplete reports it as the total size while
     * the playlist is still incomplete.
     */
    public long smoothDuration;
    public String oldFileName;
    public ContentResolver contentResolver;
    public Uri taskUri;
    /**
     * Per-directory store at localDirPath + "config" holding duration, old file name, playlist
     * fingerprint, play path and the worker's block records.
     */
    public M3u8Config configStore;
    public ILogGenerator logGenerator;
    public SmoothTransferLog transferLog;
    /**
     * Rewrites https URLs to a fallback after repeated connect failures; used only by
     * openConnection4 when useRedirector is true.
     */
    public DefaultFallbackInterceptor urlRedirector;
    public CookieBuilder cookieHelper;
    /**
     * Starts as a normal downloader and is replaced after every parse by checkByterangeSupport, so
     * code that runs before the first parse uses the normal one.
     */
    public AbstractRangeDownloader downloadWorker;

    /**
     * Builds a task from the caller's duration and file name. If the directory already holds a
     * config file, the stored values win and the arguments are ignored.
     */
    public DownloadTask(int taskId, String url, String localPath, TransmitterOptions transmitterOptions,
                        long duration, String oldFileName, ContentResolver contentResolver,
                        Uri taskUri, String bduss, String uid) {
        super(taskId, transmitterOptions);
        // The key comes only from localPath, so the same directory always maps to the same .m3u8bn
        // and .m3u8 names across restarts.
        String id = DlinkTaskBuilder.buildNameKey(localPath);
        localDirPath = localPath + "/";
        // Appends the common parameters with "&" if the URL already has a query and "?" otherwise.
        // Example: "a?x=1" becomes "a?x=1&" plus the parameters, and "a" becomes "a?" plus the
        // parameters.
        smoothUrl = url + (url.contains("?") ? "&" : "?") + NetworkUtils2.getCommonParams();
        tempM3u8Path = localDirPath + id + ".m3u8bn";
        m3u8Path = localDirPath + id + ".m3u8";


        String filePath = localDirPath + "config";
        // Existence is checked before the store object is built, so the result reflects only a
        // config file written by an earlier task for this directory.
        boolean isExists = false;
        try {
            isExists = new File(filePath).exists();
        } catch (Exception e) {
            DebugLog.e(TAG, TAG, e);
        }
        configStore = new M3u8Config(filePath);

        DebugLog.d(TAG, "isConfigFileExists:" + isExists);

        if (isExists) {
            loadSmoothConfig();
        } else {
            smoothDuration = duration;
            // Only the file-name part of the given path is kept and saved.
            this.oldFileName = FileUtils2.getFileName(oldFileName);
            saveSmoothConfig();
        }

        this.contentResolver = contentResolver;
        this.taskUri = taskUri;

        mBduss = bduss;
        mUid = uid;

        // Workers need the task, resolver and task row, so they are built after those fields are
        // set.
        downloadWorker = new M3u8NormalDownloader(downloadTaskId, this,
                this.contentResolver, this.taskUri, localDirPath);
        logGenerator = new SmoothTransferLogGenerator();
        transferLog = new SmoothTransferLog(mUid);

        // Log task id made of the current account uid and the time; instantLog copies it so both
        // logs of one run share the same id.
        transferLog.setLogTaskId(AccountUtils.getInstance().getUid() + "_" + System.currentTimeMillis());
        transferLog.setLocalPath(localPath);
        transferLog.setRemoteUrl(smoothUrl);

        instantLog = new InstantDownloadLog(mUid, TransferFieldKey.FileTypeKey.DownloadType.SmoothDownload);
        instantLog.setUploadType(TransferLog.LogUploadType.FILE);
        instantLog.setLogTaskId(transferLog.getLogTaskId());

        // The calculator is attached only when the options provide one.
        if (transmitterOptions.getTransferCalculator() != null) {
            instantLog.setTransferCalculator(transmitterOptions.getTransferCalculator());
        }

        urlRedirector = new DefaultFallbackInterceptor();
        cookieHelper = new CookieBuilder(mBduss);
    }

    /**
     * Resume constructor: it takes no duration or name and always reads them from the config store
     * written by the first constructor.
     */
    public DownloadTask(int taskId, String url, String localPath, TransmitterOptions transmitterOptions,
                        ContentResolver contentResolver, Uri taskUri, String bduss, String uid) {
        super(taskId, transmitterOptions);
        DebugLog.d(TAG, "M3u8ThreadDownloadTransmitter 2");

        String id = DlinkTaskBuilder.buildNameKey(localPath);
        localDirPath = localPath + "/";
        smoothUrl = url + (url.contains("?") ? "&" : "?") + NetworkUtils2.getCommonParams();
        tempM3u8Path = localDirPath + id + ".m3u8bn";
        m3u8Path = localDirPath + id + ".m3u8";


        // Unlike the other constructor, this one does not check whether the config file exists
        // before loading it.
        configStore = new M3u8Config(localDirPath + "config");
        this.contentResolver = contentResolver;
        this.taskUri = taskUri;

        loadSmoothConfig();

        mBduss = bduss;
        mUid = uid;

        downloadWorker = new M3u8NormalDownloader(downloadTaskId, this,
                this.contentResolver, this.taskUri, localDirPath);
        logGenerator = new SmoothTransferLogGenerator();
        transferLog = new SmoothTransferLog(mUid);

        transferLog.setLogTaskId(AccountUtils.getInstance().getUid() + "_" + System.currentTimeMillis());
        transferLog.setLocalPath(localPath);
        transferLog.setRemoteUrl(smoothUrl);

        instantLog = new InstantDownloadLog(mUid, TransferFieldKey.FileTypeKey.DownloadType.SmoothDownload);
        instantLog.setUploadType(TransferLog.LogUploadType.FILE);
        instantLog.setLogTaskId(transferLog.getLogTaskId());

        if (transmitterOptions.getTransferCalculator() != null) {
            instantLog.setTransferCalculator(transmitterOptions.getTransferCalculator());
        }

        urlRedirector = new DefaultFallbackInterceptor();
        cookieHelper = new CookieBuilder(mBduss);
    }

    /**
     * 解析M3u8文件，为合并文件做准备
     * @throws RetryDownloadM3u8
     * @throws Retry
     */
    private void parseM3u8File() throws Retry, RetryDownloadM3u8, IOException {
        // Everything is cleared first because each pass of run reparses the temp file from
        // scratch.
        m3u8Lines.clear();
        m3u8Blocks.clear();
        tsUrlParts.clear();
        smoothSize = 0;
        File targetFile = new File(tempM3u8Path);
        // A missing temp playlist becomes RetryDownloadM3u8, and doRetryDownloadM3u8 then sleeps
        // and lets the next pass fetch it again.
        if (!targetFile.exists()) {
            DebugLog.e(TAG, "m3u8file do not exist!"+ tempM3u8Path);
            throw new RetryDownloadM3u8("m3u8file do not exist do retry");
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(targetFile));
            String line = null;
            int num = 0;
            while ((line = reader.readLine()) != null) {
                num++;
                // The first line must be exactly "#EXTM3U". Anything else is treated as a server
                // error body saved in place of a playlist.
                if (num == 1) {
                    DebugLog.d(TAG, "line:" + line);
                    if (line.equals("#EXTM3U")) {
                        m3u8Lines.add(line);
                        continue;
                    } else {
                        DebugLog.e(TAG, "m3u8 video transfer fail!!!");
                        // checkM3u8ErrorFile ends by throwing; a StopRequestException from it is
                        // turned into a zero-redo RetryDownloadM3u8 by the catch below.
                        checkM3u8ErrorFile(targetFile);
                        deleteM3u8File();
                        throw new Retry(-20017, "parse m3u8 file error");
                    }
                } else if ((num == 2) && (line.startsWith("#EXT-X-TARGETDURATION"))) {
                    m3u8Lines.add(line);
                    continue;
                } else if (line.startsWith("#EXT-X-DISCONTINUITY")) {
                    if (parseM3u8Line(line, reader)) {
                        // If an earlier pass saw an incomplete list, the progress values written
                        // by checkDownloadComplete (size, offset_size, extra_info_num 5) are set
                        // back to 0 before the real download starts.
                        if (m3u8State == STATE_DOWNLOADING) {
                            ContentValues downloadUpdate = new ContentValues(3);
                            downloadUpdate.put("size", 0L);
                            downloadUpdate.put("offset_size", 0L);
                            downloadUpdate.put("extra_info_num", 0);
                            int count = contentResolver.update(taskUri, downloadUpdate, BaseColumns._ID + "=?",
                                    new String[] {String.valueOf(downloadTaskId)});
                            // Observers of the processing list are notified only when the row
                            // update changed something.
                            if (count > 0) {
                                contentResolver.notifyChange(TransferContract.DownloadTasks.PROCESSING_URI,
                                        null/* observer */, false/* syncToNetwork */);
                            }
                        }
                        m3u8State = STATE_PARSED;
                    }
                }
            }

            for (M3u8Block item : m3u8Blocks) {
                DebugLog.d(TAG, " BR DBG M3u8Block " + item.toString());
            }
            DebugLog.i(TAG, " BR DBG parseM3u8File done");
        } catch (RetryDownloadM3u8 e) {
            throw e;
        } catch (StopRequestException e) {
            // The server allows no redo: a redo limit of 0 makes doRetryDownloadM3u8 stop with
            // the server's status.
            throw new RetryDownloadM3u8(e.mFinalStatus, "no redo", 0);
        } catch (StringIndexOutOfBoundsException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            throw new Retry(-20016, "StringIndexOutOfBoundsException " + e.getMessage());
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            throw new Retry(-20013, "IOException " + e.getMessage());
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
            throw new Retry(-20013, "Exception " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getLocalizedMessage(), e);
                    throw new Retry(-20013, "IOException " + e.getMessage());
                }
            }
        }
    }

    /**
     * Reads the whole error body as one string (lines joined without separators) and always ends
     * by throwing. Example: a redo count of -1 gives StopRequestException with the parsed error
     * code, and a redo count of 3 gives RetryDownloadM3u8 allowing 3 redos in doRetryDownloadM3u8.
     */
    private void checkM3u8ErrorFile(File targetFile) throws IOException,
            RetryDownloadM3u8, StopRequestException {
        BufferedReader reader = new BufferedReader(new FileReader(targetFile));
        String line = null;
        StringBuilder tempStr = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                tempStr.append(line);
            }
        } finally {
            reader.close();
        }
        String resultStr = tempStr.toString();
        int errorCode = M3u8ErrorParser.parseErrorCode(resultStr);

        if (errorCode == 31426) {
            // For this code the server message is kept in failureReason, which onDownloadFailed
            // passes to the status callback.
            failureReason = M3u8ErrorParser.parseErrorMessage(resultStr);
        }
        // 请求更新m3u8文件次数
        int m3u8RetryCount = M3u8ErrorParser.parseRedoCount(resultStr);
        if (m3u8RetryCount == -1) {
            // -1 表示不用重试下载
            throw new StopRequestException(errorCode, "no redo");
        } else {
            // mCount为重新下载的次数
            throw new RetryDownloadM3u8(errorCode, "redo downloadM3u8", m3u8RetryCount);
        }
    }


    @Override
    public void start() {
        // The download runs on a background ThreadJob; start() returns at once.
        new ThreadJob("M3u8ThreadDownloadTransmitterRunnable") {
            @Override
            public void performExecute() throws Exception {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                DebugLog.d(TAG, "new M3u8ThreadDownloadTransmitter thread run.");

                // Retry counters and the pause flag are reset here, so every start gets a fresh
                // retry budget and an earlier pause does not stop the new run at once.
                retryCount = 0;
                mSmoothRetryTimes = 0;
                resetCount = 0;
                resetPauseFlag();
                DownloadTask.this.run(null);
            }
        }.start();

    }

    /**
     * 下载器总入口， 任务开始下载
     */
    @Override
    public void run(TransmitBlock block) {
        // Reset so that only a parse of the current temp file can mark the playlist complete.
        m3u8State = STATE_INIT;
        try {
            // The saved play path is removed at the start and written again only by savePlayPath
            // on success, so it is present only after a finished download.
            clearPlayPath();
            while (retryCount <= MAX_RETRY_TIMES && mSmoothRetryTimes <= MAX_RETRY_TIMES) {
                try {
                    // Runs before the existence check because it may delete the temp playlist and
                    // so force a new fetch in this pass.
                    clearResetFlag();
                    if (!isM3u8FileExists()) {
                        transferLog.setM3u8StartTime(System.currentTimeMillis());
                        DebugLog.d(TAG, " BR DBG transmit  mSmoothPath:" + smoothUrl);
                        transferM3u8Data();
                        transferLog.setM3u8EndTime(System.currentTimeMillis());
                    }
                    // Order matters: the byte-range check needs the parsed pieces, the
                    // completeness check needs m3u8State from the parse, and the fingerprint needs
                    // tsUrlParts.
                    parseM3u8File();
                    checkByterangeSupport();
                    checkDownloadComplete();
                    checkM3u8Md5();

                    // Size comes from the worker chosen by checkByterangeSupport in this pass, and
                    // the block record is loaded into the same worker.
                    smoothSize = downloadWorker.calculateVideoSize();
                    transferLog.setFileSize(smoothSize);
                    downloadWorker.loadRecord(configStore);
                    checkSdCardSpace();

                    // getM3u8File removes a leftover final playlist when no block record exists,
                    // and writeM3u8Head writes the header only in that case, so a resumed download
                    // appends to its existing file.
                    File saveFile = getM3u8File();
                    writeM3u8Head(saveFile);

                    transferLog.setStartTime(System.currentTimeMillis());
                    transferLog.setStartOffset(mOffsetSize);
                    instantLog.setStartTime(System.currentTimeMillis());
                    instantLog.setStartOffset(mOffsetSize);

                    // 真正的下载逻辑在此处被执行
                    downloadWorker.downloadBlockVideo(saveFile);

                    // The end tag and the cleanup steps come only after the worker returns; if it
                    // throws, the temp playlist and block record stay for the next pass.
                    writeM3u8End(saveFile);

                    deleteM3u8File();

                    downloadWorker.deleteRecord(configStore);

                    // The play path is saved only after the end tag has been written to the final
                    // playlist.
                    savePlayPath();

                    saveNotByteRangeFlag();

                    onDownloadSuccess();

                    return;
                } catch (Retry e) {
                    DebugLog.d(TAG, "Retry retryTimes: " + retryCount);
                    doRetry(e);
                } catch (RetryDownloadM3u8 e) {
                    DebugLog.d(TAG, "Retry RetryDownloadM3u8");
                    doRetryDownloadM3u8(e);
                } catch (RetryDownloadSmoothVideo e) {
                    DebugLog.d(TAG, "Retry RetryDownloadSmoothVideo");
                    doRetryDownloadSmoothVideo(e);
                } catch (IOException e) {
                    DebugLog.w(TAG, "Retry IOException " + e.getMessage(), e);
                    doRetryIOException(e);
                } finally {
                    // Runs after every pass, whether it succeeded or failed.
                    finishRateCalculator();
                }
            }
        } catch (StopRequestException e) {
            // 在此处catch的都是需要停止下载的exception
            DebugLog.d(TAG, "StopRequestException =" + e.getMessage(), e);

            // A pause makes the copy loops throw -10025; with paused set, the task is logged as
            // stopped instead of failed.
            if (paused) {
                onDownloadStopped();
            } else if (e.mFinalStatus == 104) {
                // do nothing
            } else if (ConnectivityState.isConnected(BaseApplication.getInstance())) {
                onDownloadFailed(e.mFinalStatus, "not isConnected " + e.getMessage());
            } else {
                onDownloadFailed(102, "isConnected " + e.getMessage());
            }
            return;
        } catch (SecurityException e) {
            DebugLog.d(TAG, "SecurityException =" + e.getMessage(), e);
            if (paused) {
                onDownloadStopped();
            } else {
                onDownloadFailed(105, "SecurityException " + e.getMessage());
            }
            return;
        }

        // 下载不动，已经重试3次了
        onDownloadFailed(-10028, "may retry over time");
    }

    /**
     * smooth resumpt by verify changed
     */
    private void clearResetFlag() {
        // A per-task flag in PersonalConfig is used once: it is removed, needRedownload is set,
        // and the temp playlist is deleted so this pass fetches the list again.
        String key = "m3u8_reset_" + downloadTaskId;
        if (PersonalConfig.getInstance().has(key)) {
            PersonalConfig.getInstance().remove(key);
            PersonalConfig.getInstance().commit();
            needRedownload = true;
            FileUtils2.delete(tempM3u8Path);
        }
    }

    /**
     * Status 0 means no status has been set yet; an earlier status is kept, otherwise 1 is
     * written.
     */
    private void onDownloadSuccess() {
        if (options.getStatusCallback() != null) {
            options.getStatusCallback().onSuccess(null);
        }

        if (transferLog.getEndTime() == 0) {
            transferLog.setEndTime(System.currentTimeMillis());
        }

        if (transferLog.getStatus() == 0) {
            transferLog.setStatus(1);
        }
        logRecorder.saveLog(logGenerator, transferLog);
    }

    /**
     * Same pattern as success, but it writes status 3 and does not call the status callback.
     */
    private void onDownloadStopped() {
        if (transferLog.getEndTime() == 0) {
            transferLog.setEndTime(System.currentTimeMillis());
        }

        if (transferLog.getStatus() == 0) {
            transferLog.setStatus(3);
        }
        logRecorder.saveLog(logGenerator, transferLog);
    }

    private void onDownloadFailed(int code, String msg) {
        if (options.getStatusCallback() != null) {
            // The callback gets failureReason, set only for error code 31426; code and msg go only
            // into the transfer log.
            options.getStatusCallback().onFailed(code, failureReason);
        }

        // The failure statistic depends on which worker was in use when the task ended.
        if (downloadWorker instanceof M3u8ByteRangeDownloader) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_m3u8_byterange_failed");
        } else if (AccountPrivilegeManager.isSVip()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "download_m3u8_not_byterange_when_svip_failed");
        }

        if (transferLog.getEndTime() == 0) {
            transferLog.setEndTime(System.currentTimeMillis());
        }
        if (transferLog.getStatus() == 0) {
            // An unset status becomes 3 for a code that isRetryableStatus accepts and 2 for any
            // other code.
            if (isRetryableStatus(code)) {
                transferLog.setStatus(3);
            } else {
                transferLog.setStatus(2);
            }
        }
        transferLog.setErrorCode(code);
        transferLog.setErrorMessage(msg);
        logRecorder.saveLog(logGenerator, transferLog);
    }

    /**
     * 解析m3u8
     * @return是否为结尾标志位
     * @throws IOException
     */
    private boolean parseM3u8Line(@NonNull String startLine, BufferedReader reader)
            throws IOException {
        if (reader == null) {
            return false;
        }
        String line = startLine;
        int detailtimes = 0;
        int timesend = 0;
        do {
            if (line.startsWith("#EXT-X-DISCONTINUITY")) {
                detailtimes++;
                if (m3u8Blocks.size() < detailtimes) {
                    M3u8Block block = new M3u8Block();
                    m3u8Blocks.add(block);
                }
                M3u8Block blockd = m3u8Blocks.get(detailtimes - 1);
                blockd.index = detailtimes;
                // Segment files are named after the block number. Example: block 2 is saved as
                // localDirPath + "2.ts".
                String filename = detailtimes + ".ts";
                blockd.fileName = filename;
                blockd.localPath = localDirPath + filename;
                // The whole discontinuity line is stored in the block's md5 field.
                blockd.md5 = line;
                timesend = 0;
            } else if (line.startsWith("#EXTINF")) {
                M3u8Piece piece = new M3u8Piece();
                piece.fileName = line;
                try {
                    // Duration is the text between the first ":" and the last character, truncated
                    // to int. Example: "#EXTINF:10.5," gives "10.5" and then 10. If parsing fails,
                    // the piece keeps its default time.
                    piece.time = (int) Double.parseDouble(line.substring(line.indexOf(":") + 1, line.length() - 1));
                } catch (NumberFormatException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
                timesend++;
                piece.index = timesend;
                m3u8Blocks.get(detailtimes - 1).items.add(piece);
            } else {
                try {
                    // A "#EXT-X-BYTERANGE:A@B" line goes to the latest piece of the current block:
                    // A into endOffset, B into length, and the whole line into checksum, whose
                    // emptiness checkByterangeSupport tests. Without "@" both stay 0. This tag and
                    // URL lines must come after an #EXTINF in the same block.
                    if (line.startsWith("#EXT-X-BYTERANGE")) {
                        int index = line.indexOf(":") + 1;
                        String byteRange = line.substring(index);
                        String[] byteRangeArr = byteRange.split("@");
                        long startOffset = 0;
                        long length = 0;
                        if (byteRangeArr.length > 1) {
                            startOffset = Long.valueOf(byteRangeArr[0]);
                            length = Long.valueOf(byteRangeArr[1]);
                        }
                        M3u8Piece piece = m3u8Blocks.get(detailtimes - 1).items.get(timesend - 1);
                        piece.checksum = line;
                        piece.endOffset = startOffset;
                        piece.length = length;
                        // In a do-while, continue jumps to the condition, so the next line is
                        // still read.
                        continue;
                    }
                } catch (NumberFormatException e) {
                    DebugLog.e(TAG, "ignore", e);
                }

                try {
                    if (line.startsWith("http:") || line.startsWith("https:")) {
                        String substring = "";
                        String rangeValue = "";
                        long startOffset = 0;
                        String[] urlParts = line.split("&");
                        for (String part : urlParts) {
                            if (part.startsWith("len=")) {
                                int index = part.indexOf("=") + 1;
                                startOffset = Long.valueOf(part.substring(index));
                            }
                            if (part.startsWith("http:") || part.startsWith("https:")) {
                                int endIndex = part.lastIndexOf("?");
                                substring = part.substring(part.lastIndexOf("/") + 1, endIndex);
                            }
                            if (part.startsWith("range=")) {
                                rangeValue = part.substring(part.indexOf("=") + 1);
                            }
                        }
                        M3u8FileCache tsCache = new M3u8FileCache(substring, rangeValue);
                        tsUrlParts.add(tsCache);
                        M3u8Piece piece = m3u8Blocks.get(detailtimes - 1).items.get(timesend - 1);
                        piece.url = line;
                        piece.startOffset = startOffset;
                        continue;
                    }
                } catch (NumberFormatException e) {
                    DebugLog.e(TAG, "ignore", e);
                }
                // Other lines, such as tags this parser does not use, are skipped without effect.
                if (line.startsWith("#EXT-X-ENDLIST")) {
                    return true;
                }
            }
        } while ((line = reader.readLine()) != null);

        // Reaching the end of the file without the end tag leaves m3u8State as it was, so
        // checkDownloadComplete treats the playlist as incomplete.
        return false;
    }

    private void checkByterangeSupport() throws StopRequestException {
        // Only the first piece of the first block decides the worker type; with no blocks or
        // pieces the current worker is kept.
        if (m3u8Blocks != null && !m3u8Blocks.isEmpty()
                && m3u8Blocks.get(0).items != null && !m3u8Blocks.get(0).items.isEmpty()) {
            String checksum = m3u8Blocks.get(0).items.get(0).checksum;
            boolean isSupportByterange = !TextUtils.isEmpty(checksum);
            transferLog.setByteRange(isSupportByterange);
            DebugLog.d(TAG, " BR DBG checkM3u8SupportByterange isSupportByterange:" + isSupportByterange);
            if (isSupportByterange) {
                DebugLog.d(TAG, " BR DBG  using a byterange m3u8!");
                // A new worker is built on every pass; the previous instance and whatever it held
                // in memory are dropped.
                downloadWorker = new M3u8ByteRangeDownloader(downloadTaskId, this, contentResolver, taskUri, localDirPath);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_m3u8_byterange");
            } else {
                DebugLog.d(TAG, " BR DBG  using a normal m3u8!");
                downloadWorker = new M3u8NormalDownloader(downloadTaskId, this, contentResolver, taskUri, localDirPath);
                if (AccountPrivilegeManager.isSVip()) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("download_m3u8_not_byterange_when_svip");
                }
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        paused = true;
        DebugLog.d(TAG, "pause()");
    }

    @Override
    public void resetPauseFlag() {
        paused = false;
    }

    @Override
    public void remove2(boolean isShareTransfer) {
        paused = true;
        String key = "m3u8_reset_" + downloadTaskId;
        if (PersonalConfig.getInstance().has(key)) {
            PersonalConfig.getInstance().remove(key);
            PersonalConfig.getInstance().commit();
        }
        DebugLog.d(TAG, "remove()");
    }

    @Override
    public void doRetry(Retry e) throws StopRequestException {
        if (downloadWorker != null) {
            DebugLog.d(TAG, " BR DBG doRetry ! status:" + downloadWorker.describeRecord());
        }

        if (e.mFinalStatus == 1003) {
            return;
        }
        if (retryCount < MAX_RETRY_TIMES) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
                DebugLog.e(TAG, "retry InterruptedException ", ex);
                // An interrupt during the wait ends the task with -10024 instead of retrying.
                throw new StopRequestException(-10024,
                        "Thread.sleep InterruptedException" + ex.getMessage(), ex);
            }
            retryCount++;
        } else {
            // At the limit, disabled options stop the task with -10021; otherwise the base class
            // restartTransfer is called.
            if (!options.isEnabled()) {
                throw new StopRequestException(-10021, e.getMessage());
            }
            restartTransfer();
        }
    }

    public void checkSdCardSpace() throws StopRequestException {
        // A negative offset is treated as 0. Example: smoothSize 100 MB and offset 40 MB require
        // 60 MB free; a result of 0 or less skips the check.
        if (mOffsetSize < 0) {
            mOffsetSize = 0;
        }
        long targetSpace = smoothSize - mOffsetSize;
        if (targetSpace > 0) {
            boolean isEnough = isSdCardEnough(targetSpace);
            if (!isEnough) {
                NetdiskStatisticsLog.recordOldEvent("filedownload_error_space_full");
                DebugLog.d(TAG, "isSDCardEnough false");
                // Lack of space is final: StopRequestException 1000, not a retry.
                throw new StopRequestException(1000, ErrorMessages.getMessage(1000));
            } else {
                DebugLog.d(TAG, "isSDCardEnough true");
            }
        }
    }

    private boolean isSdCardEnough(long targetSpace) {
        String targetPath = localDirPath;
        StorageHelper sh = StorageHelper.getInstance(BaseApplication.getInstance());
        // Free space is measured on the SD card when the directory lies on it, otherwise on
        // internal storage.
        if (sh.isSdCardPath(targetPath)) {
            return DeviceStorageUtils.hasSpaceAt(targetSpace, sh.getSdCardPath());
        } else {
            return DeviceStorageUtils.hasSpaceAt(targetSpace, sh.getInternalPath());
        }
    }

    private void deleteM3u8File() {
        FileUtils2.delete(tempM3u8Path);
    }

    /**
     * 第一次读取并缓存m3u8文件
     * @throws IOException
     */
    private void transferM3u8Data() throws StopRequestException, Retry, RetryDownloadM3u8, IOException {
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        RandomAccessFile random = null;
        try {
            prepareRequest();

            random = openTempM3u8File();
            connection = openConnection4(smoothUrl, true);

            handleExceptionalM3u8ResponseCode(connection);
            handleRateHeader(connection);
            inputStream = openInputStream(connection);

            writeM3u8Stream(random, inputStream);
            DebugLog.i(TAG, "transferM3u8Data done");
        } finally {
            DebugLog.i(TAG, "get finally.");
            if (random != null) {
                random.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * An empty path counts as missing, so run would then try to fetch.
     */
    private boolean isM3u8FileExists() {
        return (!TextUtils.isEmpty(tempM3u8Path)) && (new File(tempM3u8Path).exists());
    }

    /**
     * 将m3u8数据写入临时文件，暂停时删除该文件
     */
    private void writeM3u8Stream(RandomAccessFile random, BufferedInputStream inputStream)
            throws StopRequestException, Retry, IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (!paused) {
            if (inputStream == null) {
                break;
            }
            int readLen = inputStream.read(buffer);
            if (readLen == -1) {
                break;
            }
            random.write(buffer, 0, readLen);
        }
        if (paused) {
            FileUtils2.delete(tempM3u8Path);
            DebugLog.d(TAG, "del m3u8 file by pause.");
            throw new StopRequestException(-10025, "task pause");
        }
    }

    /**
     * Only a parsed end tag lets the download go on. Otherwise progress is shown as playlist
     * duration: piece times are summed (example: 10 + 10 + 9 = 29 s against smoothDuration 120
     * gives offset 29 and size 120), the row is updated, and RetryDownloadM3u8 makes run fetch the
     * list again after the handler's 5 s wait.
     */
    private void checkDownloadComplete() throws RetryDownloadM3u8 {
        if (STATE_PARSED == m3u8State) {
            DebugLog.d(TAG, "m3u8file download complete!");
            return;
        }

        m3u8State = STATE_DOWNLOADING;
        int totalDuration = 0;
        for (M3u8Block b : m3u8Blocks) {
            for (M3u8Piece p : b.items) {
                totalDuration += p.time;
            }
        }

        ContentValues downloadUpdate = new ContentValues(3);
        // The offset is capped at smoothDuration, so the shown progress cannot pass the total.
        downloadUpdate.put("offset_size", totalDuration > smoothDuration ? smoothDuration : totalDuration);
        downloadUpdate.put("size", smoothDuration);
        downloadUpdate.put("extra_info_num", 5);
        int count = contentResolver.update(taskUri, downloadUpdate, BaseColumns._ID + "=?",
                new String[] { String.valueOf(downloadTaskId) });
        if (count > 0) {
            contentResolver.notifyChange(TransferContract.DownloadTasks.PROCESSING_URI, null/* observer */,
                    false/* syncToNetwork */);
        }

        DebugLog.d(TAG, "m3u8file do not download complete! delete retry download");
        throw new RetryDownloadM3u8("m3u8file do not download complete! delete retry download");
    }

    /**
     * 对m3u8内容做md5校验
     */
    private void checkM3u8Md5() throws Retry {
        // Fingerprint is the MD5 of every tsUrlParts entry written as url + "-" + filePath + ";".
        // The first value is stored; an equal value continues; a different value is stored and,
        // only when needRedownload is set, the directory and block records are wiped and Retry
        // -20014 forces a full new download.
        String oldMd5 = configStore.getString("m3u8file_md5", null);
        StringBuffer stringBuffer = new StringBuffer();
        for (M3u8FileCache item : tsUrlParts) {
            stringBuffer.append(item.url + "-" + item.filePath + ";");
        }
        DebugLog.d(TAG, "buffer: " + stringBuffer.toString());
        String newMd5 = MD5Util2.md5HexOfUtf8(stringBuffer.toString(), false);
        DebugLog.d(TAG, "checkM3u8FileMd5 oldMd5: " + oldMd5 + " ,newMd5:" + newMd5);
        if (oldMd5 == null) {
            if(!TextUtils.isEmpty(newMd5)){
                configStore.putString("m3u8file_md5", newMd5);
                configStore.commit();
            }
        } else if (oldMd5.equalsIgnoreCase(newMd5)) {
            DebugLog.d(TAG, "m3u8 md5 is same continue");
        } else {
            DebugLog.w(TAG, "m3u8 md5 is different");
            if (!TextUtils.isEmpty(newMd5)) {
                configStore.putString("m3u8file_md5", newMd5);
                configStore.commit();
            }
            if (needRedownload) {
                needRedownload = false;
                DebugLog.d(TAG, "remove m3u8 and video catch");
                FileUtils2.clearDirectory(localDirPath);
                downloadWorker.deleteRecord(configStore);
                throw new Retry(-20014, "remove m3u8 and video retry");
            }
        }
    }

    /**
     * prepare M3u8 file for download
     * @return M3u8 file
     */
    private File getM3u8File() {
        // An existing final playlist is kept only when the worker has a block record to resume
        // from; otherwise it is deleted so the header is written to an empty file.
        File targetFile = new File(m3u8Path);
        if (!targetFile.exists()) {
            DebugLog.i(TAG, "file do not exist!" + m3u8Path);
            File parent = new File(FileUtils2.getParentDirectory(m3u8Path));
            if (!parent.exists()) {
                parent.mkdirs();
            }
        } else {
            if (!downloadWorker.hasBlockRecord()) {
                targetFile.delete();
            }
        }
        return targetFile;
    }

    /**
     * 分段下载时， 组装新的m3u8
     * @param saveFile
     * @throws Retry
     */
    private void writeM3u8Head(File saveFile) throws Retry {
        // When resuming, the header is already in the file, so nothing is written; the file is
        // opened in append mode and each header line ends with "\n".
        if (!downloadWorker.hasBlockRecord()) {
            FileWriter fileWriter = null;
            BufferedWriter bufferedWriter = null;
            try {
                fileWriter = new FileWriter(saveFile, true);
                bufferedWriter = new BufferedWriter(fileWriter);
                for (String line : m3u8Lines) {
                    bufferedWriter.write(line);
                    bufferedWriter.write("\n");
                }
                bufferedWriter.flush();
            } catch (IOException e) {
                DebugLog.e(TAG, e.getLocalizedMessage(), e);
                throw new Retry(-20013,
                        "write m3u8 head file exception " + e.getMessage());
            } finally {
                try {
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                } catch (IOException e) {
                    DebugLog.w(TAG, "writeM3u8Head failed", e);
                }
                try {
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                } catch (IOException e) {
                    DebugLog.w(TAG, "writeM3u8Head failed", e);
                }
            }
        }
    }

    /**
     * 拼接完成后结尾部分
     * @throws Retry
     */
    private void writeM3u8End(File saveFile) throws Retry {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileWriter = new FileWriter(saveFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write("#EXT-X-ENDLIST");
            bufferedWriter.flush();
        } catch (IOException e) {
            DebugLog.e(TAG, e.getLocalizedMessage(), e);
            throw new Retry(-20013,
                    "write m3u8 end file exception " + e.getMessage());
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                DebugLog.w(TAG, "writeM3u8Head failed", e);
            }
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                DebugLog.w(TAG, "writeM3u8Head failed", e);
            }
        }
    }

    /**
     * Unlike connect failures, a failure to open the body stream ends the task with -10018 instead
     * of retrying.
     */
    public BufferedInputStream openInputStream(HttpURLConnection conn)
            throws StopRequestException {
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(conn.getInputStream());
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            throw new StopRequestException(-10018, e.getMessage(), e);
        }
        return in;
    }

    /**
     * open connection for m3u8
     *
     */
    public HttpURLConnection openConnection4(String url, boolean useRedirector)
            throws Retry, StopRequestException {
        // Extra parameters are always appended, "&isplayer=0" only when absent. Example: "...?a=1"
        // becomes "...?a=1&esl=1&isplayer=0", then auth and account-level parameters are added.
        if (TextUtils.isEmpty(url)) {
            throw new Retry(-10028, "url is empty");
        }
        String urlParmas = "esl=1";
        if (!(url.contains("isplayer=0"))) {
            urlParmas += "&isplayer=0";
        }

        url += (url.endsWith("&") ? "" : "&") + urlParmas;

        // add bduss and 添加签名 (the account's auth params sign the url)
        url = NetworkUtils2.appendAuthParams(url, mBduss, mUid);

        url = NetworkUtils2.addAccountLevel(BaseApplication.getInstance(), url, AccountPrivilegeManager.getLevel());

        HttpURLConnection conn = null;
        boolean putHttps = false;
        boolean isRedirected = false;
        String fallbackScheme = null;
        // Redirection is tried only for https URLs when redirect and fallback are enabled and
        // either two connects have failed or fallback is forced; putHttps is then taken from the
        // rewritten URL.
        if (useRedirector) {
            putHttps = url.startsWith("https://");
            if (urlRedirector.isRedirectEnabled()
                    && urlRedirector.isFallbackEnabled()
                    && putHttps
                    && (redirectRetryCount >= 2
                    || urlRedirector.isForceFallback())) {

                url = urlRedirector.redirectUrl(url);
                putHttps = urlRedirector.isHttpsUrl(url);
            }
            // check this url is redirect.
            isRedirected = urlRedirector.markRedirect(url);
            DebugLog.d(TAG, "url:" + url);

            if (putHttps) {
                fallbackScheme = "https://";
            } else {
                fallbackScheme = "http://";
            }

            // The fallback scheme is recorded only when exactly two failures have happened.
            if (redirectRetryCount == 2) {
                urlRedirector.recordFallbackScheme(fallbackScheme);
            }
        }
        DebugLog.d(TAG, "url:" + url);
        // The log keeps the final URL after all parameters and redirection.
        transferLog.setRealUrl(url);

        transferLog.markConnecting();
        try {
            conn = (HttpURLConnection) buildUrl(url).openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(20 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setAllowUserInteraction(false);
            setRequestHeaders(conn);

            // A new empty CookieManager replaces the process-wide default before each connect; the
            // request's cookies come from the header built in setRequestHeaders.
            CookieManager cookieManager = new CookieManager();
            CookieManager.setDefault(cookieManager);

            conn.connect();
            if (useRedirector) {
                // The redirector is told about success only after connect() returns.
                urlRedirector.finishRedirect(fallbackScheme, isRedirected);
            }
            return conn;
        } catch (ProtocolException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            if (conn != null) {
                conn.disconnect();
            }
            // for redirect
            if (useRedirector) {
                redirectRetryCount++;
                reportNetworkError(putHttps, isRedirected, e.getClass().getName() + ":" + e.getMessage());
            }
            throw new Retry(-20012, "ProtocolException");
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            if (conn != null) {
                conn.disconnect();
            }
            // for redirect
            if (useRedirector) {
                redirectRetryCount++;
                reportNetworkError(putHttps, isRedirected, e.getClass().getName() + ":" + e.getMessage());
            }

            //connect exception
            NetdiskStatisticsLog.reportFileDownloadNetworkError();
            throw new Retry(-20013, "IOException " + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            if (conn != null) {
                conn.disconnect();
            }
            // for redirect
            if (useRedirector) {
                redirectRetryCount++;
                reportNetworkError(putHttps, isRedirected, e.getClass().getName() + ":" + e.getMessage());
            }
            throw new Retry(-20011, "NullPointerException " + e.getMessage());
        }
    }

    /**
     * Resolving the host is done only to log the server IP, and its failures are ignored; only a
     * malformed URL fails, as Retry -20015.
     */
    private URL buildUrl(String url) throws Retry, StopRequestException {
        URL furl = null;
        try {
            furl = new URL(url);
            recordConnectionInfo(furl);
        } catch (MalformedURLException e) {
            DebugLog.e(TAG, "getUrl::MalformedURLException " + e.getMessage(), e);
            throw new Retry(-20015, "MalformedURLException " + e.getMessage());
        }
        return furl;
    }

    private void recordConnectionInfo(URL furl) {
        try {
            int serverPort = furl.getPort();
            String serverIp = InetAddress.getByName(furl.getHost()).getHostAddress();
            DebugLog.d(TAG, "getConnectionInfo ServerPort:" + serverPort + " ,serverIp:"
                    + serverIp);
            transferLog.setServerIp(serverIp);
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
    }

    /**
     * 报告https请求的exception
     *
     * @param isHttps
     * @param fallback
     * @param exception
     */
    private void reportNetworkError(boolean isHttps, boolean fallback, String exception) {
        // Reporting is skipped unless the https statistics switch is on; https failures are
        // reported with the fallback flag, plain http ones without an IP.
        if (!SystemLimitConfig.getInstance().isHttpsStatisticsEnabled) {
            return;
        }
        NetworkErrorReporter networkErrorReporter = new NetworkErrorReporter();
        if (isHttps) {
            networkErrorReporter.reportWithIp(fallback, exception);
        } else {
            networkErrorReporter.reportWithoutIp(exception);
        }
    }

    private void handleRateHeader(HttpURLConnection conn) {
        if (DebugLog.isDebuggable()) {
            logResponseHeaders(conn);
        }

        // The numeric "x-bs-sl" response header sets the rate limiter threshold and the logged
        // speed limit. A non-numeric value is ignored, and then neither value is set.
        String threshold = conn.getHeaderField("x-bs-sl");
        DebugLog.d(TAG, "threshold:" + threshold);
        if (!TextUtils.isEmpty(threshold)) {
            IRateLimitable rateLimitable = options.getRateLimiter();
            try {
                if (rateLimitable != null) {
                    rateLimitable.setThreshold(Long.parseLong(threshold));
                }
                transferLog.setSpeedLimit(Long.parseLong(threshold));
            } catch (NumberFormatException e) {
                DebugLog.e(TAG, "ignore", e);
            }
        }
    }

    /**
     * Dumps all response headers, called only in debuggable builds.
     */
    private void logResponseHeaders(HttpURLConnection conn) {
        if (conn.getHeaderFields() == null)
            return;

        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            DebugLog.d(TAG, "header:" + entry);
        }
    }

    private void setRequestHeaders(HttpURLConnection conn) {
        conn.setRequestProperty("Content-Transfer-Encoding", "binary");
        // Cookie starts with the account BDUSS, and the helpers append further cookies in a fixed
        // order.
        String allCookies = "BDUSS=" + mBduss;
        allCookies = cookieHelper.appendPanpsc(allCookies);
        allCookies = cookieHelper.appendSboxCookies(allCookies);
        allCookies = cookieHelper.appendStoken(allCookies);
        conn.setRequestProperty("Cookie", allCookies);
        conn.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());

        // The current worker adds its range headers last; this also runs for the playlist request.
        downloadWorker.applyRange(conn);
    }

    /**
     * Any old temp file is deleted first because RandomAccessFile in "rw" mode does not truncate,
     * and a shorter new playlist would keep the old file's tail. Open or seek failures become
     * Retry 1001.
     */
    private RandomAccessFile openTempM3u8File() throws Retry {
        DebugLog.d(TAG, "DBG tempM3u8FilePath:" + tempM3u8Path);
        File targetFile = new File(tempM3u8Path);
        if (!targetFile.exists()) {
            DebugLog.i(TAG, "file do not exist!" + tempM3u8Path);
            File parent = new File(FileUtils2.getParentDirectory(tempM3u8Path));
            if (!parent.exists()) {
                parent.mkdirs();
            }
        } else {
            FileUtils2.delete(tempM3u8Path); // delete first to make sure it's a new file to write
            DebugLog.i(TAG, "del m3u8 file and make a new one");
        }

        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(tempM3u8Path, "rw");
            randomAccessFile.seek(0);
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            throw new Retry(1001, ErrorMessages.getMessage(1001) + e.getMessage());
        } catch (IOException e) {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ex) {
                    DebugLog.e(TAG, "file.seek失败", e);
                }
            }
            DebugLog.e(TAG, e.getMessage(), e);
            throw new Retry(1001, ErrorMessages.getMessage(1001) + e.getMessage());
        }

        return randomAccessFile;
    }

    /**
     * Same wait-and-count as doRetry, but at the limit it always stops with -10021 and never
     * restarts the transfer.
     */
    private void doRetryIOException(IOException e) throws StopRequestException {
        if (downloadWorker != null) {
            DebugLog.d(TAG, " BR DBG doRetryIOException ! status:" + downloadWorker.describeRecord());
        }

        if (retryCount < MAX_RETRY_TIMES) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
                DebugLog.e(TAG, "retry InterruptedException ", e);
                throw new StopRequestException(-10024,
                        "InterruptedException " + ex.getMessage(), ex);
            }
            retryCount++;
        } else {
            throw new StopRequestException(-10021,
                    "doRetryIOException " + e.getMessage());
        }
    }

    /**
     * 对应m3u8错误的重试逻辑(m3u8文件不合法、资源正在转码中或m3u8文件内容被修改)
     * @param e
     */
    private void doRetryDownloadM3u8(RetryDownloadM3u8 e) throws StopRequestException {
        if (downloadWorker != null) {
            DebugLog.d(TAG, " BR DBG doRetryDownloadM3u8 ! status:" + downloadWorker.describeRecord());
        }

        if (e.mCount != -1) {
            mM3u8RedoTimes++;
            if (mM3u8RedoTimes > e.mCount) {

                FileUtils2.delete(tempM3u8Path);
                throw new StopRequestException(e.mFinalStatus, "retry > redo");
            }
        }

        try {
            Thread.sleep(5000);
            FileUtils2.delete(tempM3u8Path);
        } catch (InterruptedException ex) {
            DebugLog.e(TAG, "retry InterruptedException ", ex);
            throw new StopRequestException(-10024,
                    "InterruptedException " + ex.getMessage(), ex);
        }
    }

    /**
     * 对应视频相关的重试逻辑
     * @param e
     */
    private void doRetryDownloadSmoothVideo(RetryDownloadSmoothVideo e) throws StopRequestException {
        if (downloadWorker != null) {
            DebugLog.d(TAG, " BR DBG doRetryDownloadSmoothVideo ! status:" + downloadWorker.describeRecord());
        }

        if (mSmoothRetryTimes < MAX_RETRY_TIMES) {
            try {
                Thread.sleep(5000);
                mSmoothRetryTimes++;
                FileUtils2.delete(tempM3u8Path);
            } catch (InterruptedException ex) {
                DebugLog.e(TAG, "retry InterruptedException ", ex);
                throw new StopRequestException(-10024,
                        "InterruptedException " + ex.getMessage(), ex);
            }
        } else {
            throw new StopRequestException(-10021,
                    "doRetryDownloadSmoothVideo " + e.getMessage());
        }
    }

    /**
     * read and write data
     * @param random
     *            cache for data
     * @param inputStream
     *            input stream from server
     */
    public void transferVideoData(RandomAccessFile random, BufferedInputStream inputStream,
                           boolean needAddSeed) throws StopRequestException, Retry, IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long lastTime = System.currentTimeMillis();
        byte[] read = new byte[1];
        IRateLimitable.State isInLimited = IRateLimitable.State.UNLIMITED;
        long deltsSizeSum = 0;
        int readLen = 0;
        while (!paused) {
            if (inputStream == null) {
                break;
            }

            if (IRateLimitable.State.LIMITED != isInLimited) {
                readLen = inputStream.read(IRateLimitable.State.LIMITED_READ == isInLimited ? read : buffer);
                if (readLen == -1) {
                    break;
                }
            }

            // Cancellation is checked after every read and stops with 103 before the bytes are
            // written.
            if (isCancelled()) {
                throw new StopRequestException(103, ErrorMessages.getMessage(103));
            }

            if (IRateLimitable.State.LIMITED != isInLimited) {
                random.write(IRateLimitable.State.LIMITED_READ == isInLimited ? read : buffer, 0, readLen);
                deltsSizeSum += readLen;
            }

            long endTime = System.currentTimeMillis();
            long time = endTime - lastTime;
            // Progress, rate and the block record are updated at most every 500 ms; smaller reads
            // only add to deltsSizeSum.
            if ((time > 500)) {

                // smooth video downlaod by range can not break this restriction
                if (mOffsetSize > smoothSize) {
                    DebugLog.d(TAG, " BR DBG transferVideoData  mOffsetSize:" + mOffsetSize + " > mSmoothSize:" + smoothSize);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "download_smooth_video_offset_more_then_size",
                            mOffsetSize + ">" + smoothSize);
                    mOffsetSize = smoothSize;
                    deltsSizeSum = 0;
                    continue;
                }

                long realRate = -1;
                if (options.hasRateCalculator()) {
                    realRate = options.getRateCalculator().calculateRate(deltsSizeSum, time);
                    DebugLog.d(TAG, "realRate:" + realRate + ",deltaSizeSum:" + deltsSizeSum
                            + ",intervalTime:" + time);

                    long speedLimitThreshold = 0;
                    if (options.getRateLimiter() != null) {
                        Pair<IRateLimitable.State, Long> pair = options.getRateLimiter().applyLimit(realRate, false, false);
                        isInLimited = pair.first;
                        speedLimitThreshold = pair.second;
                    }

                    // The clock is read again after applyLimit returns, so the limited rate covers
                    // the whole interval since lastTime.
                    endTime = System.currentTimeMillis();
                    realRate = options.getRateCalculator().calculateLimitedRate(endTime - lastTime,
                            speedLimitThreshold);
                    DebugLog.d(TAG, "isInLimited:" + isInLimited + ",rate:" + realRate
                            + ",time:" + (endTime - lastTime));
                    // The calculator is reset only when no limit is active.
                    if (IRateLimitable.State.UNLIMITED == isInLimited) {
                        options.getRateCalculator().reset();
                    }
                }

                // Adds the interval's bytes and rate through the base class; rate stays -1 when no
                // calculator is configured.
                recordTransferred(deltsSizeSum, realRate);

                // record progress info for log
                if (transferLog != null) {
                    transferLog.setOffsetSize(mOffsetSize);
                    transferLog.setRate(realRate);
                }

                // lastTime moves forward only while unlimited, so during limiting every interval
                // is measured from the last unlimited point.
                if (IRateLimitable.State.UNLIMITED == isInLimited) {
                    DebugLog.d(TAG, "限速完成或未限速,rate:" + realRate);
                    lastTime = endTime;
                }

                // The block record is saved with each progress update only when the caller asks
                // for it.
                if (needAddSeed) {
                    downloadWorker.saveRecord(configStore);
                }

                deltsSizeSum = 0;
            }
        }

        // Bytes read since the last update are still counted, with rate -1, before the loop ends.
        if (deltsSizeSum > 0) {
            recordTransferred(deltsSizeSum, -1);
        }

        if (paused) {
            throw new StopRequestException(-10025, "task pause");
        }
    }

    /**
     * Failures while reading the status delete the temp playlist and become Retry. 200 and 206
     * pass. Any other code with no error body becomes Retry with the HTTP code as status;
     * otherwise the error body's code and redo count decide.
     */
    private void handleExceptionalM3u8ResponseCode(HttpURLConnection conn)
            throws StopRequestException, Retry, RetryDownloadM3u8 {
        int resp = -1;
        try {
            resp = conn.getResponseCode();
            DebugLog.d(TAG, "handleExceptionalM3u8ResponseCode：：resp = " + resp);
        } catch (NullPointerException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            FileUtils2.delete(tempM3u8Path);
            throw new Retry(-20011, "NullPointerException " + e.getMessage());

        } catch (IndexOutOfBoundsException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            FileUtils2.delete(tempM3u8Path);
            throw new Retry(-20016, "IndexOutOfBoundsException " + e.getMessage());
        } catch (IOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            FileUtils2.delete(tempM3u8Path);
            throw new Retry(-20013, "IOException " + e.getMessage());
        }
        if (resp != 200 && resp != 206) {
            DebugLog.i(TAG, "Error m3u8 responseCode=" + resp);
            String msg = null;
            try {
                if (conn.getErrorStream() == null) {

                    FileUtils2.delete(tempM3u8Path);
                    throw new Retry(resp, "error stream null");
                }
                msg = M3u8ErrorParser.readStream(conn.getErrorStream());
                DebugLog.d(TAG, "handleExceptionalM3u8ResponseCode::errMsg = " + msg);
            } catch (IOException e) {
                DebugLog.d(TAG, e.getMessage(), e);
                FileUtils2.delete(tempM3u8Path);
                throw new Retry(-20013, "IOException " + e.getMessage());
            }
            int errCode = M3u8ErrorParser.parseErrorCode(msg);
            transferLog.setHttpErrorCode(resp);
            transferLog.setPcsErrorCode(errCode);
            // For this code the handler logs "in transcoding" and throws RetryDownloadM3u8;
            // doRetryDownloadM3u8 then waits and deletes the temp file.
            if (errCode == 31341) {
                DebugLog.d(TAG, "M3U8_IN_TRANSCODING");
                throw new RetryDownloadM3u8("M3U8_IN_TRANSCODING errCode:" + errCode);
            }
            DebugLog.i(TAG, "Error m3u8 ErrorCode =" + errCode);
            //添加统计，视频下载PCS失败
            NetdiskStatisticsLog.recordOldEvent("filedownload_error_server_error");
            // 需要利用errCode和statusCode进行分类重试。
            FileUtils2.delete(tempM3u8Path);
            int retryTimes = M3u8ErrorParser.parseRedoCount(msg);
            if (errCode == 31426) {
                failureReason = M3u8ErrorParser.parseErrorMessage(msg);
            }
            // HTTP 406 ends the task, checked before the redo count; failureReason has already
            // been filled for code 31426.
            if (resp == 406) {
                throw new StopRequestException(errCode, "http not acceptable");
            }
            // A redo count other than -1 uses the playlist redo budget; otherwise a plain Retry
            // uses retryCount.
            if (retryTimes != -1) {
                throw new RetryDownloadM3u8(errCode,
                        "download m3u8 error retryDownload", retryTimes);
            }

            throw new Retry(errCode, "download m3u8 error retry");
        }
    }

    /**
     * Reads the segment response. Failures to read the status set needRedownload and throw
     * RetryDownloadSmoothVideo; a code other than 200 or 206 always ends in
     * RetryDownloadSmoothVideo after logging and reporting.
     */
    public void handleExceptionalVideoResponseCode(HttpURLConnection conn, String smoothUrl)
            throws StopRequestException, RetryDownloadSmoothVideo {
        int resp = -1;
        try {
            transferLog.setVideoUrl(smoothUrl);
            resp = conn.getResponseCode();
            DebugLog.d(TAG, "handleExceptionalVideoResponseCode：：resp = " + resp);
            DebugLog.d(TAG, "handleExceptionalVideoResponseCode：：msg = " + conn.getResponseMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            DebugLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp null pointer exception");
            needRedownload = true;
            throw new RetryDownloadSmoothVideo("NullPointerException " + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            DebugLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp IndexOutOfBoundsException exception");
            needRedownload = true;
            throw new RetryDownloadSmoothVideo("IndexOutOfBoundsException " + e.getMessage());
        } catch (IOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            DebugLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp exception");
            needRedownload = true;
            throw new RetryDownloadSmoothVideo("IOException " + e.getMessage());
        } catch (NumberFormatException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            DebugLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp NumberFormatException exception");
            needRedownload = true;
            throw new RetryDownloadSmoothVideo("IOException " + e.getMessage());
        }

        if (resp != 200 && resp != 206) {
            DebugLog.i(TAG, "Error VideoResponseCode=" + resp);
            String msg = null;
            try {
                if (conn.getErrorStream() == null) {
                    throw new RetryDownloadSmoothVideo("conn.getErrorStream() is null");
                }
                msg = M3u8ErrorParser.readStream(conn.getErrorStream());
                DebugLog.d(TAG, "handleExceptionalVideoResponseCode::errMsg = " + msg);
            } catch (IOException e) {
                DebugLog.d(TAG, e.getMessage(), e);
                throw new RetryDownloadSmoothVideo("IOException " + e.getMessage());
            }
            int errCode = M3u8ErrorParser.parseErrorCode(msg);
            DebugLog.i(TAG, "Error Video ErrorCode =" + errCode);
            transferLog.setHttpErrorCode(resp);
            transferLog.setPcsErrorCode(errCode);
            // Only 400, 403 and 404 mark the download for a full redo once the playlist
            // fingerprint changes.
            if (resp == 403 || resp == 404 || resp == 400) {
                needRedownload = true;
            }
            //添加统计，视频下载PCS失败
            NetdiskStatisticsLog.recordOldEvent("filedownload_error_server_error");

            // One statistics point holds the HTTP and server codes, error text, URL, host and both
            // request-id headers; a JSON error skips only the fields not yet added.
            JSONArray points = new JSONArray();
            try {
                JSONObject head = new JSONObject();

                head.put("http_error_code", resp);
                head.put("pcs_error_code", errCode);
                head.put("pcs_error_msg", msg);
                head.put("file_url", smoothUrl);
                head.put("remote_ip", conn.getURL().getHost());

                String pcsRequestId = conn.getHeaderField(PCS_REQUEST_ID_HEADER);
                String bsRequestId = conn.getHeaderField(BS_REQUEST_ID_HEADER);
                head.put(PCS_REQUEST_ID_HEADER, pcsRequestId);
                head.put(BS_REQUEST_ID_HEADER, bsRequestId);

                points.put(head);
                transferLog.setPcsRequestId(pcsRequestId);
                transferLog.setBsRequestId(bsRequestId);
            } catch (JSONException e) {
                DebugLog.e(TAG, "JSONException", e);
            }

            new Statistics.Recorder().report("base_stats_points",
                    points.toString(), "m3u8_video_download");
            // 添加统计完成
            throw new RetryDownloadSmoothVideo("not 200 or 206 retry");
        }
    }

    /**
     * A response carrying neither request-id header is rejected: stop with -10020 when options are
     * disabled, otherwise restartTransfer.
     */
    public void checkPcsServerTag(HttpURLConnection conn) throws StopRequestException {
        String pcsId = conn.getHeaderField(PCS_REQUEST_ID_HEADER);
        String bcsId = conn.getHeaderField(BS_REQUEST_ID_HEADER);
        DebugLog.d(TAG, "pcs: " + pcsId);
        DebugLog.d(TAG, "bs: " + bcsId);

        if (TextUtils.isEmpty(pcsId) && TextUtils.isEmpty(bcsId)) {
            DebugLog.d(TAG, "isContainPCSServerTag false");
            if (!options.isEnabled()) {
                throw new StopRequestException(-10020, "pcsid or bcsid is empty");
            }
            restartTransfer();
        }
    }

    /**
     * Persists duration and original name so the resume constructor can rebuild the task.
     */
    private void saveSmoothConfig() {
        configStore.putLong("smooth_video_duration", smoothDuration);
        configStore.putString("smooth_video_oldfilename", oldFileName);
        configStore.commit();
    }

    private void loadSmoothConfig() {
        smoothDuration = configStore.getLong("smooth_video_duration");
        oldFileName = configStore.getString("smooth_video_oldfilename");
    }

    private void finishRateCalculator() {
        if (options.hasRateCalculator()) {
            flushRateCalculator();
        }
    }

    private void savePlayPath() {
        String playPath = m3u8Path;

        configStore.putString("smooth_video_playpath", playPath);
        configStore.commit();
    }

    /**
     * Written as false on every success, whichever worker was used.
     */
    private void saveNotByteRangeFlag() {
        configStore.putBoolean("is_smooth_video_download_by_sdk", false);
        configStore.commit();
    }

    /**
     * Commits at once so the removal is stored before any download work starts.
     */
    private void clearPlayPath() {
        configStore.remove("smooth_video_playpath");
        configStore.commit();
    }
}
