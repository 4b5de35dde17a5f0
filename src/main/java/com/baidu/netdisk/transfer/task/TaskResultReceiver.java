package com.baidu.netdisk.transfer.task;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.platform.service.WeakRefResultReceiver;

/**
 * Hears whether tasks handed to a task manager were added: BaseStatus.SUCCESS or FAILED. The
 * receiver keeps its owner weakly; a gone owner hears nothing.
 */
public class TaskResultReceiver<T> extends WeakRefResultReceiver<T> {

    public TaskResultReceiver(T reference, Handler handler) {
        super(reference, handler);
    }

    @Override
    public void onResult(T reference, int resultCode, @NonNull Bundle resultData) {
        if (resultCode == BaseStatus.SUCCESS) {
            onSuccess();
            handleSuccess(reference);
        } else {
            onFailed();
            handleFailed(reference);
        }
    }

    /** The manager's side: the tasks were added. */
    public void sendSuccess() {
        send(BaseStatus.SUCCESS, Bundle.EMPTY);
    }

    /** The manager's side: the tasks could not be added. */
    public void sendFailed() {
        send(BaseStatus.FAILED, Bundle.EMPTY);
    }

    public void onSuccess() {
    }

    public void onFailed() {
    }

    public void handleSuccess(@NonNull T reference) {
    }

    public void handleFailed(@NonNull T reference) {
    }
}
