/*
 * Draws a diagonal corner ribbon with slanted text and attaches it to the top-right corner of
 * another view. show() wraps the target in a NoEventFrameLayout placed at the target's old index
 * with its old layout params, adds this ribbon on top, and stores a RibbonTag on the wrapper
 * holding the original params, background, wrapper, ribbon and a count. hide() reads that tag
 * back: with a count above one it removes only the ribbon, otherwise it unwraps the target and
 * restores its params and background. Styling comes from XML attributes or init(), and text from
 * setText(), which must be non-null before drawing or showing.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.tooltip.TooltipViewUtil;

import java.util.Arrays;

public class RibbonView extends View {

    public static final String TAG = "RibbonView";
    /**
     * Paint and paths are reused across draws; onDraw resets both paths before rebuilding them.
     */
    public Paint mPaint;
    public Path mRibbonPath;
    public Path mTextPath;

    public int mRibbonColor; // 角标背景颜色
    public int mFontSize; // 角标文字字体大小
    public int mFontColor; // 角标文字颜色
    /**
     * Distance from the top-right corner, along each edge, to the outer edge of the band; show()
     * also uses it as the ribbon view's width and height.
     */
    public int mRibbonWidth; // 角标背景边宽
    /**
     * Distance from the corner to the inner edge of the band, so the band lies between this value
     * and mRibbonWidth.
     */
    public int mRibbonOffset; // 角标背景点偏角
    public String mText; // 角标内容
    public static final int DEFAULT_FONT_SIZE = 15;
    public static final int DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT;
    public static final String DEFAULT_RIBBON_COLOR = "#FFFF5151";

    public static double SQRT_2;
    static {
        SQRT_2 = Math.sqrt(2);
    }

    public RibbonView(Context context) {
        this(context, null, -1);
    }

    public RibbonView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Unset attributes fall back to pixel defaults (font 15, width 72, offset 40); mText stays
     * null when ribbon_text is absent.
     */
    public RibbonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint = new Paint();
        mRibbonPath = new Path();
        mTextPath = new Path();

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RibbonView);
        mFontSize = array.getDimensionPixelOffset(
                R.styleable.RibbonView_font_size, DEFAULT_FONT_SIZE);
        mFontColor = array.getColor(R.styleable.RibbonView_font_color,
                Color.WHITE);
        mRibbonColor = array.getColor(R.styleable.RibbonView_ribbon_color,
                Color.parseColor(DEFAULT_RIBBON_COLOR));
        mRibbonWidth = array.getDimensionPixelOffset(
                R.styleable.RibbonView_ribbon_width, 72);
        mRibbonOffset = array.getDimensionPixelOffset(
                R.styleable.RibbonView_ribbon_offset, 40);
        mText = array.getString(R.styleable.RibbonView_ribbon_text);
        array.recycle();
    }

    /**
     * Overwrites every styling value and returns this for chaining; it does not invalidate, so a
     * view already drawn keeps its old look until redrawn.
     */
    public RibbonView init(int fotSize, int fontColor, int backgroundColor,
            int ribbonWidth, int ribbonOffset) {
        mFontSize = fotSize;
        mFontColor = fontColor;
        mRibbonColor = backgroundColor;
        mRibbonWidth = ribbonWidth;
        mRibbonOffset = ribbonOffset;
        return this;
    }

    public RibbonView setText(String text) {
        mText = text;
        return this;
    }

    public RibbonView setText(int textId) {
        mText = getContext().getString(textId);
        return this;
    }

    public String getText() {
        return mText;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // show() sizes the ribbon as an mRibbonWidth square, so there w and h both equal
        // mRibbonWidth.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Integer division: with width 100 and offset 50 this is 25 + 12 = 37.
        int startPointX = mRibbonWidth / 4 + mRibbonOffset / 4;// 文字左下角点位置
        // The product is halved in int arithmetic before widening, e.g. font 20 and two characters
        // give 20; a null mText throws here.
        double line = (mFontSize * mText.length()) / 2;// 消去path字底线的三角形斜长

        DebugLog.d(TAG, "View的宽:" + w);
        DebugLog.d(TAG, "View的高:" + h);

        // Quadrilateral (w-width,0), (w,width), (w,offset), (w-offset,0): a band parallel to the
        // diagonal. With w 100, width 100, offset 50 that is (0,0), (100,100), (100,50), (50,0).
        mRibbonPath.reset();
        mRibbonPath.moveTo(w - mRibbonWidth, 0);
        mRibbonPath.lineTo(w, mRibbonWidth);
        mRibbonPath.lineTo(w, mRibbonOffset);
        mRibbonPath.lineTo(w - mRibbonOffset, 0);
        mRibbonPath.close();

        mTextPath.reset();
        mTextPath.moveTo(w - startPointX - (int) (line / SQRT_2),
                startPointX - (int) (line / SQRT_2)); // 直角边长就是斜边长除以根号2（SQRT_2）
        mTextPath.lineTo(w - startPointX + (int) (line / SQRT_2),
                startPointX + (int) (line / SQRT_2));
        mTextPath.close();
        canvas.drawColor(DEFAULT_BACKGROUND_COLOR);

        mPaint.setColor(mRibbonColor);

        canvas.drawPath(mRibbonPath, mPaint);

        // Anti-aliasing is switched on after the band is first drawn; the paint keeps it, so later
        // band draws are anti-aliased too.
        mPaint.setAntiAlias(true);
        mPaint.setColor(mFontColor);
        mPaint.setTextSize(mFontSize);
        // The vertical offset of 0.4 × font size shifts the text along the path's normal so it
        // sits inside the band rather than on the path line.
        canvas.drawTextOnPath(mText, mTextPath, 0, (float) (mFontSize * 0.4),
                mPaint);
        canvas.save();
        canvas.restore();
    }

    /**
     * Does nothing when the view has no parent. If the view is already wrapped, only the existing
     * ribbon's text is updated and this instance is never added.
     */
    public void show(View view) {
        ViewGroup view_parent = (ViewGroup) view.getParent();
        if (view_parent == null) {
            return;
        }
        if (view_parent instanceof NoEventFrameLayout
                && view_parent.getTag() != null
                && view_parent.getTag() instanceof RibbonTag) {
            RibbonView rv = RibbonTag.getRibbonView((RibbonTag) view_parent
                    .getTag());
            if (!this.mText.equals(rv.getText())) {
                rv.setText(this.mText);
                rv.invalidate();
            }

            return;
        }
        RibbonTag tag = new RibbonTag();
        NoEventFrameLayout layout = new NoEventFrameLayout(getContext());
        // Params and index are read before removeView so the wrapper can take the view's exact
        // place and size in the parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int index = view_parent.indexOfChild(view);
        int[] widthAndHeight = TooltipViewUtil
                .getMeasuredSizeWithMargins(view);
        DebugLog.d(TAG, "widthAndHeight 1:"
                + Arrays.toString(widthAndHeight));
        // The wrapped view keeps its measured size including margins, centred inside the wrapper.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1]);
        params1.gravity = Gravity.CENTER;


        // The view must leave its parent before being added to the wrapper, since a view can have
        // only one parent.
        view_parent.removeView(view);
        layout.addView(view, params1);
        view_parent.addView(layout, index, params);
        RibbonTag.setLayoutParams(tag, params);
        RibbonTag.setLayout(tag, layout);
        // The original background is saved so hide() can restore it; the view is made transparent
        // so the wrapper's background shows through.
        RibbonTag.setBackground(tag, view.getBackground());
        layout.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.grid_item_white_gray_background));
        layout.setClickable(true);
        view.setBackgroundColor(Color.TRANSPARENT);
        // NoEventFrameLayout intercepts every touch, so the wrapped view never sees touches
        // directly; the wrapper's click is forwarded with performClick.
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                view.performClick();
            }
        });

        params1 = new FrameLayout.LayoutParams(this.mRibbonWidth,
                this.mRibbonWidth);
        params1.gravity = Gravity.TOP | Gravity.RIGHT;
        layout.addView(this, params1);
        view_parent.invalidate();
        RibbonTag.setRibbonView(tag, this);
        // The tag is new, so its count goes from 0 to 1.
        RibbonTag.setCount(tag, RibbonTag.getCount(tag) + 1);
        layout.setTag(tag);

    }

    /**
     * Does nothing unless the view's parent is a wrapper carrying a RibbonTag.
     */
    public static void hide(View view) {
        ViewGroup view_parent = (ViewGroup) view.getParent();
        if (view_parent != null && view_parent instanceof NoEventFrameLayout
                && view_parent.getTag() != null
                && view_parent.getTag() instanceof RibbonTag) {
            RibbonTag tag = (RibbonTag) view_parent.getTag();
            // With more than one registered show, only the ribbon is removed and the count
            // decremented; the wrapper stays.
            if (RibbonTag.getCount(tag) > 1) {
                view_parent.removeView(RibbonTag.getRibbonView(tag)); // 彻底移除ribbonView
                view_parent.invalidate();
                RibbonTag.setCount(tag, RibbonTag.getCount(tag) - 1);
                DebugLog.d(TAG,
                        "hide count :" + RibbonTag.getCount(tag));
                view_parent.setTag(tag);
            } else {
                // The wrapper's position in its parent is taken before removal so the view can be
                // reinserted at the same index.
                ViewGroup parent = (ViewGroup) RibbonTag.getLayout(tag)
                        .getParent();
                int index = parent.indexOfChild(RibbonTag.getLayout(tag));
                // Clearing the tag keeps the detached wrapper from being treated as a live ribbon
                // wrapper.
                RibbonTag.getLayout(tag).setTag(null);
                RibbonTag.getLayout(tag).removeView(
                        RibbonTag.getRibbonView(tag));
                // Both children leave the wrapper before the view is re-added to the parent;
                // addView would fail while the view still had a parent.
                RibbonTag.getLayout(tag).removeView(view);
                parent.removeView(RibbonTag.getLayout(tag));
                parent.addView(view, index, RibbonTag.getLayoutParams(tag));
                view.setBackgroundDrawable(RibbonTag.getBackground(tag));
                parent.invalidate();
            }
        }

    }

    /**
     * 展示图标
     * 
     * @param viewGroup
     *            要显示角标的视图
     * @param content
     *            图标内容
     */
    public static void showDefaultView(ViewGroup viewGroup, String content) {

        if (viewGroup == null) {
            return;
        }

        // Default style: font 20, white text, ribbon width 100 and offset 50; the view itself is
        // the ViewGroup that gets wrapped.
        new RibbonView(viewGroup.getContext())
                .init(20, Color.WHITE, Color.parseColor("#FFFF5151"), 100, 50)
                .setText(content).show(viewGroup);

    }

    /**
     * 展示图标
     * 
     * @param viewGroup
     *            要显示角标的视图
     * @param content
     *            图标内容的字符串资源id
     */
    public static void showDefaultView(ViewGroup viewGroup, int content) {

        if (viewGroup == null) {
            return;
        }

        new RibbonView(viewGroup.getContext())
                .init(20, Color.WHITE, Color.parseColor("#FFFF5151"), 100, 50)
                .setText(content).show(viewGroup);

    }

    /**
     * Holds everything hide() needs to undo show(); it is stored as the wrapper's tag. Accessors
     * take the tag explicitly, and setters return the value passed in.
     */
    private static class RibbonTag {
        public NoEventFrameLayout layout;
        public ViewGroup.LayoutParams layoutParams;
        public RibbonView ribbonView;
        public Drawable background;
        public int mCount;

        public static int setCount(RibbonTag tag, int count) {
            tag.mCount = count;
            return count;
        }

        public static Drawable setBackground(RibbonTag tag,
                Drawable background) {
            tag.background = background;
            return background;
        }

        public static ViewGroup.LayoutParams setLayoutParams(RibbonTag tag,
                ViewGroup.LayoutParams layoutParams) {
            tag.layoutParams = layoutParams;
            return layoutParams;
        }

        public static NoEventFrameLayout setLayout(RibbonTag tag,
                NoEventFrameLayout layout) {
            tag.layout = layout;
            return layout;
        }

        public static RibbonView getRibbonView(RibbonTag tag) {
            return tag.ribbonView;
        }

        public static RibbonView setRibbonView(RibbonTag tag,
                RibbonView ribbonView) {
            tag.ribbonView = ribbonView;
            return ribbonView;
        }

        public static int getCount(RibbonTag tag) {
            return tag.mCount;
        }

        public static NoEventFrameLayout getLayout(RibbonTag tag) {
            return tag.layout;
        }

        public static ViewGroup.LayoutParams getLayoutParams(RibbonTag tag) {
            return tag.layoutParams;
        }

        public static Drawable getBackground(RibbonTag tag) {
            return tag.background;
        }
    }

    /**
     * Serves as the marker type show() and hide() check with instanceof.
     */
    private static class NoEventFrameLayout extends FrameLayout {

        public NoEventFrameLayout(Context context, AttributeSet attrs,
                int defStyle) {
            super(context, attrs, defStyle);
        }

        public NoEventFrameLayout(Context context) {
            super(context);
        }

        public NoEventFrameLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Returning true sends every touch to this layout's own handlers, so children receive
         * none; show() compensates with a click listener that forwards to the wrapped view.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }

    }

}
