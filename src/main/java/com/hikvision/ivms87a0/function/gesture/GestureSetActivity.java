/*
 * Screen that turns the gesture lock on and off and lets the user change the pattern. The stored
 * state lives in PatternLockUtils, and updateView reads hasPattern to set the status text, the
 * switch label and whether the modify row shows. Setting or changing a pattern goes through
 * SetPatternActivity under REQ_SET_PATTERN. On return the view is refreshed whatever the result
 * code.
 */
package com.hikvision.ivms87a0.function.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

import org.simple.eventbus.EventBus;

/**
 * Gesture password settings, opened from the Mine tab and from the lock screen. Without a pattern
 * it offers to set one; with a pattern it offers to change it or to turn the lock off. Turning it
 * off also closes a lock screen that is waiting underneath.
 */
public class GestureSetActivity extends BaseAct {

    /**
     * Marks results coming back from SetPatternActivity.
     */
    private static final int REQ_SET_PATTERN = 1;

    private TextView tvSwitch;
    private TextView tvModify;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_set_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.tx_gesture_pwd_manage);

        tvState = (TextView) findViewById(R.id.tvGestureState);
        tvSwitch = (TextView) findViewById(R.id.tvGestureSwitch);
        tvModify = (TextView) findViewById(R.id.tvGestureModify);

        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves as close when a pattern exists and as open otherwise, matching
                // the label updateView set.
                if (PatternLockUtils.hasPattern()) {
                    PatternLockUtils.clearPattern();
                    PatternLockUtils.resetPattern();
                    // Posted under the tag TAG_PATTERN_CLOSE_LOCK so a subscriber for that tag,
                    // such as a waiting lock screen, can close; the payload is an empty Object.
                    EventBus.getDefault().post(new Object(), "TAG_PATTERN_CLOSE_LOCK");
                    toastShort(getString(R.string.gesture_closed));
                    // Refreshes labels at once, since no activity result follows this branch.
                    updateView();
                } else {
                    setPattern();
                }
            }
        });
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPattern();
            }
        });
        // Sets the initial labels; until then the texts come from the layout.
        updateView();
    }

    private void setPattern() {
        Intent intent = new Intent(this, SetPatternActivity.class);
        startActivityForResult(intent, REQ_SET_PATTERN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SET_PATTERN) {
            // Runs for any result code, so the labels follow the stored state even after the user
            // backs out.
            updateView();
        }
    }

    private void updateView() {
        if (PatternLockUtils.hasPattern()) {
            tvState.setText(R.string.gesture_state_on);
            tvSwitch.setText(R.string.gesture_close);
            tvModify.setVisibility(View.VISIBLE);
        } else {
            tvState.setText(R.string.gesture_state_off);
            tvSwitch.setText(R.string.gesture_open);
            tvModify.setVisibility(View.GONE);
        }
    }
}
