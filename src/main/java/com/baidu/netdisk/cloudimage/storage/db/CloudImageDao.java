/*
 * Converts cloud image records, tag and person links, person entries and local media files into
 * ContentValues or ContentProviderOperation lists and sends them to the cloud image content
 * provider under CloudImageContract.AUTHORITY. Most URIs are scoped by the account string given to
 * the constructor, while the local media methods take theirs from AccountUtils instead. The build
 * methods only return operations and write nothing until a list is applied, for example through
 * flushBatch, which runs the list as one batch and empties it on success. Query methods hand back
 * open cursors that the caller must close.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.albumbackup.MediaFile;
import com.baidu.netdisk.cloudimage.CloudImageEncryptor;
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Reads and writes cloud image data through the cloud image content provider.
 */
public class CloudImageDao {
    /**
     * Log tag for every DebugLog call in this class.
     */
    public static final String TAG = "CloudImageProviderHelper";

    /**
     * Account key passed to each CloudImageContract URI builder here; the local media methods
     * ignore it and read the key from AccountUtils.
     */
    public String mBduss;

    public CloudImageDao(String bduss) {
        mBduss = bduss;
    }

    /**
     * Maps every column of a file row from info, but fgid and is_optimal fall back to existInfo so
     * a newer record lacking them keeps the stored values; existInfo may be null.
     */
    public ContentValues toContentValues(CloudImageInfo info, CloudImageInfo existInfo) {
        ContentValues values = new ContentValues();
        values.put("fs_id", info.fsId);
        values.put("country", info.getCountry());
        values.put("province", info.getProvince());
        values.put("city", info.getCity());
        values.put("district", info.getDistrict());
        values.put("street", info.getStreet());
        values.put("year", info.mYear);
        values.put("month", info.mMonth);
        values.put("day", info.mDay);
        values.put("date_taken", info.getEffectiveDateTaken());
        values.put("latitude", info.latitude);
        values.put("longitude", info.longitude);
        values.put("recovery", info.recovery);
        values.put("action_year", info.actionYear);
        values.put("action_month", info.actionMonth);
        values.put("action_day", info.actionDay);
        values.put("action_type", info.fromType);
        values.put("ctimte", info.mCTime);
        values.put("client_ctime", info.localCTime);
        values.put("client_mtime", info.localMTime);
        values.put("file_md5", info.md5);
        values.put("file_name", info.filename);
        values.put("server_ctime", info.serverCTime);
        values.put("server_mtime", info.serverMTime);
        values.put("server_path", info.path);
        values.put("file_size", info.size);
        values.put("image_width", info.getWidth());
        values.put("image_height", info.getHeight());
        values.put("parent_path", info.getParentPath());
        values.put("file_category", info.category);
        values.put("duration", info.duration);
        values.put("image_orientation", info.orientation);
        values.put("face_info", info.faceInfo);
        // When neither record has a non-empty fgid the key is still put with a null value.
        String fgid = null;
        if (!TextUtils.isEmpty(info.fgid)) {
            fgid = info.fgid;
        } else if (existInfo != null && !TextUtils.isEmpty(existInfo.fgid)) {
            fgid = existInfo.fgid;
        }
        values.put("fgid", fgid);

        // Only positive values count as set: info.isOptimal 0 with existInfo.isOptimal 2 gives 2,
        // and both at 0 or below gives 0.
        int optimal = 0;

        if (info.isOptimal > 0) {
            optimal = info.isOptimal;
        } else if (existInfo != null && existInfo.isOptimal > 0) {
            optimal = existInfo.isOptimal;
        }
        values.put("is_optimal", optimal);
        return values;
    }

    /**
     * Inserts an empty row through the file cache uri.
     *
     * @param context
     */
    public void insertEmptyFileRow(Context context) {
        // Inserts with null values, so the provider receives no columns, only the cache URI.
        Uri cacheUri = CloudImageContract.CloudImageFileUris.getCacheUri(mBduss);
        context.getContentResolver().insert(
                cacheUri,
                null
        );
    }

    public void insertEmptyTagRow(Context context) {
        // Same empty insert as insertEmptyFileRow, but against the album cache URI.
        Uri cacheUri = CloudImageContract.CloudAlbumFileUris.getAlbumCacheUri(mBduss);
        context.getContentResolver().insert(
                cacheUri,
                null
        );
    }

    /**
     * Returns null when there are no tags, so callers must check for null; if every tag is of
     * another type the result is a pair of two empty lists instead.
     */
    public Pair<List<ContentValues>, List<ContentValues>> getTagValuePairs(CloudImageInfo cloudImageInfo) {
        if (cloudImageInfo.tags == null || cloudImageInfo.tags.size() == 0) {
            return null;
        }
        ArrayList<ContentValues> personValues = new ArrayList<>();
        ArrayList<ContentValues> tagValues = new ArrayList<>();
        for (ImageTag imageTag : cloudImageInfo.tags) {
            // Type 3 tags become person link rows and type 1 tags become tag link rows; only tag
            // rows carry date_taken, and any other type is logged and dropped.
            if (imageTag.tagType == 3) {
                ContentValues values = new ContentValues();
                values.put("fs_id", cloudImageInfo.fsId);
                values.put("person_id", imageTag.tagId);
                values.put("parent_path", cloudImageInfo.getParentPath());
                personValues.add(values);
            } else if (imageTag.tagType == 1) {
                ContentValues values = new ContentValues();
                values.put("fs_id", cloudImageInfo.fsId);
                values.put("tag_id", imageTag.tagId);
                values.put("date_taken", cloudImageInfo.getEffectiveDateTaken());
                values.put("parent_path", cloudImageInfo.getParentPath());
                tagValues.add(values);
            } else {
                DebugLog.d(TAG, "other tag");
            }
        }

        return new Pair<>(personValues, tagValues);
    }

    /**
     * A null or empty list yields no operations at all, so existing rows under fileUri are left in
     * place rather than cleared.
     */
    public ArrayList<ContentProviderOperation> buildTagOperations(Uri fileUri, ArrayList<ImageTag> arrayList) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        if (arrayList == null || arrayList.size() == 0) {
            return operations;
        }

        // The delete has no selection and runs first, so after the batch only the rows inserted
        // below remain under fileUri.
        operations.add(ContentProviderOperation.newDelete(fileUri).build());
        for (ImageTag tag : arrayList) {
            ContentValues values = new ContentValues();
            values.put("tag_id", tag.tagId);
            values.put("tag_name", tag.tagName);
            values.put("is_show", tag.isShow);
            values.put("is_modify", tag.isModify);
            operations.add(ContentProviderOperation.newInsert(fileUri)
                    .withValues(values)
                    .build());
        }
        return operations;
    }

    /**
     * With deleteOld the delete of all person rows is added even when persons is empty, so
     * applying the result then clears the table.
     */
    public ArrayList<ContentProviderOperation> buildPersonOperations(ArrayList<ImagePerson> persons, boolean deleteOld) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri personUri = CloudImageContract.PersonUris.getPersonsUri(mBduss);
        if (deleteOld) {
            operations.add(ContentProviderOperation.newDelete(personUri).build());
        }

        if (persons == null || persons.size() == 0) {
            return operations;
        }
        for (ImagePerson person : persons) {
            ContentValues values = new ContentValues();
            values.put("person_id", person.personId);
            // An empty name is stored as null so empty and missing names read back alike.
            values.put("person_name", TextUtils.isEmpty(person.name) ? null : person.name);
            values.put("cover_url", person.coverUrl);
            values.put("uk", person.uk);
            values.put("phone", person.phoneNum);
            // Marks the entry for the signed-in account as myself, and sets it on the passed
            // ImagePerson itself, so the caller sees the change too.
            if (person.uk == AccountUtils.getInstance().getUk()) {
                person.relation = "myself";
            }
            values.put("relation", person.relation);
            values.put("count", person.count);
            operations.add(ContentProviderOperation.newInsert(personUri)
                    .withValues(values)
                    .build());
        }

        return operations;
    }

    public void updatePerson(Context context, ImagePerson person) {
        // Writes only the fields that are set, so stored values for the rest survive; the tests
        // differ per field: name when non-null (even empty), cover only when non-empty, uk when
        // non-zero.
        Uri personUri = CloudImageContract.PersonUris.getPersonsUri(mBduss);
        ContentValues values = new ContentValues();
        if (person.name != null) {
            values.put("person_name", person.name);
        }
        if (!TextUtils.isEmpty(person.coverUrl)) {
            values.put("cover_url", person.coverUrl);
        }
        if (person.uk != 0) {
            values.put("uk", person.uk);
        }
        if (person.phoneNum != null) {
            // The phone number is encrypted through CloudImageEncryptor before it is stored.
            values.put("phone", CloudImageEncryptor.encrypt(person.phoneNum));
        }
        if (person.relation != null) {
            values.put("relation", person.relation);
        }

        context.getContentResolver().update(personUri, values, "person_id=?", new String[]{person.personId});
    }

    public void mergePersonId(Context context, String to, String from) {
        // Removes the person row for from, then relinks every file row tagged with from to the id
        // to; these are two separate resolver calls, not one batch.
        Uri personUri = CloudImageContract.PersonUris.getPersonsUri(mBduss);
        context.getContentResolver().delete(
                personUri,
                "person_id=?",
                new String[]{from}
        );

        ContentValues values = new ContentValues();
        values.put("person_id", to);

        Uri tagCategoryUri = CloudImageContract.CloudImageFileUris.getPersonUri(mBduss);
        context.getContentResolver().update(
                tagCategoryUri,
                values,
                "person_id=?",
                new String[]{from}
        );

    }

    /**
     * Builds an insert for the search URI with a smaller set of columns than toContentValues: no
     * action, fgid, optimal, face, duration or orientation fields are written.
     */
    public ContentProviderOperation buildFileInsertOperation(CloudImageInfo cloudImageInfo) {
        ContentProviderOperation op;
        ContentProviderOperation.Builder builder;

        Uri builUri = CloudImageContract.CloudImageFileUris.buildSearchUri(mBduss);
        builder = ContentProviderOperation.newInsert(builUri);
        builder.withValue("fs_id", cloudImageInfo.fsId);
        builder.withValue("country", cloudImageInfo.getCountry());
        builder.withValue("province", cloudImageInfo.getProvince());
        builder.withValue("city", cloudImageInfo.getCity());
        builder.withValue("district", cloudImageInfo.getDistrict());
        builder.withValue("street", cloudImageInfo.getStreet());
        builder.withValue("year", cloudImageInfo.mYear);
        builder.withValue("month", cloudImageInfo.mMonth);
        builder.withValue("latitude", cloudImageInfo.latitude);
        builder.withValue("longitude", cloudImageInfo.longitude);
        builder.withValue("recovery", cloudImageInfo.recovery);
        builder.withValue("day", cloudImageInfo.mDay);
        builder.withValue("date_taken", cloudImageInfo.getEffectiveDateTaken());
        builder.withValue("client_ctime", cloudImageInfo.localCTime);
        builder.withValue("client_mtime", cloudImageInfo.localMTime);
        builder.withValue("file_md5", cloudImageInfo.md5);
        // A null file name is stored as an empty string.
        builder.withValue("file_name", cloudImageInfo.filename == null ? "" : cloudImageInfo.filename);
        builder.withValue("server_ctime", cloudImageInfo.serverCTime);
        builder.withValue("server_mtime", cloudImageInfo.serverMTime);
        builder.withValue("server_path", cloudImageInfo.path);
        builder.withValue("file_size", cloudImageInfo.size);
        builder.withValue("image_width", cloudImageInfo.getWidth());
        builder.withValue("image_height", cloudImageInfo.getHeight());
        builder.withValue("parent_path", cloudImageInfo.getParentPath());
        // Lets the provider yield its transaction after this insert, so other work can reach the
        // database between files of a long batch.
        builder.withYieldAllowed(true);
        op = builder.build();
        return op;
    }

    public ContentProviderOperation buildDeleteAllOperation() {
        // No selection is set, so applying this removes every row the search URI addresses.
        Uri cloudImageFileUri = CloudImageContract.CloudImageFileUris.buildSearchUri(mBduss);
        return ContentProviderOperation
                .newDelete(cloudImageFileUri)
                .build();
    }

    /**
     * Applies only the delete-all operation; checked provider exceptions pass to the caller.
     */
    public int applyDeleteOperation(Context context) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> deleteOps = new ArrayList<>(1);
        deleteOps.add(buildDeleteAllOperation());
        ContentProviderResult[] results = context.getContentResolver().applyBatch(CloudImageContract.AUTHORITY, deleteOps);
        // Returns the deleted row count from the single result, or -1 when the provider returns no
        // results.
        if (results.length > 0) {
            return results[0].count;
        } else {
            return -1;
        }
    }

    public Cursor queryFiles(Context context, long fsId, String[] projection) {
        // A null projection falls back to the contract's default; fsId is a long, so the selection
        // holds a plain numeric literal, e.g. fs_id=42.
        Cursor cursor = context.getContentResolver().query(
                CloudImageContract.CloudImageFileUris.buildCloudImageFilesUri(mBduss),
                projection == null ? CloudImageContract.CloudImageFileQuery.PROJECTION : projection,
                "fs_id=" + fsId,
                null,
                null
        );
        return cursor;
    }

    public Cursor queryPersons(Context context, long id) {
        // The file id is carried in the URI path rather than in a selection.
        Cursor cursor = context.getContentResolver().query(
                CloudImageContract.PersonUris.getPersonFileIdUri(mBduss, id),
                CloudImageContract.PersonQuery.PROJECTION,
                null,
                null,
                null);
        return cursor;
    }

    public boolean deletePersonFromFiles(Context context, List<Long> fsIds, String personId) {
        Uri personUri = CloudImageContract.CloudImageFileUris.getPersonUri(mBduss);
        // Each id is quoted, e.g. ids 5 and 7 give fs_id IN ('5','7'); returns true when at least
        // one link row was removed.
        return context.getContentResolver().delete(
                personUri,
                "fs_id IN ('" + TextUtils.join("','", fsIds) + "') AND person_id=? ",
                new String[]{personId}) > 0;
    }

    public Cursor queryTags(Context context, long id) {
        // Columns come back as tag_id then tag_name, in that order.
        Cursor cursor = context.getContentResolver().query(
                CloudImageContract.TagUris.getTagFileIdUri(mBduss, id),
                new String[]{"tag_id", "tag_name"},
                null,
                null,
                null);
        return cursor;
    }

    public boolean deleteTagFromFiles(Context context, List<Long> fsIds, String tagId) {
        Uri tagCategoryFileUri = CloudImageContract.CloudImageFileUris.getTagsUri(mBduss);
        // Same quoted IN list as deletePersonFromFiles; returns true when at least one row was
        // deleted.
        return context.getContentResolver().delete(
                tagCategoryFileUri,
                "fs_id IN ('" + TextUtils.join("','", fsIds) + "') AND tag_id= ?",
                new String[]{tagId}) > 0;
    }

    public ArrayList<ContentProviderOperation> buildTagReplaceOperations(Context context, long fsId, ArrayList<String> tagIds) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri builUri = CloudImageContract.CloudImageFileUris.getTagsUri(mBduss);
        // Reads the date and parent path from the file's first existing tag row so the replacement
        // rows keep them; with no row they default to 0 and null.
        Cursor cursor = context.getContentResolver().query(
                builUri,
                new String[]{"date_taken",
                        "parent_path"},
                "fs_id=" + fsId,
                null,
                null
        );
        int dateToken = 0;
        String parentPath = null;
        if (cursor != null && cursor.moveToFirst()) {
            dateToken = cursor.getInt(0);
            parentPath = cursor.getString(1);
        }
        // The cursor is closed before any operation is built, whether or not it held a row.
        if (cursor != null) {
            cursor.close();
        }

        // All tag rows of the file are deleted before the inserts, so the batch replaces them
        // rather than adding to them.
        operations.add(ContentProviderOperation.newDelete(builUri)
                .withSelection("fs_id = " + fsId, null)
                .build());
        // With no tag ids, one row with tag id 2000 is inserted so the file still keeps a tag row.
        if (CollectionUtils2.isEmpty(tagIds)) {
            operations.add(ContentProviderOperation.newInsert(builUri)
                    .withValue("fs_id", fsId)
                    .withValue("tag_id", "2000")
                    .withValue("date_taken", dateToken)
                    .withValue("parent_path", parentPath)
                    .build());
        } else {

            for (String id : tagIds) {
                operations.add(ContentProviderOperation.newInsert(builUri)
                        .withValue("fs_id", fsId)
                        .withValue("tag_id", id)
                        .withValue("date_taken", dateToken)
                        .withValue("parent_path", parentPath)
                        .build());

            }
        }
        return operations;
    }

    public boolean deleteFilesByIds(ContentResolver resolver, Uri target, List<Long> ids) {
        // Unlike the quoted lists above, ids are joined bare, e.g. 5 and 7 give (5,7); the target
        // URI comes from the caller, so any table with an fs_id column can be used.
        String inSelection = "(" + TextUtils.join(",", ids) + ")";
        return resolver.delete(
                target,
                "fs_id IN " + inSelection,
                null
        ) > 0;
    }

    public void insertLocalMediaFiles(Context context, ArrayList<MediaFile> mUpdateFiles, int category) {

        ArrayList<MediaFile> files = new ArrayList<>();
        // The input is first filtered through isValidMediaFile; rejected files are logged and
        // skipped.
        boolean isShouldDel = CollectionUtils2.isEmpty(mUpdateFiles);
        if (!isShouldDel) {
            for (int i = 0; i < mUpdateFiles.size(); i++) {
                MediaFile mediaFile = mUpdateFiles.get(i);
                if (!isValidMediaFile(mediaFile)) {
                    DebugLog.d("album_tag", "当前数据不满足插入数据库的条件 : " + mediaFile.getLocalPath());
                } else {
                    files.add(mediaFile);
                }

            }

            // A non-empty input whose every file was rejected is handled like an empty one.
            isShouldDel = files.size() > 0 ? false : true;

        }
        if (isShouldDel) {
            // Maps the category argument to a stored file_category: 2 gives 3, 3 gives 1, and any
            // other value gives -1, which then matches only rows stored with -1.
            int cateroguyId = -1;
            if (category == 2) {
                cateroguyId = 3;
            } else if (category == 3) {
                cateroguyId = 1;
            }
            // 为空那么就就删除该类型的所有历史记录
            Uri localUri = CloudImageContract.LocalMediaFileUris.getLocalMediaFilesUri(AccountUtils.getInstance().getBduss(), 4);
            // Deletes through the URI built with category 4, not the argument, then returns
            // without inserting anything.
            context.getContentResolver().delete(localUri, "file_category = ?", new String[]{String.valueOf(cateroguyId)});
            return;
        }

        // Sized to the valid files only, so every slot is filled by the loop below.
        ContentValues values[] = new ContentValues[files.size()];

        Uri localUri = CloudImageContract.LocalMediaFileUris.getLocalMediaFilesUri(AccountUtils.getInstance().getBduss(), category);
        for (int i = 0; i < files.size(); i++) {
            ContentValues value = new ContentValues();
            MediaFile file = files.get(i);
            value.put("local_url", file.getLocalPath());
            value.put("file_category", file.getFileType());
            // Every inserted row starts with backup_state 100; updateBackupState changes it later.
            value.put("backup_state", 100);
            value.put("thumbnail_url", file.getThumbnailUrl());
            value.put("file_size", file.getFileSize());

            value.put("suffix_name", file.getFileSuffix());
            value.put("image_width", file.getFileWidth());
            value.put("image_height", file.getFileHeight());
            // tag_id is set only for file types 3 and 1; any other type leaves the column out.
            if (3 == file.getFileType()) {
                value.put("tag_id", 1101);
            } else if (1 == file.getFileType()) {
                value.put("tag_id", 1100);
            }
            value.put("date_taken", file.getDateDaken());
            value.put("client_ctime", file.getLmtime());
            value.put("day", file.getDay());
            value.put("month", file.getMonth());
            value.put("year", file.getYear());
            value.put("file_name", file.getFileName());
            value.put("duration", file.getDuration());
            values[i] = value;
        }

        // All valid files go to the provider in one bulkInsert call; existing rows are not removed
        // first.
        context.getContentResolver().bulkInsert(localUri, values);
    }

    private boolean isValidMediaFile(MediaFile file) {
        // Only type 3 goes through the image checks; every other type is checked as a video.
        return file.getFileType() == 3 ? isValidImage(file) : isValidVideo(file);
    }

    private boolean isValidImage(MediaFile file) {
        // An image needs a path, a positive size, a suffix, positive width and height and a
        // positive date taken.
        return !TextUtils.isEmpty(file.getLocalPath())
                && file.getFileSize() > 0
                && !TextUtils.isEmpty(file.getFileSuffix())
                && file.getFileWidth() > 0
                && file.getFileHeight() > 0
                && file.getDateDaken() > 0;
    }

    private boolean isValidVideo(MediaFile file) {
        long lifeVideoTime = PersonalConfig.getInstance().getLong(
                "life_video_time",
                180000L);
        // A video needs only a path, a positive size and a non-zero duration.
        return !TextUtils.isEmpty(file.getLocalPath())
                && file.getFileSize() > 0
                && file.getDuration() != 0;
    }

    public void updateBackupState(Context mContext, String localUrl, int mBackupState) {
        // Matches by local_url through the category 4 URI, so every row with that path gets the
        // new state.
        Uri localUri = CloudImageContract.LocalMediaFileUris.getLocalMediaFilesUri(AccountUtils.getInstance().getBduss(), 4);

        ContentValues values = new ContentValues();
        values.put("backup_state", mBackupState);

        String selection = "local_url =? ";
        String[] args = new String[]{localUrl};
        mContext.getContentResolver().update(localUri, values, selection, args);
    }

    public void deleteLocalFile(Context mContext, String localUrl) {
        // Removes every row with this local_url through the same category 4 URI.
        Uri localUri = CloudImageContract.LocalMediaFileUris.getLocalMediaFilesUri(AccountUtils.getInstance().getBduss(), 4);
        String selection = "local_url =? ";
        String[] args = new String[]{localUrl};
        mContext.getContentResolver().delete(localUri, selection, args);
    }

    /**
     * write data list to db.
     *
     * @return flush data success or not.
     */
    public boolean flushBatch(Context context, ArrayList<ContentProviderOperation> operations) throws JSONException {
        // An empty list returns false without calling the provider.
        if (operations.isEmpty()) {
            return false;
        }
        ContentProviderResult[] results = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            results = resolver.applyBatch(CloudImageContract.AUTHORITY, operations);
            // The caller's list is cleared only after a successful batch, so it can collect the
            // next one; on failure it keeps all its operations.
            operations.clear();
        } catch (RemoteException e) {
            DebugLog.e(TAG, "flush", e);
            // Both provider exceptions are rethrown as JSONException carrying the message, so
            // callers catch provider errors along with JSON errors.
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }
        // True only when the provider returned at least one result.
        return !(results == null || results.length == 0);
    }

    /**
     * Applies an update with an "empty" fs_id on the database uri to close the database.
     */
    public void closeDatabase(Context context) {
        // The update carries the value empty in fs_id; every exception is logged and swallowed, so
        // the caller never learns whether it worked.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
        operations.add(ContentProviderOperation
                .newUpdate(CloudImageContract.DatabaseUris.getDatabasesUri(mBduss))
                .withValue("fs_id", "empty")
                .build());
        try {
            context.getContentResolver().applyBatch(
                    CloudImageContract.AUTHORITY,
                    operations
            );
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        } catch (Exception e) {
            DebugLog.e(TAG, "closeDatabase", e);
        }
    }

    public void deleteAllPersons(Context context) {
        Uri url = CloudImageContract.PersonUris.getPersonsUri(mBduss);
        try {
            // With no selection, every person row for this account is removed; any exception is
            // logged and not rethrown.
            context.getContentResolver().delete(url, null, null);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }
}
