/*
 * Holds what is needed to download one file, built from either a share (path, uk, share id, string
 * fs id, duration) or a message (source, target, message id and type, numeric fs id). Each
 * constructor fills only its own group of fields, so the other group keeps its defaults.
 * mMessageInfo is null for share-built objects, and mPath, mUk, mShareId and mDuration stay unset
 * for message-built ones. getType reports TYPE unless the hook supplies a value.
 */
package com.baidu.netdisk.transfer.task.download;

import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class M3u8FileInfo extends FileInfo2 {
    public static Interceptable $ic;
    public static final String TAG = "M3u8FileInfo";
    public static final int TYPE = 102;
    public transient FieldHolder $fh;
    public int mTaskMode;
    public MessageInfo mMessageInfo;
    public long mFileSize;
    public String mMd5;
    public String mPath;
    public String mShareId;
    public String mSliceMd5;
    public String mUk;
    public long mDuration;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing M3u8FileInfo. Only the
     * message-based constructor creates one.
     */
    public class MessageInfo {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public long msgId;
        public long sourceId;
        public long targetId;
        public int msgType;

        public MessageInfo() {
        }
    }

    public M3u8FileInfo(String fileName, String remotePath, long size, String path, String uk, String shareId, String fsId, long duration, int taskMode, long fileSize, String md5, String sliceMd5) {
        super(fileName, remotePath, size, null, fsId);
        this.mPath = path;
        this.mUk = uk;
        this.mShareId = shareId;
        this.mFid = fsId;
        this.mDuration = duration;
        this.mTaskMode = taskMode;
        this.mFileSize = fileSize;
        this.mMd5 = md5;
        this.mSliceMd5 = sliceMd5;
    }

    public M3u8FileInfo(String fileName, String remotePath, long size, long sourceId, long targetId, long msgId, int msgType, long fsId, int taskMode, long fileSize, String md5, String sliceMd5) {
        // The numeric fs id is turned into text, so 123 becomes "123", the same form the
        // share-based constructor takes directly.
        super(fileName, remotePath, size, null, String.valueOf(fsId));
        mFid = String.valueOf(fsId);
        this.mTaskMode = taskMode;
        this.mMessageInfo = new MessageInfo();
        MessageInfo messageInfo = this.mMessageInfo;
        messageInfo.sourceId = sourceId;
        messageInfo.targetId = targetId;
        messageInfo.msgId = msgId;
        messageInfo.msgType = msgType;
        this.mFileSize = fileSize;
        this.mMd5 = md5;
        this.mSliceMd5 = sliceMd5;
    }

    @Override
    public int getType() {
        // Titan hotfix hook may replace the result
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048576, this) : null;
        // A non-null result means the hook handled the call, and its intValue replaces TYPE.
        return invokeV != null ? invokeV.intValue : TYPE;
    }
}
