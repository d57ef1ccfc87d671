/*
 * Detects shakes from accelerometer readings. onSensorChanged drops events closer than 20 ms to
 * the last one kept, and stores each reading's magnitude and time in two 25-slot circular arrays.
 * maybeDispatchShake then counts the samples from the last 500 ms and calls the listener when more
 * than two thirds of them reach magnitude 25, at most once per 100 ms. start allocates the arrays
 * and registers with the SensorManager; stop unregisters.
 */
package top.melmenix.common.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * @Description 摇一摇检测器
 */
public class ShakeDetector implements SensorEventListener {
    private static final int MIN_TIME_BETWEEN_SAMPLES_MS = 20;
    private static final int MAX_SAMPLES = 25; // at 50 Hz, that's 1/2 second
    /**
     * In m/s², the accelerometer unit; gravity alone gives about 9.8, so only strong motion
     * counts.
     */
    private static final int MAGNITUDE_THRESHOLD = 25;
    private static final int PERCENT_OVER_THRESHOLD_FOR_SHAKE = 66; // 2/3
    private static final int VISIBLE_TIME_RANGE_MS = 500; // 1/2 second

    public interface ShakeListener {
        void onShake();
    }

    private final ShakeListener mShakeListener;
    private SensorManager mSensorManager;
    private long mLastTimestamp;
    private int mCurrentIndex;
    private double[] mMagnitudes;
    private long[] mTimestamps;
    /**
     * Wall-clock time of the last listener call, kept apart from sensor time, so that calls come
     * at least 100 ms apart.
     */
    private long mLastShowDialogTimestamp;

    public ShakeDetector(ShakeListener shakeListener) {
        mShakeListener = shakeListener;
    }

    private void maybeDispatchShake(long currentTimestamp) {
        int total = 0;
        int over = 0;
        for (int i = 0; i < MAX_SAMPLES; i++) {
            // Walks backwards from the newest slot; adding MAX_SAMPLES before the second modulo
            // keeps the index non-negative, e.g. current 2 and i 5 give -3, then 22.
            int index = (((mCurrentIndex - i) % MAX_SAMPLES) + MAX_SAMPLES) % MAX_SAMPLES;
            // Slots not yet written hold timestamp 0 and count only while the sensor time is under
            // 500 ms.
            if ((currentTimestamp - mTimestamps[index]) < VISIBLE_TIME_RANGE_MS) {
                total++;
                if (mMagnitudes[index] >= MAGNITUDE_THRESHOLD) {
                    over++;
                }
            }
        }

        // Listener exceptions are printed here so they do not escape into the sensor callback.
        try {
            // Requires strictly more than 0.66 of the windowed samples: 9 of 13 (0.69) dispatches,
            // 8 of 13 (0.62) does not; total 0 is skipped.
            if (total != 0 && (((double) over) / total > (((double) PERCENT_OVER_THRESHOLD_FOR_SHAKE) / 100))) {
                if ((System.currentTimeMillis() - mLastShowDialogTimestamp) > 100) {
                    mShakeListener.onShake();
                    mLastShowDialogTimestamp = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // Do nothing.
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Sensor timestamps are in nanoseconds; the time constants are in milliseconds.
        long currentTimestamp = sensorEvent.timestamp / 1000000L;
        // mLastTimestamp is -1 after start, so the first event always passes.
        if ((currentTimestamp - mLastTimestamp) < MIN_TIME_BETWEEN_SAMPLES_MS) {
            return;
        }
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        mLastTimestamp = currentTimestamp;

        // Guards against events that arrive before start has allocated the arrays.
        if (mTimestamps != null && mTimestamps.length > mCurrentIndex) {
            mTimestamps[mCurrentIndex] = currentTimestamp;
        }

        if (mMagnitudes != null && mMagnitudes.length > mCurrentIndex) {
            double magnitude = Math.sqrt((x * x + y * y + z * z));
            mMagnitudes[mCurrentIndex] = magnitude;
        }

        maybeDispatchShake(currentTimestamp);
        // Advanced after the check, so during maybeDispatchShake the newest sample sits at
        // mCurrentIndex, matching i 0.
        mCurrentIndex = (mCurrentIndex + 1) % MAX_SAMPLES;
    }

    /**
     * Starts listening for shaking motions.
     */
    public void start(SensorManager sensorManager) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer nothing is registered, and stop then has nothing to undo.
        if (sensor != null) {
            mSensorManager = sensorManager;
            mLastTimestamp = -1L;
            mCurrentIndex = 0;
            mMagnitudes = new double[MAX_SAMPLES];
            mTimestamps = new long[MAX_SAMPLES];

            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Stops listening for shaking motions.
     * Balances a call to {@link #start(SensorManager)}.
     */
    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }
}
