/*
 * Shows the detail of one offline improvement item and lets the user move to related screens.
 * onCreate reads the comment, store and title extras, binds the layout, creates the read-only
 * photo adapter, watches the message text for ellipsis and asks the presenter for the detail
 * behind a wait indicator. getDetailSuccess and getDetailError post their work to mHandler;
 * success fills the counts, score sum, first message, photo pager and copy recipients. Click
 * handlers start other screens with the ids from the intent. Event-bus subscribers close the
 * screen or open a full picture when a gallery photo is tapped.
 */
package com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the View side of KaopinZhenggaiDetailContract; mPresenter, mHandler and the wait and
 * toast helpers come from MVPBaseActivity.
 */
public class StoreOfflineZhenggaiActActivity extends MVPBaseActivity<KaopinZhenggaiDetailContract.View, KaopinZhenggaiDetailPresenter> implements KaopinZhenggaiDetailContract.View {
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
    @BindView(R.id.viewPager)
    IndicatorViewPager viewPager;
    @BindView(R.id.resourceName)
    TextView resourceName;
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
    @BindView(R.id.dagou)
    ImageView dagou;
    @BindView(R.id.tb)
    TextView tb;
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.R11111)
    RelativeLayout R11111;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.image_more)
    ImageView imageMore;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content2)
    TextView content2;
    /**
     * Built once in onCreate and filled only when the detail has at least one photo URL;
     * onPhotoTap reads original paths from it by page index.
     */
    GalleryPager4OnlyReadAdapter galleryPager4NewAdapter;
    String storeId, title;
    /**
     * Runs before each draw of content's view tree: while content is visible, imageMore is shown
     * only if the text is cut off with an ellipsis. Returning true lets the draw go ahead.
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
     * Stays null until a successful detail arrives; it is then forwarded to KaoPinItemAct.
     */
    List<ParentItem> commentGroupRecords;
    String commentId;
    /**
     * Saved so onImage_moreClicked removes the listener from the same observer it was added to,
     * after checking that observer is still alive.
     */
    ViewTreeObserver observer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_offline_zhenggai_act);
        // Binding must come after setContentView, because the binder looks the views up in the
        // layout just set.
        ButterKnife.bind(this);
        commentId = getIntent().getStringExtra("COMMENT_ID");
        storeId = getIntent().getStringExtra("STORE_ID");
        title = getIntent().getStringExtra("TITLE");
        setCustomToolbar(toolbar, 0);
        t2222.setVisibility(View.GONE);
        tb.setText(R.string.todao_now_zhengai);
        alarmTitle.setText(title);
        dagou.setVisibility(View.GONE);

        // Gets a fresh random string on every creation of the screen and shares mHandler with the
        // adapter.
        galleryPager4NewAdapter = new GalleryPager4OnlyReadAdapter(this, UUID.randomUUID().toString(), mHandler);

        // A pre-draw listener is used because the ellipsis can only be known after content has
        // been laid out with its text.
        observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnPreDrawListener(onPreDrawListener);
        }
        RandomImproveDetailReq randomImproveDetailReq = new RandomImproveDetailReq();
        randomImproveDetailReq.commentId = commentId;
        randomImproveDetailReq.type = "1";
        mPresenter.getDetail(randomImproveDetailReq);
        // The wait indicator is cleared in both getDetailSuccess and getDetailError, so every
        // request ends by hiding it.
        showWait();
    }

    /**
     * Opens OfflineZhenggaiAct with the same store and comment ids this screen received, plus TYPE
     * 1.
     */
    @OnClick(R.id.R11111)
    public void onTbClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, OfflineZhenggaiAct.class);
        intent.putExtra("STORE_ID", storeId);
        intent.putExtra("COMMENT_ID", commentId);
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }

    /**
     * Passes the score-group list and the displayed score text; if tapped before the detail
     * arrives, the list extra is null. The row is also hidden while the question count is zero.
     */
    @OnClick(R.id.kaopin_item_defen)
    public void onKaopinItemDefenClicked() {
        Intent intent = new Intent(this, KaoPinItemAct.class);
        intent.putExtra("item", (Serializable) commentGroupRecords);
        intent.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    /**
     * Closes this screen when an event with this tag is posted, whatever the payload.
     */
    @Subscriber(tag = "TAG_RandomDetailAct_FINISH")
    public void zhengGaiFinish(Object o) {
        finish();
    }

    /**
     * Opens the process history for this comment, reusing the title currently shown in the
     * toolbar.
     */
    @OnClick(R.id.history)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("COMMENT_ID", commentId);
        intent.putExtra("SOURSE_TYPE", 1);
        intent.putExtra("OFFLINE", 1);
        intent.putExtra("TITLE", alarmTitle.getText().toString());
        intent.setClass(this, KaopinprocessActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }



    /**
     * Expands the message for good: the pre-draw check is removed first so it stops running on
     * every frame, then the clipped content is swapped for content2, which holds the same text.
     */
    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {

        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(onPreDrawListener);
        }

        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object o) {
    }

    /**
     * Posts the work to mHandler instead of touching views on the caller's thread; every UI update
     * happens inside the posted runnable.
     */
    @Override
    public void getDetailSuccess(final RandomImproveDetailRes randomImproveDetailRes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                // A null response or null data only hides the wait indicator and leaves every view
                // as it was.
                if (randomImproveDetailRes != null && randomImproveDetailRes.getData() != null) {
                    commentGroupRecords = randomImproveDetailRes.getData().getCommentGroupRecords();
                    newCount.setText(getString(R.string.text_gong) + randomImproveDetailRes.getData().getQuestionNum() + getString(R.string.text_tiao));
                    // With zero questions there is nothing to score, so the score row is hidden.
                    if (randomImproveDetailRes.getData().getQuestionNum() == 0) {
                        kaopinItemDefen.setVisibility(View.GONE);
                    } else
                        kaopinItemDefen.setVisibility(View.VISIBLE);
                    // Sums the selected score of each group, so groups scoring 2 and 3 show the
                    // prompt text followed by "(5)"; with no groups the sum stays 0.
                    int c = 0;

                    if (randomImproveDetailRes.getData().getCommentGroupRecords() != null)
                        for (ParentItem parentItem : randomImproveDetailRes.getData().getCommentGroupRecords()) {
                            c += parentItem.getSelectScore();
                        }
                    kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "(" + c + ")");

                    List<RandomImproveDetailRes.DataBean.ImproveMessagesBean> improveMessagesBeen = randomImproveDetailRes.getData().getImproveMessages();
                    // Only the first message is displayed; later ones are ignored.
                    if (improveMessagesBeen != null && improveMessagesBeen.size() > 0) {
                        RandomImproveDetailRes.DataBean.ImproveMessagesBean improveMessagesBean = improveMessagesBeen.get(0);
                        name.setText(improveMessagesBean.getName());
                        time.setText(DateUtil.getTimeFromLongXieGangSecond(improveMessagesBean.getMessageTime()));
                        content.setText(improveMessagesBean.getMessageX());
                        content2.setText(improveMessagesBean.getMessageX());
                        // The avatar is loaded only when a picture URL is present; otherwise
                        // imageHeader keeps its layout image.
                        if (improveMessagesBean.getUserPic() != null)
                            Glide.with(mContext).load(improveMessagesBean.getUserPic()).asBitmap().centerCrop().into(imageHeader);
                    }


                    //获取图片信息
                    List<String> imageUrls = new ArrayList<>();
                    {
                        // Collects the large-image URL of each before-improvement photo, keeping
                        // the server order as page order.
                        List<RandomImproveDetailRes.DataBean.OffLineBeforeImprovePicsBean> offLineBeforeImprovePicsBeen = randomImproveDetailRes.getData().getOffLineBeforeImprovePics();
                        if (offLineBeforeImprovePicsBeen != null && offLineBeforeImprovePicsBeen.size() > 0) {
                            for (RandomImproveDetailRes.DataBean.OffLineBeforeImprovePicsBean onLineBeforeImprovePicsBean : offLineBeforeImprovePicsBeen) {
                                imageUrls.add(onLineBeforeImprovePicsBean.getUrlBig());
                            }
                        }
                    }

                    // With no photos the pager gets no adapter, so onPhotoTap finds nothing to
                    // open.
                    if(imageUrls.size()>0) {
                        galleryPager4NewAdapter.setImageViews(imageUrls);
                        viewPager.setAdapter(galleryPager4NewAdapter);
                        viewPager.setCurrentItem(0);
                    }
                    List<RandomImproveDetailRes.DataBean.CopyUsersBean> copyUsersBeen = randomImproveDetailRes.getData().getCopyUsers();
                    // Joins the copied users with semicolons and drops the last one, so users A
                    // and B show as "A;B".
                    if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                        String chaosongNames = "";
                        for (RandomImproveDetailRes.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                            chaosongNames += copyUsersBean.getUserName() + ";";
                        }
                        if (chaosongNames.length() > 0)
                            chaosongNames = chaosongNames.substring(0, chaosongNames.length() - 1);
                        chaosongName.setText(chaosongNames);
                    }
                }
            }
        });

    }

    /**
     * Runs on mHandler like the success path, clears the wait indicator and shows the presenter's
     * message as a short toast.
     */
    @Override
    public void getDetailError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);
            }
        });
    }


    /**
     * Ignored while the activity is paused; otherwise the payload is taken as a page index, and
     * BigPicAct opens only when the adapter has a non-empty original path for that page.
     */
    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object o) {
        if (!activityIsPasue) {
            int curindex = (int) o;
            if (!TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {
                Intent intent = new Intent(this, BigPicAct.class);
                intent.putExtra("BIG_PIC", galleryPager4NewAdapter.getOriPath(curindex));
                startActivity(intent);
            }
        }
    }
}
