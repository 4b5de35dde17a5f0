package com.baidu.netdisk.ui.preview.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.netdisk.R;

/**
 * A page that tells why a video can't go on playing (the error's code from
 * VideoPlayerConstants.VideoInfoError); the player closes behind it.
 */
public class VideoErrorActivity extends Activity {
    public static final String EXTRA_ERROR_CODE = "com.baidu.netdisk.extra.VIDEO_ERROR_CODE";

    public static void showErrorActivity(Activity activity, int errorCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, VideoErrorActivity.class);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errorCode = getIntent().getIntExtra(EXTRA_ERROR_CODE, 0);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(getString(R.string.video_play_error_no, errorCode));
        setContentView(message);
    }
}
