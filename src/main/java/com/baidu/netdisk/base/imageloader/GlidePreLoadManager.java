/*
 * Queues image preload tasks and feeds them from a low-priority background worker thread, so
 * preloading only uses spare capacity in Glide's executor. The preLoad* methods wrap their inputs
 * in tasks and push them onto taskQueue. The worker takes each task and runs non-ready tasks
 * directly. For ready tasks it first waits until fewer than maxConcurrent executor threads are
 * busy, then posts them to a main-thread handler. Two lock and condition pairs coordinate this:
 * paused with resumeCondition gates the loop, and poolLock with poolCondition is signalled by
 * onImageLoadFinish. Only setPreLoadEnabled starts the worker.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.bralatec.glide.LIFOLinkedBlockingDeque;
import com.bralatec.glide.Priority;
import com.bralatec.glide.load.engine.executor.GlideExecutor;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GlidePreLoadManager implements IAddTaskFromParentListener, IGlidePreLoadListener, ImageLoadFinishListener {
    public static final String TAG = "GlidePreLoadManager";
    public Lock lock;
    public Condition resumeCondition;
    /**
     * When true, the worker blocks on resumeCondition before taking its next task;
     * setPreLoadEnabled(false), clearPreLoad and setIdleEnabled(false) set it, and only
     * setIdleEnabled(true) clears it.
     */
    public AtomicBoolean paused;
    public LIFOLinkedBlockingDeque<IImagePreLoadTask> taskQueue;
    public Lock poolLock;
    public Condition poolCondition;
    public ThreadPoolExecutor executor;
    /**
     * Number of busy executor threads above which ready tasks are held back; the constructor sets
     * it to core pool size minus two, and never lower than one.
     */
    public int maxConcurrent;
    public com.bralatec.glide.request.RequestOptions requestOptions;
    public Thread workerThread;
    private Runnable workerRunnable;
    public Handler handler;
    public Context mContext;

    public ImageUrlHelper config;

    public IdleListenerManager idleListeners;

    public GlidePreLoadManager(Context context, ImageUrlHelper imageHelper) {
        lock = new ReentrantLock();
        resumeCondition = lock.newCondition();
        paused = new AtomicBoolean(false);
        poolLock = new ReentrantLock();
        poolCondition = poolLock.newCondition();
        maxConcurrent = 0;
        workerRunnable = new Runnable() {

            @Override
            public void run() {
                // The loop ends once the thread is interrupted, which pausePreLoad triggers;
                // setPreLoadEnabled replaces a finished worker with a fresh thread.
                while (!Thread.currentThread().isInterrupted()) {
                    if (isPaused()) {
                        lock.lock();
                        try {
                            // Re-checks the flag after each wake-up, because await can return
                            // spuriously or after a signal that raced with a new pause.
                            while (isPaused()) {
                                resumeCondition.await();
                            }
                        } catch (InterruptedException e) {
                            DebugLog.e(TAG, e.getMessage(), e);
                            // Catching the exception clears the interrupt flag, so it is restored
                            // here before leaving the loop.
                            Thread.currentThread().interrupt();
                            break;
                        } finally {
                            lock.unlock();
                        }
                    }

                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }

                    // Listeners hear about idleness only when the queue is empty just before the
                    // worker blocks in take, so a steady stream of tasks never triggers them.
                    if (taskQueue.size() <= 0) {
                        idleListeners.notifyIdle();
                    }

                    IImagePreLoadTask imagePreLoadTask = null;
                    try {
                        imagePreLoadTask = taskQueue.take();
                    } catch (InterruptedException e) {
                        DebugLog.e(TAG, e.getMessage(), e);
                        Thread.currentThread().interrupt();
                        break;
                    }
                    if (imagePreLoadTask == null) {
                        continue;
                    }
                    // Non-ready tasks such as LoadByParentPathTask run right here on the worker,
                    // skipping both the pool-slot wait and the skip filter.
                    if (imagePreLoadTask.isReady()) {
                        // 等待线程池出现空闲线程
                        poolLock.lock();
                        try {
                            // Example: a core pool size of 4 gives maxConcurrent 2; with 2 active
                            // threads, available is 0 and the worker waits for onImageLoadFinish
                            // to signal and the recount to turn positive.
                            int available = maxConcurrent - executor.getActiveCount();
                            while (available <= 0) {
                                poolCondition.await();
                                available = maxConcurrent - executor.getActiveCount();
                            }
                        } catch (InterruptedException e) {
                            DebugLog.e(TAG, e.getMessage(), e);
                            Thread.currentThread().interrupt();
                            break;
                        } finally {
                            poolLock.unlock();
                        }
                        // Tasks whose key the shared filter rejects are cancelled; the rest are
                        // handed to the main thread to execute.
                        if (!PreLoadFilter.getInstance().shouldSkip(imagePreLoadTask.getKey())) {
                            Message message = handler.obtainMessage();
                            message.obj = imagePreLoadTask;
                            handler.sendMessage(message);
                        } else {
                            imagePreLoadTask.cancel();
                        }
                    } else {
                        imagePreLoadTask.execute();
                    }
                }
            }
        };
        workerThread = new Thread(workerRunnable);
        // Runs on the main looper, so every throttled task's execute happens on the UI thread in
        // the order it was sent.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                IImagePreLoadTask task = (IImagePreLoadTask) msg.obj;
                if (task != null) {
                    task.execute();
                }
            }
        };
        mContext = context;
        config = imageHelper;

        taskQueue = new LIFOLinkedBlockingDeque<IImagePreLoadTask>();
        // Shared defaults for preload requests: bypass the memory cache, use low priority, and
        // keep fetched source data in the disk cache.
        requestOptions = new com.bralatec.glide.request.RequestOptions()
                .skipMemoryCache(true)
                .apply(new com.bralatec.glide.request.RequestOptions()
                        .priority(Priority.LOW))
                .diskCacheStrategy(com.bralatec.glide.load.engine.DiskCacheStrategy.DATA);
        try {
            // The cast expects Glide's executor to be a ThreadPoolExecutor, because its active and
            // core thread counts drive the throttling.
            executor = (ThreadPoolExecutor) GlideExecutor.aPc().aPf();
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.d(TAG, "e = " + e.toString());
        }
        // 降低线程优先级
        workerThread.setPriority(2);
        // 留出2个空闲线程
        maxConcurrent = executor.getCorePoolSize() - 2;
        if (maxConcurrent < 1) {
            maxConcurrent = 1;
        }
        idleListeners = new IdleListenerManager();
    }

    private boolean isPaused() {
        return paused.get();
    }

    @Override
    public void setPreLoadEnabled(boolean enable) {
        // Disabling only raises the pause flag; enabling does not clear it, so a paused worker
        // stays blocked until setIdleEnabled(true).
        if (!enable) {
            paused.set(true);
        }

        // A finished Thread cannot be started again, so a worker stopped by pausePreLoad is
        // replaced by a new thread with the same runnable and priority.
        if (workerThread.getState() == Thread.State.TERMINATED) {
            workerThread = new Thread(workerRunnable);
            workerThread.setPriority(2);
        }
        if (!workerThread.isAlive()) {
            workerThread.start();
        }
    }

    @Override
    public void clearPreLoad() {
        // Only pauses the worker; queued tasks stay in place and continue after
        // setIdleEnabled(true).
        paused.set(true);
    }

    // 通知当前管理器空闲或不空闲
    @Override
    public void setIdleEnabled(boolean enable) {
        if (!enable) {
            paused.set(true);
        } else {
            // The flag is cleared before signalling, so the woken worker's re-check sees false;
            // signal must be called while holding the lock.
            paused.set(false);
            // 唤醒等待线程
            lock.lock();
            try {
                resumeCondition.signal();
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public void pausePreLoad() {
        // The queue is cleared first and then the worker is interrupted, so it stops whether it is
        // blocked in take, in either await, or between steps.
        taskQueue.clear();
        workerThread.interrupt();
    }

    @Override
    public void onImageLoadFinish() {
        if (workerThread.isAlive()) {
            signalIfIdle();
        }
    }

    // 线程池有空闲时唤醒工作线程
    private void signalIfIdle() {
        // No signal is sent while the pool is still full, since the worker would only recount and
        // wait again.
        if (maxConcurrent - executor.getActiveCount() > 0) {
            poolLock.lock();
            try {
                poolCondition.signal();
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage(), e);
            } finally {
                poolLock.unlock();
            }
        }
    }

    @Override
    public String getPreLoadKey(DownloadRequest request, ThumbnailSizeType sizeType) {
        return config.getUrl(request, sizeType);
    }

    @Override
    public int getPreLoadCount() {
        return taskQueue.size();
    }

    public void addTask(IImagePreLoadTask task) {
        taskQueue.offer(task);
    }

    @Override
    public void onAddTasks(Fragment fragment, List<DownloadRequest> downloadRequests,
            ThumbnailSizeType sizeType, boolean getPathDirectly) {
        // With getPathDirectly, each request's mUrl is preloaded as it is; otherwise config.getUrl
        // first maps it to a URL.
        if (getPathDirectly) {
            for (DownloadRequest requestInfo : downloadRequests) {
                preLoadUrl(fragment, requestInfo.mUrl, sizeType);
            }
        } else {
            for (DownloadRequest requestInfo : downloadRequests) {
                preLoadModel(fragment, requestInfo, sizeType);
            }
        }
    }

    @Override
    public void preLoadModel(Fragment fragment, DownloadRequest requestInfo,
            ThumbnailSizeType sizeType) {
        preLoadUrl(fragment, getPreLoadKey(requestInfo, sizeType), sizeType);
    }

    @Override
    public void preLoadModels(Fragment fragment, List<DownloadRequest> downloadRequests,
            ThumbnailSizeType sizeType) {
        if (CollectionUtils2.isEmpty(downloadRequests)) {
            return;
        }
        for (DownloadRequest request : downloadRequests) {
            preLoadModel(fragment, request, sizeType);
        }
    }

    @Override
    public void preLoadUrl(Fragment fragment, String url, ThumbnailSizeType sizeType) {
        // Empty URLs are dropped without queuing, which also discards empty keys returned by
        // getPreLoadKey.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addTask(new UrlPreLoadTask(mContext, fragment, url, requestOptions, config.getImageSize(sizeType)));
    }

    @Override
    public void preLoadUrls(Fragment fragment, List<String> urls, ThumbnailSizeType sizeType) {
        if (CollectionUtils2.isEmpty(urls)) {
            return;
        }
        for (String url : urls) {
            preLoadUrl(fragment, url, sizeType);
        }
    }

    @Override
    public void preLoadUrlWithResult(Fragment fragment, String url, ThumbnailSizeType sizeType,
            IImagePreLoadTask.PreLoadResultListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addTask(new UrlPreLoadTask(mContext, fragment, url, null, requestOptions,
                config.getImageSize(sizeType), listener));
    }

    @Override
    public void preLoadPath(Fragment fragment, String imagePath, String appPrefix) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        addTask(new UrlPreLoadTask(mContext, fragment, imagePath, appPrefix, requestOptions));
    }

    @Override
    public void preLoadPathWithResult(Fragment fragment, String imagePath, String appPrefix,
            com.bralatec.glide.request.RequestOptions requestOptions,
            ImageSize size, IImagePreLoadTask.PreLoadResultListener listener) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Uses the caller's requestOptions parameter, which shadows the shared field, so these
        // requests can differ from the defaults.
        addTask(new UrlPreLoadTask(mContext, fragment, imagePath, appPrefix, requestOptions, size,
                listener));
    }

    @Override
    public void preLoadWithListener(Fragment fragment, ThumbnailSizeType sizeType,
            ImageLoadRequest queryParams) {
        if (queryParams == null) {
            return;
        }
        // Passes this manager as the callback, so the task's query results return through
        // onAddTasks as individual URL tasks.
        addTask(new LoadByParentPathTask(mContext, fragment, sizeType, queryParams, this));
    }

    @Override
    public void preLoadBytes(byte[] bytes, ThumbnailSizeType sizeType, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // No fragment is attached, and only filePath is checked; bytes pass through unchecked.
        addTask(new UrlPreLoadTask(mContext, null, bytes, requestOptions,
                config.getImageSize(sizeType), filePath));
    }

    @Override
    public void addIdleListener(IGlidePreLoadIdleListener listener) {
        idleListeners.addListener(listener);
    }

    @Override
    public void removeIdleListener(IGlidePreLoadIdleListener listener) {
        idleListeners.removeListener(listener);
    }
}
