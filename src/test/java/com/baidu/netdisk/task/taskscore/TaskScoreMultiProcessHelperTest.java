package com.baidu.netdisk.task.taskscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The receiving side of the score tasks' broadcasts in the main process: a tip sent from another
 * process shows on the screen in front, tapping it opens the task's page, a hide takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class TaskScoreMultiProcessHelperTest {
    private static final String LINK = "https://pan.example/task/11";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TaskCompleteTipManager.instance = null;
        // The start (onAnyProcessInit) registers the helper; when an earlier test's application
        // left the singleton initialised, it is done again here for this one, as the start does.
        boolean registered = false;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(
                new Intent(TaskScoreMultiProcessHelper.ACTION_TASK_SCORE_TIP))) {
            registered |= receiver instanceof TaskScoreMultiProcessHelper;
        }
        if (!registered) {
            TaskScoreMultiProcessHelper.sInstance = null;
            TaskScoreMultiProcessHelper.getInstance().init(true);
        }
    }

    @After
    public void tearDown() {
        TaskCompleteTipManager.getInstance().cancel();
        TaskCompleteTipManager.instance = null;
    }

    private static View tip(Activity screen) {
        View text = screen.findViewById(R.id.text);
        return text == null ? null : (View) text.getParent().getParent();
    }

    @Test
    public void aTipFromAnotherProcessShowsOnTheScreenAndItsTapOpensTheTaskPage() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // as TaskScoreNotifier sends it when a task is done (in whichever process)
        TaskScoreMultiProcessHelper.getInstance().sendTipShow(11L, 5L, "2", "10 points for you", LINK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10 points for you", ((TextView) screen.findViewById(R.id.text)).getText().toString());

        tip(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("no task page opened", opened);
        assertEquals(RichMediaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(LINK, opened.getStringExtra("extra_url"));
        assertEquals("taskScore", opened.getStringExtra("extra_from_entry"));

        TaskScoreMultiProcessHelper.getInstance().sendTipHide();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tip(screen));
    }
}
