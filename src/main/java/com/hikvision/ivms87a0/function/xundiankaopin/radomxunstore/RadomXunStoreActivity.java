/*
 * Runs a store inspection form: the user writes a comment, can draw on the captured image, picks
 * people to copy, sets a reform switch and can open a scoring panel before submitting. onCreate
 * reads the store, image and resource from intent extras, then starts two asynchronous fetches:
 * scoring questions and copy-to contacts. The questions callback places a KaopinItemFrg in
 * framelayout and dismisses the wait dialog. The contacts list is kept so that ids returned from
 * the contacts screen can be shown as names. On submit, the form and the fragment's items and
 * score go into a RadomXunReq that the presenter sends, and the presenter's result callbacks close
 * the screen or show the error.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.graffiti.GraffitiActivity;

import com.bumptech.glide.Glide;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.function.sign.contacts.biz.FetchCCUserInfoBiz;
import com.hikvision.ivms87a0.function.sign.contacts.view.ContactsActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.ExitReqestTool;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ChildItem;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.FetchCommentQuestionsContratc;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.FetchCommentQuestionsPresenter;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the view for two presenters. The MVP base supplies mPresenter for submitting, and
 * FetchCommentQuestionsPresenter loads the scoring questions.
 */
public class RadomXunStoreActivity extends MVPBaseActivity<RadomXunStoreContract.View, RadomXunStorePresenter> implements RadomXunStoreContract.View, FetchCommentQuestionsContratc.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.t1111)
    TextView t1111;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.t2222)
    ImageView t2222;
    @BindView(R.id.xiala1)
    ImageView xiala1;
    @BindView(R.id.adddefen)
    TextView adddefen;
    @BindView(R.id.qingxunzewenti)
    TextView qingxunzewenti;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    @BindView(R.id.R1)
    LinearLayout R1;

    /**
     * Created in onCreate. Both back paths rely on it to show the leave dialog.
     */
    ExitReqestTool exitReqestTool;

    /**
     * Set from the ORI_PATH extra and replaced by the edited image path after drawing. On submit
     * it is uploaded only if the file exists.
     */
    private String oriPath;//原始图片
    private String resourId;


    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.relativeLayout_1)
    RelativeLayout relativeLayout1;

    @BindView(R.id.chaosong_name)
    TextView chaosongName;

    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Used only to delay the scroll that runs after the keyboard appears.
     */
    Handler handler = new Handler();


    private String mStoreID;

    FetchCCUserInfoBiz fetchCCUserInfoBiz;

    FetchCommentQuestionsPresenter fetchCommentQuestionsPresenter;


    @BindView(R.id.alarm_title)
    TextView alarmTitle;


    private String resourName;


    /**
     * Stays null until a question callback runs. Submit and setAllScore check for null before
     * reading from it.
     */
    KaopinItemFrg kaopinItemFrg;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though edit can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.radom_xun_store_act);
        // Any of these extras may be null. The name and image are set only when present, and null
        // ids go into the request unchanged.
        mStoreID = getIntent().getStringExtra("STORE_ID");
        oriPath = getIntent().getStringExtra("ORI_PATH");
        resourId = getIntent().getStringExtra("RESOURCE_ID");
        resourName = getIntent().getStringExtra("RESOURCE_NAME");

        // Binding must follow setContentView, because the views have to exist before they can be
        // found.
        ButterKnife.bind(this);
        alarmTitle.setText(R.string.storeInfo_modelVideo);
        // The reform switch starts checked, and isChecked() becomes the request's isReform value.
        switchBtn.setChecked(true, false);
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAgent.onEvent(mContext, "random_inspect_reform");
            }
        });


        if (resourName != null) {
            name.setText(resourName);
        }
        if (oriPath != null) {
            Glide.with(this).load(oriPath).centerCrop().into(imageView);
        }

        setCustomToolbar(toolbar, 0);

        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ClickAgent.onEvent(mContext, "random_inspect_text");
                }
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length after every change. The toast fires only
                // when the length is exactly 255, for example right after the 255th character is
                // typed.
                int len = s.length();
                offlineTvCount.setText(len + "");
                if (len == 255) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        exitReqestTool = new ExitReqestTool(RadomXunStoreActivity.this);


        // When the layout reports the keyboard rising, the view waits 300 ms for the resize and
        // then scrolls to the bottom so the comment box stays visible.
        AndroidBug5497WorkaroundNew.assistActivity(this, new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {
            @Override
            public void up(int height) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }
                }, 300);

            }

            @Override
            public void down() {

            }
        });


        // The questions fetch answers through onFetchCommentQuestionsSuccess or
        // onFetchCommentQuestionsError, and both of those hide the wait dialog shown below.
        fetchCommentQuestionsPresenter = new FetchCommentQuestionsPresenter(RadomXunStoreActivity.this);

        fetchCommentQuestionsPresenter.fetchCommentQuestions();


        // The contacts fetch fills dataBeanList through callBack. Its error path does nothing and
        // does not touch the wait dialog.
        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(callBack);
        fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());

        showWait();

    }

    /**
     * Null until contacts load successfully. While it is null, onActivityResult cannot turn
     * selected ids into names.
     */
    List<ContactsResObj.DataBean> dataBeanList;

    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object o) {
            // Any other result type leaves the list unchanged. A response with no data becomes an
            // empty list rather than null.
            if (o instanceof ContactsResObj) {
                ContactsResObj contactsResObj = (ContactsResObj) o;
                if (contactsResObj != null && contactsResObj.getData() != null) {
                    dataBeanList = contactsResObj.getData();
                } else {
                    dataBeanList = new ArrayList<>();
                }
            }
        }

        @Override
        public void onError(String code, String error) {

        }
    };


    /**
     * Releases both fetchers so their callbacks stop once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fetchCCUserInfoBiz != null) {
            fetchCCUserInfoBiz.destory();
        }

        if (fetchCommentQuestionsPresenter != null) {
            fetchCommentQuestionsPresenter.destory();
        }
    }

    /**
     * Request code for the image editor. The contacts screen uses 1010 and is handled in the else
     * branch of onActivityResult.
     */
    private int REQ_CODE_GRAFFITI = 101;


    /**
     * Counts taps on relativeLayout_1. Only zero matters: it means the scoring panel was never
     * toggled.
     */
    private int clickCount = 0;


    @OnClick({R.id.imageView, R.id.framelayout, R.id.relativeLayout_1})
    public void onViewClicked(View view) {

        // framelayout has no case, so its clicks reach this method and do nothing.
        switch (view.getId()) {
            case R.id.imageView:
                // The editor opens the current image, and its result comes back in
                // onActivityResult under REQ_CODE_GRAFFITI.
                GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
                params.mImagePath = oriPath;

                GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
                break;

            case R.id.relativeLayout_1:
                // The count also rises when the panel is closed, so opening and then closing gives
                // 2 and still counts as opened.
                clickCount++;
                if (framelayout.getVisibility() == View.VISIBLE) {
                    framelayout.setVisibility(View.GONE);
                } else {
                    framelayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    List<String> selectedUserId = new ArrayList();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent, for example after a cancel, leaves both the image and the
        // selection unchanged.
        if (data != null) {
            if (requestCode == REQ_CODE_GRAFFITI) {
                String imgPath = data.getStringExtra("key_image_path");
                if (imgPath != null) {
                    oriPath = imgPath;
                    Glide.with(this).load(imgPath).centerCrop().into(imageView);
                }
            } else {
                // The list is cleared first, so it reflects only the latest selection returned by
                // the contacts screen.
                selectedUserId.clear();
                if (data.getSerializableExtra("selected") == null) {
                    chaosongName.setText("");
                    t2222.setImageResource(R.drawable.btn_tianjia);
                } else {
                    selectedUserId.addAll((List<String>) data.getSerializableExtra("selected"));

                    String text = "";

                    // Each selected id adds "name," for every contact with that id. Ids A and B
                    // with names X and Y give "X,Y,", and the trailing comma is cut below to give
                    // "X,Y".
                    for (String userId : selectedUserId) {
                        if (dataBeanList == null) {
                            break;
                        }
                        for (ContactsResObj.DataBean dataBean : dataBeanList) {
                            if (dataBean.getUserId().equals(userId)) {
                                text += dataBean.getName() + ",";
                            }
                        }
                    }

                    // Names found show the btn_shuru icon. No names, including when contacts never
                    // loaded, show btn_tianjia.
                    if (text.length() > 0) {
                        text = text.substring(0, text.length() - 1);
                        t2222.setImageResource(R.drawable.btn_shuru);
                    } else {
                        t2222.setImageResource(R.drawable.btn_tianjia);
                    }

                    chaosongName.setText(text);
                }
            }

        }


    }

    @OnClick(R.id.t2222)
    public void onChaosongClicked() {
        ClickAgent.onEvent(mContext, "random_inspect_copyperson");
        Intent intent = new Intent(RadomXunStoreActivity.this, ContactsActivity.class);
        // The current selection is passed only when it is non-empty, so the contacts screen can
        // preselect it.
        if (selectedUserId.size() > 0) {
            intent.putExtra("selected", (Serializable) selectedUserId);
        }
        startActivityForResult(intent, 1010);
    }

    @OnClick(R.id.R11111)
    public void ontbClicked() {
        ClickAgent.onEvent(mContext, "random_inspect_submit");
        // An empty comment or one containing emoji stops the submit with a toast before any
        // request is built.
        String comments = edit.getText().toString();
        if (StringUtil.isStrEmpty(comments)) {
            Toaster.showShort(RadomXunStoreActivity.this, getString(R.string.please_add_comments));
            return;
        }

        if (StringUtil.containsEmoji(comments)) {
            Toaster.showShort(RadomXunStoreActivity.this, getString(R.string.emoji_is_not_supported));
            return;
        }

        RadomXunReq jsonStrBean = new RadomXunReq();
        jsonStrBean.setComments(edit.getText().toString());
        jsonStrBean.setUserIds(selectedUserId);
        // The offline flag and source type are fixed string codes, and the record time is
        // formatted from the current moment.
        jsonStrBean.setOffLine("0");
        jsonStrBean.setStoreId(mStoreID);
        jsonStrBean.setResourceId(resourId);
        jsonStrBean.setIsReform(switchBtn.isChecked());
        jsonStrBean.setPatrolPersonId(Spf_LoginInfo.getUserId(mContext));
        jsonStrBean.setRecordTime(DateUtil.date2String(new Date()));
        jsonStrBean.setSourceType("2");

        // If no fragment exists yet, the comment groups and score are left unset.
        if (kaopinItemFrg != null) {
            // If the panel was never opened, the items from getParentItems4InVissable go out with
            // a score of 0. Otherwise the visible items go out with the computed score.
            if (clickCount == 0) {
                //未打开
                jsonStrBean.setRandomCommentgroups(kaopinItemFrg.getParentItems4InVissable());
                jsonStrBean.setScore(0);
            } else {
                jsonStrBean.setRandomCommentgroups(kaopinItemFrg.getParentItems());
                jsonStrBean.setScore(kaopinItemFrg.getScore4Radom());
            }
        }


        // The image goes under key "1" only when the file exists. Otherwise the map stays empty
        // and the request is sent without an image.
        HashMap<String, File> imgs = new HashMap<>();

        if (oriPath != null) {
            File file = new File(oriPath);
            if (file.exists()) {
                imgs.put("1", file);
            }
        }

        mPresenter.radomXunStore(jsonStrBean, imgs);
        // The wait dialog stays up until radomXunStoreSuccess or radomXunStoreError hides it.
        showWait();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it asks through the exit dialog.
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View v) {
        // The keyboard is hidden first so it does not stay over the dialog.
        hideJianPan(v);
        exitReqestTool.showBackDialog();
    }


    @Override
    public void onFetchCommentQuestionsSuccess(final List<ParentItem> parentItems) {
        // Posted to the main handler because it creates a fragment and changes views.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                kaopinItemFrg = new KaopinItemFrg();
                Bundle bundle = new Bundle();

                // For this inspection type, each child item's valid score starts at its full item
                // score before the fragment receives the items.
                for (ParentItem parentItem : parentItems) {
                    List<ChildItem> childItems = parentItem.getCommentItems();
                    if (childItems != null) {
                        for (ChildItem childItem : childItems) {
                            childItem.setItemValidScore(childItem.getItemScore()); // 如果为随机巡店，将分数赋值 总分
                        }
                    }
                }

                // The cast requires the list to be Serializable, or it throws. The fragment reads
                // the items under the key "item".
                bundle.putSerializable("item", (Serializable) parentItems);
                kaopinItemFrg.setArguments(bundle);
                FragmentManager fm = getSupportFragmentManager();
                //开启事物
                FragmentTransaction transaction = fm.beginTransaction();

                // replace swaps out any fragment already in the container, so a repeated callback
                // does not stack fragments.
                transaction.replace(R.id.framelayout, kaopinItemFrg);
                transaction.commit();
                hideWait();
            }
        });

    }

    @Override
    public void onFetchCommentQuestionsError(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // On error an empty fragment with no arguments is still installed, so
                // kaopinItemFrg is non-null and submit will call its getters.
                kaopinItemFrg = new KaopinItemFrg();
                FragmentManager fm = getSupportFragmentManager();
                //开启事物
                FragmentTransaction transaction = fm.beginTransaction();

                transaction.replace(R.id.framelayout, kaopinItemFrg);
                transaction.commit();
                hideWait();
            }
        });


    }


    @Override
    public void radomXunStoreSuccess() {
        // On success the view shows a toast, hides the wait dialog and closes the screen.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                toastShort(getString(R.string.text_commit_finish));
                hideWait();
                finish();
            }
        });
    }

    @Override
    public void radomXunStoreError(final String errorResp) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(errorResp);
            }
        });
    }


    /**
     * The score is shown only once the fragment has items. The hint text is set in every case.
     */
    private void setAllScore() {
        if ((kaopinItemFrg != null) && (kaopinItemFrg.getParentItems() != null)) {
            adddefen.setVisibility(View.VISIBLE);
            adddefen.setText(kaopinItemFrg.getScore4Radom() + "");
            adddefen.setTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.top3_2));
        }
        qingxunzewenti.setText(R.string.qingxunzewenti_text);
    }

    /**
     * Event-bus handlers matched by tag. Each one recomputes the displayed total score.
     */
    @Subscriber(tag = "update_all")
    public void update_all(int postion) {
        setAllScore();
    }

    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object a) {
        // Collapses the panel without changing clickCount, so a panel opened earlier still counts
        // as opened on submit.
        setAllScore();
        framelayout.setVisibility(View.GONE);
    }

    @Subscriber(tag = "clear_list")
    public void clear_list(Object a) {
        setAllScore();
    }


}
