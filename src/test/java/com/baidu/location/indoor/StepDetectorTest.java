package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The indoor step counter: a phone lying still counts no step, a walking rhythm on the accelerometer counts steps. */
@RunWith(RobolectricTestRunner.class)
public class StepDetectorTest {

    @Test
    public void stillCountsNothingAndWalkingCountsSteps() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        StepDetector detector = new StepDetector(RuntimeEnvironment.getApplication(), null);
        detector.start();
        try {
            feed(sensors, accelerometer, 1200, false);
            assertEquals(0, detector.getStepCount());

            // a jolt of 13 m/s² every half second, as a foot strikes
            feed(sensors, accelerometer, 3000, true);
            int steps = detector.getStepCount();
            assertTrue("steps: " + steps, steps >= 2 && steps <= 7);
        } finally {
            detector.stop();
        }
    }

    private static void feed(SensorManager sensors, Sensor accelerometer, long millis, boolean walking)
            throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long t = 0; t < millis; t = System.currentTimeMillis() - start) {
            float z = walking && t % 500 < 120 ? 13f : 9.8f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0f, 0f, z}).setTimestamp(System.nanoTime()).build());
            Thread.sleep(10);
        }
    }
}
