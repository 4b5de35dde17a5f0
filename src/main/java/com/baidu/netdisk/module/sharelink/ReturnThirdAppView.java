/*
 * A floating badge that returns the user to a third-party app: tapping it opens the stored URL,
 * removes the badge from the overlay manager and records a statistic. Touch handling works in
 * three steps: down records the start point, move drags the badge within its parent, and up
 * decides between tap and drag by the touch slop. After a drag the badge snaps to the left edge.
 * Below Honeycomb, the X and Y accessors are emulated through layout margins. The logo and text
 * stay hidden until their setters supply content.
 */
package com.baidu.netdisk.module.sharelink;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ubc.UBCStatistics;

import java.util.List;

/**
 * 第三方APP回端标识，点击后跳转到第三方APP
 * 此view可拖动
 * 松手后靠边停止
 */
public class ReturnThirdAppView extends LinearLayout {

    public static final String TAG = "ReturnThirdAppView";

    public String mPkgkName;

    public String mReturnUrl;

    public String mAction;

    public ImageView mThirdAppLogo;

    public TextView mReturnThirdAppText;

    public View mReturnThirdAppView;

    /**
     * Raw screen coordinates of the previous touch event; move and up events add the difference
     * from these to the current position.
     */
    public float mLastX;

    public float mLastY;

    /**
     * Raw screen coordinates at ACTION_DOWN, read only by isDragEvent to measure the total travel.
     */
    public float mStartX;

    public float mStartY;

    /**
     * Fixed height of the badge (32dp), used to keep its bottom inside the parent when clamping Y.
     */
    public float mViewHeight;

    /**
     * Band at the bottom of the screen: a release whose last Y falls inside it pins the badge to
     * screen height minus this value.
     */
    public float mBottomLimit;

    /**
     * Target X after a drag; release always sets it to 0, so the badge sticks to the left edge.
     */
    public int mFinalMoveX;

    public int mFinalMovelY;

    public int mScreenHeight;

    /**
     * Only stored here; callers read it through isAutoClear.
     */
    public boolean mAutoClear = false;

    public ReturnThirdAppView(Context context) {
        super(context);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // this field and its click listener refer to the badge itself.
        mReturnThirdAppView = inflate(context, R.layout.return_third_app, this);
        mThirdAppLogo = (ImageView) mReturnThirdAppView.findViewById(R.id.return_third_app_logo);
        // Logo and text start GONE and are revealed only when setThirdAppLogo or
        // setReturnThirdAppText is called.
        mThirdAppLogo.setVisibility(View.GONE);
        mReturnThirdAppText = (TextView) mReturnThirdAppView.findViewById(R.id.return_third_app_text);
        mReturnThirdAppText.setVisibility(View.GONE);
        mViewHeight = getContext().getResources().getDimension(R.dimen.dimen_32dp);
        mBottomLimit = getContext().getResources().getDimension(R.dimen.dimen_111dp);
        mScreenHeight = DisplayUtils.getScreenHeight();

        mReturnThirdAppView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.debug(TAG, "点击回端标识");
                jumpApp(mReturnUrl);
                // The app is launched first, and only then is the badge taken off the overlay, so
                // the badge disappears after every tap whether or not the launch happened.
                ViewOverlayManager.getInstance().removeView(mReturnThirdAppView);
                doStatistic();
            }
        });
    }

    final void doStatistic() {
        // Only the novel-open action is counted; any other action, or a null one, records nothing.
        if (TextUtils.equals(mAction, "action.novel_open")) {
            UBCStatistics.onEventStatistics("2540", "novel", "clk", "", "bd_pan_clk", "");
        }
    }

    public FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // The badge starts on the left edge, vertically centered in a FrameLayout parent.
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        return lp;
    }

    public boolean isAutoClear() {
        return mAutoClear;
    }

    public void setAutoClear(boolean autoClear) {
        mAutoClear = autoClear;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = mStartX = event.getRawX();
            mLastY = mStartY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            updatePosition(event);
            mLastX = event.getRawX();
            mLastY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release that stays within the touch slop counts as a tap and fires the click
            // listener set in the constructor; otherwise it is treated as the end of a drag.
            if (!isDragEvent(event) && hasOnClickListeners()) {
                performClick();
            } else {
                mFinalMoveX = 0;
                //不允许悬浮球移出父窗口
                float tempY = getY() + (event.getRawY() - mLastY);
                if (tempY < 0) {
                    tempY = 0;
                } else if (tempY > ((View) getParent()).getHeight() - mViewHeight) {
                    tempY = ((View) getParent()).getHeight() - mViewHeight;
                }
                // Compares the raw Y of the last move with the bottom band: with a screen 1920
                // high and a limit of 222, any mLastY of 1698 or more pins Y to 1698.
                if (mLastY >= mScreenHeight - mBottomLimit) {
                    mFinalMovelY = (int) (mScreenHeight - mBottomLimit);
                } else {
                    mFinalMovelY = (int) tempY;
                }
                stickToSide();
            }
        }
        // Returning true for every event keeps the move and up events coming to this view.
        return true;
    }

    private void stickToSide() {
        // Runs for 100 ms with a bounce from the last raw X to 0; each frame places the view at
        // mFinalMoveX and mFinalMovelY and does not read the animated value.
        ValueAnimator animator = ValueAnimator.ofInt((int) mLastX, mFinalMoveX)
                .setDuration(100);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setX(mFinalMoveX);
                setY(mFinalMovelY);
            }
        });
        animator.start();
    }

    private void updatePosition(MotionEvent event) {
        View parent = (View) getParent();

        // Adds the raw delta since the previous event to the current position, then clamps X to
        // the range 0 to the parent's right edge, and Y as on release.
        float tempX = getX() + (event.getRawX() - mLastX);
        if (tempX < 0) {
            tempX = 0;
        } else if (tempX > parent.getRight()) {
            tempX = parent.getRight();
        }
        setX(tempX);

        float tempY = (event.getRawY() - mLastY) + getY();
        if (tempY < 0) {
            tempY = 0;
        } else if (tempY > parent.getHeight() - mViewHeight) {
            tempY = parent.getHeight() - mViewHeight;
        }
        setY(tempY);
    }

    private boolean aboveHoneyComb() {
        // Property-based setX, setY, getX and getY exist from API 11; older versions fall back to
        // margins.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public void setX(float x) {
        if (aboveHoneyComb()) {
            super.setX(x);
        } else {
            final LayoutParams params = (LayoutParams) getLayoutParams();
            // X is expressed as a right margin from the parent's right edge, and getX reverses it:
            // with parentRight 1080 and x 100, rightMargin is 980.
            params.rightMargin = ((View) getParent()).getRight() - Math.round(x);
            setLayoutParams(params);
        }
    }

    @Override
    public void setY(float y) {
        if (aboveHoneyComb()) {
            super.setY(y);
        } else {
            final LayoutParams params = (LayoutParams) getLayoutParams();
            // Below API 11, Y maps directly to topMargin.
            params.topMargin = Math.round(y);
            setLayoutParams(params);
        }
    }

    @Override
    public float getX() {
        if (aboveHoneyComb()) {
            return super.getX();
        }
        LayoutParams params = (LayoutParams) getLayoutParams();
        return ((View) getParent()).getRight() - params.rightMargin;
    }

    @Override
    public float getY() {
        if (aboveHoneyComb()) {
            return super.getY();
        }
        LayoutParams params = (LayoutParams) getLayoutParams();
        return params.topMargin;
    }

    public void setThirdAppLogo(Drawable drawable) {
        if (mThirdAppLogo == null) {
            return;
        }
        mThirdAppLogo.setImageDrawable(drawable);
        mThirdAppLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Bitmap overload with the same null guard and reveal as the Drawable version.
     */
    public void setThirdAppLogo(Bitmap resId) {
        if (mThirdAppLogo == null) {
            return;
        }
        mThirdAppLogo.setImageBitmap(resId);
        mThirdAppLogo.setVisibility(View.VISIBLE);
    }

    public void setPkgName(String pkgName) {
        mPkgkName = pkgName;
    }

    public String getPkgName() {
        return mPkgkName;
    }

    public void setReturnThirdAppText(String text) {
        if (mReturnThirdAppText == null) {
            return;
        }
        mReturnThirdAppText.setText(text);
        mReturnThirdAppText.setVisibility(View.VISIBLE);
    }

    public void setReturnThirdAppUrl(String url) {
        mReturnUrl = url;
    }

    public void setAction(String action) {
        mAction = action;
    }

    private boolean isDragEvent(MotionEvent event) {
        float dx = Math.abs(event.getRawX() - mStartX);
        float dy = Math.abs((event.getRawY() - mStartY));
        // Straight-line distance from the down point: dx 3 and dy 4 give 5 px, which counts as a
        // drag only if it exceeds the scaled touch slop.
        double dragDis = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        return dragDis > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    final void jumpApp(String appUrl) {
        Context context = getContext();
        // A null or empty URL does nothing; a parse failure is logged and the method returns
        // without launching.
        if (!TextUtils.isEmpty(appUrl)) {
            Uri data;
            try {
                data = Uri.parse(appUrl);
            } catch (Exception e) {
                DebugLog.error(TAG, e.getMessage(), e);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndNormalize(data);
            // NEW_TASK lets startActivity work from the view's context even when that context is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> list;
            list = AppInfo2.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // The activity is started only if at least one activity resolves with
            // MATCH_DEFAULT_ONLY and a context exists; otherwise the tap does nothing.
            if (list != null && list.size() > 0 && context != null) {
                context.startActivity(intent);
                DebugLog.debug(TAG, "跳转第三方app");
            }
        }
    }
}
