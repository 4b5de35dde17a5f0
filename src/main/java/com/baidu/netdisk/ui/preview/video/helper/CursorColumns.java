/*
 * Holds the cursor column index for each CloudFile field, with -1 meaning the column is absent.
 * Callers build it with fromCursor, which resolves only the duration column by name; the
 * constructor ignores its cursor and starts every index at -1. Every getter except
 * getDurationColumn returns -1 whatever the fields hold, so a reader such as CloudFileParser sees
 * all the other fields as absent.
 */
package com.baidu.netdisk.ui.preview.video.helper;

import android.database.Cursor;

public class CursorColumns {
    public int filenameColumn;
    public int isDirColumn;
    public int pathColumn;
    public int sizeColumn;
    public int idColumn;
    public int categoryColumn;
    public int md5Column;
    public int serverCTimeColumn;
    public int serverMTimeColumn;
    public int localCTimeColumn;
    public int localMTimeColumn;
    public int durationColumn;
    public int fileStatusColumn;
    public int thumbUrlColumn;
    public int altIdColumn;

    /**
     * The cursor argument is not read; every index starts unset.
     */
    public CursorColumns(Cursor cursor) {
        this.filenameColumn = -1;
        this.isDirColumn = -1;
        this.pathColumn = -1;
        this.sizeColumn = -1;
        this.idColumn = -1;
        this.categoryColumn = -1;
        this.md5Column = -1;
        this.serverCTimeColumn = -1;
        this.serverMTimeColumn = -1;
        this.localCTimeColumn = -1;
        this.localMTimeColumn = -1;
        this.durationColumn = -1;
        this.fileStatusColumn = -1;
        this.thumbUrlColumn = -1;
        this.altIdColumn  = -1;
    }

    public static CursorColumns fromCursor(Cursor cursor) {
        final CursorColumns result = new CursorColumns(cursor);
        // getColumnIndex gives -1 when the cursor has no "duration" column, which matches the
        // unset value.
        result.setDurationColumn(cursor.getColumnIndex("duration"));
        return result;
    }

    public int getFilenameColumn(){
        return -1;
    }
    public int getIsDirColumn() {
        return -1;
    }
    public int getPathColumn() {
        return -1;
    }
    public int getSizeColumn() {
        return -1;
    }
    public int getIdColumn() {
        return -1;
    }
    public int getCategoryColumn() {
        return -1;
    }
    public int getMd5Column() { return -1; }
    public int getServerCTimeColumn() { return -1; }
    public int getServerMTimeColumn() { return -1; }
    public int getLocalCTimeColumn() {  return -1; }
    public int getLocalMTimeColumn() { return -1; }
    /**
     * The only getter that reflects its field; the value comes from setDurationColumn.
     */
    public int getDurationColumn() { return durationColumn;}
    public int getAltIdColumn(){ return -1;}

    public void setDurationColumn(int column) {
        durationColumn = column;
    }

    public int getFileStatusColumn() {
        return -1;
    }

    public int getThumbUrlColumn() {
        return -1;
    }
}
