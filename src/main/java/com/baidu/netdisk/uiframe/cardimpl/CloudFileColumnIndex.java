/*
 * Caches where each file field sits in a cursor's columns, so rows can be read by index without a
 * name lookup per row. The constructor looks up sixteen named columns once, and each stays -1 when
 * the cursor lacks it, which is also Cursor.getColumnIndex's result for an unknown name.
 * fromCursor adds the "duration" lookup that the constructor skips. The setters overwrite any
 * index after construction, and the getters hand the indexes to row readers.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.database.Cursor;

public class CloudFileColumnIndex {

    /**
     * Every index starts at -1, meaning "column absent", so a reader must check for -1 before
     * calling a Cursor getter with it.
     */
    public int fileName = -1;

    public int isDir = -1;

    public int serverPath = -1;

    public int parentPath = -1;

    public int fileSize = -1;

    public int fid = -1;

    public int fileCategory = -1;

    public int fileProperty = -1;

    public int fileMd5 = -1;

    public int serverCtime = -1;

    public int serverMtime = -1;

    public int clientCtime = -1;

    public int clientMtime = -1;

    public int fileIsCollection = -1;

    public int duration = -1;

    public int fsId = -1;

    /**
     * Neither the constructor nor any setter here assigns this index, so it changes only if a
     * caller writes the public field directly.
     */
    public int timeColumnIndex = -1;

    /**
     * Filled by the constructor like the others, but unlike them it has no setter.
     */
    public int state = -1;

    public CloudFileColumnIndex(Cursor cursor) {
        // Only the cursor's column names are used; its row position is not read or moved.
        initColumnIndexes(cursor);
    }

    /**
     * Each lookup is independent, so a projection missing, for example, "file_md5" leaves fileMd5
     * at -1 while the other indexes still resolve; duration and timeColumnIndex are not looked up
     * here.
     */
    private void initColumnIndexes(Cursor cursor) {
        fileName = cursor.getColumnIndex("file_name");
        isDir = cursor.getColumnIndex("isdir");
        serverPath = cursor.getColumnIndex("server_path");
        parentPath = cursor.getColumnIndex("parent_path");
        fileSize = cursor.getColumnIndex("file_size");
        fid = cursor.getColumnIndex("fid");
        fileCategory = cursor.getColumnIndex("file_category");
        fileProperty = cursor.getColumnIndex("file_property");
        fileMd5 = cursor.getColumnIndex("file_md5");
        serverCtime = cursor.getColumnIndex("server_ctime");
        serverMtime = cursor.getColumnIndex("server_mtime");
        clientCtime = cursor.getColumnIndex("client_ctime");
        clientMtime = cursor.getColumnIndex("client_mtime");
        state= cursor.getColumnIndex("state");
        fileIsCollection = cursor.getColumnIndex("file_is_collection");
        fsId = cursor.getColumnIndex("fs_id");
    }

    /**
     * Setters replace an index outright with no check, so passing -1 marks that column as absent
     * for later readers.
     */
    public void setFileName(final int fileName) {
        this.fileName = fileName;
    }

    public void setIsDir(final int isDir) {
        this.isDir = isDir;
    }

    public void setServerPath(final int serverPath) {
        this.serverPath = serverPath;
    }

    public void setParentPath(final int parentPath) {
        this.parentPath = parentPath;
    }

    public void setFileSize(final int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFid(final int fid) {
        this.fid = fid;
    }

    public void setFileCategory(final int fileCategory) {
        this.fileCategory = fileCategory;
    }

    public void setFileProperty(final int fileProperty) {
        this.fileProperty = fileProperty;
    }

    public void setFileMd5(final int fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setServerCtime(final int serverCtime) {
        this.serverCtime = serverCtime;
    }

    public void setServerMtime(final int serverMtime) {
        this.serverMtime = serverMtime;
    }

    public void setClientCtime(final int clientCtime) {
        this.clientCtime = clientCtime;
    }

    public void setClientMtime(final int clientMtime) {
        this.clientMtime = clientMtime;
    }

    public void setFileIsCollection(final int fileIsCollection) {
        this.fileIsCollection = fileIsCollection;
    }


    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public void setFsId(final int fsId) {
        this.fsId = fsId;
    }

    public int getFileName() {
        return fileName;
    }

    public int getIsDir() {
        return isDir;
    }

    public int getServerPath() {
        return serverPath;
    }


    public int getParentPath() {
        return parentPath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getFid() {
        return fid;
    }

    public int getFileCategory() {
        return fileCategory;
    }


    public int getFileProperty() {
        return fileProperty;
    }

    public int getFileMd5() {
        return fileMd5;
    }

    public int getServerCtime() {
        return serverCtime;
    }

    public int getServerMtime() {
        return serverMtime;
    }

    /**
     * The column of a list item's time in milliseconds; none by default (the server times are in
     * seconds), so CloudFileCursorItem leaves the time unset.
     */
    public int getTimeColumnIndex() {
        return timeColumnIndex;
    }

    public int getClientCtime() {
        return clientCtime;
    }

    public int getClientMtime() {
        return clientMtime;
    }

    public int getFileIsCollection() {
        return fileIsCollection;
    }

    public int getDuration() {
        return duration;
    }

    public int getFsId() {
        return fsId;
    }

    public int getState() {
        return state;
    }

    /**
     * Prefer this over the constructor when duration is needed: with the bare constructor
     * getDuration stays -1 even if the cursor has a "duration" column.
     */
    public static CloudFileColumnIndex fromCursor(Cursor cursor) {
        CloudFileColumnIndex columnIndex = new CloudFileColumnIndex(cursor);
        columnIndex.setDuration(cursor.getColumnIndex("duration"));
        return columnIndex;
    }
}
