/*
 * Copies the cloud files linked to one baby person id. It reads that person's fids from the
 * baby-file table, then reads each fid's server path and name from the cloud file table, and hands
 * that list to the parent move/copy job. The parent's task reports arrive through sendTaskTip and
 * become result codes on mResultReceiver: 1 when done, 2 on error, 3 with a progress bundle while
 * running. totalFileCount is set in performExecute before the parent starts, and a later "failed"
 * report reads it. copyProgress lasts across reports, so the progress sent out never goes down.
 */
package com.baidu.netdisk.cloudfile.service;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

public class BabyCopyJob extends MoveCopyJob {

    public static final String TAG = "CopyJobForBaby";
    /** 从宝宝文件数据库中查询统计的宝宝文件总数 */
    public int totalFileCount = 0;
    /** 保存历史最大的进度值 */
    public int copyProgress = 0;
    /** 用户传入，指定宝宝的id */
    public String personId;


    /**
     * The parent gets null as its file list; performExecute fills mMoveFiles from the database
     * before the parent logic runs.
     */
    public BabyCopyJob(BasicParam param, String destPath, int moveCopyType, String babyPersonId) {

        super(param, null, null, destPath, moveCopyType);
        personId = babyPersonId;
    }

    /**
     * The query has to run before super.performExecute, because the parent's folder-limit check
     * and the copy both read mMoveFiles; a null or empty result sends code 2 and the parent never
     * runs.
     */
    @Override
    public void performExecute() {
        // 根据宝宝人信息从db返回相关文件信息
        mMoveFiles = queryBabyFiles();

        if (CollectionUtils2.isEmpty(mMoveFiles)) {
            // 出错处理
            DebugLog.e(TAG, "copyFiles is empty");
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        // 保存文件总数量，用以在接口回调时判断是否拷贝完成
        totalFileCount = mMoveFiles.size();

        super.performExecute();
    }

    @Override
    public void sendTaskTip(FileManagerTaskResponse response, int fileManagerOperation,
                            int extra, int errorCode, String errorMessage, boolean needGoToUfo) {
        // The parent handles the report first; the mapping below only adds the result codes sent
        // to mResultReceiver.
        super.sendTaskTip(response, fileManagerOperation, extra, errorCode, errorMessage, needGoToUfo);

        if (mResultReceiver == null) {
            return;
        }

        // A null response counts as an error.
        if (response == null) {
            // 出错处理
            mResultReceiver.send(2, Bundle.EMPTY);
        } else {
            DebugLog.d(TAG, "state:" + response.status);
            if (TextUtils.equals("success", response.status)) {
                mResultReceiver.send(1, Bundle.EMPTY);

            } else if (TextUtils.equals("running", response.status)) {
                Bundle bundle = new Bundle();
                // copyProgress only ever rises and is capped at 100. For example, 40 then 30 keeps
                // 40, and 120 becomes 100. The bundle below carries this value.
                if (response.progress > 0 && response.progress > copyProgress) {
                    // 保存最新的进度值是通过了上面的条件判断
                    copyProgress = response.progress;
                    // 如果出现异常进度大于100，直接置为100
                    if (copyProgress > 100) {
                        copyProgress = 100;
                    }
                }
                DebugLog.d(TAG, "mCopyProgress: " + copyProgress);
                bundle.putInt("extra_file_manager_progress",
                        copyProgress);
                // Code 3 always sends the stored maximum under extra_file_manager_progress, even
                // when this report's progress was lower or zero.
                mResultReceiver.send(3, bundle);

            } else if (TextUtils.equals("failed", response.status)) {
                // extra 小于文件总数时按完成处理，否则按出错处理
                if (extra < totalFileCount) {
                    // With 10 files queried, a failure whose extra is 3 is reported as done (1),
                    // while an extra of 10 or more is reported as an error (2).
                    mResultReceiver.send(1, Bundle.EMPTY);
                } else {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
            } else {
                // Any other status is only logged, and the receiver gets nothing.
                DebugLog.d(TAG, "do not handler state");
            }
        }
    }

    /** 根据宝宝从数据库中查询出来的文件信息封装添加到相应的list中，供{@link #performExecute()} 使用 */
    private ArrayList<MoveCopyFile> queryBabyFiles() {
        // 根据person从宝宝数据库中查询出对应的fids
        ArrayList<Long> fids = queryBabyFids(personId);
        // Null covers an empty person id and a person with no baby files; performExecute treats it
        // as an empty list.
        if (CollectionUtils2.isEmpty(fids)) {
            return null;
        }

        // The list is sized to the fid count, but only fids that also have a row in the cloud file
        // table add an entry, so it can end up shorter.
        ArrayList<MoveCopyFile> dataList = new ArrayList<MoveCopyFile>(fids.size());

        // 通过fids 从file数据库中查询出对应的信息
        Cursor cursor = mContext.getContentResolver().query(
                CloudFileContract.Files.getFilesUri(mBduss),
                new String[]{"server_path", "file_name"},
                "fid IN(" + TextUtils.join(",", fids) + ")",
                null, null);

        // 对查询返回的cursor进行封装
        try {
            // The selection above joins the fids, so [5, 8] becomes fid IN(5,8); a null cursor or
            // no matching rows returns an empty list, not null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(0);
                    String name = cursor.getString(1);
                    // Column 0 is server_path and column 1 is file_name, in the order of the
                    // projection; every entry gets "skip" and false.
                    MoveCopyFile moveCopyFile = new MoveCopyFile(path, name, "skip", false);
                    dataList.add(moveCopyFile);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }

    /** 根据宝宝的人的person信息从宝宝文件数据库中查询对应的fid集合 */
    private ArrayList<Long> queryBabyFids(String person) {

        // An empty person id skips the query and returns null.
        if (TextUtils.isEmpty(person)) {
            return null;
        }

        // 从宝宝数据库中查询对应的fid
        ArrayList<Long> fids = null;
        Cursor cursor = mContext.getContentResolver().query(
                FileNumberContract.BabyFile.getUriWithBduss(mBduss),
                new String[]{"baby_fid"},
                "person_id=?", new String[]{person}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // The list is created only once a first row exists, so a person with no rows gives
                // null rather than an empty list.
                fids = new ArrayList<>();
                do {
                    fids.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fids;
    }
}
