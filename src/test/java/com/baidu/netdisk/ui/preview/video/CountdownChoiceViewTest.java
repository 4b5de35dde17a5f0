package com.baidu.netdisk.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.preview.video.view.CountdownChoiceView;
import com.baidu.netdisk.ui.preview.video.view.CountdownChoiceView.CountdownChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The audio player's stop-timer panel slides in with its choices and reports the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class CountdownChoiceViewTest {
    @Test
    public void showsChoicesAndReportsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountdownChoiceView view = new CountdownChoiceView(activity);
        activity.setContentView(view);
        List<Object> heard = new ArrayList<>();
        view.setCountdownChoiceListener(new CountdownChoiceView.CountdownChoiceListener() {
            @Override
            public void onCountdownChoiceSelected(CountdownChoice choice) {
                heard.add(choice);
            }

            @Override
            public void onCountdownSwitchChanged(boolean shown) {
                heard.add(shown);
            }
        });

        view.show(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, CountdownChoice.COUNTDOWN_60M);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(6, view.adapter.getItemCount());
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);

        TextView thirty = view.choiceList.getChildAt(3).findViewById(R.id.tv_countdown_choice_item);
        assertEquals(activity.getString(R.string.video_to_audio_countdown_minutes, 30), thirty.getText().toString());
        thirty.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(List.of(true, CountdownChoice.COUNTDOWN_30M, false), heard);
        assertTrue(view.animationEnd);
    }
}
