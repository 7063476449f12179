/*
 * A RelativeLayout that keeps its children as a left-to-right stack of columns and moves them with
 * translationX animations. Each view added through addView(View) slides in from the right edge to
 * the right half, and the columns below it shift into a narrow staircase on the left. Every
 * removal re-places the remaining columns. A touch listener on each added column lets a horizontal
 * swipe close the topmost column and a release on a deeper column collapse the stack to the first
 * child.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class VDHLayout extends RelativeLayout
{
    /**
     * Touch-down point on the topmost column, used on ACTION_UP to tell a swipe from a tap.
     */
    private float DownX;
    private float DownY;
    /**
     * Half of this layout's width, refreshed on every global layout pass; the topmost column rests
     * at width minus this value.
     */
    private int childViewWidth = 0;

    public VDHLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                childViewWidth = VDHLayout.this.getWidth() / 2;
            }
        });
    }

    @Override
    public void addView(View child)
    {
        super.addView(child);
        // Returning true on ACTION_UP consumes the release, so the ListView reports no click for a
        // swipe or a collapse.
        child.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only the two topmost columns keep the stack; releasing on any deeper
                        // column removes every child above index 0.
                        if( v == getChildAt(getChildCount() - 1) || v == getChildAt(getChildCount() -2))
                        {
                            if(v == getChildAt(getChildCount() - 1))
                            {
                                // a horizontal swipe of more than 100px closes the topmost list
                                if((Math.abs(DownX - event.getX()) > Math.abs(DownY - event.getY())) && (Math.abs(DownX - event.getX()) > 100))
                                {
                                    // The first child is never removed, so a swipe on it is passed
                                    // on.
                                    if(v == getChildAt(0))
                                    {
                                        return false;
                                    }
                                    else
                                    {
                                        int count = getChildCount();
                                        VDHLayout.this.removeViewAt(count - 1);
                                        return true;
                                    }
                                }
                            }
                        }
                        else
                        {
                            for(int i = getChildCount() - 1; i > 0; i--)
                            {
                                VDHLayout.this.removeViewAt(i);
                            }
                            return true;
                        }
                        break;
                    default:
                        return false;
                }
                // Reached on ACTION_DOWN and on an ACTION_UP that was not a swipe. Only the
                // topmost column's point is kept, and ACTION_MOVE never updates it.
                if(v == getChildAt(getChildCount() - 1))
                {
                    DownX = event.getX();
                    DownY = event.getY();
                }
                return false;
            }
        });
        addChildViewAnimator();
    }

    @Override
    public void removeViewAt(int index)
    {
        super.removeViewAt(index);
        removeChildViewAnimator();
    }

    @Override
    public void removeView(View view)
    {
        super.removeView(view);
        removeChildViewAnimator();
    }

    /**
     * Example with width 1200 and a fourth column added: the new column goes from 1200 to 1200 -
     * 600 = 600. After 300 ms, column 2 moves to 100 (width / 12) and column 1 to 1 × (100 / 2) =
     * 50, while column 0 is never moved.
     */
    private void addChildViewAnimator()
    {
        final int count = getChildCount();
        final float parentW = getWidth();
        // At count 2 this float division gives infinity and at count 1 a negative value, but
        // margin is used only when count is above 3.
        final float margin = (parentW / 12) / (count - 2);
        final ObjectAnimator animatorFirst = ObjectAnimator.ofFloat(getChildAt(getChildCount() - 1), "translationX", parentW, parentW - childViewWidth);
        animatorFirst.setDuration(300);
        animatorFirst.start();
        animatorFirst.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The follow-up runs only with three or more columns, and only if none were
                // removed during the slide-in, since it indexes by the count captured at the
                // start.
                if(count != 1 && count != 2 && getChildCount() >= count)
                {
                    ObjectAnimator animatorSecond = ObjectAnimator.ofFloat(getChildAt(count - 2), "translationX", getChildAt(count - 2).getTranslationX(), parentW / 12);
                    animatorSecond.setDuration(300);
                    animatorSecond.start();
                    if(count > 3)
                    {
                        for(int i = 1; i <= count - 3; i++)
                        {
                            ObjectAnimator animatorChild = ObjectAnimator.ofFloat(getChildAt(i), "translationX", getChildAt(i).getTranslationX(), i * margin);
                            animatorChild.setDuration(300);
                            animatorChild.start();
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
    }

    /**
     * After a removal, slides the new topmost column back to the right half and restores the
     * staircase. With three columns, column 1 goes to width / 12. With more, columns 1 to count -
     * 2 go to i × margin, which puts column count - 2 at width / 12 as well. Example: width 1200
     * with 4 columns left gives margin 50, so columns 1 and 2 go to 50 and 100 and column 3 to
     * 600. With one column left nothing moves.
     */
    private void removeChildViewAnimator()
    {
        int count = getChildCount();
        float parentW = getWidth();
        float margin = (parentW / 12) / (count - 2);
        if(count != 1)
        {
            ObjectAnimator animatorFirst = ObjectAnimator.ofFloat(getChildAt(getChildCount() - 1), "translationX", getChildAt(count - 1).getTranslationX(), parentW - childViewWidth);
            animatorFirst.setDuration(300);
            animatorFirst.start();

            if(count == 3)
            {
                ObjectAnimator animatorSecond = ObjectAnimator.ofFloat(getChildAt(getChildCount() - 2), "translationX", getChildAt(count - 2).getTranslationX(), parentW / 12);
                animatorSecond.setDuration(300);
                animatorSecond.start();
            }
            if(count > 3)
            {
                for(int i = 1; i <= count - 2; i++)
                {
                    ObjectAnimator animatorChild = ObjectAnimator.ofFloat(getChildAt(i), "translationX", getChildAt(i).getTranslationX(), i * margin);
                    animatorChild.setDuration(300);
                    animatorChild.start();
                }
            }
        }
    }
}
