package com.baidu.netdisk.ui.cloudfile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchCategoryTabTest {

    @Test
    public void aTabReportsItsCategoryAndTheSelectedOneIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchCategoryTab tab = new SearchCategoryTab(activity, null);
        List<Integer> clicked = new ArrayList<>();
        tab.setClickListener(clicked::add);

        tab.findViewById(R.id.tab_photo).performClick();
        tab.findViewById(R.id.tab_all).performClick();
        assertEquals("[3, -1]", clicked.toString());

        assertTrue(tab.findViewById(R.id.tab_all).isSelected());
        tab.setSelectCategory(3);
        assertTrue(tab.findViewById(R.id.tab_photo).isSelected());
        assertFalse(tab.findViewById(R.id.tab_all).isSelected());
    }
}
