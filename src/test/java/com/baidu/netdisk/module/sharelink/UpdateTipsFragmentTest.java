package com.baidu.netdisk.module.sharelink;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update tip replaces a share page's content, as ChainVerifyActivity puts it there. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTipsFragmentTest {

    @Test
    public void showsTheTipInItsContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.tips + 1);
        activity.setContentView(container);

        activity.getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), UpdateTipsFragment.Companion.newInstance("请升级"), UpdateTipsFragment.TAG)
                .commitNow();

        assertEquals("请升级", ((TextView) container.findViewById(R.id.tips)).getText().toString());
    }
}
