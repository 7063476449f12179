/*
 * Shows one offline rectification record for review and submits an approve or reject decision with
 * an optional annotated photo. onCreate reads the comment id, store id and title from the intent,
 * binds views, places KaopinItemFrg in framelayout and asks the presenter for detail.
 * getDetailSuccess then fills the latest message, the question count and score, the photo gallery
 * and the copied-user names. A tapped photo opens GraffitiActivity. Its result replaces that
 * gallery page and records the edited file in getModifiedPictures under the page index. The pass
 * and reject buttons send the typed message, the edited files and the remaining untouched pictures
 * through LocalPictureAbarResultPre; success closes the screen and posts a refresh event.
 */
package com.hikvision.ivms87a0.function.todo.xunofflinezhenggai;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
 * Implements two view contracts: detail results arrive from the MVP presenter, and commit results
 * arrive from LocalPictureAbarResultPre, which is created only when a submit is attempted.
 */
public class XunOfflineZhenggaiActivity extends MVPBaseActivity<KaopinZhenggaiDetailContract.View, KaopinZhenggaiDetailPresenter>implements KaopinZhenggaiDetailContract.View,IAbarResultView {

    /**
     * Sent as the result type: tongguo sends "0" and butongguo sends "1".
     */
    private static final String RESULT_AGREE = "0";
    private static final String RESULT_REJECT = "1";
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
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.image_more)
    ImageView imageMore;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.viewPager)
    IndicatorViewPager viewPager;

    @BindView(R.id.kaopin_defen_shu)
    TextView kaopinDefenShu;
    @BindView(R.id.kaopin_item_defen)
    RelativeLayout kaopinItemDefen;
    @BindView(R.id.t1111)
    TextView offlineCountLabel;
    @BindView(R.id.kaopin_item_count)
    RelativeLayout kaopinItemCount;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.t2222)
    ImageView hiddenImage;
    @BindView(R.id.resourceName)
    TextView resourceName;

    @BindView(R.id.R3)
    RelativeLayout actionLayout;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.R1)
    LinearLayout headerLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.t6)
    TextView hintText;

    @BindView(R.id.butongguo)
    RelativeLayout butongguo;
    @BindView(R.id.tongguo)
    RelativeLayout tongguo;

    @BindView(R.id.R11111)
    LinearLayout footerLayout;

    /**
     * Registered with AndroidBug5497WorkaroundNew in onCreate. When up fires, it waits 500 ms,
     * then scrolls to the bottom and focuses edit so the input box is not left under the keyboard.
     * Its int argument is ignored, and down does nothing.
     */
    private  AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn onGlobalLayoutLsnnew = new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {
        @Override
        public void up(int i) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    edit.requestFocus();
                }
            },500);

        }

        @Override
        public void down() {

        }
    };

    GalleryPager4NewAdapter galleryPager4NewAdapter;

    KaopinItemFrg kaopinItemFrg;

    /**
     * Index of the gallery page last tapped. onPhotoTap sets it and onActivityResult reads it, so
     * it decides which image an edited drawing replaces.
     */
    int curindex = 0;

    private int REQ_CODE_GRAFFITI = 101;



    LocalPictureAbarResultPre localPictureAbarResultPre;
    /**
     * Maps a page index written as a string (for example "2") to the edited image file.
     * getUnchangedPictures reads these keys, and the map itself is submitted as the modified
     * pictures.
     */
    HashMap<String, File> getModifiedPictures = new HashMap<>();


    ExitReqestTool exitReqestTool;
    /**
     * Null until getDetailSuccess runs. It is passed as-is to KaoPinItemAct.
     */
    List<ParentItem> commentGroupRecords;

    String commentId;
    String storeId;

    String title;



   /**
    * Filled from getOffLineAfterImprovePics. Gallery pages are built in this list's order, so a
    * page index is also this list's index, which getUnchangedPictures relies on.
    */
   List<RandomImproveDetailRes.DataBean.OffLineAfterImprovePicsBean> offLineBeforeImprovePicsBeens;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.xun_offline_zhenggai_act);

        commentId = getIntent().getStringExtra("COMMENT_ID");
        storeId = getIntent().getStringExtra("STORE_ID");
        title=getIntent().getStringExtra("TITLE");
        // Binding must follow setContentView and precede any use of the bound fields below.
        ButterKnife.bind(this);
        exitReqestTool=new ExitReqestTool(this);
        setCustomToolbar(toolbar,0);
        hiddenImage.setVisibility(View.GONE);

        alarmTitle.setText(title);
        edit.setHint(R.string.text_hint_res);
        edit.setHintTextColor(getColour(R.color.mColor_orange));
        AndroidBug5497WorkaroundNew.assistActivity(this,onGlobalLayoutLsnnew);

        // The fragment is placed into framelayout; the hide_fragemnt event later hides that
        // container.
        kaopinItemFrg=new KaopinItemFrg();
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout,kaopinItemFrg);
        fragmentTransaction.commit();

        galleryPager4NewAdapter = new GalleryPager4NewAdapter(this, UUID.randomUUID().toString(), mHandler);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length, so typing "abc" shows "3". The toast fires
                // only when the length is exactly 255.
                int len = charSequence.length();
                offlineTvCount.setText("" + len);
                if (len == 255) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        // The pre-draw callback runs before every frame. While content is visible, the more arrow
        // is shown only if content's text is cut off. After image_more swaps in content2, content
        // is GONE and the arrow is left hidden. Returning true lets the frame draw.
        ViewTreeObserver vto2 = content.getViewTreeObserver();

        if (vto2.isAlive()==true){
            vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override

                public boolean onPreDraw() {
                    // show the "more" arrow only while the collapsed text is cut off
                    if(content.getVisibility()==View.VISIBLE){
                        imageMore.setVisibility(TextViewTool.hasEllipsized(content) ? View.VISIBLE : View.GONE);
                    }  return true;

                }

            });
        }


        RandomImproveDetailReq randomImproveDetailReq = new RandomImproveDetailReq();
        randomImproveDetailReq.commentId = commentId;
        // The request always asks for type "1" with the intent's comment id; a missing extra
        // leaves commentId null.
        randomImproveDetailReq.type="1";

        mPresenter.getDetail(randomImproveDetailReq);

        // The wait indicator is cleared by both getDetailSuccess and getDetailError.
        showWait();
    }




    /**
     * Has an empty body; it is kept only so the container is bound with a click handler.
     */
    @OnClick(R.id.framelayout)
    public void onFramelayoutClicked() {
    }




    @OnClick(R.id.kaopin_item_defen)
    public void onKaopinItemDefenClicked() {

        Intent intent = new Intent(this, KaoPinItemAct.class);
        // Passes the records from the last detail load (null if none arrived) and the score label
        // text as shown.
        intent.putExtra("item", (Serializable) commentGroupRecords);
        intent.putExtra("defen", kaopinDefenShu.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.history)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("COMMENT_ID", commentId);
        // Opens the process screen for this comment with both flags set to 1 and the current
        // title.
        intent.putExtra("SOURSE_TYPE", 1);
        intent.putExtra("OFFLINE", 1);
        intent.putExtra("TITLE", alarmTitle.getText().toString());
        intent.setClass(this, KaopinprocessActivity.class);

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; exitReqestTool's dialog decides.
        exitReqestTool.showBackDialog();


    }

    @OnClick(R.id.back)
    public void onBackClicked(View view) {
        // Hides the keyboard before the dialog so it does not stay over it.
        hideJianPan(view);
        exitReqestTool.showBackDialog();
    }



    @OnClick(R.id.image_more)
    public void onImage_moreClicked() {
        // Swaps the clipped text for content2, which holds the same message, and hides the arrow
        // for good, since the pre-draw check only acts while content is visible.
        content.setVisibility(View.GONE);
        content2.setVisibility(View.VISIBLE);
        imageMore.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The commit presenter exists only if a submit passed validation, hence the null check.
        if (localPictureAbarResultPre != null) localPictureAbarResultPre.destroy();
    }

    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object o) {
        framelayout.setVisibility(View.GONE);
    }

    @Override
    public void getDetailSuccess(final RandomImproveDetailRes randomImproveDetailRes) {

        // The view work runs through mHandler, and the wait indicator is cleared first so it goes
        // away even for an empty response.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                // A null response or null data leaves every field as it was and the records still
                // null.
                if (randomImproveDetailRes==null ||randomImproveDetailRes.getData()==null)return;
                commentGroupRecords=randomImproveDetailRes.getData().getCommentGroupRecords();

                newCount.setText(getString(R.string.text_gong)+randomImproveDetailRes.getData().getQuestionNum()+getString(R.string.text_tiao));

                // With zero questions, the row that opens the item list is hidden.
                if (randomImproveDetailRes.getData().getQuestionNum()==0){
                    kaopinItemDefen.setVisibility(View.GONE);
                }else {
                    kaopinItemDefen.setVisibility(View.VISIBLE);
                }

                // Sums each group's selected score, so groups scoring 2 and 3 show "(5)" after the
                // label. Null records give "(0)".
                int totalScore=0;
                if (randomImproveDetailRes.getData().getCommentGroupRecords()!=null){
                    for (ParentItem parentItem:randomImproveDetailRes.getData().getCommentGroupRecords()){
                        totalScore=totalScore+parentItem.getSelectScore();
                    }
                }





                kaopinDefenShu.setText(getString(R.string.qingxunzewenti_text)+"("+totalScore+")");

                List<RandomImproveDetailRes.DataBean.ImproveMessagesBean> improveMessagesBeen = randomImproveDetailRes.getData().getImproveMessages();
                if (improveMessagesBeen != null && improveMessagesBeen.size() > 0) {
                    // Only the last message in the list is shown.
                    RandomImproveDetailRes.DataBean.ImproveMessagesBean improveMessagesBean = improveMessagesBeen.get(improveMessagesBeen.size() - 1);
                    name.setText(improveMessagesBean.getName());
                    time.setText(DateUtil.getTimeFromLongXieGangSecond(improveMessagesBean.getMessageTime()));
                    content.setText(improveMessagesBean.getMessageX());
                    content2.setText(improveMessagesBean.getMessageX());
                    // The avatar loads only when a URL is present; otherwise imageHeader keeps its
                    // layout image.
                    if (improveMessagesBean.getUserPic() != null) {
                        Glide.with(mContext).load(improveMessagesBean.getUserPic()).asBitmap().centerCrop().into(imageHeader);
                    }
                }




                    offLineBeforeImprovePicsBeens = randomImproveDetailRes.getData().getOffLineAfterImprovePics();

                // Uses the large URL of each picture in list order. A null or empty list leaves
                // the pager without an adapter, so no photo can be tapped.
                if (offLineBeforeImprovePicsBeens != null && offLineBeforeImprovePicsBeens.size() > 0) {
                    List<String> imageUrls = new ArrayList<>();
                    for (RandomImproveDetailRes.DataBean.OffLineAfterImprovePicsBean offLineBeforeImprovePicsBean : offLineBeforeImprovePicsBeens) {
                        imageUrls.add(offLineBeforeImprovePicsBean.getUrlBig());
                    }
                    galleryPager4NewAdapter.setImageViews(imageUrls);
                    viewPager.setAdapter(galleryPager4NewAdapter);
                    viewPager.setCurrentItem(0);
                }

                List<RandomImproveDetailRes.DataBean.CopyUsersBean> copyUsersBeen = randomImproveDetailRes.getData().getCopyUsers();

                if (copyUsersBeen != null && copyUsersBeen.size() > 0) {
                    // Joins names with ";" and then drops the trailing one, so "A" and "B" become
                    // "A;B". The loop adds at least one ";", so the trim always applies.
                    String copyUsersName = "";
                    for (RandomImproveDetailRes.DataBean.CopyUsersBean copyUsersBean : copyUsersBeen) {
                        copyUsersName = copyUsersName + copyUsersBean.getUserName() + ";";
                    }
                    if (copyUsersName.length() > 0)
                        copyUsersName = copyUsersName.substring(0, copyUsersName.length() - 1);
                    chaosongName.setText(copyUsersName);
                }

            }
        });

    }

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
     * The message comes from the edit box at call time. The comment id is passed as the record id,
     * and sessionId comes from the base activity.
     */
    private AbarResultParams getCommitParams(String storeId, String fuckingId, String sourceType, String taskOperateType) {
        AbarResultParams abarResultParams = new AbarResultParams();
        abarResultParams.setSessionId(sessionId);
        abarResultParams.setStoreId(storeId);
        abarResultParams.setImpMessage(edit.getText().toString());
        abarResultParams.setFuckingId(fuckingId);
        abarResultParams.setSourceType(sourceType);
        abarResultParams.setTaskOperateType(taskOperateType);
        return abarResultParams;
    }

    private void performApply(Map<String, File> modifiedPics, List<UnChangedPic> unChangedPics, String applyResult, AbarResultParams params) {
        // Validation order: an empty message is rejected first, then one containing emoji. Neither
        // case shows the wait indicator or creates the presenter.
        if (StringUtil.isStrEmpty(params.getImpMessage())) {
            Toaster.showShort(this, getString(R.string.new_null_edit));
            return;
        } else if (StringUtil.containsEmoji(params.getImpMessage())) {
            Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
            return;
        } else {
            if (localPictureAbarResultPre == null)
                localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
            showWait();
            // The result type is set here rather than in getCommitParams, so both buttons can
            // share that builder.
            params.setResultType(applyResult);
            params.setPicsArr(unChangedPics);
            localPictureAbarResultPre.commitLocalPictureAbarResult(params, modifiedPics);
        }
    }
    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object object) {
        if (activityIsPasue) return; // 如果Activity界面不可见，则忽略点图片相关的处理
        // The event payload must be an Integer page index; any other type fails this cast.
        curindex = (Integer) object;

        // A page with no original path is not opened for drawing, and curindex still keeps the
        // tapped index.
        if (TextUtils.isEmpty(galleryPager4NewAdapter.getOriPath(curindex))) {
            return;
        }


        GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
        params.mImagePath = galleryPager4NewAdapter.getOriPath(curindex);


        // The edited image comes back through onActivityResult under REQ_CODE_GRAFFITI.
        GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);


    }


    @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A result without data (for example, a cancelled drawing) changes nothing.
            if (data == null) {
                return;
            }

            if (requestCode == REQ_CODE_GRAFFITI) { // 涂鸦的请求返回
                String path = data.getStringExtra("key_image_path");
                List<String> strings = galleryPager4NewAdapter.getImageViews();
                if (strings != null && strings.size() > curindex) {
                    // The adapter's URL at the tapped index is replaced with the local path, but
                    // only when that index exists in its list.
                    strings.set(curindex, path);
                }
                if (path != null) {
                    // Drawing the same page again overwrites its entry, so only the latest edit
                    // per index is submitted.
                    getModifiedPictures.put(curindex + "", new File(path));

                    // Gallery pages are found by their index tag. If that page view is not
                    // currently built, the file is still recorded but the on-screen image is not
                    // refreshed.
                    LinearLayout linearLayout = (LinearLayout) viewPager.findViewWithTag(curindex);
                    if (linearLayout == null) return;
                    ImageView photoView = (ImageView) linearLayout.getChildAt(0);
                    if (photoView == null) return;
                    Glide.with(this).load(path).centerCrop().into(photoView);
                }
            }
        }

    @Override
    public void onCommitSuccess() {
        hideWait();
        Toaster.showShort(this, getString(R.string.text_commit_finish));
        finish();
        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
    }
    @Override
    public void onCommitFail(BaseFailObj baseFailObj) {
        hideWait();
        // Keeps the screen open with the typed message, so the user can retry.
        Toaster.showShort(this, getString(R.string.text_commit_error) + ":" + baseFailObj.msg);
    }

    @OnClick(R.id.butongguo)
    public void onButongguoClicked() {
        // Both buttons build identical parameters; only the result type passed to performApply
        // differs.
        AbarResultParams params = getCommitParams(storeId, commentId, "1", "0");
        performApply(getModifiedPictures, getUnchangedPictures(), RESULT_REJECT, params);
    }

    @OnClick(R.id.tongguo)
    public void onTongguoClicked() {
        AbarResultParams params = getCommitParams(storeId, commentId, "1", "0");
        performApply(getModifiedPictures, getUnchangedPictures(), RESULT_AGREE, params);


    }
    /**
     * Returns null when the detail never supplied a picture list. Otherwise it returns the
     * original pictures whose index has no edited file. For example, with three pictures and key
     * "1" edited, pictures 0 and 2 are returned.
     */
    private List<UnChangedPic> getUnchangedPictures() {

        if (offLineBeforeImprovePicsBeens == null)//原整改图片为null
            return null;

        List<UnChangedPic> unChangedPics = new ArrayList<>();

        // With no edits, every original picture is sent unchanged.
        if(getModifiedPictures.keySet().size()==0){
            //没有修改图片
            for (RandomImproveDetailRes.DataBean.OffLineAfterImprovePicsBean picsBeanX :offLineBeforeImprovePicsBeens) {
                UnChangedPic unChangedPic = new UnChangedPic();
                unChangedPic.setResourceId(picsBeanX.getResourceId());
                unChangedPic.setResourceName(picsBeanX.getResourceName());
                unChangedPic.setUrlBig(picsBeanX.getUrlBig());
                unChangedPic.setUrlSmall(picsBeanX.getUrlSmall());
                unChangedPics.add(unChangedPic);
            }

        }else {

            for (RandomImproveDetailRes.DataBean.OffLineAfterImprovePicsBean picsBeanX :offLineBeforeImprovePicsBeens) {
                // indexOf returns the first matching position, which is compared as a string with
                // the keys written by onActivityResult.
                if (!getModifiedPictures.keySet().contains(offLineBeforeImprovePicsBeens.indexOf(picsBeanX)+"")) {
                    UnChangedPic unChangedPic = new UnChangedPic();
                    unChangedPic.setResourceId(picsBeanX.getResourceId());
                    unChangedPic.setResourceName(picsBeanX.getResourceName());
                    unChangedPic.setUrlBig(picsBeanX.getUrlBig());
                    unChangedPic.setUrlSmall(picsBeanX.getUrlSmall());
                    unChangedPics.add(unChangedPic);
                }
            }
        }




        return unChangedPics;
    }

}
