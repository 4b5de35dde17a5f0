package com.baidu.ufosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.ufo.provider.UfoApi;
import com.baidu.ufosdk.feedback.FeedbackSender;
import com.baidu.ufosdk.ui.FeedbackInputActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackInputActivityTest {

    @Test
    public void submittedFeedbackIsQueuedAndTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UfoApi api = new UfoApi();
        api.setUserId("42");
        api.setUserId("");
        FeedbackInputActivity activity = Robolectric.buildActivity(FeedbackInputActivity.class,
                api.getFeedbackInputIntent(app)).setup().get();

        EditText input = activity.dialog.findViewById(R.dimen.abc_action_bar_default_padding_end_material);
        StringBuilder longText = new StringBuilder("upload stalls");
        while (longText.length() < 250) {
            longText.append('.');
        }
        input.setText(longText);
        assertEquals(200, input.getText().length());
        activity.dialog.findViewById(R.dimen.abc_action_bar_icon_vertical_padding_material).performClick();

        File queue = FeedbackSender.getQueueFile(app);
        for (long end = Waiting.deadline(); Waiting.before(end) && (queue.length() == 0 || !activity.isFinishing()); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> lines = Files.readAllLines(queue.toPath(), StandardCharsets.UTF_8);
        JSONObject line = new JSONObject(lines.get(0));
        assertEquals("text", line.getString("kind"));
        assertEquals(activity.feedbackId, line.getString("id"));
        assertEquals("42", line.getString("uid"));
        assertTrue(line.getString("text").startsWith("upload stalls"));
        assertTrue(activity.isFinishing());
    }
}
