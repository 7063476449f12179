/*
 * Builds a small floating notice that shows a label for the message type, the current time and the
 * message text, and turns touches on it into actions. A quick tap, under 800 ms with under 10 px
 * of vertical travel, clears the float through the application object. It then opens the screen
 * for the message type, unless that screen is already in front. A vertical drag of more than 100
 * px only clears the float. Type codes "1" to "4" pick both the label and the target screen; any
 * other code leaves the label unset, and a tap then only clears the float.
 */
package com.hikvision.ivms87a0.widget.floatwindows;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.customerreception.CustomerReceptionActivity;
import com.hikvision.ivms87a0.function.msgcenter.view.AlarmListAct;
import com.hikvision.ivms87a0.function.msgcenter.view.NotificationListAct;
import com.hikvision.ivms87a0.function.msgcenter.view.SystemMsgAct;
import com.hikvision.ivms87a0.util.DateUtil;

import java.util.Date;

public class FloatScanLayoutView extends RelativeLayout {
    private boolean isMove = false;
    private Context context;
    private String msgType, content;
    TextView time;
    TextView type;
    TextView msg;

    public FloatScanLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * This is the only constructor that fills screen size and status bar height. The others leave
     * them at zero.
     */
    public FloatScanLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        sW = wm.getDefaultDisplay().getWidth();
        sH = wm.getDefaultDisplay().getHeight();
        statusHeight = getStatusHeight(context);
        init();
    }

    /**
     * Used to create the view in code. msgType and content are assigned before init, which reads
     * them.
     */
    public FloatScanLayoutView(Context context,String msgType,String content) {
        super(context);
        this.context =context;
        this.msgType=msgType;
        this.content=content;
        init();
    }
    private void init() {
        View view= View.inflate(getContext(), R.layout.floatscanlayout,this);
        type=(TextView) view.findViewById(R.id.type);
        // Codes are compared by calling equals on the literal, so a null msgType skips every
        // branch.
        if ("1".equals(msgType)){
            type.setText(R.string.stringValue30);
        }else if ("2".equals(msgType)){
            type.setText(R.string.stringValue11);
        }else if ("3".equals(msgType)){
            type.setText(R.string.msgCenter_notification);
        }else if ("4".equals(msgType)){
            type.setText(R.string.msgCenter_customer_arrive);
        }
        time=(TextView) view.findViewById(R.id.time);
        // Stamps the time the view was created, not the time of the message.
        time.setText(DateUtil.getTimeFromLongXieGangSecond(new Date().getTime()));
        msg=(TextView) view.findViewById(R.id.msg);
        msg.setText(content);
    }

    /**
     * Field initializers run after super() and before the constructor body, so wm is ready when
     * the three-argument constructor reads the display size.
     */
    private WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    int sW, sH;
    private int statusHeight;

    /**
     * Looks up the platform status_bar_height dimension through reflection on the internal
     * resource class and converts it to pixels. Any failure is printed and -1 is returned.
     */
    public static int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    private float x;
    private float y;
    private long mLastTime;
    private long mCurrentTime;
    private float mTouchStartX;
    private float mTouchStartY;
    private float mStartY;
    private float mLastY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - statusHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mStartY = event.getRawY();
                // Press time and raw y are the baseline for classifying the release.
                mLastTime = System.currentTimeMillis();
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                break;
            case MotionEvent.ACTION_UP:
                mLastY = event.getRawY();
                mCurrentTime = System.currentTimeMillis();
                // 短时间内几乎没有滑动视为点击
                if((mCurrentTime - mLastTime) < 800L
                        && Math.abs(mStartY - mLastY) < 10.0) {
                    // The float is cleared on every tap before any activity starts, whatever the
                    // type.
                    RoboApp.getInstance().clearFloatView();
                    if ("1".equals(msgType)){
                        if(!RoboApp.isActivityForeground("AlarmListAct")){
                            Intent intent=new Intent();
                            // Starting an activity from a context outside an activity requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context,AlarmListAct.class);
                            context.startActivity(intent);
                        }
                    }else if("2".equals(msgType)){
                        if(!RoboApp.isActivityForeground("SystemMsgAct")){
                            Intent intent=new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context,SystemMsgAct.class);
                            context.startActivity(intent);
                        }
                    }else if("3".equals(msgType)){
                        if(!RoboApp.isActivityForeground("NotificationListAct")){
                            Intent intent=new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context,NotificationListAct.class);
                            context.startActivity(intent);
                        }
                    }else if("4".equals(msgType)){
                        // Type 4 opens its screen without the foreground check used for the other
                        // types.
                        Intent intent=new Intent();
                        intent.setClass(context,CustomerReceptionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                // 纵向滑动较远时关闭悬浮窗
                if(Math.abs(mStartY - mLastY) > 100){
                    RoboApp.getInstance().clearFloatView();
                }
                break;
            default:
                break;
        }
        // Consumes every event so the float keeps receiving the moves and the release that follow
        // a press.
        return true;
    }
}
