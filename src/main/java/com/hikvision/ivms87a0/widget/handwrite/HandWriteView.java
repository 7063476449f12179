/*
 * Lets the user draw freehand strokes over the displayed image while drawing is enabled, and can
 * burn those strokes into a copy of the source bitmap. Each touch gesture builds two paths at
 * once: one in view coordinates for on-screen display, and one mapped back to image pixel
 * coordinates using the image matrix scale and a centering offset. The display and adapted stroke
 * lists are kept index-aligned, and so are their two undo lists, so undo and redo always move a
 * matching pair. Scale and offsets are computed on the first touch while the stored image size is
 * zero. getLastBitmap draws only the adapted, committed strokes onto the copy.
 */
package com.hikvision.ivms87a0.widget.handwrite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.hikvision.ivms87a0.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/*
 * 签批组件
*/
@SuppressLint("NewApi")
public class HandWriteView extends AppCompatImageView {
    /**
     * Gates touch recording and the clear, undo and redo operations; it comes from styled
     * attribute index 2 or from setDrawEnabled.
     */
    private boolean drawEnabled = false;//是否可以绘画
    private float defaultPaintWidth = 1f;//默认笔锋粗细
    private int defaultPaintColor = Color.RED;//默认笔锋颜色
    /**
     * The stroke being drawn during a gesture; it is null between gestures and after clear, undo
     * or redo.
     */
    private Action showCurAction = null;//展示图上当前路径
    private Action adaptCurAction = null;//根据实际大小,换算出当前路径后的路径
    /**
     * Entry i here and entry i in adaptActionList are the same stroke in two coordinate systems,
     * so every add and remove touches both lists.
     */
    private List<Action> showActionList = new ArrayList<>();//展示图上的路径
    private List<Action> adaptActionList = new ArrayList<>();//根据实际大小,换算出的路径
    private List<Action> garbageList = new ArrayList<>(); //撤销回收的展示图上的路径
    private List<Action> adaptGarbageList = new ArrayList<>();// 根据实际大小,换算出来的撤销回收后的路径


    /**
     * A zero in either field makes the next touch call calActualImageSize; setImageDrawable zeroes
     * the width to force that recompute.
     */
    private int actualImageWidth = 0;//图片的实际宽度
    private int actualImageHeight = 0;//图片实际高度

    /**
     * Offset of the image's top-left corner inside the view. For example, with sx=2 and
     * diffWidth=40, a touch at x=140 maps to image x (140-40)/2 = 50.
     */
    private int diffWidth = 0;//宽度差值
    private int diffHeight = 0;//高度差值

    private float sx = 0f;//x放大倍数
    private float sy = 0f;//y放大倍数

    /**
     * The bitmap getLastBitmap copies from; it is replaced whenever a new image is set.
     */
    private Bitmap originalBitmap;   //传入的图片

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the HandWrite attributes by index: 0 is stroke color, 1 is stroke width, 2 is
        // whether drawing starts enabled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HandWrite);

        defaultPaintColor = typedArray.getColor(0, Color.RED);//点线颜色
        defaultPaintWidth = typedArray.getDimension(1, defaultPaintWidth);//点线颜色宽度

        drawEnabled = typedArray.getBoolean(2, false);//画笔是否开启
        // A drawable given in XML must be a BitmapDrawable or null for this cast to succeed.
        BitmapDrawable bmpDraw = (BitmapDrawable) getDrawable();

        if (bmpDraw != null) {

            Bitmap bmp = bmpDraw.getBitmap();
            // Keeps a mutable RGB_565 copy of the XML image as the export source.
            originalBitmap = Bitmap.createBitmap(bmp).copy(Bitmap.Config.RGB_565, true);
            Log.i("lmly", "originalBitmap   dw:" + originalBitmap.getWidth() + "  dh:" + originalBitmap.getHeight());
        }
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // When drawing is off, touches go to the normal ImageView handling.
        if (!drawEnabled) {
            return super.onTouchEvent(event);
        }

        // Needs the view to be laid out and the image matrix set, which is why this runs at touch
        // time and not in the constructor.
        if (actualImageWidth == 0 || actualImageHeight == 0) {
            calActualImageSize();
        }

        //清空回收站的历史记录
        if (!garbageList.isEmpty()) {
            // This runs on every event of a gesture, so any new touch discards the redo history.
            garbageList.clear();
            adaptGarbageList.clear();
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Tells EventBus subscribers registered for this tag that a stroke has started.
                EventBus.getDefault().post(new Object(), "TAG_HANDWRITE_DOWN");
                showCurAction = new MyPath(event.getX(), event.getY(), defaultPaintWidth, defaultPaintColor);
                // Same point as above, converted to image pixels by removing the centering offset
                // and dividing by the scale.
                adaptCurAction = new MyPath((event.getX()-diffWidth)/sx, (event.getY()-diffHeight)/sy, defaultPaintWidth, defaultPaintColor);
                break;
            case MotionEvent.ACTION_MOVE:
                // Relies on ACTION_DOWN having created both current paths.
                showCurAction.move(event.getX(), event.getY());
                adaptCurAction.move((event.getX()-diffWidth)/sx, (event.getY()-diffHeight)/sy);
                break;
            case MotionEvent.ACTION_UP:
                // Commits the pair at the same index in both lists, keeping them aligned.
                showActionList.add(showCurAction);
                adaptActionList.add(adaptCurAction);
                showCurAction = null;
                adaptCurAction = null;
                break;

            case MotionEvent.ACTION_CANCEL:
                // The current pair is not committed; the next ACTION_DOWN replaces it.
                return false;
        }

        invalidate();
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Forces calActualImageSize on the next touch, since the new image can have a different
        // size and scale.
        actualImageWidth = 0;
        //设置原生图片
        if (drawable instanceof GlideBitmapDrawable) {
            originalBitmap = ((GlideBitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof BitmapDrawable) {
            originalBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
    }


    /**
     * Counts only committed strokes; a stroke in progress or strokes already undone do not count.
     */
    public boolean isHandWritePerformed() {
        return showActionList != null && showActionList.size() > 0;
    }

    /**
     * 移动路径类
     */
    @SuppressWarnings("all")
    public abstract class Action {
        public int color;

        Action() {
            this.color = Color.BLACK;
        }

        Action(int color) {
            this.color = color;
        }

        /**
         * Renders the stroke onto whichever canvas is given, either the view or the export bitmap.
         */
        public abstract void draw(Canvas canvas);

        /**
         * Extends the stroke to the given point in the same coordinate system it was created in.
         */
        public abstract void move(float x, float y);
    }

    @SuppressWarnings("all")
    class MyPath extends Action {
        Path path = new Path();
        float size = 1;

        MyPath() {
        }

        MyPath(float x, float y, float size, int color) {
            super(color);
            this.size = size;
            // moveTo followed by lineTo to the same point makes a zero-length segment, so a tap
            // with no movement still draws a round-capped dot.
            path.moveTo(x, y);
            path.lineTo(x, y);
        }

        @Override
        public void draw(Canvas canvas) {
            // A fresh Paint is built on each draw, so later changes to the default color or width
            // do not affect strokes already recorded.
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(color);
            // The same width value is used for the display path and the adapted path, so on the
            // exported bitmap the stroke is not scaled by sx or sy.
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);
            //设置线的交汇处为圆弧
            paint.setStrokeJoin(Paint.Join.ROUND);
            //线的两端为圆弧
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(path, paint);
        }

        @Override
        public void move(float mx, float my) {
            path.lineTo(mx, my);
        }
    }

    /**
     * 重写控件绘制方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Committed strokes are painted after super.onDraw so they sit over the image, with the
        // in-progress stroke drawn last, on top.
        for (Action action : showActionList) {
            action.draw(canvas);
        }

        if (showCurAction != null) {
            showCurAction.draw(canvas);
        }
    }

    /**
     * 清空画板
     */
    public void clear() {
        // Has no effect while drawing is disabled; it empties all four lists, so undo history is
        // lost as well.
        if (drawEnabled) {
            showCurAction = null;
            adaptCurAction = null;
            showActionList.clear();
            adaptActionList.clear();
            garbageList.clear();
            adaptGarbageList.clear();
            invalidate();
        }
    }

    /**
     * 撤销
     */
    public boolean canUndo() {
        // Also true while a stroke is in progress, although undo only acts on committed strokes.
        return drawEnabled && (!showActionList.isEmpty() || showCurAction != null);
    }

    public void undo() {
        if (drawEnabled && !showActionList.isEmpty()) {
            showCurAction = null;
            adaptCurAction = null;
            // Moves the last committed pair onto the undo lists, taking the same index from both
            // lists because they are always equal in length.
            garbageList.add(showActionList.get(showActionList.size() - 1));
            adaptGarbageList.add(adaptActionList.get(adaptActionList.size() - 1));
            showActionList.remove(showActionList.size() - 1);
            adaptActionList.remove(adaptActionList.size() - 1);
            invalidate();
        }
    }

    /**
     * 重做
     */
    public boolean canRedo() {
        return drawEnabled && !garbageList.isEmpty();
    }

    public void redo() {
        // The undo lists work as stacks: each redo restores the most recently undone pair to the
        // end of the stroke lists.
        if (canRedo()) {
            showCurAction = null;
            adaptCurAction = null;
            showActionList.add(garbageList.get(garbageList.size() - 1));
            adaptActionList.add(adaptGarbageList.get(adaptGarbageList.size() - 1));
            garbageList.remove(garbageList.size() - 1);
            adaptGarbageList.remove(adaptGarbageList.size() - 1);
            invalidate();
        }
    }

    /**
     * Returns a new mutable RGB_565 copy of originalBitmap with the adapted committed strokes
     * drawn in image pixel coordinates, or null if no image is known.
     */
    public Bitmap getLastBitmap() {

        if (originalBitmap == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(originalBitmap).copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(bitmap);

        //genratorBitmapWithAction
        for (Action action : adaptActionList) {
            action.draw(canvas);
        }

        return bitmap;
    }

    /**
     * 根据矩阵计算出实际图片大小以及偏移量
     */
    private void calActualImageSize() {

        // Sizes come from the drawable bounds, which are then scaled by the matrix to get the
        // on-screen image size.
        int dw = getDrawable().getBounds().width();
        int dh = getDrawable().getBounds().height();

        Matrix m = getImageMatrix();
        // Matrix.getValues fills the first nine entries; index 0 is the X scale and index 4 the Y
        // scale.
        float[] values = new float[10];
        m.getValues(values);
        sx = values[0];
        sy = values[4];
        actualImageWidth = (int) (dw * sx);
        actualImageHeight = (int) (dh * sy);

        // The offsets are derived on the assumption that the image is centered in the view, not
        // read from the matrix translation; for example, a view 1080 wide and an image 500 wide at
        // sx=2.0 give diffWidth (1080-1000)/2 = 40.
        diffHeight = (getHeight() - actualImageHeight) / 2;
        diffWidth = (getWidth() - actualImageWidth) / 2;
    }


    public boolean isDrawEnabled() {
        return drawEnabled;
    }

    /**
     * Only changes the flag; existing strokes stay and the view is not redrawn.
     */
    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The stored reference is to bm itself, so getLastBitmap copies from whatever bm holds at
        // export time.
        originalBitmap = bm;
    }

}
