/*
 * Queues batches of event records and writes them to files one at a time, each through a
 * WriteToFileTask. The tasks are driven by a main-looper handler. enqueue adds a WriteTask and
 * pokes the handler. When no write is running, the next task starts and the writing flag is
 * raised. A MSG_WRITE_DONE message ends a write: it may trigger the poster's upload, then starts
 * the next queued task or clears the flag. As a result, at most one write runs at a time.
 */
package com.baidu.abtest.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.abtest.ExperimentStatisticPoster;
import com.baidu.abtest.statistic.event.EventRecord;
import com.baidu.abtest.utils.LogWrapper;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FileCacheWriter {
    public static final String TAG = "FileCacheWriter";
    public static final int MSG_WRITE_DONE = 5002;
    public static final int MSG_WRITE_DATA = 5001;

    public Context mContext;
    public ExperimentStatisticPoster abTestContext;
    /**
     * True while a WriteToFileTask is running. It is read and written on the main thread through
     * the handler, which keeps writes serialized.
     */
    public volatile boolean writing;
    /**
     * Thread-safe queue, so enqueue may be called from any thread while the handler polls it.
     */
    public ConcurrentLinkedQueue<WriteTask> pendingQueue;

    public Handler handler;


    public FileCacheWriter(Context context, ExperimentStatisticPoster abTestContext) {
        this.writing = false;
        this.mContext = context;
        this.abTestContext = abTestContext;

        this.pendingQueue = new ConcurrentLinkedQueue<>();
        handler = new WriteHandler(this, Looper.getMainLooper());

    }

    /**
     * events may be null. That still yields a task whose forceUpload flag reaches MSG_WRITE_DONE.
     */
    public void enqueue(Collection<EventRecord> events, boolean force) {
        LogWrapper.debug(TAG, "add staticstic to write queue, data = " + (events != null?events.size():"null") + ", force upload = " + force);
        pendingQueue.offer(new WriteTask(events, force));
        handler.sendEmptyMessage(MSG_WRITE_DATA);
    }

    /**
     * Starts at most one task. An empty queue leaves the flag false, so the next MSG_WRITE_DATA
     * can start work again.
     */
    private void writeNext() {
        WriteTask task = pendingQueue.poll();
        if (task != null) {
            LogWrapper.debug(TAG, "handle save data to file!");
            // The handler is passed in so the task can report back through MSG_WRITE_DONE.
            WriteToFileTask writeToFileTask = new WriteToFileTask(mContext, handler, task.events, task
                    .forceUpload);
            writeToFileTask.start();
            writing = true;
        } else {
            writing = false;
        }
    }

    private static final class WriteHandler extends Handler {

        public WeakReference<FileCacheWriter> writerRef;

        private WriteHandler(FileCacheWriter writer, Looper looper) {
            super(looper);
            writerRef = new WeakReference<>(writer);
        }

        @Override
        public void handleMessage(Message msg) {
            FileCacheWriter writer = writerRef.get();
            if (writer != null) {
                switch (msg.what) {
                    case MSG_WRITE_DATA:
                        // While a write is running, the new task stays queued. It is picked up by
                        // the MSG_WRITE_DONE chain instead.
                        boolean writing = writer.writing;
                        if (!writing) {
                            writer.writeNext();
                        }
                        break;
                    case MSG_WRITE_DONE:
                        // msg.obj must be a Boolean carrying the finished task's forceUpload flag.
                        // Any other type fails the cast.
                        boolean forceUpload = ((Boolean) msg.obj);
                        if (forceUpload) {
                            writer.abTestContext.triggerUpload();
                        }
                        // Chaining here drains the queue in order without waiting for another
                        // MSG_WRITE_DATA.
                        if (writer.pendingQueue.peek() != null) {
                            writer.writeNext();
                        } else {
                            writer.writing = false;
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }

    private static class WriteTask {
        public Collection<EventRecord> events;
        public boolean forceUpload;

        private WriteTask(Collection<EventRecord> events, boolean forceUpload) {
            this.events = events;
            this.forceUpload = forceUpload;
        }
    }
}
