/*
 * Checks whether a path exists in the user's locally stored cloud file data and sends the answer
 * to the ResultReceiver with code 1, together with the matching CloudFile if there is one. Nothing
 * is done when there is no receiver.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.path.FileUtils2;

public class IsFilePathExistJob extends BaseReportJob {

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    public static final String TAG = "IsFilePathExistJob";

    public IsFilePathExistJob(final Context context, final Intent intent, final ResultReceiver receiver,
                              final String bduss, final String uId) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uId;
    }

    @Override
    public void performExecute() {
        if (receiver == null) {
            return;
        }
        String filePath = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST");
        CloudFile cloudFile = null;
        boolean hasFile = false;
        // A null or empty path skips the lookup, so the result is false and the file bean is null.
        if (filePath != null && !"".equals(filePath)) {
            // One trailing separator is trimmed so the path matches stored entries, for example
            // "/docs/" becomes "/docs". The root path on its own is kept as it is.
            if (filePath.endsWith(FileUtils2.SEPARATOR) && !filePath.equals(FileUtils2.SEPARATOR)) {
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
            cloudFile = helper.queryFileByPathForUser(context, filePath);
            hasFile = (cloudFile != null);
        }
        final Bundle bundle = new Bundle();
        bundle.putBoolean("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST", hasFile);
        bundle.putParcelable("com.baidu.netdisk.EXTRA_FILE_BEAN", cloudFile);
        receiver.send(1, bundle);
    }
}
