package com.baidu.netdisk.statistics;

/**
 * 在 TaskExecutor 的线程上执行 doInBackground，结果在主线程交给 onPostExecute
 */
public abstract class AsyncTaskJob<Params, Result> {

    private Params[] mParams;

    private final String mName;

    public AsyncTaskJob(String name) {
        mName = name;
    }

    protected abstract Result doInBackground(Params... params);

    /** 主线程；doInBackground 出错时 result 为 null */
    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTaskJob<Params, Result> execute(Params... params) {
        mParams = params;
        new AsyncTaskJob$1(this, mName).start();
        return this;
    }

    static Object[] getParams(AsyncTaskJob job) {
        return job.mParams;
    }

    @SuppressWarnings("unchecked")
    static void finish(final AsyncTaskJob job, final Object result) {
        MainHandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                job.onPostExecute(result);
            }
        });
    }
}
