package com.baidu.netdisk.wap.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.baidu.netdisk.ui.MainActivity;

/** A link in the app's scheme goes through the wap launchers to the page it names. */
@RunWith(RobolectricTestRunner.class)
public class WapControlManagerTest {

    private static final String PAGE = "https://pan.baidu.com/h5/page?id=7";

    @Test
    public void commonH5LinkOpensItsPageInTheWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdnetdisk://n/action.COMMON_H5?params="
                + Uri.encode("{\"check\":0}") + "&url=" + Uri.encode(PAGE)));

        WapControlManager manager = new WapControlManager();
        manager.launch(activity, link);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PAGE, started.getStringExtra("extra_url"));
        assertEquals(link.getData().toString(), started.getStringExtra(WapControlManager.EXTRA_ORIGINAL_PROGRAM_URL));
    }

    @Test
    public void linkWithAnUnknownActionOrHostOrAnOutsidePageStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WapControlManager manager = new WapControlManager();
        manager.launch(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("bdnetdisk://n/action.NO_SUCH?url=x")));
        manager.launch(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("bdnetdisk://q/action.COMMON_H5?url=x")));
        // a page outside the app's own hosts
        manager.launch(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("bdnetdisk://n/action.COMMON_H5?params="
                + Uri.encode("{\"check\":0}") + "&url=" + Uri.encode("https://pages.example.org/h5/page"))));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void swanLinkWithoutATypeOpensTheMiniAppAsSwan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.mIsAlreadyLaunched = false;
        new WapControlManager().launch(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("bdnetdisk://n/action.swan?swan_app_key=K1&swan_path=pages/index")));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("bdnetdisk://swan/K1/pages/index", started.getStringExtra(MainActivity.EXTRA_SWAN_URL));
    }
}
