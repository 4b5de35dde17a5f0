/*
 * Lists the ways a list row can open a file: media, archive, directory, image by position, or a
 * general open backed by a cursor.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.app.Activity;
import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public interface IFileVIewOperator {
    /**
     * The caller passes 0 for video or category-1 files and 1 for music.
     */
    void openMedia(Activity activity, int index, CloudFile cloudFile);

    void openFileWithCursor(Activity activity, CloudFile cloudFile, Cursor mCursor);

    void openArchive(Activity activity, CloudFile cloudFile);

    void openDirectory(Activity activity, CloudFile cloudFile);

    void openImage(Activity activity, int mPosition);
}
