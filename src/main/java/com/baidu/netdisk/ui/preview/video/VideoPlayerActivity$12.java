/*
 * Touch listener that consumes every touch on the view it is attached to. Unless $ic supplies a
 * different answer, onTouch does nothing but return true, so the view's own onTouchEvent never
 * runs for those events.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$12 implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerActivity this$0;

    public VideoPlayerActivity$12(VideoPlayerActivity activity) {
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

            // When the interceptor returns null, the method falls back to true, the same result as
            // when no interceptor is set.
            return result != null ? result.booleanValue : true;
        } else {
            return true;
        }
    }
}
