/*
 * Runs a two-step flow that records a new gesture pattern: the user draws it, then draws it again
 * to confirm. Each Stage carries the message to show and whether the pattern view accepts input.
 * updateStage applies those settings and the side effects of each stage. After a confirmed match,
 * a delayed handler message saves the pattern through PatternLockUtils and finishes with
 * RESULT_OK. The stage, the first pattern and the redraw-button visibility survive activity
 * recreation through the saved instance state.
 */
package com.hikvision.ivms87a0.function.gesture;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.gesture.widget.PatternView;
import com.hikvision.ivms87a0.function.gesture.widget.ViewAccessibilityCompat;
import com.hikvision.ivms87a0.util.PatternUtils;
import com.hikvision.ivms87a0.util.PreferenceContract;
import com.hikvision.ivms87a0.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SetPatternActivity extends BasePatternActivity implements PatternView.OnPatternListener, View.OnClickListener{
    private static final int DELAY_1S = 1000;

    /**
     * Stages are saved by ordinal, so reordering these constants would restore the wrong stage
     * from saved state.
     */
    private enum Stage {
        
        Draw(R.string.pl_draw_pattern, true),
        DrawTooShort(R.string.pl_pattern_too_short, true),
        /**
         * DrawValid and ConfirmCorrect disable input. DrawValid passes on to Confirm at once, and
         * ConfirmCorrect waits for the finish message.
         */
        DrawValid(R.string.pl_pattern_recorded, false),
        Confirm(R.string.pl_confirm_pattern, true),
        ConfirmWrong(R.string.change_pswd_new_pswd_not_same, true),
        ConfirmCorrect(R.string.pl_pattern_success, false);

        Stage(int messageId, boolean patternEnabled) {
            this.messageId = messageId;
            this.patternEnabled = patternEnabled;
        }
        
        final public int messageId;
        public final boolean patternEnabled;
    }

    private Stage stage;
    private static final String KEY_PATTERN = "pattern";
    private static final String KEY_STAGE = "stage";
    private static final String KEY_FIRST_GESTURE_FINISHED = "first_gesture_finished";
    private static final String KEY_HANDLE_VISIBLE = "handle_visible";

    private List<PatternView.Cell> pattern;
    /**
     * True once a first pattern of valid length has been recorded. It makes Draw-stage input keep
     * the stored pattern and makes prompts ask for confirmation.
     */
    private boolean isFirstGestureFinished = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STAGE, stage.ordinal());
        outState.putBoolean(KEY_FIRST_GESTURE_FINISHED, isFirstGestureFinished);
        outState.putBoolean(KEY_HANDLE_VISIBLE, tvHandle.getVisibility() == View.VISIBLE);
        if (pattern != null) {
            // The pattern is stored as a string through PatternUtils and rebuilt with
            // stringToPattern in onCreate.
            outState.putString(KEY_PATTERN, PatternUtils.patternToString(pattern));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvHandle:
                // The redraw button discards the confirm step. Clearing the flag lets the next
                // valid Draw overwrite the stored pattern.
                isFirstGestureFinished = false;
                updateStage(Stage.Draw);
                txtMessage.setText(R.string.pl_draw_pattern);
                txtMessage.setTextColor(getResources().getColor(R.color.mColor_black));
                break;
        }
    }

    @Override
    public void onPatternStart() {
        removeClearPatternRunnable();
        patternView.setDisplayMode(PatternView.DisplayMode.Correct);
        if (isFirstGestureFinished == true) {
            txtMessage.setText(R.string.pl_confirm_pattern);
        }else{
            txtMessage.setText(R.string.pl_draw_pattern);
        }
        txtMessage.setTextColor(getResources().getColor(android.R.color.black));
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
        
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> newPattern) {
        if (newPattern.size() < 4) {
            updateStage(Stage.DrawTooShort);
            // The stage is set directly, not through updateStage, so the too-short message and the
            // delayed clear stay while the next pattern is judged as a draw or a confirm.
            stage = isFirstGestureFinished ? Stage.Confirm : Stage.Draw;
        } else {
            switch (stage) {
                case Draw:
                    if (isFirstGestureFinished == false) {
                        // A copy is kept because the list passed in belongs to the pattern view.
                        pattern = new ArrayList<PatternView.Cell>(newPattern);
                    }
                    updateStage(Stage.DrawValid);
                    break;
                case Confirm:
                case ConfirmWrong:
                    // Compared with List.equals: the same cells in the same order.
                    if (newPattern.equals(pattern)) {
                        updateStage(Stage.ConfirmCorrect);
                    } else {
                        updateStage(Stage.ConfirmWrong);
                        // After a mismatch the redraw button appears, and the user can keep
                        // confirming or start over.
                        tvHandle.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPatternCleared() {
        removeClearPatternRunnable();
        
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleView();
        tvHandle.setOnClickListener(this);

        mTitle.setText(R.string.set_pattern_title);
        txtMessage.setText(R.string.pl_draw_pattern);
        patternView.setInStealthMode(isStealthModeEnabled());
        patternView.setOnPatternListener(this);
        if (savedInstanceState == null) {
            updateStage(Stage.Draw);
        } else {
            final String patternString = savedInstanceState.getString(KEY_PATTERN);
            if (patternString != null) {
                pattern = PatternUtils.stringToPattern(patternString);
            }
            isFirstGestureFinished = savedInstanceState.getBoolean(KEY_FIRST_GESTURE_FINISHED, false);
            if (savedInstanceState.getBoolean(KEY_HANDLE_VISIBLE, false)) {
                tvHandle.setVisibility(View.VISIBLE);
            }
            // Restoring goes through updateStage so the message, input state and side effects of
            // the saved stage are applied again; a saved ConfirmCorrect queues the finish once
            // more.
            updateStage(Stage.values()[savedInstanceState.getInt(KEY_STAGE)]);
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();

    }

    protected boolean isStealthModeEnabled() {
        // Stealth mode is the inverse of the visible preference: when the pattern should not be
        // visible, the drawn path is hidden.
        return !PreferenceUtils.getBoolean("pref_key_pattern_visible",
            PreferenceContract.DEFAULT_PATTERN_VISIBLE, this);
    }

    protected void onSetPattern(List<PatternView.Cell> pattern) {
        PatternLockUtils.setPattern(pattern);
    }

    private void updateStage(Stage newStage) {
        final Stage previousStage = stage;

        stage = newStage;

        if (stage == Stage.DrawTooShort) {
            // Only this message takes an argument, the minimum of 4 cells.
            txtMessage.setText(getString(stage.messageId, 4));
            txtMessage.setTextColor(getResources().getColor(R.color.gesture_password_color_error));
        } else {
            txtMessage.setText(stage.messageId);
        }
        // Applied before the switch, so the recursive Confirm call below turns input back on right
        // after DrawValid turned it off.
        patternView.setInputEnabled(stage.patternEnabled);

        switch (stage) {
            case Draw:
                patternView.clearPattern();
                break;
            case Confirm:
                patternView.clearPattern();
                break;
            case DrawTooShort:
            case ConfirmWrong:

                if (stage == Stage.ConfirmWrong) {
                    txtMessage.setTextColor(getResources().getColor(R.color.gesture_password_color_error));
                }
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                break;
            case DrawValid:
                // The recursive call sets stage to Confirm and clears the view. The flag is set
                // only after it returns, so the Confirm setup runs with the flag still false.
                updateStage(Stage.Confirm);
                isFirstGestureFinished = true;
                break;
            case ConfirmCorrect:
                // The one-second delay lets the success message show before the pattern is saved
                // and the screen closes.
                mHandler.sendEmptyMessageDelayed(MyHandler.WHAT_FINISH, DELAY_1S);
                break;
        }

        // Announces the new message to accessibility services only when the stage actually
        // changed.
        if (previousStage != stage) { 
            ViewAccessibilityCompat.announceForAccessibility(txtMessage, txtMessage.getText());
        }
    }


    /**
     * Non-static inner handler, so handleMessage can reach the recorded pattern and finish this
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        public static final int WHAT_FINISH = 1;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_FINISH:
                    // Clears the pending-lock and Home flags so returning from this screen does
                    // not trigger the lock right after a pattern is set.
                    PatternLockUtils.isNeedShowPatternLock = false;
                    PatternLockUtils.isHomeKeyPressed = false;
                    onSetPattern(pattern);
                    SetPatternActivity.this.setResult(RESULT_OK);
                    SetPatternActivity.this.finish();
                    break;
            }
        }
    }

    private MyHandler mHandler = new MyHandler();

}
