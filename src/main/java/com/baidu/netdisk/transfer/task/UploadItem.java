package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.statuscallback.common.BaseStatusCallback;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * An upload of one local file to a cloud path (the upload table's rows). Its transmitter sends the
 * file block by block; progress and the end go to the row.
 */
public class UploadItem extends UploadTask {

    public String mBduss;

    public String mUid;

    /** 100 for an image sent as it is, 0 for other files. */
    public int mQuality;

    /** What the server does when the cloud path exists (the need_override column). */
    public int mConflictStrategy;

    /** The upload session a paused upload goes on with. */
    public String mUploadId;

    public UploadItem(Context context, String localPath, String remotePath, String bduss, String uid, long size,
            int quality) {
        super(context, localPath, remotePath);
        mBduss = bduss;
        mUid = uid;
        mQuality = quality;
        if (size > 0) {
            mSize = size;
        }
        mState = 100;
    }

    public UploadItem(Context context, Cursor cursor, String bduss, String uid) {
        super(context, cursor);
        mBduss = bduss;
        mUid = uid;
        int index = cursor.getColumnIndex("quality");
        mQuality = index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
        index = cursor.getColumnIndex("need_override");
        mConflictStrategy = index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
        index = cursor.getColumnIndex("upload_id");
        mUploadId = index < 0 ? null : cursor.getString(index);
    }

    public String getRemotePath() {
        return mRemoteUrl;
    }

    @Override
    public Transmitter2 createTransmitter(ContentResolver resolver) {
        TransmitterOptions options = new TransmitterOptions.Builder()
                .setStatusCallback(new BaseStatusCallback(resolver, mBduss, mTaskId,
                        TransferContract.UploadTasks.buildDefaultProcessingUri(mBduss)))
                .setRateCalculator(new RateCalculators.RateCalculator())
                .build();
        return new Transmitter(mTaskId, mFilePath, FileUtils2.getParentPath(mRemoteUrl),
                FileUtils2.getFileName(mRemoteUrl), options, resolver,
                TransferContract.UploadTasks.buildDefaultProcessingUri(mBduss), mBduss, mUid, mConflictStrategy,
                mUploadId);
    }
}
