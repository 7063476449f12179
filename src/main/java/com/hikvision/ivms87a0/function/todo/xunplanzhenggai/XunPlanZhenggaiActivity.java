/*
 * Shows one improvement detail record fetched by the presenter and lets the user annotate its
 * pictures and submit an approve or reject result with a text message. onCreate reads intent
 * extras, binds views, embeds a KaopinItemFrg and requests the detail. getDetailSuccess fills the
 * header, message text, gallery and copied users, recording each picture's resource name and UUID
 * in lists kept parallel to the gallery. An onPhotoTap event opens GraffitiActivity, and its
 * result replaces that picture and is stored in getModifiedPictures under the picture's UUID.
 * Either result button hands the edited files plus the untouched pictures to
 * LocalPictureAbarResultPre, whose callbacks close the screen or show the error.
 */
package com.hikvision.ivms87a0.function.todo.xunplanzhenggai;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.pre.LocalPictureAbarResultPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.function.todo.TextViewTool;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.KaopinZhenggaiDetailContract;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.KaopinZhenggaiDetailPresenter;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.RandomImproveDetailReq;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.RandomImproveDetailRes;
import com.hikvision.ivms87a0.function.xundiankaopin.ExitReqestTool;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.GalleryView.GalleryPager4NewAdapter;
import com.hikvision.ivms87a0.widget.GalleryView.IndicatorViewPager;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the view for two presenters: KaopinZhenggaiDetailPresenter for loading the detail and
 * LocalPictureAbarResultPre for committing the result.
 */
public class XunPlanZhenggaiActivity extends MVPBaseActivity<KaopinZhenggaiDetailContract.View, KaopinZhenggaiDetailPresenter>
        implements KaopinZhenggaiDetailContract.View,IAbarResultView {
    /**
     * Values passed to setResultType: onTongguoClicked sends RESULT_AGREE and onButongguoClicked
     * sends RESULT_REJECT.
     */
    private static final String RESULT_AGREE="0";
    private static final String RESULT_REJECT="1";

    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.R11111)
    LinearLayout R11111;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_header)
    ImageView imageHeader;
    @BindView(R.id.viewPager)
    IndicatorViewPager viewPager;
    @BindView(R.id.resourceName)
    TextView resourceName;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.image_more)
    ImageView imageMore;
    /**
     * Created in onCreate; its image path list is edited in place by onActivityResult after a
     * picture is annotated.
     */
    GalleryPager4NewAdapter galleryPager4NewAdapter;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.kaopin_item_defen)
    RelativeLayout kaopinItemDefen;
    @BindView(R.id.kaopin_item_count)
    RelativeLayout kaopinItemCount;
    @BindView(R.id.kaopin_defen_shu)
    TextView kaopinDefenShu;
    @BindView(R.id.butongguo)
    RelativeLayout butongguo;
    @BindView(R.id.tongguo)
    RelativeLayout tongguo;

    @BindView(R.id.t1111)
    TextView t1111;
    @BindView(R.id.t2222)
    ImageView t2222;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Placed into framelayout in onCreate; the hide_fragemnt event hides that container.
     */
    KaopinItemFrg kaopinItemFrg;
    @BindView(R.id.history)
    ImageView history;
    /**
     * commentId is sent in the detail request, passed to the history screen and used as the task
     * id in the commit parameters.
     */
    String commentId;
    String title;
    String userType;
    String storeId;
    String type;
    String taskOperateType;

    ExitReqestTool exitReqestTool;
    /**
     * Filled from getCommentScoreDetail on success and forwarded to KaoPinItemAct when the score
     * row is tapped.
     */
    List<ParentItem> commentGroupRecords;

    /**
     * Created in onCreate, destroyed in onDestroy, and recreated lazily by performApply if null.
     */
    private LocalPictureAbarResultPre localPictureAbarResultPre;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens even though an EditText is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.xun_plan_zhenggai_act);
        // Each extra is null if the caller did not supply it; the values go unchecked into the
        // request and commit parameters.
        commentId = getIntent().getStringExtra("COMMENT_ID");
        title = getIntent().getStringExtra("TITLE");
        userType = getIntent().getStringExtra("USER_TYPE");
        type=getIntent().getStringExtra("TYPE");
        taskOperateType=getIntent().getStringExtra("TASK_OPERATE_TYPE");
        storeId = getIntent().getStringExtra("STORE_ID");
        // Must run before any bound field is touched below, since all of them are null until then.
        ButterKnife.bind(this);
        exitReqestTool = new ExitReqestTool(this);
        setCustomToolbar(toolbar, 0);
        t2222.setVisibility(View.GONE);
        edit.setHint(R.string.text_hint_res);
        alarmTitle.setText(title);
        edit.setHintTextColor(getColour(R.color.mColor_orange));
        // onGlobalLayoutLsnnew is a field initializer, so it is already set when onCreate runs
        // even though it is declared further down.
        AndroidBug5497WorkaroundNew.assistActivity(XunPlanZhenggaiActivity.this, onGlobalLayoutLsnnew);
        kaopinItemFrg=new KaopinItemFrg();
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // replace clears anything already in framelayout before adding the fragment, so the
        // container holds one instance.
        transaction.replace(R.id.framelayout,kaopinItemFrg);
        transaction.commit();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index matches because resource names are added in the same loop and order as
                // the gallery URLs.
                if(resourceNameListThisUsed.get(position)!=null){
                    resourceName.setText(resourceNameListThisUsed.get(position));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // A fresh random UUID string is passed for each screen instance.
        galleryPager4NewAdapter = new GalleryPager4NewAdapter(this, UUID.randomUUID().toString(), mHandler);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the current character count; the toast fires only when the
                // length is exactly 255, such as when the 255th character is typed, and no limit
                // is enforced here.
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
        // The pre-draw check runs before every frame, so the expand arrow follows the text's
        // truncation state after layout changes.
        ViewTreeObserver observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
            // 当布局的状态或者控件的可见性发生改变回调的接口
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    // After onImage_moreClicked hides content, this branch no longer runs, so the
                    // arrow stays hidden.
                    if (content.getVisibility() == View.VISIBLE) {
                        imageMore.setVisibility(TextViewTool.hasEllipsized(content) ? View.VISIBLE : View.GONE);
                    }
                    // Returning true lets each frame draw; false would cancel it.
                    return true;
                }
            });
        }
        localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
        RandomImproveDetailReq randomImproveDetailReq=new RandomImproveDetailReq();
        randomImproveDetailReq.commentId=commentId;
        randomImproveDetailReq.taskOperateType=taskOperateType;
        randomImproveDetailReq.userType=userType;
        randomImproveDetailReq.type=type;
        // showWait follows the request; both getDetailSuccess and getDetailError hide it again.
        mPresenter.getDetail(randomImproveDetailReq);
        showWait();
    }

    /**
     * The empty handler consumes taps on the fragment container so they do not reach the views
     * behind it.
     */
    @OnClick(R.id.framelayout)
    public void onFramelayoutClicked() {
        //在这里屏蔽点击事件，处理联动使用
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localPictureAbarResultPre != null) {
            localPictureAbarResultPre.destroy();
        }

    }

    /**
     * Opens KaopinprocessActivity for this commentId with SOURSE_TYPE 0 and the title currently
     * shown.
     */
    @OnClick(R.id.history)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("COMMENT_ID", commentId);
        intent.putExtra("SOURSE_TYPE", 0);
        intent.putExtra("TITLE", alarmTitle.getText().toString());
        intent.setClass(this, KaopinprocessActivity.class);
        startActivity(intent);

    }

    /**
     * System back and the toolbar back button both go through the exit dialog instead of finishing
     * directly.
     */
    @Override
    public void onBackPressed() {
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View view) {
        hideJianPan(view);
       exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.kaopin_item_defen)
    public void onKaopinItemDefenClicked() {
        Intent intent = new Intent(this, KaoPinItemAct.class);
        // The cast needs the list from getCommentScoreDetail to be Serializable at runtime;
        // "defen" carries the label text built in getDetailSuccess.
        intent.putExtra("item",(Serializable)commentGroupRecords);
        intent.putExtra("plan",true);
        intent.putExtra("defen",kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        // Expands the message by swapping the truncated content view for content2, which holds the
        // same text.
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    /**
     * EventBus handler for the "hide_fragemnt" tag; the payload is ignored.
     */
    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object object) {
        framelayout.setVisibility(View.GONE);
    }
    /**
     * Kept for getUnchangedPictures; null until a successful detail response sets it.
     */
    List<RandomImproveDetailRes.DataBean.NewImprovePicsBean> newImprovePicsBeen;
    @Override
    public void getDetailSuccess(final RandomImproveDetailRes randomImproveDetailRes) {
        // All UI updates run inside a Runnable posted to mHandler; a null response or null data
        // leaves the screen empty apart from hiding the spinner.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                if(randomImproveDetailRes!=null&&randomImproveDetailRes.getData()!=null){
                    commentGroupRecords=randomImproveDetailRes.getData().getCommentScoreDetail();
                    // Displayed as "done/total", for example 3 of 10 questions gives "3/10".
                    newCount.setText(randomImproveDetailRes.getData().getQuestionNum()+"/"+randomImproveDetailRes.getData().getQuestionTotalNum());
                    // With zero questions the score row is hidden, so KaoPinItemAct cannot be
                    // opened.
                    if(randomImproveDetailRes.getData().getQuestionNum()==0){
                        kaopinItemDefen.setVisibility(View.GONE);
                    }else {
                        kaopinItemDefen.setVisibility(View.VISIBLE);
                    }
                    // Label followed by store score over total, for example "(85/100)".
                    kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text)+"("+randomImproveDetailRes.getData().getPlanCommentStore()+"/"+randomImproveDetailRes.getData().getTotalScore()+")");

                    List<RandomImproveDetailRes.DataBean.ImproveMessagesBean> improveMessagesBeen=randomImproveDetailRes.getData().getImproveMessages();
                    if(improveMessagesBeen!=null&&improveMessagesBeen.size()>0){
                        // Only the last message in the list is shown.
                        RandomImproveDetailRes.DataBean.ImproveMessagesBean improveMessagesBean=improveMessagesBeen.get(improveMessagesBeen.size()-1);
                        name.setText(improveMessagesBean.getName());
                        time.setText(DateUtil.getTimeFromLongXieGangSecond(improveMessagesBean.getMessageTime()));
                        content.setText(improveMessagesBean.getMessageX());
                        content2.setText(improveMessagesBean.getMessageX());
                        if(improveMessagesBean.getUserPic()!=null){
                            Glide.with(mContext).load(improveMessagesBean.getUserPic()).asBitmap().centerCrop()
                                    .into(imageHeader);
                        }
                    }
                    List<String> picUrls=new ArrayList<String>();
                    newImprovePicsBeen=randomImproveDetailRes.getData().getNewImprovePics();
                    // This loop fills picUrls, resourceNameListThisUsed and UUIdListThisUsed in
                    // step, so index i refers to the same picture in each; onPageSelected and
                    // onActivityResult rely on that.
                    if(newImprovePicsBeen!=null&&newImprovePicsBeen.size()>0){
                        for(RandomImproveDetailRes.DataBean.NewImprovePicsBean onLineAfterImprovePicsBean:newImprovePicsBeen){
                            picUrls.add(onLineAfterImprovePicsBean.getUrlBig());
                            resourceNameListThisUsed.add(onLineAfterImprovePicsBean.getResourceName());
                            UUIdListThisUsed.add(onLineAfterImprovePicsBean.getUuId());
                        }
                    }
                    if(resourceNameListThisUsed!=null&&resourceNameListThisUsed.size()>0){
                        resourceName.setText(resourceNameListThisUsed.get(0));
                    }
                    // The adapter is attached only when there is at least one picture; otherwise
                    // the pager stays empty.
                    if(picUrls.size()>0){
                        galleryPager4NewAdapter.setImageViews(picUrls);
                        viewPager.setAdapter(galleryPager4NewAdapter);
                        viewPager.setCurrentItem(0);
                    }
                    List<RandomImproveDetailRes.DataBean.CopyUsersBean> copyUsersBeen=randomImproveDetailRes.getData().getCopyUsers();
                    if(copyUsersBeen!=null&&copyUsersBeen.size()>0){
                        // Names are joined with ";" and the trailing separator removed, so users A
                        // and B give "A;B;" then "A;B".
                        String str="";
                        for(RandomImproveDetailRes.DataBean.CopyUsersBean copyUsersBean:copyUsersBeen){
                            str=str+copyUsersBean.getUserName() + ";";
                        }
                        if(str.length()>0){
                            str=str.substring(0,str.length()-1);
                        }
                        chaosongName.setText(str);
                    }
                }
            }
        });
    }

    @Override
    public void getDetailError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The spinner is hidden before the message is toasted; the screen stays open.
                hideWait();
                toastShort(msg);
            }
        });
    }

    /**
     * curindex is set by onPhotoTap and read back in onActivityResult to know which picture was
     * edited.
     */
    int curindex = 0;
    private int REQ_CODE_GRAFFITI = 101;

    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object index) {

        // activityIsPasue comes from the base class; taps arriving while paused are ignored.
        if (activityIsPasue) {
            return;
        }
        // The event payload must be an Integer; the cast unboxes it and throws for any other type.
        curindex = (int) index;
        String oriPath = galleryPager4NewAdapter.getOriPath(curindex);

        // Only pictures with a non-empty original path open the editor.
        if (!TextUtils.isEmpty(oriPath)) {//如果是原来的图片

            GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
            params.mImagePath = galleryPager4NewAdapter.getOriPath(curindex);
            GraffitiActivity.startActivityForResult(XunPlanZhenggaiActivity.this, params, REQ_CODE_GRAFFITI);

        }

    }
    /**
     * Parallel to the gallery URLs; see getDetailSuccess.
     */
    private ArrayList<String> resourceNameListThisUsed = new ArrayList<>();
    private ArrayList<String> UUIdListThisUsed = new ArrayList<>();
    private AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn onGlobalLayoutLsnnew = new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {
        @Override
        public void up(int bottom) {
            // Once the keyboard is up, waits 500 ms before scrolling to the bottom and focusing
            // the message box.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    edit.requestFocus();
                }
            }, 500);

        }

        @Override
        public void down() {
        }
    };
    //用于提交的数据
    HashMap<String, File> getModifiedPictures = new HashMap<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code or with no data are ignored; resultCode is not
        // checked.
        if (data != null&& requestCode == REQ_CODE_GRAFFITI) {

            String mImagePath = data.getStringExtra("key_image_path");//涂鸦后获取的图片路径

            List<String> strings = galleryPager4NewAdapter.getImageViews();
            // Updates the adapter's path list for the edited index when it is in range.
            if (strings != null && strings.size() > curindex) {
                strings.set(curindex, mImagePath);
            }

            // A null path returns before anything is stored or redrawn.
            if (mImagePath != null) {
                getModifiedPictures.put(UUIdListThisUsed.get(curindex), new File(mImagePath));
            } else {
                return;
            }

            // Gallery pages are tagged with their index; a page not currently attached is skipped
            // here, though its entry in the adapter list was already updated.
            LinearLayout reportUrlView = (LinearLayout) viewPager.findViewWithTag(curindex);
            if (reportUrlView == null) {
                return;
            }
            // The page's first child is treated as the ImageView that shows the picture.
            ImageView imageView = (ImageView) reportUrlView.getChildAt(0);
            if (imageView != null) {
                Glide.with(this)
                        .load(mImagePath)
                        .centerCrop()
                        .into(imageView);
            }
        }


    }

    @OnClick(R.id.butongguo)
    public void onButongguoClicked() {
        // Both buttons send identical parameters, with "0" and "0" for the two type fields, and
        // differ only in the result code.
        AbarResultParams abarResultParams = getCommitParams(storeId, commentId, "0", "0");
        performApply(getModifiedPictures, getUnchangedPictures(), RESULT_REJECT, abarResultParams);
    }

    @OnClick(R.id.tongguo)
    public void onTongguoClicked() {
        AbarResultParams abarResultParams = getCommitParams(storeId, commentId, "0", "0");
        performApply(getModifiedPictures, getUnchangedPictures(), RESULT_AGREE, abarResultParams);
    }
    /**
     * Returns null before the detail loads; otherwise every picture whose UUID is not a key in
     * getModifiedPictures. For example, with pictures a, b and c and only b edited, it returns a
     * and c. With no edits both branches give all pictures.
     */
    private List<UnChangedPic> getUnchangedPictures() {
        List<UnChangedPic> commitPics = null;
        if (newImprovePicsBeen == null) {
            return null;
        } else {
            commitPics = new ArrayList<>();
            if (getModifiedPictures.keySet().size() != 0) {//如果有修改过的图片
                for (RandomImproveDetailRes.DataBean.NewImprovePicsBean picsBeanX : newImprovePicsBeen) {
                    if (!getModifiedPictures.keySet().contains(picsBeanX.getUuId())) {//如果新的图片对应的uuid不在修改过的图片uuid列表里面
                        UnChangedPic unChangedPic = new UnChangedPic();
                        unChangedPic.setResourceId(picsBeanX.getResourceId());
                        unChangedPic.setResourceName(picsBeanX.getResourceName());
                        unChangedPic.setUrlBig(picsBeanX.getUrlBig());
                        unChangedPic.setUrlSmall(picsBeanX.getUrlSmall());
                        commitPics.add(unChangedPic);
                    }
                }
            } else {
                for (RandomImproveDetailRes.DataBean.NewImprovePicsBean picsBeanX : newImprovePicsBeen) {
                    UnChangedPic unChangedPic = new UnChangedPic();
                    unChangedPic.setResourceId(picsBeanX.getResourceId());
                    unChangedPic.setResourceName(picsBeanX.getResourceName());
                    unChangedPic.setUrlBig(picsBeanX.getUrlBig());
                    unChangedPic.setUrlSmall(picsBeanX.getUrlSmall());
                    commitPics.add(unChangedPic);
                }
            }
            return commitPics;
        }

    }
    /**
     * The message is read from edit when this is called, and sessionId comes from the base class.
     * abarVerifyType is stored as the source type and sourceType as the task operate type.
     */
    private AbarResultParams getCommitParams(String mStoreId, String mPicAbarImproveTaskId,
                                             String abarVerifyType,String sourceType) {
        AbarResultParams abarResultParams = new AbarResultParams();
        abarResultParams.setSessionId(sessionId);
        abarResultParams.setStoreId(mStoreId);
        abarResultParams.setImpMessage(edit.getText().toString());
        abarResultParams.setFuckingId(mPicAbarImproveTaskId);
        abarResultParams.setSourceType(abarVerifyType);
        abarResultParams.setTaskOperateType(sourceType);

        return abarResultParams;
    }
    private void performApply(Map<String, File> filesMap, List<UnChangedPic> unChangedPics, String result, AbarResultParams
            abarResultParams) {
        // An empty message or one containing emoji stops the commit with a toast, before showWait,
        // so no spinner is left showing.
        if (StringUtil.isStrEmpty(abarResultParams.getImpMessage())) {
            //判空
            Toaster.showShort(XunPlanZhenggaiActivity.this, getString(R.string.new_null_edit));
            return;
        } else if (StringUtil.containsEmoji(abarResultParams.getImpMessage())) {
            //判是否有表情字符
            Toaster.showShort(XunPlanZhenggaiActivity.this, getString(R.string.emoji_is_not_supported));
            return;
        }
        if (localPictureAbarResultPre == null) {
            localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
        }

        showWait();
        abarResultParams.setResultType(result);

        abarResultParams.setPicsArr(unChangedPics);
        // Edited pictures go as files keyed by UUID and the rest as existing URLs; the outcome
        // arrives in onCommitSuccess or onCommitFail.
        localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams, filesMap);
    }

    @Override
    public void onCommitSuccess() {
        hideWait();
        Toaster.showShort(XunPlanZhenggaiActivity.this, getString(R.string.text_commit_finish));
        // After finishing, the refresh event tells any subscriber on "TAG_TodoListFrg_REFRESH" to
        // reload.
        finish();
        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
    }
    @Override
    public void onCommitFail(BaseFailObj baseFailObj) {
        hideWait();
        // The screen stays open with its input intact, so the user can press a result button
        // again.
        Toaster.showShort(this, getString(R.string.text_commit_error) + ":" + baseFailObj.msg);
    }
}
