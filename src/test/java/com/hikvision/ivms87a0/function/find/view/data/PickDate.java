package com.hikvision.ivms87a0.function.find.view.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * Turns the wheels of the open date picker (TimePickDialog) to a day and confirms, as a user does;
 * the main looper runs before and after, as between a user's taps (ButterKnife drops a tap in the
 * same frame as the one before).
 */
public final class PickDate {
    private PickDate() {}

    public static void pick(LocalDate day) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.chain_time_year)).setCurrentItem(day.getYear() - 1900);
        ((WheelView) d.findViewById(R.id.chain_time_month)).setCurrentItem(day.getMonthValue() - 1);
        ((WheelView) d.findViewById(R.id.chain_time_day)).setCurrentItem(day.getDayOfMonth() - 1);
        d.findViewById(R.id.chain_time_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
