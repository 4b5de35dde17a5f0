package com.baidu.netdisk.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The membership-overdue guide: an ended SVIP is asked to renew; turning it down ends the guide for its caller. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeBackgroundGuideActivityTest {
    private final List<Integer> finished = new ArrayList<>();
    /** Held here: the guide's result receiver keeps its callback only weakly (BaseResultReceiver). */
    private final IPrivilegeChangedGuideCallback callback = new IPrivilegeChangedGuideCallback() {
        @Override
        public void onGuideFinish(int resultCode) {
            finished.add(resultCode);
        }

        @Override
        public void onShowGuide(HashSet<Byte> privileges) {
        }
    };

    @Test
    public void overdueSvipIsAskedToRenewAndCancelEndsTheGuide() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = PrivilegeBackgroundGuideActivity.buildVipOverdueGuideActivityIntent(context, (byte) 2,
                callback);
        ActivityController<PrivilegeBackgroundGuideActivity> controller =
                Robolectric.buildActivity(PrivilegeBackgroundGuideActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.svip_overdue_info),
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(1), finished);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
