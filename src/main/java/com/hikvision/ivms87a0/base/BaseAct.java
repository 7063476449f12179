/*
 * Base activity for the app's screens. onCreate registers the activity with RoboApp and EventBus
 * and caches the stored session ID and the status-bar height. onDestroy undoes those registrations
 * and also clears pending Handler callbacks and the wait dialog. onResume shows the pattern lock
 * screen unless a subclass called notNeedJudgePatter. The toolbar helpers install a Toolbar as the
 * action bar, make the status bar translucent on KitKat and later, and pad the toolbar down by the
 * status-bar height. setCustomToolbarNeedQuest also arms a confirm-exit dialog for both the back
 * key and the navigation icon.
 */
package com.hikvision.ivms87a0.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.statusbar.StatusBarHeightUtil;
import com.umeng.message.PushAgent;

import com.hikvision.ivms87a0.function.gesture.PatternLockUtils;

import org.simple.eventbus.EventBus;

/**
 * description::BaseAct
 */
public class BaseAct extends AppCompatActivity {
    /**
     * Read on every onResume; notNeedJudgePatter clears it and nothing sets it back, so the lock
     * stays off for the rest of this activity's life.
     */
    private boolean isNeedJudgePatter = true;
    protected Context mContext;
    /**
     * Set true in onPause and false in onResume.
     */
    protected boolean activityIsPasue = false;
    protected String sessionId;//smarthome 的2.0用户接口sessionId
    protected int statusBarHeight;//状态栏高度
    protected int defaultPageSize = 10;//默认的每次加载的页数
    /**
     * Null until onCreate runs; onDestroy drops everything queued on it, including work posted by
     * the pattern lock.
     */
    protected Handler mHandler; // 自己处理Runnable runable
    /**
     * Holds the most recent exit dialog, which is rebuilt on each back press or navigation click;
     * the click listeners dismiss whatever is stored here.
     */
    private DialogPlus mDPLogin = null;
    /**
     * Set only by setCustomToolbarNeedQuest; it switches onBackPressed from finishing to asking
     * first.
     */
    private boolean isNeedQues = false;
    /**
     * Created lazily by showWait and reused afterwards.
     */
    private WaitDialog wd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoboApp.addActivity(this);
        mHandler = new Handler();
        log(this.getClass().getSimpleName());
        // A window feature must be requested before content is set, so subclasses call
        // setContentView only after super.onCreate returns.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The push agent is started only when the application object is a RoboApp.
        if (getApplication() instanceof RoboApp) {
            PushAgent.getInstance(this).onAppStart();
        }
        // Paired with unregister in onDestroy; each activity instance registers exactly once.
        EventBus.getDefault().register(this);
        // Read once at creation; later changes to the stored session are not picked up by this
        // instance.
        sessionId = Spf_Config.getSessionID(this);
        statusBarHeight = statusBarHeight();
        // mContext is assigned last, so toasts and dialogs that use it work only after
        // super.onCreate has finished.
        mContext = this;
    }

    protected void notNeedJudgePatter() {
        isNeedJudgePatter = false;
    }



    protected void toastShort(String msg) {
        Toaster.showShort(mContext, msg);
    }

    protected void toastLong(String msg) {
        Toaster.showLong(mContext, msg);
    }

    /**
     * 查找控件ID时,需要在onCreate里进行操作
     *
     * @param id 控件ID
     * @param <T>      控件类型
     * @return 返回控件
     */
    protected <T extends View> T $(int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller, and an
        // unknown id gives null.
        return (T) findViewById(id);
    }

    protected void onPause() {
        super.onPause();
        activityIsPasue = true;
    }

    protected void onResume() {
        super.onResume();
        activityIsPasue = false;
        // Checked on every resume, including a return from another screen, not only on first
        // launch.
        if (isNeedJudgePatter) {
            PatternLockUtils.showPatternLockScreen(mHandler);
        }
    }

    // 这里隐藏键盘的函数
    protected void hideJianPan(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
    }

    // 这里显示键盘的函数
    protected void showJianPan(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    protected void onDestroy() {
        // Pending callbacks are dropped first so none runs against a dying activity; the wait
        // dialog is dismissed while the window still exists.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        RoboApp.removeActivity(this);
        hideWait();
        super.onDestroy();
    }

    private int statusBarHeight() {
        return StatusBarHeightUtil.getStatusHeight(this);

    }

    protected synchronized void showWait() {
        if (wd == null) {
            wd = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            // Not cancelable, so the back key cannot close it; only hideWait does.
            wd.setCancelable(false);
        }

        // Repeated calls show one dialog instead of stacking several.
        if (!wd.isShowing()) {
            wd.show();
        }
    }

    /**
     * hide wait
     */
    protected synchronized void hideWait() {
        // Does nothing if showWait never ran or the dialog is already hidden.
        if (wd != null && wd.isShowing()) {
            wd.dismiss();
        }
    }

    /**
     * startactivity
     *
     * @param targetClass
     */
    protected void startActivity(Class<?> targetClass) {
        Intent intent = new Intent();
        intent.setClass(this, targetClass);
        startActivity(intent);
    }

    protected Drawable getDrawble(int id) {
        return ContextCompat.getDrawable(this, id);
    }
    protected int getColour(int colorId){
        return ContextCompat.getColor(this,colorId);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity, but the result still comes from super.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void setCustomToolbar(Toolbar toolbar) {

        setCustomToolbar(toolbar, R.drawable.white_back_st);// 标题左边的图标


    }

    public void setCustomToolbar4Black(Toolbar toolbar) {

        setCustomToolbar(toolbar, R.drawable.ic_48_back_b);// 标题左边的图标


    }

    /**
     * A navigatorId of 0 hides the up button and leaves the navigation icon unset.
     */
    public void setCustomToolbar(Toolbar toolbar, int navigatorId) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去除系统的标题
        if (navigatorId != 0) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(getDrawble(navigatorId));// 标题左边的图标
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        /**
         *  状态栏的透明设置，在4.4之后才有用  （非全屏模式）
         */

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The top padding is the status-bar height minus 10, so a 72 px bar gives 62 px. Left,
        // right and bottom are forced to 0, which overrides any padding set in the layout.
        toolbar.setPadding(0, statusBarHeight - 10, 0, 0);

    }

    @Override
    public void onBackPressed() {

        // With the flag set, the back key never finishes directly. Confirm dismisses the dialog
        // and finishes, cancel only dismisses, and any other view does nothing.
        if (isNeedQues) {
            ViewHolder holder = new ViewHolder(R.layout.exit_dialog);
            mDPLogin = DialogPlus.newDialog(mContext).setContentHolder(holder).setCancelable(true).setGravity(Gravity.CENTER)
                    .setOnClickListener(new com.hikvision.ivms87a0.widget.dialogplus.OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {

                                case R.id.login_cancel:
                                    mDPLogin.dismiss();
                                    break;
                                case R.id.login_confirm:
                                    mDPLogin.dismiss();
                                    finish();
                                    break;

                            }
                        }
                    }).create();
            mDPLogin.show();
        } else {
            super.onBackPressed();
        }
    }

    public void setCustomToolbarNeedQuest(Toolbar toolbar) {
        // Behaves like setCustomToolbar with the white icon, except that the navigation click asks
        // before leaving.
        isNeedQues = true;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去除系统的标题
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));// 标题左边的图标
        // This replaces the listener the support action bar installs, so the icon opens the dialog
        // instead of reaching the home case in onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden through the clicked view's window token before the dialog
                // appears.
                hideJianPan(v);
                ViewHolder holder = new ViewHolder(R.layout.exit_dialog);
                mDPLogin = DialogPlus.newDialog(mContext).setContentHolder(holder).setCancelable(true).setGravity(Gravity.CENTER)
                        .setOnClickListener(new com.hikvision.ivms87a0.widget.dialogplus.OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.login_cancel:
                                        mDPLogin.dismiss();
                                        break;
                                    case R.id.login_confirm:
                                        mDPLogin.dismiss();
                                        finish();
                                        break;

                                }
                            }
                        }).create();
                mDPLogin.show();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        toolbar.setPadding(0, statusBarHeight - 10, 0, 0);
    }

    /**
     * Activity需要打印调试信息时，调用该函数
     *
     * @param LogMsg 打印的数据信息
     */
    protected void log(String LogMsg) {
    }

    public void hideBackKey() {

        // Requires a toolbar set earlier; without one getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    protected void setCustomTitle(TextView customTitle) {
        // The title is limited to one line of about 10 ems and cut off with an ellipsis at the
        // end.
        customTitle.setMaxEms(10);
        customTitle.setMaxLines(1);
        customTitle.setEllipsize(TextUtils.TruncateAt.END);
    }
}
