package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.TestAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A link opened from the browser for another account's uk asks the signed-in user to switch accounts. */
@RunWith(RobolectricTestRunner.class)
public class ExternalOpenUkTipActivityTest {

    @After
    public void tearDown() throws InterruptedException {
        TestAccount.signOut();
    }

    @Test
    public void anotherAccountsLinkAsksToSwitch() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        Uri other = Uri.parse("bdnetdisk://n/action.EXTERNAL_OPEN?uk=" + (AccountUtils.getInstance().getUk() + 7));
        assertTrue(ExternalOpenUkTipActivity.isNeedChangeAccount(other));
        assertFalse(ExternalOpenUkTipActivity.isNeedChangeAccount(other.buildUpon().appendQueryParameter("check_uk", "0").build()));

        Activity launcher = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, other)).setup().get();
        ExternalOpenUkTipActivity.startActivity(launcher);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(other, started.getData());

        Robolectric.buildActivity(ExternalOpenUkTipActivity.class, started).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(launcher.getString(R.string.external_open_uk_check_dialog_tip_account, "alice"),
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
    }
}
