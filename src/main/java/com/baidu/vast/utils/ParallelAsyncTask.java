/*
 * Wraps a private AsyncTask so that subclasses supply doInBackground and optional callbacks, and
 * execute runs on the shared thread pool when the API level allows. The constructor builds one
 * inner task per instance, and that task forwards each lifecycle callback back to this object.
 * execute, cancel, get, getStatus and publishProgress all act on that same inner task, so as with
 * AsyncTask an instance can be executed only once.
 */
package com.baidu.vast.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ParallelAsyncTask<ParamsT, ProgressT, ResultT> {

    @SuppressLint("NewApi")
    public InternalAsyncTask<ParamsT, ProgressT, ResultT> mTask;

    public ParallelAsyncTask() {
        mTask = new InternalAsyncTask<ParamsT, ProgressT, ResultT>(this);
    }

    /**
     * It is static and keeps an explicit back-reference, so the outer object is reached only
     * through mParallelAsyncTask.
     */
    private static final class InternalAsyncTask<P1, P2, R> extends AsyncTask<P1, P2, R> {

        public ParallelAsyncTask<P1, P2, R> mParallelAsyncTask = null;

        private InternalAsyncTask(ParallelAsyncTask<P1, P2, R> parallelAsyncTask) {
            mParallelAsyncTask = parallelAsyncTask;
        }

        @Override
        public R doInBackground(P1... params) {
            return mParallelAsyncTask.doInBackground(params);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mParallelAsyncTask.onPreExecute();
        }

        @Override
        public void onPostExecute(R result) {
            super.onPostExecute(result);
            mParallelAsyncTask.onPostExecute(result);
        }

        @Override
        public void onProgressUpdate(P2... values) {
            super.onProgressUpdate(values);
            mParallelAsyncTask.onProgressUpdate(values);
        }

        /**
         * super is not called. The result goes to the outer onCancelled(result), which by default
         * calls the no-argument onCancelled.
         */
        @Override
        public void onCancelled(R result) {
            mParallelAsyncTask.onCancelled(result);
        }

        /**
         * AsyncTask.publishProgress is protected, so this private bridge lets the outer
         * publishProgress reach it.
         */
        private void publishProgressToUI(P2... values) {
            publishProgress(values);
        }
    }

    @SuppressLint("NewApi")
    public final AsyncTask<ParamsT, ProgressT, ResultT> execute(ParamsT... params) {
        // From Honeycomb on, plain execute runs tasks one at a time, so the thread pool executor
        // is named explicitly to let several tasks run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            return mTask.execute(params);
        }
    }

    @SuppressLint("NewApi")
    public static void execute(Runnable runnable) {
        // Runs the runnable through AsyncTask's default executor, not the thread pool chosen
        // above.
        AsyncTask.execute(runnable);
    }

    public void onPreExecute() {
    }

    public abstract ResultT doInBackground(ParamsT... params);

    public void onProgressUpdate(ProgressT... values) {
    }

    public void onPostExecute(ResultT result) {
    }

    public void onCancelled() {
    }

    /**
     * Defaults to the no-argument form, so a subclass can override either one.
     */
    public void onCancelled(ResultT result) {
        onCancelled();
    }

    public final void publishProgress(ProgressT... values) {
        mTask.publishProgressToUI(values);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mTask.cancel(mayInterruptIfRunning);
    }

    public final AsyncTask.Status getStatus() {
        return mTask.getStatus();
    }

    public final ResultT get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return mTask.get(timeout, unit);
    }

    public final ResultT get() throws InterruptedException, ExecutionException {
        return mTask.get();
    }

    public final boolean isCancelled() {
        return mTask.isCancelled();
    }
}
