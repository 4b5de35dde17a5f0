/*
 * Stand-in for the location SDK's indoor heading fuser (its own class is not served): takes the
 * orientation (5), gyroscope (4) and accelerometer (1) samples StepDetector hands it and keeps a
 * heading in degrees: the last orientation azimuth, turned by the gyroscope's z rate since then.
 * NaN until an azimuth arrives; reset() starts over.
 */
package com.baidu.location.indoor.mapversion;

public final class HeadingFuser {
    private static final double NANOS = 1e9;
    private static double heading = Double.NaN;
    private static long lastTimestamp;

    private HeadingFuser() {
    }

    /** Whether the fuser takes samples. */
    public static boolean isEnabled() {
        return true;
    }

    /** Starts over. */
    public static synchronized void reset() {
        heading = Double.NaN;
        lastTimestamp = 0;
    }

    public static synchronized void addSample(int type, float[] values, long timestamp) {
        if (values == null || values.length == 0) {
            return;
        }
        if (type == 5) {
            heading = values[0];
            lastTimestamp = timestamp;
        } else if (type == 4 && values.length > 2 && !Double.isNaN(heading) && lastTimestamp != 0) {
            double turned = Math.toDegrees(-values[2] * (timestamp - lastTimestamp) / NANOS);
            heading = ((heading + turned) % 360 + 360) % 360;
            lastTimestamp = timestamp;
        }
    }

    /** The heading, and as a second value the time of the sample it rests on. */
    public static synchronized double[] getHeading() {
        return new double[]{heading, lastTimestamp};
    }
}
