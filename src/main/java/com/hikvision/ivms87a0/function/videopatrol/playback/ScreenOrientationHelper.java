package com.hikvision.ivms87a0.function.videopatrol.playback;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.View;

import com.videogo.widget.CheckTextButton;

/**
 * 播放界面的横竖屏控制：全屏按钮切换横竖屏，开启传感器后随手机方向自动旋转。
 * A tap on the full-screen button forces the other orientation; once the phone is turned to that
 * orientation, rotation follows the sensor again (while the sensor is enabled).
 */
public class ScreenOrientationHelper {

    private final Activity mActivity;
    private final OrientationEventListener mOrientationListener;
    /**
     * True while rotation may follow the sensor.
     */
    private boolean mSensorEnabled = true;
    /**
     * The orientation forced by the button or by portrait(), or -1 when none is forced.
     */
    private int mForcedOrientation = -1;

    public ScreenOrientationHelper(Activity activity, CheckTextButton fullScreenButton) {
        mActivity = activity;
        mOrientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degree) {
                if (!mSensorEnabled || mForcedOrientation == -1 || degree == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean deviceLandscape = (degree > 60 && degree < 120) || (degree > 240 && degree < 300);
                boolean devicePortrait = degree < 30 || degree > 330 || (degree > 150 && degree < 210);
                // The forced orientation is released once the phone itself is held that way.
                if ((mForcedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && deviceLandscape)
                        || (mForcedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && devicePortrait)) {
                    mForcedOrientation = -1;
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        };
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPortrait()) {
                        landscape();
                    } else {
                        portrait();
                    }
                }
            });
        }
    }

    private boolean isPortrait() {
        return mActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    private void landscape() {
        mForcedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 切换到竖屏
     */
    public void portrait() {
        mForcedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 允许跟随传感器旋转
     */
    public void enableSensorOrientation() {
        mSensorEnabled = true;
        if (mForcedOrientation == -1) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * 锁定当前方向，不再跟随传感器
     */
    public void disableSensorOrientation() {
        mSensorEnabled = false;
        mActivity.setRequestedOrientation(isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * From the activity's onStart.
     */
    public void postOnStart() {
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    /**
     * From the activity's onStop.
     */
    public void postOnStop() {
        mOrientationListener.disable();
    }
}
