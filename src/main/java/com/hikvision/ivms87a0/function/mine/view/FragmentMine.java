/*
 * Shows the "mine" tab: the user's name and picture, counts of stores, favourite stores and
 * favourite cameras, entries to other screens, and logout. onCreateView registers on EventBus,
 * inflates the layout once and reuses it, binds fields, wires listeners, and requests the counts.
 * onResume fetches the user again each time. Results come back through IUserView, IFgMineView and
 * BaseBiz.CallBack; the BaseBiz callbacks are posted through a Handler before touching views.
 * onDestroyView undoes the registration, destroys the presenters, detaches the reused view and
 * unbinds.
 */
package com.hikvision.ivms87a0.function.mine.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.feedback.view.FeedBackAct;
import com.hikvision.ivms87a0.function.gesture.GestureSetActivity;
import com.hikvision.ivms87a0.function.home.IRequestHomeLsn;
import com.hikvision.ivms87a0.function.imgmanager.activity.PictureVideoActivity;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.function.mine.bean.User;
import com.hikvision.ivms87a0.function.mine.bean.UserRelInfoReqObj;
import com.hikvision.ivms87a0.function.mine.bean.UserRelInfoResObj;
import com.hikvision.ivms87a0.function.mine.biz.UserRelInfoBiz;
import com.hikvision.ivms87a0.function.mine.presenter.ILogoutPre;
import com.hikvision.ivms87a0.function.mine.presenter.LogoutPre;
import com.hikvision.ivms87a0.function.mine.presenter.UserPre;
import com.hikvision.ivms87a0.function.upodatepwd.UpdatePwdAct;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.imageview.RoundImageView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentMine extends Fragment implements IFgMineView, IUserView, BaseBiz.CallBack {
    /**
     * Kept across view recreation and inflated only while null, so onDestroyView must detach it
     * from its old parent before it is returned again.
     */
    private View mView = null;

    private TextView mTxtLoginOut = null;
    private TextView mTxtUpdatePwd = null;
    private TextView mTxtFeedBack = null;
    private TextView tvAbout;
    private TextView mTxtFingerPwd = null;
    private TextView mTxtChangeLanguage = null;
    private Toolbar mToolbar = null;

    private ILogoutPre mLogoutPre = null;
    private ProgressDialog mPD = null;

    private Context mContext;

    /**
     * Replaced on every onCreateView and used in onDestroyView, which nulls the bound fields.
     */
    Unbinder unbinder;

    private UserPre userPre;
    /**
     * Notified only when logout succeeds; onDestroyView clears it.
     */
    private IRequestHomeLsn lsn = null;
    /**
     * Holds the user from the last onGetUserSuccess; it stays null until the first successful
     * fetch and is passed to MyAccountAct.
     */
    private User user;

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind, so async
     * callbacks must check them for null.
     */
    @BindView(R.id.headerImageView)
    RoundImageView headerImageView;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.storeCountTv)
    TextView storeCountTv;
    @BindView(R.id.collectStoreTv)
    TextView collectStoreTv;
    @BindView(R.id.collectCameraTv)
    TextView collectCameraTv;
    @BindView(R.id.info)
    RelativeLayout info;

    private UserRelInfoBiz userRelInfoBiz;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the intents, preferences, dialogs and toasts used later.
        mContext = context;
    }

    public void setLsn(IRequestHomeLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * One shared listener dispatches by view id; a click from an id not listed does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //原图管理
                case R.id.imgmng:
                    startActivity(new Intent(mContext, PictureVideoActivity.class));
                    break;
                case R.id.mine_tvFingerPwd:
                    Intent intentGesture = new Intent(getActivity(), GestureSetActivity.class);
                    startActivity(intentGesture);
                    break;
                case R.id.mine_tvUpdatePwd:
                    onUpdatePwd();
                    break;
                case R.id.mine_tvLoginOut:
                    onLogout();
                    break;
                case R.id.mine_changeLangugae:
                    Intent intentLanguage = new Intent();
                    intentLanguage.setClass(getActivity(), ChangeLanguageAct.class);
                    startActivity(intentLanguage);
                    break;
                case R.id.feedback:
                    Intent intentFeedback = new Intent();
                    intentFeedback.setClass(getActivity(), FeedBackAct.class);
                    startActivity(intentFeedback);
                    break;
                case R.id.tvAbout:
                    Intent intentAbout = new Intent();
                    intentAbout.setClass(mContext, AboutAct.class);
                    startActivity(intentAbout);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on every onCreateView and is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.home_mine_fragment, container, false);
        }
        // Binding must follow inflation and precede initView and any callback that writes to the
        // bound views.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        mLogoutPre = new LogoutPre(this);
        userRelInfoBiz = new UserRelInfoBiz(this);
        // The counts request answers through onSuccess or onError on this fragment.
        UserRelInfoReqObj userRelInfoReqObj = new UserRelInfoReqObj();
        userRelInfoReqObj.userId = Spf_LoginInfo.getUserId(mContext);
        userRelInfoBiz.getUserRelInfo(userRelInfoReqObj);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter fetches the user on every resume; the answer arrives in onGetUserSuccess
        // or onGetUserFail.
        userPre = new UserPre(this);
        userPre.getUser(Spf_Config.getSessionID(mContext));
    }

    private void initView() {
        // The cast that follows requires the host activity to be a BaseAct, or a
        // ClassCastException is thrown.
        mToolbar = (Toolbar) mView.findViewById(R.id.mine_tb);
        ((BaseAct) getActivity()).setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(null);

        View imgmng = mView.findViewById(R.id.imgmng);
        imgmng.setOnClickListener(onClickListener);

        mTxtFingerPwd = (TextView) mView.findViewById(R.id.mine_tvFingerPwd);
        mTxtFingerPwd.setOnClickListener(onClickListener);

        mTxtLoginOut = (TextView) mView.findViewById(R.id.mine_tvLoginOut);
        mTxtLoginOut.setOnClickListener(onClickListener);

        mTxtUpdatePwd = (TextView) mView.findViewById(R.id.mine_tvUpdatePwd);
        mTxtUpdatePwd.setOnClickListener(onClickListener);

        mTxtChangeLanguage = (TextView) mView.findViewById(R.id.mine_changeLangugae);
        mTxtChangeLanguage.setOnClickListener(onClickListener);

        mTxtFeedBack = (TextView) mView.findViewById(R.id.feedback);
        mTxtFeedBack.setOnClickListener(onClickListener);

        tvAbout = (TextView) mView.findViewById(R.id.tvAbout);
        tvAbout.setOnClickListener(onClickListener);

        // The progress dialog is created once, shown during logout, and dismissed by
        // loginOutSuccess or loginOutFail.
        mPD = new ProgressDialog(mContext);
        mPD.setMessage(getString(R.string.home_exiting));
    }

    /**
     * 刷新收藏摄像机、收藏存储节点
     */
    @Subscriber(tag = "TAG_REFRESH_MYINFO_COLLECTION")
    public void refreshCollection(Object o) {
        // userRelInfoBiz is null until onCreateView creates it, so a refresh event that arrives
        // earlier is ignored.
        if (userRelInfoBiz != null) {
            UserRelInfoReqObj userRelInfoReqObj = new UserRelInfoReqObj();
            userRelInfoReqObj.userId = Spf_LoginInfo.getUserId(mContext);
            userRelInfoBiz.getUserRelInfo(userRelInfoReqObj);
        }
    }

    private void onUpdatePwd() {
        Intent intent = new Intent();
        intent.setClass(mContext, UpdatePwdAct.class);
        startActivity(intent);
    }

    /**
     * Holds the logout bottom sheet currently shown, if any.
     */
    DialogPlus dialogPlus = null;

    @SuppressLint("InflateParams")
    private void onLogout() {
        // Dismissing any previous sheet before building a new one keeps at most one on screen.
        if (dialogPlus != null && dialogPlus.isShowing()) {
            dialogPlus.dismiss();
            dialogPlus = null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_loginout_dialog, null);
        ViewHolder holder = new ViewHolder(view);
        dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        switch (v.getId()) {
                            case R.id.tvLogout:
                                // The progress dialog is shown only if it is not already visible,
                                // but each tap on logout still sends a logout request.
                                if (mPD != null && !mPD.isShowing()) mPD.show();
                                mLogoutPre.logout(Spf_Config.getSessionID(mContext));
                                break;
                            case R.id.tvCancel:
                                // Only cancel dismisses the sheet here; the logout branch leaves
                                // it open.
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                }).create();
        dialogPlus.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (userRelInfoBiz != null) {
            userRelInfoBiz.destory();
        }
        EventBus.getDefault().unregister(this);
        ((FrameLayout) mView.getParent()).removeView(mView);
        if (null != mLogoutPre) mLogoutPre.destroy();
        if (null != userPre) userPre.destroy();
        lsn = null;
        // Unbinding comes last because it nulls the bound fields; calling it a second time would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void loginOutSuccess() {
        if (mPD.isShowing()) {
            mPD.dismiss();
        }
        if (null != lsn) lsn.onFinish();
        // The saved password is blanked before the login screen opens.
        Spf_LoginInfo.setLoginPwd(mContext, "");
        Intent intent = new Intent();
        intent.setClass(mContext, LoginAct.class);
        startActivity(intent);
    }

    @Override
    public void loginOutFail() {
        if (mPD.isShowing()) {
            mPD.dismiss();
        }
        Toaster.showShort(mContext, getString(R.string.home_exit_error));
    }

    @Override
    public void onGetUserSuccess(User user) {
        this.user = user;
        // The user is broadcast to TAG_USER subscribers before the name and picture are shown.
        EventBus.getDefault().post(user, "TAG_USER");
        String name = user.getName();
        // Names over 8 characters are cut to 8 plus "...": "Administrator1" (14) becomes
        // "Administ...", while an 8-character name is left as it is.
        if (name.length() > 8) {
            name = name.substring(0, 8) + "...";
        }
        tvName1.setText(name);
        // Glide shows the default picture until the user's picture loads, then center-crops it
        // into the round view.
        Glide.with(this).load(user.getUserPic()).asBitmap().centerCrop().placeholder(R.drawable.mine_default_pic).into(headerImageView);
    }

    /**
     * The info row's click arrives here through the binder; user may still be null if the fetch
     * has not finished.
     */
    @OnClick(R.id.info)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyAccountAct.class);
        intent.putExtra("USER", user);
        startActivity(intent);
    }

    @Override
    public void onGetUserFail(BaseFailObj baseFailObj) {
        Toaster.showShort(getActivity(), getString(R.string.home_getpersondetail_error) + baseFailObj.msg);
    }

    /**
     * This Handler uses the looper of the thread that constructed the fragment, and the BaseBiz
     * callbacks post their view work through it.
     */
    Handler handler = new Handler();

    @Override
    public void onSuccess(Object o) {
        // The null checks inside guard against a response that arrives after unbind has cleared
        // the bound views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                UserRelInfoResObj userRelInfoResObj = (UserRelInfoResObj) o;
                if (userRelInfoResObj != null && userRelInfoResObj.getData() != null) {
                    if (storeCountTv != null)
                        storeCountTv.setText("" + userRelInfoResObj.getData().getStoreNum());
                    if (collectStoreTv != null)
                        collectStoreTv.setText("" + userRelInfoResObj.getData().getFavoStoreNum());
                    if (collectCameraTv != null)
                        collectCameraTv.setText("" + userRelInfoResObj.getData().getFavoCameraNum());
                }
            }
        });
    }

    @Override
    public void onError(String code, String msg) {
        // The error text is shown on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toaster.showShort(mContext, msg);
            }
        });
    }
}
