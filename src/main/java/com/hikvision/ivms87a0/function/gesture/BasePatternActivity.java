package com.hikvision.ivms87a0.function.gesture;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.gesture.widget.PatternView;

/**
 * Base screen for drawing a gesture pattern: a toolbar title, a message line, the pattern view and
 * a "draw again" link that starts hidden. A wrong pattern is cleared after a short delay.
 */
public class BasePatternActivity extends BaseAct {

    private static final int CLEAR_PATTERN_DELAY_MILLI = 2000;

    protected Toolbar toolbar;
    protected TextView mTitle;
    protected TextView txtMessage;
    protected TextView tvHandle;
    protected PatternView patternView;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_pattern_activity);
        mTitle = (TextView) findViewById(R.id.tvTitle);
        txtMessage = (TextView) findViewById(R.id.pl_message_text);
        patternView = (PatternView) findViewById(R.id.pl_pattern);
        tvHandle = (TextView) findViewById(R.id.tvHandle);
        tvHandle.setVisibility(View.GONE);
    }

    /**
     * Sets the toolbar up with the back arrow; the subclass fills mTitle.
     */
    protected void initTitleView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
    }

    protected void removeClearPatternRunnable() {
        patternView.removeCallbacks(clearPatternRunnable);
    }

    protected void postClearPatternRunnable() {
        removeClearPatternRunnable();
        patternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }

    @Override
    protected void onDestroy() {
        removeClearPatternRunnable();
        super.onDestroy();
    }
}
