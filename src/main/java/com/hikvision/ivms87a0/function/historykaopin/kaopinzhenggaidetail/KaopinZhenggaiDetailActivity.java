/*
 * Shows one rectification detail record: its author, time, header image, message text, photo
 * gallery with resource names, and, once loaded, the score, question count and copied users.
 * onCreate fills the static parts from Intent extras, then asks the presenter for the remaining
 * detail and shows a wait indicator. The presenter answers through onAbarbeitungDetailSuccess or
 * onAbarbeitungDetailFail, which post their view updates to mHandler. A pre-draw listener shows a
 * "more" button while the short message view is cut off; tapping it swaps in the full text view.
 * Taps open the item list in KaoPinItemAct or a photo in BigPicAct.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail;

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
import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.AbarDetailResponse;
import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.historykaopin.plankaopinzhenggaidetail.PlanKaopinZhenggaiDetailContract;
import com.hikvision.ivms87a0.function.historykaopin.plankaopinzhenggaidetail.PlanKaopinZhenggaiDetailPresenter;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.function.todo.TextViewTool;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.widget.GalleryView.GalleryPager4OnlyReadAdapter;
import com.hikvision.ivms87a0.widget.GalleryView.IndicatorViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

/**
 * Implements the presenter's View contract; of its callbacks, only the two Abarbeitung ones update
 * the screen.
 */
public class KaopinZhenggaiDetailActivity extends MVPBaseActivity<PlanKaopinZhenggaiDetailContract.View, PlanKaopinZhenggaiDetailPresenter> implements PlanKaopinZhenggaiDetailContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_header)
    ImageView imageHeader;
    @BindView(R.id.viewPager)
    IndicatorViewPager viewPager;
    @BindView(R.id.resourceName)
    TextView resourceName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.image_more)
    ImageView imageMore;
    @BindView(R.id.kaopin_defen_shu)
    TextView kaopinDefenShu;
    @BindView(R.id.kaopin_item_defen)
    RelativeLayout kaopinItemDefen;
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
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.newCount)
    TextView newCount;

    String commentId;
    /**
     * Read from the "OFFLINE" extra with default 0; it is sent to the presenter as text and
     * decides whether page changes update the resource name.
     */
    int offline = 0;
    ArrayList<String> pic;
    ArrayList<String> resoureNames;
    GalleryPager4OnlyReadAdapter galleryPager4NewAdapter;
    String userName;
    long messageTime;
    String picUrl;
    String message;
    String title;
    /**
     * Kept so onImage_moreClicked can remove the same listener it added.
     */
    ViewTreeObserver observer;

    /**
     * Runs before each draw while content is visible and shows imageMore only when TextViewTool
     * reports the text as ellipsized; returning true lets the frame draw.
     */
    ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (content.getVisibility() == View.VISIBLE) {
                imageMore.setVisibility(TextViewTool.hasEllipsized(content) ? View.VISIBLE : View.GONE);
            }
            return true;
        }

    };



    /**
     * Stays null until a successful detail response arrives, so tapping before then sends a null
     * list.
     */
    List<ParentItem> commentGroupRecords;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaopin_zhenggai_detail_act);
        commentId = getIntent().getStringExtra("COMMENT_ID");
        offline = getIntent().getIntExtra("OFFLINE", 0);
        pic = getIntent().getStringArrayListExtra("PICTURES");
        resoureNames = getIntent().getStringArrayListExtra("RESOURCE_NAME_LIST");
        userName = getIntent().getStringExtra("NAME");
        messageTime = getIntent().getLongExtra("START_TIME", 0);
        picUrl = getIntent().getStringExtra("PICURL");
        message = getIntent().getStringExtra("IMPROVE_MESSAGES");
        title = getIntent().getStringExtra("TITLE");

        // Extras are read before binding, but every view access below needs this bind after
        // setContentView.
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        name.setText(userName);
        time.setText(DateUtil.getTimeFromLongXieGangSecond(messageTime));
        if (picUrl != null) {
            Glide.with(this).load(picUrl).asBitmap().centerCrop().into(imageHeader);
        }
        content.setText(message);
        content2.setText(message);
        alarmTitle.setText(R.string.dianjian_detail);
        // Each activity instance gives its adapter a fresh random id, so two open detail screens
        // do not share an id.
        galleryPager4NewAdapter = new GalleryPager4OnlyReadAdapter(this, UUID.randomUUID().toString(), mHandler);
        // With no pictures the pager gets no adapter and stays empty.
        if (pic != null && pic.size() > 0) {
            galleryPager4NewAdapter.setImageViews(pic);
            viewPager.setAdapter(galleryPager4NewAdapter);
            viewPager.setCurrentItem(0);
        }
        if (resoureNames != null && resoureNames.size() > 0) {
            resourceName.setText(resoureNames.get(0));
        }
        t2222.setVisibility(View.GONE);
        // The page listener is added only when offline is 0; otherwise the resource name stays at
        // the first entry whatever page is shown.
        if (offline == 0) {
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    // The checks keep a page with no matching name, such as page 3 of 4 pictures
                    // with 3 names, from indexing past the list or showing null.
                    if (resoureNames != null && position < resoureNames.size() && resoureNames.get(position) != null) {
                        resourceName.setText(resoureNames.get(position));
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            viewPager.setCurrentItem(0);
        }
        // The listener is added only while the observer is alive, since a dead ViewTreeObserver
        // throws on use.
        observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnPreDrawListener(onPreDrawListener);
        }
         // Offline is sent as a string, so 0 becomes "0"; the leading 1 and commentId go unchanged
         // to the presenter.
         mPresenter.getHisCheckDetail(1,commentId,""+offline);
        showWait();
    }


    @Override
    public void onHistoryCheckDetailSuccess(HistoryCheckDetailResponse response) {
    }

    @Override
    public void onHistoryCheckDetailFail(String code, String msg, String detail) {

    }

    @Override
    public void onAbarbeitungDetailSuccess(final AbarDetailResponse randomImproveDetailRes) {
        // All view work happens inside the posted Runnable on mHandler's thread, not on the thread
        // that delivered the response.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                if( randomImproveDetailRes != null&&randomImproveDetailRes.getData()!=null){
                    commentGroupRecords = randomImproveDetailRes.getData().getCommentGroupRecords();
                    // The count is placed between the text_gong and text_tiao strings; a count of
                    // 0 also hides the item row below.
                    newCount.setText(getString(R.string.text_gong) + randomImproveDetailRes.getData().getQuestionNum() + getString(R.string.text_tiao));
                    if (randomImproveDetailRes.getData().getQuestionNum() == 0) {
                        kaopinItemDefen.setVisibility(View.GONE);
                    } else {
                        kaopinItemDefen.setVisibility(View.VISIBLE);
                    }
                    // score is stored for later use, and the same value appears in brackets after
                    // the prompt, so score 85 shows as the prompt text followed by "(85)".
                    score = randomImproveDetailRes.getData().getScore();
                    kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "(" + randomImproveDetailRes.getData().getScore() + ")");
                    List<AbarDetailResponse.DataBean.CopyUsersBean> copyUsersBeen = randomImproveDetailRes.getData().getCopyUsers();
                    if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                        // Names are joined with ';' and the trailing one removed: users A and B
                        // give "A;B;" and then "A;B". A null or empty list leaves chaosongName
                        // unchanged.
                        String n = "";
                        for (AbarDetailResponse.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                            n = n + copyUsersBean.getUserName() + ";";
                        }
                        if (n.length() > 0) {
                            n = n.substring(0, n.length() - 1);
                        }
                        chaosongName.setText(n);
                    }
                }
            }
        });

    }

    @Override
    public void onAbarbeitungDetailFail(String code, final String msg, String detail) {
        // Failure also hides the wait indicator, so it does not stay up, and shows only msg; code
        // and detail are unused.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);
            }
        });
    }

    @OnClick(R.id.image_more)
    public void onImage_moreClicked(){
        // Removing the listener first keeps onPreDraw from showing imageMore again once content is
        // hidden.
        if(observer!=null&&observer.isAlive()) {
            observer.removeOnPreDrawListener(onPreDrawListener);
        }
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }
    int score;
    @OnClick(R.id.kaopin_item_defen)
    public void onViewClicked() {
        // The list and the score text shown now are handed on; no "plan" extra is set, so
        // KaoPinItemAct uses mode 0.
        Intent intent = new Intent(KaopinZhenggaiDetailActivity.this, KaoPinItemAct.class);
        intent.putExtra("item",(Serializable)commentGroupRecords);
        intent.putExtra("defen",kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onbackClicked() {
        finish();
    }

    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object o) {
        // Taps are ignored while the base class's activityIsPasue flag is set.
        if (!activityIsPasue) {
            // The event payload must be an Integer page index; any other type throws
            // ClassCastException here.
            int curindex = (Integer) o;
            // BigPicAct opens only for an index whose original path is non-empty.
            if (!TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {
                Intent intent = new Intent(KaopinZhenggaiDetailActivity.this, BigPicAct.class);
                log(galleryPager4NewAdapter.getOriPath(curindex));
                intent.putExtra("BIG_PIC", galleryPager4NewAdapter.getOriPath(curindex));
                startActivity(intent);
            }
        }
    }



}
