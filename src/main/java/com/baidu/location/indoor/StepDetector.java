/*
 * Counts walking steps and reports each one with a step length and a heading, from accelerometer,
 * orientation and gyroscope readings. A sensor listener on the sensor thread stores raw
 * acceleration, tracks a moving or still state, smooths the orientation azimuth and forwards
 * samples to HeadingFuser. A timer thread calls processSample every 30 ms. That method finds a
 * peak followed by a drop in acceleration magnitude, then estimates step length from the magnitude
 * swing since the previous step and calls the StepListener. Call start before setEnabled; stop
 * unregisters all sensors, cancels the timer and clears initialized so a later start and
 * setEnabled repeat the setup.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.HeadingFuser;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StepDetector {
    /**
     * Static interceptor shared by all instances; when it is set and returns a non-null result,
     * each method returns that result instead of running its own body.
     */
    public static Interceptable $ic;
    public transient /* synthetic */ FieldHolder $fh;
    /**
     * Latest raw accelerometer values, gravity included; the listener replaces the whole array on
     * each event and the timer thread copies it.
     */
    public float[] accel;
    public boolean enabled;
    public StepListener callback;
    /**
     * Ring of windowSize acceleration magnitudes; its variance is taken each time windowIndex
     * wraps.
     */
    public double[] magnitudes;
    public double baseline;
    public double heading;
    public int magCount;
    public boolean sensorOk;
    public int bufferSize;
    public Sensor magSensor;
    public double minMag;
    public int minIntervalMs;
    public SensorEventListener listener;
    public int windowIndex;
    public double peakThreshold;
    public Sensor gyroSensor;
    public int windowCount;
    public int sampleCount;
    public int stepCount;
    public SensorManager sensorManager;
    public Sensor accelSensor;
    public int sensorDelay;
    public int prevState;
    /**
     * Holds the last bufferSize orientation azimuths, not lengths; hasStepLength checks it for any
     * non-zero value.
     */
    public double[] stepLengths;
    public int pIndex;
    /**
     * Ring of the last six magnitudes used by hasRecentRise.
     */
    public double[] history;
    /**
     * Azimuth (smoothed), pitch and roll from the orientation sensor; stays all zero until 20
     * orientation events have arrived.
     */
    public double[] orientation;
    public int windowSize;
    public long period;
    public double stepLength;
    public boolean started;
    public float[] gravity;
    /**
     * One '0' or '1' character per tracked sensor type, or null if building it failed.
     */
    public String sensorMask;
    public double stepFactor;
    public long lastStepTime;
    public double minStepLength;
    public boolean reportEnabled;
    /**
     * Volatile because both the sensor thread and the timer thread write it; 0 means still and 1
     * means moving.
     */
    public volatile int motionState;
    public double maxMag;
    /**
     * Bits are only ever added by setStateFlag and cleared by resetStateFlags.
     */
    public int stateFlags;
    /**
     * True once setEnabled(true) has attempted gyroscope registration since the last stop.
     */
    public boolean initialized;
    public float headingOffset;
    public int historyIndex;
    public double maxStepLength;
    public Timer timer;

    public interface StepListener {
        /**
         * Receives the step length, the smoothed orientation azimuth, the final heading in degrees
         * and the wall-clock time in milliseconds.
         */
        void onPositionChanged(double d, double d2, double d3, long j);
    }

    // Moves angle d towards d2 by factor d3, taking the shorter way around the circle
    private double lerpAngle(double d, double d2, double d3) {
        InterceptResult invokeCommon;
        double d4;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65538, this, new Object[]{Double.valueOf(d), Double.valueOf(d2), Double.valueOf(d3)})) != null) {
            return invokeCommon.doubleValue;
        }
        // The difference is folded into [-180, 180] so the move goes the short way; from 350
        // toward 10 with factor 0.7, the difference -340 becomes 20, giving 364, which wraps to 4.
        double d5 = d2 - d;
        if (d5 < -180.0d) {
            d4 = d5 + 360.0d;
        } else {
            d4 = d5 > 180.0d ? d5 - 360.0d : d5;
        }
        double d6 = d + (d3 * d4);
        return ((d6 % 360.0d) + 360.0d) % 360.0d;
    }

    private double variance(double[] dArr) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65540, this, dArr)) != null) {
            return invokeL.doubleValue;
        }
        // Sample variance dividing by length - 1, so the 31-entry window divides by 30.
        int length = dArr.length;
        double d = 0.0d;
        double d2 = 0.0d;
        for (double d3 : dArr) {
            d += d3;
        }
        double d4 = length;
        Double.isNaN(d4);
        double d5 = d / d4;
        for (int i = 0; i < length; i++) {
            d2 += (dArr[i] - d5) * (dArr[i] - d5);
        }
        int i2 = length - 1;
        double d6 = i2;
        Double.isNaN(d6);
        return d2 / d6;
    }

    public void setEnabled(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048577, this, z) == null) {
            this.enabled = z;
            // Gyroscope registration happens at most once per start/stop cycle; a failure clears
            // sensorOk, which stops HeadingFuser feeding and fused headings.
            if (z && !this.initialized) {
                this.sensorOk = true;
                if (this.gyroSensor != null) {
                    try {
                        this.sensorManager.registerListener(this.listener, this.gyroSensor, this.sensorDelay);
                    } catch (Exception unused) {
                        this.sensorOk = false;
                    }
                }
                this.initialized = true;
            }
        }
    }

    private void pushHistory(double d) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65542, this, new Object[]{Double.valueOf(d)}) == null) {
            double[] dArr = this.history;
            int i = this.historyIndex;
            // historyIndex always points at the next slot, so the newest value sits at
            // (historyIndex - 1 + 6) % 6.
            dArr[i % 6] = d;
            this.historyIndex = i + 1;
            this.historyIndex %= 6;
        }
    }

    private void setStateFlag(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(65543, this, i) == null) {
            synchronized (this) {
                // OR-ing means setStateFlag(0) changes nothing.
                this.stateFlags = i | this.stateFlags;
            }
        }
    }

    // Low-pass estimate of gravity; returns the input with gravity removed
    private float[] highPass(float f, float f2, float f3) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65546, this, new Object[]{Float.valueOf(f), Float.valueOf(f2), Float.valueOf(f3)})) != null) {
            return (float[]) invokeCommon.objValue;
        }
        float[] fArr = new float[3];
        float[] fArr2 = this.gravity;
        // Smoothing factor 0.8: the gravity estimate starts at zero and after 20 samples holds
        // about 1 - 0.8^20, roughly 98.8%, of a steady input, which matches the 20-sample warm-up
        // the listener waits for.
        float f4 = 0.8f * fArr2[0];
        float f5 = 1.0f - 0.8f;
        fArr2[0] = f4 + (f * f5);
        fArr2[1] = (fArr2[1] * 0.8f) + (f2 * f5);
        fArr2[2] = (fArr2[2] * 0.8f) + (f5 * f3);
        fArr[0] = f - fArr2[0];
        fArr[1] = f2 - fArr2[1];
        fArr[2] = f3 - fArr2[2];
        return fArr;
    }

    private boolean hasRecentRise(double d) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65551, this, new Object[]{Double.valueOf(d)})) != null) {
            return invokeCommon.booleanValue;
        }
        // Compares the newest magnitude with each of the five before it; with historyIndex 2 the
        // newest is slot 1 and the earlier ones are slots 0, 5, 4, 3 and 2.
        for (int i = 1; i <= 5; i++) {
            double[] dArr = this.history;
            int i2 = this.historyIndex;
            // True when some earlier value exceeds the newest by more than d, a drop after a peak;
            // for example 11.5 then 9.8 is a drop of 1.7, above the 1.6 threshold.
            if (dArr[(((i2 - 1) - i) + 6 + 6) % 6] - dArr[((i2 - 1) + 6) % 6] > d) {
                return true;
            }
        }
        return false;
    }

    private boolean hasStepLength() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65558, this)) != null) {
            return invokeV.booleanValue;
        }
        // True if any buffered azimuth is above 1e-7, so an orientation sensor that only reports
        // zeros yields false.
        for (int i = 0; i < this.bufferSize; i++) {
            if (this.stepLengths[i] > 1.0E-7d) {
                return true;
            }
        }
        return false;
    }

    private void buildSensorMask() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65560, this) == null) {
            try {
                // Any exception leaves sensorMask null.
                List<Sensor> sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ALL);
                // Maps Android sensor type constants to character positions in the mask.
                HashMap hashMap = new HashMap();
                hashMap.put(1, 0);
                hashMap.put(10, 1);
                hashMap.put(9, 2);
                hashMap.put(4, 3);
                hashMap.put(2, 4);
                hashMap.put(11, 5);
                hashMap.put(6, 6);
                // Two more positions exist only on API 18 and above, so the mask is 9 characters
                // long there and 7 below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    hashMap.put(14, 7);
                    hashMap.put(16, 8);
                }
                int size = hashMap.size();
                char[] cArr = new char[size];
                for (int i = 0; i < size; i++) {
                    cArr[i] = '0';
                }
                for (Sensor sensor : sensorList) {
                    int type = sensor.getType();
                    if (hashMap.get(Integer.valueOf(type)) != null) {
                        int intValue = ((Integer) hashMap.get(Integer.valueOf(type))).intValue();
                        if (intValue < size) {
                            cArr[intValue] = '1';
                        }
                    }
                }
                this.sensorMask = new String(cArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void disableSensor() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65563, this) == null) {
            this.sensorOk = false;
        }
    }

    private void processSample() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65565, this) == null) {
            // Does nothing until the listener has seen 20 accelerometer samples and start has
            // succeeded.
            if (this.sampleCount < 20 || !this.started) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            float[] fArr = new float[3];
            // Local copies so the sensor thread cannot change the values midway through this pass.
            System.arraycopy(this.accel, 0, fArr, 0, 3);
            double[] dArr = new double[3];
            System.arraycopy(this.orientation, 0, dArr, 0, 3);
            // Magnitude of raw acceleration including gravity, about 9.8 at rest.
            double sqrt = Math.sqrt((fArr[0] * fArr[0]) + (fArr[1] * fArr[1]) + (fArr[2] * fArr[2]));
            this.magnitudes[this.windowIndex] = sqrt;
            pushHistory(sqrt);
            this.windowCount++;
            // maxMag and minMag span the samples since the last step; a sample that sets a new
            // maximum is not checked against the minimum.
            if (sqrt > this.maxMag) {
                this.maxMag = sqrt;
            } else if (sqrt < this.minMag) {
                this.minMag = sqrt;
            }
            this.windowIndex++;
            // Every 31 samples the window variance is checked: the still state is kept only if it
            // was already still and variance is below 0.3; any other case sets moving.
            if (this.windowIndex == this.windowSize) {
                this.windowIndex = 0;
                double variance = variance(this.magnitudes);
                if (this.motionState == 0 && variance < 0.3d) {
                    setStateFlag(0);
                    this.motionState = 0;
                } else {
                    setStateFlag(1);
                    this.motionState = 1;
                }
            }
            // A step needs more than 440 ms since the previous one and a drop larger than
            // peakThreshold within the last six magnitudes.
            if (currentTimeMillis - this.lastStepTime <= this.minIntervalMs || !hasRecentRise(this.peakThreshold)) {
                return;
            }
            this.stepCount++;
            this.lastStepTime = currentTimeMillis;
            double d = dArr[0];
            // d2 always keeps the smoothed azimuth and is reported as the second callback
            // argument, even when d is replaced by the fused heading.
            double d2 = dArr[0];
            int i = 0;
            // The heading comes from HeadingFuser when that path is active. Its value is used only when it
            // is not NaN and not negative; otherwise the smoothed azimuth is kept.
            if (this.sensorOk && this.enabled && HeadingFuser.isEnabled()) {
                d = HeadingFuser.getHeading()[0];
                if (Double.isNaN(d) || d < 0.0d) {
                    d = dArr[0];
                }
                i = 1;
            }
            // windowCount restarts at 1 after each step and grows by one per 30 ms tick, so a gap
            // of 40 or more ticks, about 1.2 s, or no samples at all, falls back to the minimum
            // length.
            if (this.windowCount >= 40 || this.windowCount <= 0) {
                this.stepLength = this.minStepLength;
            } else {
                // Fourth root of the magnitude swing times 0.42, clamped to [0.5, 0.85]: a swing
                // of 4 gives 1.414 * 0.42 = 0.594, a swing of 16 gives 0.84, and a swing of 1
                // gives 0.42, raised to 0.5.
                this.stepLength = Math.sqrt(Math.sqrt(this.maxMag - this.minMag)) * this.stepFactor;
                double d4 = this.stepLength;
                if (d4 > this.maxStepLength) {
                    this.stepLength = this.maxStepLength;
                } else if (d4 < this.minStepLength) {
                    this.stepLength = this.minStepLength;
                }
            }
            // Adds the offset and wraps once, which keeps results in [0, 360] for offsets within
            // one turn.
            double d5 = d + this.headingOffset;
            if (d5 > 360.0d) {
                d5 -= 360.0d;
            }
            if (d5 < 0.0d) {
                d5 += 360.0d;
            }
            // Restarts the swing tracking from the current sample for the next step.
            this.windowCount = 1;
            this.maxMag = sqrt;
            this.minMag = sqrt;
            this.heading = d5;
            // Reports are made only when the orientation sensor has delivered non-zero azimuths or
            // the fuser's heading was used. Otherwise steps are counted silently.
            if (this.reportEnabled || i != 0) {
                this.callback.onPositionChanged(this.stepLength, d2, d5, currentTimeMillis);
            }
        }
    }

    public void start() {
        Interceptable interceptable = $ic;
        // Does nothing if already started.
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && !this.started) {
            // started becomes true only when an accelerometer exists, so without one processSample
            // never gets past its first check.
            if (this.accelSensor != null) {
                try {
                    this.sensorManager.registerListener(this.listener, this.accelSensor, this.sensorDelay);
                } catch (Exception unused) {
                    this.sensorOk = false;
                }
                this.timer = new Timer("UpdateData", false);
                // The non-daemon timer thread waits 500 ms, then calls processSample every 30 ms.
                this.timer.schedule(new TimerTask() {
                    public static Interceptable $ic;
                    public transient /* synthetic */ FieldHolder $fh;

                    {
                        Interceptable interceptable2 = $ic;
                        if (interceptable2 != null) {
                            InitContext newInitContext = TitanRuntime.newInitContext();
                            newInitContext.initArgs = new Object[]{StepDetector.this};
                            interceptable2.invokeUnInit(65536, newInitContext);
                            int i = newInitContext.flag;
                            if ((i & 1) != 0) {
                                int i2 = i & 2;
                                newInitContext.thisArg = this;
                                interceptable2.invokeInitBody(65536, newInitContext);
                            }
                        }
                    }

                    @Override // java.util.TimerTask, java.lang.Runnable
                    public void run() {
                        Interceptable interceptable2 = $ic;
                        if (interceptable2 == null || interceptable2.invokeV(1048576, this) == null) {
                            try {
                                StepDetector.this.processSample();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 500L, 30L);
                this.started = true;
            }
            // The orientation sensor is registered even when no accelerometer exists.
            if (this.magSensor != null) {
                try {
                    this.sensorManager.registerListener(this.listener, this.magSensor, this.sensorDelay);
                } catch (Exception unused2) {
                    this.sensorOk = false;
                }
            }
        }
    }

    public void stop() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(1048578, this) == null) && this.started) {
            this.started = false;
            try {
                // Unregisters the listener from every sensor, the gyroscope included.
                this.sensorManager.unregisterListener(this.listener);
            } catch (Exception unused) {
            }
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
            // Clearing initialized lets the next setEnabled(true) set sensorOk and register the gyroscope again.
            this.initialized = false;
            if (HeadingFuser.isEnabled()) {
                HeadingFuser.reset();
            }
        }
    }

    public int getState() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return invokeV.intValue;
        }
        synchronized (this) {
            // Returns 1, the moving flag, during the 20-sample warm-up.
            if (this.sampleCount < 20) {
                return 1;
            }
            return this.stateFlags;
        }
    }

    public int getStepCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return invokeV.intValue;
        }
        synchronized (this) {
            // Returns -1 during warm-up so callers can tell no count exists yet.
            if (this.sampleCount >= 20) {
                return this.stepCount;
            }
            return -1;
        }
    }

    public double getHeading() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048581, this)) != null) {
            return invokeV.doubleValue;
        }
        // -1 until the first step sets it.
        return this.heading;
    }

    public void resetStateFlags() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048582, this) == null) {
            synchronized (this) {
                this.stateFlags = 0;
            }
        }
    }

    public boolean isEnabled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.enabled;
    }

    public String getSensorMask() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048584, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.sensorMask;
    }

    private StepDetector(Context context, int i) {
        Interceptable interceptable = $ic;
        // When the interceptor is set and raises bit 1 of the flag, it runs the constructor body
        // itself and the defaults below are skipped.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{context, Integer.valueOf(i)};
            interceptable.invokeUnInit(65536, newInitContext);
            int i2 = newInitContext.flag;
            if ((i2 & 1) != 0) {
                int i3 = i2 & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.period = 30L;
        this.sensorOk = true;
        this.enabled = false;
        this.initialized = false;
        // Starts in the moving state with the moving flag set.
        this.motionState = 1;
        this.stateFlags = 1;
        this.gravity = new float[3];
        this.accel = new float[]{0.0f, 0.0f, 0.0f};
        this.orientation = new double[]{0.0d, 0.0d, 0.0d};
        this.windowSize = 31;
        this.magnitudes = new double[this.windowSize];
        this.windowIndex = 0;
        this.history = new double[6];
        this.historyIndex = 0;
        this.lastStepTime = 0L;
        this.stepCount = 0;
        this.windowCount = 0;
        this.baseline = 0.0d;
        this.maxMag = 0.0d;
        // Start values that the first magnitude sample replaces.
        this.minMag = 100.0d;
        this.minStepLength = 0.5d;
        this.stepLength = this.minStepLength;
        this.maxStepLength = 0.85d;
        this.stepFactor = 0.42d;
        this.prevState = -1;
        this.headingOffset = 0.0f;
        this.bufferSize = 20;
        this.pIndex = 0;
        this.stepLengths = new double[this.bufferSize];
        this.reportEnabled = false;
        this.heading = -1.0d;
        this.sensorMask = null;
        // Dispatches on sensor type: 1 for accelerometer, 3 for orientation and 4 for gyroscope;
        // all other types are ignored.
        this.listener = new SensorEventListener() {
            public static Interceptable $ic;
            public transient /* synthetic */ FieldHolder $fh;

            {
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null) {
                    InitContext newInitContext = TitanRuntime.newInitContext();
                    newInitContext.initArgs = new Object[]{StepDetector.this};
                    interceptable2.invokeUnInit(65536, newInitContext);
                    int i4 = newInitContext.flag;
                    if ((i4 & 1) != 0) {
                        int i5 = i4 & 2;
                        newInitContext.thisArg = this;
                        interceptable2.invokeInitBody(65536, newInitContext);
                    }
                }
            }

            @Override // android.hardware.SensorEventListener
            public void onAccuracyChanged(Sensor sensor, int i2) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeLI(1048576, this, sensor, i2) == null) {
                }
            }

            @Override // android.hardware.SensorEventListener
            public void onSensorChanged(SensorEvent sensorEvent) {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeL(1048577, this, sensorEvent) == null) {
                    int type = sensorEvent.sensor.getType();
                    if (type != 1) {
                        if (type == 3) {
                            float[] fArr2 = sensorEvent.values.clone();
                            if (StepDetector.this.sensorOk && HeadingFuser.isEnabled()) {
                                // Each sample goes to HeadingFuser only while sensorOk holds and
                                // the fuser is enabled.
                                HeadingFuser.addSample(5, fArr2, sensorEvent.timestamp);
                            }
                            StepDetector.this.stepLengths[StepDetector.this.pIndex] = fArr2[0];
                            StepDetector.this.pIndex++;
                            if (StepDetector.this.pIndex == StepDetector.this.bufferSize) {
                                StepDetector.this.pIndex = 0;
                            }
                            StepDetector.this.magCount++;
                            // After 20 orientation events reportEnabled is recomputed on each
                            // event; if every buffered azimuth is zero the orientation sensor is
                            // unregistered, so no further events arrive.
                            if (StepDetector.this.magCount >= 20) {
                                StepDetector.this.reportEnabled = StepDetector.this.hasStepLength();
                                if (!StepDetector.this.reportEnabled) {
                                    StepDetector.this.sensorManager.unregisterListener(StepDetector.this.listener, StepDetector.this.magSensor);
                                }
                                // Moves the stored azimuth 70% of the way toward the new reading;
                                // pitch and roll are taken directly.
                                StepDetector.this.orientation[0] = StepDetector.this.lerpAngle(StepDetector.this.orientation[0], fArr2[0], 0.7d);
                                StepDetector.this.orientation[1] = fArr2[1];
                                StepDetector.this.orientation[2] = fArr2[2];
                                return;
                            }
                            return;
                        }
                        if (type == 4) {
                            float[] fArr3 = sensorEvent.values.clone();
                            if (StepDetector.this.sensorOk && HeadingFuser.isEnabled()) {
                                HeadingFuser.addSample(4, fArr3, sensorEvent.timestamp);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    float[] fArr4 = sensorEvent.values.clone();
                    // A new array is assigned rather than written into, so the timer thread's copy
                    // always comes from one event's values.
                    StepDetector.this.accel = fArr4.clone();
                    if (StepDetector.this.sensorOk && HeadingFuser.isEnabled()) {
                        HeadingFuser.addSample(1, fArr4, sensorEvent.timestamp);
                    }
                    float[] highPass = StepDetector.this.highPass(fArr4[0], fArr4[1], fArr4[2]);
                    StepDetector.this.sampleCount++;
                    if (StepDetector.this.sampleCount >= 20) {
                        // Squared magnitude of acceleration with gravity removed, checked only
                        // after the 20-sample warm-up.
                        double d = (highPass[0] * highPass[0]) + (highPass[1] * highPass[1]) + (highPass[2] * highPass[2]);
                        // Hysteresis: still switches to moving above 4 (about 2 m/s²), moving
                        // switches to still below 0.01 (about 0.1 m/s²).
                        if (StepDetector.this.motionState == 0) {
                            if (d > 4.0d) {
                                StepDetector.this.motionState = 1;
                                return;
                            }
                            return;
                        }
                        if (d < 0.01f) {
                            StepDetector.this.motionState = 0;
                        }
                    }
                }
            }
        };
        // Magnitude drop a peak must show, and the shortest gap between steps in milliseconds.
        this.peakThreshold = 1.6d;
        this.minIntervalMs = 440;
        // Any exception here leaves sensorManager and the sensors unset and skips buildSensorMask.
        try {
            this.sensorManager = (SensorManager) context.getSystemService("sensor");
            this.sensorDelay = i;
            this.accelSensor = this.sensorManager.getDefaultSensor(1);
            this.magSensor = this.sensorManager.getDefaultSensor(3);
            // The gyroscope is only looked up when HeadingFuser is enabled at construction time.
            if (HeadingFuser.isEnabled()) {
                this.gyroSensor = this.sensorManager.getDefaultSensor(4);
            }
            buildSensorMask();
        } catch (Exception unused) {
        }
    }

    public StepDetector(Context context, StepListener stepListener) {
        // Delay code 1 is SensorManager.SENSOR_DELAY_GAME.
        this(context, 1);
        this.callback = stepListener;
    }
}
