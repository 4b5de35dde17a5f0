package com.baidu.netdisk.transfer.task;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.transfer.transmitter.Transmitter2;

import java.io.File;

/**
 * One transfer as a task table row holds it: an upload (type 0) or a download (type 1), its local
 * file and remote url, its size and offset, and its state (100 waiting, 104 running, 105 paused,
 * 106 failed, 110 finished). The running transfer is its transmitter.
 */
public abstract class TransferTask2 {

    public int mTaskId;

    public int mType;

    public int mState;

    public String mTransmitterType;

    public long mSize;

    public long mOffsetSize;

    public String mFilePath;

    public String mFileName;

    public String mRemoteUrl;

    public int mPriority;

    public Transmitter2 mTransmitter;

    /** The P2P engine's file group id of the task (p2p_fgid). */
    public String p2pFgid;

    /** A P2P run of the task failed; the next runs use plain HTTP (is_p2p_failed). */
    public boolean isP2pFailed;

    /** Why the transfer failed (3: no space left for the file); 0 while it has not failed. */
    public int errorType;

    /** A task read from its row; the columns the query did not ask for keep their defaults. */
    public TransferTask2(Cursor cursor) {
        mTaskId = getInt(cursor, "_id", 0);
        mType = getInt(cursor, "type", 0);
        mState = getInt(cursor, "state", 100);
        mTransmitterType = getString(cursor, "transmitter_type");
        mSize = getLong(cursor, "size");
        mOffsetSize = getLong(cursor, "offset_size");
        mRemoteUrl = getString(cursor, "remote_url");
        mPriority = getInt(cursor, "priority", 0);
        setFilePath(getString(cursor, "local_url"));
    }

    public TransferTask2(String localUrl, String remoteUrl) {
        mRemoteUrl = remoteUrl;
        setFilePath(localUrl);
    }

    private void setFilePath(String localUrl) {
        mFilePath = localUrl;
        mFileName = TextUtils.isEmpty(localUrl) ? null : new File(localUrl).getName();
    }

    private static int getInt(Cursor cursor, String column, int defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getInt(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    public String getLocalPath() {
        return mFilePath;
    }

    /** The local file; null when the task has no local path. */
    public File getFile() {
        return mFilePath == null ? null : new File(mFilePath);
    }

    public void setTransmitterType(String type) {
        mTransmitterType = type;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    /** Stops the running transfer; the task stays, paused. */
    public abstract void performPause();

    /** Stops the transfer for good; removeFile also deletes what it wrote. */
    public abstract void cancel(boolean removeFile);

    /** The transfer has run to its end, well or not. */
    public boolean isFinished() {
        return mState == 110 || mState == 106;
    }
}
