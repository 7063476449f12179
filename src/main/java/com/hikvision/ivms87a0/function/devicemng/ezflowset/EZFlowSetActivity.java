/*
 * Lets the user pick a rotation and a line length over a camera snapshot, then saves them as
 * coordinates in a unit square. On create it reads the resource ID and device serial from the
 * intent and starts a background snapshot capture; each onResume asks the presenter for the stored
 * scale, angle and offset. The quarter-turn buttons set rough_angle, the slide point sets
 * subtle_angle and the zoom buttons step mScale. Each change runs startAnim, which rotates the
 * camera view or stretches the line view and locks the controls until the animation ends. The save
 * button turns this state into a request, and the presenter's success callback closes the screen.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanRes;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanRes;
import com.hikvision.ivms87a0.util.DisplayUtil;
import com.hikvision.ivms87a0.util.NumberUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.ezflowsetview.SlidePointView;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import java.text.DecimalFormat;

public class EZFlowSetActivity extends MVPBaseActivity<EZFlowSetContract.View, EZFlowSetPresenter> implements EZFlowSetContract.View, View.OnClickListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.saveConfig)
    TextView saveConfig;
    View lineView;
    float startAngle;//原角度
    float endAngle;//动画之后角度
    float startScale;//原缩放
    float endScale;//动画之后缩放
    /**
     * Line length factor, stepped by 0.2 between 0.2 and 1.0 by the zoom buttons and sent on save
     * with one decimal.
     */
    float mScale = 1.0f;//默认原尺寸
    /**
     * Arrow angle used on save, derived as -rough_angle + subtle_angle; for example, rough_angle
     * -90 and subtle_angle 15 give 105.
     */
    private int curr_angle;
    private String resourceID;
    private String deviceSN;
    private ImageAsy mTask;

    @BindView(R.id.ez_capture_pic)
    ImageView ezCapturePic;
    SlidePointView slidePointView;

    RelativeLayout flowCameraView;

    /**
     * Quarter-turn angle, held with the opposite sign of the button label and of the stored angle:
     * the 90 button stores -90.
     */
    private int rough_angle;
    /**
     * Fine offset from the slide point, reset to 0 whenever a quarter-turn button is pressed.
     */
    private int subtle_angle;

    //方向箭头的最大坐标长度
    private final double kArrowMaxY = 0.3862661;

    //角度button
    RadioButton angle0;
    RadioButton angle90;
    RadioButton angle180;
    RadioButton angle270;
    Button line_amplify;
    Button line_shrink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ezflowset_act);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mTask = new ImageAsy();

        resourceID = getIntent().getStringExtra("RESOURCE_ID");
        deviceSN = getIntent().getStringExtra("DEVICE_SERIAL");
        // The capture starts only when a serial was passed. The task is created once per activity,
        // and an AsyncTask can execute only once.
        if (StringUtil.isStrNotEmpty(deviceSN) && null != mTask) {
            mTask.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取配置参数
        if (StringUtil.isStrNotEmpty(resourceID)) {
            // The settings are fetched on every resume, not only on create, so returning to the
            // screen reloads the saved values. showWait is paired with hideWait in all four
            // presenter callbacks.
            GetEZSetBeanReq getEZSetBeanReq = new GetEZSetBeanReq();
            getEZSetBeanReq.setResourceId(resourceID);
            showWait();
            mPresenter.getEZFlowSet(getEZSetBeanReq);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so no snapshot is
        // loaded into this destroyed activity.
        if (null != mTask && !mTask.isCancelled()) {
            mTask.cancel(true);
        }
    }

    private void initView() {
        toolbarCenter.setText(getString(R.string.ez_flow_set));
        toolbarRight.setVisibility(View.INVISIBLE);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //save
                curr_angle = -rough_angle + subtle_angle;

                DecimalFormat format = new DecimalFormat("0.000000");


                SaveEZSetBeanReq saveEZSetBeanReq = new SaveEZSetBeanReq();
                saveEZSetBeanReq.setResourceId(resourceID);

                SaveEZSetBeanReq.DirectionBean directionBean = new SaveEZSetBeanReq.DirectionBean();
                directionBean.setX1("0.5");
                // The arrow starts at the centre (0.5, 0.5) and points along (sin, cos) of
                // curr_angle, with length kArrowMaxY.
                double x2 = 0.5d + kArrowMaxY * Math.sin(NumberUtil.angle2Radian(curr_angle));
                directionBean.setX2(format.format(x2));
                directionBean.setY1("0.5");
                double y2 = 0.5d + kArrowMaxY * Math.cos(NumberUtil.angle2Radian(curr_angle));
                directionBean.setY2(format.format(y2));
                saveEZSetBeanReq.setDirection(directionBean);


                SaveEZSetBeanReq.LineBean lineBean = new SaveEZSetBeanReq.LineBean();
                // The line is centred on (0.5, 0.5) with half-length 0.5 * mScale along (cos,
                // -sin). The dot product of that direction with the arrow's (sin, cos) is zero, so
                // the saved line is always perpendicular to the arrow. At mScale 1.0 each endpoint
                // lies 0.5 from the centre.
                double line1dx = 0.5d - 0.5d * mScale * Math.cos(NumberUtil.angle2Radian(curr_angle));
                double line1dy = 0.5d + 0.5d * mScale * Math.sin(NumberUtil.angle2Radian(curr_angle));
                double line2dx = 0.5d + 0.5d * mScale * Math.cos(NumberUtil.angle2Radian(curr_angle));
                double line2dy = 0.5d - 0.5d * mScale * Math.sin(NumberUtil.angle2Radian(curr_angle));
                lineBean.setX1(format.format(line1dx));
                lineBean.setX2(format.format(line2dx));
                lineBean.setY1(format.format(line1dy));
                lineBean.setY2(format.format(line2dy));
                saveEZSetBeanReq.setLine(lineBean);

                DecimalFormat formatScale = new DecimalFormat("0.0");

                saveEZSetBeanReq.setScale(formatScale.format(mScale));
                // The angle goes back with the server's sign, the reverse of the negation in
                // getEZFlowSetSuccess: rough_angle -90 is sent as 90.
                saveEZSetBeanReq.setAngle(String.valueOf(-rough_angle));
                saveEZSetBeanReq.setOffset(String.valueOf(subtle_angle));
                showWait();
                mPresenter.saveEZFlowSet(saveEZSetBeanReq);
            }
        });
        /**********cameraView***********/
        flowCameraView = (RelativeLayout) findViewById(R.id.flowCameraView);
        slidePointView = (SlidePointView) findViewById(R.id.slide_point);
        slidePointView.setOnAngleListener(new SlidePointView.OnAngleListener() {
            @Override
            public void onAngle(int angle) {
                // Each slider move rotates from the previous target to rough_angle - subtle_angle;
                // for example, rough_angle -90 with the slider at 20 turns the view to -110.
                subtle_angle = angle;
                startAngle = endAngle;
                endAngle = rough_angle - subtle_angle;
                startAnim(0);
            }
        });

        lineView = findViewById(R.id.lineView);

        angle0 = (RadioButton) findViewById(R.id.angle0);
        angle90 = (RadioButton) findViewById(R.id.angle90);
        angle180 = (RadioButton) findViewById(R.id.angle180);
        angle270 = (RadioButton) findViewById(R.id.angle270);
        line_amplify = (Button) findViewById(R.id.line_amplify);
        line_shrink = (Button) findViewById(R.id.line_shrink);

        // All six controls share this activity's onClick and are told apart by view ID.
        angle0.setOnClickListener(this);
        angle90.setOnClickListener(this);
        angle180.setOnClickListener(this);
        angle270.setOnClickListener(this);

        line_amplify.setOnClickListener(this);
        line_shrink.setOnClickListener(this);
    }

    /**
     * 获取配置参数成功
     *
     * @param getEZSetBeanRes
     */
    @Override
    public void getEZFlowSetSuccess(GetEZSetBeanRes getEZSetBeanRes) {
        hideWait();
        // A null response or null data does nothing beyond hiding the wait dialog. The fields are
        // parsed with Float.valueOf and Integer.valueOf, so a non-numeric value throws
        // NumberFormatException here.
        if (null != getEZSetBeanRes && null != getEZSetBeanRes.getData()) {
            GetEZSetBeanRes.DataBean dataBean = getEZSetBeanRes.getData();
            //获取与当前页面有关的参数（scale，angle，offset）
            mScale = Float.valueOf(dataBean.getScale());
            //控件设置所获取的与angle：正负状态正好相反
            rough_angle = -Integer.valueOf(dataBean.getAngle());
            subtle_angle = Integer.valueOf(dataBean.getOffset());

            // Sets the line width for the loaded quarter turn; angles other than 0, -90, -180 and
            // -270 leave the width as it is.
            changeLineLength(rough_angle);

            // The line grows from full size 1.0 to the loaded scale over the 1000 ms animation.
            startScale = 1.0f;
            endScale = mScale;

            //getvalue之后启动动画
            startAnim(1);

            //delay后设置参数点到控件
            flowCameraView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs 1000 ms later, the length of the scale animation just started. A
                    // stored angle that is not 0, 90, 180 or 270 checks and highlights the 0
                    // button, while rough_angle keeps the loaded value.
                    switch (-rough_angle) {
                        case 0:
                            angle0.setChecked(true);
                            break;
                        case 90:
                            angle90.setChecked(true);
                            break;
                        case 180:
                            angle180.setChecked(true);
                            break;
                        case 270:
                            angle270.setChecked(true);
                            break;
                        default:
                            angle0.setChecked(true);
                            break;
                    }
                    changeTextColor(-rough_angle);
                    slidePointView.setPosition(subtle_angle);

                    // startAngle is not set here, so the rotation begins from whatever value the
                    // field already holds (0 on first load).
                    endAngle = rough_angle - subtle_angle;
                    startAnim(0);
                }
            }, 1000);
        }
    }

    @Override
    public void getEZFlowSetFail(String msg) {
        hideWait();
        Toaster.showShort(this, msg);
    }

    /**
     * 保存配置参数成功
     *
     * @param saveEZSetBeanRes
     */
    @Override
    public void saveEZFlowSetSuccess(SaveEZSetBeanRes saveEZSetBeanRes) {
        hideWait();
        Toaster.showShort(this, "保存参数成功");
        // The screen closes only after the server confirms the save.
        finish();
    }

    @Override
    public void saveEZFlowSetFail(String msg) {
        // A failed save leaves the screen open with its current settings.
        hideWait();
        Toaster.showShort(this, msg);
    }


    @Override
    public void onClick(View v) {
        // Each press animates from the previous target angle.
        startAngle = endAngle;
        switch (v.getId()) {
            case R.id.angle0:
                changeTextColor(0);
                endAngle = 0;
                // A quarter-turn press discards the fine offset: the slider returns to its start,
                // subtle_angle becomes 0, and the view turns to the negated button angle. For
                // example, the 270 button rotates to -270.
                slidePointView.resetPosition();
                startAnim(0);
                rough_angle = 0;
                subtle_angle = 0;
                break;
            case R.id.angle90:
                changeTextColor(90);
                endAngle = -90;
                slidePointView.resetPosition();
                startAnim(0);
                rough_angle = -90;
                subtle_angle = 0;
                break;
            case R.id.angle180:
                changeTextColor(180);
                endAngle = -180;
                slidePointView.resetPosition();
                startAnim(0);
                rough_angle = -180;
                subtle_angle = 0;
                break;
            case R.id.angle270:
                changeTextColor(270);
                endAngle = -270;
                slidePointView.resetPosition();
                startAnim(0);
                rough_angle = -270;
                subtle_angle = 0;
                break;
            case R.id.line_amplify:
                //抽样获取数值，应该为0.2f，0.4f，0.6f，0.8f，1.0f
                if (mScale <= 0.8f && mScale >= 0.2f) {
                    // Example: mScale 0.6 animates to 0.8, and mScale itself changes only in
                    // onAnimationEnd. At 1.0 the guard fails and nothing happens.
                    startScale = mScale;
                    endScale = startScale + 0.2f;
                    startAnim(1);
                }
                break;
            case R.id.line_shrink:
                //抽样获取数值，应该为1.0f，0.8f，0.6f，0.4f，0.2f
                if (mScale >= 0.4f && mScale <= 1.0f) {
                    // This mirrors the amplify case: 0.4 goes to 0.2, and at 0.2 the guard stops
                    // any further shrinking.
                    startScale = mScale;
                    endScale = startScale - 0.2f;
                    startAnim(1);
                }
                break;
        }
    }

    /**
     * Type 0 rotates flowCameraView from startAngle to endAngle, and type 1 stretches lineView
     * horizontally from startScale to endScale; any other type does nothing. Both read those
     * fields at call time, so callers must set them first.
     */
    private void startAnim(final int type) {
        ObjectAnimator animator = null;
        if (type == 0) {
            animator = ObjectAnimator.ofFloat(flowCameraView, "rotation", startAngle, endAngle);
        } else if (type == 1) {
            animator = ObjectAnimator.ofFloat(lineView, "scaleX", startScale, endScale);
        }
        if (null != animator) {
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float va = (float) animation.getAnimatedValue();
                    // When a rotation passes exactly through a quarter-turn value, startAngle is
                    // moved to that value during the animation.
                    if (type == 0 && (va == 0f || va == -90f || va == -180f || va == -270f)) {
                        startAngle = va;
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // mScale changes only once a scale animation finishes, so the zoom guards and
                    // the save both use the last finished scale.
                    if (type == 1) {
                        mScale = endScale;
                    }
                    // Re-enables the six controls that onAnimationStart disabled.
                    angle0.setClickable(true);
                    angle90.setClickable(true);
                    angle180.setClickable(true);
                    angle270.setClickable(true);
                    line_amplify.setClickable(true);
                    line_shrink.setClickable(true);

                    // The line width follows rough_angle after every animation, whether it rotated
                    // or scaled.
                    changeLineLength(rough_angle);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    angle0.setClickable(false);
                    angle90.setClickable(false);
                    angle180.setClickable(false);
                    angle270.setClickable(false);
                    line_amplify.setClickable(false);
                    line_shrink.setClickable(false);
                }
            });
            animator.start();
        }
    }

    /**
     * The width becomes 211 dp for -90 and -270 and the parent's width for 0 and -180. Any other
     * value leaves the layout params unchanged.
     */
    private void changeLineLength(float angle) {
        if (angle == -90 || angle == -270) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            params.width = DisplayUtil.dp2px(this, 211);
            lineView.setLayoutParams(params);
        } else if (angle == 0 || angle == -180) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lineView.setLayoutParams(params);
        }
    }

    private void changeTextColor(int angle) {

        // All four labels are reset to orange first, then the chosen one is made white; an
        // unmatched angle highlights the 0 label.
        angle0.setTextColor(Color.parseColor("#FE6218"));
        angle90.setTextColor(Color.parseColor("#FE6218"));
        angle180.setTextColor(Color.parseColor("#FE6218"));
        angle270.setTextColor(Color.parseColor("#FE6218"));

        switch (angle) {
            case 0:
                angle0.setTextColor(0xFFFFFFFF);
                break;
            case 90:
                angle90.setTextColor(0xFFFFFFFF);
                break;
            case 180:
                angle180.setTextColor(0xFFFFFFFF);
                break;
            case 270:
                angle270.setTextColor(0xFFFFFFFF);
                break;
            default:
                angle0.setTextColor(0xFFFFFFFF);
                break;
        }
    }

    private class ImageAsy extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String image_url = null;
            try {
                // A BaseException is printed and leaves the result null, which onPostExecute
                // skips.
                image_url = EZOpenSDK.getInstance().captureCamera(deviceSN, 1);
            } catch (BaseException e) {
                e.printStackTrace();
            }
            return image_url;
        }

        @Override
        protected void onPostExecute(String imagerurl) {
            super.onPostExecute(imagerurl);
            if (StringUtil.isStrNotEmpty(imagerurl)) {
                // Glide is tied to this activity, and the image loads only when a non-empty URL
                // came back.
                Glide.with(EZFlowSetActivity.this).load(imagerurl).into(ezCapturePic);
            }
        }
    }
}
