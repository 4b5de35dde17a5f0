package com.baidu.netdisk.ui.secondpwd.safebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.ui.secondpwd.safebox.guide.SafeBoxGuideChain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/** The hidden-space guide: the quota picks a guide mode, and the presenter lays the space info out for it. */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxPresenterTest {

    private static final long GB = 1024L * 1024 * 1024;

    private static class View implements ISafeBoxView {
        final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Boolean expanded;

        @Override public Activity getActivity() { return activity; }
        @Override public void vipGuideUi(boolean display, String content, boolean svip) { }
        @Override public void setSpaceDetail(CharSequence detail) { }
        @Override public void expandSafeBoxSpaceInfo(boolean expand, boolean showArrow) { expanded = expand; }
        @Override public void dispalySafeBoxSpaceInfo(boolean display) { }
        @Override public void setUserTip(String content, int contentColor) { }
        @Override public void displayMarkIcon(boolean display, String link) { }
    }

    private static Boolean expandedFor(long sboxUsedGb) {
        View view = new View();
        new SafeBoxPresenter(new WeakReference<ISafeBoxView>(view));
        Quota quota = new Quota();
        quota.total = 1000 * GB;
        quota.used = 100 * GB;
        quota.sboxTotal = 100 * GB;
        quota.sboxUsed = sboxUsedGb * GB;
        quota.recmdVip = "vip";
        new SafeBoxGuideChain(quota, view.activity.getApplicationContext()).handle();
        shadowOf(Looper.getMainLooper()).idle();
        return view.expanded;
    }

    @Test
    public void freeUserBelowTheLimitGetsTheQuietCollapsedTip() {
        assertEquals(Boolean.FALSE, expandedFor(10));
    }

    @Test
    public void freeUserOverTheLimitIsGuidedToVip() {
        assertEquals(Boolean.TRUE, expandedFor(90));
    }
}
