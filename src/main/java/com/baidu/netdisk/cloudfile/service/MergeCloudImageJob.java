/*
 * Copies cloud files that are not yet in the cloud media table into it, then records that the
 * merge is done. performExecute collects the fs ids already in cloud media and queries the file
 * table for entries outside that set, using the type chosen in the Intent. It then feeds them to
 * insertImageFiles in batches of BATCH_SIZE. The merge flag in PersonalConfig is written only when
 * every step finishes without an exception. mType is set at the start of performExecute and read
 * by queryCloudFiles and saveMergeState, so it must be set before they run.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Merge exist cloud files to cloud image, query those files and insert to Cloud Media.
 */
public class MergeCloudImageJob extends BaseReportJob {

    public static final String TAG = "MergeCloudImageJob";

    public static final int BATCH_SIZE = 400;

    public final static int TYPE_IMAGE = 0;

    public final static int TYPE_VIDEO = 1;

    public final static int TYPE_ALL = 2;

    public Context mContext;

    public Intent mIntent;

    public String mBduss;

    public int mType;

    public MergeCloudImageJob(Context context, Intent intent, String bduss) {
        super(TAG);
        this.mContext = context;
        this.mBduss = bduss;
        this.mIntent = intent;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            mType = mIntent.getIntExtra("extra_cloud_image_merge_type", TYPE_IMAGE);

            ArrayList<String> existIds = new ArrayList<>();
            queryExistingIds(existIds);

            ArrayList<CloudFile> cloudFileIds = new ArrayList<>();
            queryCloudFiles(existIds, cloudFileIds);

            int count = 0;
            List<CloudFile> fileList = new LinkedList<>();
            // Every BATCH_SIZE files the list is applied and cleared, and the last call handles
            // the remainder. Example: 900 files give inserts at 400 and at 800, then the remaining
            // 100 at the end; an empty remainder returns early.
            for (CloudFile file : cloudFileIds) {
                fileList.add(file);
                count++;
                if (count % BATCH_SIZE == 0) {
                    insertImageFiles(fileList);
                }
            }
            insertImageFiles(fileList);
        } catch (Exception e) {
            // 读文件表失败或者其他失败不会标记merge成功，下次尝试时会重新扫描未merge文件
            KernelLog.e(TAG, "MG DBG MergeCloudImageJob", e);
            return;
        }
        saveMergeState();
    }

    // 扫描已有的fsid
    private void queryExistingIds(ArrayList<String> ids) {
        // Reads column 0 of every cloud media row for this account into ids; a null or empty
        // cursor leaves the list unchanged.
        KernelLog.d(TAG, "MG DBG queryExistIds");
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(BaseCloudImageContract.CloudMedia.buildCloudMediaUri(mBduss),
                    BaseCloudImageContract.FsidQuery.PROJECTION, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            KernelLog.d(TAG, "MG DBG image cursor count = " + cursor.getCount());
            do {
                ids.add(cursor.getString(0));
            } while (cursor.moveToNext());
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }

    // 扫描未merge到Cloud Media的cloud file
    private void queryCloudFiles(ArrayList<String>existIds, ArrayList<CloudFile> cloudFileIds) {
        KernelLog.d(TAG, "MG DBG queryCloudFiles");

        // The existing ids are joined unquoted into a NOT IN list, and paths under the apps folder
        // are excluded with an escaped LIKE pattern.
        String selection = "fid NOT IN (" + TextUtils.join(",", existIds) + ")";
        selection = selection + " AND server_path NOT LIKE " + DatabaseUtils.sqlEscapeString("/apps" + FileUtils2.SEPARATOR + "%");

        Cursor cursor = null;
        try {
            // TYPE_IMAGE queries category 3, TYPE_VIDEO category 1 and TYPE_ALL the media files
            // URI; any other type keeps the category 3 default.
            Uri queryUri = CloudFileContract.Files.getCategoryFilesUri(3, mBduss);
            switch (mType) {
                case TYPE_IMAGE:
                    queryUri = CloudFileContract.Files.getCategoryFilesUri(3, mBduss);
                    break;
                case TYPE_VIDEO:
                    queryUri = CloudFileContract.Files.getCategoryFilesUri(1, mBduss);
                    break;
                case TYPE_ALL:
                    queryUri = CloudFileContract.Files.getMediaFilesUri(mBduss);
                    break;
            }
            cursor = mContext.getContentResolver().query(queryUri, CloudFileContract.Query.PROJECTION, selection, null, null);
            KernelLog.d(TAG, "MG DBG fileCursor == null ? " + (cursor == null));
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            KernelLog.d(TAG, "MG DBG file cursor count = " + cursor.getCount());
            do {
                // Each row becomes a CloudFile built from the cursor, and all of them are held in
                // memory before any insert.
                cloudFileIds.add(new CloudFile().createFormCursor(cursor));
            } while (cursor.moveToNext());
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }

    // 执行merge操作
    private void insertImageFiles(List<CloudFile> cloudFileList) throws RemoteException, OperationApplicationException {
        // Builds one insert per file into the cloud media URI, which carries on_conflict_ignore=1,
        // and applies all of them as one batch under the cloud image authority.
        KernelLog.d(TAG, "MG DBG processInsertImageFiles");

        if (cloudFileList.size() == 0) {
            KernelLog.d(TAG, "MG DBG processInsertImageFiles size = 0, return");
            return;
        }

        ContentValues values = new ContentValues();
        final Uri insertUri = BaseCloudImageContract.CloudMedia.buildCloudMediaUri(mBduss).buildUpon()
                .appendQueryParameter("on_conflict_ignore", "1").build();
        ArrayList<ContentProviderOperation> mOperations = new ArrayList<>();

        // The size threshold is read from the server cloud image config on every call; a category
        // 3 file at or above it is left out.
        CloudImageConfig config = new CloudImageConfig(
                ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE));
        for (CloudFile file : cloudFileList) {
            if (file.category == 3 && file.size >= config.sizeThreshold) {
                continue;
            }
            // One ContentValues object is reused, and every key is put again for each file, so no
            // value carries over from the previous file.
            values.put("fs_id", file.id);
            values.put("client_ctime", file.localCTime);
            values.put("client_mtime", file.localMTime);
            values.put("file_md5", file.md5);
            values.put("file_name", file.filename);
            values.put("server_ctime", file.serverCTime);
            values.put("server_mtime", file.serverMTime);
            values.put("server_path", file.path);
            values.put("file_size", file.size);
            values.put("parent_path", FileUtils2.getParentPath(file.path));
            values.put("file_category", file.category);
            mOperations.add(ContentProviderOperation.newInsert(insertUri).withValues(values).build());
        }
        // When every file was skipped, the method returns before clearing, so those files stay in
        // the list and are passed again with the next batch.
        if (mOperations.isEmpty()) {
            return;
        }
        mContext.getContentResolver().applyBatch(BaseCloudImageContract.AUTHORITY, mOperations);
        mOperations.clear();
        cloudFileList.clear();
    }

    private void saveMergeState() {
        KernelLog.d(TAG, "MG DBG merge cloud image success, save config");
        // TYPE_ALL sets both flags; an unknown type sets neither but still commits.
        switch (mType) {
            case TYPE_IMAGE:
                PersonalConfig.getInstance().putBoolean("has_merged_to_cloud_image", true);
                break;
            case TYPE_VIDEO:
                PersonalConfig.getInstance().putBoolean("has_merged_video_to_cloud_image",
                        true);
                break;
            case TYPE_ALL:
                PersonalConfig.getInstance().putBoolean("has_merged_to_cloud_image", true);
                PersonalConfig.getInstance().putBoolean("has_merged_video_to_cloud_image",
                        true);
                break;
        }
        PersonalConfig.getInstance().commit();
    }
}
