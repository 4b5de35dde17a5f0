package com.baidu.netdisk.ui.permission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.network.ConnectivityState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The advanced permission screen opens on its second page and lists the default settings when the list can't be fetched. */
@RunWith(RobolectricTestRunner.class)
public class PermissionListActivityTest {

    @After
    public void after() {
        ConnectivityState.lastConnectedCheckTime = 0;
    }

    @Test
    public void withoutNetworkTheSecondPageListsAutoStartAndBattery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ConnectivityState.lastConnectedCheckTime = 0; // the state is cached across tests (reset in after())
        PermissionListActivity.startPermissionListActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();

        PermissionListActivity activity = Robolectric.buildActivity(PermissionListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PermissionAdvanceTwoFragment page = (PermissionAdvanceTwoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PermissionAdvanceTwoFragment");
        assertTrue(page.isResumed());
        assertEquals(activity.getString(R.string.permission_advance_two_title),
                ((TextView) page.getView().findViewById(R.id.permission_title)).getText().toString());
        assertEquals(View.GONE, page.getView().findViewById(R.id.permission_next).getVisibility());
        ListView list = page.getView().findViewById(R.id.permission_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Auto start", ((TextView) row.findViewById(R.id.permission_label)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.permission_check).getVisibility());
    }
}
