package com.baidu.netdisk.ui.secondpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The second password's web screen: the find or modify page opens under its title; an unknown one closes. */
@RunWith(RobolectricTestRunner.class)
public class SecondPwdWebViewActivityTest {

    private ActivityController<SecondPwdWebViewActivity> controller;

    private SecondPwdWebViewActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondPwdWebViewActivity.class)
                .putExtra(SecondPwdWebViewActivity.TYPE_EXTRA, type);
        controller = Robolectric.buildActivity(SecondPwdWebViewActivity.class, intent).setup();
        return controller.get();
    }

    /** The screen resumed last stays BaseActivity's top activity until it is destroyed. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void modifyPageOpensUnderItsTitle() {
        SecondPwdWebViewActivity activity = open(SecondPwdWebViewActivity.MODIFY_TYPE);

        TextView title = activity.findViewById(R.id.title_text);
        assertEquals("修改二级密码", title.getText().toString());
        // The page itself goes in through the main component's provider (MCommonApi), not yet in the build.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownTypeClosesTheScreen() {
        SecondPwdWebViewActivity activity = open(-1);

        assertEquals("找回二级密码", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
