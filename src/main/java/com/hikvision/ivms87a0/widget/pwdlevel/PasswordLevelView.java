/*
 * Shows password strength as a row of equal rectangles, one per Level value, separated by a fixed
 * gap. onMeasure lays out the rectangles inside the padding, and updateLevel stores a level and
 * triggers a redraw. onDraw then gives each rectangle its level's colour up to the current level
 * and the default colour beyond it.
 */
package com.hikvision.ivms87a0.widget.pwdlevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.ivms87a0.R;

import java.util.ArrayList;

public class PasswordLevelView extends View {
    private static final int LEVEL_COUNT = Level.values().length;
    private static final int DIVIDER_DISTANCE = 10;
    private Level curLevel = null;
    private ArrayList<Rect> levelRectList = new ArrayList<Rect>();// 占位矩形list

    private int widthPerRect;
    private int heightPerRect;
    private Paint paint = new Paint();
    private Context mContext = null;

    public PasswordLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // One placeholder per level must exist before onMeasure runs, because it updates the
        // entries by index and never adds any.
        for(int i=0;i<LEVEL_COUNT;i++){
            levelRectList.add(new Rect(0,0,0,0));
        }
    }

    public PasswordLevelView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public PasswordLevelView(Context context) {
        this(context, null,-1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int curColorResId;
        Level[] levelArr = Level.values();
        // 画出占位矩形(有颜色的矩形)
        for(int i= 0; i< LEVEL_COUNT; i++){
            // A rectangle takes its own level's colour when the current level is at or above it.
            // With MID (1), the DANGEROUS, LOW and MID rectangles are coloured and HIGH stays
            // default.
            if(null != curLevel && curLevel.level >= levelArr[i].level){
                curColorResId = levelArr[i].colorResId;
            }else{// level为null或未达到该等级时，为default
                curColorResId = R.color.pswd_level_default;
            }
            paint.setColor( ContextCompat.getColor(mContext,curColorResId));
            canvas.drawRect(levelRectList.get(i), paint);
            // Resets the paint so the next rectangle starts from a fresh Paint state.
            paint.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int rectHeight = getMeasuredHeight() -getPaddingTop() - getPaddingBottom();
        // Subtracts the three gaps from the content width and splits it four ways with integer
        // division. A 300-pixel width with no padding gives (300 - 30) / 4 = 67, placing
        // rectangles at x 0, 77, 154 and 231; the last one ends at 298.
        widthPerRect = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - ((LEVEL_COUNT -1) * DIVIDER_DISTANCE)  ) / LEVEL_COUNT;
        heightPerRect = rectHeight;
        int curLeftBound = getPaddingLeft();
        int topBound = getPaddingTop();
        int bottomBound = topBound + heightPerRect;
        for(int i = 0; i< LEVEL_COUNT; i++){// 从左到右设置占位矩形list中各矩形
            levelRectList.get(i).set(curLeftBound, topBound, curLeftBound + widthPerRect , bottomBound);
            curLeftBound += widthPerRect + DIVIDER_DISTANCE;
        }
    }

    /**
     * 更新密码等级，有效等级外界值：-1,0,1,2。
     * @param level
     */
    public void updateLevel(Level level){
        // A null argument is ignored, so once a level is set the view cannot return to showing no
        // level.
        if(null != level){
            this.curLevel = level;
            invalidate();
        }
    }

    public int getCurrentLevel(){
        // Reports LEVEL_DANGEROUS (-1) until a level has been set.
        return null == curLevel ? PwdLevelConstants.LEVEL_DANGEROUS : curLevel.level;
    }

    public String getCurrentLevelStr(){
        return null == curLevel ? PwdLevelConstants.LEVEL_DANGEROUS_STR : curLevel.levelString;
    }

    /**
     * Declaration order fixes LEVEL_COUNT and the left-to-right order of the rectangles.
     */
    public enum Level{
        DANGEROUS(PwdLevelConstants.LEVEL_DANGEROUS, PwdLevelConstants.LEVEL_DANGEROUS_STR, R.color.pswd_level_dangerous),
        LOW(PwdLevelConstants.LEVEL_LOW,PwdLevelConstants.LEVEL_LOW_STR, R.color.pswd_level_low),
        MID(PwdLevelConstants.LEVEL_MID,PwdLevelConstants.LEVEL_MID_STR, R.color.pswd_level_mid),
        HIGH(PwdLevelConstants.LEVEL_HIGH,PwdLevelConstants.LEVEL_HIGH_STR, R.color.pswd_level_high);

        public int level;
        public String levelString;
        public int colorResId;

        Level( int level, String levelStr,int colorId){
            this.level = level;
            this.levelString = levelStr;
            this.colorResId = colorId;
        }
    }
}
