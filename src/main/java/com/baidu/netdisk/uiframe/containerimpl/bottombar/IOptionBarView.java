package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The screen behind a file operation bar: what is selected and where, and what the bar tells it
 * when an operation (delete, move, rename, collect) ends.
 */
public interface IOptionBarView {

    Activity getViewActivity();

    Context getViewContext();

    List<CloudFile> getSelectedFiles();

    boolean isSelectAllFiles();

    CloudFile getCurrentPath();

    int getCurrentCategory();

    EmptyView getEmptyView();

    ArrayList<String> getAudioItemListId(List<CloudFile> cloudFiles);

    void cancelEditMode();

    void showMore();

    void showProcessingDialog(int stringId);

    void dismissProcessingDialog();

    void onDeleteSuccess(int deleteCount);

    void onDeleteFailed(int errorCode);

    void onRenameSuccess(int category);

    void onRenameSuccess(String oldPath, String newPath, String newName);

    void handleCannotMoveFiles(HashSet<CloudFile> cannotMoveFiles);

    void onMoveFinished(int successCount, int failCount);

    void onCollectionSuccess(int successCount);

    void cancelCollectionSuccess(int cancelCount);
}
