package com.baidu.netdisk.clipboard;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.caller.ClipBoardProviderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A screen's clipboard fetch goes through the component call to ClipBoardProvider, which asks the
 * lite package's job service to read the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipBoardProviderTest {

    @Test
    public void fetchSchedulesTheClipboardJob() {
        ClipBoardProviderHelper.fetchClipBoard();

        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals("com.baidu.netdisk.service.NetdiskJobService", jobs.get(0).getService().getClassName());
        Intent intent = jobs.get(0).getTransientExtras().getParcelable("");
        assertEquals("com.baidu.netdisk.clipboard.logic.ACTION_FETCHCLIPBOARD", intent.getAction());
    }
}
