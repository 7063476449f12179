/*
 * Shows the detail of one planned evaluation task. onCreate reads the job id and title from the
 * intent, binds the views, sets up the picture pager, and asks the presenter for the detail while
 * a wait indicator shows. The presenter answers through getPlanCommentDetailSuccess or
 * getPlanCommentDetailError. Both post to mHandler, hide the wait, then either fill the views or
 * toast the message. resoureNames is shared: the success callback fills it and the page listener
 * reads it, and clicks open the scored item screen or the big picture view.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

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

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.function.todo.TextViewTool;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.widget.GalleryView.GalleryPager4OnlyReadAdapter;
import com.hikvision.ivms87a0.widget.GalleryView.IndicatorViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

public class PlanKaopinTaskDetailActivity extends MVPBaseActivity<PlanKaopinContract.View, PlanKaopinPresenter>  implements PlanKaopinContract.View{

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
    GalleryPager4OnlyReadAdapter galleryPager4NewAdapter;
    /**
     * Pictures from the latest response, cleared and refilled on each success that carries a
     * picture list.
     */
    List<PlanTaskDetailRes.DataBean.CapPicturesBean> capPictures = new ArrayList<>();

    @BindView(R.id.header_R)
    RelativeLayout header_R;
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
    /**
     * Read from the COMMENT_JOB_ID extra and sent as the request's commentJobId.
     */
    String commentId;
    String title;
    /**
     * Score detail groups from the response, null until a detail response arrives, and passed
     * whole to the item screen.
     */
    List<ParentItem> commentGroupRecords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaopin_zhenggai_detail_act);
        commentId = getIntent().getStringExtra("COMMENT_JOB_ID");
        title = getIntent().getStringExtra("TITLE");
        // Binding has to follow setContentView so the ids resolve, and has to come before any use
        // of the view fields below.
        ButterKnife.bind(this);
        header_R.setVisibility(View.GONE);
        setCustomToolbar(toolbar, 0);
        alarmTitle.setText(title);
        imageHeader.setImageResource(R.drawable.ic_color_48_master);
        galleryPager4NewAdapter = new GalleryPager4OnlyReadAdapter(this, UUID.randomUUID().toString(), mHandler);
        t2222.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager pages and names are filled in one loop, so page i matches name i. The
                // bounds and null checks leave the label unchanged when a page has no name.
                if (resoureNames != null && position < resoureNames.size() && resoureNames.get(position) != null) {
                    resourceName.setText(resoureNames.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewTreeObserver observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
            // Runs before every draw. While the short content view is visible, the expand icon
            // shows only if that text is cut off with an ellipsis. Returning true lets the draw go
            // ahead. Once the icon is clicked, content is gone and the icon is left alone.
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
        viewPager.setCurrentItem(0);
        // The request carries only the job id. The answer arrives later through one of the two
        // callbacks below, which end the wait shown here.
        PlanTaskDetailReq planTaskDetailReq = new PlanTaskDetailReq();
        planTaskDetailReq.commentJobId = commentId;
        mPresenter.getPlanCommentDetail(planTaskDetailReq);
        showWait();
    }

    @Override
    public void planKaopinSuccess() {

    }

    @Override
    public void planKaopinError(String msg) {

    }

    @Override
    public void getPlanCommentDetailSuccess(final PlanTaskDetailRes planTaskDetailRes) {
        // The work is posted to mHandler so the view updates run on that handler's thread rather
        // than the caller's.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                if (planTaskDetailRes != null && planTaskDetailRes.getData() != null) {
                    commentGroupRecords = planTaskDetailRes.getData().getScoreDetail();
                    // Shows getQuestionNum over getQuestionTotalNum, so 3 and 10 give "3/10". A
                    // count of 0 hides the score row.
                    newCount.setText(planTaskDetailRes.getData().getQuestionNum() + "/" + planTaskDetailRes.getData().getQuestionTotalNum());
                    if (planTaskDetailRes.getData().getQuestionNum() == 0) {
                        kaopinItemDefen.setVisibility(View.GONE);
                    } else {
                        kaopinItemDefen.setVisibility(View.VISIBLE);
                    }
                    // The label is the localized prompt followed by valid score over total score,
                    // so 8 and 10 give the prompt plus "(8/10)". onViewClicked passes this same
                    // text on as the defen extra.
                    kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "(" + planTaskDetailRes.getData().getTotalValidScore() + "/" + planTaskDetailRes.getData().getTotalScore() + ")");
                    // Both views get the same comment text: content is the one the pre-draw
                    // listener watches, and content2 is the one onImage_moreClicked swaps in.
                    content.setText(planTaskDetailRes.getData().getComments());
                    content2.setText(planTaskDetailRes.getData().getComments());
                    // Pictures are replaced only when the response has a list; otherwise the pager
                    // keeps its current pages.
                    if (planTaskDetailRes.getData().getCapPictures() != null) {
                        capPictures.clear();
                        capPictures.addAll(planTaskDetailRes.getData().getCapPictures());
                        List<String> l = new ArrayList<String>();
                        // One pass builds both the big image URLs for the adapter and the names
                        // for the label, so both follow the order of capPictures.
                        for (PlanTaskDetailRes.DataBean.CapPicturesBean capPicturesBean : capPictures) {
                            l.add(capPicturesBean.getUrlBig());
                            resoureNames.add(capPicturesBean.getResourceName());
                        }
                        galleryPager4NewAdapter.setImageViews(l);
                        viewPager.setAdapter(galleryPager4NewAdapter);
                        viewPager.setCurrentItem(0);
                        if (resoureNames != null && resoureNames.size() > 0) {
                            resourceName.setText(resoureNames.get(0));
                        }
                    }
                    List<PlanTaskDetailRes.DataBean.CopyUsersBean> copyUsersBeen = planTaskDetailRes.getData().getCopyUsers();
                    if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                        // Joins user names with ";" and drops the trailing one, so A and B give
                        // "A;B;" and then "A;B". With no copy users the label keeps its earlier
                        // text.
                        String n = "";
                        for (PlanTaskDetailRes.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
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
    public void getPlanCommentDetailError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);
            }
        });
    }

    /**
     * Swaps the short comment for the full one and hides the icon; nothing here swaps it back.
     */
    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    @OnClick(R.id.back)
    public void onbackClicked() {
        finish();
    }

    List<String> resoureNames = new ArrayList<>();

    @OnClick(R.id.kaopin_item_defen)
    public void onViewClicked() {
        Intent intent = new Intent(this, KaoPinItemAct.class);
        // The list object itself goes in as a Serializable extra, along with plan=true and the
        // current score label text.
        intent.putExtra("item", (Serializable) commentGroupRecords);
        intent.putExtra("plan", true);
        intent.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    // 大图预览
    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object o) {
        // Handles the onPhotoTap event bus tag, whose payload must be an Integer page index or the
        // cast throws. The tap is ignored while the activity is paused or when the adapter has no
        // original path for that index. Otherwise the path goes to BigPicAct as BIG_PIC.
        if (activityIsPasue) {
            return;
        }
        int currIndex = (Integer) o;
        if (TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(currIndex))) {
            return;
        }
        Intent intent = new Intent(this, BigPicAct.class);
        log(galleryPager4NewAdapter.getOriPath(currIndex));
        intent.putExtra("BIG_PIC", galleryPager4NewAdapter.getOriPath(currIndex));
        startActivity(intent);
    }
}
