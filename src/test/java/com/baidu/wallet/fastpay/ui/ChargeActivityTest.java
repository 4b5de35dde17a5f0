package com.baidu.wallet.fastpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.wallet.fastpay.datamodel.MoreServiceItemInfo;
import com.baidu.wallet.fastpay.storage.HistoryStorage;
import com.baidu.wallet.lightapp.business.LightappBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet's top-up page: without a wallet login it closes; an empty number field offers the numbers charged before; a more-service link opens the wallet's H5 page. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Test
    public void touchingTheEmptyNumberFieldShowsTheHistory() {
        HistoryStorage.saveHistory(RuntimeEnvironment.getApplication(), "138 0000 0000");
        ChargeActivity page = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // the wallet login answers failed: nothing to charge
        assertTrue(page.isFinishing());

        long now = SystemClock.uptimeMillis();
        ChargeActivity.getMobileEdit(page).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));

        assertEquals(View.VISIBLE, ChargeActivity.getContactListLayout(page).getVisibility());
        assertEquals("138 0000 0000", ((TextView) ChargeActivity.getContactListView(page).getChildAt(0)).getText().toString());
    }

    @Test
    public void aMoreServiceLinkOpensTheWalletsH5Page() {
        ChargeActivity page = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        MoreServiceItemInfo info = new MoreServiceItemInfo();
        info.title = "Flow";
        info.link_type = 1;
        info.link_url = "https://wallet.example/flow";

        new ChargeActivity$5(page, info).onClick(null);

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LightappBrowseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://wallet.example/flow", started.getDataString());
        // declared, so that the start does not fail on a device
        assertNotNull(page.getPackageManager().resolveActivity(started, 0));
    }
}
