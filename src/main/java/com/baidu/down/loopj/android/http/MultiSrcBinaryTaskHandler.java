/*
 * Streams an HTTP response body into pooled byte chunks for a download task that can draw data
 * from several sources, and handles source switching and retries for that task. readStream
 * registers the request's URL as a source when reading starts mid-file, copies bytes into chunks
 * from the shared chunk pool, passes full chunks to writeChunk and reports progress to the
 * MultiSrcTask. Most other methods cast the inherited task field to MultiSrcTask and delegate to
 * it. The multiSrcEnabled and resumable flags, together with the inherited downloadMode and
 * resumeOffset, are restored as a group by reset().
 */
package com.baidu.down.loopj.android.http;

import android.text.TextUtils;

import com.baidu.down.loopj.android.request.handler.ICommonRequestHandler;
import com.baidu.down.request.task.BaseTask;
import com.baidu.down.request.task.MultiSrcTask;
import com.baidu.down.request.taskmanager.BaseServiceJob;
import com.baidu.down.request.taskmanager.ByteChunk;
import com.baidu.down.request.taskmanager.DownloadFacade;
import com.baidu.down.request.taskmanager.OnFetchDataRequestListener;
import com.baidu.down.request.taskmanager.SourceInfo;
import com.baidu.down.state.TaskState;
import com.baidu.down.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

public class MultiSrcBinaryTaskHandler extends BaseTask.BinaryTaskHandler {
    public static final boolean DEBUG = false;
    public static final String TAG = "MultiSrcBinaryTaskHandler";
    /**
     * Same limit as the literal 3 checked in shouldRetry.
     */
    public static final int MAX_RETRIES = 3;
    public boolean multiSrcEnabled = true;
    public boolean resumable = true;
    /**
     * Replaced on construction and on reset; readStream sets its resumeState and shouldRebind
     * compares its bduss.
     */
    public TaskState taskState;

    public MultiSrcBinaryTaskHandler(BaseTask taskbase) {
        // the superclass is an inner class of BaseTask
        taskbase.super();
        this.taskState = new TaskState();
    }

    public void setStatus(int status) {
        this.taskState.status = status;
    }

    /**
     * Copies the stream into pooled chunks; a filled chunk is written out and any
     * remaining bytes of the same read go into a fresh chunk.
     */
    @Override
    public long readStream(ICommonRequestHandler entity, long startPos, int supposedSize, AsyncHttpRequest request) throws IOException {
        InputStream instream = entity.getInputStream();
        entity.getContentLength();
        FileStatsChannel fileStatsChannel = (FileStatsChannel) request;
        // Reading from a non-zero offset with multi-source on: the URL is added as a source once,
        // its SourceInfo status is set to 1 and resumeState to -1.
        if (this.multiSrcEnabled && startPos != 0) {
            if (!fileStatsChannel.isSourceAdded()) {
                ((MultiSrcTask) this.task).addSource(fileStatsChannel.url, fileStatsChannel.sourceTag);
            }
            SourceInfo sourceInfo = ((MultiSrcTask) this.task).getSourceInfo(fileStatsChannel.url);
            if (sourceInfo != null) {
                sourceInfo.status = 1;
            }
            this.taskState.resumeState = -1;
        }
        setTaskState(fileStatsChannel.url, 2);
        // Absolute file position of the next byte; advanced per copied byte and returned to the
        // caller.
        long curPos = startPos;
        if (instream != null) {
            ByteChunk chunk = DownloadFacade.getInstance(null).getManager().getChunkPool().obtainChunk();
            chunk.offset = curPos;
            chunk.length = 0;
            this.mRunning = true;
            fileStatsChannel.setStartPos(curPos);
            // Skipped bytes are recorded on the channel only when non-zero.
            long skipped = this.task.rangeInfo.getSkippedBytes(curPos);
            if (skipped != 0) {
                fileStatsChannel.setSkippedBytes(skipped);
            }
            int maxBufSize = chunk.buffer.length;
            // The scratch buffer matches a chunk's capacity, so one read never holds more than a
            // single chunk, and any overflow always fits into one fresh chunk.
            byte[] tmp = new byte[maxBufSize];
            while (this.mRunning && fileStatsChannel.isRunning()) {
                int readBytes;
                try {
                    readBytes = instream.read(tmp);
                } catch (IOException e) {
                    DownloadFacade.getInstance(null).getManager().getChunkPool().recycleChunk(chunk);
                    throw e;
                }
                if (readBytes == -1) {
                    break;
                }
                // i is the part of this read that fits in the current chunk. Example: 8192-byte
                // buffer, chunk.length 8000, read of 500 gives i = 192; the chunk fills, is
                // written, a new chunk starts at curPos + 192, and the remaining 308 bytes go into
                // it below.
                int i = maxBufSize - chunk.length;
                if (readBytes <= i) {
                    i = readBytes;
                }
                // Reached when this read fills the chunk completely; the chunk is handed to
                // writeChunk and a new one is started at the updated position.
                if (chunk.length + i >= maxBufSize) {
                    System.arraycopy(tmp, 0, chunk.buffer, chunk.length, i);
                    chunk.length += i;
                    writeChunk(chunk);
                    curPos += (long) i;
                    chunk = DownloadFacade.getInstance(null).getManager().getChunkPool().obtainChunk();
                    chunk.offset = curPos;
                    chunk.length = 0;
                } else {
                    System.arraycopy(tmp, 0, chunk.buffer, chunk.length, i);
                    chunk.length += i;
                    curPos += (long) i;
                }
                // Overflow bytes of the same read, starting at tmp[i], go into the fresh chunk.
                if (i < readBytes) {
                    int j = readBytes - i;
                    System.arraycopy(tmp, i, chunk.buffer, chunk.length, j);
                    chunk.length += j;
                    curPos += (long) j;
                }
                // Progress goes to the task only with multi-source on, downloadMode 1 and the
                // source registered; it reports the whole read size.
                if (!(!this.multiSrcEnabled || this.downloadMode != 1 || !fileStatsChannel.isSourceAdded())) {
                    fileStatsChannel.updateProgress((MultiSrcTask) this.task, curPos, readBytes);
                }
                // The loop ends after the read that moves curPos past the channel's end position;
                // that read's bytes are already in the chunk.
                if (curPos > fileStatsChannel.getEndPos()) {
                    break;
                }
            }
            // A partly filled chunk is written only if both the handler and the channel are still
            // running; otherwise it goes back to the pool.
            if (!this.mRunning || !fileStatsChannel.isRunning() || chunk.length <= 0) {
                DownloadFacade.getInstance(null).getManager().getChunkPool().recycleChunk(chunk);
            } else {
                writeChunk(chunk);
                if (!(!this.multiSrcEnabled || this.downloadMode != 1 || !fileStatsChannel.isSourceAdded())) {
                    fileStatsChannel.updateProgress((MultiSrcTask) this.task, curPos, chunk.length);
                }
            }
        }
        // onReadFinished runs only when neither the handler nor the channel was stopped during the
        // read.
        if (this.mRunning && fileStatsChannel.isRunning()) {
            onReadFinished(supposedSize, null, curPos);
        }
        if (this.stopWhenDone) {
            this.mRunning = false;
        }
        return curPos;
    }

    /**
     * Marks the current URL with state 3, then asks the task for a backup URL with false only in
     * downloadMode 0; the channel takes the new URL only if the response handler accepts the
     * switch.
     */
    public void switchToBackupUrl(ICommonRequestHandler response, AsyncHttpRequest request) {
        setTaskState(response.getUrl(), 3);
        String backupUrl = "";
        if (this.downloadMode == 0) {
            backupUrl = ((MultiSrcTask) this.task).getBackupUrl(false);
        } else {
            backupUrl = ((MultiSrcTask) this.task).getBackupUrl(true);
        }
        if (response.switchUrl(backupUrl)) {
            ((FileStatsChannel) request).setUrl(backupUrl);
        }
    }

    /**
     * Always requests the backup URL with true and, on success, also flags the channel as
     * switched.
     */
    public void retryWithBackupUrl(ICommonRequestHandler requestHandler, AsyncHttpRequest httpRequest) {
        String backupUrl = ((MultiSrcTask) this.task).getBackupUrl(true);
        if (requestHandler.switchUrl(backupUrl)) {
            FileStatsChannel fileStatsChannel = (FileStatsChannel) httpRequest;
            fileStatsChannel.setUrl(backupUrl);
            fileStatsChannel.setSwitched(Boolean.valueOf(true));
        }
    }

    public boolean isMultiSrcEnabled() {
        return this.multiSrcEnabled;
    }

    public void refreshTask() {
        ((MultiSrcTask) this.task).refreshTask();
    }

    /**
     * Retries only for error type 2; each true result increments the task's retryCount, so once it
     * reaches 3 this returns false.
     */
    public boolean shouldRetry() {
        if (((MultiSrcTask) this.task).retryCount >= 3 || getErrorType() != 2) {
            return false;
        }
        ((MultiSrcTask) this.task).retryCount++;
        return true;
    }

    public void setMultiSrcEnabled(boolean enabledMultiSrc) {
        this.multiSrcEnabled = enabledMultiSrc;
    }

    /**
     * Resumable downloads use downloadMode 0 and non-resumable ones use mode 2.
     */
    public void setResumable(boolean resumable2) {
        this.resumable = resumable2;
        if (this.resumable) {
            this.downloadMode = 0;
        } else {
            // a non-resumable download starts over from the beginning
            this.resumeOffset = 0;
            this.downloadMode = 2;
        }
    }

    public boolean isResumable() {
        return this.resumable;
    }

    /**
     * Restores the same defaults as the field initializers and a fresh TaskState.
     */
    public void reset() {
        this.multiSrcEnabled = true;
        this.resumeOffset = 0;
        this.downloadMode = 0;
        this.resumable = true;
        this.taskState = new TaskState();
    }

    /**
     * readStream and switchToBackupUrl pass the request URL here with codes 2 and 3.
     */
    public void setTaskState(String bduss, int source) {
        ((MultiSrcTask) this.task).setTaskState(bduss, source);
    }

    public boolean shouldSwitchSource() {
        // True only when the config's multiSrcMode is 1 and either a rebind is due or the task has
        // a pending source.
        int channelPoolSize = DownloadFacade.getInstance(null).getManager().getConfig().multiSrcMode;
        boolean z = true;
        if (channelPoolSize != 1 || (!shouldRebind() && !hasPendingSource())) {
            z = false;
        }
        return z;
    }

    public boolean shouldRebind() {
        String bduss = CommonUtils.getBduss(this.task.mContext);
        BaseServiceJob job = DownloadFacade.getInstance(null).getManager().getServiceJob();
        // A rebind needs multi-source on, downloadMode 2 (the non-resumable mode), a non-empty
        // bduss from the context that differs from the one in taskState, and no current service
        // job.
        if (this.multiSrcEnabled && this.downloadMode == 2 && !TextUtils.isEmpty(bduss) && !this.taskState.bduss.equals(bduss) && job == null) {
            return true;
        }
        return false;
    }

    public boolean hasPendingSource() {
        return ((MultiSrcTask) this.task).hasPendingSource();
    }

    public void addDataListener(OnFetchDataRequestListener dataListener) {
        // The listener is only registered when multiSrcMode is 1; otherwise it is ignored.
        if (DownloadFacade.getInstance(null).getManager().getConfig().multiSrcMode == 1) {
            ((MultiSrcTask) this.task).addDataListener(dataListener);
        }
    }
}
