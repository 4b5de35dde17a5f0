package com.baidu.netdisk.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.RadioButton;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ui.account.LoginRegisterActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The upload guide asks for the image quality, keeps the choice and tells its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginRegisterActivityTest.AgreedApplication.class)
public class PrivilegeChangedGuideActivityTest {

    @After
    public void signOut() throws InterruptedException {
        PersonalConfig.getInstance().remove("upload_compress_image_level");
        TestAccount.signOut();
    }

    @Test
    public void theChosenUploadQualityIsKept() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        final List<Integer> results = new ArrayList<>();
        HashSet<Byte> types = new HashSet<>();
        types.add((byte) 51);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivilegeChangedGuideActivity.class)
                .putExtra(PrivilegeChangedGuideActivity.EXTRA_FROM, PrivilegeChangedGuideActivity.FROM_UPLOAD)
                .putExtra(PrivilegeChangedGuideActivity.EXTRA_TYPES, types)
                .putExtra(PrivilegeChangedGuideActivity.EXTRA_RESULT_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        results.add(resultCode);
                    }
                });
        PrivilegeChangedGuideActivity activity =
                Robolectric.buildActivity(PrivilegeChangedGuideActivity.class, intent).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RadioButton) dialog.findViewById(R.id.upload_compress_guide_image_quality_level_1)).setChecked(true);
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, PersonalConfig.getInstance().getInt("upload_compress_image_level", 0));
        assertEquals(List.of(1), results);
        assertTrue(activity.isFinishing());
    }
}
