package com.baidu.netdisk.ui.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.util.sharechain.ChainDialog;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web search page, started through the common component call, opens the search address it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class BaiduSearchActivityTest {

    @After
    public void tearDown() {
        ChainDialog.dismissDialog();
    }

    private static BaseWebViewFragment openedPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonApiCaller.startBaiduSearchActivity(caller, "https://www.baidu.com/s?wd=notes");
        BaiduSearchActivity activity = Robolectric.buildActivity(BaiduSearchActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseWebViewFragment");
    }

    @Test
    public void theSearchPageOpensTheAddressAndItsRightButtonCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonApiCaller.startBaiduSearchActivity(caller, "https://www.baidu.com/s?wd=notes");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(BaiduSearchActivity.class.getName(), started.getComponent().getClassName());

        BaiduSearchActivity activity = Robolectric.buildActivity(BaiduSearchActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseWebViewFragment page = (BaseWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BaseWebViewFragment");
        String loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        // the app's common parameters are added to the address
        assertTrue(loaded, loaded.startsWith("https://www.baidu.com/s?") && loaded.endsWith("&wd=notes"));

        activity.onRightButtonClicked(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSelectedShareLinkIsOfferedFromTheIdentifyEntry() {
        BaseWebViewFragment page = openedPage();
        ActionMode mode = page.mWebView.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                menu.add(Menu.NONE, 1, 1, page.getString(R.string.menu_copy));
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        // the selection as the page's script gives it back: a JSON string
        shadowOf(page.mWebView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://pan.baidu.com/s/1abcd\"");
        mode.getMenu().performIdentifierAction(0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ChainDialog.shareDialog != null && ChainDialog.shareDialog.isShowing());
    }
}
