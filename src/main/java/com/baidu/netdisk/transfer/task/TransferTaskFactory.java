/*
 * Abstract factory that holds a content resolver plus the bduss and uid strings for its
 * subclasses. Each subclass decides how a task is made from, or refilled by, a database cursor
 * row. It also decides which table, columns and download and upload URIs back the task, and
 * whether cancel, pause and resume are allowed.
 */
package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/************************************************************************
 * The factory to create TransferTask and bind cursor to task.
 ************************************************************************/
public abstract class TransferTaskFactory {

    /**
     * Public and not final, so callers can read or replace it after construction.
     */
    public ContentResolver resolver;

    public String mBduss;

    public String mUid;

    /** Constructor */
    public TransferTaskFactory(final ContentResolver resolver, final String bduss,
            final String uid) {
        super();
        this.resolver = resolver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    /**
     * Makes a new task from the current cursor row, also given the rate-limiting,
     * transfer-calculation and agent objects.
     */
    public abstract TransferTask2 createTask(final Context context, final Cursor cursor,
            final IRateLimitable iRateLimitable,
            final ITransferCalculable iTransferCalculable, final IMinosAgent iMinosAgent);

    /**
     * Fills an existing task from a cursor row, where createTask makes a new one.
     */
    public abstract void bindCursor(final TransferTask2 task, final Cursor cursor);

    public abstract int getTaskType();

    public abstract String getTableName();

    public abstract String[] getColumns();

    /**
     * Every factory must supply both a download URI and an upload URI.
     */
    public abstract Uri getDownloadUri();

    public abstract Uri getUploadUri();

    public abstract boolean isCancelable();

    public abstract boolean isPausable();

    public abstract boolean isResumable();

}
