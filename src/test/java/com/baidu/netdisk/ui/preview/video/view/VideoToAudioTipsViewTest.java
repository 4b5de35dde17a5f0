package com.baidu.netdisk.ui.preview.video.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTipsViewTest {

    private final List<String> calls = new ArrayList<>();

    private final VideoToAudioTipsView.IVideoToAudioTips tips = new VideoToAudioTipsView.IVideoToAudioTips() {
        @Override
        public void onRetryPlayAudio() {
            calls.add("retry");
        }

        @Override
        public void onSwitchPlayType(boolean autoSwich) {
            calls.add("switch");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onClose(boolean finished) {
            calls.add("close " + finished);
        }
    };

    @Test
    public void closingWhileConvertingReportsAnUnfinishedSwitchAndConfirmAFinishedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoToAudioTipsView view = new VideoToAudioTipsView(activity);
        view.setVideoToAudioTips(tips);
        View close = view.getChildAt(2);
        View cancel = view.getChildAt(3);
        View confirm = view.getChildAt(4);

        view.onConverting(R.drawable.ic_video_to_audio_voice_headset, true);
        assertEquals(VideoToAudioTipsView.ViewState.CONVERTING, view.currentSate);
        cancel.performClick();
        close.performClick();
        assertEquals(View.GONE, view.getVisibility());

        view.onError();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertEquals(View.GONE, view.getVisibility());

        view.onError();
        close.performClick();
        assertEquals(List.of("cancel", "close false", "close true", "close true"), calls);
    }
}
