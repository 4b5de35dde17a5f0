package com.baidu.netdisk.util.newtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewTipsReceiverTest {

    @Test
    public void aboutMeTipsActionAsksTheMainTabsToUpdateTheManageSpaceTip() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> tabTips = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                tabTips.add(intent);
            }
        }, new IntentFilter(NewTipsHelper.ACTION_TAB_NEW_TIPS));
        NewTipsReceiver receiver = new NewTipsReceiver();

        receiver.onReceive(context, null);
        receiver.onReceive(context, new Intent());
        receiver.onReceive(context, new Intent(NewTipsReceiver.ACTION_DISCOVERY_TIPS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabTips.isEmpty());

        receiver.onReceive(context, new Intent(NewTipsReceiver.ACTION_ABOUT_ME_TIPS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabTips.size());
        assertEquals(4, tabTips.get(0).getIntExtra(NewTipsHelper.TAB_INDEX_EXTRA_KEY, -1));
        assertEquals(NewTipsHelper.TYPE_TEXT, tabTips.get(0).getIntExtra(NewTipsHelper.TYPE_EXTRA_KEY, -1));
    }
}
