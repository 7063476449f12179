/*
 * Screen for commenting on one captured store picture: it shows the picture, lets the user draw on
 * it, choose people to copy, score a question list and submit. onCreate reads the intent extras,
 * binds the views, loads the picture through a GalleryTarget and starts two fetches: comment
 * questions and copy contacts. It then shows a wait dialog, which is hidden when the question
 * fetch answers. Results come back in three ways: presenter callbacks posted to mHandler,
 * onActivityResult for the drawing and contacts screens, and event-bus subscribers that refresh
 * the total score. Submitting builds a PicCommentRecordReq from the fields, the score fragment and
 * at most one image file. On success the activity finishes with result code 112.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.function.sign.contacts.biz.FetchCCUserInfoBiz;
import com.hikvision.ivms87a0.function.sign.contacts.view.ContactsActivity;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.ExitReqestTool;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ChildItem;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.FetchCommentQuestionsContratc;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.FetchCommentQuestionsPresenter;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.glide.GalleryTarget;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

public class PicCommentRecordActivity extends MVPBaseActivity<PicCommentRecordContract.View, PicCommentRecordPresenter>
        implements PicCommentRecordContract.View,FetchCommentQuestionsContratc.View {
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.t1111)
    TextView t1111;
    /**
     * These three and the fields below are filled only from intent extras in onCreate and are not
     * changed afterwards.
     */
    String BigUrl;
    String ResourceName;
    long CreateTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.t2222)
    ImageView t2222;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.xiala1)
    ImageView xiala1;
    @BindView(R.id.video_back)
    ImageView video_back;
    @BindView(R.id.relativeLayout_1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.adddefen)
    TextView adddefen;
    @BindView(R.id.qingxunzewenti)
    TextView qingxunzewenti;
    ExitReqestTool exitReqestTool;
    /**
     * The drawing screen's request code. onActivityResult treats any other request code that comes
     * back with data as a contacts result.
     */
    private int REQ_CODE_GRAFFITI = 101;
    /**
     * Used only for the delayed scroll after the keyboard opens; the other callbacks post to
     * mHandler.
     */
    Handler handler = new Handler();
  //传递参数：
    String TenantId;
    String StoreId;
    String PictureId;
    String ResourceId;
    String StoreName;
    String PresetIndex;
/**
 * Set only when the drawing screen returns a path. When non-null it takes precedence over
 * tuyaTarget.oriPath on submit and on success.
 */
private String oriPath;
    FetchCommentQuestionsPresenter fetchCommentQuestionsPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.radom_xun_store_act);
        BigUrl = getIntent().getStringExtra("BigUrl");
        ResourceName = getIntent().getStringExtra("ResourceName");
        // Defaults to 0 when the extra is absent; it is later forwarded to playback as queryDate.
        CreateTime = getIntent().getLongExtra("CreateTime", 0);
        TenantId = getIntent().getStringExtra("TenantId");
        StoreId = getIntent().getStringExtra("StoreId");
        PictureId = getIntent().getStringExtra("PictureId");
        ResourceId = getIntent().getStringExtra("ResourceId");
        StoreName = getIntent().getStringExtra("StoreName");
        PresetIndex = getIntent().getStringExtra("PresetIndex");
        storeUserID=getIntent().getStringExtra("storeUserID");
        deviceSerial=getIntent().getStringExtra("deviceSerial");
        // Defaults to channel 1 when the extra is absent.
        channelNo=getIntent().getIntExtra("channelNo",1);

        // Must run after setContentView and before any bound field is used below, or those fields
        // would still be null.
        ButterKnife.bind(this);
        alarmTitle.setText(StoreName);
        // The switch starts checked; its state is sent as the isReform flag on submit.
        switchBtn.setChecked(true,false);
        setCustomToolbar(toolbar, 0);
        if (!TextUtils.isEmpty(ResourceName)) {
            name.setText(ResourceName);
        }
        // Playback needs all three values, so the button is hidden otherwise; onvideo_backClicked
        // checks the same condition again.
        if(StoreId!=null&&ResourceId!=null&&deviceSerial!=null) {
            video_back.setVisibility(View.VISIBLE);
        }else{
            video_back.setVisibility(View.GONE);
        }
// 设置ET改变时间监听事件
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length. The toast fires only when the length
                // equals exactly 255: typing the 255th character shows it, but a paste that jumps
                // from 250 to 260 does not.
                int len = s.length();
                offlineTvCount.setText(len + "");

                if (len == 255) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        exitReqestTool=new ExitReqestTool(this);
        AndroidBug5497WorkaroundNew.assistActivity(this, new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {
            @Override
            public void up(int height) {
                // Waits 300 ms after the keyboard opens, then scrolls to the bottom so the input
                // stays in view. The null check is there because the runnable runs later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                }, 300);
            }

            @Override
            public void down() {

            }
        });
        // The random UUID string and mHandler are handed to the target. Its oriPath is read later
        // as the image to draw on and upload, and it is null-checked at every use.
        tuyaTarget = new GalleryTarget(imageView, this, 0,
                UUID.randomUUID().toString(), mHandler);
        // Skipping the disk and memory caches means the picture is fetched from BigUrl again each
        // time the screen opens.
        Glide.with(mContext).load(BigUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .fitCenter()
                .into(tuyaTarget);
        fetchCommentQuestionsPresenter = new FetchCommentQuestionsPresenter(this);
        // Both fetches run at the same time. Only the question fetch's callbacks call hideWait, so
        // the wait dialog does not depend on the contacts fetch.
        fetchCommentQuestionsPresenter.fetchCommentQuestions();
        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(callBack);
        fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());
        showWait();



    }
    FetchCCUserInfoBiz fetchCCUserInfoBiz;
    /**
     * Stores the contact list used to turn selected user ids into names. On error dataBeanList
     * stays null, and the name lookup in onActivityResult is skipped.
     */
    BaseBiz.CallBack callBack=new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object o) {
            if (o instanceof ContactsResObj) {
                ContactsResObj contactsResObj = (ContactsResObj) o;
                // A response without data becomes an empty list, so later lookups find no names
                // rather than skipping the lookup.
                if (contactsResObj != null && contactsResObj.getData() != null) {
                    dataBeanList = contactsResObj.getData();
                } else {
                    dataBeanList = new ArrayList<>();
                }
            }
        }

        @Override
        public void onError(String code, String msg) {

        }
    };
    List<ContactsResObj.DataBean> dataBeanList;



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two fetchers started in onCreate; either may be null if onCreate did not
        // reach them.
        if (fetchCCUserInfoBiz != null) {
            fetchCCUserInfoBiz.destory();
        }
        if (fetchCommentQuestionsPresenter != null) {
            fetchCommentQuestionsPresenter.destory();
        }
    }
    GalleryTarget tuyaTarget;
    @OnClick(R.id.t2222)
    public void onChaosongClicked() {//抄送人列表
        Intent intent = new Intent(this, ContactsActivity.class);

        // The current selection is passed so the contacts screen can start from it; an empty
        // selection is not sent.
        if (selectedUserId.size() > 0) {
            intent.putExtra("selected", (Serializable) selectedUserId);

        }
        // Request code 1010 is not checked on return; onActivityResult handles it as any code
        // other than REQ_CODE_GRAFFITI.
        startActivityForResult(intent, 1010);

    }

    /**
     * Counts taps on the panel toggle and is never reset. If it is still zero at submit, the
     * default scoring branch is used.
     */
    private int clickCount = 0;

    @OnClick({R.id.framelayout, R.id.relativeLayout_1, R.id.imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                // Tapping the picture opens the drawing screen only once a source path is known;
                // before that the tap does nothing.
                if(tuyaTarget!=null&&tuyaTarget.oriPath!=null) {
                    GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
                    params.mImagePath = tuyaTarget.oriPath;
                    GraffitiActivity.startActivityForResult(PicCommentRecordActivity.this, params, REQ_CODE_GRAFFITI);
                }
                break;

            case R.id.relativeLayout_1://下拉试图

                // Every tap counts, including the one that closes the panel. For example, open
                // then close gives 2, and submit still uses the panel's scores.
                clickCount++;
                if (framelayout.getVisibility() == View.VISIBLE) {
                    framelayout.setVisibility(View.GONE);
                } else {
                    framelayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    @OnClick(R.id.video_back)
    public void onvideo_backClicked() {//回放
            if(StoreId!=null&&ResourceId!=null&&deviceSerial!=null) {
                Intent intent = new Intent(this, NewRealPlayActivity.class);
                intent.putExtra("IS_MSG", true);
                intent.putExtra("STORE_NAME",StoreName);
                intent.putExtra("STORE_USER_ID",ResourceName);
                intent.putExtra("storeId",StoreId);
                intent.putExtra("queryDate",CreateTime);
                intent.putExtra("ResourceName",ResourceName);
                intent.putExtra("resouceId",ResourceId);
                intent.putExtra("deviceSerial",deviceSerial);
                intent.putExtra("channelNo",channelNo);
                startActivity(intent);
            }
        }
    String storeUserID;
    String deviceSerial;
    int channelNo;

    List<String> selectedUserId = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQ_CODE_GRAFFITI) {
                String path = data.getStringExtra("key_image_path");
                if (path != null) {
                    // Both copies are updated so submit, success and a later redraw all use the
                    // edited file.
                    oriPath=path;
                    tuyaTarget.oriPath=path;
                    Glide.with(PicCommentRecordActivity.this)
                            .load(path)
                            .centerCrop()

                            .into(imageView);
                }
            } else {
                if(data!=null){
                    // The new selection replaces the old one rather than adding to it.
                    selectedUserId.clear();
                    // A null extra means nothing was selected, so the copy names are cleared and
                    // the add icon is restored.
                    if(data.getSerializableExtra("selected")==null){//点中的是空集合走此方法
                        chaosongName.setText("");
                        t2222.setImageResource(R.drawable.btn_tianjia);
                    }else {
                        selectedUserId.addAll((List<String>) data.getSerializableExtra("selected"));
                        String name = "";
                        if (dataBeanList != null) {
                            // Names follow the selection order. For example, ids [u1, u2] with
                            // contacts u1→"A" and u2→"B" build "A,B," and then "A,B" after the
                            // trailing comma is cut. Ids with no matching contact add nothing, and
                            // if none match, the add icon is shown.
                            for (String userid : selectedUserId) {
                                for (ContactsResObj.DataBean dataBean : dataBeanList) {
                                    if (dataBean.getUserId().equals(userid))
                                        name += dataBean.getName() + ",";
                                }
                            }
                        }
                        if (name.length() > 0) {
                            name = name.substring(0, name.length() - 1);
                            t2222.setImageResource(R.drawable.btn_shuru);
                        } else {
                            t2222.setImageResource(R.drawable.btn_tianjia);
                        }
                        chaosongName.setText(name);
                    }
                }
            }
        }

    }
    @OnClick(R.id.R11111)
    public void ontbClicked() {//提交
        // Empty or emoji-containing comments are rejected before any request is built.
        String comments = edit.getText().toString();
        if (StringUtil.isStrEmpty(comments)) {
            Toaster.showShort(this, getString(R.string.please_add_comments));
            return;
        }
        if(StringUtil.containsEmoji(comments)) {
            Toaster.showShort( this, getString(R.string.emoji_is_not_supported));
            return;
        }

        PicCommentRecordReq picCommentRecordReq = new PicCommentRecordReq();
        picCommentRecordReq.setStoreId(StoreId);

        PicCommentRecordReq.PicStrBean picStrBean = new PicCommentRecordReq.PicStrBean();
        picStrBean.setPresetIndex(PresetIndex);
        picStrBean.setResourceId(ResourceId);
        picStrBean.setPictureId(PictureId);
        picCommentRecordReq.setPicStr(picStrBean);

        PicCommentRecordReq.CommentDataBean commentDataBean = new PicCommentRecordReq.CommentDataBean();
        commentDataBean.setComments(comments);
        commentDataBean.setIsReform(switchBtn.isChecked());
        commentDataBean.setUserIds(selectedUserId);

        // If the panel was never toggled, the fragment's items for the hidden state are sent with
        // score 0. Otherwise its visible items and its computed score are sent.
        if (clickCount == 0) {//默认0满分
            commentDataBean.setRandomCommentgroups(kaopinItemFrg.getParentItems4InVissable());
            commentDataBean.setScore(0);
        } else {
            commentDataBean.setRandomCommentgroups(kaopinItemFrg.getParentItems());
            commentDataBean.setScore(kaopinItemFrg.getScore4Radom());
        }
        picCommentRecordReq.setCommentData(commentDataBean);

        // At most one file, under key "1". If oriPath is set but its file is missing, nothing is
        // attached, even when tuyaTarget.oriPath exists.
        HashMap<String, File> files = new HashMap<>();
        if(oriPath!=null) {
            if(new File(oriPath).exists()){
                files.put("1", new File(oriPath));
            }
        }else{
            if (tuyaTarget != null && tuyaTarget.oriPath != null) {
                if(new File(tuyaTarget.oriPath).exists()){
                    files.put("1", new File(tuyaTarget.oriPath));
                }
            }
        }

        // The request runs asynchronously. The wait dialog is hidden in picCommentRecordSuccess or
        // picCommentRecordError.
        mPresenter.picCommentRecord(picCommentRecordReq, files);
        showWait();

    }
@Override
public void onBackPressed() {
    // Both the system back key and the toolbar back view go through the exit dialog instead of
    // finishing directly.
    exitReqestTool.showBackDialog();
}

    @OnClick(R.id.back)
    public void onBackClicked() {

        exitReqestTool.showBackDialog();

    }

    KaopinItemFrg kaopinItemFrg;

    @Override
    public void onFetchCommentQuestionsSuccess(final List<ParentItem> parentItems) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                kaopinItemFrg = new KaopinItemFrg();
                Bundle bundle = new Bundle();
                for (ParentItem parentItem:parentItems) {
                    List<ChildItem> childItems=parentItem.getCommentItems();
                    if (childItems!=null){
                        for (ChildItem childItem:childItems){
                            childItem.setItemValidScore(childItem.getItemScore());
                        }
                    }
                }
                bundle.putSerializable("item", (Serializable) parentItems);
                kaopinItemFrg.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is placed in framelayout, the panel that relativeLayout_1 shows and
                // hides.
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
                // On error an empty fragment is still installed, so kaopinItemFrg is non-null for
                // submit and score refresh.
                kaopinItemFrg = new KaopinItemFrg();

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout, kaopinItemFrg);
                transaction.commit();

                hideWait();
            }
        });
    }

    @Override
    public void picCommentRecordSuccess() {
    mHandler.post(new Runnable() {
        @Override
        public void run() {
            hideWait();
            Intent intent=new Intent();
            // Uses the same preference as the upload: the drawing result first, otherwise the
            // target's path.
            if(oriPath!=null) {

                intent.putExtra("mOriPath", oriPath);
            }else{
                if (tuyaTarget != null && tuyaTarget.oriPath != null) {
                    intent.putExtra("mOriPath",tuyaTarget.oriPath);

                }


            }
            // The caller receives result code 112, with mOriPath only when some path was known.
            setResult(112,intent);
            finish();
        }
    });
    }

    @Override
    public void picCommentRecordError(final String msg) {
    // The message is shown and the screen stays open, so the user can submit again.
    mHandler.post(new Runnable() {
        @Override
        public void run() {
            hideWait();
            toastShort(msg);
        }
    });
    }
    /**
     * The total is shown only when the fragment has items; the prompt text is set in every case.
     */
    private void setAllScore() {
        if (kaopinItemFrg != null && kaopinItemFrg.getParentItems()!= null) {
            adddefen.setVisibility(View.VISIBLE);
            adddefen.setText(kaopinItemFrg.getScore4Radom() + "");
            adddefen.setTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(),R.color.top3_2));
        }
        qingxunzewenti.setText(R.string.qingxunzewenti_text);
    }


    @Subscriber(tag = "update_all")
    public void update_all(int o) {
        setAllScore();
    }

    /**
     * Closes the panel without changing clickCount, so the scoring branch chosen at submit is
     * unaffected.
     */
    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object o) {
        setAllScore();
        framelayout.setVisibility(View.GONE);
    }

    @Subscriber(tag = "clear_list")
    public void clear_list(Object o) {
        setAllScore();

    }
}
