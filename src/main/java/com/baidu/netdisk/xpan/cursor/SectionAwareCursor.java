package com.baidu.netdisk.xpan.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Map;
import java.util.TreeMap;

/**
 * A cursor that puts section headers among the rows of the cursor it wraps. Subclasses fill
 * sections in buildSections: each header's position in the combined list of headers and rows,
 * with its title. Positions of this cursor count headers and rows together; moving to a row moves
 * the wrapped cursor to that row, moving to a header leaves it where it is.
 */
public abstract class SectionAwareCursor<T> extends CursorWrapper {

    public TreeMap<Integer, T> sections = new TreeMap<Integer, T>();

    private int mPosition = -1;

    public SectionAwareCursor(Cursor cursor) {
        super(cursor);
    }

    /** Fills sections from the wrapped cursor. */
    public abstract void buildSections();

    public boolean isSection(int position) {
        return sections.containsKey(position);
    }

    /** The title of the section that holds position (the header itself or one of its rows). */
    public T getSectionTitle(int position) {
        Map.Entry<Integer, T> entry = sections.floorEntry(position);
        return entry == null ? null : entry.getValue();
    }

    /** The index (from 0) of the section that holds position; -1 before the first header. */
    public int getSectionIndex(int position) {
        return sections.headMap(position, true).size() - 1;
    }

    @Override
    public int getCount() {
        return super.getCount() + sections.size();
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public boolean moveToPosition(int position) {
        int count = getCount();
        if (position < 0 || position >= count) {
            mPosition = position < 0 ? -1 : count;
            super.moveToPosition(position < 0 ? -1 : super.getCount());
            return false;
        }
        mPosition = position;
        if (isSection(position)) {
            return true;
        }
        return super.moveToPosition(position - sections.headMap(position, false).size());
    }

    @Override
    public boolean move(int offset) {
        return moveToPosition(mPosition + offset);
    }

    @Override
    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    @Override
    public boolean moveToLast() {
        return moveToPosition(getCount() - 1);
    }

    @Override
    public boolean moveToNext() {
        return moveToPosition(mPosition + 1);
    }

    @Override
    public boolean moveToPrevious() {
        return moveToPosition(mPosition - 1);
    }

    @Override
    public boolean isFirst() {
        return mPosition == 0 && getCount() > 0;
    }

    @Override
    public boolean isLast() {
        int count = getCount();
        return mPosition == count - 1 && count > 0;
    }

    @Override
    public boolean isBeforeFirst() {
        return getCount() == 0 || mPosition == -1;
    }

    @Override
    public boolean isAfterLast() {
        return getCount() == 0 || mPosition == getCount();
    }
}
