/*
 * Listener that PageStatTracker plugs into a CallbackWrapper. On each touch release it turns page
 * tracking on and records the raw screen position in the tracker's touchPoint. It forwards every
 * key event to KeyEventHandler, and it reaches the tracker's fields only through PageStatTracker's
 * static accessors.
 */
package com.baidu.mobstat;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class TouchEventListener implements CallbackWrapper.EventListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PageStatTracker tracker;

    public TouchEventListener(PageStatTracker pageStatTracker) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] newInitArgs = new Object[1];
            newInitArgs[0] = pageStatTracker;
            context.initArgs = newInitArgs;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.tracker = pageStatTracker;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, motionEvent) == null) {
            int actionMasked = motionEvent.getActionMasked();
            // Only action 1 (MotionEvent.ACTION_UP, a finger release) passes. Downs (0), moves and
            // other actions are ignored.
            if (actionMasked != 0 && actionMasked == 1) {
                PageStatTracker.setEnabled(true);
                // The PointF is created on the first release and reused afterwards, so anyone
                // holding the object from getTouchPoint sees later releases in it.
                if (PageStatTracker.getLastTouchPoint(this.tracker) == null) {
                    PageStatTracker.setLastTouchPoint(this.tracker, new PointF());
                }
                // getRawX and getRawY give screen coordinates, unlike getX and getY, which are
                // relative to the view.
                PageStatTracker.getLastTouchPoint(this.tracker).set(motionEvent.getRawX(), motionEvent.getRawY());
            }
        }
    }

    @Override
    public void onKeyEvent(KeyEvent keyEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, keyEvent) == null) {
            // Key events are not filtered here; KeyEventHandler receives every one.
            KeyEventHandler.handleKeyEvent(keyEvent);
        }
    }
}
