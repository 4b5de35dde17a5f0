/*
 * Looks up cloud file records for a list of file ids passed in an intent extra and reports them
 * through a ResultReceiver. performExecute first tries each id against the local database through
 * CloudFileProviderHelper. It collects the ids it cannot find and passes them to queryMetaSimple.
 * Server results are written back to the database, then appended after the local hits. A
 * ResultReceiver that is null still lets the lookup and the database insert run, but no reply is
 * sent.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.PathUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFileMetaByIdJob extends BaseCloudFileJob {

    public static final String TAG = "GetFileMetaByIdJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public GetFileMetaByIdJob(final Context context, final Intent intent, final ResultReceiver receiver,
                              String bduss, final String mUid) {
        super(TAG, bduss, mUid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    public void performExecute() {
        // Without the extra the job replies with code 2 and an empty bundle; with no receiver it
        // stops silently.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_FILE_FSID")) {
            if (receiver == null) {
                return;
            }
            receiver.send(2, Bundle.EMPTY);
        } else {
            CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
            ArrayList<String> fileIds = null;
            Serializable serializable = intent.getSerializableExtra("com.baidu.netdisk.EXTRA_FILE_FSID");
            // An extra that is not an ArrayList leaves fileIds null, which falls into the
            // empty-input branch below and replies with code 1.
            if (serializable instanceof ArrayList) {
                fileIds = (ArrayList<String>) serializable;
            }

            if (fileIds == null || fileIds.size() == 0) {
                if (receiver != null) {
                    receiver.send(1, Bundle.EMPTY);
                }
                return;
            }

            // list holds the records that will be returned, and getMetaFsIds holds the ids still
            // to be fetched from the server.
            final ArrayList<CloudFile> list = new ArrayList<CloudFile>();
            List<String> getMetaFsIds = new ArrayList<String>();

            // files already in the local database are used directly, the rest are fetched from the server
            final int length = fileIds.size();
            for (int position = 0; position < length; position++) {
                CloudFile cloudFile = helper.queryFileByPath(context, fileIds.get(position));
                if (cloudFile != null) {
                    list.add(cloudFile);
                }
                else {
                    getMetaFsIds.add(fileIds.get(position));
                }
            }

            final GetMetaResponse response;
            try {
                // queryMetaSimple is called even when getMetaFsIds is empty, so its response alone
                // decides which branch runs next.
                response = queryMetaSimple(getMetaFsIds);
                // When the server gives nothing back, local hits alone are returned under code 1,
                // and code 2 is sent only if the local lookup also found none.
                if (response == null || response.info == null || response.info.length == 0) {
                    if (receiver == null) {
                        return;
                    }
                    if (list.size() > 0) {
                        Bundle result = new Bundle();
                        result.putParcelableArrayList("com.baidu.netdisk.RESULT", list);
                        receiver.send(1, result);
                    } else {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }

                // The insert comes before the receiver check, so server records are stored even
                // when nobody is waiting for the reply.
                helper.insertFiles(context, CloudFileContract.Files.getFilesUri(bduss), response.info);

                if (receiver == null) {
                    return;
                }
                // Local hits stay ahead of server records in the reply. For example, with three
                // ids where two are found locally and the server returns the third, the list holds
                // the two local records first and then the fetched one. Null entries in the
                // response are skipped.
                for (CloudFile cloudFile : response.info) {
                    if (cloudFile != null) {
                        list.add(cloudFile);
                        // setParent runs after insertFiles, so only the returned objects get this
                        // parent attached; a null parent path leaves the parent unset.
                        String parent = PathUtils.getParentPath(cloudFile.getFilePath());
                        if (parent != null) {
                            cloudFile.setParent(new CloudFile(parent));
                        }
                    }
                }

                Bundle result = new Bundle();
                result.putParcelableArrayList("com.baidu.netdisk.RESULT", list);
                receiver.send(1, result);
            } catch (RemoteException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleRemoteException(e, receiver);
            } catch (IOException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleIOException(e, receiver);
            }

        }
    }
}
