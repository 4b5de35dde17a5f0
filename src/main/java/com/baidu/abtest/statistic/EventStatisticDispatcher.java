/*
 * Collects statistic events in an in-memory cache and decides when to hand them to
 * FileCacheWriter. Every call posts a message to a handler on the main looper. Cache reads and
 * writes therefore run only on that thread. An upload message either follows a timeout, is sent at
 * once when the cache reaches the configured count, or is sent at once on a force request; it
 * moves the cached records to the writer.
 */
package com.baidu.abtest.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.abtest.ExperimentStatisticPoster;
import com.baidu.abtest.StatisticConfig;
import com.baidu.abtest.statistic.event.Event;
import com.baidu.abtest.statistic.event.EventCache;
import com.baidu.abtest.statistic.event.EventRecord;
import com.baidu.abtest.statistic.event.IEventMemCache;
import com.baidu.abtest.utils.LogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

public class EventStatisticDispatcher {
    public static final String TAG = "EventStatisticDispatcher";
    public static final int FORCE_UPLOAD_FLAG = 1;
    public static final int DEFAULT_DELAY_MS = 1000;
    public static final int NO_FORCE_FLAG = 0;

    public final static int MSG_SAVE_EVENT = 5001;
    public final static int MSG_SAVE_EVENT_FORCE = 5002;
    public final static int MSG_UPLOAD = 5003;

    /**
     * Touched only from DispatchHandler callbacks on the main thread. That is why it needs no
     * locking.
     */
    public IEventMemCache memCache;
    public DispatchHandler dispatchHandler;
    public FileCacheWriter fileCacheWriter;
    public StatisticConfig statisticConfig;

    public EventStatisticDispatcher(Context context, ExperimentStatisticPoster statisticPoster, StatisticConfig statisticConfig) {
        this.statisticConfig = statisticConfig;
        memCache = new EventCache();
        fileCacheWriter = new FileCacheWriter(context, statisticPoster);
        // Using the main looper serializes every handler callback with the rest of the UI thread.
        // Posting from any thread is allowed.
        dispatchHandler = new DispatchHandler(this, Looper.getMainLooper());

    }

    /**
     * groupId and strategyId travel in arg1 and arg2 and the event in obj. handleEventMessage
     * unpacks them in that same order.
     */
    public void postEvent(int groupId, int strategyId, Event event, boolean force) {
        int what = force ? MSG_SAVE_EVENT_FORCE : MSG_SAVE_EVENT;
        Message msg = dispatchHandler.obtainMessage(what, groupId, strategyId, event);
        dispatchHandler.sendMessage(msg);

    }

    /**
     * 执行一次强制上传操作
     */
    public void flush() {
        Message msg = dispatchHandler.obtainMessage(MSG_UPLOAD);
        msg.arg1 = FORCE_UPLOAD_FLAG;
        // Removing pending MSG_UPLOAD messages drops any delayed timeout upload, so only this
        // immediate forced one runs.
        dispatchHandler.removeMessages(MSG_UPLOAD);
        dispatchHandler.sendMessage(msg);
    }

    private void handleSaveEvent(boolean force) {
        LogWrapper.debug(TAG, " handleSaveEvent forceUpload: " + force);
        if (memCache.size() > 0) {
            // The records are copied into a new list before recycle(). The batch handed to the
            // writer therefore does not depend on the cache's own collection.
            Collection<EventRecord> events = new ArrayList(memCache.getEvents());
            memCache.recycle();
            LogWrapper.debug(TAG, "save memory data, after clean size = " + events.size());
            fileCacheWriter.enqueue(events, force);
        } else {
            if (force) {
                // A forced upload with an empty cache still enqueues a null batch. The writer then
                // reaches its done step and triggers an upload of data already on disk.
                fileCacheWriter.enqueue(null, true);
            }
        }
    }

    private void handleEventMessage(Message msg, boolean forceUpload) {
        int groupId = msg.arg1;
        int strategyId = msg.arg2;
        Event event = (Event) msg.obj;
        memCache.addEvent(groupId, strategyId, event);
        scheduleUpload(forceUpload);
    }

    /**
     * 以下情况需要立即或者延迟尝试上传本地统计数据： 1、请求数据上传 2、达到上传数量 3、达到上传时间
     */
    private void scheduleUpload(boolean forceUpload) {
        // Example with getMaxCount() = 10: after the third non-forced event, size 3 < 10 schedules
        // a delayed upload. The tenth event sends an immediate non-forced upload. A forced event
        // always goes to the immediate branch.
        if (!forceUpload
                && memCache.size() < statisticConfig.getMaxCount()) {
            // A pending delayed upload is left alone. The timeout therefore counts from the first
            // event in a batch and is not restarted by later events.
            if (!dispatchHandler.hasMessages(MSG_UPLOAD)) {
                Message msg = dispatchHandler.obtainMessage(MSG_UPLOAD);
                msg.arg1 = NO_FORCE_FLAG;
                dispatchHandler.sendMessageDelayed(msg, statisticConfig.getTimeout());
            }
        } else {
            // Any delayed upload is replaced, so the batch is handed over once rather than again
            // when the timer fires.
            dispatchHandler.removeMessages(MSG_UPLOAD);
            Message msg = dispatchHandler.obtainMessage(MSG_UPLOAD);
            msg.arg1 = forceUpload ? FORCE_UPLOAD_FLAG : NO_FORCE_FLAG;
            dispatchHandler.sendMessage(msg);
        }
    }

    private static class DispatchHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the dispatcher alive. Once it has been
         * collected, any messages still arriving are silently dropped.
         */
        public WeakReference<EventStatisticDispatcher> dispatcherRef;

        private DispatchHandler(EventStatisticDispatcher dispatcher, Looper mainLooper) {

            super(mainLooper);
            dispatcherRef = new WeakReference<>(dispatcher);
        }


        @Override
        public void handleMessage(Message msg) {
            LogWrapper.debug(TAG, "event dispatch, message = " + msg.what);
            EventStatisticDispatcher dispatcher = dispatcherRef.get();
            if (dispatcher != null) {
                switch (msg.what) {
                    case MSG_SAVE_EVENT:
                        dispatcher.handleEventMessage(msg, false);
                        break;
                    case MSG_SAVE_EVENT_FORCE:
                        dispatcher.handleEventMessage(msg, true);
                        break;
                    case MSG_UPLOAD:
                        boolean forceUpload = msg.arg1 == FORCE_UPLOAD_FLAG;
                        dispatcher.handleSaveEvent(forceUpload);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }
}
