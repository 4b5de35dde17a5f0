/*
 * Touch listener for the quality radio buttons in the video activity's right bar. When the user
 * presses a button that is not already checked, it tells the play panel fragment to switch to
 * original or smooth playback and then hides the right bar. Both the constructor and onTouch first
 * offer the call to the static Interceptable $ic when one is set, and run their own bodies only
 * when it does not take over.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$1 implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerActivity this$0;

    /**
     * When $ic is set and the init context comes back with bit 1 of flag set, invokeInitBody runs
     * instead and the constructor returns before assigning this$0, so in that case this$0 stays
     * null.
     */
    public VideoPlayerActivity$1(VideoPlayerActivity activity) {
        super();
        Interceptable interceptable = $ic;

        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;

            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this$0 = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;

        if (interceptable != null) {
            InterceptResult result = interceptable
                    .invokeLL(1048576, this, view, event);

            // A non-null InterceptResult replaces the whole body, and its booleanValue becomes the
            // listener's return value.
            if (result != null) {
                return result.booleanValue;
            }
        }

        // Acts only on ACTION_DOWN, only while the play panel fragment exists and is
        // added, and only when the touched button is not already checked. In every other case it
        // returns false, so the touch carries on as usual.
        if (event
                .getAction() != MotionEvent.ACTION_DOWN || this$0.mPlayPanelFragment == null || !this$0.mPlayPanelFragment.isAdded() || this$0.mRightBarRgQuality
                .getCheckedRadioButtonId() == view.getId()) {
            return false;
        } else {
            int viewId = view.getId();

            // An id other than the two handled here switches nothing, but it still hides the right
            // bar and consumes the touch.
            if (viewId == R.id.video_rb_original) {
                this$0.mPlayPanelFragment.switch2Original();
            } else if (viewId == R.id.video_rb_smooth) {
                this$0.mPlayPanelFragment.switch2Smooth();
            }

            // Returning true consumes the ACTION_DOWN, so the RadioButton's own touch handling
            // never sees this press.
            this$0.showRightBar(false);
            return true;
        }
    }
}
