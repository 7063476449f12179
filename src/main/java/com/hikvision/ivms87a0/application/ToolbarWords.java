package com.hikvision.ivms87a0.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.Dip2PXUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Gives each toolbar's placeholder navigation square its word, on every screen: 返回/Back under
 * white_back_st and ic_48_back_b, 关闭/Close under cancel_st. As the layouts' own back squares show
 * theirs, the icon is lifted and the word stands at the foot of the square's own room, so the bar's
 * own views keep all theirs; it reads as the bar's title does (white or black by contrast on an opaque
 * bar), and a touch on it reaches the square beneath, which shows its press. Checked on every layout of a
 * resumed screen's window, so icons set late or changed are followed too.
 */
class ToolbarWords implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "toolbarWord";
    private final Set<View> watched = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    @Override
    public void onActivityResumed(Activity activity) {
        final View decor = activity.getWindow().getDecorView();
        if (watched.add(decor)) {
            // the squares' art, looked up once for the screen: an icon is known by its shared state
            final Map<Drawable.ConstantState, Integer> words = new HashMap<>();
            words.put(ContextCompat.getDrawable(activity, R.drawable.cancel_st).getConstantState(), R.string.close);
            words.put(ContextCompat.getDrawable(activity, R.drawable.white_back_st).getConstantState(), R.string.back);
            words.put(ContextCompat.getDrawable(activity, R.drawable.ic_48_back_b).getConstantState(), R.string.back);
            decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    find(decor, words);
                }
            });
        }
    }

    private static void find(View view, Map<Drawable.ConstantState, Integer> words) {
        if (view instanceof Toolbar) {
            word((Toolbar) view, words);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), words);
        }
    }

    private static void word(Toolbar bar, Map<Drawable.ConstantState, Integer> words) {
        Drawable icon = bar.getNavigationIcon();
        Integer known = icon == null || icon.getConstantState() == null ? null : words.get(icon.getConstantState());
        int word = known == null ? 0 : known;
        TextView text = (TextView) bar.findViewWithTag(TAG);
        if (word == 0) {
            if (text != null && text.getVisibility() != View.GONE) {
                text.setVisibility(View.GONE);
                ImageButton square = square(bar);
                if (square != null) lift(square, 0);
            }
            return;
        }
        if (text == null) {
            text = new TextView(bar.getContext());
            text.setTag(TAG);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setSingleLine(true);
            text.setIncludeFontPadding(false);
            text.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            text.setPadding(0, 0, 0, Dip2PXUtil.dip2px(bar.getContext(), 2));
            // no room among the bar's own views (0 x 0); laid over the square's foot after each layout, below
            bar.addView(text, new Toolbar.LayoutParams(0, 0));
        }
        String says = bar.getContext().getString(word);
        if (!says.contentEquals(text.getText())) text.setText(says);
        int colour = on(bar);
        if (text.getCurrentTextColor() != colour) text.setTextColor(colour);
        ImageButton square = square(bar);
        if (square == null) {
            if (text.getVisibility() != View.GONE) text.setVisibility(View.GONE);
            return;
        }
        if (text.getVisibility() != View.VISIBLE) text.setVisibility(View.VISIBLE);
        // the word at the foot of the square's room within the bar (the bar may cut the square's foot), the icon
        // lifted above it, as the layouts' own squares show theirs
        int bottom = Math.min(square.getBottom(), bar.getHeight());
        text.measure(View.MeasureSpec.makeMeasureSpec(square.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - square.getTop(), View.MeasureSpec.EXACTLY));
        text.layout(square.getLeft(), square.getTop(), square.getRight(), bottom);
        lift(square, square.getBottom() - bottom + text.getLayout().getHeight() + text.getPaddingBottom());
    }

    /** The bar's navigation button, which shows its navigation icon. */
    private static ImageButton square(Toolbar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View c = bar.getChildAt(i);
            if (c instanceof ImageButton && ((ImageButton) c).getDrawable() == bar.getNavigationIcon()) return (ImageButton) c;
        }
        return null;
    }

    /** Lifts the square's icon: centred in its room above the given foot, made smaller where that room is. */
    private static void lift(ImageButton square, int foot) {
        if (square.getPaddingBottom() != foot) square.setPadding(square.getPaddingLeft(), square.getPaddingTop(), square.getPaddingRight(), foot);
        square.setScaleType(foot == 0 ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * White or black, whichever reads better on the first opaque colour behind the bar (white when none); on a
     * bar that is not opaque itself, the colour of the bar's own title (its first text shown) at full opacity.
     */
    private static int on(Toolbar bar) {
        TextView title = opaque(bar) ? null : title(bar);
        if (title != null) return ColorUtils.setAlphaComponent(title.getCurrentTextColor(), 255);
        int ground = Color.WHITE;
        for (View v = bar; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (opaque(v)) {
                ground = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        return ColorUtils.calculateContrast(Color.WHITE, ground) >= ColorUtils.calculateContrast(Color.BLACK, ground) ? Color.WHITE : Color.BLACK;
    }

    private static boolean opaque(View v) {
        return v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255;
    }

    /** The first text the bar's own views show (not the word), or null. */
    private static TextView title(ViewGroup in) {
        for (int i = 0; i < in.getChildCount(); i++) {
            View c = in.getChildAt(i);
            if (c instanceof TextView && !TAG.equals(c.getTag()) && c.getVisibility() == View.VISIBLE && ((TextView) c).length() > 0) return (TextView) c;
            TextView t = c instanceof ViewGroup ? title((ViewGroup) c) : null;
            if (t != null) return t;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
