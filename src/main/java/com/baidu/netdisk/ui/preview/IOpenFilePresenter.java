package com.baidu.netdisk.ui.preview;

import android.content.Context;

import java.util.ArrayList;

/**
 * Presenter for opening one cloud file. Each register method that takes a Context has an
 * unregister counterpart that also takes a Context.
 */
public interface IOpenFilePresenter {
    void recordOpenLog(String history, String counter, String num);

    void resumeRunningTasks(ArrayList<Integer> runningTaskIds);

    void updatePreviewTask(int taskId);

    /**
     * The not-ready flag is passed as a String here, while isStorageEnough takes the size as a long.
     */
    void startPreview(boolean hasOtherPreviewDialog, String remoteUrl, String md5, String notReadyFlag);

    void fetchThenStopRunningTasks(ArrayList<Integer> runningTaskIds);

    boolean isStorageEnough(long freeRequired, String targetPath);

    void registerCancelPreviewReceiver(Context context);

    void unregisterCancelPreviewReceiver(Context context);

    void registerCancelPreviewFinishReceiver(Context context);

    void unregisterCancelPreviewFinishReceiver(Context context);
}
