/*
 * Keeps the focused input field visible when the soft keyboard opens. AndroidBug5497Workaround is
 * applied to the activity, then a keyboard-state listener is registered on the root ResizeLayout.
 * State -2 (hidden) only logs. State -3 (shown) posts a task that scrolls the ScrollView to its
 * bottom and gives focus back to whichever field had it. The Handler, ScrollView and both EditText
 * fields are shared between onCreate and that posted task.
 */
package com.hikvision.ivms87a0.test;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ScrollView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

public class SoftKeyboardAct extends BaseAct {
    private EditText account;
    private EditText password;
    private Toolbar toolbar;
    /**
     * Created with the activity on the main thread, so posted tasks run on the main looper.
     */
    private Handler handler = new Handler();
    private ScrollView scrollView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soft_keyboard_activity);

        AndroidBug5497Workaround.assistActivity(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        ResizeLayout mResizeLayout = (ResizeLayout) findViewById(R.id.new_login_root);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        account = (EditText) findViewById(R.id.account);
        password = (EditText) findViewById(R.id.password);
        mResizeLayout.setOnkbdStateListener(new ResizeLayout.onKybdsChangeListener() {

            @Override
            public void onKeyBoardStateChange(int state) {
                // Any state other than -2 or -3 is ignored.
                switch (state) {
                    // 键盘隐藏
                    case -2:
                        P.I("HIDE");
                        break;
                    // 键盘弹出
                    case -3:
                        P.I("SHOW");
                        // Posting defers the scroll to a later turn of the main looper, after this
                        // callback returns, instead of running it inside the keyboard-state
                        // callback.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                EditText edit = null;
                                // When neither field has focus, the password field is chosen.
                                if (account.hasFocus()) {
                                    edit = account;
                                } else {
                                    edit = password;
                                }
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                // fullScroll can move focus to a view at the bottom edge, so focus
                                // is requested again on the chosen field.
                                edit.requestFocus();
                            }
                        });

                        break;
                }
            }
        });
    }

}
