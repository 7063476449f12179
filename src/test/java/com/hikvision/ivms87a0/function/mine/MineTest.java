package com.hikvision.ivms87a0.function.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.ChangAppLanguage;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.function.mine.view.AboutAct;
import com.hikvision.ivms87a0.function.mine.view.ChangeLanguageAct;
import com.hikvision.ivms87a0.function.mine.view.InfoModifyActivity;
import com.hikvision.ivms87a0.function.mine.view.MyAccountAct;
import com.hikvision.ivms87a0.function.mine.view.update_info.UpdateInfoAct;
import com.hikvision.ivms87a0.function.mine.view.update_info.UpdateInfoListAct;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The "Mine" tab of the main screen: profile summary, edit the name, pick a photo from
 * the album, log out, switch the language (kept at the next start), about / version check, release notes.
 * Native graphics: texts take their real widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends SessionTestBase {

    private HomeAct home;

    @Before
    public void openMineTab() {
        loginAs("manager", "Manager123");
        home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_mine).performClick();
    }

    private static JsonObject manager() {
        for (JsonObject u : StubServer.state().t("users")) if ("1001".equals(u.get("userId").getAsString())) return u;
        return null;
    }

    private TextView text(int id) {
        return (TextView) home.findViewById(id);
    }

    @Test
    public void summaryShowsNameAndCounts() {
        assertTrue(waitFor(() -> "王经理".equals(text(R.id.tvName1).getText().toString())));
        assertTrue(waitFor(() -> "2".equals(text(R.id.collectStoreTv).getText().toString())));
        assertEquals("1", text(R.id.collectCameraTv).getText().toString());
    }

    @Test
    public void editNameReachesServer() throws Exception {
        // a 16-character name, loaded by a new main screen
        String name = "买买提江阿卜杜热合曼艾力克木吐尔";
        manager().addProperty("name", name);
        home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_mine).performClick();
        assertTrue(waitFor(() -> text(R.id.tvName1).getText().length() > 0));
        home.findViewById(R.id.info).performClick();
        Intent opened = nextStarted(home);
        MyAccountAct account = (MyAccountAct) follow(opened);
        // it stands whole on one line in the bar, the back square's word taking none of its room (and in 中文)
        TextView title = (TextView) account.findViewById(R.id.tvTitle);
        assertTrue(name.equals(title.getText().toString()) && showsOneLine(title));
        // the manager's gender ("1") reads as a word, not as the text's name
        assertEquals("Male", ((TextView) account.findViewById(R.id.tvSexDetail)).getText().toString());
        account.findViewById(R.id.tvName).performClick();
        InfoModifyActivity modify = (InfoModifyActivity) follow(nextStarted(account));
        // the square beside the field says it clears it
        assertTrue(showsItsWord(modify.findViewById(R.id.ivClear)));
        ((EditText) modify.findViewById(R.id.editText)).setText("王新名");
        modify.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        assertTrue(waitFor(() -> "王新名".equals(manager().get("name").getAsString())));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), waitFor(modify::isFinishing));
        RuntimeEnvironment.setQualifiers("zh");
        assertTrue(showsOneLine((TextView) launch(MyAccountAct.class, opened).findViewById(R.id.tvTitle)));
    }

    @Test
    public void headPictureOffersAlbum() throws Exception {
        MyAccountAct account = chooseAlbumForHeadPicture();
        Intent next = nextStarted(account);
        assertEquals(AlbumAct.class.getName(), next.getComponent().getClassName());
        assertEquals(false, next.getBooleanExtra("isMulti", true));
    }

    @Test
    public void albumWithoutStorageSurvivesFolderBarTap() throws Exception {
        MyAccountAct account = chooseAlbumForHeadPicture();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        AlbumAct album = launch(AlbumAct.class, nextStarted(account));
        album.findViewById(R.id.relativeLayout1).performClick();
        assertTrue(!album.isFinishing());
    }

    @Test
    public void logoutEndsSessionAndOpensLogin() {
        String sid = Spf_Config.getSessionID(home);
        assertTrue(StubServer.state().sessions.containsKey(sid));
        text(R.id.mine_tvLoginOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout).performClick();
        assertTrue(waitFor(() -> !StubServer.state().sessions.containsKey(sid)));
        Intent next = nextStarted(home);
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchToEnglishRestartsHome() throws Exception {
        text(R.id.mine_changeLangugae).performClick();
        ChangeLanguageAct lang = (ChangeLanguageAct) follow(nextStarted(home));
        lang.findViewById(R.id.R2).performClick();
        assertEquals(1, ChangAppLanguage.getLocalLanguage());
        assertEquals("en", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void chosenLanguageHoldsAtNextStart() throws Exception {
        assertEquals("Log out", chooseLanguage(R.id.R2));
        assertEquals("退出登录", chooseLanguage(R.id.R1));
        // The next start: the process begins in the phone's language and the application is created.
        RuntimeEnvironment.setQualifiers("en-rUS");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("zh", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_mine).performClick();
        assertEquals("退出登录", text(R.id.mine_tvLoginOut).getText().toString());
    }

    @Test
    public void chosenLanguageHoldsWhenThePhoneTurns() throws Exception {
        assertEquals("退出登录", chooseLanguage(R.id.R1));
        // the phone (in English) turns: as Android does, its configuration comes to the app, then the screen is made anew
        RuntimeEnvironment.setQualifiers("+land");
        RuntimeEnvironment.getApplication().onConfigurationChanged(Resources.getSystem().getConfiguration());
        home = (HomeAct) controllerOf(home).configurationChange().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        assertEquals("退出登录", text(R.id.mine_tvLoginOut).getText().toString());
    }

    /** Picks a row of the language screen opened from the Mine tab; returns the log-out row's text on the restarted Mine tab. */
    /** Opens the account page from Mine, taps the head picture and picks the album in its dialog. */
    private MyAccountAct chooseAlbumForHeadPicture() throws Exception {
        assertTrue(waitFor(() -> text(R.id.tvName1).getText().length() > 0));
        home.findViewById(R.id.info).performClick();
        MyAccountAct account = (MyAccountAct) follow(nextStarted(home));
        account.findViewById(R.id.head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tvAlbum).performClick();
        return account;
    }

    private String chooseLanguage(int row) throws Exception {
        text(R.id.mine_changeLangugae).performClick();
        ((ChangeLanguageAct) follow(nextStarted(home))).findViewById(row).performClick();
        home = (HomeAct) follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        home.findViewById(R.id.home_tab_mine).performClick();
        return text(R.id.mine_tvLoginOut).getText().toString();
    }

    /** With a version newer than the app's V2.0.0 published, About checks for updates and tells of it. */
    private AboutAct aboutWithNewVersion() throws Exception {
        StubServer.state().t("appVersions").get(0).addProperty("versionName", "V2.0.1");
        text(R.id.tvAbout).performClick();
        AboutAct about = (AboutAct) follow(nextStarted(home));
        about.findViewById(R.id.checkUpdate).performClick();
        TextView result = (TextView) about.findViewById(R.id.tvNewVersion);
        assertTrue(waitFor(() -> result.getText().length() > 0));
        return about;
    }

    @Test
    public void aboutDownloadsTheNewVersion() throws Exception {
        AboutAct about = aboutWithNewVersion();

        // "download": the package is saved and handed to the installer
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no).performClick();
        Intent install = nextStarted(about);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new java.io.File(install.getData().getPath()).isFile());
    }

    /** A download that the server refuses (no package at the address) says so instead of leaving "downloading". */
    @Test
    public void aboutSaysWhenTheDownloadFails() throws Exception {
        String apk = MyHttpURL.DOWNLOAD_APK;
        MyHttpURL.DOWNLOAD_APK = apk.replace("/file/mobile/", "/file/none/");
        try {
            AboutAct about = aboutWithNewVersion();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no).performClick();
            assertTrue(waitFor(() -> "请求服务器失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            MyHttpURL.DOWNLOAD_APK = apk;
        }
    }

    @Test
    public void releaseNotesOpenDetail() throws Exception {
        UpdateInfoListAct list = launch(UpdateInfoListAct.class, null);
        assertTrue(((TextView) list.findViewById(R.id.title1)).getText().toString().endsWith("V1.7.1"));
        list.findViewById(R.id.R1).performClick();
        Activity detail = follow(nextStarted(list));
        assertEquals(UpdateInfoAct.class, detail.getClass());
    }

    @Test
    public void mistypedEmailIsNotSaved() throws Exception {
        assertTrue(waitFor(() -> text(R.id.tvName1).getText().length() > 0));
        home.findViewById(R.id.info).performClick();
        MyAccountAct account = (MyAccountAct) follow(nextStarted(home));
        account.findViewById(R.id.tvEmail).performClick();
        InfoModifyActivity modify = (InfoModifyActivity) follow(nextStarted(account));
        // a doubled at-sign: the page says the address is wrong and keeps it from the server
        ((EditText) modify.findViewById(R.id.editText)).setText("wang@@example.com");
        modify.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        assertEquals(modify.getString(R.string.home_email_error), ShadowToast.getTextOfLatestToast());
        pause(1000);
        assertTrue(!modify.isFinishing());
        assertEquals("manager@example.com", manager().get("email").getAsString());
    }
}
