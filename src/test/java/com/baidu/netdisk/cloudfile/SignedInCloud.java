package com.baidu.netdisk.cloudfile;

import android.app.Service;
import android.content.Context;

import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
    }

    @Override
    protected void after() {
        if (schedulerService != null) {
            ((BaseApplication) context).setSchedulerService(schedulerService);
        }
        try {
            logout();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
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
