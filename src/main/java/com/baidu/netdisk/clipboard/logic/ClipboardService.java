/*
 * Runs clipboard fetching in this process. A direct fetchClipBoard call, or an intent whose action
 * is the fetch action, creates a FetchClipBoardJob on the stored context and hands it to the
 * injected JobExecutor.
 */
package com.baidu.netdisk.clipboard.logic;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.clipboard.logic.fetch.FetchClipBoardJob;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;

import org.jetbrains.annotations.NotNull;

public final class ClipboardService implements IClipboardService, IHandlable<IClipboardService> {

    @NotNull
    public Context mContext;

    @NotNull
    public JobExecutor jobExecutor;

    public ClipboardService(@NotNull JobExecutor jobExecutor, @NotNull Context mContext) {
        this.jobExecutor = jobExecutor;
        this.mContext = mContext;
    }

    @Override
    public void fetchClipBoard() {
        jobExecutor.execute(new FetchClipBoardJob(mContext));
    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        String action = intent.getAction();

        // An intent with no action is ignored, and so is any action other than the single one in
        // the switch below.
        if (action == null) {
            return;
        }

        switch (action) {
            // The same action string RemoteClipboardService puts on the intent it sends.
            case "com.baidu.netdisk.clipboard.logic.ACTION_FETCHCLIPBOARD":
                fetchClipBoard();
                break;
            default:
                break;
        }
    }
}
