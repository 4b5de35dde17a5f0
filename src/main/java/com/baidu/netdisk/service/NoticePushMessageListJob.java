/*
 * Fetches one page of push notice messages through FileSystemServiceHelper and returns the parsed
 * NoticePushMessageListResponse to the ResultReceiver as a Parcelable. The request uses a message
 * id, page, page size and status, all read from the intent. Code 1 carries the response under
 * com.baidu.netdisk.RESULT, and code 2 means the helper returned null. Remote or I/O exceptions
 * are logged and handed to ServiceErrorHandler along with the receiver.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.io.model.filesystem.NoticePushMessageListResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public class NoticePushMessageListJob extends BaseReportJob {

    public static final String TAG = "GetNoticePushMessageListJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;
    public NoticePushMessageListJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // All four values are read as string extras and forwarded without parsing, so a missing
        // extra arrives at the helper as null.
        String msgId = intent.getStringExtra("com.baidu.netdisk.EXTRA_PUSH_TYPE");
        String page = intent.getStringExtra("com.baidu.netdisk.EXTRA_PUSH_PAGE");
        String size = intent.getStringExtra("com.baidu.netdisk.EXTRA_PUSH_PAGESIZE");
        String type = intent.getStringExtra("com.baidu.netdisk.EXTRA_PUSH_STATUS");

        try {
            FileSystemServiceHelper fileSystemServiceHelper = new FileSystemServiceHelper();
            NoticePushMessageListResponse noticePushMessageListResponse = fileSystemServiceHelper.getPushMessageList(msgId, page, size, type, bduss, mUid);

            // The receiver is checked only after the fetch, so the network call happens even when
            // nobody will receive the result.
            if (null == receiver) {
                return;
            }
            if (null != noticePushMessageListResponse) {
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.baidu.netdisk.RESULT", noticePushMessageListResponse);
                receiver.send(1, resultData);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }
}
