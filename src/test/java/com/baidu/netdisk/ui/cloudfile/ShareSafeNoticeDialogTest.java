package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The share safety notice names the operation, and runs it only when the user goes on. */
@RunWith(RobolectricTestRunner.class)
public class ShareSafeNoticeDialogTest {

    @Test
    public void goingOnRunsTheOperationAndClosingDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] runs = {0};
        ShareSafeNoticeDialog closed = new ShareSafeNoticeDialog(activity, 0, "分享", () -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        closed.show();
        assertEquals("取消分享", ((TextView) closed.findViewById(R.id.close_dialog)).getText().toString());
        closed.findViewById(R.id.close_dialog).performClick();
        assertFalse(closed.isShowing());
        assertEquals(0, runs[0]);

        ShareSafeNoticeDialog dialog = new ShareSafeNoticeDialog(activity, 0, "分享", () -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.donot_notify_me_anymore)).setChecked(true);
        assertTrue(dialog.getMChecked());
        dialog.findViewById(R.id.continue_visit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, runs[0]);
    }
}
