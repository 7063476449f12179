/*
 * Shows one picture-comment record: it reads the picture, store and device details from the
 * launching Intent, binds its views, then asks the presenter for the comment detail by picture id.
 * While the request runs a wait dialog is shown. getDetailSuccess or getDetailError arrives later
 * and is posted to mHandler, where the dialog is hidden and the score, advice text, store fields,
 * history button and copied user names are filled in. Fields set there (commentId,
 * commentGroupRecords, StoreId, StoreName) are then read by the click handlers that open the item
 * list, the history process and live video. A pre-draw listener shows the "more" image only while
 * the short advice text is cut off.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecorddetail;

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

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct;
import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdNewResObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdReqObj;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.function.todo.TextViewTool;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;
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
 * 图片点评详情
 */

public class PicCommentRecordDetailActivity extends MVPBaseActivity<PicCommentRecordDetailContract.View, PicCommentRecordDetailPresenter> implements PicCommentRecordDetailContract.View {

    /**
     * Group records from the detail response; stays null until getDetailSuccess runs, and is then
     * passed to the item-list screen.
     */
    List<ParentItem> commentGroupRecords;
    String PictureId;
    String ResourceName;
    /**
     * Taken from the "CreateTime" extra with default 0, and forwarded as queryDate when video
     * playback is opened.
     */
    long createTime;
    String resourceId;
    /**
     * Set from the Intent at creation, then replaced by the response's store id and name once the
     * detail loads.
     */
    String StoreId;
    String StoreName;
    /**
     * Null until the detail loads; onHistoryClicked does nothing while it is null.
     */
    String commentId;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_header)
    ImageView imageHeader;
    @BindView(R.id.history)
    ImageView history;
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
    /**
     * Channel number from the "channelNo" extra, defaulting to 1 when absent.
     */
    int resourceNo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.video_back)
    ImageView video_back;
    /**
     * Single image URL; when null no adapter is attached to the pager.
     */
    String url;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.kaopinwentiCount)
    TextView kaopinwentiCount;
    @BindView(R.id.newCount)
    TextView newCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because the views are looked up in the
        // layout, and must precede setCustomToolbar and every later use of a bound field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaopin_zhenggai_detail_act);
        PictureId = getIntent().getStringExtra("PictureId");
        ResourceName = getIntent().getStringExtra("ResourceName");
        createTime = getIntent().getLongExtra("CreateTime", 0);
        StoreId = getIntent().getStringExtra("StoreId");
        resourceId = getIntent().getStringExtra("ResourceId");
        StoreName = getIntent().getStringExtra("StoreName");
        storeMgrUserId = getIntent().getStringExtra("storeUserID");
        deviceSyscode = getIntent().getStringExtra("deviceSerial");
        resourceNo = getIntent().getIntExtra("channelNo", 1);
        url = getIntent().getStringExtra("url");
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        // The video shortcut is shown only when store id, resource id and device serial were all
        // supplied; if any is null it is removed from the layout.
        if (StoreId != null && resourceId != null && deviceSyscode != null) {
            video_back.setVisibility(View.VISIBLE);
        } else {
            video_back.setVisibility(View.GONE);
        }
        imageHeader.setImageResource(R.drawable.ic_color_48_assistant);
        // A random UUID is given to each adapter instance, so every screen gets a distinct key.
        galleryPager4NewAdapter = new GalleryPager4OnlyReadAdapter(this, UUID.randomUUID().toString(), mHandler);
        if (url != null) {
            List<String> pic = new ArrayList<>();
            pic.add(url);
            galleryPager4NewAdapter.setImageViews(pic);
            viewPager.setAdapter(galleryPager4NewAdapter);
            viewPager.setCurrentItem(0);
        }

        // Empty or missing names leave the layout's own text in place.
        if (!TextUtils.isEmpty(ResourceName))
            resourceName.setText(ResourceName);
        // Kept in a field so onImage_moreClicked can remove the same listener from the same
        // observer.
        observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnPreDrawListener(onPreDrawListener);
        }
        t2222.setVisibility(View.GONE);
        fetchCommentDetailByIdReqObj request = new fetchCommentDetailByIdReqObj();
        request.pictureId = PictureId;

        // Only pictureId is sent; the rest of the screen comes back in the response.
        mPresenter.getDetail(request);

        // The matching hideWait is in both result callbacks, so every reply, success or error,
        // closes the dialog.
        showWait();
    }

    ViewTreeObserver observer;// 计算行数的

    /**
     * Runs before each frame while the short text view is visible; hasEllipsized decides whether
     * the expand image is needed. Returning true lets the frame draw.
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
     * Running sum of the group records' selected scores, shown in the score label.
     */
    int totalScore = 0;

    @OnClick(R.id.kaopin_item_defen)
    public void onViewClicked() {
        Intent intent = new Intent(PicCommentRecordDetailActivity.this, KaoPinItemAct.class);
        // The list is cast to Serializable for the extra; before the detail loads it is null.
        intent.putExtra("item", (Serializable) commentGroupRecords);
        // Passes the label text as shown, e.g. the prompt followed by "(7)", not the bare number.
        intent.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        // The listener must go first; otherwise the next pre-draw, with content still visible,
        // could show the expand image again.
        if (null != observer && observer.isAlive()) {
            observer.removeOnPreDrawListener(onPreDrawListener);
        }
        // Swaps to content2, which holds the same advice text but is not cut off, and hides the
        // expand image for good.
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.history)
    public void onHistoryClicked() {
        if (commentId != null) {

            Intent intent = new Intent();
            intent.putExtra("COMMENT_ID", commentId);
            // Fixed source type 1 and offline 0 are sent with the comment id; the title is the
            // store name shown in the toolbar.
            intent.putExtra("SOURSE_TYPE", 1);
            intent.putExtra("OFFLINE", 0);
            intent.putExtra("TITLE", alarmTitle.getText().toString());
            intent.setClass(this, KaopinprocessActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getDetailSuccess(final fetchCommentDetailByIdNewResObj randomImproveDetailRes) {
        // Posted to mHandler so the view updates run on the thread that handler belongs to,
        // whatever thread the presenter replied on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                if (randomImproveDetailRes != null && randomImproveDetailRes.getData() != null) {

                    // The history button appears only for status 1; other statuses leave it as the
                    // layout set it.
                    if (randomImproveDetailRes.getData().getStatus() == 1) {
                        history.setVisibility(View.VISIBLE);
                    }

                    commentId = randomImproveDetailRes.getData().getCommentId();
                    commentGroupRecords = randomImproveDetailRes.getData().getCommentGroupRecords();


                    newCount.setText(getString(R.string.text_gong) + randomImproveDetailRes.getData().getQuestionNum() + getString(R.string.text_tiao));
                    // With zero questions the score row is hidden; any other count shows it.
                    if (randomImproveDetailRes.getData().getQuestionNum() == 0) {// 全对的布局隐藏
                        kaopinItemDefen.setVisibility(View.GONE);
                    } else {
                        kaopinItemDefen.setVisibility(View.VISIBLE);
                    }

                    if (null != randomImproveDetailRes.getData().getCommentGroupRecords()) {
                        // Adds each group's selected score, e.g. groups scoring 2, 0 and 5 add 7,
                        // shown as the prompt text plus "(7)".
                        for (ParentItem parentItem : randomImproveDetailRes.getData().getCommentGroupRecords()) {
                            totalScore += parentItem.getSelectScore();
                        }

                    }
                    kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "(" + totalScore + ")");
                    // Overwrites the Intent values, so video playback opened after this uses the
                    // store from the response.
                    StoreId = randomImproveDetailRes.getData().getStoreId();
                    StoreName = randomImproveDetailRes.getData().getStoreName();
                    alarmTitle.setText(StoreName);
                    name.setText(randomImproveDetailRes.getData().getStoreMgr());
                    time.setText(DateUtil.getTimeFromLongXieGangSecond(randomImproveDetailRes.getData().getCreateTime()));
                    // Both views get the advice text; content is the one that can be cut off,
                    // content2 is shown after expanding.
                    content.setText(randomImproveDetailRes.getData().getAdvise());
                    content2.setText(randomImproveDetailRes.getData().getAdvise());

                    List<fetchCommentDetailByIdNewResObj.DataBean.CopyUsersBean> copyUsersBeen = randomImproveDetailRes.getData().getCopyUsers();
                    // A null or empty list leaves the copy-to label unchanged.
                    if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                        String n = "";
                        for (fetchCommentDetailByIdNewResObj.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                            n += copyUsersBean.getUserName() + ";";
                        }
                        // Removes the trailing separator: users "A" and "B" build "A;B;", which
                        // becomes "A;B".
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
    public void getDetailError(final String msg) {
        // Posted like the success path so the dialog is closed and the toast shown through
        // mHandler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);

            }
        });
    }

    /**
     * Read-only gallery adapter made in onCreate; onPhotoTap reads original image paths from it by
     * page index.
     */
    GalleryPager4OnlyReadAdapter galleryPager4NewAdapter;

    /**
     * Event-bus subscriber for the "onPhotoTap" tag; the payload must be the Integer page index,
     * since it is cast to int.
     */
    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object o) {
        // Taps that arrive while the activity is paused are ignored, so no screen is started from
        // the background.
        if (activityIsPasue) {
            return;
        }
        int curindex = (int) o;
        // Pages without an original-image path do not open the full-size viewer.
        if (TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {// 原图没有路径
            return;
        }

        Intent intent = new Intent(PicCommentRecordDetailActivity.this, BigPicAct.class);
        log(galleryPager4NewAdapter.getOriPath(curindex));
        intent.putExtra("BIG_PIC", galleryPager4NewAdapter.getOriPath(curindex));
        startActivity(intent);
    }

    /**
     * Both come from the launching Intent; deviceSyscode also decides whether the video shortcut
     * is shown.
     */
    String storeMgrUserId;
    String deviceSyscode;

    @OnClick(R.id.video_back)
    public void onvideo_backClicked() {
        // Without a device serial only a toast is shown; otherwise playback starts with the store,
        // resource and channel and with createTime as the date to query.
        if (deviceSyscode == null) {
            toastShort(getString(R.string.video_deveice_not_exit));
        } else {
            Intent intent = new Intent(PicCommentRecordDetailActivity.this, NewRealPlayActivity.class);
            intent.putExtra("IS_MSG", true);
            intent.putExtra("STORE_NAME", StoreName);
            intent.putExtra("STORE_USER_ID", storeMgrUserId);
            intent.putExtra("storeId", StoreId);
            intent.putExtra("queryDate", createTime);
            intent.putExtra("ResourceName", ResourceName);
            intent.putExtra("resouceId", resourceId);
            intent.putExtra("deviceSerial", deviceSyscode);
            intent.putExtra("channelNo", resourceNo);

            startActivity(intent);
        }
    }
}
