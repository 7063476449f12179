package com.hikvision.ivms87a0.function.find.view.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.wheelview.WheelAdapter;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/**
 * Turns the wheels of the open date picker (TimePickDialog) to a day and confirms, as a user does;
 * the main looper runs before and after, as between a user's taps (ButterKnife drops a tap in the
 * same frame as the one before). The month wheel is turned, not set: when it comes to rest the dialog
 * fits the day wheel to the month, which a day set at once would miss (the wheel keeps the days of
 * the month shown at first, and a later day goes round: the 31st of March picked in April is the 1st).
 */
public final class PickDate {
    private PickDate() {}

    public static void pick(LocalDate day) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.chain_time_year)).setCurrentItem(day.getYear() - 1900);
        WheelView month = (WheelView) d.findViewById(R.id.chain_time_month);
        WheelView days = (WheelView) d.findViewById(R.id.chain_time_day);
        if (month.getCurrentItem() != day.getMonthValue() - 1) {
            WheelAdapter before = days.getAdapter();
            month.setCurrentItem(day.getMonthValue() - 1, true);
            for (int i = 0; i < 50 && days.getAdapter() == before; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            }
        }
        days.setCurrentItem(day.getDayOfMonth() - 1);
        d.findViewById(R.id.chain_time_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
