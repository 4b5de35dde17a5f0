/*
 * Preloads full-size grid thumbnails for cloud images in the background, with one singleton
 * posting its work to its own handler thread. A successful server check from requestLoadAuthority
 * supplies the table URI, enables preloading and registers a content observer. Each queue pass
 * resets stale row states once, fills pendingQueue with up to 100 rows in thumbnail_state 0
 * (marking them 1), and starts up to ten preloads; loader idle callbacks and table changes trigger
 * the next pass. Preload callbacks map URLs back to fs_ids and batch them until saveResults writes
 * state 2 for successes and 3 for failures.
 */
package com.baidu.netdisk.cloudimage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.core.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.IGlidePreLoadIdleListener;
import com.baidu.netdisk.base.imageloader.IImagePreLoadTask;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailResult;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.executor.task.LinkedBlockingQueuePlus;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThumbnailFullPreLoadHelper implements IGlidePreLoadIdleListener, IImagePreLoadTask.PreLoadResultListener {
    public static final String TAG = "ThumbnailFullPreLoadHelper";
    /**
     * Upper bound both for rows fetched per query and for result ids buffered before a forced
     * write; for example, the 101st buffered id triggers a save.
     */
    public static final int MAX_BATCH_SIZE = 100;
    /**
     * Preload requests started per queue pass; each waits one second first, so a full pass holds
     * the handler thread for about ten seconds.
     */
    public static final int MAX_TASKS_PER_ROUND = 10;
    public static final ThumbnailFullPreLoadHelper INSTANCE = new ThumbnailFullPreLoadHelper();
    /**
     * Set from the server check result; its URI is the table that queries and state updates use,
     * and queries return early while it is null.
     */
    public CheckThumbnailResult checkResult = null;
    /**
     * Set by the content observer when the table changes; lets processQueue query again even when
     * no task is pending.
     */
    public AtomicBoolean needQuery = new AtomicBoolean(false);
    /**
     * True while the last pass left items in pendingQueue; result ids stay buffered while it holds
     * and are flushed once it is false.
     */
    public AtomicBoolean taskPending = new AtomicBoolean(false);
    /**
     * Starts true and is set again after each successful check, so the next queue pass first
     * resets rows in states 1 and 3 back to 0.
     */
    public AtomicBoolean resetPending = new AtomicBoolean(true);
    /**
     * Stays false until a server check succeeds; until then loader idle callbacks start no pass.
     */
    public AtomicBoolean preloadEnabled = new AtomicBoolean(false);
    /**
     * True while a pass found work; the observer only posts a new queue check when it is false.
     */
    public AtomicBoolean queueActive = new AtomicBoolean(false);
    public Queue<Pair<String, DownloadRequest>> pendingQueue = new LinkedBlockingQueuePlus<>();
    /**
     * Maps each preload URL to its fs_id, because the loader callbacks report only the URL; it
     * holds 500 entries, and a callback whose entry was evicted is dropped.
     */
    public LruCache<String, String> urlFsIdCache = new LruCache<>(500);
    /**
     * Receives fs_ids from onPreLoadFailure; saveResults writes them with state 3.
     */
    public List<String> succeededFsIds = new LinkedList<>();
    /**
     * Receives fs_ids from onPreLoadSuccess; saveResults writes them with state 2.
     */
    public List<String> failedFsIds = new LinkedList<>();
    public PreLoadHandler handler;
    public ContentObserver dbObserver;
    public CheckThumbnailStatusReceiver checkStatusReceiver;
    public ClearCacheDeleteReceiver clearCacheReceiver;

    /**
     * Runs both message kinds on the helper's HandlerThread, so queue passes and result saves
     * never overlap each other.
     */
    private static class PreLoadHandler extends Handler {
        public static final int MSG_CHECK_QUEUE = 0;
        public static final int MSG_SAVE_RESULTS = 1;
        public WeakReference<ThumbnailFullPreLoadHelper> helperRef;

        public PreLoadHandler(ThumbnailFullPreLoadHelper owner, Looper looper) {
            super(looper);
            helperRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages that arrive after the weak referent is gone are dropped.
            ThumbnailFullPreLoadHelper helper = helperRef.get();
            if (helper == null) {
                DebugLog.i(TAG, "thumbnail >> ThumbnailFullPreLoadHelper have been recycled ");
                return;
            }
            switch (msg.what) {
                case MSG_CHECK_QUEUE:
                    helper.processQueue();
                    break;
                case MSG_SAVE_RESULTS:
                    helper.saveResults();
                    break;
                default:
                    DebugLog.e(TAG, "Un handled msg " + msg.what);
            }
        }
    }

    private ThumbnailFullPreLoadHelper() {
        // The thread must be started before getLooper, which waits for its looper; the observer
        // gets this handler, so its onChange runs on the same thread as the queue passes.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new PreLoadHandler(this, thread.getLooper());
        dbObserver = new PreLoadDbObserver(this, handler);
        // Registers for idle callbacks from the image loader, which drive later queue passes
        // through onIdle.
        ImageLoader.getInstance().addPreLoadIdleListener(ThumbnailFullPreLoadHelper.this);
        checkStatusReceiver = new CheckThumbnailStatusReceiver(handler);
        clearCacheReceiver = new ClearCacheDeleteReceiver(handler);
    }

    /**
     * These static accessors let PreLoadDbObserver read this helper's flags and post messages to
     * its handler.
     */
    public static AtomicBoolean getNeedQuery(ThumbnailFullPreLoadHelper helper) {
        return helper.needQuery;
    }

    public static AtomicBoolean getQueueActive(ThumbnailFullPreLoadHelper helper) {
        return helper.queueActive;
    }

    public static void invokePostMessage(ThumbnailFullPreLoadHelper helper, int msgId) {
        helper.postMessage(msgId);
    }

    public void requestLoadAuthority() {
        // The lock keeps stop-then-start pairs from interleaving across threads; any running check
        // is stopped before a new one reports to checkStatusReceiver.
        synchronized (ThumbnailFullPreLoadHelper.this) {
            CloudImageDelegate.stopCheckThumbnail(BaseApplication.getInstance().getApplicationContext());
            DebugLog.i(TAG, "thumbnail >> request thumbnail load authority ");
            CloudImageDelegate.checkThumbnail(BaseApplication.getInstance().getApplicationContext(), checkStatusReceiver);
        }
    }

    private class CheckThumbnailStatusReceiver extends WeakRefResultReceiver<Boolean> {

        public CheckThumbnailStatusReceiver(Handler handler) {
            super(false, handler);
        }

        @Override
        public void onHandlerSuccessResult(@NonNull Boolean aBoolean, @Nullable Bundle data) {
            DebugLog.i(TAG, "thumbnail >> server return could load thumbnail  ");
            if (data == null) {
                return;
            }
            // The result arrives serialized under this key; a missing bundle or value ends
            // handling with nothing enabled.
            checkResult = (CheckThumbnailResult) data.getSerializable("com.baidu.netdisk.RESULT");
            if (checkResult == null) {
                return;
            }
            DebugLog.i(TAG, "mCheckThumbnailResult.mCacheDelete  = " + checkResult.mCacheDelete);
            // When the server asks for cache deletion, the local image cache is cleared, every row
            // goes back to state 0 so all images are preloaded again, and the server is told
            // through clearCacheDelete.
            if (checkResult.mCacheDelete) {
                ImageLoader.getInstance().clearCache();
                updateAllCacheState(0);
                CloudImageDelegate.clearCacheDelete(BaseApplication.getInstance().getApplicationContext(), clearCacheReceiver);
            }
            // Without mImageDone, preloading stays disabled and no observer is registered.
            if (!checkResult.mImageDone) {
                DebugLog.w(TAG, "thumbnail >> image load error  ");
                return;
            }
            // Setting resetPending before posting makes the first pass reset states 1 and 3 to 0
            // before it queries; registerDbObserver replaces any earlier registration.
            resetPending.set(true);
            registerDbObserver();
            preloadEnabled.set(true);
            postMessage(PreLoadHandler.MSG_CHECK_QUEUE);
        }

        @Override
        public void onHandlerFailedResult(@NonNull Boolean aBoolean, @Nullable Bundle data) {
            DebugLog.w(TAG, "thumbnail >> server return could not load thumbnail  ");
        }
    }

    private class ClearCacheDeleteReceiver extends WeakRefResultReceiver<Boolean> {

        public ClearCacheDeleteReceiver(Handler handler) {
            super(false, handler);
        }

        @Override
        public void onHandlerSuccessResult(@NonNull Boolean aBoolean, @Nullable Bundle bundle) {
            DebugLog.i(TAG, "clear cache >> server ");
        }

        @Override
        public void onHandlerFailedResult(@NonNull Boolean aBoolean, @Nullable Bundle bundle) {
            DebugLog.w(TAG, "check cache >> server return failed result  ");
        }
    }

    @Override
    public void onIdle() {
        // Idle callbacks that come before a successful check are ignored.
        if (!preloadEnabled.get()) {
            return;
        }
        postMessage(PreLoadHandler.MSG_CHECK_QUEUE);
    }

    @Override
    public void onPreLoadSuccess(String url) {
        // URLs never queued, or already evicted, yield no fs_id and are skipped; the entry is
        // removed so each URL is recorded once.
        String fsId = getFsIdByUrl(url);
        DebugLog.d(TAG, " thumbnail >> onLoadFailed " + url + " " + fsId);
        if (!TextUtils.isEmpty(fsId)) {
            removeFromCache(url);
            synchronized (failedFsIds) {
                failedFsIds.add(fsId);
                // Flushes when more than 100 ids are buffered or no tasks remain, as after the
                // last preload of a pass; otherwise ids wait for a later save.
                if (failedFsIds.size() > MAX_BATCH_SIZE || !taskPending.get()) {
                    postMessage(PreLoadHandler.MSG_SAVE_RESULTS);
                }
            }
        }
    }

    @Override
    public void onPreLoadFailure(String url) {
        String fsId = getFsIdByUrl(url);
        DebugLog.d(TAG, " thumbnail >> onResourceReady " + url + " " + fsId);
        // Uses the same lookup and flush rule as onPreLoadSuccess, but these ids end up as state
        // 3.
        if (!TextUtils.isEmpty(fsId)) {
            removeFromCache(url);
            synchronized (succeededFsIds) {
                succeededFsIds.add(fsId);
                if (succeededFsIds.size() > MAX_BATCH_SIZE || !taskPending.get()) {
                    postMessage(PreLoadHandler.MSG_SAVE_RESULTS);
                }
            }
        }
    }

    private void postMessage(int msgId) {
        // Removing first collapses repeats, so at most one message of each kind is queued however
        // many callbacks fire.
        handler.removeMessages(msgId);
        handler.sendEmptyMessage(msgId);
    }

    private String getFsIdByUrl(String url) {
        synchronized (urlFsIdCache) {
            return urlFsIdCache.get(url);
        }
    }

    private void removeFromCache(String url) {
        synchronized (urlFsIdCache) {
            urlFsIdCache.remove(url);
        }
    }

    private void processQueue() {
        // The reset runs once per resetPending cycle, before any query reads state 0 rows.
        if (resetPending.get()) {
            resetCacheStateOnStartup();
            resetPending.set(false);
        }
        // Only an empty queue triggers a database query, and only when tasks were pending or the
        // table changed; otherwise the pass ends silently.
        if (pendingQueue.isEmpty()) {
            if (!taskPending.get() && !needQuery.get()) {
                return;
            }
            queryUncachedImages();
        }
        // Example: a query returning 100 rows sets taskPending true; ten passes of ten then empty
        // the queue, and the eleventh pass queries again.
        taskPending.set(!pendingQueue.isEmpty());
        if (!taskPending.get()) {
            DebugLog.d(TAG, "thumbnail >> No more un cached data.");
            // With nothing left, the helper is marked inactive so the observer can post again, and
            // the server check is stopped.
            queueActive.set(false);
            CloudImageDelegate.stopCheckThumbnail(BaseApplication.getInstance().getApplicationContext());
            return;
        }

        queueActive.set(true);
        addTasksFromQueue();
    }

    private void queryUncachedImages() {
        // Nothing is queued until a check result supplies a URI.
        Uri baseUri = checkResult == null ? null : checkResult.getUri();
        if (baseUri == null) {
            return;
        }

        String[] proj = new String[]{"_id", "fs_id", "server_path", "thumbnail_state", "file_md5"};
        String where = "thumbnail_state = 0";
        // LIMIT is appended to the sort order, so each query returns at most the 100 newest rows
        // by date_taken.
        String sortOrder = "date_taken DESC  LIMIT " + MAX_BATCH_SIZE;

        Cursor cursor = null;
        try {
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            cursor = resolver.query(baseUri, proj, where, null, sortOrder);
            if (cursor == null || cursor.getCount() <= 0) {
                return;
            }

            int fsIdIndex = cursor.getColumnIndex("fs_id");
            int pathIndex = cursor.getColumnIndex("server_path");
            int md5Index = cursor.getColumnIndex("file_md5");
            List<String> fsIds = new ArrayList<>();
            while (cursor.moveToNext()) {
                String fsId = cursor.getString(fsIdIndex);
                String path = cursor.getString(pathIndex);
                String md5 = cursor.getString(md5Index);
                // Rows missing fs_id or server_path are skipped and keep state 0.
                if (!TextUtils.isEmpty(fsId) && !TextUtils.isEmpty(path)) {
                    fsIds.add(fsId);
                    pendingQueue.offer(new Pair<String, DownloadRequest>(fsId, new DownloadRequest(path, md5)));
                }
            }
            DebugLog.d(TAG, "query image from DB , count:" + pendingQueue.size());
            // Queued rows are marked 1 so the next query does not pick them again; a reset turns
            // them back to 0.
            updateCacheState(fsIds, 1);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            // Closes the cursor on every path, including the early return.
            CursorUtils.closeQuietly(cursor);
        }
    }

    private void addTasksFromQueue() {
        // Both the count and the emptiness check bound the loop; null entries still use up one of
        // the ten slots.
        for (int i = 0; i < MAX_TASKS_PER_ROUND && !pendingQueue.isEmpty(); i++) {
            Pair<String, DownloadRequest> pair = pendingQueue.poll();
            if (pair == null || pair.first == null || pair.second == null) {
                continue;
            }

            DebugLog.d(TAG, "Add 64*64 task " + pair.second);
            DownloadRequest request = pair.second;
            String origUrl = ImageLoader.getInstance().getThumbnailUrl(request, ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE);
            // Stored before the preload starts so the callback can find the fs_id from its URL.
            urlFsIdCache.put(origUrl, pair.first);
            try {
                // Sleeps one second per task on the handler thread, spacing out preload starts;
                // saves and other passes wait meanwhile.
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }
            DebugLog.d(TAG, "addTaskFromQueue url=" + origUrl);
            // This helper is the result listener, so outcomes come back to onPreLoadSuccess or
            // onPreLoadFailure.
            ImageLoader.getInstance().preLoad(null, origUrl, ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE, this);
        }
    }

    private void saveResults() {
        // Each list is copied and cleared under its own lock, so callbacks can keep appending
        // while the database update runs outside the lock.
        List<String> succeededFsIdsClone = null;
        synchronized (failedFsIds) {
            // Same rule as the callbacks: ids stay buffered while tasks are pending and no more
            // than 100 are held.
            if (taskPending.get() && failedFsIds.size() <= MAX_BATCH_SIZE) {
                // Keep accumulating failed fs_ids
            } else {
                DebugLog.d(TAG, "doSavePreLoadResult failed fs_id " + failedFsIds);
                succeededFsIdsClone = new ArrayList<>(failedFsIds);
                failedFsIds.clear();
            }
        }

        List<String> failedFsIdsClone = null;
        synchronized (succeededFsIds) {
            if (!taskPending.get() || succeededFsIds.size() > MAX_BATCH_SIZE) {
                DebugLog.d(TAG, "doSavePreLoadResult succeed fs_id " + succeededFsIds);
                failedFsIdsClone = new ArrayList<>(succeededFsIds);
                succeededFsIds.clear();
            }
        }
        // A null copy means that list was not flushed; updateCacheState ignores it.
        updateCacheState(succeededFsIdsClone, 2);
        updateCacheState(failedFsIdsClone, 3);
    }

    private void updateCacheState(List<String> fsIds, int state) {
        // Null or empty lists make no database call.
        if (fsIds == null || fsIds.isEmpty()) {
            return;
        }
        try {
            DebugLog.d(TAG, "updateCacheState " + state + " fs_id " + fsIds);
            Uri baseUri = checkResult.getUri();
            // Ids are joined unquoted: ["11","22"] gives fs_id IN (11,22).
            String where = "fs_id IN (" + TextUtils.join(",", fsIds) + ")";
            ContentValues values = new ContentValues();
            values.put("thumbnail_state", state);
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            resolver.update(baseUri, values, where, null);
        } catch (Exception e) {
            // Any exception is only logged, and the rows keep their old state.
            DebugLog.e(TAG, e.getMessage(), e);
        }

    }

    private void updateAllCacheState(int state) {
        try {
            DebugLog.d(TAG, "updateAllCacheNoCache " + state);
            Uri baseUri = checkResult.getUri();
            ContentValues values = new ContentValues();
            values.put("thumbnail_state", state);
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            // A null selection updates every row in the table.
            resolver.update(baseUri, values, null, null);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * 在启动时重置缓存状态
     */
    private void resetCacheStateOnStartup() {
        // The count query runs only in debug builds, and only for this log line.
        if (DebugLog.isDebug()) {
            DebugLog.d(TAG, "thumbnail >> resetCacheStateWhenStartUp cached size " + countCachedImages());
        }

        try {
            DebugLog.d(TAG, "thumbnail >> resetCacheStateWhenStartUp");
            // Targets the per-account files URI rather than checkResult's URI.
            Uri uri = CloudImageContract.CloudImageFileUris.getCloudImageFilesUri(AccountUtils.getInstance().getBduss());
            List<String> states = new ArrayList<>();
            states.add(String.valueOf(1));
            states.add(String.valueOf(3));
            // Rows left queued (1) or failed (3) become 0 so they are queried and preloaded again;
            // state 2 rows stay as they are.
            String where = "thumbnail_state IN (" + TextUtils.join(",", states) + ")";
            ContentValues values = new ContentValues();
            values.put("thumbnail_state", 0);
            BaseApplication.getInstance().getContentResolver().update(uri, values, where, null);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    private int countCachedImages() {
        Cursor cursor = null;
        try {
            CloudImageConfig config = new CloudImageConfig(ServerConfigKey.getKey(ServerConfigKey.ConfigType.CLOUD_IMAGE));
            String[] proj = new String[]{"_id", "fs_id", "server_path", "thumbnail_state"};
            Uri uri = checkResult.getUri();
            String where = "thumbnail_state = 2";
            // Counts state 2 rows, capped at the server config's fullPreloadMaxSize through the
            // same LIMIT-in-sort-order form.
            String sortOrder = "date_taken DESC  LIMIT " + config.fullPreloadMaxSize;
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            cursor = resolver.query(uri, proj, where, null, sortOrder);
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (Exception e) {
            // Returns 0 on a null cursor or any exception.
            e.printStackTrace();
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        return 0;
    }

    private void registerDbObserver() {
        // Unregistering first keeps repeated successful checks from registering the observer
        // twice.
        unregisterDbObserver();
        Uri uri = CloudImageContract.CloudImageFileUris.getCloudImageFilesUri(AccountUtils.getInstance().getBduss());
        // With notifyForDescendants false, only changes reported for this exact URI reach the
        // observer.
        BaseApplication.getInstance().getContentResolver().registerContentObserver(uri, false, dbObserver);
    }

    private void unregisterDbObserver() {
        BaseApplication.getInstance().getContentResolver().unregisterContentObserver(dbObserver);
    }
}
