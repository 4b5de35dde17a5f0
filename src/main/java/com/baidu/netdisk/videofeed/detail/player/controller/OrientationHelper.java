/*
 * Turns the sensor angle into one of three orientation codes and reports only real changes to a
 * single registered handler. onOrientationChanged drops events that arrive within 800 ms of the
 * last handled one, maps the angle into a band and updates currentOrientation, which persists
 * between calls. The inherited enable() must be called for events to arrive.
 */
package com.baidu.netdisk.videofeed.detail.player.controller;

import android.content.Context;
import android.view.OrientationEventListener;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class OrientationHelper extends OrientationEventListener {
    /**
     * Minimum gap in milliseconds between two handled angle events.
     */
    public static final long INTERVAL = 800;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Starts at 1, so an upright first reading sends no callback; only a move into the 0 or 8 band
     * does.
     */
    public int currentOrientation = 1;
    /**
     * Starts at 0, so the first event always passes the throttle check.
     */
    public long mLastTime;
    public IOrientationHandler mIOrientationHandler;

    public interface IOrientationHandler {
        void onOrientationSwitch(int i);
    }

    public OrientationHelper(Context context) {
        super(context);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{context};
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * If an interceptable is set and returns a non-null result, the handler is not stored.
     */
    public void setOnOrientationHandler(IOrientationHandler iOrientationHandler) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, iOrientationHandler) == null) {
            this.mIOrientationHandler = iOrientationHandler;
        }
    }

    @Override // android.view.OrientationEventListener
    public void onOrientationChanged(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, i) == null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Ignore changes arriving within INTERVAL of the last handled one
            if (currentTimeMillis - this.mLastTime < INTERVAL) {
                // mLastTime is left unchanged here, so dropped events do not extend the window:
                // after an event handled at 1000 ms, one at 1500 ms is dropped and one at 1900 ms
                // is handled.
                return;
            }
            // Angles 0–20 and 340 and above map to code 1; the handler is called only when the
            // code changes and a handler is set.
            if ((i >= 0 && i <= 20) || i >= 340) {
                if (this.currentOrientation != 1) {
                    this.currentOrientation = 1;
                    IOrientationHandler iOrientationHandler = this.mIOrientationHandler;
                    if (iOrientationHandler != null) {
                        iOrientationHandler.onOrientationSwitch(this.currentOrientation);
                    }
                }
            } else if (i < 160 || i > 200) {
                if (i < 250 || i > 290) {
                    if (i >= 70 && i <= 110) {
                        if (this.currentOrientation != 8) {
                            this.currentOrientation = 8;
                            IOrientationHandler iOrientationHandler2 = this.mIOrientationHandler;
                            if (iOrientationHandler2 != null) {
                                iOrientationHandler2.onOrientationSwitch(this.currentOrientation);
                            }
                        }
                    }
                } else if (this.currentOrientation != 0) {
                    this.currentOrientation = 0;
                    IOrientationHandler iOrientationHandler3 = this.mIOrientationHandler;
                    if (iOrientationHandler3 != null) {
                        iOrientationHandler3.onOrientationSwitch(this.currentOrientation);
                    }
                }
            } else if (this.currentOrientation != 1) {
                this.currentOrientation = 1;
                IOrientationHandler iOrientationHandler4 = this.mIOrientationHandler;
                if (iOrientationHandler4 != null) {
                    iOrientationHandler4.onOrientationSwitch(this.currentOrientation);
                }
            }
            // Reached for every event past the throttle, even when no band matched, so an angle
            // between bands still restarts the 800 ms window.
            this.mLastTime = currentTimeMillis;
        }
    }
}
