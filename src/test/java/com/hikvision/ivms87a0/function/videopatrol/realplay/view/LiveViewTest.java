package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.imgmanager.ImagesManager;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Live view of a store's cameras (by scene, in list or picture cells), favourite a camera,
 * snapshot and full screen during live view.
 */
public class LiveViewTest extends VideoPatrolTestBase {


    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }

    @Test
    public void storeOpensWithItsCamerasAndPlaysTheFirstOnline() {
        NewRealPlayActivity act = openStore("1001");

        waitPlaying(act, "收银台");
        assertEquals(3, tabs(act).videoFragmentDeviceList.videoGridAdapter.getCount());
        // the camera search field says what goes in it
        assertTrue(showsHint((EditText) tabs(act).videoFragmentDeviceList.getView().findViewById(R.id.edit_search)));
        // Playing a camera records it as recently viewed.
        assertTrue(waitFor(() -> "4001".equals(userList("1001", "recentCameras").get(0))));
    }

    @Test
    public void favouriteCameraShowsInMyCollection() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        tapCamera(act, "4003");
        waitPlaying(act, "入口");

        act.findViewById(R.id.video_ibCollect).performClick();

        assertTrue(waitFor(() -> userList("1001", "favoCameras").contains("4003")));
        // Opening the "my collection" tab reloads it from the server. A tab tap also turns the lists to
        // pictures, where each camera's name shows above its picture.
        tapShown(((ViewGroup) ((ViewGroup) act.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2));
        assertTrue(waitFor(() -> tabs(act).isCollected("4003")));
        ViewPager pager = (ViewPager) act.findViewById(R.id.viewPager);
        GridView pictures = tabs(act).videoFragmentMyCollection.gridView.getRefreshableView();
        assertTrue("name of 入口 on screen with its picture", waitTicking(() -> {
            // The pager slides to the tapped page as frames are drawn, which the host does not do.
            pager.computeScroll();
            View cell = cell(pictures, "入口");
            return cell != null && cell.findViewById(R.id.videoItem_iv1).getHeight() > 0
                    && onScreen(cell.findViewById(R.id.videoItem_tvName));
        }));
    }

    @Test
    public void screenMadeAnewFromItsSavedStateListsTheStoresCameras() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        // the host makes the screen anew from its saved state (as after the app was ended in the background)
        NewRealPlayActivity again = (NewRealPlayActivity) controllerOf(act).recreate().get();

        assertTrue(waitFor(() -> {
            for (Fragment shown : again.getSupportFragmentManager().getFragments()) {
                if (shown instanceof DeviceListFragment && ((VideoFragment) shown).videoGridAdapter != null
                        && ((VideoFragment) shown).videoGridAdapter.getCount() == 3) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void controlBarFavouriteTogglesTheCameraAsTheStarDoes() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        assertTrue(waitFor(() -> tabs(act).isCollected("4001")));

        tapShown(act.findViewById(R.id.realplay_control_rl).findViewById(R.id.video_ibCollect));

        assertTrue(waitFor(() -> !userList("1001", "favoCameras").contains("4001")));
    }

    @Test
    public void sceneChosenInItsPopupFiltersTheCameras() {
        NewRealPlayActivity act = openStore("1001");
        waitSettledPlaying(act, "收银台");

        tapShown(act.findViewById(R.id.scenario_change));

        // 全部 (all) and the three scenes of the store's cameras show together.
        assertTrue("scenes listed", waitTicking(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView scenes = popup == null ? null : (RecyclerView) popup.getContentView().findViewById(R.id.scene_tab);
            if (scenes == null || !popup.isShowing() || scenes.getChildCount() != 4) {
                return false;
            }
            for (int i = 0; i < 4; i++) {
                if (!onScreen(scenes.getChildAt(i))) {
                    return false;
                }
            }
            return true;
        }));
        RecyclerView scenes = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.scene_tab);
        for (int i = 0; i < scenes.getChildCount(); i++) {
            TextView scene = (TextView) scenes.getChildAt(i).findViewById(R.id.scene_tab_tv);
            if ("仓库".equals(scene.getText().toString())) {
                tapShown(scene);
            }
        }

        VideoFragment devices = tabs(act).videoFragmentDeviceList;
        assertTrue(waitFor(() -> devices.videoGridAdapter.getCount() == 1
                && "4004".equals(((VideoGridItem) devices.videoGridAdapter.getItem(0)).resourceID)));
    }

    @Test
    public void toolWordsReadInChinese() {
        RuntimeEnvironment.setQualifiers("zh");
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        assertEquals("更多", text(act, R.id.video_more_store));
        assertEquals("抓图", text(act, R.id.captureBtn_new));
        assertEquals("录像", text(act, R.id.recordBtn_new));
        assertEquals("对讲", text(act, R.id.DuijiangBtn_new));
        assertEquals("云台", text(act, R.id.CloudControlBtn_new));
        readsOnTheDefaultScreen(act, "返回");
    }

    @Test
    public void liveViewReadsOnTheDefaultScreenInEnglish() {
        RuntimeEnvironment.setQualifiers("en");
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        readsOnTheDefaultScreen(act, "Back");
    }

    /**
     * The camera list shows two whole rows; the playing camera's name and rate read on the black picture and
     * the star shows its whole word; the tool row's zoom shows its word under its icon; the tab titles and the
     * search hint show whole. The back square says its word under it, reading on the ground the clear bar
     * stands on; past the first-run guide, a finger held on the word shows the square pressed, and lifted it closes the screen.
     */
    private static void readsOnTheDefaultScreen(NewRealPlayActivity act, String back) {
        VideoFragment devices = tabs(act).videoFragmentDeviceList;
        GridView rows = (devices.gridView.getVisibility() == View.VISIBLE ? devices.gridView : devices.gridView2).getRefreshableView();
        assertTrue("two camera rows shown", waitTicking(() -> rows.getChildCount() >= 2 && onScreen(rows.getChildAt(0)) && onScreen(rows.getChildAt(1))));
        for (int id : new int[]{R.id.videoInfo_tvName, R.id.videoInfo_rate}) {
            assertTrue(ColorUtils.calculateContrast(((TextView) act.findViewById(id)).getCurrentTextColor(), Color.BLACK) >= 4.5);
        }
        assertTrue(showsItsWord(act.findViewById(R.id.video_ibCollect)));
        TextView zoom = (TextView) act.findViewById(R.id.DianzifangdaBtn_new);
        reveal(zoom);
        assertTrue("zoom's word shows", showsWord(zoom) && wholeHigh(zoom));
        ViewGroup strip = (ViewGroup) ((ViewGroup) act.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertTrue("tab " + i + " title whole", titleWhole((TextView) strip.getChildAt(i)));
        }
        EditText search = (EditText) devices.getView().findViewById(R.id.edit_search);
        assertTrue(showsHint(search) && wholeHigh(search));
        Toolbar bar = (Toolbar) act.findViewById(R.id.video_toolbar);
        TextView word = underSquare(bar, back);
        assertTrue(word != null && Color.alpha(word.getCurrentTextColor()) == 255
                && ColorUtils.calculateContrast(word.getCurrentTextColor(), ground(bar)) >= 4.5);
        for (View guide : new View[]{act.guideView1, act.guideView2, act.guideView3, act.guideView4}) {
            tap(guide);
        }
        View square = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) square = bar.getChildAt(i);
        }
        finger(word, MotionEvent.ACTION_DOWN);
        // held past the tap timeout: the bar, as any Toolbar, shows its children's press after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("back square pressed", StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed}, square.getBackground().getState()));
        finger(word, MotionEvent.ACTION_UP);
        assertTrue(act.isFinishing());
    }

    /** The colour of the first opaque ground behind the view (its own or an outer view's). */
    private static int ground(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        throw new AssertionError("no opaque ground behind " + view);
    }

    /** The line of text fits the view's height between its paddings (and a drawable above). */
    static boolean wholeHigh(TextView view) {
        return view.getLayout().getHeight() <= view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
    }

    /** A tab's title, as shown (in capitals where the strip turns it so), shows whole on screen between its paddings. */
    static boolean titleWhole(TextView tab) {
        CharSequence shown = tab.getTransformationMethod() == null ? tab.getText() : tab.getTransformationMethod().getTransformation(tab.getText(), tab);
        return showsWord(tab) && tab.getPaint().measureText(shown.toString()) <= tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
    }

    @Test
    public void portraitBarButtonsShowTheirWords() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        // in picture mode, where Layout is painted dark blue, each word reads on its own ground
        tap(act.findViewById(R.id.video_list_or_grid));
        for (int id : new int[]{R.id.video_capture, R.id.video_record, R.id.video_talk_back, R.id.video_ptz_bg,
                R.id.video_go_to_playback, R.id.video_evaluate, R.id.video_list_or_grid, R.id.guide_img}) {
            View button = act.findViewById(id);
            Drawable ground = wordOf(button).getBackground();
            assertTrue(act.getResources().getResourceEntryName(id) + " shows its whole word on it", showsItsWordInItsWrapper(button)
                    && showsItsWord(button) && ground instanceof ColorDrawable && readsOn(wordOf(button), ((ColorDrawable) ground).getColor()));
        }
        // the scene switch and the menu button by the tabs
        reveal(act.findViewById(R.id.ivunFold));
        assertTrue(showsItsWord(act.findViewById(R.id.scenario_change)) && showsItsWord(act.findViewById(R.id.ivunFold)));
    }


    private static boolean readsOn(TextView word, int ground) {
        return ColorUtils.calculateContrast(word.getCurrentTextColor(), ground) >= 4.5;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The cell of a camera list that shows the camera's name. */
    private static View cell(GridView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.videoItem_tvName);
            if (shown != null && name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void captureSavesAPictureForTheImageManager() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");

        act.findViewById(R.id.captureBtn_new).performClick();

        assertTrue(waitTicking(() -> {
            ImagesManager.getInstance().loadLocalImages();
            for (String day : ImagesManager.getInstance().getDateList()) {
                for (Image image : ImagesManager.getInstance().getImageListForDate(day)) {
                    if (image.getType() == Image.ImageType.IMAGE && image.getName().startsWith("D10000001_")) {
                        return true;
                    }
                }
            }
            return false;
        }));
    }

    @Test
    public void fullScreenKeepsTheCameraPlaying() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");

        tap(act.findViewById(R.id.fullscreen_button));
        // The host turns the screen as the app asked.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<?> screen = controllerOf(act).configurationChange(new Configuration(act.getResources().getConfiguration()));

        assertSame(act, screen.get());
        assertEquals(View.GONE, act.findViewById(R.id.video_toolbar).getVisibility());
        waitPlaying(act, "收银台");
        // each full-screen tool shows its word on its square, under the star's word
        Rect star = new Rect(), tool = new Rect();
        wordOf(act.findViewById(R.id.video_ibCollect)).getGlobalVisibleRect(star);
        for (int id : new int[]{R.id.reaplay_rltFulDianzifangda, R.id.reaplay_rltFulCamera, R.id.reaplay_rltFulRecord,
                R.id.reaplay_rltFulControl, R.id.reaplay_rltFulTalk, R.id.landscape_overturn}) {
            View square = ((ViewGroup) act.findViewById(id)).getChildAt(0);
            assertTrue(act.getResources().getResourceEntryName(id) + " shows its word", showsItsWord(square)
                    && square.getGlobalVisibleRect(tool) && !Rect.intersects(star, tool));
        }
        // the zoom's word reads on the square the code paints under it
        View zoom = act.findViewById(R.id.video_fullsc_dianzifangda);
        assertTrue(readsOn(wordOf(zoom), ((BitmapDrawable) zoom.getBackground()).getBitmap().getPixel(0, 0)));
    }

    @Test
    public void firstRunGuideStepsStandWithinTheScreen() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        // The first play opens the guide; the manager (patrol authority) is shown four steps, a tap leads on.
        for (View guide : new View[]{act.guideView1, act.guideView2, act.guideView3, act.guideView4}) {
            View step = ((ViewGroup) guide).getChildAt(0);
            assertTrue("guide step on screen", guide.isShown() && waitTicking(() -> onScreen(step)));
            tap(guide);
        }
    }
}
