package com.baidu.netdisk.ui.transfer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 推送任务页面loader：构造title位置与类型的mapping：Map[Integer, Integer]，key为position，value为任务类型
 *
 */
public class PushTransferCursorLoader extends AsyncTaskLoader<Pair<HashMap<Integer, Integer>, Cursor>> {

    public static final String TAG = "PushTransferCursorLoader";

    public Pair<HashMap<Integer, Integer>, Cursor> lastResult;

    public Loader<Pair<HashMap<Integer, Integer>, Cursor>>.ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

    public Uri mUri;

    public String[] mProjection;

    public String baseSelection;

    public String mSelection;

    public String[] mSelectionArgs;

    public String mSortOrder;

    public PushTransferCursorLoader(Context context) {
        super(context);
    }

    /**
     * Creates a fully configured PushTransferCursorLoader object ready for the query to be executed.
     */
    public PushTransferCursorLoader(Context context, Uri uri, String[] projection, String baseSelection, String[] selectionArgs, String sortOrder) {
        super(context);
        mUri = uri;
        mProjection = projection;
        this.baseSelection = baseSelection;
        mSelectionArgs = selectionArgs;
        mSortOrder = sortOrder;
    }

    /**
     * Starts an asynchronous load of the loader data. If a previous load has been completed, its result is
     * delivered immediately.
     */
    @Override
    public void onStartLoading() {
        // 如果已经加载过了，则也不必重新加载，直接把数据返回给UI
        if (lastResult != null) {
            // The cached result is shown at once. A reload still follows if the content changed
            // while the loader was stopped.
            deliverResult(lastResult);
        }
        // 数据改变，或者是第一次加载数据，则执行真正的数据加载
        if (takeContentChanged() || lastResult == null) {
            forceLoad();
        }
    }

    /**
     * Stops loading by cancelling the pending load task.
     */
    @Override
    public void onStopLoading() {
        // 停止加载，取消异步任务
        cancelLoad();
    }

    /**
     * Called if the task was canceled; releases the resources associated with the canceled result.
     */
    @Override
    public void onCanceled(Pair<HashMap<Integer, Integer>, Cursor> data) {
        // The result of a canceled load is never delivered, so it is released here.
        if (data != null) {
            clearMap(data.first);
            closeCursor(data.second);
        }
    }

    /**
     * Resets the loader: stops loading and releases the last result.
     */
    @Override
    public void onReset() {
        super.onReset();
        // 调用 onStopLoading() 以确保加载在停止状态时被关闭。
        onStopLoading();

        if (lastResult != null) {
            clearMap(lastResult.first);
            closeCursor(lastResult.second);
        }
        lastResult = null;
    }

    /**
     * The main worker method that does all of the work in background.
     */
    @Override
    public Pair<HashMap<Integer, Integer>, Cursor> loadInBackground() {
        Cursor[] cursors = new Cursor[3];//分3类cursor，临时将cursor数组构造了，方便取cursor内容！
        // The categories are queried in the order 1, 2, 3, and the merged cursor keeps this order,
        // which buildPositionMap relies on when it adds up the counts.
        try {
            cursors[0] = queryTransferCursor(1, "create_time DESC,task_id ASC");
            // Type 2 is listed oldest first. Types 1 and 3 are listed newest first.
            cursors[1] = queryTransferCursor(2, "create_time ASC,task_id ASC");
            cursors[2] = queryTransferCursor(3, "create_time DESC,task_id ASC");

        } catch (SQLiteException ex) {
            if (null != cursors[0]) {
                cursors[0].close();
                cursors[0] = null;
            }
            if (null != cursors[1]) {
                cursors[1].close();
                cursors[1] = null;
            }
            if (null != cursors[2]) {
                cursors[2].close();
                cursors[2] = null;
            }
            DebugLog.w(TAG, "onLoadInBackground", ex);
        }
        Cursor cursor = null;
        for (Cursor curs: cursors){
            if (null != curs){
                // The whole array is merged as soon as one cursor exists. If every query returned
                // null, the cursor stays null.
                cursor = new MergeCursor(cursors);
                break;
            }
        }
        if (null != cursor) {
            // Ensure the cursor window is filled.
            try {
                cursor.getCount();
                // A later change to the queried data then triggers a reload through mObserver.
                cursor.registerContentObserver(mObserver);
            } catch (Exception ex){
                DebugLog.w(TAG, "onLoadInBackground", ex);
            }

        }
        HashMap<Integer, Integer> positionMapping = buildPositionMap(cursors);
        return new Pair<>(positionMapping, cursor);
    }

    /**
     * Called when there is new data to deliver to the client. The superclass will deliver it to the registered
     * listener (i.e. the LoaderManager), which will forward the results to the client through a call to
     * onLoadFinished.
     */
    @Override
    public void deliverResult(Pair<HashMap<Integer, Integer>, Cursor> data) {
        // The Loader has been reset
        if (isReset()) {
            if (data == null) {
                return;
            }
            clearMap(data.first);
            closeCursor(data.second);
            return;
        }

        // This cursor will be released when replaced by another deliverResult() call,
        // or when our last result is released in onReset().
        Cursor oldCursor = null;
        HashMap<Integer, Integer> oldMap = null;
        if (null != lastResult) {
            oldCursor = lastResult.second;
            oldMap = lastResult.first;
        }
        lastResult = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if ((null != data) && (oldMap != data.first)) {
            clearMap(oldMap);
        }
        // Closes the cursor
        if ((null != data) && (oldCursor != data.second)) {
            closeCursor(oldCursor);
        }
    }

    private Cursor queryTransferCursor(int fileType, String sortorder) {
        if (baseSelection != null) {
            // mSelection and mSortOrder are rewritten on every call, so after a load they hold the
            // type 3 query.
            mSelection = "(" + baseSelection + ")" + " AND " + "transfer_state" + "=" + fileType;
        } else {
            mSelection = "transfer_state" + "=" + fileType;
        }
        // 状态1同时包含离线且状态不为3的任务；状态2只包含在线任务
        if (fileType == 1) {
            mSelection = (baseSelection != null ? "(" + baseSelection + ") AND " : "") + "(" + "transfer_state" + "=" + fileType
                    + " OR (" + "is_online" + "= 0 AND " + "transfer_state" + "<>" + 3 + "))";
        } else if (fileType == 2) {
            mSelection = mSelection + " AND " + "is_online" + "= 1";
        }
        mSortOrder = sortorder;
        return getContext().getContentResolver().query(mUri, mProjection, mSelection, mSelectionArgs, mSortOrder);
    }

    /**
     * 关闭cursor
     */
    private void closeCursor(Cursor cursor) {
        if ((null != cursor) && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 清理map中的内容
     */
    private void clearMap(Map map) {
        if (null != map) {
            map.clear();
        }
    }

    /**
     * 构造position与category的映射关系
     *
     * @param cursors 含有所有任务的数据
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> buildPositionMap(Cursor[] cursors) {
        // position到任务类型的映射
        HashMap<Integer, Integer> tempPosition2CategoryMap = new LinkedHashMap<>();
        int[] transferStates = new int[]{1, 2, 3};
        int position = 0;// 位置
        int cursor_index = 0;

        for (int i = 0; i < cursors.length; i++) {
            Cursor cursor = cursors[i];
            if (null != cursor){
                int DirNum = cursor.getCount();//该类任务总数
                if (DirNum != 0) {
                    // Each non-empty category gets one title row ahead of its tasks, so its title
                    // sits after all earlier task rows plus all earlier titles. Counts 2, 0, 3
                    // give {0→1, 3→3}: title at 0, tasks at 1–2, title at 3, tasks at 4–6. Null or
                    // empty categories get no title.
                    tempPosition2CategoryMap.put(position + cursor_index, transferStates[i]);//注意：返回排序的position-categoryType的键值对！
                    cursor_index++;
                }
                position = position + DirNum;//位置position为累加
            }

        }

        return tempPosition2CategoryMap;
    }

}
