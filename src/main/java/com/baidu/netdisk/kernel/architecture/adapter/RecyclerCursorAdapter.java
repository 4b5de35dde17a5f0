package com.baidu.netdisk.kernel.architecture.adapter;

import android.database.Cursor;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a Cursor: subclasses bind the row the cursor is moved to. The
 * item listeners are kept here for the subclasses to call.
 */
public abstract class RecyclerCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Cursor mCursor;
    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener mOnItemLongClickListener;

    public RecyclerCursorAdapter(Cursor cursor) {
        mCursor = cursor;
    }

    public abstract void onBindViewHolderCursor(VH holder, Cursor cursor);

    /** The image of the row, for the thumbnail loaders; null when the row has none. */
    public ImageView getImageView(VH holder) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            return;
        }
        onBindViewHolderCursor(holder, cursor);
    }

    @Override
    public int getItemCount() {
        Cursor cursor = getCursor();
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /** The cursor moved to that row, or null when there is none. */
    public Cursor getItem(int position) {
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            return null;
        }
        return cursor;
    }

    /** Puts in the new cursor and gives back the old one, unclosed. */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            return null;
        }
        Cursor old = mCursor;
        mCursor = newCursor;
        notifyDataSetChanged();
        return old;
    }

    /** Puts in the new cursor and closes the old one. */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
}
