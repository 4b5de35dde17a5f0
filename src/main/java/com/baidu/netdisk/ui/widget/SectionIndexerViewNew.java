/*
 * Draws a vertical strip of index labels (A to Z, then #) near the view's right edge and turns
 * touches on that strip into label selections. onMeasure stores the view size and splits the
 * height evenly into one slot per label. onDraw places each label in its slot. onTouchEvent sends
 * down and move events to processTouchEvent, which maps the touch Y to a slot, passes the label to
 * the listener and shows it in a TextView supplied by the caller. init(TextView, boolean) must run
 * before any touch, because the touch path uses that TextView directly.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * 自定义右侧索引控件<br>
 * 负责显示右侧A-Z及#，并在滑动时调用OnTouchLetterChangeListener.onLetterChanged接口
 */
public class SectionIndexerViewNew extends View {
    public static final String TAG = "SectionIndexerView";
    public static final int BG_ALPHA = 0x99; // 半透明背景的透明度
    public static final float BG_RADIAN = 20.0f; // 半透明背景的角度
    public static final float TEXTSIZE_RATIO = 0.84f; // 文字大小占View总高度的比例
    public int mViewWidth = 0;
    public int mViewHeight = 0;
    /**
     * Height of one label slot, set in onMeasure; for example, a 540 px tall view gives 540 / 27 =
     * 20 px per label.
     */
    public float mPerTextHeight = 0; // 平均文字高度
    public Paint mRectPaint; // 半透明背景画笔
    public boolean mIsPressed = false;

    public Paint mTextPaint;
    public TextView mView = null;
    public RectF mRectF;
    public boolean mHasHeadView;

    /**
     * The array order decides which slot each label gets, and its length sets the slot count for
     * drawing and touch mapping alike.
     */
    public String[] mSectionIndexerText = {"A", "B", "C","D", "E",
            "F", "G", "H","I", "J", "K", "L","M", "N", "O", "P","Q",
            "R", "S", "T","U", "V", "W", "X","Y", "Z",
            "#"};

    public static final int CHAR_WIDTH = 10; // 预设字符宽度
    public int mCharwidth = CHAR_WIDTH;

    public Context mContext = null;

    public SectionIndexerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SectionIndexerViewNew(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Converts the preset width from dp to pixels; at density 3 it becomes 30 px.
        mCharwidth = (int) (mCharwidth * mContext.getResources().getDisplayMetrics().density);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(0xffffffff);
        mRectPaint = new Paint();
        mRectF = new RectF();
    }

    /**
     * Binds the popup TextView that shows the selected label; mHasHeadView is only stored here.
     */
    public void init(TextView textView, boolean hasHeadView) {
        this.mView = textView;
        this.mHasHeadView = hasHeadView;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        mRectPaint.setAntiAlias(true);
        mTextPaint.setColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_lighter_black));
        // With alpha 0 the rounded background below is drawn fully transparent.
        mRectPaint.setAlpha(0);

        // Left edge of the strip: the width minus right padding and three character widths, minus
        // left padding; width 120, no padding and 30 px chars give right2 = 30.
        int right = mViewWidth - getPaddingRight() - mCharwidth * 3;
        int right2 = right - getPaddingLeft();
        // Text height is 84% of one slot, so 20 px slots give a 16.8 px text size.
        mTextPaint.setTextSize(TEXTSIZE_RATIO * mViewHeight / mSectionIndexerText.length);  // 重新设置
        mRectF.set(right2, 0, mViewWidth, mViewHeight);
        canvas.drawRoundRect(mRectF, BG_RADIAN, BG_RADIAN, mRectPaint);

        int posX = right2 + getPaddingLeft() + mCharwidth;

        // ascent() is negative, so this adds half the glyph height to half the slot height to
        // centre the baseline vertically.
        float offset = (mPerTextHeight - mTextPaint.ascent()) / 2; // 垂直居中

        int posY = 0;
        for (int i = 0; i < mSectionIndexerText.length; i++) {
            // 水平居中
            int x = posX + (mCharwidth - (int) mTextPaint.measureText(mSectionIndexerText[i])) / 2;
            // The baseline is the slot top plus a fixed 3 px nudge plus the centring offset.
            canvas.drawText(mSectionIndexerText[i], x, posY * mPerTextHeight + 3 + offset, mTextPaint);
            posY ++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mViewWidth, mViewHeight);
        // Recomputed on every measure pass, so touch mapping always uses the current height.
        mPerTextHeight = (float) mViewHeight / mSectionIndexerText.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean bHandled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                KernelLog.d(TAG, "action down!");
                // 构造取消事件后立即回收
                MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                motionEvent.recycle();
                bHandled = processTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                KernelLog.d(TAG, "action up!");
                // when action up, set pressed false
                setPressed(false);
                // Lifting or cancelling clears and hides the popup; these events return false.
                mView.setText("");
                mView.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                KernelLog.d(TAG, "action move!");
                bHandled = processTouchEvent(event);
                break;
        }
        invalidate();
        return bHandled;
    }

    private boolean processTouchEvent(MotionEvent event) {

        // Uses the same left boundary as onDraw, so touches left of the drawn strip are refused.
        int posX = mViewWidth - getPaddingRight() - mCharwidth * 3;
        int posxx = posX - getPaddingLeft();
        float curX = event.getX();

        if (curX < posxx) { // pt is out of InerViewSection bound
            mView.setVisibility(View.GONE);
            setPressed(false);
            return false;
        }

        setPressed(true);
        String selectedText = "";
        // Truncates toward zero: Y 45 with 20 px slots gives slot 2 ("C"), and Y -5 also gives
        // slot 0, so only Y at or above one slot's height above the top counts as negative.
        int selectedPos = (int) (event.getY() / mPerTextHeight);
        if (selectedPos >= 0 && selectedPos <= mSectionIndexerText.length - 1) {
            mView.setVisibility(View.VISIBLE);
            selectedText = mSectionIndexerText[selectedPos];
        } else {
            mView.setVisibility(View.GONE);
            if (selectedPos < 0) {
                selectedText = mSectionIndexerText[0];
            } else if (selectedPos >= mSectionIndexerText.length) {
                selectedText = mSectionIndexerText[mSectionIndexerText.length - 1];
            }
        }

        if (listener != null) {
            listener.onLetterChanged(selectedText);
        }
        // 更新字符
        mView.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.section_text_gray_bg));
        mView.setText(selectedText);
        return true;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Only records the flag and does not call the superclass, so the View's own pressed state
        // is left unchanged.
        mIsPressed = pressed;
    }

    /**
     * Optional; when it is null the callback is skipped, but the popup is still updated.
     */
    public OnTouchLetterChangeListener listener;

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChanged(String letter);
    }

}
