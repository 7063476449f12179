/*
 * Vertical letter index. onDraw splits the view height evenly among the head entries and centres
 * each letter in its slot, colouring the one at index choose. dispatchTouchEvent maps the touch
 * height to an index, and only when that index changes does it update choose, call the listener
 * and fill textDialog. Release or cancel clears the highlight and hides textDialog. setHead copies
 * the letters and redraws; the listener and textDialog are optional and skipped when null.
 */
package com.hikvision.ivms87a0.function.sign.contacts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引条: draws the section letters top to bottom, and while it is touched reports the
 * letter under the finger and shows it in the text view given by setTextView.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Never null, so onDraw and dispatchTouchEvent only need the isEmpty check.
     */
    private List<String> head = new ArrayList<>();
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /** Index of the letter being touched, -1 when none. */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView textDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    /**
     * Letters to show, already in display order.
     */
    public void setHead(List<String> head) {
        // Copied, so later changes to the caller's list do not alter the bar until setHead is
        // called again.
        this.head = head == null ? new ArrayList<String>() : new ArrayList<>(head);
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (head.isEmpty()) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: height 520 with 26 letters gives 20 px each; any leftover pixels at
        // the bottom stay blank.
        int singleHeight = height / head.size();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < head.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // The size is capped at both 12 dp and 80% of a slot; e.g. density 3 with 20 px slots
            // gives min(36, 16) = 16 px.
            paint.setTextSize(Math.min(12 * density, singleHeight * 0.8f));
            float xPos = width / 2 - paint.measureText(head.get(i)) / 2;
            // The baseline sits at the bottom of slot i, so letter 0 is drawn in the band from 0
            // to singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(head.get(i), xPos, yPos, paint);
            // reset clears colour, typeface and anti-aliasing, which is why all three are set
            // again on every pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (head.isEmpty()) {
            // Consumes touches even with no letters, so they do not reach the views below.
            return true;
        }
        int oldChoose = choose;
        // Index of the letter under the finger, from the touch's share of the bar height.
        int c = (int) (event.getY() / getHeight() * head.size());
        // E.g. y 105 on a 520 px bar with 26 letters gives 105 / 520 * 26 = 5.25, so index 5; a
        // touch just above the top truncates toward zero and gives 0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release does not call the listener; it only clears the highlight and hides the
                // dialog.
                choose = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Firing only on a change means that sliding within one letter reports it once; an
                // index past the end is ignored, and the previous choice stays.
                if (oldChoose != c && c >= 0 && c < head.size()) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(head.get(c));
                    }
                    if (textDialog != null) {
                        textDialog.setText(head.get(c));
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true consumes every event, including ACTION_DOWN, so the bar keeps receiving
        // the rest of the gesture.
        return true;
    }
}
