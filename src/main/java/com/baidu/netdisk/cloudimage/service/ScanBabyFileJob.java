/*
 * Rebuilds the local baby-photo tables from cloud-image face data, at most once per interval. It
 * clears the baby file and guide album tables, copies one person's file ids into the baby file
 * table in batches, then stores a guide album row for the first person id returned by a max-count
 * query. Progress is kept in PersonalConfig under three keys: a run-once flag that blocks reruns,
 * a finish flag and a finish time. The finish time ages out after mIntervalMillis, and any
 * exception during the scan resets all three keys so a later run starts over.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.GuideTipConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;

/**
 * 搜索云端图片的baby文件
 */
public class ScanBabyFileJob extends CloudImageJob {

    /**
     * 日志TAG
     */
    public static final String TAG = "ScanBabyFileJob";

    /**
     * 单次批量数量
     */
    public static final int BATCH_SIZE = 300;

    /**
     * 配置
     */
    public GuideTipConfig mGuideTipConfig;

    /**
     * 扫描结果的有效时长
     */
    public long mIntervalMillis;

    /**
     * 构造方法
     *
     * @param param 参数
     */
    public ScanBabyFileJob(BasicParam param) {
        super(TAG, param);
        mGuideTipConfig = new GuideTipConfig(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.GUIDE_TIP));
        // The configured value is treated as days and converted to milliseconds. The 24L keeps the
        // product in long arithmetic so it cannot overflow int. Example: 7 days gives 7 ×
        // 86,400,000 = 604,800,000 ms.
        mIntervalMillis = mGuideTipConfig.babyConfigIntervalTime * 24L * 60 * 60 * 1000;
    }

    @Override
    public void execute() throws Exception {
        // An expired result clears only the finish flag and the finish time; the run-once flag
        // checked below is left as it is.
        if (isScanExpired()) {
            DebugLog.d(TAG, "reset scan config");
            PersonalConfig.getInstance().putBoolean("config_scan_baby_picture_finish", false);
            PersonalConfig.getInstance().putLong("config_scan_baby_picture_finish_time", 0);
            PersonalConfig.getInstance().commit();
        }

        //已扫描或正在扫描时不再扫描
        if (PersonalConfig.getInstance().getBoolean("config_once_scan_baby_file", false)) {
            DebugLog.d(TAG, "already scan or scanning return");
            return;
        }
        // The flag is marked and committed before any work, so a run that starts while this one is
        // scanning returns early.
        PersonalConfig.getInstance().putBoolean("config_once_scan_baby_file", true);
        PersonalConfig.getInstance().commit();

        // The order matters: old rows are deleted first so re-inserted files are not duplicated,
        // and the album step queries the baby file table filled by the step before it.
        try {
            // 删除已有的baby数据
            DebugLog.d(TAG, "deleteGuideBabyData start");
            deleteGuideBabyData();
            DebugLog.d(TAG, "deleteGuideBabyData end");

            // 保存片库BabyFiles
            DebugLog.d(TAG, "saveBabyFiles start");
            saveBabyFiles("1001");
            DebugLog.d(TAG, "saveBabyFiles end");

            // 保存baby引导相册
            DebugLog.d(TAG, "saveGuideBabyAlbum start");
            saveGuideBabyAlbum();
            DebugLog.d(TAG, "saveGuideBabyAlbum end");

            // The finish time is written only after all three steps succeed, and isScanExpired
            // measures the interval from it.
            PersonalConfig.getInstance().putLong("config_scan_baby_picture_finish_time", System.currentTimeMillis());
            PersonalConfig.getInstance().putBoolean("config_scan_baby_picture_finish", true);
            PersonalConfig.getInstance().commit();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            PersonalConfig.getInstance().putLong("config_scan_baby_picture_finish_time", 0);
            PersonalConfig.getInstance().putBoolean("config_scan_baby_picture_finish", false);
            PersonalConfig.getInstance().putBoolean("config_once_scan_baby_file", false);
            PersonalConfig.getInstance().commit();
        }
    }

    /**
     * 删除已有的Baby数据
     */
    private void deleteGuideBabyData() {
        mContext.getContentResolver().delete(FileNumberContract.BabyFile.getUriWithBduss(mBduss), null, null);
        mContext.getContentResolver().delete(FileNumberContract.GuideBabyAlbum.getUriWithBduss(mBduss), null, null);
    }

    /**
     * Baby配置是否过期
     * @return true过期
     */
    private boolean isScanExpired() {
        // Returns true only when a finished scan has a positive timestamp older than
        // mIntervalMillis. Example with a 7-day interval: a scan finished 8 days ago gives
        // 691,200,000 ms elapsed, which exceeds 604,800,000, so the result is true. A zero
        // timestamp always yields false.
        return PersonalConfig.getInstance().getBoolean("config_scan_baby_picture_finish", false)
                && PersonalConfig.getInstance().getLong("config_scan_baby_picture_finish_time", 0) > 0
                && System.currentTimeMillis() - PersonalConfig.getInstance().getLong("config_scan_baby_picture_finish_time", 0) > mIntervalMillis;
    }

    /**
     * 保存片库的baby文件列表
     * @param personId 人物id
     */
    private void saveBabyFiles(String personId) {
        Cursor cursor = null;
        try {
            cursor =  mContext.getContentResolver().query(
                    CloudImageContract.CloudImageFileUris.getBabyPersonFidUri(mBduss, personId),
                    null,
                    null,
                    null,
                    null);

            // A missing or empty result leaves the baby file table empty after the earlier delete.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            do {
                // Column 0 is read as the person id and column 1 as the file's fs id.
                String id = cursor.getString(0);
                long fsId = cursor.getLong(1);
               addBabyFileInsert(operations, id, fsId);
            } while (cursor.moveToNext());

            // Writes whatever operations remain after the in-loop flushes in addBabyFileInsert.
            flushOperations(operations);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 加入插入
     * @param operations 操作列表
     * @param id 人物id
     * @param fsId 图片fsid
     */
    private void addBabyFileInsert(ArrayList<ContentProviderOperation> operations, String id, long fsId) {
        // Rows without an id, or with a non-positive fs id, are skipped without an insert.
        if (TextUtils.isEmpty(id) || fsId <= 0) {
            return;
        }

        ContentProviderOperation operation =  ContentProviderOperation.newInsert(FileNumberContract.BabyFile.getUriWithBduss(mBduss))
                .withValue("baby_fid", fsId)
                .withValue("person_id", id)
                .build();
        // The list is flushed before adding once it holds more than BATCH_SIZE entries, so one
        // batch can carry up to 301 operations. flushOperations clears the list on success, and
        // this operation then starts the next batch.
        if (operations.size() > BATCH_SIZE) {
            flushOperations(operations);
        }
        operations.add(operation);
    }

    /**
     * db批量操作
     * @param operations 操作列表
     */
    private void flushOperations(ArrayList<ContentProviderOperation> operations) {
        if (operations == null || operations.isEmpty()) {
            return;
        }
        DebugLog.d(TAG, "flush start size:" + operations.size());
        try {
            // Errors are logged and rethrown, so execute resets the scan flags and a later run
            // can retry.
            mContext.getContentResolver().applyBatch(FileNumberContract.AUTHORITY, operations);
            // The list is cleared only after a successful apply, so callers can keep appending to
            // it.
            operations.clear();
        } catch (RemoteException e) {
            DebugLog.e(TAG, "flush", e);
            throw new IllegalStateException(e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "flush", e);
            throw new IllegalStateException(e);
        }
        DebugLog.d(TAG, "flush end");
    }

    /**
     * baby引导页保存
     */
    private void saveGuideBabyAlbum() {
        Cursor cursor = null;
        String personId = null;
        try {
            // Reads column 0 of the first row from the max-count query, which takes the configured
            // minimum picture number. No row or an empty id means no guide album row is written.
            cursor = mContext.getContentResolver()
                    .query(FileNumberContract.BabyFile.getMaxCountUri(mBduss, mGuideTipConfig.minBabyPictureNumber), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                personId = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            DebugLog.d(TAG, "personId:" + personId);
            if (TextUtils.isEmpty(personId)) {
                return;
            }

            String coverPath = null;
            try {
                // Looks up the cover URL by person_id; a missing row leaves coverPath null.
                cursor = mContext.getContentResolver()
                        .query(CloudImageContract.PersonUris.getPersonsUri(mBduss), new String[]{"cover_url"}, "person_id=?", new String[]{personId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    coverPath = cursor.getString(0);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            ContentValues contentValues = new ContentValues(2);
            contentValues.put("person_id", personId);
            // cover_url is added only when present; otherwise the inserted row holds just
            // person_id.
            if (!TextUtils.isEmpty(coverPath)) {
                contentValues.put("cover_url", coverPath);
            }
            mContext.getContentResolver().insert(FileNumberContract.GuideBabyAlbum.getUriWithBduss(mBduss), contentValues);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
