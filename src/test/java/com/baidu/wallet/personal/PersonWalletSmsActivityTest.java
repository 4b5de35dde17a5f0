package com.baidu.wallet.personal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.wallet.personal.controllers.PersonSmsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personal wallet's SMS screen is declared and verifies with the personal wallet's controller. */
@RunWith(RobolectricTestRunner.class)
public class PersonWalletSmsActivityTest {

    @Test
    public void theScreenOpensWithThePersonalController() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PersonWalletSmsActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));

        PersonWalletSmsActivity activity = Robolectric.buildActivity(PersonWalletSmsActivity.class, intent)
                .setup().get();
        assertTrue(activity.getController(0) instanceof PersonSmsController);
    }
}
