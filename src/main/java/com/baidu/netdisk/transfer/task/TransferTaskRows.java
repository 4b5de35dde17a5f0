package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.kernel.BaseApplication;

import java.util.List;

/**
 * The rows of one account's transfer table (uploads or downloads) and what its list does to them:
 * pauses, resumes, removes and counts them. The scheduler runs what the rows say (100 waiting,
 * 104 running, 105 paused, 106 failed, 110 finished).
 */
abstract class TransferTaskRows {

    protected final String mBduss;

    protected final String mUid;

    /** The rows still to transfer, which cancelling ends. */
    private final String mProcessing;

    TransferTaskRows(String bduss, String uid, String processing) {
        mBduss = bduss;
        mUid = uid;
        mProcessing = processing;
    }

    /** The account's rows. */
    abstract Uri tasksUri();

    /** Where a change of the rows' state goes. */
    abstract Uri processingUri();

    /** Where a removal goes; withData deletes the transferred file too. */
    abstract Uri deleteUri(boolean withData);

    ContentResolver resolver() {
        return BaseApplication.getInstance().getContentResolver();
    }

    static void send(TaskResultReceiver receiver, int code) {
        if (receiver != null) {
            receiver.send(code, Bundle.EMPTY);
        }
    }

    int count(String selection) {
        Cursor cursor = resolver().query(tasksUri(), new String[]{"_id"}, selection, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    void setState(String selection, String[] args, int state) {
        ContentValues values = new ContentValues(1);
        values.put("state", state);
        resolver().update(processingUri(), values, selection, args);
    }

    private void delete(String selection, String[] args, boolean withData) {
        resolver().delete(deleteUri(withData), selection, args);
    }

    public void pauseAll() {
        setState("state IN (100,104)", null, 105);
    }

    public void cancelAll() {
        delete(mProcessing, null, false);
    }

    /**
     * The network became limited (no Wi-Fi while transfers are Wi-Fi only): the scheduler has
     * stopped the running transfers, so their rows go back to waiting and start again when the
     * limit lifts.
     */
    public void handleNetworkLimited() {
        setState("state=104", null, 100);
    }

    public void removeTasks(List<Integer> records, boolean withData) {
        for (Integer id : records) {
            delete("_id=?", new String[]{String.valueOf(id)}, withData);
        }
    }

    public void removeTasksById(long... taskIds) {
        for (long id : taskIds) {
            delete("_id=?", new String[]{String.valueOf(id)}, false);
        }
    }

    public void pauseTask(int id) {
        setState("_id=? AND state IN (100,104)", new String[]{String.valueOf(id)}, 105);
    }

    public void resumeTask(int id) {
        setState("_id=? AND state IN (105,106)", new String[]{String.valueOf(id)}, 100);
    }

    public void cancelTask(int id) {
        delete("_id=? AND " + mProcessing, new String[]{String.valueOf(id)}, false);
    }

    public int getTaskCount() {
        return count(mProcessing);
    }

    public int getWaitingCount() {
        return count("state IN (100,104)");
    }

    public int getFinishedCount() {
        return count("state=110");
    }
}
