/*
 * Runs the sign-in home screen: a bottom bar of four tabs, each of which shows one fragment in the
 * frameLayout container and hides the others. Fragments are tagged with their class simple name,
 * added on first use and afterwards only shown or hidden. onCreate either reuses fragments already
 * held by the fragment manager or adds a fresh attendance fragment, then asks SignHomeBiz for
 * permissions; onSuccess makes tab3 and tab4 visible according to two booleans. All tab clicks
 * share one timestamp, so any switch within 500 ms of the last accepted one is ignored. EventBus
 * subscribers let other code open the footer tab or close the screen.
 */
package com.hikvision.ivms87a0.function.sign;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.signconfig.SignConfigFragment;
import com.hikvision.ivms87a0.function.sign.footer.FooterHomeFrg;
import com.hikvision.ivms87a0.function.sign.statistics.StatisticsFragment;
import com.hikvision.ivms87a0.function.sign.workattendance.WorkAttendanceFrg;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SignHomeAct extends BaseAct implements BaseBiz.CallBack{
    @BindView(R.id.frameLayout)
    FrameLayout frame;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.tab3)
    LinearLayout tab3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.tab4)
    LinearLayout tab4;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;

    /**
     * These references can be null until their tab is first opened or until onCreate picks them up
     * again; the hide calls in the tab handlers are guarded by tag lookups for that reason.
     */
    private WorkAttendanceFrg workAttendanceFrg;
    private FooterHomeFrg footerFrg;
    private StatisticsFragment statisticsFrg;
    private SignConfigFragment configFrg;
    /**
     * Minimum gap in milliseconds between two accepted tab switches, compared against timeWait.
     */
    private static final long jiange = 500;
    /**
     * Time of the last accepted tab switch; it starts at 0, so the first click always passes (now
     * - 0 >= 500).
     */
    long timeWait = 0;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_home_act_layout);
        ButterKnife.bind(this);
        AndroidBug5497WorkaroundNew.assistActivity(this,null);

        // A non-empty list means fragments are already attached, for example restored with the
        // saved state, so they are reused rather than stacking a second set in frameLayout.
        if(this.getSupportFragmentManager().getFragments() != null && !this.getSupportFragmentManager().getFragments().isEmpty()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            List<Fragment> list = fm.getFragments();
            if (null != list) {
                // Each attached fragment is reassigned to its field so later hide and show calls
                // act on the live instance; attendance is shown and the other three are hidden.
                for (Fragment f : list) {
                    if (f instanceof WorkAttendanceFrg) {
                        workAttendanceFrg = (WorkAttendanceFrg) f;
                        fragmentTransaction.show(workAttendanceFrg);
                        continue;
                    }
                    if (f instanceof FooterHomeFrg) {
                        footerFrg = (FooterHomeFrg) f;
                        fragmentTransaction.hide(footerFrg);
                        continue;
                    }
                    if (f instanceof StatisticsFragment) {
                        statisticsFrg = (StatisticsFragment) f;
                        fragmentTransaction.hide(statisticsFrg);
                        continue;
                    }
                    // Fragments of any other type are left as they are.
                    if (f instanceof SignConfigFragment) {
                        configFrg = (SignConfigFragment) f;
                        fragmentTransaction.hide(configFrg);
                    }
                }

                fragmentTransaction.commit();
            }

        }else{
            // On a fresh start only the attendance fragment exists, tagged with its simple name so
            // that onTab1Clicked can find it and does not add it again.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction  fragmentTransaction = fm.beginTransaction();
            workAttendanceFrg = new WorkAttendanceFrg();
            fragmentTransaction.replace(R.id.frameLayout,
                    workAttendanceFrg,WorkAttendanceFrg.class.getSimpleName());
            fragmentTransaction.commit();
        }

        signHomeBiz = new SignHomeBiz(this);//从服务拉取数据只有我学的签到管理权限和签到统计权限
        // The request is asynchronous; the wait indicator shown next is dismissed in onSuccess or
        // onError.
        signHomeBiz.fetchCheckSettingAuth();
        this.showWait();
    }


    /**
     * Highlights tab 1 and shows the attendance fragment, adding it first if the manager does not
     * hold it.
     */
    @OnClick({R.id.tab1})
    public void onTab1Clicked() {
        // Example: with timeWait at 1000, a click at 1300 gives 300 < 500 and is ignored without
        // moving timeWait; a click at 1600 is accepted and sets timeWait to 1600.
        if(System.currentTimeMillis() - timeWait >= jiange) {
            timeWait = System.currentTimeMillis();
            // Exactly one text gets the chosen colour and one icon its highlighted drawable; the
            // other three are reset, so the bar reflects only the latest tab.
            text1.setTextColor(getColour(R.color.crowd_status_bottom_tv_color_choose));
            text2.setTextColor(getColour(R.color.dialog_text_title));
            text3.setTextColor(getColour(R.color.dialog_text_title));
            text4.setTextColor(getColour(R.color.dialog_text_title));
            image1.setImageDrawable(getDrawble(R.drawable.ic_56_qiandao_h));
            image2.setImageDrawable(getDrawble(R.drawable.ic_56_zuji_n));
            image3.setImageDrawable(getDrawble(R.drawable.ic_56_tongji_n));
            image4.setImageDrawable(getDrawble(R.drawable.ic_56_shezhi_n));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // The tag lookup decides between adding a new instance and reusing the existing one; a
            // new instance is added and then shown in the same transaction.
            if (null == fm.findFragmentByTag(WorkAttendanceFrg.class.getSimpleName())) {
                workAttendanceFrg = new WorkAttendanceFrg();
                fragmentTransaction.add(R.id.frameLayout,
                        workAttendanceFrg,
                        WorkAttendanceFrg.class.getSimpleName());
            }
            // Only fragments the manager already holds are hidden; this relies on the field
            // pointing to the same instance as the tagged fragment.
            if (null != fm.findFragmentByTag(FooterHomeFrg.class.getSimpleName())) {
                fragmentTransaction.hide(footerFrg);
            }
            if (null != fm.findFragmentByTag(StatisticsFragment.class.getSimpleName())) {
                fragmentTransaction.hide(statisticsFrg);
            }
            if (null != fm.findFragmentByTag(SignConfigFragment.class.getSimpleName())) {
                fragmentTransaction.hide(configFrg);
            }
            fragmentTransaction.show(workAttendanceFrg);
            // The hides and the show are committed together, so the switch appears as a single
            // change.
            fragmentTransaction.commit();
        }
    }

    @OnClick({R.id.tab2})
    public void onTab2Clicked() {
        // The click event is recorded before the time check, so it is counted even for taps that
        // the gate then ignores.
        ClickAgent.onEvent(mContext,"check_foot");
        if(System.currentTimeMillis() - timeWait >= jiange) {
            timeWait = System.currentTimeMillis();
            timeWait = System.currentTimeMillis();
            text1.setTextColor(getColour(R.color.dialog_text_title));
            text2.setTextColor(getColour(R.color.crowd_status_bottom_tv_color_choose));
            text3.setTextColor(getColour(R.color.dialog_text_title));
            text4.setTextColor(getColour(R.color.dialog_text_title));
            image1.setImageDrawable(getDrawble(R.drawable.ic_56_qiandao_n));
            image2.setImageDrawable(getDrawble(R.drawable.ic_56_zuji_h));
            image3.setImageDrawable(getDrawble(R.drawable.ic_56_tongji_n));
            image4.setImageDrawable(getDrawble(R.drawable.ic_56_shezhi_n));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (null != fm.findFragmentByTag(WorkAttendanceFrg.class.getSimpleName())) {
                fragmentTransaction.hide(workAttendanceFrg);
            }
            // The footer fragment is created only on the first visit to this tab and is reused
            // after that.
            if (null == fm.findFragmentByTag(FooterHomeFrg.class.getSimpleName())) {
                footerFrg = new FooterHomeFrg();
                fragmentTransaction.add(R.id.frameLayout,
                        footerFrg,
                        FooterHomeFrg.class.getSimpleName());
            }
            if (null != fm.findFragmentByTag(StatisticsFragment.class.getSimpleName())) {
                fragmentTransaction.hide(statisticsFrg);
            }
            if (null != fm.findFragmentByTag(SignConfigFragment.class.getSimpleName())) {
                fragmentTransaction.hide(configFrg);
            }
            fragmentTransaction.show(footerFrg);
            fragmentTransaction.commit();
        }
    }

    /**
     * Lets other code switch to the footer tab through the "ToFooter" EventBus tag; it goes
     * through the same 500 ms gate, so a switch requested right after another one is dropped.
     */
    @Subscriber(tag="ToFooter")
    public void ToFooter(Object object){
        onTab2Clicked();
    }

    /**
     * Highlights tab 3 and shows the statistics fragment, adding it on the first visit.
     */
    @OnClick({R.id.tab3})
    public void onTab3Clicked() {
        if(System.currentTimeMillis() - timeWait >= jiange) {
            timeWait = System.currentTimeMillis();
            text1.setTextColor(getColour(R.color.dialog_text_title));
            text2.setTextColor(getColour(R.color.dialog_text_title));
            text3.setTextColor(getColour(R.color.crowd_status_bottom_tv_color_choose));
            text4.setTextColor(getColour(R.color.dialog_text_title));
            image1.setImageDrawable(getDrawble(R.drawable.ic_56_qiandao_n));
            image2.setImageDrawable(getDrawble(R.drawable.ic_56_zuji_n));
            image3.setImageDrawable(getDrawble(R.drawable.ic_56_tongji_h));
            image4.setImageDrawable(getDrawble(R.drawable.ic_56_shezhi_n));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (null != fm.findFragmentByTag(WorkAttendanceFrg.class.getSimpleName())) {
                fragmentTransaction.hide(workAttendanceFrg);
            }
            if (null != fm.findFragmentByTag(FooterHomeFrg.class.getSimpleName())) {
                fragmentTransaction.hide(footerFrg);
            }
            // Created and added under its simple-name tag the first time; later visits only show
            // it.
            if (null == fm.findFragmentByTag(StatisticsFragment.class.getSimpleName())) {
                statisticsFrg = new StatisticsFragment();
                fragmentTransaction.add(R.id.frameLayout, statisticsFrg, StatisticsFragment.class.getSimpleName());
            }
            if (null != fm.findFragmentByTag(SignConfigFragment.class.getSimpleName())) {
                fragmentTransaction.hide(configFrg);
            }
            fragmentTransaction.show(statisticsFrg);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts an empty object under this tag on every resume, including the first one after
        // onCreate.
        EventBus.getDefault().post(new Object(),"SIGN_HOME_RESURE");

    }

    /**
     * Highlights tab 4 and shows the configuration fragment, adding it on the first visit.
     */
    @OnClick({R.id.tab4})
    public void onTab4Clicked() {
        if(System.currentTimeMillis() - timeWait >= jiange) {
            timeWait = System.currentTimeMillis();
            text1.setTextColor(getColour(R.color.dialog_text_title));
            text2.setTextColor(getColour(R.color.dialog_text_title));
            text3.setTextColor(getColour(R.color.dialog_text_title));
            text4.setTextColor(getColour(R.color.crowd_status_bottom_tv_color_choose));
            image1.setImageDrawable(getDrawble(R.drawable.ic_56_qiandao_n));
            image2.setImageDrawable(getDrawble(R.drawable.ic_56_zuji_n));
            image3.setImageDrawable(getDrawble(R.drawable.ic_56_tongji_n));
            image4.setImageDrawable(getDrawble(R.drawable.ic_56_shezhi_h));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (null != fm.findFragmentByTag(WorkAttendanceFrg.class.getSimpleName())) {
                fragmentTransaction.hide(workAttendanceFrg);
            }
            if (null != fm.findFragmentByTag(FooterHomeFrg.class.getSimpleName())) {
                fragmentTransaction.hide(footerFrg);
            }
            if (null != fm.findFragmentByTag(StatisticsFragment.class.getSimpleName())) {
                fragmentTransaction.hide(statisticsFrg);
            }
            // The configuration fragment is added on first use only, mirroring the other tabs.
            if (null == fm.findFragmentByTag(SignConfigFragment.class.getSimpleName())) {
                configFrg = new SignConfigFragment();
                fragmentTransaction.add(R.id.frameLayout, configFrg, SignConfigFragment.class.getSimpleName());
            }
            fragmentTransaction.show(configFrg);
            fragmentTransaction.commit();
        }
    }

    /**
     * Closes the screen when an event is posted under the "FINISH_ACT" tag.
     */
    @Subscriber(tag ="FINISH_ACT")
    public void finishAct(Object object){
        finish();
    }

    /**
     * Created in onCreate with this activity as its callback.
     */
    SignHomeBiz signHomeBiz;

    /**
     * Expects data to hold exactly two booleans: index 0 controls tab3 and index 1 controls tab4.
     * For example, [true, false] makes tab3 visible and leaves tab4 unchanged. A list of any other
     * size changes neither tab, and a false value never hides a tab.
     */
    @Override
    public void onSuccess(Object responseObj) {
        hideWait();
        // Any other response type only dismisses the wait indicator.
        if (responseObj instanceof FetchAuthResObj) {
            FetchAuthResObj fetchAuthResObj = (FetchAuthResObj) responseObj;
            if (null != fetchAuthResObj && null != fetchAuthResObj.getData() && fetchAuthResObj.getData().size() == 2) {
                if (fetchAuthResObj.getData().get(0)) {
                    tab3.setVisibility(View.VISIBLE);
                }
                if (fetchAuthResObj.getData().get(1)) {
                    tab4.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Shows the server or failure message as a short toast; the error code is not used here.
     */
    @Override
    public void onError(String errorCode,String msg) {
        hideWait();
        toastShort(msg);
    }
}
