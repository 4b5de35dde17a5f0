/*
 * Cycles through a list of texts in a TextSwitcher, animating each change and repeating on a fixed
 * interval. Flipping runs only while three flags all hold: the window is visible, startFlipping
 * was requested, and the user is present. updateRunning combines these flags and starts or cancels
 * the posted FlipRunnable when the combined value changes. ScreenStateReceiver is registered on
 * attach and unregistered on detach, and keeps the presence flag current. mCurrentId tracks the
 * shown item, wraps to 0 past the end, and is what clicks report.
 */
package com.baidu.netdisk.ui.widget.text;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.themeskin.utils.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 翻页型文字条目
 * <p>
 * 循环逐条显示
 * 通过 {@link #setAutoStart} 控制是否在onAttachWindow时自动启动翻页
 * 通过 {@link #startFlipping} 启动翻页
 * 通过 {@link #stopFlipping} 停止翻页
 */

public class TextFlipper extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public static final String TAG = "TextFlipper";

    /**
     * 默认互动时间
     */
    public static final int DEFAULT_INTERVAL = 3000;
    /**
     * 当前互动的时间，其实就是Handler发送消息的延时
     */
    public int mFlipInterval = DEFAULT_INTERVAL;

    /**
     * Read only in onAttachedToWindow, so changing it after attach has no effect until the next
     * attach.
     */
    public boolean mAutoStart = false;
    /**
     * 描述当前是否在互动中
     */
    public boolean mRunning = false;
    /**
     * 是否已经调用了startFlipping
     */
    public boolean mStarted = false;

    /**
     * Starts false, so nothing runs until the window reports VISIBLE.
     */
    public boolean mVisible = false;
    /**
     * Starts true, so flipping is not blocked before any screen broadcast arrives.
     */
    public boolean mUserPresent = true;

    public List<CharSequence> mTextList = new ArrayList<>();

    public float mTextSize;
    public int mPadding;
    public int mStyleIndex;
    public int mTextColor;
    /**
     * -1 means nothing is selected; getNextText increments first, so the first flip shows index 0.
     */
    public int mCurrentId = -1;

    /**
     * 接收SCREEN_OFF和USER_PRESENT广播,控制翻页的启停
     */
    public BroadcastReceiver mReceiver = new ScreenStateReceiver(this);

    /**
     * A single shared instance, so removeCallbacks in updateRunning cancels the tick that is
     * pending.
     */
    public Runnable mFlipRunnable = new FlipRunnable(this);

    public OnItemClickListener mItemClickListener;

    public TextFlipper(Context context) {
        this(context, null);
    }

    public TextFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextFlipper);
        // The default 12 is returned as is and is used as pixels, because makeView sets the size
        // with COMPLEX_UNIT_PX.
        mTextSize = a.getDimensionPixelOffset(R.styleable.TextFlipper_textSize, 12);
        mPadding = a.getDimensionPixelOffset(R.styleable.TextFlipper_padding, 0);
        // Holds a colour resource id resolved through the theme; 0 means unset and falls back to
        // black.
        int color = a.getResourceId(R.styleable.TextFlipper_textColor, 0);
        if (color != 0) {
            mTextColor = ThemeResources.getColor(color);
        } else {
            mTextColor = Color.BLACK;
        }
        mStyleIndex = a.getInt(R.styleable.TextFlipper_textStyle, 0);
        a.recycle();
        // This must follow the attribute reads, because setFactory makes the switcher's child
        // views at once through makeView, which reads the size, padding, colour and style fields.
        init();
    }

    private void init(){
        setFactory(this);
        Animation animIn = AnimationUtils.loadAnimation(getContext(),
                R.anim.flipper_anim_in);
        animIn.setInterpolator(new AccelerateInterpolator());
        Animation animOut = AnimationUtils.loadAnimation(getContext(),
                R.anim.flipper_anim_out);
        animOut.setInterpolator(new DecelerateInterpolator());
        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 控制屏幕解锁的时候自动完成翻页工作
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Each attach registers once, paired with the unregister in onDetachedFromWindow.
        getContext().registerReceiver(mReceiver, filter);
        // 如果开启了AutoStart，在添加到窗口的时候,需要自动启动
        if (mAutoStart) {
            // This only sets mStarted; real flipping still waits for visibility and user presence.
            startFlipping();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing mVisible first forces updateRunning to compute false, which removes the pending
        // tick.
        mVisible = false;
        getContext().unregisterReceiver(mReceiver);
        updateRunning();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE, such as INVISIBLE or GONE, stops flipping.
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    /**
     * 更新消息翻页
     */
    public void setTextList(List<CharSequence> list) {
        // The index resets only when the size changes, so a same-size list keeps its position. For
        // example, showing index 1 of 3 and then passing a new 3-item list makes the next flip
        // show index 2 of the new list.
        if (list != null && list.size() != mTextList.size()) {
            mCurrentId = -1;
        }
        mTextList.clear();
        if (list != null) {
            mTextList.addAll(list);
        }
        // Zero or one item leaves nothing to cycle.
        if (mTextList.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    /**
     * 更新翻页的时间周期
     */
    public void setFlipInterval(int flipInterval) {
        // A tick that is already pending keeps its old delay; the new value applies from the next
        // post.
        mFlipInterval = flipInterval;
    }

    /**
     * 开始翻页
     */
    public void startFlipping() {
        mStarted = true;
        updateRunning();
    }

    /**
     * 停止翻页
     */
    public void stopFlipping() {
        mStarted = false;
        updateRunning();
    }

    /**
     * 更新文字运行模式
     */
    final void updateRunning() {
        // Example: visible and started, but the screen turns off, so mUserPresent becomes false
        // and running becomes false.
        boolean running = mVisible && mStarted && mUserPresent;
        if (running != mRunning) {
            if (running) {
                // Starting advances one item immediately, for example mCurrentId goes from -1 to
                // 0, instead of waiting a full interval.
                setText(getNextText());
                postDelayed(mFlipRunnable, mFlipInterval);
            } else {
                // Redisplays the current item without animation before cancelling the tick.
                setCurrentText(getCurrentText());
                removeCallbacks(mFlipRunnable);
            }
            mRunning = running;
        } else {
            // When the state is unchanged, this still refreshes the shown text without animation,
            // so new list contents appear. For example, setTextList with one item shows that item.
            setCurrentText(getCurrentText());
        }
        DebugLog.d(TAG, "updateRunning() mVisible=" + mVisible +
                ", mStarted=" + mStarted + ", mUserPresent=" + mUserPresent + ", mRunning=" + mRunning);
    }

    /**
     * 当前TextFlipper是否启动了
     */
    public boolean isFlipping() {
        // Reports the requested state, not mRunning, so this can be true while paused by
        // visibility or screen-off.
        return mStarted;
    }

    /**
     * 设定是否自动启动
     */
    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    /**
     * 是否设定了自动启动
     */
    public boolean isAutoStart() {
        return mAutoStart;
    }

    /**
     * 切换到下一条文字
     */
    final CharSequence getNextText() {
        // Example with 3 items: mCurrentId goes from 2 to 3, and getCurrentText wraps it to 0.
        mCurrentId++;
        return getCurrentText();
    }

    private CharSequence getCurrentText(){
        // An empty list clears the selection and yields null.
        if (mTextList.size() <= 0) {
            mCurrentId = -1;
        } else {
            if (mCurrentId >= mTextList.size()) {
                mCurrentId = 0;
            } else if (mTextList.size() == 1) {
                mCurrentId = 0;
            }
        }
        // With two or more items and mCurrentId still -1, nothing is selected and null is
        // returned.
        if (mCurrentId >= 0) {
            return mTextList.get(mCurrentId);
        }
        return null;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(mPadding, mPadding, mPadding, mPadding);
        textView.setTextColor(mTextColor);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // 0 to 3 match Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC; other values keep the
        // default typeface.
        if (mStyleIndex >= 0 && mStyleIndex <= 3) {
            textView.setTypeface(Typeface.defaultFromStyle(mStyleIndex));
        }
        textView.setClickable(true);
        // The listener reads the shared mCurrentId at click time, so it reports whichever item is
        // current then.
        textView.setOnClickListener(new FlipClickListener(this));
        return textView;
    }

    /**
     * Recolors only the children that exist now and leaves mTextColor unchanged.
     */
    public void setTextColor(@ColorInt int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(textColor);
            }
        }
    }

    /**
     * The position is mCurrentId, an index into the list last passed to setTextList.
     */
    public interface OnItemClickListener {
        /**
         * 条目点击
         * @param position 点击到哪一个条目
         */
        void onItemClick(int position);
    }
}
