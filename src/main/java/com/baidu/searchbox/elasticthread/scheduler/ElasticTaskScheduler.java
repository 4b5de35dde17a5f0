/*
 * A process-wide singleton that owns the artery scheduler, dredge dispatcher, task queue, serial
 * scheduler, recorder and a dedicated high-priority HandlerThread. The public post and request
 * methods only wrap work in Messages for that thread, where SchedulerHandler calls back through
 * the static accessors, so draining, dispatch and record begin and end all run on one thread in
 * message order. A drain peeks at the head of the queue, offers it to the artery cells and then to
 * the dredge manager, and stops at the first task neither one takes. A MSG_RECORD_RESET message
 * re-arms itself every configured drain delay.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.elasticthread.ElasticThreadConfig;
import com.baidu.searchbox.elasticthread.queue.QueueManager;
import com.baidu.searchbox.elasticthread.statistic.ExecutionRecorder;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

public class ElasticTaskScheduler {
    public static final String TAG = "ElasticTaskScheduler";
    public static final boolean DEBUG = false;

    /**
     * Message codes that SchedulerHandler switches on; each value must stay distinct.
     */
    public static final int MSG_ARTERY_POST = 1;
    public static final int MSG_ARTERY_DRAIN = 2;
    public static final int MSG_ARTERY_DRAIN_IF_PENDING = 3;
    public static final int MSG_SERIAL_POST = 4;
    public static final int MSG_SERIAL_DRAIN = 5;
    public static final int MSG_SERIAL_FLUSH = 6;
    public static final int MSG_BEGIN_RECORD = 7;
    public static final int MSG_END_RECORD = 8;
    public static final int MSG_RECORD_RESET = 9;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    public static volatile ElasticTaskScheduler sInstance;

    public QueueManager taskQueue;
    public ArteryScheduler arteryScheduler;
    public ElasticDredgeManager dispatcher;
    public SerialScheduler serialScheduler;
    public ExecutionRecorder recorder;
    public Handler handler;
    public HandlerThread workerThread;

    // static accessors used by SchedulerHandler
    public static QueueManager taskQueueOf(ElasticTaskScheduler scheduler) {
        return scheduler.taskQueue;
    }

    public static void scheduleDrainDelayed(ElasticTaskScheduler scheduler, long delay) {
        scheduler.scheduleDrain(delay);
    }

    /**
     * Returns how many tasks the drain pass handed off to a cell.
     */
    public static int drainQueue(ElasticTaskScheduler scheduler) {
        return scheduler.drainTaskQueue();
    }

    public static void beginRecord(ElasticTaskScheduler scheduler) {
        scheduler.beginRecordInternal();
    }

    public static void endRecord(ElasticTaskScheduler scheduler) {
        scheduler.endRecordInternal();
    }

    public static ElasticDredgeManager dispatcherOf(ElasticTaskScheduler scheduler) {
        return scheduler.dispatcher;
    }

    public static SerialScheduler serialSchedulerOf(ElasticTaskScheduler scheduler) {
        return scheduler.serialScheduler;
    }

    public static boolean drainSerial(ElasticTaskScheduler scheduler) {
        return scheduler.drainSerialTask();
    }

    /**
     * The first caller constructs the scheduler, which also starts the worker thread and queues
     * the first periodic message; every later call returns that same object.
     */
    public static ElasticTaskScheduler getInstance() {
        if (sInstance == null) {
            synchronized (ElasticTaskScheduler.class) {
                if (sInstance == null) {
                    sInstance = new ElasticTaskScheduler();
                }
            }
        }
        return sInstance;
    }

    /**
     * init runs under the config's lock, so marking the config ready and building the components
     * happen inside one locked section.
     */
    private ElasticTaskScheduler() {
        synchronized (ElasticThreadConfig.getLock()) {
            init();
        }
    }

    /**
     * The config is initialized and marked ready before any component is built, and the handler
     * must exist before scheduleDrain runs, because scheduleDrain sends through it.
     */
    private void init() {
        ElasticThreadConfig.init();
        ElasticThreadConfig.setReady(true);
        arteryScheduler = new ArteryScheduler();
        dispatcher = new ElasticDredgeManager();
        taskQueue = new QueueManager();
        serialScheduler = new SerialScheduler();
        recorder = new ExecutionRecorder();

        //create own worker thread
        workerThread = new HandlerThread("ElasticSchedulerThread");
        workerThread.start();
        // The priority is set after start(), so the thread briefly runs at its
        // default priority.
        workerThread.setPriority(Thread.MAX_PRIORITY);
        // getLooper waits until the started thread has prepared its looper, so start() must come
        // before this line.
        handler = new SchedulerHandler(this, workerThread.getLooper());
        scheduleDrain(ElasticThreadConfig.drainDelay);
    }

    public void postSerial(Runnable r, String name, int priority) {
        postSerialDelayed(r, name, priority, 0);
    }

    /**
     * The runnable is only wrapped here; it reaches the serial queue when the worker thread
     * handles the message after delayMillis, and the handler then tries to run one serial task.
     */
    public void postSerialDelayed(Runnable r, String name, int priority, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_SERIAL_POST;
        msg.obj = new RunnableTask(r, name, priority);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void requestSerialDrain() {
        requestSerialDrainDelayed(0);
    }

    public void requestSerialDrainDelayed(long delay) {
        Message msg = Message.obtain();
        msg.what = MSG_SERIAL_DRAIN;
        handler.sendMessageDelayed(msg, delay);
    }

    public void requestSerialFlush() {
        requestSerialFlushDelayed(0);
    }

    public void requestSerialFlushDelayed(long delay) {
        Message msg = Message.obtain();
        msg.what = MSG_SERIAL_FLUSH;
        handler.sendMessageDelayed(msg, delay);
    }

    public void postArtery(Runnable r, String name, int priority) {
        postArteryDelayed(r, name, priority, 0);
    }

    /**
     * As with the serial path, enqueueing is deferred to the worker thread; there the whole artery
     * queue is drained right after the task is added.
     */
    public void postArteryDelayed(Runnable r, String name, int priority, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_ARTERY_POST;
        msg.obj = new RunnableTask(r, name, priority);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void requestArteryDrain() {
        requestArteryDrainDelayed(0);
    }

    public void requestArteryDrainDelayed(long delay) {
        Message msg = Message.obtain();
        msg.what = MSG_ARTERY_DRAIN;
        handler.sendMessageDelayed(msg, delay);
    }

    public void requestDrainIfPending() {
        requestDrainIfPendingDelayed(0);
    }

    public void requestDrainIfPendingDelayed(long delay) {
        Message msg = Message.obtain();
        msg.what = MSG_ARTERY_DRAIN_IF_PENDING;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Begin and end go through the same message queue as posts, so they take effect in order
     * relative to work posted before them.
     */
    public void requestBeginRecord() {
        Message msg = Message.obtain();
        msg.what = MSG_BEGIN_RECORD;
        handler.sendMessage(msg);
    }

    public void requestEndRecord() {
        Message msg = Message.obtain();
        msg.what = MSG_END_RECORD;
        handler.sendMessage(msg);
    }

    /**
     * Carries a runnable with its name and priority from the calling thread to the worker thread
     * in Message.obj.
     */
    static class RunnableTask {
        public Runnable runnable;
        public String taskName;
        public int priority;

        public RunnableTask(Runnable r, String name, int priority) {
            this.runnable = r;
            this.taskName = name;
            this.priority = priority;
        }
    }

    /**
     * Only the head of the queue is considered. If neither the artery cells nor the dredge manager
     * accepts it, it returns false without removing the task, so it stays at the head for the next
     * drain; completeTask is called only after a successful dispatch.
     */
    private boolean runOneTask() {
        ElasticTask task = taskQueue.peekTask();
        if (task == null) {
            return false;
        }
        if (arteryScheduler.dispatch(task)) {
            taskQueue.completeTask(task);
            return true;
        }
        if (dispatcher.dispatch(task)) {
            taskQueue.completeTask(task);
            return true;
        }
        return false;
    }

    /**
     * Loops until the queue is empty or its head is refused; for example, with three queued tasks
     * where the third is refused, it returns 2. It then always posts MSG_ARTERY_DRAIN_IF_PENDING,
     * whose handler drains again if the dredge manager's adjustLevel returns a positive value.
     */
    private int drainTaskQueue() {
        int executed = 0;
        while (runOneTask()) {
            executed++;
        }
        requestDrainIfPending();
        return executed;
    }

    private boolean drainSerialTask() {
        return serialScheduler.runNextSerial();
    }

    public QueueManager getTaskQueue() {
        return taskQueue;
    }

    public ArteryScheduler getArteryScheduler() {
        return arteryScheduler;
    }

    public ElasticDredgeManager getDispatcher() {
        return dispatcher;
    }

    public SerialScheduler getSerialScheduler() {
        return serialScheduler;
    }

    /**
     * Skipped entirely when recording is disabled. Calling this while already recording only logs
     * a warning, and then the recorder and every component start again.
     */
    private void beginRecordInternal() {
        if (ElasticThreadConfig.isRecordingDisabled()) {
            return;
        }
        if (recorder.getRecordStatus() == Recordable.RecordStatus.RECORDING) {
            Log.w(TAG,
                    "BeginRecord is called inside a record life cycle. The data in last record "
                            + "life cycle would be cleared and a new record life cycle would "
                            + "begin based on the time of this call");
        }
        recorder.startRecord();
        arteryScheduler.startRecord();
        dispatcher.startRecord();
        taskQueue.startRecord();
        serialScheduler.startRecord();
    }

    /**
     * Does nothing when recording is disabled or not in progress. Otherwise it stops the recorder
     * and each component, and reports only when the recorded duration exceeds 30 * 1000 = 30000.
     */
    private void endRecordInternal() {
        if (ElasticThreadConfig.isRecordingDisabled()) {
            return;
        }
        if (recorder.getRecordStatus() != Recordable.RecordStatus.RECORDING) {
            Log.w(TAG,
                    "EndRecord is called outside of a record life cycle. This call will do "
                            + "noting.Please call BeginRecord first.");
            return;
        }
        recorder.stopRecord();
        arteryScheduler.stopRecord();
        dispatcher.stopRecord();
        taskQueue.stopRecord();
        serialScheduler.stopRecord();
        if (recorder.getDuration() > 30 * 1000) {
            recorder.report();
        }
    }


    /**
     * Removing first keeps at most one MSG_RECORD_RESET pending, so repeated calls restart the
     * delay instead of stacking messages. The handler calls this again each time it handles that
     * message, which makes the message periodic.
     */
    private void scheduleDrain(long delay) {
        handler.removeMessages(MSG_RECORD_RESET);
        handler.sendEmptyMessageDelayed(MSG_RECORD_RESET, delay);
    }
}
