/*
 * Applies one page of an incremental media listing to the local database. parseDiff deserializes
 * the response and lets a non-zero reset field wipe cached tables through clearCacheForType before
 * anything else. It then checks errno and sorts each entry into a deletion or an upsert of its
 * media row plus its person and tag rows. Writes go through provider URIs carrying is_notify=0,
 * and change notifications and a local deletion broadcast follow once all writes are done. The
 * returned pair holds the response cursor and has-more flag, or the marker cursor_image_reset with
 * true after a reset.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.constant.ServerBanUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudimage.io.model.CloudImageDiff;
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudImageDiffParser implements IApiResultParseable {
    public static final String TAG = "CloudImageDiffParser";
    /**
     * Once a single page upserts at least this many media rows, empty file and tag rows are added
     * one time, guarded by the key_has_insert_cache flag.
     */
    public static final int INSERT_CACHE_THRESHOLD = 30;

    public Context mContext;
    /**
     * Passed to every CloudImageDao and URI builder here, so all reads and writes target the
     * tables keyed by this value.
     */
    public String mBduss;
    /**
     * Compared against "video" and "image" when a type-4 reset picks which tables to clear, and
     * used as a log prefix.
     */
    public String mFrom;

    /**
     * @param from "image" or"video".
     */
    public CloudImageDiffParser(String from, Context context, String bduss) {
        mFrom = from;
        mContext = context;
        mBduss = bduss;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDiff(response);
    }

    /**
     * Returns the response cursor and has-more flag after the page is applied, or
     * ("cursor_image_reset", true) when the reset field cleared caches. Failures surface as
     * JSONException, IOException or RemoteException.
     */
    public Pair<String, Boolean> parseDiff(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Set in every catch branch so the finally block logs one failure event per failed parse
        // while the exception still propagates.
        boolean needSendNotification = false;
        CloudImageDiff cloudImageDiff;
        String result = null;
        try {
            result = response.getContent();
            KernelLog.i(TAG, mFrom + " parse result:" + result);
            Gson gson = new ImageGsonBuilder().create();
            cloudImageDiff = gson.fromJson(result, CloudImageDiff.class);
        } catch (JsonSyntaxException e) {
            needSendNotification = true;
            String errno = new JSONObject(result).optInt("errno") + "";
            if (Integer.parseInt(errno) == 0) {
                throw new JSONException(e.getMessage());
            }
            // An errno of -6 while a bduss is held is only logged; it still becomes a
            // RemoteException like any other non-zero code.
            if (Integer.parseInt(errno) == -6 && !TextUtils.isEmpty(AccountUtils.getInstance().getBduss())) {
                KernelLog.e(TAG, "bduss is invaldate");
            }
            KernelLog.d(TAG, "errno:" + errno);

            throw ServiceErrorHandler.buildRemoteException(Integer.parseInt(errno), null, null);
        } catch (JsonIOException e) {
            needSendNotification = true;
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            needSendNotification = true;
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            needSendNotification = true;
            throw new JSONException(e.getMessage());
        } finally {
            if (needSendNotification) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_image_diff_failed");
            }
        }

        // A reset value of 1 to 4 clears cached tables and returns here without applying the
        // page's entries. An unknown value or a failed flush returns false, and processing
        // continues normally.
        if (clearCacheForType(cloudImageDiff.reset)) {
            KernelLog.d(TAG, "handleReset");
            return new Pair<String, Boolean>("cursor_image_reset", true);
        }
        // A missing list is checked before errno. Ban codes become a RemoteException, while any
        // other missing list is reported as a JSONException even when errno is non-zero.
        if (cloudImageDiff.imageList == null) {
            if (ServerBanUtils.isServerBanErrorCode(cloudImageDiff.errno)) {
                throw ServiceErrorHandler.buildRemoteException(cloudImageDiff.errno, null, cloudImageDiff);
            }
            throw new JSONException("CloudImageDiffParser images:" + cloudImageDiff);
        }
        if (cloudImageDiff.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(cloudImageDiff.errno, null, cloudImageDiff);
        }

        CloudImageDao cloudImageDao = new CloudImageDao(mBduss);

        CloudImageInfo[] images = cloudImageDiff.imageList;
        KernelLog.d(TAG, "imageList.length" + images.length);
        // deleteIdList collects deletions and is emptied by deleteCachedImages. imageFsIds keeps
        // the same ids as strings for the broadcast, and fsIdsList holds only upserted ids, whose
        // person and tag rows are replaced.
        List<Long> deleteIdList = new LinkedList<Long>();
        List<Long> fsIdsList = new LinkedList<Long>();
        List<ContentValues> cloudMediaValues = new LinkedList<ContentValues>();
        List<ContentValues> imagePersonValues = new LinkedList<ContentValues>();
        List<ContentValues> imageTagValues = new LinkedList<ContentValues>();
        ArrayList<String> imageFsIds = new ArrayList<String>();
        // The is_notify=0 variants are used for the writes; notifications go out at the end on the
        // plain URIs, one for each table that actually received rows.
        Uri cloudImageUri = CloudImageContract.CloudImageFileUris
                .buildCloudMediaUri(mBduss).buildUpon().appendQueryParameter("is_notify", "0").build();
        Uri imagePersonUri = CloudImageContract.CloudImageFileUris
                .getPersonUri(mBduss).buildUpon().appendQueryParameter("is_notify", "0").build();
        Uri imageTagUri = CloudImageContract.CloudImageFileUris
                .getTagsUri(mBduss).buildUpon().appendQueryParameter("is_notify", "0").build();

        for (CloudImageInfo cloudImageInfo : images) {
            // Entries that are null, have a non-positive fsId or have an empty path are skipped
            // entirely: they are neither deleted nor written.
            if (cloudImageInfo == null || cloudImageInfo.fsId <= 0
                    || TextUtils.isEmpty(cloudImageInfo.path)) {
                KernelLog.d(TAG, "image is invalid");
                continue;
            }

            if (cloudImageInfo.isDelete()) {
                deleteIdList.add(cloudImageInfo.fsId);
                imageFsIds.add(String.valueOf(cloudImageInfo.fsId));
            } else {
                // If any one of year, month or day is missing, all three are recomputed from
                // getImageTimestamp, which is in seconds. With no usable timestamp, time is 0 and
                // the date is derived from millisecond 0.
                if (cloudImageInfo.mYear == 0 || cloudImageInfo.mMonth == 0 || cloudImageInfo.mDay == 0) {
                    long time = getImageTimestamp(cloudImageInfo);
                    cloudImageInfo.mYear = DateUtil.getYear(time * 1000);
                    cloudImageInfo.mMonth = DateUtil.getMonth(time * 1000);
                    cloudImageInfo.mDay = DateUtil.getDayOfMonth(time * 1000);
                }
                // The action date always comes from mCTime. The L suffix keeps the product in long
                // arithmetic; a seconds value such as 1600000000 times 1000 would exceed the int
                // range.
                cloudImageInfo.actionYear = DateUtil.getYear(cloudImageInfo.mCTime * 1000L);
                cloudImageInfo.actionMonth = DateUtil.getMonth(cloudImageInfo.mCTime * 1000L);
                cloudImageInfo.actionDay = DateUtil.getDayOfMonth(cloudImageInfo.mCTime * 1000L);
                //先查本地库中此图片已有的fgid和isOptimal
                Cursor query = cloudImageDao.queryFiles(BaseApplication.getInstance(), cloudImageInfo.getFsId(),
                        CloudImageContract.CloudImageSimilarityFileQuery.PROJECTION);
                CloudImageInfo tempCloudImageInfo = new CloudImageInfo();
                try {
                    // Columns 20 and 21 must stay aligned with the similarity projection. A failed
                    // lookup is only logged, and the row is then built without a stored fgid or
                    // isOptimal.
                    if (query != null && query.moveToFirst()) {
                        String fgid = query.getString(20);
                        int isOptimal = query.getInt(21);
                        tempCloudImageInfo.setFgid(fgid);
                        tempCloudImageInfo.setIsOptimal(isOptimal);
                    }
                } catch (Exception e) {
                    KernelLog.e(TAG, e.getLocalizedMessage());
                } finally {
                    if (query != null) {
                        query.close();
                    }

                }
                cloudMediaValues.add(cloudImageDao.toContentValues(cloudImageInfo, tempCloudImageInfo));
                fsIdsList.add(cloudImageInfo.fsId);
                final Pair<List<ContentValues>, List<ContentValues>> imageToPersonValues =
                        cloudImageDao.getTagValuePairs(cloudImageInfo);
                // getTagValuePairs may return null; the entry then still gets its media row but
                // adds no person or tag rows.
                if (imageToPersonValues != null) {
                    imagePersonValues.addAll(imageToPersonValues.first);
                    imageTagValues.addAll(imageToPersonValues.second);
                }
            }
        }
        ContentResolver contentResolver = mContext.getContentResolver();
        if (!cloudMediaValues.isEmpty()) {
            // A failed media insert is only counted as a statistics event, and the person, tag and
            // delete steps below still run.
            try {
                contentResolver.bulkInsert(cloudImageUri
                        , cloudMediaValues.toArray(new ContentValues[0]));
            } catch (Exception e) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_diff_parser_insert_error");
            }
            // For example, a first page of 30 or more upserts adds the empty file and tag rows and
            // sets key_has_insert_cache, so later pages skip this step however large they are.
            if (cloudMediaValues.size() >= INSERT_CACHE_THRESHOLD &&
                    !PersonalConfig.getInstance().getBoolean("key_has_insert_cache")) {
                cloudImageDao.insertEmptyFileRow(mContext);
                cloudImageDao.insertEmptyTagRow(mContext);
                PersonalConfig.getInstance().putBoolean("key_has_insert_cache",true);
            }
        }
        //当人图关系有更新时，无论人物库有没有发生变化，都把人的图片列表全部重新搞一遍
        cloudImageDao.deleteFilesByIds(contentResolver, imagePersonUri, fsIdsList);
        // Both deletes must run before the bulk inserts below; in the other order, the freshly
        // inserted person and tag rows for these fsIds would be removed.
        cloudImageDao.deleteFilesByIds(contentResolver, imageTagUri, fsIdsList);
        //把增量数据中更新的人物和标签数据插入数据库。
        contentResolver.bulkInsert(imagePersonUri, imagePersonValues.toArray(new ContentValues[0]));
        contentResolver.bulkInsert(imageTagUri, imageTagValues.toArray(new ContentValues[0]));
        // Runs after the person and tag writes. It removes deleted ids from the media table and
        // from the cloud file provider, then empties deleteIdList.
        deleteCachedImages(cloudImageDao, contentResolver, cloudImageUri, deleteIdList);
        // deleteIdList已被清空，用imageFsIds判断是否有删除
        if (!imageFsIds.isEmpty()) {
            Intent deleteIntent = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
            deleteIntent.putStringArrayListExtra("extra_delete_image_list", imageFsIds);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(deleteIntent);
        }
        // Each notifyChange is skipped when its value list is empty, so a page holding only
        // deletions triggers none of these three and is signalled by the broadcast above.
        if (!imagePersonValues.isEmpty()) {
            contentResolver.notifyChange(CloudImageContract.CloudImageFileUris.getPersonUri(mBduss), null);
        }
        if (!imageTagValues.isEmpty()){
            contentResolver.notifyChange(CloudImageContract.CloudImageFileUris.getTagsUri(mBduss), null);
        }
        if (!cloudMediaValues.isEmpty()) {
            contentResolver.notifyChange(CloudImageContract.CloudImageFileUris.buildCloudMediaUri(mBduss), null);
        }

        cloudImageDiff.imageList = null;//值置空
        return new Pair<String, Boolean>(cloudImageDiff.cursor, cloudImageDiff.isHasMore);
    }

    /**
     * Clears cached tables for a reset type and returns true once the batch is flushed and the
     * diff keys are removed. Types 1 to 3 clear fixed sets of tables, and type 4 depends on mFrom.
     * A type of 0, an unknown type, or a JSONException from the flush returns false.
     */
    private boolean clearCacheForType(int type) {
        if (type == 0) {
            return false;
        }

        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<ContentProviderOperation>();
        switch (type) {
            case 1: // 清理人物库
                contentProviderOperations.add(ContentProviderOperation
                        .newDelete(CloudImageContract.CloudImageFileUris.getPersonUri(mBduss)).build());
                contentProviderOperations.add(ContentProviderOperation
                        .newDelete(CloudImageContract.PersonUris.getPersonsUri(mBduss)).build());
                // The person-list timestamp is removed and committed immediately, before the batch
                // runs, so it is gone even if the flush later fails.
                PersonalConfig.getInstance().remove("get_person_list_time");
                PersonalConfig.getInstance().commit();
                break;
            case 2://清理标签库
                contentProviderOperations.add(ContentProviderOperation
                        .newDelete(CloudImageContract.CloudImageFileUris.getTagsUri(mBduss)).build());
                break;

            case 3: //清理人物 标签 人物列表 三张表的所有数据
                contentProviderOperations.add(ContentProviderOperation
                        .newDelete(CloudImageContract.CloudImageFileUris.getPersonUri(mBduss)).build());
                contentProviderOperations.add(ContentProviderOperation
                        .newDelete(CloudImageContract.CloudImageFileUris.getTagsUri(mBduss)).build());
                contentProviderOperations.add(ContentProviderOperation
                        .newDelete(CloudImageContract.PersonUris.getPersonsUri(mBduss)).build());
                PersonalConfig.getInstance().remove("get_person_list_time");
                PersonalConfig.getInstance().commit();
                break;
            case 4: //按来源清理缓存数据。
                // With an mFrom other than "video" or "image", no operation is added. The empty
                // batch is still flushed and the keys below are removed, so the method returns
                // true.
                if (TextUtils.equals(mFrom, "video")) {
                    contentProviderOperations.add(ContentProviderOperation
                            .newDelete(CloudImageContract.CloudImageFileUris.getVideoOperateUri(mBduss)).build());
                } else if (TextUtils.equals(mFrom, "image")) {
                    contentProviderOperations.add(ContentProviderOperation
                            .newDelete(CloudImageContract.CloudImageFileUris.getPersonUri(mBduss)).build());
                    contentProviderOperations.add(ContentProviderOperation
                            .newDelete(CloudImageContract.CloudImageFileUris.getTagsUri(mBduss)).build());
                    contentProviderOperations.add(ContentProviderOperation
                            .newDelete(CloudImageContract.CloudImageFileUris.getImageOperateUri(mBduss)).build());
                    contentProviderOperations.add(ContentProviderOperation
                            .newDelete(CloudImageContract.PersonUris.getPersonsUri(mBduss)).build());
                    PersonalConfig.getInstance().remove("get_person_list_time");
                    PersonalConfig.getInstance().commit();
                }
                break;
            default:
                return false;
        }

        try {
            CloudImageDao cloudImageDao = new CloudImageDao(mBduss);
            cloudImageDao.flushBatch(mContext, contentProviderOperations);
            // These keys are removed only after flushBatch returns without a JSONException.
            PersonalConfig.getInstance().remove("cloud_image_diff_cursor");
            PersonalConfig.getInstance().remove("is_diff_cloud_image_success");
            PersonalConfig.getInstance().remove("has_merged_to_cloud_image");
            PersonalConfig.getInstance().commit();
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * Picks the first positive value among effective date taken, local ctime and server ctime, in
     * that order. Returns 0 for a null info or when none is positive; the caller treats the result
     * as seconds.
     */
    private long getImageTimestamp(CloudImageInfo info) {
        if (info == null) {
            return 0;
        }
        if (info.getEffectiveDateTaken() > 0) {
            return info.getEffectiveDateTaken();
        } else if (info.getLocalCTime() > 0) {
            return info.getLocalCTime();
        } else if (info.getServerCTime() > 0) {
            return info.getServerCTime();
        } else {
            return 0;
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it deletes the ids from the given media URI and
     * from the cloud file provider, then clears the list in place, so the caller's list is empty
     * afterwards.
     */
    private void deleteCachedImages(CloudImageDao cloudImageDao, ContentResolver contentResolver, Uri uri
            , List<Long> deleteIdList) {
        if (!deleteIdList.isEmpty()) {
            cloudImageDao.deleteFilesByIds(contentResolver, uri, deleteIdList);
            CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
            cloudFileProviderHelper.deleteByFsIds(mContext, deleteIdList);
            deleteIdList.clear();
        }
    }
}
