/*
 * Turns raw accelerometer readings into shake callbacks. Each reading's total acceleration is
 * divided by Earth's gravity, and a strong enough reading calls the registered listener unless
 * another shake was reported less than half a second before. The time of the last reported shake
 * is the only state, and it moves only when a callback actually fires.
 */
package com.calteto.bremen;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake of the phone: an accelerometer reading of more than SHAKE_FORCE times gravity.
 * Readings within SHAKE_GAP_NS of a reported shake belong to that same shake.
 */
public class ShakeEventListener implements SensorEventListener {
    private static final float SHAKE_FORCE = 2.5f;

    private static final long SHAKE_GAP_NS = 500000000L;

    private OnShakeListener mShakeListener;

    /**
     * Starting one gap in the past lets a first shake at any timestamp from zero on pass, because
     * 0 - (-500000000) equals the gap.
     */
    private long mLastShake = -SHAKE_GAP_NS;

    public interface OnShakeListener {
        void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Example: a reading of (30, 5, 10) has length sqrt(1025), about 32.0, which is about 3.26
        // times gravity and so a shake; a phone lying at rest gives 1.0.
        double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        // Readings dropped inside the gap don't move mLastShake. With a shake at 1 s, a reading at
        // 1.25 s is dropped and one at 1.5 s fires. With no listener set, nothing is recorded
        // either.
        if (force > SHAKE_FORCE && event.timestamp - mLastShake >= SHAKE_GAP_NS
                && mShakeListener != null) {
            mLastShake = event.timestamp;
            mShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
