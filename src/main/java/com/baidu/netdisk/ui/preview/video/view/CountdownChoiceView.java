package com.baidu.netdisk.ui.preview.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.util.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio player's stop-timer panel: the choices (off, at the video's end, at the audition's
 * end, in 30, 60 or 90 minutes) and a cancel button. It slides in from the screen's edge (the
 * right in landscape, the bottom otherwise) and out again the same way.
 */
public class CountdownChoiceView extends FrameLayout {

    public enum CountdownChoice {
        CLOSE, VIDEO_END, AUDITION_END, COUNTDOWN_30M, COUNTDOWN_60M, COUNTDOWN_90M
    }

    public interface CountdownChoiceListener {
        void onCountdownChoiceSelected(CountdownChoice choice);

        /** True when the panel starts to show, false once it is hidden. */
        void onCountdownSwitchChanged(boolean shown);
    }

    public static final long ANIMATION_DURATION = 250;

    public CountdownChoiceListener countdownChoiceListener;
    public int currentOrientation;
    public boolean animationEnd = true;
    public final RecyclerView choiceList;
    public final CountdownChoiceAdapter adapter;

    public CountdownChoiceView(Context context) {
        this(context, null);
    }

    public CountdownChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(0xCC000000);
        adapter = new CountdownChoiceAdapter(context, choice -> {
            if (countdownChoiceListener != null) {
                countdownChoiceListener.onCountdownChoiceSelected(choice);
            }
            gone(currentOrientation);
            return kotlin.Unit.INSTANCE;
        });
        choiceList = new RecyclerView(context);
        choiceList.setLayoutManager(new LinearLayoutManager(context));
        choiceList.setAdapter(adapter);
        addView(choiceList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(0xFFF3F3F3);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new CancelClickListener(this));
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setCountdownChoiceListener(CountdownChoiceListener listener) {
        countdownChoiceListener = listener;
    }

    private float hiddenOffset(int orientation, boolean landscape) {
        return landscape ? Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels)
                : Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels);
    }

    /** Slides the panel in for this orientation, with the current choice marked. */
    public void show(Integer orientation, CountdownChoice current) {
        currentOrientation = orientation;
        boolean landscape = OrientationUtils.isLandscape(orientation);
        setTranslationX(landscape ? hiddenOffset(orientation, true) : 0f);
        setTranslationY(landscape ? 0f : hiddenOffset(orientation, false));
        animationEnd = false;
        post(new ShowRunnable(this, current, orientation));
    }

    /** Slides the panel out for this orientation; it is gone when the slide ends. */
    public void gone(Integer orientation) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        boolean landscape = OrientationUtils.isLandscape(orientation);
        animationEnd = false;
        animate().setDuration(ANIMATION_DURATION)
                .translationX(landscape ? hiddenOffset(orientation, true) : 0f)
                .translationY(landscape ? 0f : hiddenOffset(orientation, false))
                .setListener(new HideAnimatorListener(this))
                .start();
    }

    /** Fills the choices in, marking the current one. */
    public void showCountdownContent(CountdownChoice current) {
        List<CountdownChoiceInfo> infos = new ArrayList<>();
        Context context = getContext();
        infos.add(info(context.getString(R.string.video_to_audio_countdown_close), CountdownChoice.CLOSE, true, current));
        infos.add(info(context.getString(R.string.video_to_audio_countdown_entrance_video_end), CountdownChoice.VIDEO_END, true, current));
        infos.add(info(context.getString(R.string.video_to_audio_countdown_audition_end), CountdownChoice.AUDITION_END, true, current));
        infos.add(info(context.getString(R.string.video_to_audio_countdown_minutes, 30), CountdownChoice.COUNTDOWN_30M, true, current));
        infos.add(info(context.getString(R.string.video_to_audio_countdown_minutes, 60), CountdownChoice.COUNTDOWN_60M, true, current));
        infos.add(info(context.getString(R.string.video_to_audio_countdown_minutes, 90), CountdownChoice.COUNTDOWN_90M, true, current));
        adapter.setScreenHeight(getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels / 2);
        adapter.setData(infos);
        choiceList.setVisibility(View.VISIBLE);
    }

    private static CountdownChoiceInfo info(String text, CountdownChoice type, boolean enable, CountdownChoice current) {
        return new CountdownChoiceInfo(text, type, enable, type == current);
    }
}
