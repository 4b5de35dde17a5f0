package com.baidu.netdisk.cloudfile;

import android.app.Service;
import android.content.Context;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/** The cloud service stand-in, the app pointed at it, and account 1001 signed in for the test. */
public class SignedInCloud extends ExternalResource {
    public static final String UID = "1001";
    public static final String BDUSS = "bduss-1001";

    public final Context context = RuntimeEnvironment.getApplication();
    public CloudServer server;
    /** The app's scheduler service while holdRequests holds the requests, else null. */
    private Class<? extends Service> schedulerService;

    @Override
    protected void before() throws Exception {
        server = CloudServer.start().pointApp();
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        TestAccount.signIn(UID, BDUSS, "alice");
        // new to this phone: no diff done. Its settings file outlives a test (GlobalConfig keeps the
        // first test's folder), its database doesn't, so an earlier test's diff would skip the listings
        CloudImageDiffConfig.resetDiffState();
    }

    @Override
    protected void after() {
        if (schedulerService != null) {
            ((BaseApplication) context).setSchedulerService(schedulerService);
        }
        // jobs a screen left on the app's task pool, such as a closed search page's wipe of the
        // search results, would run in the next test: drop them, the next job starts a new pool
        TaskExecutor.getInstance().stop();
        try {
            awaitJobs();
            logout();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
    }

    /**
     * The file service's jobs run on threads that outlive the test, for the same account: one still
     * running (a listing, a diff) would write this test's files into the next test's store.
     */
    private static void awaitJobs() throws InterruptedException {
        try {
            Field pool = JobExecutor.class.getDeclaredField("executor");
            Field serial = ServiceErrorHandler.Scheduler.class.getDeclaredField("serial");
            pool.setAccessible(true);
            serial.setAccessible(true);
            JobExecutor scheduler = ServiceErrorHandler.getExecutor(null);
            JobExecutor[] queues = {scheduler, (JobExecutor) serial.get(scheduler)};
            // idle twice in a row: a job taken from the queue shows as running a moment later
            long end = Waiting.deadline();
            for (int idleChecks = 0; idleChecks < 2 && Waiting.before(end); ) {
                idleChecks = idle(pool, queues) ? idleChecks + 1 : 0;
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean idle(Field pool, JobExecutor[] queues) throws IllegalAccessException {
        for (JobExecutor queue : queues) {
            ThreadPoolExecutor jobs = (ThreadPoolExecutor) pool.get(queue);
            if (jobs != null && (jobs.getActiveCount() > 0 || !jobs.getQueue().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The requests that the screens send to the scheduler service go to a placeholder until the test
     * ends, for the test to hand on as it likes.
     */
    public void holdRequests() {
        schedulerService = BaseApplication.getSchedulerService();
        ((BaseApplication) context).setSchedulerService(Service.class);
    }

    public CloudStore.Account account() {
        return server.store().account(BDUSS);
    }

    /** The account is cleared by a background task: wait for it, so that it can't race the next step. */
    public void logout() throws InterruptedException {
        TestAccount.signOut();
    }
}
