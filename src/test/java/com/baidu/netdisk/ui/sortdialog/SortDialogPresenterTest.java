package com.baidu.netdisk.ui.sortdialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortDialogPresenterTest {
    private final StringBuilder changes = new StringBuilder();

    @Test
    public void tappingTheActiveRuleFlipsItsOrderAndAnotherRuleStartsFromItsDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeSkinLoader.getInstance().init(activity.getApplication());
        ISortableView view = (type, order) -> changes.append(type).append('/').append(order).append(';');
        SortDialogPresenter timeFirst = new SortDialogPresenter(activity, 1, 2, view).bindTimeSort().bindNameSort();
        SortDialog dialog = timeFirst.getSortDialog();
        dialog.show();
        View time = dialog.findViewById(R.id.sort_time);
        assertEquals(View.VISIBLE, time.findViewById(R.id.select_icon).getVisibility());
        assertEquals(activity.getString(R.string.ui_sort_time),
                ((TextView) time.findViewById(R.id.button_text)).getText().toString());

        time.performClick();
        dialog.findViewById(R.id.sort_name).performClick();
        assertEquals("1/1;0/1;", changes.toString());
    }
}
