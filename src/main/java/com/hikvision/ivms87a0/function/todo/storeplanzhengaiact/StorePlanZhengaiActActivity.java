/*
 * Shows the details of one record on a single screen: the latest message with author, time and
 * photo, a gallery of pictures taken before the change, the score and question counts, and the
 * people copied. onCreate reads the intent extras, binds the views and asks the presenter for the
 * details; the presenter answers through getDetailSuccess or getDetailError, and both post their
 * work onto mHandler before touching views. The success callback fills the resource id, name and
 * preset-index collections and commentGroupRecords, which the click handlers later pass on to
 * other activities. The event-bus subscribers close the screen or open a full-size picture.
 */
package com.hikvision.ivms87a0.function.todo.storeplanzhengaiact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.function.tasks.view.activity.NewPicturesActivity;
import com.hikvision.ivms87a0.function.todo.TextViewTool;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.KaopinZhenggaiDetailContract;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.KaopinZhenggaiDetailPresenter;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.RandomImproveDetailReq;
import com.hikvision.ivms87a0.function.todo.getzhenggaidetail.RandomImproveDetailRes;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.widget.GalleryView.GalleryPager4OnlyReadAdapter;
import com.hikvision.ivms87a0.widget.GalleryView.IndicatorViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

/**
 * Description : 服务平台-计划考评-整改
 */
public class StorePlanZhengaiActActivity extends MVPBaseActivity<KaopinZhenggaiDetailContract.View, KaopinZhenggaiDetailPresenter> implements KaopinZhenggaiDetailContract.View {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_header)
    ImageView imageHeader;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.viewPager)
    IndicatorViewPager viewPager;
    @BindView(R.id.resourceName)
    TextView resourceName;
    @BindView(R.id.kaopinwentiCount)
    TextView kaopinwentiCount;
    @BindView(R.id.kaopin_item_count)
    RelativeLayout kaopinItemCount;

    @BindView(R.id.t1111)
    TextView t1111;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.t2222)
    ImageView t2222;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.kaopin_defen_shu)
    TextView kaopinDefenShu;
    @BindView(R.id.kaopin_item_defen)
    RelativeLayout kaopinItemDefen;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.dagou)
    ImageView dagou;
    @BindView(R.id.tb)
    TextView tb;
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.R11111)
    RelativeLayout R11111;
    @BindView(R.id.image_more)
    ImageView imageMore;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content2)
    TextView content2;

    String commentId;
    String title;

    String userType;

    String type;

    String taskOperateType;

    /**
     * 店铺ID
     */
    String storeId;

    /**
     * Holds one name per picture, in the same order as the URLs handed to the gallery adapter, so
     * a page index is also an index into this list.
     */
    private ArrayList<String> resourceNameListThisUsed = new ArrayList<>();
    /**
     * resourceIdList and resourceNameList grow together, one entry each per resource whose status
     * is 1, so equal positions describe the same resource.
     */
    private ArrayList<String> resourceIdList = new ArrayList<>();
    private ArrayList<String> resourceNameList = new ArrayList<>();
    /**
     * Maps a resource id to the preset indexes collected for it; a resource appears only if at
     * least one usable preset was found.
     */
    private HashMap<String, List<String>> presetIndexHash = new HashMap<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_plan_zhenggai_act);

        // Extras are read before binding, so any missing key simply leaves that field null.
        commentId = getIntent().getStringExtra("COMMENT_ID");
        title = getIntent().getStringExtra("TITLE");
        userType = getIntent().getStringExtra("USER_TYPE");
        type = getIntent().getStringExtra("TYPE");
        taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
        storeId = getIntent().getStringExtra("STORE_ID");

        // Must run before any view field below is touched, because until then all of them are
        // null.
        ButterKnife.bind(this);

        setCustomToolbar(toolbar, 0);

        t2222.setVisibility(View.GONE);
        tb.setText(R.string.todao_now_zhengai);
        dagou.setVisibility(View.GONE);

        alarmTitle.setText(title);

        // The pre-draw listener runs before every frame, so the "more" button is rechecked
        // whenever the text is laid out again. Returning true lets the frame draw. Once content is
        // hidden the check is skipped, which keeps imageMore hidden after it has been pressed.
        ViewTreeObserver observer = content.getViewTreeObserver();
        if (observer.isAlive()) {

            // 文字被省略时才显示“更多”按钮
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (content.getVisibility() == View.VISIBLE) {
                        imageMore.setVisibility(TextViewTool.hasEllipsized(content) ? View.VISIBLE : View.GONE);
                    }
                    return true;
                }
            });
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes resourceNameListThisUsed, which is filled in the same order
                // as the gallery URLs, so the label follows the picture on screen.
                if (resourceNameListThisUsed.get(position) != null) {
                    resourceName.setText(resourceNameListThisUsed.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter receives mHandler and a fresh random UUID string. It is created here but
        // attached to the pager only after pictures arrive.
        galleryPager4NewAdapter = new GalleryPager4OnlyReadAdapter(this, UUID.randomUUID().toString(), mHandler);

        //获取detail
        RandomImproveDetailReq randomImproveDetailReq = new RandomImproveDetailReq();
        randomImproveDetailReq.commentId = commentId;
        randomImproveDetailReq.taskOperateType = taskOperateType;
        randomImproveDetailReq.userType = userType;
        randomImproveDetailReq.type = type;
        mPresenter.getDetail(randomImproveDetailReq);
        showWait();
    }

    /**
     * The three resource collections are empty until getDetailSuccess has filled them, so a click
     * before the details arrive passes empty lists and an empty map. The HashMap travels as a
     * Serializable extra.
     */
    @OnClick(R.id.R11111)
    public void onTbClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, NewPicturesActivity.class);

        intent.putExtra("STORE_ID", storeId);
        intent.putExtra("COMMENT_ID", commentId);
        intent.putExtra("TYPE", 0);
        intent.putExtra("isPlan", true);
        intent.putStringArrayListExtra("RESOURCE_ID_LIST", resourceIdList);
        intent.putStringArrayListExtra("RESOURCE_NAME_LIST", resourceNameList);
        intent.putExtra("RESOURCE_INDEX_LIST", presetIndexHash);

        startActivity(intent);

    }

    /**
     * commentGroupRecords stays null until the details arrive. The score text sent along is
     * exactly what kaopinDefenShu currently shows, for example the label followed by "(80/100)".
     */
    @OnClick(R.id.kaopin_item_defen)
    public void onKaopinItemDefenClicked() {
        Intent intent = new Intent(this, KaoPinItemAct.class);
        intent.putExtra("item", (Serializable) commentGroupRecords);
        intent.putExtra("plan", true);
        intent.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    /**
     * Closes this screen whenever an event with this tag is posted on the event bus, whatever the
     * data object is.
     */
    @Subscriber(tag = "TAG_RandomDetailAct_FINISH")
    public void zhengGaiFinish(Object data) {
        finish();
    }

    /**
     * The title passed on is read from the view, so it matches the TITLE extra set in onCreate.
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

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    /**
     * content2 holds the same message as content, so swapping the two replaces the shortened text
     * with the full one. The "more" button is hidden for good because the pre-draw check only runs
     * while content is visible.
     */
    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    /**
     * Work is posted to mHandler so that view updates run on that handler's thread, whichever
     * thread the presenter calls from. With a null response or null data, only the wait indicator
     * is hidden.
     */
    @Override
    public void getDetailSuccess(final RandomImproveDetailRes randomImproveDetailRes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                if (randomImproveDetailRes != null && randomImproveDetailRes.getData() != null) {

                    commentGroupRecords = randomImproveDetailRes.getData().getCommentScoreDetail();
                    //总共多少题
                    newCount.setText(randomImproveDetailRes.getData().getQuestionNum() + "/" + randomImproveDetailRes.getData().getQuestionTotalNum());

                    //只要题数为0 就不能点击
                    if (randomImproveDetailRes.getData().getQuestionNum() == 0) {
                        // Worked case: questionNum 3 and questionTotalNum 10 show "3/10" and leave
                        // the score row visible; questionNum 0 hides the row, so
                        // onKaopinItemDefenClicked cannot be triggered.
                        kaopinItemDefen.setVisibility(View.GONE);
                    } else {
                        kaopinItemDefen.setVisibility(View.VISIBLE);
                    }

                    //得分
                    kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "(" + randomImproveDetailRes.getData().getPlanCommentStore() + "/" + randomImproveDetailRes.getData().getTotalScore() + ")");
                    //只取第一条 improveMessages
                    List<RandomImproveDetailRes.DataBean.ImproveMessagesBean> improveMessagesBeen = randomImproveDetailRes.getData().getImproveMessages();
                    if (improveMessagesBeen != null && improveMessagesBeen.size() > 0) {
                        // Only the first message fills the header. The image is loaded only when a
                        // user picture is present, so a missing picture leaves the layout's
                        // default image.
                        RandomImproveDetailRes.DataBean.ImproveMessagesBean improveMessagesBean = improveMessagesBeen.get(0);
                        name.setText(improveMessagesBean.getName());
                        time.setText(DateUtil.getTimeFromLongXieGangSecond(improveMessagesBean.getMessageTime()));
                        content.setText(improveMessagesBean.getMessageX());
                        content2.setText(improveMessagesBean.getMessageX());

                        if (improveMessagesBean.getUserPic() != null) {
                            Glide.with(mContext).load(improveMessagesBean.getUserPic()).asBitmap().centerCrop().into(imageHeader);
                        }
                    }

                    List<String> imageUrls = new ArrayList<>();
                    List<RandomImproveDetailRes.DataBean.BeforeImprovePicsBean> beforeImprovePicsBeen = randomImproveDetailRes.getData().getBeforeImprovePics();
                    if (beforeImprovePicsBeen != null && beforeImprovePicsBeen.size() > 0) {
                        for (RandomImproveDetailRes.DataBean.BeforeImprovePicsBean beforeImprovePicsBean : beforeImprovePicsBeen) {

                            // URL and name are added in one step so that index i of imageUrls and
                            // of resourceNameListThisUsed always refer to the same picture.
                            imageUrls.add(beforeImprovePicsBean.getUrlBig());
                            resourceNameListThisUsed.add(beforeImprovePicsBean.getResourceName());
                        }
                    }

                    if (resourceNameListThisUsed != null && resourceNameListThisUsed.size() > 0) {
                        resourceName.setText(resourceNameListThisUsed.get(0));
                    }

                    if (randomImproveDetailRes.getData().getResourceList() != null && randomImproveDetailRes.getData().getResourceList().size() > 0) {

                        for (RandomImproveDetailRes.ResourceObj resourceObj: randomImproveDetailRes.getData().getResourceList()){

                            // Resources whose status is anything other than 1 are skipped entirely
                            // and appear in none of the three collections.
                            if (resourceObj.getResourceStatus() == 1){
                                resourceIdList.add(resourceObj.getResourceId());
                                resourceNameList.add(resourceObj.getResourceName());
                                List<String> indexs = new ArrayList<>();
                                if (resourceObj.getPresetList() != null) {
                                    for (RandomImproveDetailRes.ResourceObj.PresetListBean presetListBean : resourceObj.getPresetList()) {

                                        // Collection stops at the first preset without a big URL,
                                        // so later presets are dropped even if they have one. For
                                        // example, presets whose URLs are present, present, null,
                                        // present yield only the first two indexes.
                                        if(presetListBean.getBigUrl() == null){
                                            //没有url 表示下边的都不能用，直接跳出循环
                                            break;
                                        }

                                        indexs.add(presetListBean.getPresetIndex());
                                    }
                                    //大小>0 才存储
                                    if(indexs.size() > 0){
                                        presetIndexHash.put(resourceObj.getResourceId(),indexs);
                                    }
                                }
                            }
                        }
                    }

                    // The adapter is attached only when at least one picture exists; otherwise the
                    // pager keeps no adapter and shows nothing.
                    if (imageUrls.size() > 0) {
                        galleryPager4NewAdapter.setImageViews(imageUrls);
                        viewPager.setAdapter(galleryPager4NewAdapter);
                        viewPager.setCurrentItem(0);
                    }


                    List<RandomImproveDetailRes.DataBean.CopyUsersBean> copyUsersBeen = randomImproveDetailRes.getData().getCopyUsers();
                    if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                        String chaosongNames = "";
                        for (RandomImproveDetailRes.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                            // Each name is followed by ";", so users A and B produce "A;B;", and
                            // the trim below turns that into "A;B".
                            chaosongNames += copyUsersBean.getUserName() + ";";
                        }

                        if (chaosongNames.length() > 0) {
                            //去除最后一个;号
                            chaosongNames = chaosongNames.substring(0, chaosongNames.length() - 1);
                        }

                        chaosongName.setText(chaosongNames);
                    }


                }
            }
        });
    }

    /**
     * Assigned only in getDetailSuccess and read by onKaopinItemDefenClicked.
     */
    List<ParentItem> commentGroupRecords;

    @Override
    public void getDetailError(final String msg) {
        // Error handling also goes through mHandler so the toast and hideWait run on the same
        // thread as the success path.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);
            }
        });
    }

    /**
     * Also read by onPhotoTap to look up the full-size path of the tapped page.
     */
    GalleryPager4OnlyReadAdapter galleryPager4NewAdapter;


    //点击图片查看大图
    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object data) {
        // Taps are ignored while activityIsPasue is set. The event data must be the page index as
        // an Integer, which is unboxed to pick the path; null or empty paths open nothing.
        if (!activityIsPasue) {
            int curindex = (int) data;

            if (!TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {
                Intent intent = new Intent(this, BigPicAct.class);
                intent.putExtra("BIG_PIC", galleryPager4NewAdapter.getOriPath(curindex));
                startActivity(intent);
            }
        }

    }
}
