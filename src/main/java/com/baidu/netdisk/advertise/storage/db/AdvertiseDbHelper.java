/*
 * Translates advertisement model objects to and from rows reached through the application's
 * ContentResolver and the AdvertiseContract URIs. On the write side, buildInsertOperations turns
 * each Advertise into one schedule insert followed by child inserts for its contents, action and
 * show/click callbacks, all keyed by the advertise id, and returns the batch without applying it.
 * On the read side, queryValidAdvertise picks one currently active schedule row for a position and
 * source, drops it if the current account closed it, and then fills in its contents, action and
 * callbacks from the child URIs. The other methods record user closes, add and update download
 * rows, and delete recharge ads. Every query closes its cursor in a finally block.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.io.model.Action;
import com.baidu.netdisk.advertise.io.model.ActionParam;
import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.TimeUtils;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Provider 的辅助工具类
 */
public class AdvertiseDbHelper {
    public static final String TAG = "AdvertiseProviderHelper";

    public AdvertiseDbHelper() {
    }

    /**
     * Returns an empty list when advertiseList is null or posId is empty, so the caller may apply
     * the result unconditionally. Each element must be non-null. For every advertise the schedule
     * insert is added first, then its child rows, so the batch keeps parent-before-child order per
     * advertise. Children carry advertise.id directly rather than back-references, so they do not
     * depend on the schedule insert's result.
     */
    public ArrayList<ContentProviderOperation> buildInsertOperations(ArrayList<Advertise> advertiseList,
                                                                     @NonNull String posId) {
        ArrayList<ContentProviderOperation> insertOperations = new ArrayList<>();

        if (advertiseList == null || TextUtils.isEmpty(posId)) {
            return insertOperations;
        }

        for (Advertise advertise : advertiseList) {
            // insert advertise
            final ContentValues advertiseValues = new ContentValues();
            advertiseValues.put("advertise_id", advertise.id);
            advertiseValues.put("pos_id", posId);
            advertiseValues.put("source", advertise.source);
            advertiseValues.put("type", advertise.type);
            advertiseValues.put("start_time", advertise.start);
            advertiseValues.put("end_time", advertise.end);
            advertiseValues.put("flow_rate", advertise.flowRate);
            advertiseValues.put("show_time", advertise.showTime);
            advertiseValues.put("switch_time", advertise.switchTime);
            advertiseValues.put("img_time", advertise.imgTime);
            advertiseValues.put("callback", advertise.callback);
            advertiseValues.put("can_skip", advertise.skip);
            advertiseValues.put("dsp_name", advertise.dspName);
            advertiseValues.put("channel_id", advertise.channelId);
            advertiseValues.put("channel_show", advertise.channelShow);
            advertiseValues.put("channel_click", advertise.channelClick);
            advertiseValues.put("can_close", advertise.close);
            advertiseValues.put("ad_warn", advertise.adWarn);
            advertiseValues.put("tag", advertise.tag);
            advertiseValues.put("ad_btn", advertise.adBtn);
            advertiseValues.put("ad_countdown", advertise.adCountdown);
            advertiseValues.put("ad_recharge", advertise.adRecharge);
            advertiseValues.put("ad_used", advertise.used);
            // Fields copied here must line up with the cursor indices read back in
            // queryValidAdvertise; adding a column means changing both places.
            insertOperations.add(ContentProviderOperation.newInsert(AdvertiseContract.Schedule.CONTENT_URI)
                    .withValues(advertiseValues).build());

            // insert contents
            if (advertise.content != null && !advertise.content.isEmpty()) {
                // An empty content map adds nothing, and an advertise without content simply has
                // no contents rows.
                insertOperations.addAll(buildContentOperations(advertise.id, advertise.content));
            }

            // insert action
            if (advertise.action != null) {
                insertOperations.add(buildActionOperation(advertise.id, advertise.action));
            }

            // insert show callbacks (callback type 0)
            if (advertise.showUrl != null && !advertise.showUrl.isEmpty()) {
                // Callback type 0 marks show URLs and 1 marks click URLs; loadCallbacks reads 0 as
                // show and any other value as click.
                insertOperations.addAll(buildCallbackOperations(advertise.id, 0, advertise.showUrl));
            }

            // insert click callbacks (callback type 1)
            if (advertise.clickUrl != null && !advertise.clickUrl.isEmpty()) {
                insertOperations.addAll(buildCallbackOperations(advertise.id, 1, advertise.clickUrl));
            }

        }

        return insertOperations;
    }

    /**
     * Builds one row per (resolution, url) pair, so a map such as {"720": [a, b], "1080": [c]}
     * yields three inserts. Duplicate URLs under one key become duplicate rows.
     */
    private ArrayList<ContentProviderOperation> buildContentOperations(String advertiseId,
                                                                       HashMap<String, ArrayList<String>> contents) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : contents.entrySet()) {
            for (String url : entry.getValue()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("advertise_id", advertiseId);
                contentValues.put("resolution", entry.getKey());
                contentValues.put("url", url);
                operations.add(ContentProviderOperation.newInsert(
                        AdvertiseContract.Contents.buildContentsUri(advertiseId)).withValues(contentValues).build());
            }
        }
        return operations;
    }

    /**
     * Optional text fields are written only when non-empty, so a null or empty value leaves the
     * column out of the insert instead of storing an empty string. app_size and web_packages are
     * always written when param is present.
     */
    private ContentProviderOperation buildActionOperation(String advertiseId, Action action) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        ContentValues actionValues = new ContentValues();
        actionValues.put("advertise_id", advertiseId);
        actionValues.put("action_type", action.type);
        if (!TextUtils.isEmpty(action.action)) {
            actionValues.put("action_url", action.action);
        }
        if (action.param != null) {
            if (!TextUtils.isEmpty(action.param.title)) {
                actionValues.put("action_title", action.param.title);
            }

            if (!TextUtils.isEmpty(action.param.appName)) {
                actionValues.put("app_name", action.param.appName);
            }

            if (!TextUtils.isEmpty(action.param.appPackage)) {
                actionValues.put("app_package", action.param.appPackage);
            }

            actionValues.put("app_size", action.param.appSize);

            if (!TextUtils.isEmpty(action.param.appVersion)) {
                actionValues.put("app_version", action.param.appVersion);
            }

            if (!TextUtils.isEmpty(action.param.appExt)) {
                actionValues.put("app_ext", action.param.appExt);
            }

            // A non-empty qqPhone replaces any action_url written above, because it goes into the
            // same column. On reading, loadAction returns that value in action.action and does not
            // set qqPhone.
            if (!TextUtils.isEmpty(action.param.qqPhone)) {
                actionValues.put("action_url", action.param.qqPhone);
            }

            // An absent or empty package list is stored as the JSON text "[]", which loadAction
            // parses back to an empty list.
            JsonArray webPackagesArray = new JsonArray();
            if (action.param.webPackages != null && !action.param.webPackages.isEmpty()) {
                for (String packageName : action.param.webPackages) {
                    webPackagesArray.add(packageName);
                }
            }
            actionValues.put("web_packages", webPackagesArray.toString());

            if (!TextUtils.isEmpty(action.param.sdkExt)) {
                actionValues.put("sdk_ext", action.param.sdkExt);
            }
        }
        return ContentProviderOperation.newInsert(AdvertiseContract.Actions.buildActionsUri(advertiseId))
                .withValues(actionValues).build();
    }

    /**
     * The null/empty check repeats the caller's guard so this method also returns an empty list on
     * its own. Every URL becomes its own row under the given callback type.
     */
    private ArrayList<ContentProviderOperation> buildCallbackOperations(String advertiseId, int callbackType,
                                                                        List<String> urls) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentValues values = new ContentValues();
        if (urls == null || urls.isEmpty()) {
            return operations;
        }
        for (String callbackUrl : urls) {
            values.put("advertise_id", advertiseId);
            values.put("callback_type", callbackType);
            values.put("url", callbackUrl);
            operations.add(ContentProviderOperation.newInsert(
                    AdvertiseContract.Callbacks.buildCallbacksUri(advertiseId)).withValues(values).build());
        }

        return operations;
    }

    /**
     * The delete has no selection, so it targets every row under the schedule URI.
     */
    public ContentProviderOperation buildDeleteScheduleOperation() {
        return ContentProviderOperation.newDelete(AdvertiseContract.Schedule.CONTENT_URI).build();
    }

    /**
     * Returns null when the query yields no cursor, when no row matches, or when the current
     * account has closed the matched advertise. A row matches when it has started, has end_time 0
     * or a later end, and has a positive flow_rate. For example, with currentTime 1000 a row with
     * start 900 and end 0 matches, as does one with end 1500. Sorting by end_time DESC puts the
     * 1500 row ahead of the open-ended one.
     */
    public Advertise queryValidAdvertise(String posId, String source) {
        // start_time and end_time are compared against this quotient, so stored times must use the
        // same unit.
        final long currentTime = TimeUtils.getTime() / 1000;
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Advertise advertise = null;
        Cursor cursor = resolver.query(AdvertiseContract.Schedule.CONTENT_URI,
                AdvertiseContract.Schedule.Query.PROJECTION,
                "start_time<? AND (end_time=? OR end_time>?) AND pos_id=? AND source=? AND flow_rate>?",
                new String[]{String.valueOf(currentTime), String.valueOf(0), String.valueOf(currentTime), posId,
                        source, String.valueOf(0)},
                "end_time DESC LIMIT 1");
        if (cursor == null) {
            return advertise;
        }

        try {
            if (!cursor.moveToFirst()) {
                return advertise;
            }
            // The column indices assume the order of Schedule.Query.PROJECTION; they do not follow
            // column names.
            advertise = new Advertise(cursor.getString(2));
            advertise.id = cursor.getString(1);
            advertise.source = cursor.getString(3);
            advertise.type = cursor.getString(4);
            advertise.start = cursor.getLong(5);
            advertise.end = cursor.getLong(6);
            advertise.flowRate = cursor.getInt(7);
            advertise.skip = cursor.getInt(12);
            advertise.showTime = cursor.getLong(8);
            advertise.switchTime = cursor.getLong(9);
            advertise.imgTime = cursor.getLong(10);
            advertise.callback = cursor.getInt(11);
            advertise.dspName = cursor.getString(13);
            advertise.channelId = cursor.getString(14);
            advertise.channelShow = cursor.getString(15);
            advertise.channelClick = cursor.getString(16);
            advertise.close = cursor.getInt(17);
            advertise.adWarn = cursor.getString(18);
            advertise.tag = cursor.getString(19);
            advertise.adBtn = cursor.getInt(20);
            advertise.adCountdown = cursor.getInt(21);
            advertise.adRecharge = cursor.getInt(22);
            advertise.used = cursor.getString(23);
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        // The cursor is already closed here, so isClosedByUser and the loaders each open their own
        // queries.
        if (isClosedByUser(advertise)) {
            return null;
        }

        // These three loaders only fill fields. When a child URI returns no rows, the field keeps
        // whatever value the Advertise constructor gave it.
        loadContents(advertise);
        loadAction(advertise);
        loadCallbacks(advertise);
        return advertise;
    }

    /**
     * Advertisements that cannot be closed skip the personal-table lookup entirely. For closable
     * ones, any row for this advertise id and current account uid with is_closed 1 counts as
     * closed. Another account's close has no effect.
     */
    private boolean isClosedByUser(Advertise advertise) {
        if (!advertise.canClose()) {
            return false;
        }

        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(AdvertiseContract.Personal.CONTENT_URI,
                    AdvertiseContract.Personal.Query.PROJECTION,
                    "advertise_id=? AND account_uid=? AND is_closed=?",
                    new String[]{String.valueOf(advertise.id), String.valueOf(AccountUtils.getInstance().getUid()),
                            String.valueOf(1)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        return false;
    }

    /**
     * Rebuilds the resolution-to-URL-list map that buildContentOperations flattened, keeping the
     * cursor's row order within each list.
     */
    private void loadContents(Advertise advertise) {
        if (advertise == null) {
            return;
        }

        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Cursor cursor = resolver.query(AdvertiseContract.Contents.buildContentsUri(advertise.id),
                AdvertiseContract.Contents.Query.PROJECTION, null, null, null);
        if (cursor == null) {
            return;
        }

        HashMap<String, ArrayList<String>> content = new HashMap<>();
        try {
            // With no rows this returns before the assignment below, so advertise.content is left
            // unchanged rather than set to an empty map.
            if (!cursor.moveToFirst()) {
                return;
            }

            do {
                String resolution = cursor.getString(2);
                String contentUrl = cursor.getString(3);
                ArrayList<String> value;
                if (content.get(resolution) != null) {
                    value = content.get(resolution);
                } else {
                    value = new ArrayList<>();
                }
                value.add(contentUrl);
                // Putting the list back is only needed for a new key; an existing list has already
                // been changed in place.
                content.put(resolution, value);
            } while (cursor.moveToNext());
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        advertise.content = content;

    }

    /**
     * Splits callback rows into show and click lists by type. Both lists are assigned only after
     * at least one row has been read, so an empty result leaves the existing showUrl and clickUrl
     * values unchanged.
     */
    private void loadCallbacks(Advertise advertise) {
        if (advertise == null) {
            return;
        }

        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Cursor cursor = resolver.query(AdvertiseContract.Callbacks.buildCallbacksUri(advertise.id),
                AdvertiseContract.Callbacks.Query.PROJECTION, null, null, null);
        if (cursor == null) {
            return;
        }

        ArrayList<String> showUrls = new ArrayList<>();
        ArrayList<String> clickUrls = new ArrayList<>();
        try {
            if (!cursor.moveToFirst()) {
                return;
            }

            do {
                int type = cursor.getInt(2);
                String url = cursor.getString(3);
                // callback type 0 is show, anything else is click
                if (type == 0) {
                    showUrls.add(url);
                } else {
                    clickUrls.add(url);
                }
            } while (cursor.moveToNext());
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        advertise.showUrl = showUrls;
        advertise.clickUrl = clickUrls;
    }

    /**
     * Reads only the first action row for the advertise. The param object is always created, even
     * though buildActionOperation writes param columns only when param was present.
     */
    private void loadAction(Advertise advertise) {
        if (advertise == null) {
            return;
        }

        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Cursor cursor = resolver.query(AdvertiseContract.Actions.buildActionsUri(advertise.id),
                AdvertiseContract.Actions.Query.PROJECTION, null, null, null);
        if (cursor == null) {
            return;
        }

        Action action = new Action();
        try {
            if (!cursor.moveToFirst()) {
                return;
            }

            action.type = cursor.getString(2);
            action.action = cursor.getString(4);
            action.param = new ActionParam();
            action.param.title = cursor.getString(3);
            action.param.appName = cursor.getString(5);
            action.param.appPackage = cursor.getString(6);
            action.param.appVersion = cursor.getString(7);
            action.param.appSize = cursor.getLong(8);
            action.param.appExt = cursor.getString(9);
            action.param.webPackages = new ArrayList<>();

            try {
                String webPackagesJson = cursor.getString(10);
                // A null column is treated as "[]". Malformed JSON is logged and skipped, so
                // webPackages keeps any entries added before the error and the rest of the action
                // still loads.
                JSONArray webPackagesArray = new JSONArray(webPackagesJson == null ? "[]" : webPackagesJson);
                for (int i = 0; i < webPackagesArray.length(); i++) {
                    action.param.webPackages.add(webPackagesArray.getString(i));
                }
            } catch (JSONException e) {
                KernelLog.e(TAG, "", e);
            }

            action.param.sdkExt = cursor.getString(11);
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        advertise.action = action;
    }

    /**
     * Records a per-account close that isClosedByUser later matches. is_closed is written as true
     * and matched there as "1". end_time is copied from the advertise. The advertise must be
     * non-null because its fields are read directly.
     */
    public void markClosedByUser(Advertise advertise, String accountUid) {
        final ContentValues values = new ContentValues(4);
        values.put("advertise_id", advertise.id);
        values.put("account_uid", accountUid);
        values.put("end_time", advertise.end);
        values.put("is_closed", true);
        BaseApplication.getInstance().getContentResolver().insert(AdvertiseContract.Personal.CONTENT_URI, values);
    }

    /**
     * Adds a download row with state 100 and the date taken from System.currentTimeMillis().
     * updateDownloadState later changes the state by row _id.
     */
    public void insertDownload(String advertiseId, String packageName, String remoteUrl,
                               String localUrl, long size) {
        final ContentValues values = new ContentValues(7);
        values.put("advertise_id", advertiseId);
        values.put("remote_url", remoteUrl);
        values.put("package_name", packageName);
        values.put("local_url", localUrl);
        values.put("size", size);
        values.put("date", System.currentTimeMillis());
        values.put("state", 100);
        BaseApplication.getInstance().getContentResolver().insert(AdvertiseContract.Downloads.CONTENT_URI, values);
    }

    /**
     * Deletes at most the row whose _id equals id.
     */
    public void deleteDownload(int id) {
        BaseApplication.getInstance().getContentResolver().delete(AdvertiseContract.Downloads.CONTENT_URI,
                "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the number of rows deleted, or 0 without touching the provider when advertiseId is
     * null or empty. Only schedule rows with ad_recharge 1 for that id are removed; child rows
     * under other URIs are not deleted here.
     */
    public int deleteRechargeAds(String advertiseId) {
        if (TextUtils.isEmpty(advertiseId)) {
            return 0;
        }

        return BaseApplication.getInstance().getContentResolver().delete(AdvertiseContract.Schedule.CONTENT_URI,
                "advertise_id=? and ad_recharge=?",
                new String[]{String.valueOf(advertiseId), "1"});
    }

    /**
     * A null uri falls back to the downloads URI. An errorCode of 0 leaves extra_info_num
     * unchanged, so a non-zero code from an earlier call stays in place. Returns the provider's
     * updated-row count.
     */
    public int updateDownloadState(ContentResolver resolver, Uri uri, long id, int installState, int errorCode) {
        ContentValues values = new ContentValues();
        values.put("state", installState);
        if (errorCode != 0) {
            values.put("extra_info_num", errorCode);
        }
        return resolver.update(uri == null ? AdvertiseContract.Downloads.CONTENT_URI : uri, values, "_id=?",
                new String[]{String.valueOf(id)});
    }
}
