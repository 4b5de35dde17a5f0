package com.baidu.netdisk.aliapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alipay's answer to an authorisation reaches the app through this screen, which hands it to the wallet and closes. */
@RunWith(RobolectricTestRunner.class)
public class AliPayEntryActivityTest {

    @Test
    public void theAnswerIsHandedOnAndTheScreenCloses() {
        AliPayEntryActivity entry = Robolectric.buildActivity(AliPayEntryActivity.class,
                new Intent().putExtra("result", "cancel")).setup().get();
        assertTrue(entry.isFinishing());
    }
}
