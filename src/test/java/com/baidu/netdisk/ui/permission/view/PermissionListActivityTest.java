package com.baidu.netdisk.ui.permission.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.config.PersonalConfig;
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

    @Test
    public void theFirstPageAsksForTheDeclinedPermissionsThenMovesOn() {
        PersonalConfig.getInstance().putBoolean("is_click_open_in_quick_settings", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] declined = {Manifest.permission.READ_CONTACTS};
        PermissionListActivity.startPermissionListActivity(host, declined, 7);
        PermissionListActivity activity = Robolectric.buildActivity(PermissionListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View page = activity.getSupportFragmentManager().findFragmentByTag("PermissionAdvanceOneFragment").getView();
        assertEquals(activity.getString(R.string.permission_advance_one_title),
                ((TextView) page.findViewById(R.id.permission_title)).getText().toString());
        assertEquals(1, ((ListView) page.findViewById(R.id.permission_list)).getAdapter().getCount());
        page.findViewById(R.id.permission_next).performClick();
        assertArrayEquals(declined, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // granted: the page moves on to the second one
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(1, declined, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PermissionAdvanceTwoFragment") != null);
        PersonalConfig.getInstance().putBoolean("is_click_open_in_quick_settings", false);
    }
}
