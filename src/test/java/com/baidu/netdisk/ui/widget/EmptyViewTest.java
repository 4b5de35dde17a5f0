package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyViewTest {

    @Test
    public void showsLoadingThenAnErrorWhoseRefreshButtonReloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyView view = new EmptyView(activity);
        TextView text = view.findViewById(R.id.empty_text);

        view.setLoading(R.string.loading);
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_loading_bar).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.empty_refresh_button).getVisibility());

        final boolean[] refreshed = {false};
        view.setLoadError(R.string.empty_view_refresh);
        view.setRefreshListener(() -> refreshed[0] = true);
        assertEquals(activity.getString(R.string.empty_view_refresh), text.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.empty_loading_bar).getVisibility());
        view.findViewById(R.id.empty_refresh_button).performClick();
        assertTrue(refreshed[0]);

        view.setLoadNoDataWithUploadButton("Nothing here", R.drawable.empty_view_no_data, R.string.ok);
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_upload_button).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.empty_refresh_button).getVisibility());
    }
}
