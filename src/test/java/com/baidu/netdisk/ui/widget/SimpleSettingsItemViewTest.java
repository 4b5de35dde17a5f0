package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleSettingsItemViewTest {

    @Test
    public void showsTheTitleAndReferenceItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleSettingsItemView item = new SimpleSettingsItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "Storage").build());
        assertEquals("Storage", item.mTitleText.getText().toString());

        item.setVisibility(View.GONE);
        item.setTitleText("Cache");
        item.setReferenceText("12 MB");
        assertEquals("Cache", item.mTitleText.getText().toString());
        assertEquals("12 MB", item.mReferenceText.getText().toString());
        assertEquals(View.VISIBLE, item.getVisibility());
    }
}
