/*
 * Lets subclasses write AsyncTask-style work without extending AsyncTask. The constructor builds a
 * private ProgressAsyncTask delegate that forwards each framework callback back to the owner,
 * while the final methods here forward control calls to the delegate. On Honeycomb and later,
 * execute uses the thread pool executor so tasks can run in parallel; on older releases it falls
 * back to plain execute.
 */
package com.baidu.netdisk.kernel.net;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 兼容Android 2.3和2.2的AsyncTask.这个类：
 * <li>运行在2.2和2.3上时，使用普通的<code>AsyncTask.execute</code>来执行线程
 * <li>运行在3.0及以上版本时，使用<code>AsyncTask.executeOnExecutor</code>来以<code>AsyncTask.THREAD_POOL_EXECUTOR</code>
 * 来执行线程
 */
public abstract class CompatAsyncTask<Params, Progress, Result> {

    /**
     * Created once per instance in the constructor; because it is an AsyncTask, the whole object
     * can be executed only once.
     */
    @SuppressLint("NewApi")
    public ProgressAsyncTask<Params, Progress, Result> taskDelegate;

    private static final class ProgressAsyncTask<P1, P2, R> extends AsyncTask<P1, P2, R> {
        public CompatAsyncTask<P1, P2, R> owner;

        private ProgressAsyncTask(CompatAsyncTask<P1, P2, R> o) {
            owner = o;
        }

        @Override
        public R doInBackground(P1... params) {
            // Runs on the background thread, so owner.doInBackground must not touch the UI.
            return owner.doInBackground(params);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            owner.onPreExecute();
        }

        @Override
        public void onPostExecute(R result) {
            super.onPostExecute(result);
            owner.onPostExecute(result);
        }

        @Override
        public void onProgressUpdate(P2 ...values) {
            super.onProgressUpdate(values);
            owner.onProgressUpdate(values);
        }

        /**
         * Does not call super; the owner's onCancelled(Result) then calls its no-arg onCancelled
         * unless overridden.
         */
        @Override
        public void onCancelled(R result) {
            owner.onCancelled(result);
        }

        /**
         * publishProgress is protected in AsyncTask, so the outer class reaches it through this
         * method inside the subclass.
         */
        private void publishProgressToUI(P2 ...values) {
            publishProgress(values);
        }
    }

    public CompatAsyncTask() {
        this.taskDelegate = new ProgressAsyncTask<Params, Progress, Result>(this);
    }

    public abstract Result doInBackground(Params ...values);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled(Result result) {
        this.onCancelled();
    }

    public void onCancelled() {
    }

    @SuppressLint("NewApi")
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        // executeOnExecutor exists only from API 11, which the SuppressLint above covers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return taskDelegate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            return taskDelegate.execute(params);
        }
    }

    public final void publishProgress(Progress ...progresses) {
        taskDelegate.publishProgressToUI(progresses);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return taskDelegate.cancel(mayInterruptIfRunning);
    }

    public final AsyncTask.Status getStatus() {
        return taskDelegate.getStatus();
    }

    public final Result get(long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException {
        return taskDelegate.get(timeout, unit);
    }

    public final Result get() throws InterruptedException,
        ExecutionException {
        return taskDelegate.get();
    }

    public final boolean isCancelled() {
        return taskDelegate.isCancelled();
    }

    @SuppressLint("NewApi")
    public static void execute(Runnable runnable) {
        // Runs the runnable on AsyncTask's serial default executor, apart from any task instance.
        AsyncTask.execute(runnable);
    }
}
