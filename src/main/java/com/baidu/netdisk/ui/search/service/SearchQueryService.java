/*
 * Turns an incoming intent into a background query-understanding job. For the query-semantics
 * action it reads the credentials, a result receiver and the query text from the intent's extras.
 * It wraps them in a SearchResultJob and hands that job to the executor given to the constructor.
 */
package com.baidu.netdisk.ui.search.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class SearchQueryService implements ISchedulerService {

    public static final String ACTION_QUERY_SEMANTICS = "com.baidu.netdisk.ui.ACTION_SEARCH_QUERY_SEMANTICS";
    public static final String EXTRA_QUERY_TEXT = "com.baidu.netdisk.ui.search.service.EXTRAS_QUERY_TEXT";

    public JobExecutor jobManager;

    public SearchQueryService(final JobExecutor jobExecutor) {
        this.jobManager = jobExecutor;
    }

    @Override
    public void onHandleIntent(final Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        final String action = intent.getAction();
        // The receiver may be missing; the job then still runs the request but reports nothing
        // back.
        final ResultReceiver receiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        // A switch on a String throws NullPointerException when the intent carries no action.
        switch (action) {
            case ACTION_QUERY_SEMANTICS:
                String query = intent.getStringExtra(EXTRA_QUERY_TEXT);
                SearchResultJob job = new SearchResultJob(bduss, uid, receiver, query);
                jobManager.addJob(job);
                break;
            // Any other action is ignored and no job is queued.
            default:
                break;
        }
    }
}
