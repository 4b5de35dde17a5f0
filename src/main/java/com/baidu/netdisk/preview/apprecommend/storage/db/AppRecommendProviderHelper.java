/*
 * Wraps ContentResolver calls on the app-recommendation provider's downloads and recommends URIs.
 * Download rows are inserted, deleted by _id or by package, and have their state updated.
 * Recommendation rows are read by file suffix and open type, and are replaced as a whole from a
 * list in a single applyBatch call. The query methods catch any exception, log it, close the
 * cursor and fall back to an empty or partial list, -1 or false. Most methods use the
 * application-wide resolver from BaseApplication, while updateDownloadState and applyOperations
 * take the resolver or context from the caller.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.apprecommend.network.model.RecommendApp;

import java.util.ArrayList;

/**
 * 应用推荐数据库处理辅助类
 *
 */

public class AppRecommendProviderHelper {
    public static final String TAG = "AppRecommendProviderHelper";

    public AppRecommendProviderHelper() {
    }

    /**
     * 添加下载任务到下载表中
     *
     * @param packageName 包名
     * @param url         下载地址
     * @param localPath   本地路径
     */
    public void insertDownload(String packageName, String url, String localPath) {
        // The capacity of 5 matches the five values put below. offset_size, extra_info_num and
        // priority are left out, so their schema default of 0 applies, and date is set explicitly
        // rather than taking the fixed column default.
        ContentValues values = new ContentValues(5);
        values.put("remote_url", url);
        values.put("package_name", packageName);
        values.put("local_url", localPath);
        values.put("date", System.currentTimeMillis());
        values.put("state", 100);
        BaseApplication.getInstance().getContentResolver().insert(AppRecommendContract.Downloads.CONTENT_URI, values);
    }

    /**
     * 根据主键id删除相应的应用下载记录
     *
     * @param id 主键id
     */
    public void deleteDownloadById(int id) {
        BaseApplication.getInstance().getContentResolver().delete(AppRecommendContract.Downloads.CONTENT_URI,
                "_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * 根据包名删除相应的应用下载记录
     *
     * @param packageName 包名
     */
    public void deleteDownloadsByPackage(String packageName) {
        // String.valueOf turns a null packageName into the text "null", so a null argument matches
        // only rows whose package_name is literally "null" instead of throwing.
        BaseApplication.getInstance().getContentResolver().delete(AppRecommendContract.Downloads.CONTENT_URI,
                "package_name=?",
                new String[]{String.valueOf(packageName)});
    }

    /**
     * 更新应用下载任务状态
     *
     * @param uri       更新相应下载条目的URI，为null时使用下载表的URI
     * @param id        更新条件主键Id
     * @param status    更新的状态
     * @param extraInfo 额外信息，为0时不更新
     * @return 更新的条数
     */
    public int updateDownloadState(ContentResolver resolver, Uri uri, long id, int status, int extraInfo) {
        ContentValues values = new ContentValues();
        values.put("state", status);
        // Zero means "leave unchanged", so this method cannot reset extra_info_num back to 0.
        if (extraInfo != 0) {
            values.put("extra_info_num", extraInfo);
        }
        // The row is always chosen by _id, even when the caller passes its own uri. The return
        // value is the number of rows the provider reports as updated.
        return resolver.update(uri == null ? AppRecommendContract.Downloads.CONTENT_URI : uri,
                values,
                "_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * 查询推荐应用的信息
     *
     * @param openType 打开方式
     * @param type     文件后缀
     * @return 推荐应用列表
     */
    public ArrayList<RecommendApp> queryRecommends(int openType, String type) {
        ArrayList<RecommendApp> result = new ArrayList<>();
        // A null or empty suffix returns an empty list without querying.
        if (!TextUtils.isEmpty(type)) {
            Cursor cursor = null;
            try {
                cursor = BaseApplication.getInstance().getContentResolver().query(AppRecommendContract.Recommends.CONTENT_URI,
                        AppRecommendContract.Recommends.Query.RECOMMEND_COLUMNS,
                        "file_types LIKE ? COLLATE NOCASE"
                                + " AND open_type = ?",
                        new String[]{"%" + type + "%", String.valueOf(openType)},
                        "sort DESC ");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        RecommendApp data = new RecommendApp();
                        // recommend_id is a TEXT column and is read back through the cursor's
                        // conversion to long. Only the fields set here are filled; fileTypes,
                        // versionCode, versionName and sort stay at their defaults.
                        data.id = (cursor.getLong(cursor.getColumnIndex("recommend_id")));
                        data.title = (cursor.getString(cursor.getColumnIndex("title")));
                        data.dlUrl = (cursor.getString(cursor.getColumnIndex("dl_url")));
                        data.iconUrl = (cursor.getString(cursor.getColumnIndex("icon_url")));
                        data.pkgName = (cursor.getString(cursor.getColumnIndex("pkg_name")));
                        data.openType = cursor.getInt(cursor.getColumnIndex("open_type"));
                        result.add(data);
                    }
                }
            } catch (Exception e) {
                // On failure, the rows gathered before the error are still returned.
                KernelLog.e(TAG, " db close ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * 获取推荐应用的版本号
     */
    public int getVersionCode(String pkgName, int openType) {
        Cursor cursor = null;
        // -1 is returned when no row matches or the query fails.
        int versionCode = -1;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(AppRecommendContract.Recommends.CONTENT_URI,
                    new String[]{"version_code"},
                    "pkg_name = ? AND open_type =? ",
                    new String[]{pkgName, String.valueOf(openType)}, null);
            // Only the first row is read, and UNIQUE(pkg_name, open_type) allows at most one
            // match.
            if (cursor != null && cursor.moveToFirst()) {
                versionCode = cursor.getInt(0);
            }
        } catch (Exception e) {
            KernelLog.e(TAG, " db close ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return versionCode;
    }

    /**
     * 根据文件后缀查询对应的打开方式
     *
     * @param type 文件后缀
     * @return 打开方式
     */
    public int getOpenType(String type) {
        Cursor cursor = null;
        int openType = -1;
        try {
            // No sort order is given, so when several rows match the suffix, the row returned is
            // whichever the provider yields first. A null type becomes the pattern "%null%".
            cursor = BaseApplication.getInstance().getContentResolver().query(AppRecommendContract.Recommends.CONTENT_URI,
                    new String[]{"open_type"},
                    "file_types LIKE ? COLLATE NOCASE",
                    new String[]{"%" + type + "%"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                openType = cursor.getInt(0);
            }
        } catch (Exception e) {
            KernelLog.e(TAG, " db close ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return openType;
    }

    /**
     * 是否有推荐应用的信息
     *
     * @return true: 有，false：无
     */
    public boolean hasRecommends() {
        Cursor cursor = null;
        int count = 0;
        try {
            // Only one column is projected because only the row count is needed.
            cursor = BaseApplication.getInstance().getContentResolver().query(AppRecommendContract.Recommends.CONTENT_URI,
                    new String[]{"recommend_id"},
                    null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            KernelLog.e(TAG, " db close ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }

    /**
     * 包含删除表中所有数据，根据列表app数据重新插入新的数据
     *
     * @param recommends 推荐app列表
     */
    public void replaceRecommends(ArrayList<RecommendApp> recommends) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The unfiltered delete comes first, so the inserts that follow rebuild the table from
        // scratch. A null list therefore just empties it.
        operations.add(ContentProviderOperation.newDelete(AppRecommendContract.Recommends.CONTENT_URI).build());
        if (recommends != null) {
            for (RecommendApp data : recommends) {
                operations.add(ContentProviderOperation.newInsert(AppRecommendContract.Recommends.CONTENT_URI)
                        .withValue("recommend_id", data.id)
                        .withValue("title", data.title)
                        .withValue("file_types", data.fileTypes)
                        .withValue("dl_url", data.dlUrl)
                        .withValue("icon_url", data.iconUrl)
                        .withValue("version_code", data.versionCode)
                        .withValue("version_name", data.versionName)
                        .withValue("pkg_name", data.pkgName)
                        .withValue("open_type", data.openType)
                        .withValue("sort", data.sort)
                        .build());
            }
        }
        // Failures are only logged inside applyOperations, so this method gives the caller no sign
        // that the replacement did not happen.
        applyOperations(BaseApplication.getInstance(), operations);
    }

    /**
     * 批量执行数据库的操作
     *
     * @param operations 数据库操作列表
     */
    public void applyOperations(Context context, ArrayList<ContentProviderOperation> operations) {
        try {
            // Every operation in the list is sent to the single AUTHORITY in one call. Both
            // checked exceptions are logged and swallowed.
            context.getContentResolver().applyBatch(
                    AppRecommendContract.AUTHORITY,
                    operations);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }
}
