// Stand-in for the video player SDK (com.baidu.searchbox.player): follows the device's tilt and
// tells the player which way it is held.
package com.baidu.searchbox.player.helper;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationHelper extends OrientationEventListener {
    public interface IOrientationChange {
        void onOrientationChanged(int orientation);
    }

    private static final int TOLERANCE = 30;

    private IOrientationChange listener;
    private int lastOrientation = ORIENTATION_UNKNOWN;

    public OrientationHelper(Context context, int rate) {
        super(context, rate);
    }

    public void setListener(IOrientationChange listener) {
        this.listener = listener;
    }

    public boolean enableSensor() {
        if (!canDetectOrientation()) {
            return false;
        }
        enable();
        return true;
    }

    public int getLastOrientation() {
        return lastOrientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        lastOrientation = orientation;
        if (listener != null) {
            listener.onOrientationChanged(orientation);
        }
    }

    private static boolean near(int orientation, int angle) {
        int diff = Math.abs(orientation - angle) % 360;
        return Math.min(diff, 360 - diff) <= TOLERANCE;
    }

    public static boolean isPortrait(int orientation) {
        return orientation >= 0 && near(orientation, 0);
    }

    public static boolean isLandscape(int orientation) {
        return orientation >= 0 && near(orientation, 270);
    }

    public static boolean isReverseLandscape(int orientation) {
        return orientation >= 0 && near(orientation, 90);
    }

    public static boolean isSystemOrientationLocked(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0;
    }
}
