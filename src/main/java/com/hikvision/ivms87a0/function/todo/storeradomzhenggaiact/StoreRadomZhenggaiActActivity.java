/*
 * Shows a detail record fetched by comment id. onCreate reads the comment id, store id and title
 * from the launching intent, binds the views and asks the presenter for the detail.
 * getDetailSuccess fills the score, message, copied-user and picture views. It also collects the
 * resource ids, names and preset indexes that onTbClicked later hands to NewPicturesActivity, so
 * those extras are empty if the button is pressed before the reply arrives. A pre-draw listener
 * shows the more-arrow only while the short message text is cut off, and tapping the arrow swaps
 * in the full text. Two tagged event-bus methods either finish the screen or open a tapped gallery
 * picture in BigPicAct.
 */
package com.hikvision.ivms87a0.function.todo.storeradomzhenggaiact;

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
 * Acts as the View of the detail contract. mPresenter, mHandler, mContext, activityIsPasue and the
 * wait and toast helpers are inherited, since none is declared here.
 */
public class StoreRadomZhenggaiActActivity extends MVPBaseActivity<KaopinZhenggaiDetailContract.View, KaopinZhenggaiDetailPresenter> implements KaopinZhenggaiDetailContract.View {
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
    @BindView(R.id.R11111)
    RelativeLayout R11111;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.kaopinwentiCount)
    TextView kaopinwentiCount;
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.image_more)
    ImageView imageMore;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content2)
    TextView content2;


    /**
     * Kept so onImage_moreClicked removes the listener from the same observer it was added to. It
     * is used only while isAlive holds.
     */
    ViewTreeObserver observer;

    /**
     * Runs before every frame. While the short text is visible, imageMore is shown only if
     * TextViewTool reports the text as ellipsized, so the arrow follows the message set later in
     * getDetailSuccess. Returning true lets the frame draw.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_offline_zhenggai_act);
        // Binding must come after setContentView so the ids can be found in the inflated layout.
        // Missing intent extras leave these strings null, and they are passed on as they are.
        ButterKnife.bind(this);
        commentId = getIntent().getStringExtra("COMMENT_ID");
        storeId = getIntent().getStringExtra("STORE_ID");
        title = getIntent().getStringExtra("TITLE");
        setCustomToolbar(toolbar, 0);
        alarmTitle.setText(title);
        // These views start in a fixed state here and are not changed again anywhere in this
        // class.
        t2222.setVisibility(View.GONE);
        tb.setText(R.string.todao_now_zhengai);
        dagou.setVisibility(View.GONE);
        // The adapter gets mHandler and a fresh random UUID string for each activity instance. Its
        // images are set only in getDetailSuccess.
        galleryPager4NewAdapter = new GalleryPager4OnlyReadAdapter(this, UUID.randomUUID().toString(), mHandler);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Names were appended in the same order as the image urls, so page n shows name n.
                // A null name leaves the previous text in place.
                if (resourceNameListThisUsed.get(position) != null) {
                    resourceName.setText(resourceNameListThisUsed.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnPreDrawListener(onPreDrawListener);
        }
        // The request is sent with type "0". The spinner shown next is hidden by whichever
        // callback, success or error, comes back.
        RandomImproveDetailReq randomImproveDetailReq = new RandomImproveDetailReq();
        randomImproveDetailReq.commentId = commentId;
        randomImproveDetailReq.type = "0";
        mPresenter.getDetail(randomImproveDetailReq);
        showWait();
    }

    /**
     * One name per gallery picture, in page order. Like the lists and map below, it is only
     * appended to, in getDetailSuccess, and never cleared.
     */
    private ArrayList<String> resourceNameListThisUsed = new ArrayList<>();
    /**
     * Ids of resources with status 1, in reply order. The names in the next list line up with them
     * by index.
     */
    private ArrayList<String> resourceIdList = new ArrayList<>();
    private ArrayList<String> resourceNameList = new ArrayList<>();
    /**
     * Maps a status-1 resource id to its preset indexes. A resource with no usable index has no
     * entry.
     */
    private HashMap<String, List<String>> presetIndexHash = new HashMap<>();

    String commentId;
    String storeId;
    String title;


    //整改
    @OnClick(R.id.R11111)
    public void onTbClicked() {
        // Sends the status-1 resources collected from the reply. HashMap is Serializable, so
        // presetIndexHash travels as a serializable extra.
        Intent intent = new Intent();
        intent.setClass(mContext, NewPicturesActivity.class);
        intent.putExtra("STORE_ID", storeId);
        intent.putExtra("COMMENT_ID", commentId);
        intent.putExtra("TYPE", 1);
        intent.putStringArrayListExtra("RESOURCE_ID_LIST", resourceIdList);
        intent.putStringArrayListExtra("RESOURCE_NAME_LIST", resourceNameList);
        intent.putExtra("RESOURCE_INDEX_LIST", presetIndexHash);
        startActivity(intent);
    }

    /**
     * Null until a reply with data arrives, and then passed as it is to KaoPinItemAct.
     */
    List<ParentItem> commentGroupRecords;

    @OnClick(R.id.kaopin_item_defen)
    public void onKaopinItemDefenClicked() {
        Intent intent = new Intent(this, KaoPinItemAct.class);
        // The list is sent as a Serializable extra, so its runtime class must implement
        // Serializable. The score text is passed exactly as displayed, including the total in
        // parentheses.
        intent.putExtra("item", (Serializable) commentGroupRecords);
        intent.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    /**
     * Any event posted with this tag closes the screen, whatever the payload.
     */
    @Subscriber(tag = "TAG_RandomDetailAct_FINISH")
    public void zhengGaiFinish(Object o) {
        finish();
    }

    @OnClick(R.id.history)
    public void onViewClicked() {
        // The title is read from the toolbar view, so it matches what is displayed even when the
        // TITLE extra was null.
        Intent intent = new Intent();
        intent.putExtra("COMMENT_ID", commentId);
        intent.putExtra("SOURSE_TYPE", 1);
        intent.putExtra("OFFLINE", 0);
        intent.putExtra("TITLE", alarmTitle.getText().toString());
        intent.setClass(this, KaopinprocessActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        // The listener is removed so it stops running before every frame. After this, the full
        // text stays in place for the rest of the screen's life.
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(onPreDrawListener);
        }
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    GalleryPager4OnlyReadAdapter galleryPager4NewAdapter;

    @Override
    public void getDetailSuccess(final RandomImproveDetailRes randomImproveDetailRes) {
        // The view updates are posted to mHandler instead of running on the caller's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                // A null reply or null data only hides the spinner.
                if (randomImproveDetailRes != null) {
                    if (randomImproveDetailRes.getData() != null) {
                        commentGroupRecords = randomImproveDetailRes.getData().getCommentGroupRecords();
                        // The count is placed between two string resources: a count of 3 gives the
                        // text_gong text, then 3, then the text_tiao text.
                        newCount.setText(getString(R.string.text_gong) + randomImproveDetailRes.getData().getQuestionNum() + getString(R.string.text_tiao));

                        // A count of zero hides the row that opens the item list.
                        if (randomImproveDetailRes.getData().getQuestionNum() == 0) {
                            kaopinItemDefen.setVisibility(View.GONE);
                        } else kaopinItemDefen.setVisibility(View.VISIBLE);
                        // Sums getSelectScore over the records. For example, scores 2 and 5 show
                        // (7), and no records shows (0).
                        int totalScore = 0;
                        if (randomImproveDetailRes.getData().getCommentGroupRecords() != null) {
                            for (ParentItem parentItem : randomImproveDetailRes.getData().getCommentGroupRecords()) {
                                totalScore += parentItem.getSelectScore();
                            }
                        }
                        kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "(" + totalScore + ")");

                        List<RandomImproveDetailRes.DataBean.ImproveMessagesBean> improveMessagesBeen = randomImproveDetailRes.getData().getImproveMessages();
                        // Only the first message is shown. Both text views get the same text, so
                        // expanding needs no reload.
                        if (improveMessagesBeen != null) {
                            if (improveMessagesBeen.size() > 0) {
                                RandomImproveDetailRes.DataBean.ImproveMessagesBean improveMessagesBean = improveMessagesBeen.get(0);
                                name.setText(improveMessagesBean.getName());
                                time.setText(DateUtil.getTimeFromLongXieGangSecond(improveMessagesBean.getMessageTime()));
                                content.setText(improveMessagesBean.getMessageX());
                                content2.setText(improveMessagesBean.getMessageX());
                                // The avatar is loaded only when a picture url exists; otherwise
                                // imageHeader keeps whatever the layout gave it.
                                if (improveMessagesBean.getUserPic() != null) {
                                    Glide.with(mContext).load(improveMessagesBean.getUserPic()).asBitmap().centerCrop().into(imageHeader);
                                }
                            }
                        }


                        // imageUrls and resourceNameListThisUsed grow together, one entry per
                        // picture across all resources, which keeps each page index aligned with
                        // its name. Resources with null pics add nothing.
                        List<String> imageUrls = new ArrayList<>();
                        {
                            List<RandomImproveDetailRes.DataBean.OnLineBeforeImprovePicsBean> offLineBeforeImprovePicsBeen = randomImproveDetailRes.getData().getOnLineBeforeImprovePics();
                            if (offLineBeforeImprovePicsBeen != null && offLineBeforeImprovePicsBeen.size() > 0) {
                                for (RandomImproveDetailRes.DataBean.OnLineBeforeImprovePicsBean onLineBeforeImprovePicsBean : offLineBeforeImprovePicsBeen) {
                                    if (onLineBeforeImprovePicsBean.getPics() == null) {
                                        continue;
                                    }
                                    for (RandomImproveDetailRes.DataBean.OnLineBeforeImprovePicsBean.PicsBean offLineBeforeImprovePicsBean : onLineBeforeImprovePicsBean.getPics()) {
                                        imageUrls.add(offLineBeforeImprovePicsBean.getUrlBig());
                                        resourceNameListThisUsed.add(offLineBeforeImprovePicsBean.getResourceName());
                                    }
                                }
                            }
                        }

                        // Page 0 is the starting page, so its name is set here directly.
                        if (resourceNameListThisUsed != null && resourceNameListThisUsed.size() > 0)
                            resourceName.setText(resourceNameListThisUsed.get(0));

                        if (randomImproveDetailRes.getData().getOnLineBeforeImprovePics() != null && randomImproveDetailRes.getData().getOnLineBeforeImprovePics().size() > 0) {
                            for (RandomImproveDetailRes.DataBean.OnLineBeforeImprovePicsBean onLineBeforeImprovePicsBean : randomImproveDetailRes.getData().getOnLineBeforeImprovePics()) {
                                // Only resources with status 1 are offered to onTbClicked. Preset
                                // indexes are taken up to the first picture without one: indexes
                                // a, b, null, c keep [a, b]. An empty result adds no map entry.
                                if (onLineBeforeImprovePicsBean.getResourceStatus() == 1) {
                                    resourceIdList.add(onLineBeforeImprovePicsBean.getResourceId());
                                    resourceNameList.add(onLineBeforeImprovePicsBean.getResourceName());

                                    if (onLineBeforeImprovePicsBean.getPics() != null) {
                                        List<String> indexs = new ArrayList<>();
                                        for (RandomImproveDetailRes.DataBean.OnLineBeforeImprovePicsBean.PicsBean picsBean : onLineBeforeImprovePicsBean.getPics()) {
                                            if (picsBean.getPresetIndex() != null) {
                                                indexs.add(picsBean.getPresetIndex());
                                            } else break;
                                        }
                                        if (indexs.size() > 0) {
                                            presetIndexHash.put(onLineBeforeImprovePicsBean.getResourceId(), indexs);
                                        }
                                    }
                                }
                            }
                        }

                        // The adapter is attached only when there are pictures; otherwise the
                        // pager keeps no adapter.
                        if (imageUrls.size() > 0) {
                            galleryPager4NewAdapter.setImageViews(imageUrls);
                            viewPager.setAdapter(galleryPager4NewAdapter);
                            viewPager.setCurrentItem(0);
                        }

                        List<RandomImproveDetailRes.DataBean.CopyUsersBean> copyUsersBeen = randomImproveDetailRes.getData().getCopyUsers();
                        if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                            // The names are joined with ";" and the trailing separator is cut off,
                            // so users A and B give "A;B".
                            String userNames = "";
                            for (RandomImproveDetailRes.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                                userNames += copyUsersBean.getUserName() + ";";
                            }

                            if (userNames.length() > 0) {
                                userNames = userNames.substring(0, userNames.length() - 1);
                            }
                            chaosongName.setText(userNames);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void getDetailError(final String msg) {
        // On failure the spinner is hidden and the presenter's message is shown as a short toast.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);
            }
        });
    }

    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object o) {
        // Taps are ignored while the inherited pause flag is set. The payload is cast to Integer
        // and used as the adapter index, and an empty original path opens nothing.
        if (!activityIsPasue) {
            int curindex = (Integer) o;
            if (!TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {
                Intent intent = new Intent(this, BigPicAct.class);
                intent.putExtra("BIG_PIC", galleryPager4NewAdapter.getOriPath(curindex));
                startActivity(intent);
            }
        }
    }
}
