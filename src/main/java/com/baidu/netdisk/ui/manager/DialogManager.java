/*
 * Keeps a process-wide queue of dialog requests, shared by every DialogManager instance through a
 * static list, and lets listeners decide which request is shown. Requests are appended by an async
 * task whose result decides whether showDialog runs; removeDialogsByType drops one type and offers
 * the rest again. showDialog marks at most one request per call and does nothing while any request
 * is marked as showing. All reads and writes of the queue lock on the DialogManager class.
 */
package com.baidu.netdisk.ui.manager;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

public class DialogManager {
    public static final String TAG = "ShowDialogManager";
    public static final String TYPE_OVERDUE = "type_overdue";
    /**
     * Static, so every instance shares it; it is created lazily by the first constructor call.
     */
    public static ArrayList<DialogRequest> dialogQueue;

    public DialogManager() {
        if (dialogQueue == null) {
            dialogQueue = new ArrayList<DialogRequest>();
        }
    }

    /**
     * Builds a new list and swaps it in rather than removing in place. A removed request that was
     * showing no longer blocks, so showDialog runs after the lock is released to offer the
     * remaining ones.
     */
    public void removeDialogsByType(String type) {
        synchronized (DialogManager.class) {
            ArrayList<DialogRequest> newDialogQueue = new ArrayList<DialogRequest>();
            if (CollectionUtils2.isNotEmpty(dialogQueue)) {
                for (DialogRequest item : dialogQueue) {
                    if (!item.mType.equals(type)) {
                        newDialogQueue.add(item);
                    }
                }
            }

            dialogQueue = newDialogQueue;
        }
        showDialog();
    }

    /**
     * The append and the showing check run in doInBackground; onPostExecute calls showDialog only
     * when no request was showing at that check. showDialog checks again under the lock, since
     * another request may have been marked in between.
     */
    public void addDialogAsync(DialogRequest dialog) {
        new CompatAsyncTask() {

            @Override
            public Object doInBackground(Object[] params) {
                return doAddDialog(params);
            }

            @Override
            public void onPostExecute(Object result) {
                onAddResult((Boolean) result);
            }

            public Boolean doAddDialog(Object... params) {
                DialogRequest dialog = (DialogRequest) params[0];
                appendDialog(dialog);
                KernelLog.d(TAG, "addDialog");
                boolean hasShownDialog = hasShownDialog();
                return hasShownDialog;
            }

            public void onAddResult(Boolean hasShown) {
                if (!hasShown) {
                    KernelLog.d(TAG, "showDialog");
                    showDialog();
                }
            }
        }.execute(dialog);
    }

    /**
     * Offers requests in queue order: with A, B, C queued and only B's listener accepting, A is
     * asked and declines, B becomes showing and C is not asked. Requests whose listener reference
     * yields null are skipped and stay queued.
     */
    private void showDialog() {
        synchronized (DialogManager.class) {
            boolean hasShown = hasShownDialog();
            if (hasShown) {
                return;
            }
            if (CollectionUtils2.isNotEmpty(dialogQueue)) {
                for (DialogRequest item : dialogQueue) {
                    IShowDialogListener listener = item.listenerRef.get();
                    if (listener == null) {
                        continue;
                    }
                    item.showing = listener.shouldShowDialog(item);
                    if (item.showing) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 增加对话框
     */
    private void appendDialog(DialogRequest dialog) {
        synchronized (DialogManager.class) {
            dialogQueue.add(dialog);
        }
    }

    /**
     * 是否有对话框正在显示
     */
    private boolean hasShownDialog() {
        synchronized (DialogManager.class) {
            if (CollectionUtils2.isNotEmpty(dialogQueue)) {
                for (DialogRequest item : dialogQueue) {
                    if (item != null && item.showing) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

}
