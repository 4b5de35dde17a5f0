/*
 * Rebuilds per-directory file counts for one account and derives guide directories from them.
 * performExecute guards each run with personal-config flags. runScan then clears the FileNumber
 * and GuidePath tables, queries catalog file counts ordered by parent path, and folds them into
 * FileNumber rows written through batched provider operations. calcGuidePaths reads those rows
 * back in path order and inserts GuidePath rows for directories that pass the picture thresholds.
 * A flush failure surfaces as an exception, which performExecute catches to reset its flags so a
 * later run starts over.
 */
package com.baidu.netdisk.filenum.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.GuideTipConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filenum.storage.db.FileNumProviderHelper;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫描文件数量并计算引导目录
 */
public class ScanFileNumberJob extends BaseReportJob {
    public static final String TAG = "ScanFileNumberJob";
    /**
     * Operations are flushed once the pending list holds more than this many, so one batch carries
     * at most 301 operations.
     */
    public static final int BATCH_SIZE = 300;
    /**
     * Account token that scopes every content URI and the FileNumProviderHelper.
     */
    public String mBduss;

    public Context mContext;

    /**
     * Matches a whole path of one to four segments ending in a slash, such as "/a/" or
     * "/a/b/c/d/"; "/a/b/c/d/e/" and paths without the trailing slash do not match.
     */
    public Pattern shallowPathPattern = Pattern.compile("(^[/][^/]+[/])|(^[/][^/]+[/][^/]+[/])|(^[/][^/]+[/][^/]+[/][^/]+[/])|(^[/][^/]+[/][^/]+[/][^/]+[/][^/]+[/])");
    /**
     * Used with find(), which is anchored at the start: for "/a/b/c/d/e/f/" it yields "/a/b/c/d/",
     * the fourth-level ancestor that deeper directories are counted under.
     */
    public Pattern guidePathPattern = Pattern.compile("(^[/][^/]+[/][^/]+[/][^/]+[/][^/]+[/])");

    public FileNumProviderHelper fileNumberDb;

    public GuideTipConfig guideTipConfig;

    public long scanExpireMillis;

    public ScanFileNumberJob(Context context, ResultReceiver resultReceiver, String bduss, String uid) {
        super(TAG);
        this.mContext = context;
        this.mBduss = bduss;
        fileNumberDb = new FileNumProviderHelper(mBduss);
        guideTipConfig = new GuideTipConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.GUIDE_TIP));
        // The config value is in days; the 24L literal makes the product long, since for example
        // 30 days is 2,592,000,000 ms, past the int maximum.
        scanExpireMillis = guideTipConfig.scanFileNumDataIntervalTime * 24L * 60 * 60 * 1000;
    }

    @Override
    public void performExecute() {
        // 开始前检查一下数据是否有效，如果过期了，清空标志位
        if (isScanExpired()) {
            KernelLog.d(TAG, "reset scan config");
            PersonalConfig.getInstance().putBoolean("config_scan_finish", false);
            PersonalConfig.getInstance().putBoolean("config_once_scan_file", false);
            // Clearing both scan flags lets the guard below start a fresh scan; the sub-directory
            // guide setting is reset to 0 along with them.
            PersonalConfig.getInstance().putInt("config_ignore_sub_dir_guide", 0);
            PersonalConfig.getInstance().commit();
        }

        // config_once_scan_file is set and committed before scanning, so a repeated call returns
        // while a scan runs or after one has finished; only expiry or a failure clears it.
        if (!PersonalConfig.getInstance().getBoolean("config_once_scan_file", false)) {
            PersonalConfig.getInstance().putBoolean("config_once_scan_file", true);
            PersonalConfig.getInstance().commit();
            try {
                runScan();

                KernelLog.d(TAG, "calcQueryGuidePathAndSave start");
                calcGuidePaths();
                KernelLog.d(TAG, "calcQueryGuidePathAndSave end");

                // The finish time is recorded only after both stages succeed, and isScanExpired
                // measures the expiry interval from it.
                PersonalConfig.getInstance().putLong("config_scan_finish_time", System.currentTimeMillis());
                PersonalConfig.getInstance().putBoolean("config_scan_finish", true);
                PersonalConfig.getInstance().commit();
            } catch (Exception error) {
                KernelLog.d(TAG, "", error);
                // A failure from either stage, including a flush failure wrapped as
                // IllegalStateException, zeroes the finish time and clears both flags, so the next
                // call rescans from scratch.
                PersonalConfig.getInstance().putLong("config_scan_finish_time", 0L);
                PersonalConfig.getInstance().putBoolean("config_scan_finish", false);
                PersonalConfig.getInstance().putBoolean("config_once_scan_file", false);
                PersonalConfig.getInstance().commit();
            }
        } else {
            KernelLog.d(TAG, "already scan or scanning return");
        }
    }

    public static Pattern ROOT_PATH_PATTERN = Pattern.compile("(^[/][^/^]+[/])");

    private boolean isRootPath(@NonNull String filePath) {
        // Null, empty and "/" all count as root, and buildFileNumberRows skips rows with these
        // parent paths.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        } else {
            return TextUtils.equals(filePath, "/");
        }
    }

    private String getParentPath(String category_path) {
        String parentPath = category_path.substring(0, category_path.lastIndexOf("/"));
        parentPath = parentPath.substring(0, parentPath.lastIndexOf("/") + 1);
        return parentPath;
    }

    private boolean isShallowDir(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return shallowPathPattern.matcher(filePath).matches();
    }

    private String extractGuidePath(String filePath) {
        Matcher matcher = guidePathPattern.matcher(filePath);
        // Returns null when no four-segment prefix exists, for example "/a/b" without a trailing
        // slash.
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }

    private boolean isGuideCandidate(int pictureSum, int totalSum) {
        // Strictly more pictures than minPictureFileNumber are needed, so a threshold of 10
        // rejects 10 and accepts 11. The picture count must also reach minPicturePercentage times
        // the total.
        boolean isPictureSum = pictureSum > guideTipConfig.minPictureFileNumber;

        boolean isPercentage = pictureSum >= totalSum * guideTipConfig.minPicturePercentage;

        return isPictureSum && isPercentage;
    }

    private String getTopLevelPath(String path) {
        String inputPath = path.substring(1);
        return path.substring(0, inputPath.indexOf("/") + 2);
    }

    /**
     * 按目录汇总文件数量，较深的目录计入其第四级目录
     */
    private void buildFileNumberRows(Cursor cursor) {
        // A null or empty cursor leaves isNext false, so nothing is accumulated and the final
        // flush has no work.
        boolean isNext = false;
        if (cursor != null) {
            isNext = cursor.moveToFirst();
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // pathInProgress is the key whose sums are being accumulated. When a row's key differs,
        // the finished group is queued and the three sums restart from zero.
        String pathInProgress = null;
        String currentPath = null;
        int totalSum = 0;
        int dirSum = 0;
        int pictureSum = 0;
        while (isNext) {
            // Columns follow the projection order of queryFileCounts: parent path, category, count
            // and directory flag.
            String parentPath = cursor.getString(0);
            int fileCategory = cursor.getInt(1);
            int fileSum = cursor.getInt(2);
            int isDir = cursor.getInt(3);
            // Root rows are skipped by continue, which bypasses the update of pathInProgress and
            // leaves the pending group untouched.
            if (isRootPath(parentPath)) {
                isNext = cursor.moveToNext();
                continue;
            } else if (isShallowDir(parentPath)) {
                currentPath = parentPath;
                if (!parentPath.equals(pathInProgress)) {
                    // Nothing is queued for the first group, because pathInProgress is still null
                    // and addFileNumberOperation ignores a null path.
                    addFileNumberOperation(operations, pathInProgress, pictureSum, dirSum, totalSum);
                    pictureSum = 0;
                    totalSum = 0;
                    dirSum = 0;
                }
                // Counts of directory entries go to dirSum only; file counts go to totalSum, and
                // those with category 3 also go to pictureSum.
                if (isDir == 1) {
                    dirSum += fileSum;
                } else {
                    if (fileCategory == 3) {
                        pictureSum += fileSum;
                    }
                    totalSum += fileSum;
                }
                isNext = cursor.moveToNext();
                // The last row queues its own group here, because the loop ends without a key
                // change to trigger it.
                if (!isNext) {
                    addFileNumberOperation(operations, currentPath, pictureSum, dirSum, totalSum);
                }
            } else {
                // Deeper paths collapse to their fourth-level prefix. Ascending parent_path order
                // places every path under that prefix right after the prefix itself, so their
                // counts merge into the same group. A null key still accumulates, but
                // addFileNumberOperation drops it.
                String extractParentPath = extractGuidePath(parentPath);
                currentPath = extractParentPath;
                // TextUtils.equals is used because the key may be null on this branch.
                if (!TextUtils.equals(currentPath, pathInProgress)) {
                    addFileNumberOperation(operations, pathInProgress, pictureSum, dirSum, totalSum);
                    pictureSum = 0;
                    totalSum = 0;
                    dirSum = 0;
                }
                if (isDir == 1) {
                    dirSum += fileSum;
                } else {
                    if (fileCategory == 3) {
                        pictureSum += fileSum;
                    }
                    totalSum += fileSum;
                }
                isNext = cursor.moveToNext();
                if (!isNext) {
                    addFileNumberOperation(operations, currentPath, pictureSum, dirSum, totalSum);
                }
            }
            pathInProgress = currentPath;
        }
        // Writes whatever remains below the batch threshold.
        flushOperations(operations);
    }

    private Cursor queryFileCounts() {
        String[] reportProjection = new String[]{
                "parent_path",
                "file_category",
                "COUNT(_id) AS file_sum",
                "isdir"
        };

        // Ordering by parent_path keeps rows of the same directory, and directories sharing a
        // prefix, adjacent for the grouping pass.
        return mContext.getContentResolver().query(CloudFileContract.Files.getCatalogFilesUri(mBduss),
                reportProjection,
                null,
                null,
                "parent_path ASC");
    }

    private void addFileNumberOperation(ArrayList<ContentProviderOperation> operations, String filePath, int pictureSum, int dirSum, int totalSum) {
        // A group with a null path, or with zero file and zero directory counts, produces no row.
        if (filePath != null) {
            if (totalSum > 0 || dirSum > 0) {
                ContentProviderOperation fileNumberOperation = ContentProviderOperation.newInsert(FileNumberContract.FileNumber.getUriWithBduss(mBduss))
                        .withValue("file_path", filePath)
                        .withValue("picture_sum", pictureSum)
                        .withValue("dir_sum", dirSum)
                        .withValue("total_sum", totalSum)
                        .build();

                // The size check runs before adding, so the list is flushed when it already holds
                // 301 operations, and the new operation starts the next batch.
                if (operations.size() > BATCH_SIZE) {
                    flushOperations(operations);
                }

                operations.add(fileNumberOperation);
            }
        }
    }

    private void addGuidePathOperation(ArrayList<ContentProviderOperation> operations, String filePath, int pictureNumber, boolean isRootDirect) {
        if (operations != null && filePath != null) {
            ContentProviderOperation fileNumberOperation;
            // Root-direct entries carry the flag and the picture count; nested entries store only
            // the path.
            if (isRootDirect) {
                fileNumberOperation = ContentProviderOperation.newInsert(FileNumberContract.GuidePath.getUriWithBduss(mBduss))
                        .withValue("guide_path", filePath)
                        .withValue("is_root_direct_dir", 1)
                        .withValue("picture_number", pictureNumber)
                        .build();
            } else {
                fileNumberOperation = ContentProviderOperation.newInsert(FileNumberContract.GuidePath.getUriWithBduss(mBduss))
                        .withValue("guide_path", filePath)
                        .build();
            }

            if (operations.size() > BATCH_SIZE) {
                flushOperations(operations);
            }

            operations.add(fileNumberOperation);
        }
    }

    private void flushOperations(ArrayList<ContentProviderOperation> operations) {
        if (operations != null && !operations.isEmpty()) {
            KernelLog.d(TAG, "flush start size:" + operations.size());
            try {
                // The list is cleared only on success; a failed batch throws so that the scan is
                // not marked finished.
                mContext.getContentResolver().applyBatch(FileNumberContract.AUTHORITY, operations);
                operations.clear();
            } catch (RemoteException e) {
                KernelLog.e(TAG, "flush", e);
                // Both failure types become IllegalStateException, an unchecked exception that the
                // catch in performExecute handles.
                throw new IllegalStateException(e);
            } catch (OperationApplicationException e) {
                KernelLog.e(TAG, "flush", e);
                throw new IllegalStateException(e);
            }
            KernelLog.d(TAG, "flush end");
        }
    }

    /**
     * 是否需要重新扫描
     */
    private boolean isScanExpired() {
        boolean isScanFinish = PersonalConfig.getInstance().getBoolean("config_scan_finish");
        boolean isScanExpired = false;

        // Expiry applies only after a finished scan with a recorded time. With a 7-day interval
        // (604,800,000 ms), a scan finished 8 days ago is expired, while a zero finish time never
        // expires.
        if (isScanFinish) {
            long finishTime = PersonalConfig.getInstance().getLong("config_scan_finish_time", 0L);
            if (finishTime > 0) {
                if (System.currentTimeMillis() - finishTime > scanExpireMillis) {
                    isScanExpired = true;
                }
            }
        }
        return isScanExpired;
    }

    /**
     * 删除数据库中数据
     */
    private void deleteScanData() {
        // Both tables are cleared for this account first, so a rescan does not add to rows from an
        // earlier run.
        mContext.getContentResolver().delete(FileNumberContract.FileNumber.getUriWithBduss(mBduss), null, null);
        mContext.getContentResolver().delete(FileNumberContract.GuidePath.getUriWithBduss(mBduss), null, null);
    }

    /**
     * 运行扫描
     */
    private void runScan() {
        Cursor cursor = null;
        try {
            KernelLog.d(TAG, "deleteScanData start");
            deleteScanData();
            KernelLog.d(TAG, "deleteScanData end");

            KernelLog.d(TAG, "queryFile start");
            cursor = queryFileCounts();
            KernelLog.d(TAG, "queryFile end");

            KernelLog.d(TAG, "while start");
            buildFileNumberRows(cursor);
            KernelLog.d(TAG, "while end");
        } finally {
            // The cursor is closed even when building the rows throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 计算并保存引导目录
     */
    private void calcGuidePaths() {
        // Reads back the rows just written, in path order, so a parent directory is visited before
        // the directories beneath it.
        Cursor guideCursor = mContext.getContentResolver().query(FileNumberContract.FileNumber.getUriWithBduss(mBduss),
                FileNumberContract.FileNumber.Query.PROJECTION,
                null,
                null,
                "file_path ASC");
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (guideCursor != null && guideCursor.moveToFirst()) {
            // writeGuidePath holds the last path written as a root-direct guide; later candidates
            // under it are written as nested entries.
            String writeGuidePath = null;
            String filePath;

            do {
                filePath = guideCursor.getString(0);

                // Each row of this cursor supplies a picture count and a total count for the path,
                // and every row that passes isGuideCandidate is written.
                Cursor pictureSumCursor = fileNumberDb.queryPictureAndFileNumber(mContext, filePath);
                try {
                    if (pictureSumCursor != null && pictureSumCursor.moveToFirst()) {
                        do {
                            int pictureSum = pictureSumCursor.getInt(0);
                            int totalSum = pictureSumCursor.getInt(1);

                            // 只有达到要求的目录才需要保存
                            if (isGuideCandidate(pictureSum, totalSum)) {
                                // The first qualifying path starts the first root-direct guide.
                                if (TextUtils.isEmpty(writeGuidePath)) {
                                    writeGuidePath = filePath;
                                }

                                // Prefix matching relies on the trailing slash: "/a/b/" is under
                                // "/a/", but "/ab/" is not. For candidates "/a/", "/a/b/" and
                                // "/c/", "/a/" is written root-direct, "/a/b/" nested, and "/c/"
                                // root-direct as the new prefix.
                                if (filePath.startsWith(writeGuidePath)) {
                                    addGuidePathOperation(operations, filePath, pictureSum, TextUtils.equals(filePath, writeGuidePath));
                                } else {
                                    //父目录没有保存过guidePath,需要保存当前GuidePath
                                    addGuidePathOperation(operations, filePath, pictureSum, true);
                                    writeGuidePath = filePath;
                                }
                            }
                        } while (pictureSumCursor.moveToNext());
                    }
                } finally {
                    if (pictureSumCursor != null) {
                        pictureSumCursor.close();
                    }
                }
            } while (guideCursor.moveToNext());
        }

        if (guideCursor != null) {
            guideCursor.close();
        }

        // Remaining operations are written here, and a flush failure propagates to performExecute.
        if (!operations.isEmpty()) {
            flushOperations(operations);
        }
    }
}
