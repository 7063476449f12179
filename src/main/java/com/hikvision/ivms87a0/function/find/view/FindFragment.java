package com.hikvision.ivms87a0.function.find.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.customercrowd.crowdstatus.CrowdStatusActivity;
import com.hikvision.ivms87a0.function.customerreception.CustomerReceptionActivity;
import com.hikvision.ivms87a0.function.deployddefence.DeployDdefenceActivity;
import com.hikvision.ivms87a0.function.find.view.kaopintongji.EvaluationFlowAct;
import com.hikvision.ivms87a0.function.find.view.keliuduibi.PassengerChartAct;
import com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowAct;
import com.hikvision.ivms87a0.function.imagecenter.view.ImageCenterAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.market_analisis.marketinganalysis.MarketingAnalysisActivity;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.function.msgcenter.biz.AsyncGetMsgType;
import com.hikvision.ivms87a0.function.msgcenter.view.MsgCenterAct;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.function.shake.ShackAct;
import com.hikvision.ivms87a0.function.sign.SignHomeAct;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FindFragment extends Fragment {
    @BindView(R.id.kequn)
    RelativeLayout kequn;


    private View mView;

    @BindView(R.id.msg_item)
    TextView newText;


    Unbinder unbinder;

    private Toolbar mToolbar = null;
    private Context mContext;

    private int type = 0;


    @BindView(R.id.customer_reception)
    RelativeLayout customer_reception;


    private AsyncGetMsgType mAsynGetMsgList = null;
    private AsyncGetMsgType.IOnGetMsgListLsn onGetMsgListLsn = new AsyncGetMsgType.IOnGetMsgListLsn() {

        @Override
        public void onSuccess(ArrayList<ObjMsgType> result) {
            if (result != null) {
                int unreadSum = 0;

                for (ObjMsgType objMsgType : result) {
                    if (objMsgType.getMessageTypeId().equals("1")) {
                        if (objMsgType.getUnreadNum() > 0) {
                            unreadSum += objMsgType.getUnreadNum();
                    }
                    } else if (objMsgType.getMessageTypeId().equals("2")) {
                        if (objMsgType.getUnreadNum() > 0) {
                            unreadSum += objMsgType.getUnreadNum();
                        }
                    }
                }

                //多选总未读条数=大于0 ？显示红点 ：隐藏红点
                if (unreadSum == 0) {//隐藏红点
                    Drawable nav_up = getResources().getDrawable(R.drawable.ic_blue_48_messagecenter);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    newText.setCompoundDrawables(nav_up, null, null, null);
                    EventBus.getDefault().post("1", "TAG_HOME_HIDE_UNREAD");
                    EventBus.getDefault().post(0, "hide_store_frg_red");

                } else if (unreadSum > 0) {//展示红点
                    Drawable nav_up = getResources().getDrawable(R.drawable.ic_48_message_new);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    newText.setCompoundDrawables(nav_up, null, null, null);
                    EventBus.getDefault().post(new Object(), "findFrgonRefresh");
                    EventBus.getDefault().post(10, "hide_store_frg_red");
                }
            }
        }

        @Override
        public void onFail(String errorCode, String retMsg, String errorDetail) {

        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mAsynGetMsgList = new AsyncGetMsgType();
        mAsynGetMsgList.setLsn(onGetMsgListLsn);

        EventBus.getDefault().register(this);

        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(
                    R.layout.find_fragment, container, false);

        }

        unbinder = ButterKnife.bind(this, mView);

        initView();

        return mView;
    }


    private void initView() {
        mToolbar = (Toolbar) mView.findViewById(R.id.mine_tb);
        ((BaseAct) getActivity()).setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(null);
        mAsynGetMsgList.start(Spf_Config.getSessionID(mContext), 1, 20);

        if (!Spf_LoginInfo.isHidenReceptionSet(mContext)) {
            customer_reception.setVisibility(View.GONE);
            View signview = mView.findViewById(R.id.sign);
            LinearLayout signchildView = (LinearLayout) mView.findViewById(R.id.signLayout);
            signchildView.removeView(signview);
            signchildView.setVisibility(View.GONE);
            LinearLayout firstLinechildview = (LinearLayout) mView.findViewById(R.id.firstLine);
            firstLinechildview.removeView(customer_reception);
            firstLinechildview.addView(signview);
        }


        if (!Spf_LoginInfo.isHidenPassengerSet(mContext)) {
            View kequnLayout = mView.findViewById(R.id.kequnLayout);
            kequnLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if(mAsynGetMsgList!=null){
            mAsynGetMsgList.stop();
        }

        unbinder.unbind();
    }

    @OnClick(R.id.video_inspection)
    public void onVideoInspectionClicked() {
        type = 0;
        Intent intent = new Intent(mContext, SelectStoreListAct.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @OnClick(R.id.online_inspection)
    public void onOnlineInspectionClicked() {
        if (!Spf_LoginInfo.isIdentityPatroller(RoboApp.getContext())) {
            Toaster.showShort(mContext, getString(R.string.find_kaoping_quanxian));
        } else {
            type = 1;
            Intent intent = new Intent(mContext, SelectStoreListAct.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @OnClick(R.id.pic_center)
    public void onPicCenterClicked() {
        if (!Spf_LoginInfo.isIdentityPatroller(RoboApp.getContext())) {
            Toaster.showShort(mContext, getString(R.string.find_kaoping_quanxian));
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, ImageCenterAct.class);
            startActivity(intent);
        }


    }

    @OnClick(R.id.shake_inspection)
    public void onShakeInspectionClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, ShackAct.class);
        startActivity(intent);
    }


    @OnClick(R.id.passenger_flow)
    public void onPassengerFlowClicked() {
        ClickAgent.onEvent(mContext, "passenger_statistic");
        Intent intent = new Intent(mContext, PassengerFlowAct.class);
        intent.putExtra("ALL", true);
        startActivity(intent);
    }

    @OnClick(R.id.passenger_chart)
    public void onPassengerChartClicked() {
        Intent intent = new Intent(mContext, PassengerChartAct.class);
        startActivity(intent);
    }

    @OnClick(R.id.deviceManager)
    public void ondeviceManagerClicked() {
        type = 2;
        Intent intent = new Intent(mContext, SelectStoreListAct.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @OnClick(R.id.sign)
    public void onSignClicked() {
        Intent intent = new Intent(mContext, SignHomeAct.class);
        startActivity(intent);

    }


    @OnClick(R.id.bufang)
    public void onBufangClicked() {
        Intent intent = new Intent(mContext, DeployDdefenceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.kequn)
    public void onKequnClicked() {
        Intent intent = new Intent(mContext, CrowdStatusActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.evaluation_flow)
    public void onEvaluationFlowClicked() {
        Intent intent = new Intent(mContext, EvaluationFlowAct.class);
        startActivity(intent);
    }

    @Subscriber(tag = "unread_msg")
    public void unread(Object o) {
        int count = (int) o;
        if (count > 0) {//拉取服务器消息
            mAsynGetMsgList.start(Spf_Config.getSessionID(mContext), 1, 20);
        }
    }

    @Subscriber(tag = "HOME_ONRESUME")
    public void home_onresume(Object o) {

    }

    @OnClick(R.id.evaluation_week)
    public void onEvaluationWeekClicked() {

        type = 5;
        Intent intent = new Intent(mContext, SelectStoreListAct.class);
        intent.putExtra("type", type);
        startActivity(intent);


    }
    @OnClick(R.id.msg_center)
    public void onMsg_centerClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, MsgCenterAct.class);
        startActivity(intent);


    }
    @OnClick(R.id.yingxiao)
    public void onYingxiao_centerClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, MarketingAnalysisActivity.class);
        startActivity(intent);


    }

    @OnClick(R.id.customer_reception)
    public void oncustomer_reception() {
        Intent intent = new Intent();
        intent.setClass(mContext, CustomerReceptionActivity.class);
        startActivity(intent);


    }


}
