package com.baidu.netdisk.prioritybar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo;
import com.baidu.netdisk.prioritybar.model.PriorityFloatingBarDatabaseInfoContract;
import com.baidu.netdisk.prioritybar.ui.PriorityBarRepository;
import com.baidu.netdisk.prioritybar.ui.PriorityFloatingBarViewModel;
import com.baidu.netdisk.prioritybar.ui.PriorityFloatingBarViewModelFactory;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Floating bars are stored for the signed-in account only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class PriorityFloatingBarServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final JobExecutor executor = new JobExecutor("test", 1);
    private PriorityFloatingBarService service;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(ContentProvider.class, "com.baidu.netdisk.lite.prioritybar");
        TestAccount.signIn("3003", "bduss-3003", "carol");
        service = new PriorityFloatingBarService(executor, context);
    }

    @After
    public void tearDown() throws Exception {
        executor.stop();
        TestAccount.signOut();
    }

    private Intent insert(Evidence evidence, PriorityBarInfo... bars) {
        Intent intent = new Intent("com.baidu.netdisk.prioritybar.ACTION_INSERTFLOATINGBAR");
        intent.putParcelableArrayListExtra(
                "__java.util.ArrayList<com.baidu.netdisk.prioritybar.model.PriorityBarInfo>__barInfoList",
                new ArrayList<>(Arrays.asList(bars)));
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        return intent;
    }

    /** A real pause: Robolectric's SystemClock.sleep only moves its clock, not the job's thread. */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private int barsAfterJob(String uid, int expected) {
        Uri uri = PriorityFloatingBarDatabaseInfoContract.shardUri.invoke(uid);
        int count = -1;
        for (long end = Waiting.deadline(); Waiting.before(end) && count != expected; ) {
            pause(20);
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                count = cursor == null ? -1 : cursor.getCount();
            }
        }
        return count;
    }

    @Test
    public void barsOfTheSignedInAccountAreStored() {
        service.onHandle(insert(new Evidence("3003", "bduss-3003"),
                new PriorityBarInfo(1, "renew", 2), new PriorityBarInfo(2, "coupon", 1)));
        assertEquals(2, barsAfterJob("3003", 2));
    }

    @Test
    public void barsForAnotherAccountAreDropped() {
        service.onHandle(insert(new Evidence("4004", "bduss-4004"), new PriorityBarInfo(1, "renew", 2)));
        pause(300);
        assertEquals(0, barsAfterJob("4004", 0));
    }

    @Test
    public void theViewModelShowsTheBarOfHighestPriority() {
        service.onHandle(insert(new Evidence("3003", "bduss-3003"),
                new PriorityBarInfo(1, "renew", 2), new PriorityBarInfo(2, "coupon", 1)));
        barsAfterJob("3003", 2);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PriorityFloatingBarViewModel model = new PriorityFloatingBarViewModelFactory(new PriorityBarRepository(), activity)
                .create(PriorityFloatingBarViewModel.class);
        model.fetchPriorityFloatingBarData();
        for (long end = Waiting.deadline(); Waiting.before(end) && model.getPriorityLiveData().getValue() == null; ) {
            pause(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("coupon", model.getPriorityLiveData().getValue().getContent());
    }
}
