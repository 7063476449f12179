package com.hikvision.ivms87a0;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.function.login.view.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric against the replacement server in stubs/server, which it starts
 * in this JVM (platform.example resolves to 127.0.0.1 through the hosts file that Surefire sets).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        server.StubServer.start();
        server.StubServer.reset();
    }

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private final String qualifiers = RuntimeEnvironment.getQualifiers();

    /**
     * Puts back the host's language (a language a test chose outlives its application), then closes the screens
     * the test opened, so their event subscribers and pending taps end with it.
     */
    @After
    public void closeScreens() {
        RuntimeEnvironment.setQualifiers(qualifiers);
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) {
            try {
                LAUNCHED.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
                // already finished by the app
            }
        }
        LAUNCHED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (network replies arrive on other threads). */
    public static boolean waitFor(Callable<Boolean> condition) {
        return waitFor(condition, 20000);
    }

    public static boolean waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    /** Like waitFor, but moves the main looper's clock on as well, for the screens' posted delays. */
    public static boolean waitTicking(Callable<Boolean> condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** A list's data rows, without the header rows (the pull-to-refresh list's first) and footers. */
    public static int rowCount(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The item of a list's data row (0 is the first row under the headers). */
    public static Object rowItem(ListView list, int row) {
        return list.getItemAtPosition(list.getHeaderViewsCount() + row);
    }

    /** Taps a list's data row as a user would: at the row's own position, after the header rows. */
    public static void tapRow(ListView list, int row) {
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    /** Whether the view is shown, has a size and is wholly within its visible parents, as a user sees it. */
    public static boolean onScreen(View view) {
        Rect seen = new Rect();
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** Whether the view shows on screen with a word on it. */
    public static boolean showsWord(TextView view) {
        return onScreen(view) && view.getText().toString().trim().length() > 0;
    }

    /** Whether the view shows its word on one line (a real text measure needs native graphics). */
    public static boolean showsOneLine(TextView view) {
        return showsWord(view) && view.getLayout().getLineCount() == 1;
    }

    /** The empty field says what goes in it: its hint shows whole on screen. */
    public static boolean showsHint(EditText field) {
        CharSequence hint = field.getHint();
        return onScreen(field) && field.length() == 0 && hint != null && hint.toString().trim().length() > 0
                && field.getPaint().measureText(hint.toString()) <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight();
    }

    /** The word laid over a button: the view after it in its box. */
    public static TextView wordOf(View button) {
        ViewGroup box = (ViewGroup) button.getParent();
        View word = box.getChildAt(box.indexOfChild(button) + 1);
        return word instanceof TextView ? (TextView) word : null;
    }

    /** The button shows with its word whole on it (a tap on the word is a tap on the button). */
    public static boolean showsItsWord(View button) {
        TextView word = wordOf(button);
        Rect b = new Rect(), w = new Rect();
        return word != null && showsWord(word) && onScreen(button)
                && button.getGlobalVisibleRect(b) && word.getGlobalVisibleRect(w) && b.contains(w)
                && word.getPaint().measureText(word.getText().toString()) <= word.getWidth();
    }

    /** The word stands on its dialog's own opaque ground and reads on it (contrast at least 4.5:1). */
    public static boolean readsOnItsGround(TextView word) {
        Drawable ground = ((View) word.getParent()).getBackground();
        return ground instanceof ColorDrawable && Color.alpha(((ColorDrawable) ground).getColor()) == 255
                && ColorUtils.calculateContrast(word.getCurrentTextColor(), ((ColorDrawable) ground).getColor()) >= 4.5;
    }

    /**
     * The word shown on the bar under its navigation square: within the square's own bounds, below its icon, which
     * shows whole (so it takes none of the room of the bar's own views), or null.
     */
    public static TextView underSquare(Toolbar bar, String word) {
        ImageButton square = null;
        View said = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View c = bar.getChildAt(i);
            if (c instanceof ImageButton) square = (ImageButton) c;
            else if (c instanceof TextView && word.equals(((TextView) c).getText().toString())) said = c;
        }
        if (square == null || said == null || !showsWord((TextView) said)) return null;
        // the icon as the square draws it: its bounds through the image matrix, within the padding
        RectF icon = new RectF(square.getDrawable().getBounds());
        square.getImageMatrix().mapRect(icon);
        int iconTop = windowTop(square) + square.getPaddingTop() + (int) Math.floor(icon.top);
        int iconBottom = windowTop(square) + square.getPaddingTop() + (int) Math.ceil(icon.bottom);
        return iconTop >= Math.max(windowTop(square), windowTop(bar)) && said.getLeft() >= square.getLeft() && said.getRight() <= square.getRight()
                && said.getTop() >= square.getTop() && said.getBottom() <= square.getBottom()
                && windowTop(said) + ((TextView) said).getTotalPaddingTop() >= iconBottom ? (TextView) said : null;
    }

    /** A finger put down on (ACTION_DOWN) or lifted from (ACTION_UP) the view's centre, as its window delivers it. */
    public static void finger(View view, int action) {
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn 800 px up from the view's centre in 20 moves, as its window delivers it: a pull up. */
    public static void swipeUp(View view) {
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        long t = SystemClock.uptimeMillis();
        float x = at.exactCenterX(), y = at.exactCenterY();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 800, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's top in its window. */
    public static int windowTop(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Whether the bar stands at the top of its window and each view shows within it. */
    public static boolean inBar(View bar, View... views) {
        if (windowTop(bar) != 0) return false;
        for (View v : views) if (!onScreen(v) || windowTop(v) >= bar.getHeight()) return false;
        return true;
    }

    /** Whether the bar stands at the top of its window and the view starts below it. */
    public static boolean underBar(View bar, View view) {
        return windowTop(bar) == 0 && windowTop(view) >= bar.getHeight();
    }

    /**
     * Scrolls the view into its scrolling container's view, as a user scrolls to what they want to tap. Asked
     * of the parent with the view's bounds: a one-line TextView's own scroll offset would skew the request.
     */
    public static void reveal(View view) {
        ((View) view.getParent()).requestRectangleOnScreen(
                new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the container holds rows and each of them has a size. */
    public static boolean sized(ViewGroup rows) {
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).getWidth() == 0 || rows.getChildAt(i).getHeight() == 0) return false;
        return rows.getChildCount() > 0;
    }

    /** Whether the container holds rows, each with a size, standing one under another. */
    public static boolean stacked(ViewGroup rows) {
        for (int i = 1; i < rows.getChildCount(); i++) if (rows.getChildAt(i).getTop() < rows.getChildAt(i - 1).getBottom()) return false;
        return sized(rows);
    }

    /** Starts an activity as Android would: created, started, resumed and visible. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        LAUNCHED.add(c);
        return c.setup().get();
    }

    /** The controller of a launched screen, for the host's part in its life (e.g. turning the screen). */
    public static ActivityController<?> controllerOf(Activity act) {
        for (ActivityController<?> c : LAUNCHED) {
            if (c.get() == act) {
                return c;
            }
        }
        throw new AssertionError(act + " was not launched");
    }

    /** Waits until the activity asks to start another screen and returns that intent. */
    public static Intent nextStarted(final Activity from) {
        return nextStarted(from, 20000);
    }

    public static Intent nextStarted(final Activity from, long millis) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /**
     * Logs in as the app does, through LoginAct and the server, so the session cookie and the
     * saved account are in place; returns the intent LoginAct started (the main screen).
     */
    public static Intent loginAs(String user, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final LoginAct act = launch(LoginAct.class, null);
        ((EditText) act.findViewById(R.id.login_etUsn)).setText(user);
        ((EditText) act.findViewById(R.id.login_etPwd)).setText(password);
        act.findViewById(R.id.login_btnLogin).performClick();
        final Intent[] next = new Intent[1];
        waitTicking(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("login as " + user + " did not finish");
        }
        return next[0];
    }

    /** Plays the host's part for an intent the app started: launches the screen it names. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(cls, intent);
    }
}
