/*
 * Hosts four tab fragments in one container. Fragments that the fragment manager restored under
 * the tag "home_tab_" plus their index are reused, and only missing ones are created, so a rebuilt
 * activity gets no duplicate copies. A tab click maps the clicked view to its index and switches
 * visibility in a single transaction; the current index is saved in the state bundle, so the same
 * tab comes back after recreation. The unread presenter is created in onCreate, queried on each
 * resume and destroyed in onDestroy. The version check runs as a chain: server reply, then dialog,
 * then download, then install intent.
 */
package com.hikvision.ivms87a0.function.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.first.FirstFragment;
import com.hikvision.ivms87a0.function.find.view.FindFragment;
import com.hikvision.ivms87a0.function.mine.view.FragmentMine;
import com.hikvision.ivms87a0.function.msgcenter.bean.UnreadMsgCount;
import com.hikvision.ivms87a0.function.msgcenter.pre.UnreadMsgPresenter;
import com.hikvision.ivms87a0.function.msgcenter.view.IUnreadMsgView;
import com.hikvision.ivms87a0.function.tasks.view.fragment.TodoListFrg;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IGenericCallback;
import com.hikvision.ivms87a0.version.DefaultVersionBiz;
import com.hikvision.ivms87a0.version.IVersionBiz;
import com.hikvision.ivms87a0.version.VersionObj;
import com.hikvision.ivms87a0.widget.Dialog.YesOrNoDialog;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Main screen after login, with four tabs: home (FirstFragment), to-do (TodoListFrg), apps
 * (FindFragment) and mine (FragmentMine). All four are added at once and shown one at a time,
 * so each loads its data when the screen opens.
 * <p>
 * Red dots: the to-do tab shows one until the to-do list reports it is empty; the apps tab shows
 * one while there are unread messages (count polled on every resume and handed to the apps tab
 * as "unread_msg"). Both are hidden by "TAG_HOME_HIDE_UNREAD" ("0" to-do, "1" messages).
 * A "RELOGIN" event (code 402) logs out and returns to the login screen. On start the server is
 * asked for a newer app version, which can be downloaded and installed.
 */
public class HomeAct extends BaseAct implements IUnreadMsgView {

    /**
     * The tab index is appended to this prefix, so each fragment can be found again after the
     * activity is recreated.
     */
    private static final String FRAGMENT_TAG = "home_tab_";
    /**
     * These are indexes into both fragments and tabs; both arrays depend on this order.
     */
    private static final int TAB_FIRST = 0;
    private static final int TAB_TODO = 1;
    private static final int TAB_FIND = 2;
    private static final int TAB_MINE = 3;
    private static final String KEY_CURRENT_TAB = "HOME_CURRENT_TAB";

    /**
     * initFragments fills every slot before any showTab call, and showTab touches every slot.
     */
    private final Fragment[] fragments = new Fragment[4];
    private final View[] tabs = new View[4];
    private View todoDot;
    private View findDot;
    /**
     * -1 means no tab has been shown yet, so the first showTab call never hits the same-index
     * early return.
     */
    private int currentTab = -1;

    private UnreadMsgPresenter unreadMsgPresenter;
    private IVersionBiz versionBiz;

    private final View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view is matched by identity; a view that is not in tabs does nothing.
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] == v) {
                    showTab(i);
                    if (i == TAB_TODO) {
                        // Posted on every to-do click, even when that tab is already showing,
                        // because showTab's early return does not stop this line.
                        EventBus.getDefault().post(new Object(), "TAG_REFRESH_TODO");
                    }
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_act);
        // The float window for pushed messages may show from now on, as wide as the screen.
        RoboApp.isVerifyFinish = true;
        RoboApp.width = getResources().getDisplayMetrics().widthPixels;

        tabs[TAB_FIRST] = findViewById(R.id.home_tab_first);
        tabs[TAB_TODO] = findViewById(R.id.home_tab_todo);
        tabs[TAB_FIND] = findViewById(R.id.home_tab_find);
        tabs[TAB_MINE] = findViewById(R.id.home_tab_mine);
        // Every tab id must exist in the layout; a null view would throw here.
        for (View tab : tabs) {
            tab.setOnClickListener(onTabClickListener);
        }
        todoDot = findViewById(R.id.home_todo_dot);
        findDot = findViewById(R.id.home_find_dot);
        // At start the to-do dot is on and the apps dot is off until an unread count or a
        // "findFrgonRefresh" event arrives.
        todoDot.setVisibility(View.VISIBLE);
        findDot.setVisibility(View.GONE);

        initFragments();
        // Reopens the saved tab or TAB_FIRST; currentTab is still -1 here, so the tab is always
        // shown.
        showTab(savedInstanceState == null ? TAB_FIRST : savedInstanceState.getInt(KEY_CURRENT_TAB, TAB_FIRST));

        unreadMsgPresenter = new UnreadMsgPresenter(this);
        versionBiz = DefaultVersionBiz.getInstance();
        checkVersion();
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // Picks up fragments the manager restored; adding new ones as well would put a second
            // copy into home_content.
            fragments[i] = fm.findFragmentByTag(FRAGMENT_TAG + i);
        }
        if (fragments[TAB_FIRST] == null) {
            fragments[TAB_FIRST] = new FirstFragment();
        }
        if (fragments[TAB_TODO] == null) {
            fragments[TAB_TODO] = new TodoListFrg();
        }
        if (fragments[TAB_FIND] == null) {
            fragments[TAB_FIND] = new FindFragment();
        }
        if (fragments[TAB_MINE] == null) {
            fragments[TAB_MINE] = new FragmentMine();
        }
        ((FragmentMine) fragments[TAB_MINE]).setLsn(new IRequestHomeLsn() {
            @Override
            public void onFinish() {
                finish();
            }
        });
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments not yet added are added, and all start hidden so that showTab alone
            // decides which one is visible.
            if (!fragments[i].isAdded()) {
                ft.add(R.id.home_content, fragments[i], FRAGMENT_TAG + i);
            }
            ft.hide(fragments[i]);
        }
        // commitNow runs at once, so the fragments are attached before showTab starts its own
        // transaction on them.
        ft.commitNow();
    }

    private void showTab(int index) {
        // Tapping the tab that is already current changes nothing here.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        // commitAllowingStateLoss lets a tab switch after onSaveInstanceState go through instead
        // of throwing IllegalStateException.
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells subscribers of "HOME_ONRESUME" that the main screen is visible again.
        EventBus.getDefault().post(new Object(), "HOME_ONRESUME");
        // sessionId comes from BaseAct; the reply arrives in onGetUnreadMsgCount or
        // onGetUnreadMsgCountFail.
        unreadMsgPresenter.getUnreadMsgCount(sessionId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to reopen the same tab.
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter created in onCreate.
        unreadMsgPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetUnreadMsgCount(UnreadMsgCount msgCount) {
        // Missing data counts as 0 and hides the dot; for example, unReadNum 3 shows the dot and
        // posts 3 under "unread_msg".
        int count = msgCount.getData() == null ? 0 : msgCount.getData().getUnReadNum();
        findDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(count, "unread_msg");
    }

    @Override
    public void onGetUnreadMsgCountFail(String detailCode, String detailMsg, String detailDesc) {
        // On failure the apps dot keeps whatever state it had.
        log("unread count failed: " + detailCode + " " + detailMsg);
    }

    /** "0": the to-do list is empty; "1": no unread messages. */
    @Subscriber(tag = "TAG_HOME_HIDE_UNREAD")
    public void hideUnread(String which) {
        // Any string other than "0" or "1" is ignored.
        if ("0".equals(which)) {
            todoDot.setVisibility(View.GONE);
        } else if ("1".equals(which)) {
            findDot.setVisibility(View.GONE);
        }
    }

    /** The apps tab found unread messages. */
    @Subscriber(tag = "findFrgonRefresh")
    public void showFindUnread(Object o) {
        // This only ever shows the dot; hiding comes from hideUnread with "1" or from a zero
        // count.
        findDot.setVisibility(View.VISIBLE);
    }

    /** A reply carried code 402: the session is gone. */
    @Subscriber(tag = "RELOGIN")
    public void relogin(String msg) {
        // The application object handles the logout and the return to the login screen.
        RoboApp.getInstance().code402(msg);
    }

    /** The password was changed; the login screen is open again. */
    @Subscriber(tag = "TAG_UPDATE_PASSWORD_SUCCESS")
    public void passwordChanged(Object o) {
        finish();
    }

    private void checkVersion() {
        // Read before the request, so the callback compares against the installed version.
        final String localVersion = versionBiz.getLocalVersion(this);
        versionBiz.getServerVersion(sessionId, new IGenericCallback<VersionObj>() {
            @Override
            public void onSuccess(VersionObj response) {
                // The dialog is offered only when the reply is non-null, the screen is not
                // finishing and compare returns true.
                if (response != null && !isFinishing() && versionBiz.compare(localVersion, response.getVersion())) {
                    askDownload(response.getVersion());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // Only logged; the user sees nothing.
                log("version check failed: " + errCode + " " + errMsg);
            }
        });
    }

    private void askDownload(String serverVersion) {
        new YesOrNoDialog.Builder(this)
                .setTitle(getString(R.string.core_home_new_version, serverVersion))
                .setMessage(getString(R.string.core_home_download_ask))
                .setNegativeButton(getString(R.string.core_home_download), new YesOrNoDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        download();
                    }
                })
                .setPositiveListener(getString(R.string.core_home_cancel), null)
                .setCancelable(true)
                .build()
                .show();
    }

    private void download() {
        toastShort(getString(R.string.core_home_downloading));
        // The same folder serves as the download target and as the location of the file handed to
        // the installer.
        final String folder = FolderConstant.getApkSave();
        versionBiz.downloadVersion(MyHttpURL.DOWNLOAD_APK, folder, new IEmptyCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Installs the file named hiklsy.apk in that folder.
                intent.setDataAndType(Uri.fromFile(new File(folder, "hiklsy.apk")),
                        "application/vnd.android.package-archive");
                // NEW_TASK starts the package installer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // Shows the error text passed back by downloadVersion.
                toastShort(errMsg);
            }
        });
    }
}
