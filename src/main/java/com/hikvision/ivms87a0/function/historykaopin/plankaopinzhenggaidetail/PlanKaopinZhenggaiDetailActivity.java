/*
 * Shows a read-only detail screen for one plan record: header text and pictures come from the
 * launching Intent, while comments, score, question counts and copy recipients come from the
 * presenter. onCreate reads the extras, binds views with ButterKnife, fills the picture gallery,
 * then asks the presenter for the detail and shows a wait indicator that the success or failure
 * callback hides on mHandler's thread. A pre-draw listener shows the image_more control while the
 * short comment text is cut off, and tapping it swaps to the full text. Picture taps arrive as an
 * event-bus message and open a large-picture screen, and the item row opens KaoPinItemAct with the
 * loaded records.
 */
package com.hikvision.ivms87a0.function.historykaopin.plankaopinzhenggaidetail;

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
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct;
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

public class PlanKaopinZhenggaiDetailActivity extends MVPBaseActivity<PlanKaopinZhenggaiDetailContract.View, PlanKaopinZhenggaiDetailPresenter>
        implements PlanKaopinZhenggaiDetailContract.View {
    /**
     * Null until a successful detail response arrives; onViewClicked passes whatever it holds at
     * tap time.
     */
    List<ParentItem> commentGroupRecords;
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
    /**
     * Built in onCreate with a random id and mHandler; onPhotoTap reads each page's original
     * picture path from it.
     */
    GalleryPager4OnlyReadAdapter galleryPager4NewAdapter;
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


    String userName, title, commentId, picUrl;
    long messageTime;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.newCount)
    TextView newCount;


    ArrayList<String> pic;
    ArrayList<String> resoureNames;

    int offline = 0;
    /**
     * Kept so onImage_moreClicked can remove the pre-draw listener from the same observer.
     */
    ViewTreeObserver observer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaopin_zhenggai_detail_act);
        // A missing extra yields null for the strings and lists and 0 for OFFLINE and START_TIME,
        // which the null and size checks below allow for.
        commentId = getIntent().getStringExtra("COMMENT_ID");
        offline = getIntent().getIntExtra("OFFLINE", 0);
        pic = getIntent().getStringArrayListExtra("PICTURES");
        resoureNames = getIntent().getStringArrayListExtra("RESOURCE_NAME_LIST");
        userName = getIntent().getStringExtra("NAME");
        messageTime = getIntent().getLongExtra("START_TIME", 0);
        picUrl = getIntent().getStringExtra("PICURL");
        title = getIntent().getStringExtra("TITLE");
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout and every line below uses the bound fields.
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);


        if (picUrl != null) {
            Glide.with(this).load(picUrl).asBitmap().centerCrop().into(imageHeader);
        }

        name.setText(userName);
        alarmTitle.setText(title);
        time.setText(DateUtil.getTimeFromLongXieGangSecond(messageTime));
        imageHeader.setImageResource(R.drawable.ic_color_48_master);
        galleryPager4NewAdapter = new GalleryPager4OnlyReadAdapter(
                this, UUID.randomUUID().toString(), mHandler);

        // The adapter is attached only when pictures exist; the resource label starts at the first
        // name and onPageSelected keeps it in step with the page.
        if (pic != null && pic.size() > 0) {
            galleryPager4NewAdapter.setImageViews(pic);
            viewPager.setAdapter(galleryPager4NewAdapter);
            viewPager.setCurrentItem(0);
        }
        if (resoureNames != null && resoureNames.size() > 0) {

            resourceName.setText(resoureNames.get(0));
        }


        t2222.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds and null checks allow more pictures than names: with names [A, B],
                // page 1 shows B, while page 2 keeps showing B.
                if (resoureNames != null && position < resoureNames.size() && resoureNames.get(position) != null) {
                    resourceName.setText(resoureNames.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });





        // The listener runs before each draw, so imageMore follows the content's ellipsis state as
        // text arrives; isAlive avoids registering on an observer that is no longer valid.
        observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnPreDrawListener(onPreDrawListener);
        }
        viewPager.setCurrentItem(0);
        // Record type 0 and offline flag "0" are passed as fixed values; the answer returns
        // through the View callbacks below, which hide the wait indicator shown next.
        mPresenter.getHisCheckDetail(0, commentId, "0");
        showWait();
    }


    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        // Once the full text is shown the ellipsis check has no more work, so the listener is
        // removed; nothing here switches back to the short view.
        if(observer!=null&&observer.isAlive())
            observer.removeOnPreDrawListener(onPreDrawListener);
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }


    @OnClick(R.id.kaopin_item_defen)
    public void onViewClicked() {
        // The defen extra is whatever kaopinDefenShu displays at tap time, so before a successful
        // load it carries the layout's initial text.
        Intent i = new Intent(this, KaoPinItemAct.class);
        i.putExtra("item", (Serializable) commentGroupRecords);
        i.putExtra("plan", true);
        i.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(i);
    }

    @OnClick(R.id.back)
    public void onbackClicked() {
        finish();
    }

    /**
     * Delivered by the event bus under the onPhotoTap tag with the page index as payload; taps
     * while the activity is paused are ignored, and a page with an empty original path opens
     * nothing.
     */
    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object indexObj) {
        if (!activityIsPasue) {
            // The payload is cast and unboxed, so anything other than an Integer throws
            // ClassCastException here.
            int curindex = (int) indexObj;
            if (!TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {
                Intent intent = new Intent(this, BigPicAct.class);
                log(galleryPager4NewAdapter.getOriPath(curindex));
                intent.putExtra("BIG_PIC", galleryPager4NewAdapter.getOriPath(curindex));
                startActivity(intent);


            }

        }
    }

    @Override
    public void onHistoryCheckDetailSuccess(final HistoryCheckDetailResponse response) {
        // Posting through mHandler puts the view updates on that handler's thread whichever thread
        // the presenter calls from.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                if (response != null && response.getData() != null) {
                    commentGroupRecords = response.getData().getCommentDetailInfoStr();
                    // Shows questionNum over questionTotalNum, e.g. 3 and 10 give "3/10"; a
                    // questionNum of 0 hides the item row.
                    newCount.setText(response.getData().getQuestionNum() + "/" + response.getData().getQuestionTotalNum());

                    if (response.getData().getQuestionNum() == 0) {
                        kaopinItemDefen.setVisibility(View.GONE);
                    } else {
                        kaopinItemDefen.setVisibility(View.VISIBLE);
                    }
                    // The label is the qingxunzewenti_text string followed by valid score over
                    // total score, e.g. 8 and 10 append "(8/10)".
                    kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "(" + response.getData().getTotalValidScore() + "/" + response.getData().getTotalScore() + ")");
                    // Both text views get the same comments; content is the one checked for
                    // ellipsis and content2 is revealed by image_more.
                    content.setText(response.getData().getComments());
                    content2.setText(response.getData().getComments());
                    List<HistoryCheckDetailResponse.DataBean.CopyUsersBean> copyUsersBeen = response.getData().getCopyUsers();
                    if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                        String n = "";
                        // Names are joined with ';' and the trailing one is cut, so users A and B
                        // give "A;B"; a null or empty list leaves chaosongName unchanged.
                        for (HistoryCheckDetailResponse.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                            n += copyUsersBean.getUserName() + ";";
                        }
                        if (n.length() > 0)
                            n = n.substring(0, n.length() - 1);
                        chaosongName.setText(n);
                    }
                }
            }
        });


    }

    @Override
    public void onHistoryCheckDetailFail(String returnCode, final String reason, String requestId) {
        // Failure hides the wait indicator and shows only the reason as a short toast.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(reason);

            }
        });
    }

    /**
     * Part of the View contract; this screen leaves the Abarbeitung callbacks empty.
     */
    @Override
    public void onAbarbeitungDetailSuccess(AbarDetailResponse response) {

    }

    @Override
    public void onAbarbeitungDetailFail(String returnCode, String reason, String requestId) {

    }

    /**
     * Returning true lets every draw proceed; the check runs only while content is visible and
     * sets imageMore by whether TextViewTool.hasEllipsized reports content as cut off.
     */
    ViewTreeObserver.OnPreDrawListener onPreDrawListener=new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if ( content.getVisibility()==View.VISIBLE) {
                imageMore.setVisibility(TextViewTool.hasEllipsized(PlanKaopinZhenggaiDetailActivity.this.content)?View.VISIBLE:View.GONE);

            }
            return true;
        }
    };
}
