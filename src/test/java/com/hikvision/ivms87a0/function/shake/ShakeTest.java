package com.hikvision.ivms87a0.function.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;
import com.hikvision.ivms87a0.function.store.storelist.biz.IOnStoreListResultLsn;
import com.hikvision.ivms87a0.function.store.storelist.biz.StoreBiz;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;

/**
 * After the home tab has stored the user's stores, shaking the phone on the shake screen picks one
 * of them, and tapping it opens its page.
 */
public class ShakeTest extends SessionTestBase {

    private static void shake(SensorManager sm, Sensor sensor, float v) {
        SensorEvent e = SensorEventBuilder.newBuilder(sensor, new float[]{v, v, v}).setTimestamp(System.nanoTime()).build();
        shadowOf(sm).sendSensorEventToListeners(e);
    }

    /** Shakes, reading by reading, until the picture (top half given) starts to split, ten tries at most. */
    private static void shakeUntilItSplits(SensorManager sm, Sensor accelerometer, View top) {
        float reading = 0;
        shake(sm, accelerometer, reading);
        for (int i = 0; i < 10 && top.getAnimation() == null; i++) {
            pause(120);
            reading = 30 - reading;
            shake(sm, accelerometer, reading);
        }
    }

    @Test
    public void shakePicksAStoreAndOpensIt() {
        loginAs("manager", "Manager123");
        final boolean[] stored = new boolean[1];
        new StoreBiz().loadStoreList("manager", new IOnStoreListResultLsn() {
            @Override
            public void onSuccess(ArrayList<Store> storeList, ArrayList<String> noPicList) {
                stored[0] = true;
            }

            @Override
            public void onError(String errorTitle, String errorMsg) {
            }

            @Override
            public void onFail(String failCode, String failMsg) {
            }
        });
        assertTrue(waitFor(() -> stored[0]));

        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accelerometer);
        ShackAct act = launch(ShackAct.class, null);
        // The phone counts a shake when two readings come 70 to about 170 ms apart; a busy machine can
        // miss that, and the user, seeing nothing happen, shakes on until the picture splits.
        View top = act.findViewById(R.id.shakeImgUp);
        shakeUntilItSplits(sm, accelerometer, top);

        TextView name = (TextView) act.findViewById(R.id.shack_tvStoreName);
        assertTrue(waitTicking(() -> act.findViewById(R.id.shack_llInfo).getVisibility() == View.VISIBLE
                && name.getText().toString().endsWith("店")));

        act.findViewById(R.id.shack_llInfo).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(name.getText().toString(), detail.getStringExtra("STORE_NAME"));
    }

    /** A shake whose split ends while the screen is paused leaves the phone's motion sensor off until it resumes. */
    @Test
    public void shakeEndingWhilePausedKeepsTheSensorOff() {
        loginAs("manager", "Manager123");
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accelerometer);
        ShackAct act = launch(ShackAct.class, null);
        View top = act.findViewById(R.id.shakeImgUp);
        shakeUntilItSplits(sm, accelerometer, top);
        assertTrue(top.getAnimation() != null);

        controllerOf(act).pause();
        assertTrue(waitTicking(() -> act.findViewById(R.id.shack_llInfo).getVisibility() == View.VISIBLE));
        assertFalse(shadowOf(sm).getListeners().stream().anyMatch(l -> l instanceof ShakeListener));
        controllerOf(act).resume();
        assertTrue(shadowOf(sm).getListeners().stream().anyMatch(l -> l instanceof ShakeListener));
    }
}
