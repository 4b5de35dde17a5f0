package com.baidu.netdisk.ui.secondpwd.cardpackage;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.main.caller.SecondPwdCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The image picker's select bar, as the image viewer gets it from the file system component: its buttons reach the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SelectImageBottomBarFragmentTest {

    @Test
    public void theBarsButtonsReachTheViewersListener() {
        List<String> clicks = new ArrayList<>();
        Fragment bar = SecondPwdCaller.createSelectImageBottomBarFragment(new OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                clicks.add("confirm");
            }

            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }
        });
        FragmentActivity viewer = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewer.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();

        bar.requireView().findViewById(R.id.button_select).performClick();
        bar.requireView().findViewById(R.id.button_cancel).performClick();

        assertEquals(List.of("confirm", "cancel"), clicks);
    }
}
