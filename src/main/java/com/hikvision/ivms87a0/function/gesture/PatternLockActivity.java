/*
 * Shows a lock screen that asks for the stored gesture pattern before the app can be used again. A
 * correct pattern resets the app-wide try counter and the lock flags, then closes the screen. A
 * wrong pattern uses up one try, and running out logs the user out, deletes the pattern and sends
 * them to the login screen. The screen also loads the user's avatar, offers gesture management and
 * switching accounts, and closes when an EventBus event with a given tag arrives.
 */
package com.hikvision.ivms87a0.function.gesture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.gesture.widget.PatternView;
import com.hikvision.ivms87a0.function.gesture.widget.SimpleInfoDialog;
import com.hikvision.ivms87a0.function.gesture.widget.ViewAccessibilityCompat;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.function.mine.bean.User;
import com.hikvision.ivms87a0.function.mine.presenter.LogoutPre;
import com.hikvision.ivms87a0.function.mine.presenter.UserPre;
import com.hikvision.ivms87a0.function.mine.view.IUserView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.imageview.XCRoundRectImageView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the pattern listener so the PatternView reports drawing start, completion and
 * clearing straight to this activity.
 */
public class PatternLockActivity extends BaseAct implements PatternView.OnPatternListener {

    private PatternView patternView;
    private TextView txtUsername;
    private TextView txtInfo;
    private TextView pl_left_tv;
    private TextView pl_right_tv;
    private XCRoundRectImageView imageView;

    /**
     * Saved and restored across recreation. In this class it is only incremented by onWrongPattern
     * and does not decide the lockout; the RoboApp counter does that.
     */
    protected int numFailedAttempts;

    /**
     * Time a rejected pattern stays on screen before clearPatternRunnable wipes it.
     */
    private static final int CLEAR_PATTERN_DELAY_MILLI = 2000;

    private static final String KEY_NUM_FAILED_ATTEMPTS = "num_failed_attempts";

    private PatternLockActivity mActivity = this;
    private UserPre userPre;
    private SimpleInfoDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy so the closeLock subscriber stops
        // receiving events once the activity is gone.
        EventBus.getDefault().register(this);
        Log.i("lmly","PatternLockActivity  onCreate()");
        setContentView(R.layout.pattern_lock_activity);

        imageView = (XCRoundRectImageView) findViewById(R.id.imageView);
        txtUsername = (TextView) findViewById(R.id.pl_message_username);
        txtInfo = (TextView) findViewById(R.id.pl_message_text);
        patternView = (PatternView) findViewById(R.id.pl_pattern);

        pl_left_tv = (TextView) findViewById(R.id.pl_left_tv);
        pl_right_tv = (TextView) findViewById(R.id.pl_right_tv);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        // Hides the toolbar back key; together with onBackPressed this leaves no way to dismiss
        // the lock without a valid action.
        hideBackKey();
        txtUsername.setText(Spf_LoginInfo.getLoginUsn(this));
        patternView.setOnPatternListener(this);

        pl_left_tv.setText(R.string.tx_gesture_pwd_manage);
        pl_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockManage();
            }
        });

        pl_right_tv.setText(R.string.login_other_account);
        pl_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching accounts resets the try counter and drops the pending-lock flag before
                // login() tears down the session.
                RoboApp.getInstance().resetGesturePswdTryCount();
                PatternLockUtils.isNeedShowPatternLock = false;
                login();
            }
        });

        ViewAccessibilityCompat.announceForAccessibility(
            txtInfo, txtInfo.getText());

        if (savedInstanceState == null) {
            numFailedAttempts = 0;
        } else {
            // Restore from previous state
            numFailedAttempts = savedInstanceState.getInt(KEY_NUM_FAILED_ATTEMPTS);
        }

        userPre = new UserPre(new IUserView() {
            @Override
            public void onGetUserSuccess(User user) {
                // The avatar is decoded at 60dp square, converted to pixels, to match the round
                // image view. A failed user request leaves the default image in place.
                final int dimen = Dip2PXUtil.dip2px(mActivity, 60.0f);
                Glide.with(mActivity)
                        .load(user.getUserPic())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(dimen ,dimen) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                imageView.setImageBitmap(resource);

                            }
                        });
            }

            @Override
            public void onGetUserFail(BaseFailObj baseFailObj) {

            }
        });
        // The user request is tied to the stored session id; userPre.destroy in onDestroy ends it.
        userPre.getUser(Spf_Config.getSessionID(this));
    }

    @Override
    protected void onResume() {
        notNeedJudgePatter();
        super.onResume();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_NUM_FAILED_ATTEMPTS, numFailedAttempts);
    }

    @Override
    public void onPatternStart() {
        // Cancels any pending delayed clear so a stroke the user has just started is not wiped
        // halfway through.
        removeClearPatternRunnable();
        patternView.setDisplayMode(PatternView.DisplayMode.Correct);
        txtInfo.setText("");
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {

    }

    /**
     * Shared runnable instance so removeCallbacks can find and cancel the exact pending clear.
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };


    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // Patterns under 4 cells are rejected without using up a try, and the message gets 4 as
        // its minimum.
        if (pattern.size() < 4) {
            txtInfo.setText(getString(R.string.pl_pattern_too_short, 4));
            txtInfo.setTextColor(getResources().getColor(R.color.gesture_password_color_error));
            postClearPatternRunnable();
        } else {
            if (isPatternCorrect(pattern)) {
                onConfirmed();
            } else {
                // Each wrong pattern of valid length costs one app-wide try. For example, with one
                // try left the count drops to 0, the check below fires, and the user is logged
                // out.
                RoboApp.getInstance().gesturePswdTryCountLeft --;
                updateErrorMsgInfo();

                // The lockout ends the session and clears the password, deletes the stored
                // pattern, and resets the counter so a later login starts fresh. The dialog then
                // handles navigation.
                if (RoboApp.getInstance().gesturePswdTryCountLeft < 1) {
                    logout();
                    showLogoutInfoDialog();
                    PatternLockUtils.clearPattern();
                    RoboApp.getInstance().resetGesturePswdTryCount();
                }

                // Runs after a lockout too, so the wrong pattern still shows in error mode under
                // the dialog until the delayed clear.
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                ViewAccessibilityCompat.announceForAccessibility(
                    txtInfo, txtInfo.getText());
                onWrongPattern();
            }
        }

    }

    private void updateErrorMsgInfo() {
        // Puts the remaining try count into the error text so the user sees how many attempts are
        // left.
        txtInfo.setText(String.format("密码错误，还能再输%d次",RoboApp.getInstance().gesturePswdTryCountLeft));
        txtInfo.setTextColor(getResources().getColor(R.color.gesture_password_color_error));
    }

    private void showLogoutInfoDialog() {

        // Kept in a field so onDestroy can cancel it if the activity goes away while it is
        // showing.
        dialog = new SimpleInfoDialog(mActivity);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatternLockUtils.isNeedShowPatternLock = false;
                Spf_LoginInfo.setLoginPwd(mActivity,"");
                Intent intent=new Intent(mActivity.getApplicationContext(),LoginAct.class);
                // Started from the application context with NEW_TASK and CLEAR_TASK, so the login
                // screen replaces the whole back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);

                RoboApp.getInstance().resetGesturePswdTryCount();
                mActivity.finish();
            }
        });
        dialog.show();
    }

    /**
     * Ends the server session without waiting for a reply, then blanks the stored password and
     * session id locally.
     */
    private void logout() {
        LogoutPre logoutPre = new LogoutPre(null);
        logoutPre.logoutWithNoResponse(Spf_Config.getSessionID(PatternLockActivity.this));
        Spf_LoginInfo.setLoginPwd(PatternLockActivity.this,"");
        Spf_Config.setSessionID(PatternLockActivity.this,"");
    }

    @Override
    public void onPatternCleared() {
        removeClearPatternRunnable();
    }

    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        return PatternLockUtils.isPatternCorrect(pattern);
    }

    /**
     * resetPattern clears all three lock flags so showPatternLockScreen can show the lock again
     * later.
     */
    protected void onConfirmed() {
        RoboApp.getInstance().resetGesturePswdTryCount();
        PatternLockUtils.resetPattern();
        finish();
    }

    protected void onWrongPattern() {
        numFailedAttempts++;
    }

    /**
     * The flags are reset before opening gesture management; this lock screen stays in the back
     * stack under it.
     */
    protected void lockManage() {
        PatternLockUtils.resetPattern();
        Intent intent = new Intent(this, GestureSetActivity.class);
        startActivity(intent);
    }

    /**
     * Any post with this tag closes the lock, whatever the payload.
     */
    @Subscriber(tag = "TAG_PATTERN_CLOSE_LOCK")
    public void closeLock(Object o){
        finish();
    }

    /**
     * Same teardown as logout(), followed by a login screen that clears the task.
     */
    protected void login(){
        LogoutPre logoutPre = new LogoutPre(null);
        logoutPre.logoutWithNoResponse(Spf_Config.getSessionID(PatternLockActivity.this));
        Spf_LoginInfo.setLoginPwd(PatternLockActivity.this,"");
        Spf_Config.setSessionID(PatternLockActivity.this,"");

        Intent intent =new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(PatternLockActivity.this, LoginAct.class);
        startActivity(intent);
        finish();
    }

    protected void removeClearPatternRunnable() {
        patternView.removeCallbacks(clearPatternRunnable);
    }

    /**
     * Removes any earlier pending clear first, so only one clear is ever queued and the delay
     * restarts from this call.
     */
    protected void postClearPatternRunnable() {
        removeClearPatternRunnable();
        patternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }


    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so Back cannot get past the
        // lock.
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy(){
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (userPre != null) {
            userPre.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
