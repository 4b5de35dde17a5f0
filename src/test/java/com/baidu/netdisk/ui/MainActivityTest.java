package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.cloudp2p.broadcast.BroadcastParams;
import com.baidu.netdisk.ui.aboutme.NewAboutMeActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.preview.unzip.CloudUnzipManager;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.util.newtips.NewTipsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen: its tabs, each showing its own screen, and the broadcasts it listens for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = StartTest.NoSandboxActivities.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMainScreen() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @After
    public void closeMainScreen() throws InterruptedException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestAccount.signOut();
        BaseActivity.getActivityStack().clear();
        // the pictures the screens began to load: their time is up
        ImageLoader.onTimeout(ImageLoader.getInstance());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dot(int tab) {
        return main.findViewById(tab).findViewById(R.id.tab_indicator);
    }

    @Test
    public void eachTabShowsItsScreen() {
        assertTrue(main.getTabActivity() instanceof MyNetdiskActivity);

        main.findViewById(R.id.rb_transferlist).performClick();
        idle();
        Activity transfers = main.getTabActivity();
        assertTrue(String.valueOf(transfers), transfers instanceof TransferListTabActivity);
        ViewGroup content = main.findViewById(R.id.content_view);
        assertSame(transfers.getWindow().getDecorView(), content.getChildAt(0));

        main.findViewById(R.id.rb_about_me).performClick();
        idle();
        Activity aboutMe = main.getTabActivity();
        assertTrue(String.valueOf(aboutMe), aboutMe instanceof NewAboutMeActivity);
        assertSame(aboutMe.getWindow().getDecorView(), content.getChildAt(0));
        assertEquals("alice", ((TextView) aboutMe.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void tabTipsFromTheAppShowOnTheirTab() {
        NewTipsHelper.showTabTip(4, true);
        idle();
        assertEquals(View.VISIBLE, dot(R.id.rb_about_me).getVisibility());
        NewTipsHelper.showTabTip(4, false);
        idle();
        assertEquals(View.GONE, dot(R.id.rb_about_me).getVisibility());
        // the tab on screen gets no tip
        NewTipsHelper.showTabTip(0, true);
        idle();
        assertEquals(View.GONE, dot(R.id.rb_filelist).getVisibility());
    }

    @Test
    public void unzipProgressAndNewMessagesMarkTheAboutMeTab() {
        CloudUnzipManager.INSTANCE.sendUnzipProgressNotification("a.zip");
        idle();
        assertEquals(View.VISIBLE, dot(R.id.rb_about_me).getVisibility());

        NewTipsHelper.showTabTip(4, false);
        idle();
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent(BroadcastParams.NEW_MESSAGES_ACTION)
                .putExtra("new_messages_count", 3), "com.baidu.netdisk.lite.permission.BROADCAST");
        idle();
        assertEquals(View.VISIBLE, dot(R.id.rb_about_me).getVisibility());
    }

    @Test
    public void aPluginSwitchesTheTab() {
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(ITabSwitchable.Action.switchTabAction)
                .putExtra(MainActivity.EXTRA_SWITCH_TAB_INDEX_KEY, ITabSwitchable.Id.idThird));
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller.newIntent(next);
        idle();
        assertTrue(String.valueOf(main.getTabActivity()), main.getTabActivity() instanceof TransferListTabActivity);
    }
}
