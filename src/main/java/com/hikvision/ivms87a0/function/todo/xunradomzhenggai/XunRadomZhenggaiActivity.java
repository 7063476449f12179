/*
 * A screen that shows one rectification record from a random inspection and lets the user approve
 * or reject it with a written message. On creation it binds views, places a scoring fragment,
 * wires the picture gallery and the text counter, then asks the presenter for the detail.
 * getDetailSuccess fills shared lists of picture URLs, picture beans and resource names whose
 * indices match gallery pages. Tapping a page opens a drawing editor, and onActivityResult records
 * the edited file by page index. The two result buttons build request parameters, split the
 * pictures into edited files and unchanged entries, and hand them to the upload presenter, whose
 * callbacks close or report.
 */
package com.hikvision.ivms87a0.function.todo.xunradomzhenggai;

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
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;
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
 * 考品整改
 */

public class XunRadomZhenggaiActivity extends MVPBaseActivity<KaopinZhenggaiDetailContract.View, KaopinZhenggaiDetailPresenter> implements KaopinZhenggaiDetailContract.View , IAbarResultView {
    /**
     * These values are sent as the result type; RESULT_AGREE goes with the approve button and
     * RESULT_REJECT with the reject button.
     */
    private static final String RESULT_AGREE = "0";
    private static final String RESULT_REJECT = "1";

    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.R11111)
    LinearLayout R11111;
    @BindView(R.id.R3)
    RelativeLayout R3;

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

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.content2)
    TextView   content2;

    //不通过
    @BindView(R.id.butongguo)
    RelativeLayout butongguo;
    //审核通过
    @BindView(R.id.tongguo)
    RelativeLayout tongguo;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    //我改过的图片
    HashMap<String ,File> getModifiedPictures = new HashMap<>();


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.gotoBack)
    LinearLayout gotoBack;
    @BindView(R.id.image_more)
    ImageView imageMore;
    @BindView(R.id.content)
    TextView content;

    KaopinItemFrg kaopinItemFrg;
    String commentId;
    String storeId;
    String storeMgrId;
    String storeName;
    String title;
    List<ParentItem> commentGroupRecords;
    private LocalPictureAbarResultPre localPictureAbarResultPre;

    ExitReqestTool exitReqestTool;

    GalleryPager4NewAdapter galleryPager4NewAdapter;
    /**
     * Called by the keyboard workaround installed in onCreate. When the keyboard rises it waits
     * 500 ms, giving the layout time to resize, before scrolling to the bottom and focusing the
     * message box.
     */
    private AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn onGlobalLayoutLsnnew = new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {

        @Override
        public void up(int softH) {
            //列表移动到最底部, 输入框获取焦点.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    edit.requestFocus();
                }
            }, 500);
        }

        @Override
        public void down() {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard starts hidden so the message box does not pop it open on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.xun_radom_zhenggai_act);
        // The three extras are read before binding, so a missing extra leaves the field null and
        // the title blank rather than failing.
        commentId = getIntent().getStringExtra("COMMENT_ID");
        storeId = getIntent().getStringExtra("STORE_ID");
        title = getIntent().getStringExtra("TITLE");
        ButterKnife.bind(this);
        exitReqestTool = new ExitReqestTool(this);
        setCustomToolbar(toolbar, 0);
        t2222.setVisibility(View.GONE);
        edit.setHint(R.string.text_hint_res);
        alarmTitle.setText(title);
        edit.setHintTextColor(getColour(R.color.mColor_orange));
        // Registers the listener above so the scroll-to-input step runs each time the keyboard
        // opens.
        AndroidBug5497WorkaroundNew.assistActivity(this,onGlobalLayoutLsnnew);
        kaopinItemFrg = new KaopinItemFrg();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so the container holds only this fragment; the "hide_fragemnt"
        // event later hides the whole container.
        transaction.replace(R.id.framelayout, kaopinItemFrg);
        transaction.commit();
        localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
        // The random string gives this adapter a distinct key for each screen instance; mHandler
        // is passed so the adapter can post back to this activity.
        galleryPager4NewAdapter   = new GalleryPager4NewAdapter(this, UUID.randomUUID().toString(),mHandler);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the current length after every change. The toast fires only
                // when the length is exactly 255, so a paste that jumps from 250 to 260 shows no
                // toast.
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

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPicIndex is what gotoBackClicked uses to pick the picture for video
                // playback.
                currentPicIndex = position;
                // resourceNameListThisUsed is filled in the same loop as the gallery URLs, so page
                // N's name is at index N.
                if (resourceNameListThisUsed.get(position) != null) {
                    resourceName.setText(resourceNameListThisUsed.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Before each draw, while the short text is visible, the expand icon is shown only if the
        // text is ellipsized. Returning true lets the draw proceed. Once onImage_moreClicked hides
        // the short text, this check stops changing the icon.
        final ViewTreeObserver observer = content.getViewTreeObserver();
        if (observer.isAlive()) {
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
        RandomImproveDetailReq randomImproveDetailReq = new RandomImproveDetailReq();
        randomImproveDetailReq.commentId = commentId;
        // The request asks for the detail with type "0"; the wait dialog shown next is hidden in
        // both getDetailSuccess and getDetailError.
        randomImproveDetailReq.type = "0";
        mPresenter.getDetail(randomImproveDetailReq);
        showWait();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload presenter may still be null if onCreate stopped before creating it.
        if(localPictureAbarResultPre != null){
            localPictureAbarResultPre.destroy();
        }
    }
    /**
     * 审核提交参数
     */
    private AbarResultParams getCommitParams(String stroeId, String fuckingId, String sourceType, String taskOperateType) {
        AbarResultParams abarResultParams = new AbarResultParams();
        abarResultParams.setSessionId(sessionId);
        abarResultParams.setStoreId(stroeId);
        abarResultParams.setImpMessage(edit.getText().toString());
        abarResultParams.setFuckingId(fuckingId);
        abarResultParams.setSourceType(sourceType);
        abarResultParams.setTaskOperateType(taskOperateType);
        return abarResultParams;
    }

    private void performApply(Map<String, File> getAdd, List<UnChangedPic> unChangedPics,String resultType,final AbarResultParams abarResultParams) {
        // Validation runs before the wait dialog is shown, so a rejected message leaves the screen
        // interactive. An empty message or one containing emoji is never sent.
        if (StringUtil.isStrEmpty(abarResultParams.getImpMessage())) {
            Toaster.showShort(this, getString(R.string.new_null_edit));
            return;
        }

        if(StringUtil.containsEmoji(abarResultParams.getImpMessage())){
            Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
            return;
        }

        // Recreated here if needed, since the submit path must have a presenter for its callbacks.
        if(localPictureAbarResultPre == null){
            localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
        }
        showWait();
        abarResultParams.setResultType(resultType);
        abarResultParams.setPicsArr(unChangedPics);
        // The edited files go as a separate map while unchanged pictures travel inside the params;
        // onCommitSuccess or onCommitFail hides the wait dialog.
        localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams, getAdd);
    }


    @OnClick(R.id.framelayout)
    public void onFramelayoutClicked() {

    }

    @OnClick(R.id.kaopin_item_defen)
    public void onKaopinItemDefenClicked() {
        //跳转扣分项列表
        Intent intent = new Intent(this, KaoPinItemAct.class);
        // The list is cast to Serializable to fit in the intent; the current score text is passed
        // along so the next screen can show the same total.
        intent.putExtra("item", (Serializable) commentGroupRecords);
        intent.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.history)
    public void onViewClicked() {
        Intent  intent = new Intent();
        intent.putExtra("COMMENT_ID", commentId);
        // The history screen is opened with source type 1 and offline flag 0 for this comment id.
        intent.putExtra("SOURSE_TYPE", 1);
        intent.putExtra("OFFLINE", 0);
        intent.putExtra("TITLE", alarmTitle.getText().toString());
        intent.setClass(this, KaopinprocessActivity.class);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {

        // Both the system back key and the toolbar back button go through the exit dialog instead
        // of closing the screen directly.
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View view) {
        hideJianPan(view);
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        // Replaces the short text with the full text held in content2 and hides the expand icon;
        // there is no path back to the short text.
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object o) {
        // Hides the scoring fragment's container when the "hide_fragemnt" event arrives on the
        // bus.
        framelayout.setVisibility(View.GONE);
    }


    @Override
    public void getDetailSuccess(final RandomImproveDetailRes randomImproveDetailRes) {

        // The work is posted to mHandler so view updates happen on that handler's thread, whatever
        // thread the presenter calls back on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                // A null response or null data only hides the wait dialog and leaves the screen
                // empty.
                if (randomImproveDetailRes == null || randomImproveDetailRes.getData() == null) {
                    return;
                }
                //绑定storeMgrId和storeName
                storeMgrId = randomImproveDetailRes.getData().getStoreMgrId();
                storeName  = randomImproveDetailRes.getData().getStoreName();
                commentGroupRecords = randomImproveDetailRes.getData().getCommentGroupRecords();
                newCount.setText(getString(R.string.text_gong) +randomImproveDetailRes.getData().getQuestionNum() +getString(R.string.text_tiao));

                //设置扣分项条数头部
                if(randomImproveDetailRes.getData().getQuestionNum() == 0){
                    kaopinItemDefen.setVisibility(View.GONE);
                }else{
                    kaopinItemDefen.setVisibility(View.VISIBLE);
                }

                //设置扣分项总分数
                int c = 0;
                if(randomImproveDetailRes.getData().getCommentGroupRecords() != null){
                    for(ParentItem parentItem : randomImproveDetailRes.getData().getCommentGroupRecords()){
                        c = c + parentItem.getSelectScore();
                    }
                }
                kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text) + "("+c+")");




                List<RandomImproveDetailRes.DataBean.ImproveMessagesBean> improveMessagesBeen = randomImproveDetailRes.getData().getImproveMessages();
                if(improveMessagesBeen != null && improveMessagesBeen.size() > 0){
                    // The last entry of the message list is the one displayed, with its author,
                    // time, text in both text views and avatar.
                    RandomImproveDetailRes.DataBean.ImproveMessagesBean improveMessagesBean = improveMessagesBeen.get(improveMessagesBeen.size() - 1);
                    name.setText(improveMessagesBean.getName());
                    time.setText(DateUtil.getTimeFromLongXieGangSecond(improveMessagesBean.getMessageTime()));
                    content.setText(improveMessagesBean.getMessageX());
                    content2.setText(improveMessagesBean.getMessageX());
                    if(improveMessagesBean.getUserPic() != null) {
                        Glide.with(mContext).load(improveMessagesBean.getUserPic()).asBitmap().centerCrop().into(imageHeader);
                    }
                }
                List<String> l = new ArrayList<>();


                // The groups are flattened in order into three parallel lists: l holds big-image
                // URLs for the gallery, picsBeanXES the picture beans and resourceNameListThisUsed
                // the names. Gallery page N matches index N in each. For example, groups holding 2
                // and 1 pictures give pages 0 to 2.
                offLineBeforeImprovePicsBeen = randomImproveDetailRes.getData().getOnLineAfterImprovePics();
                picsBeanXES.clear();
                if(offLineBeforeImprovePicsBeen != null && offLineBeforeImprovePicsBeen.size() > 0){
                    for(RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean onLineAfterImprovePicsBean :offLineBeforeImprovePicsBeen){
                        if(onLineAfterImprovePicsBean.getPics() != null){
                            for(RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean.PicsBeanX offLineBeforeImprovePicsBean :onLineAfterImprovePicsBean.getPics()){
                                l.add(offLineBeforeImprovePicsBean.getUrlBig());
                                picsBeanXES.add(offLineBeforeImprovePicsBean);
                                resourceNameListThisUsed.add(offLineBeforeImprovePicsBean.getResourceName());
                            }
                        }
                    }
                }
                if (resourceNameListThisUsed != null && resourceNameListThisUsed.size() > 0) {
                    resourceName.setText(resourceNameListThisUsed.get(0));
                }


                if(randomImproveDetailRes.getData().getOnLineBeforeImprovePics() != null &&randomImproveDetailRes.getData().getOnLineBeforeImprovePics().size()>0){
                    for(RandomImproveDetailRes.DataBean.OnLineBeforeImprovePicsBean onLineBeforeImprovePicsBean :randomImproveDetailRes.getData().getOnLineBeforeImprovePics()){
                        // Only pictures from before the rectification with resource status 1
                        // contribute their ids and names to resourceIdList and resourceNameList.
                        if (onLineBeforeImprovePicsBean.getResourceStatus() == 1) {
                            resourceIdList.add(onLineBeforeImprovePicsBean.getResourceId());
                            resourceNameList.add(onLineBeforeImprovePicsBean.getResourceName());
                        }
                    }
                }





                // The adapter is set only when there is at least one picture, so with none the
                // pager stays empty and the page listener never runs.
                if(l.size() > 0){
                    galleryPager4NewAdapter.setImageViews(l);
                    viewPager.setAdapter(galleryPager4NewAdapter);
                    viewPager.setCurrentItem(0);

                }
                //抄送人
                List<RandomImproveDetailRes.DataBean.CopyUsersBean> copyUsersBeen = randomImproveDetailRes.getData().getCopyUsers();
                if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                    // Joins the names with ";" and cuts the trailing separator, so "A;B;" becomes
                    // "A;B". The label is left untouched when there are no copied users.
                    String n = "";
                    for (RandomImproveDetailRes.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                        n +=copyUsersBean.getUserName() +  ";";
                    }
                    if (n.length() > 0) {
                        n =  n.substring(0, n.length() - 1);
                    }
                    chaosongName.setText(n);
                }
            }
        });

    }

    @Override
    public void getDetailError(String msg) {

        // Posted for the same reason as the success path; the wait dialog is hidden before the
        // message is shown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);
            }
        });
    }

    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object x) {
        // Taps are ignored while the activity is paused. The event carries the tapped page index,
        // which is stored in curindex so onActivityResult knows which page to update.
        if(!activityIsPasue){
            curindex = (Integer) x;
            // The editor opens only when the adapter has a non-empty original path for that page.
            if (!TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {
                GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
                params.mImagePath                      = galleryPager4NewAdapter.getOriPath(curindex);
                GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
            }
        }
    }
    private int REQ_CODE_GRAFFITI = 101;
    int curindex = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns no intent, so nothing is replaced.
        if (data == null) {
            return;
        }
        if (requestCode == REQ_CODE_GRAFFITI) {
            // 涂鸦返回
            String path = data.getStringExtra("key_image_path");
            List<String> strings = galleryPager4NewAdapter.getImageViews();
            // Replaces the page's URL in the adapter's list with the edited path, if the index is
            // in range.
            if(strings != null && strings.size() > curindex){
                strings.set(curindex,path);
            }

            if (path != null) {
                // Records the edited file under the page index for submission. The page view is
                // found by its tag and its first child gets the new image without rebuilding the
                // pager.
                getModifiedPictures.put(curindex+"",new File(path));
                LinearLayout linearLayout = (LinearLayout) viewPager.findViewWithTag(curindex);
                if(linearLayout != null) {
                    ImageView photoView = (ImageView) linearLayout.getChildAt(0);
                    if (photoView != null) {
                        Glide.with(this).load(path).centerCrop().into(photoView);
                    }
                }
            }
        }
    }
    //不通过
    @OnClick(R.id.butongguo)
    public void onButongguoClicked() {
        // Both buttons send the same source and operation values and differ only in the result
        // type.
        AbarResultParams  abarResultParams = getCommitParams(storeId,commentId,"1","0" );
        performApply(getModifiedPictures,getUnchangedPictures(), RESULT_REJECT, abarResultParams);
    }

    @OnClick(R.id.tongguo)
    public void onTongguoClicked() {
        AbarResultParams  abarResultParams = getCommitParams(storeId,commentId,"1","0" );
        performApply(getModifiedPictures,getUnchangedPictures(), RESULT_AGREE, abarResultParams);
    }

    /**
     * Returns null when there are no picture groups. Otherwise it uses only the first group: all
     * its pictures when nothing was edited, else those whose list position is not a key in
     * getModifiedPictures. Gallery pages start with the first group's pictures, so its list index
     * equals its page index. For example, 3 pictures with page 1 edited give pictures 0 and 2.
     */
    private List<UnChangedPic> getUnchangedPictures() {
        List<UnChangedPic> unChanged = null;
        if(offLineBeforeImprovePicsBeen == null || offLineBeforeImprovePicsBeen.size() == 0 ){
            return unChanged;
        }

        RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean onLineAfterImprovePicsBean = offLineBeforeImprovePicsBeen.get(0);
        if(onLineAfterImprovePicsBean != null){
            unChanged = new ArrayList<>();
            if(onLineAfterImprovePicsBean.getPics() == null){
                return unChanged;
            }
            if(getModifiedPictures.keySet().size() != 0 ){
                for(RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean.PicsBeanX picsBeanX : onLineAfterImprovePicsBean.getPics()){
                    if (!getModifiedPictures.keySet().contains((onLineAfterImprovePicsBean.getPics().indexOf(picsBeanX)+""))) {
                        UnChangedPic unChangedPic = new UnChangedPic();
                        unChangedPic.setResourceId(picsBeanX.getResourceId());
                        unChangedPic.setResourceName(picsBeanX.getResourceName());
                        unChangedPic.setUrlBig(picsBeanX.getUrlBig());
                        unChangedPic.setUrlSmall(picsBeanX.getUrlSmall());
                        unChanged.add(unChangedPic);
                    }
                }
            }else{
                for(RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean.PicsBeanX picsBeanX : onLineAfterImprovePicsBean.getPics()){
                    UnChangedPic unChangedPic = new UnChangedPic();
                    unChangedPic.setResourceId(picsBeanX.getResourceId());
                    unChangedPic.setResourceName(picsBeanX.getResourceName());
                    unChangedPic.setUrlBig(picsBeanX.getUrlBig());
                    unChangedPic.setUrlSmall(picsBeanX.getUrlSmall());
                    unChanged.add(unChangedPic);
                }
            }
        }
        return unChanged;
    }

    @Override
    public void onCommitSuccess() {
        // The screen closes first, then the refresh event tells the to-do list to reload.
        hideWait();
        Toaster.showShort(this, getString(R.string.text_commit_finish));
        finish();
        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
    }

    @Override
    public void onCommitFail(BaseFailObj baseFailObj) {
        hideWait();
        // The screen stays open on failure so the user can retry; the server message is appended
        // to the error text.
        Toaster.showShort(this, getString(R.string.text_commit_error) + ":" + baseFailObj.msg);
    }

    /**
     * Updated by the pager listener and read by gotoBackClicked; curindex is separate and set only
     * by photo taps.
     */
    int currentPicIndex=0;
    private ArrayList<String> resourceNameListThisUsed = new ArrayList<>();
    private ArrayList<String> resourceIdList = new ArrayList<>();
    private ArrayList<String> resourceNameList = new ArrayList<>();
    /**
     * Set in getDetailSuccess and read by getUnchangedPictures.
     */
    List<RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean>    offLineBeforeImprovePicsBeen; //线上整改后图片
    List<RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean.PicsBeanX>  picsBeanXES= new ArrayList<>();


    @OnClick(R.id.gotoBack)
    public void gotoBackClicked() {
        // Does nothing when no picture bean exists for the current page. Otherwise it opens the
        // video screen for that picture's device, channel and capture time.
        if (picsBeanXES != null && picsBeanXES.size() > currentPicIndex) {
            RandomImproveDetailRes.DataBean.OnLineAfterImprovePicsBean.PicsBeanX picsBeanX = picsBeanXES.get(currentPicIndex);
            //点击跳转视频
            Intent intent = new Intent(this, NewRealPlayActivity.class);
            intent.putExtra("IS_MSG", true);
            intent.putExtra("STORE_NAME", storeName);
            intent.putExtra("storeId", storeId);
            intent.putExtra("queryDate", picsBeanX.getCaptureTime());
            intent.putExtra("STORE_USER_ID", storeMgrId);
            intent.putExtra("ResourceName", picsBeanX.getResourceName());
            intent.putExtra("resouceId", picsBeanX.getResourceId());
            intent.putExtra("deviceSerial", picsBeanX.getDeviceSerial());
            intent.putExtra("channelNo", picsBeanX.getResourceCode());
            startActivity(intent);
        }
    }
}
