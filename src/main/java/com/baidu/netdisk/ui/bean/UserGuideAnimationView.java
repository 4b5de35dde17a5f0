package com.baidu.netdisk.ui.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base class for user guide page's animation view.
 */
public abstract class UserGuideAnimationView extends RelativeLayout implements ItemView {
    public static final String TAG = "UserGuideAnimationView";
    /*
     * User activity operation, 0 means login.
     */
    public static final int OPERATION_LOGIN = 0;
    /*
     * User activity operation, 1 means register.
     */
    public static final int OPERATION_REGISTER = 1;
    public UserGuideAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* Note when and under what conditions pauseAnim() and startAnimation() are called, otherwise the
     *  animation may stop or play halfway, this depends on each animation. */

    public abstract void pauseAnim();

    public abstract void startAnimation();

    /**
     * operationId is expected to be OPERATION_LOGIN or OPERATION_REGISTER.
     */
    public abstract void receivePageOperation(int operationId);

    /**
     * Gives the index of the selected pager page so each animation can decide to start or pause.
     */
    public abstract void receivePageSelectedPosition(int position);

}
