package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.UIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

/** Sharing to QQ on a device without QQ says so and runs the caller's fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class QqShareHelperTest {

    @Test
    public void withoutQqTheFallbackRuns() {
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        final int[] runs = {0};
        QqShareHelper.runIfQqMissing(RuntimeEnvironment.getApplication(), () -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(1, runs[0]);
        assertTrue(ShadowToast.showedToast(
                RuntimeEnvironment.getApplication().getString(R.string.story_share_qq_notinstall)));
    }
}
