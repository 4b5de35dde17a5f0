package com.baidu.netdisk.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The share link's period picker reports the period chosen and, in memory mode, offers it the next time. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkPeriodDialogTest {

    @Test
    public void aChosenPeriodIsReportedAndRemembered() {
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        // the settings store the application opens at its start
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reported = new ArrayList<>();
        ShareLinkPeriodDialog dialog = new ShareLinkPeriodDialog(activity, true, "test_period_mode", "test_period_custom");
        dialog.setRefreshListener((mode, time) -> reported.add(mode + ":" + time));
        dialog.show();
        // fourteen days until the user picks another
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.select_fourteen).getVisibility());

        dialog.findViewById(R.id.period_seven_day).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[1:]", reported.toString());

        ShareLinkPeriodDialog next = new ShareLinkPeriodDialog(activity, true, "test_period_mode", "test_period_custom");
        next.show();
        assertEquals(View.VISIBLE, next.findViewById(R.id.select_seven).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.select_fourteen).getVisibility());
    }
}
