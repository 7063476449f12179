/*
 * Turns accelerometer samples into shake callbacks. start registers this object at game rate for
 * the default accelerometer and stop unregisters it. Each sample arriving less than 70 ms after
 * the last kept one is dropped. A kept sample is compared with the previous kept one, and the
 * change in acceleration is scaled by the time between them. lastX, lastY, lastZ and
 * lastUpdateTime carry that state between samples.
 */
package com.hikvision.ivms87a0.function.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake of the phone from the accelerometer and reports it to the listener.
 */
public class ShakeListener implements SensorEventListener {
    /**
     * Speed (change of acceleration per interval) above which a movement counts as a shake.
     */
    private static final int SPEED_SHRESHOLD = 3000;
    /**
     * Minimum time in ms between two samples that are compared.
     */
    private static final int UPTATE_INTERVAL_TIME = 70;

    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;
    private Context mContext;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;

    public ShakeListener(Context c) {
        mContext = c;
    }

    /**
     * Starts listening to the accelerometer.
     */
    public void start() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // If there is no sensor service or no accelerometer, nothing is registered and onShake
        // never fires.
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Stops listening.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Dropped samples leave lastX, lastY and lastZ unchanged, so the next delta covers the
        // whole gap since the last kept sample.
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = currentUpdateTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // On the first sample the last values and lastUpdateTime are still 0. The interval is then
        // the full epoch time, so the computed speed is tiny and no shake is reported.
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Example: a change of length 21 over 70 ms gives 21 / 70 * 10000 = 3000, which just
        // reaches the threshold. A change of (1,1,1) over 100 ms gives about 173, which does not.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
