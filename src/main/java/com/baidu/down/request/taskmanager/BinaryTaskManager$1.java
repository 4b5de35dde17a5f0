/*
 * Runs the manager's work on its background looper. Each message code picks one branch, and that
 * branch reads or changes the manager's running list, pending queue, task map, flow counter and
 * network monitor through the manager's static accessors. All branches run one after another on a
 * single thread, so the queue and running-list changes made here never overlap one another. Any
 * exception thrown inside a branch is caught and discarded, and later messages are still handled.
 */
package com.baidu.down.request.taskmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.down.loopj.android.http.ConnectManager;
import com.baidu.down.request.task.DownloadTask;

import java.util.Iterator;

public class BinaryTaskManager$1 extends Handler {
    /**
     * The manager whose collections and handler every branch works on; it is set once by the
     * constructor.
     */
    public final BinaryTaskManager manager;

    /**
     * The manager's initHandler builds this with the looper of its background HandlerThread, so
     * handleMessage always runs on that thread.
     */
    public BinaryTaskManager$1(BinaryTaskManager binarytaskmanager, Looper looper) {
        super(looper);

        manager = binarytaskmanager;
    }

    @Override
    public void handleMessage(Message message) {

        try {
            // A scheduling pass: dispatchTasks removes ended tasks and starts pending ones, and it
            // posts this same code again every 5000 ms while work remains.
            if (message.what == BinaryTaskManager.MSG_SCHEDULE) {
                BinaryTaskManager.triggerDispatch(manager);
            } else if (message.what == BinaryTaskManager.MSG_CLEANUP) {
                // The cleanup message is posted 30000 ms after a removal. The flow counter stops
                // only if nothing is running or waiting at that moment, so a task added in between
                // keeps it counting.
                if (BinaryTaskManager.getRunningTasks(manager).size() == 0 && BinaryTaskManager.getPendingQueue(manager).size() == 0) {
                    BinaryTaskManager.getFlowCounterOf(manager).stop();
                }
            } else if (message.what == BinaryTaskManager.MSG_NETWORK_CHANGED) {
                // The type is read before and after the refresh so the change can be classified as
                // a reconnect, a loss, or neither.
                ConnectManager.NetWorkType nettype = BinaryTaskManager.getConnectManagerOf(manager).getNetworkType();

                BinaryTaskManager.getConnectManagerOf(manager).refreshNetworkType();
                ConnectManager.NetWorkType nettype1 = BinaryTaskManager.getConnectManagerOf(manager).getNetworkType();
                // network came back while tasks are running
                if (nettype == ConnectManager.NetWorkType.TYPE_UNKNOWN && nettype1 != ConnectManager.NetWorkType.TYPE_UNKNOWN) {
                    // The restore notice goes out 2000 ms later, and any earlier notice is removed
                    // first, so several quick reconnects produce a single notify-all.
                    if (BinaryTaskManager.getRunningTasks(manager).size() > 0) {
                        BinaryTaskManager.getHandler(manager).removeMessages(BinaryTaskManager.MSG_NOTIFY_ALL);
                        BinaryTaskManager.getHandler(manager).sendEmptyMessageDelayed(BinaryTaskManager.MSG_NOTIFY_ALL, 2000);
                    }
                } else if (nettype1 == ConnectManager.NetWorkType.TYPE_UNKNOWN) { // network lost,
                    // cancel
                    // the pending notify
                    BinaryTaskManager.getHandler(manager).removeMessages(BinaryTaskManager.MSG_NOTIFY_ALL);
                }

                // The callback field is cleared on every network change, whatever the transition
                // was.
                BinaryTaskManager.assignCallback(manager, null);

                // let the network intercepters pause tasks
                BinaryTaskManager.triggerNetworkCheck(manager);

            } else if (message.what == BinaryTaskManager.MSG_ADD_TASK) {
                DownloadTask downloadtask = (DownloadTask) message.obj;
                // Only tasks still at status 1009, the value enqueueTask sets before posting, are
                // queued. A task whose status changed between posting and handling is ignored.
                if (downloadtask.mStatus != 1009) {
                    return;
                }
                // A dispatch runs straight away so that a free slot is filled without waiting for
                // the next periodic pass.
                BinaryTaskManager.getPendingQueue(manager).offer(downloadtask);
                BinaryTaskManager.triggerDispatch(manager);

            } else if (message.what == BinaryTaskManager.MSG_ADD_ALL) {
                DownloadTask task;
                // Every mapped task that is not already at 1009 is set to 1009 and queued. Tasks
                // already at 1009 are skipped, so they are not added to the queue a second time.
                for (Iterator iterator = BinaryTaskManager.getTaskMap(manager).values().iterator(); iterator.hasNext(); ) {
                    task = (DownloadTask) iterator.next();
                    if (task.mStatus == 1009) {
                        continue;
                    }
                    task.mStatus = 1009;
                    BinaryTaskManager.getPendingQueue(manager).add(task);
                }
                BinaryTaskManager.triggerDispatch(manager);
            } else if (message.what == BinaryTaskManager.MSG_NOTIFY_ALL) {
                DownloadTask task;
                // The monitor's onNetworkRestored call sits in the loop's update clause, so it
                // runs once for each task returned by next().
                for (Iterator iterator1 = BinaryTaskManager.getRunningTasks(manager).iterator(); iterator1.hasNext(); BinaryTaskManager.getConnectManagerOf(manager).onNetworkRestored(task.myContext)) {
                    task = (DownloadTask) iterator1.next();
                }

            } else if (message.what == BinaryTaskManager.MSG_LOAD_ELF) {
                // Loader messages carry an ElfLoader as obj, and its load, update or reset runs on
                // this looper thread.
                ElfLoader loader = (ElfLoader) message.obj;
                loader.load();
            } else if (message.what == BinaryTaskManager.MSG_UPDATE_ELF) {
                ElfLoader loader = (ElfLoader) message.obj;
                loader.update();
            } else if (message.what == BinaryTaskManager.MSG_RESET_ELF) {
                ElfLoader loader = (ElfLoader) message.obj;
                loader.reset();
            }
        } catch (Exception ex) {

        }

    }
}
