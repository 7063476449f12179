/*
 * Shows the details of one task record and a swipeable gallery of its pictures. onCreate builds
 * the views, then reads the intent extras and asks AbarDetailPre for the record;
 * onAbarDetailSuccess fills the score and assessment text and rebuilds the picture pages. The
 * picture IDs and names collected while loading are handed to NewPicturesActivity when the handle
 * text is tapped, and the history icon opens CommentAct with the improve messages. When
 * onGetNewPics is called, the pictures are forwarded to OnlineAbarResultCommitAct, and a success
 * result from that screen closes this one.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.offline.bean.PicClickEvent;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.bean.OnLineImprovePic;
import com.hikvision.ivms87a0.function.tasks.pre.AbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.pre.NewPicsPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.INewPicsView;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RandimVideoDetailAct extends BaseAct implements IAbarDetailView,INewPicsView {


    private TextView tvTitle, tvScore, tvAssessments,pageIndex,tvHandle,tvResourceName;
    private AbarDetailPre abarDetailPre;
    private NewPicsPre newPicsPre;
    /**
     * Filled from intent extras in chooseMode; storeId, commentIdAbar, type and taskOperateType
     * are reused when starting the follow-up screens.
     */
    private String commentIdAbar, userType, type, taskOperateType, titleAbar,storeId;
    private GalleryViewpager mViewpager = null;
    private MPageAdapter mPageAdapter = null;
    private View bottomView;
    private boolean isPurePicMode = false;
    private Toolbar toolbar;
    private ImageView ivHistory;
    private ToastDialog toastDialog;
    /**
     * The same list instance is given to MPageAdapter, so loadPictures changes it in place and
     * then notifies the adapter.
     */
    ArrayList<DoodelFg> fragmentList = new ArrayList<>();
    //记录所有的resourceIds
    private ArrayList<String> resourceIdList = new ArrayList<>();
    // 记录所有图片的resourceName
    private ArrayList<String> resourceNameList = new ArrayList<>();
    /**
     * Holds IDs of before-improvement pictures whose resourceStatus is 0; it is sent to
     * NewPicturesActivity with the full ID list.
     */
    private ArrayList<String> resourceDeltIdList = new ArrayList<>();
    /**
     * Maps a picture's resourceId to its resourceName, so onPageSelected can label the current
     * page.
     */
    private HashMap<String, String> resourceMap = new HashMap<>();
    /**
     * More than one message is treated as a revised record: it changes the score text, shows the
     * history icon and picks which picture set is shown.
     */
    private List<ImproveMessage> improveMessageList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randim_video_detail_act);
        // initView must run first because chooseMode writes to the views it looks up.
        initView();
        chooseMode();
    }



    /**
     * 读取启动参数并请求待办详情
     */
    private void chooseMode() {
        // Any missing extra comes back as null; type must later be "0", "1" or "2" for
        // getSourceType to succeed.
        commentIdAbar = getIntent().getStringExtra("COMMENT_ID");
        userType = getIntent().getStringExtra("USER_TYPE");
        type = getIntent().getStringExtra("TYPE");
        taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
        titleAbar = getIntent().getStringExtra("TITLE");
        storeId = getIntent().getStringExtra("STORE_ID");
        tvTitle.setText(titleAbar);
        tvHandle.setVisibility(View.VISIBLE);
        tvHandle.setOnClickListener(onlineClickListener);
        tvResourceName.setVisibility(View.VISIBLE);
        ivHistory.setOnClickListener(onlineClickListener);
        abarDetailPre = new AbarDetailPre(this);
        // sessionId is inherited from BaseAct; the answer arrives through onAbarDetailSuccess or
        // onAbarDetailFail.
        abarDetailPre.getAbarDetail(sessionId, commentIdAbar, userType, type, taskOperateType);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        tvTitle = (TextView) findViewById(R.id.toolBar_title);
        tvScore = (TextView) findViewById(R.id.tvScore);
        tvAssessments = (TextView) findViewById(R.id.tvAssessments);
        pageIndex = (TextView)findViewById(R.id.tvPageIndex);
        tvHandle =(TextView)findViewById(R.id.tvHandle);
        tvResourceName = (TextView)findViewById(R.id.tvResourceName);
        bottomView = findViewById(R.id.bottomMenu);
        ivHistory = (ImageView) findViewById(R.id.ivHistory);

        mViewpager = (GalleryViewpager) this.findViewById(R.id.grllery_vp);
        mViewpager.addOnPageChangeListener(onPageChangeListener);
        // The adapter reads fragmentList directly, so the pager starts empty until loadPictures
        // fills the list.
        mPageAdapter = new MPageAdapter(this.getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(mPageAdapter);

        // Created once here and only dismissed by this code, in the new-pictures callbacks and in
        // onDestroy.
        toastDialog = new ToastDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    }


    /**
     * Builds the page counter text, e.g. index 3 and length 10 give "3/10".
     */
    private String getTitleIndex(int index, int length) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(index);
        stringBuffer.append("/");
        stringBuffer.append(length);
        return stringBuffer.toString();
    }

    /**
     * 点击图片时切换纯图片模式
     */
    @Subscriber(tag = "TAG_HANDWRITEVIEW_PICTURE_CLICKED", mode = ThreadMode.MAIN)
    private void onPicClicked(PicClickEvent subscriber) {
        // Each picture click flips the mode, so two clicks hide and then restore the bottom menu
        // and the page counter.
        isPurePicMode = !isPurePicMode;
        if (isPurePicMode) {
            bottomView.setVisibility(View.GONE);
            pageIndex.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            pageIndex.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onAbarDetailSuccess(AbarDetailResponse abarDetailResponse) {
        updateData(abarDetailResponse);
    }

    /**
     * 更新显示数据
     */
    private void updateData(AbarDetailResponse abarDetailResponse) {
        AbarDetailResponse.Data data = abarDetailResponse.getData();
        improveMessageList = data.getImproveMessages();
        // For example, two improve messages show the fixed fail text and the history icon; null,
        // zero or one message shows the score concatenated to a string, so a score of 85 shows
        // "85".
        if (improveMessageList != null && improveMessageList.size() > 1) {
            ivHistory.setVisibility(View.VISIBLE);
            tvScore.setText("考评结果:不通过");
        } else {
            String score = data.getScore() + "";
            tvScore.setText(score);
        }
        String assessments = data.getAssessments();
        // Falls back to the newest improve message, the last in the list, only when the server
        // gives no assessment text.
        if (assessments == null && improveMessageList != null && improveMessageList.size() > 0) {
            assessments = improveMessageList.get(improveMessageList.size() - 1).getMessage();
        }
        tvAssessments.setText(assessments);
        loadPictures(data);
    }

    /**
     * 加载图片
     */
    private void loadPictures(final AbarDetailResponse.Data data) {

        // Lists are cleared before rebuilding so repeated successes do not stack pages or IDs.
        fragmentList.clear();
        resourceIdList.clear();
        resourceDeltIdList.clear();

        List<ImprovePic> img_ulrs = new ArrayList<ImprovePic>();
        // The list was just cleared, so this branch runs every time.
        if(resourceIdList.size() == 0){
            if (data.getOnLineBeforeImprovePics() != null)
                for (OnLineImprovePic item : data.getOnLineBeforeImprovePics()) {
                    if (item.getResourceStatus() == 0) {
                        resourceDeltIdList.add(item.getResourceId());
                    }
                    // ID lists always come from the before-improvement pictures, whatever set is
                    // displayed below.
                    resourceIdList.add(item.getResourceId());
                }
        }
        List<OnLineImprovePic> onLineImprovePics;
        // Same rule as updateData: more than one message shows the after-improvement pictures,
        // otherwise the before ones.
        if (improveMessageList != null && improveMessageList.size() > 1) {
            onLineImprovePics = data.getOnLineAfterImprovePics();
        } else {
            onLineImprovePics = data.getOnLineBeforeImprovePics();
        }
        if (onLineImprovePics != null) {
            for (OnLineImprovePic onLineImprovePic : onLineImprovePics) {
                if(onLineImprovePic.getPics() != null)
                    img_ulrs.addAll(onLineImprovePic.getPics());
            }

            for (ImprovePic item : img_ulrs) {
                // Pictures without a big URL get no page; a name is recorded only when the
                // resourceId is also non-empty, so resourceNameList can be shorter than
                // fragmentList.
                String url = item.getUrlBig();
                if(!StringUtil.isStrEmpty(url)){
                    fragmentList.add(DoodelFg.newInstance(url,item.getResourceId()));
                    String resourceId = item.getResourceId();
                    if(!StringUtil.isStrEmpty(resourceId)){
                        resourceMap.put(item.getResourceId(),item.getResourceName());
                        resourceNameList.add(item.getResourceName());
                    }
                }
            }

            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                // Called by hand so the counter and name label show "1/n" for the first page right
                // after loading.
                onPageChangeListener.onPageSelected(0);
            }
        }
    }

    @Override
    public void onAbarDetailFail(String code, String msg, String details) {
        // Only a toast is shown; the screen stays open with empty fields.
        Toaster.showShort(this, "下载待办详情失败," + msg);
    }

    /**
     * Lets other screens close this activity by posting this tag; no mode is given, so the
     * library's default thread mode applies.
     */
    @Subscriber(tag = "TAG_RandomDetailAct_FINISH")
    public void eventBusFinish(Object finish) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Presenters are released before super.onDestroy; newPicsPre exists only if the handle
        // text was tapped.
        if (abarDetailPre != null) {
            abarDetailPre.destroy();
        }
        if (newPicsPre != null) {
            newPicsPre.destroy();
        }
        if(toastDialog != null && toastDialog.isShowing()){
            toastDialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public void onGetNewPics(List<NewPicsRes.Pic> picList) {
        // The waiting dialog is closed first, then the pictures are forwarded together with the
        // task identifiers.
        if(toastDialog != null && toastDialog.isShowing()){
            toastDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("STORE_ID",storeId);
        intent.putExtra("SOURCE_TYPE",getSourceType(type));
        intent.putExtra("TASK_OPERATE_TYPE",taskOperateType);
        intent.putExtra("RECORD_ID",commentIdAbar);
        // The cast needs picList to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("PICTURES", (ArrayList<? extends Parcelable>) picList);
        intent.setClass(this, OnlineAbarResultCommitAct.class);
        startActivityForResult(intent, OnlineAbarResultCommitAct.REQUEST_CODE);
    }

    /**
     * Maps task type to source type: "2" becomes "0", "0" and "1" become "1"; any other value
     * throws, and a null type throws NullPointerException in the string switch.
     */
    private String getSourceType(String type) {
        String sourceType;
        switch (type) {
            case "2":
                sourceType = "0";
                break;
            case "0" :
            case "1" :
                sourceType = "1";
                break;
            default:
                throw new RuntimeException("Unknow type:" + type);
        }
        return sourceType;
    }

    @Override
    public void onGetNewPicsFail(String errorCode, String message, String detailMessage) {
        if(toastDialog != null && toastDialog.isShowing()){
            toastDialog.dismiss();
        }
        Toaster.showShort(this, "处理失败,code=" + errorCode + ",msg=" + message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a success result from the commit screen closes this screen; other results leave it
        // open.
        if (requestCode == OnlineAbarResultCommitAct.REQUEST_CODE && OnlineAbarResultCommitAct.RESULT_CODE_SUCCESS == resultCode) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private View.OnClickListener onlineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are matched by identity, since this one listener serves both tvHandle and
            // ivHistory.
            if(v == tvHandle){
                // Created lazily and kept in the field so onDestroy can release it.
                if(newPicsPre == null){
                    newPicsPre = new NewPicsPre(RandimVideoDetailAct.this);
                }
                Intent intent = new Intent();
                intent.setClass(mContext,NewPicturesActivity.class);
                intent.putExtra("STORE_ID",storeId);
                intent.putExtra("COMMENT_ID",commentIdAbar);
                // TYPE is sent as an int here, unlike the string extras this activity reads.
                intent.putExtra("TYPE",1);
                intent.putStringArrayListExtra("RESOURCE_ID_LIST", resourceIdList);
                intent.putStringArrayListExtra("resourceDeltIdList", resourceDeltIdList);
                intent.putStringArrayListExtra("RESOURCE_NAME_LIST", resourceNameList);
                startActivity(intent);
            }else if(v == ivHistory){
                Intent intent = new Intent();
                intent.setClass(RandimVideoDetailAct.this, CommentAct.class);
                intent.putExtra("TASK_TYPE", "2");
                // The cast needs the list to be an ArrayList; the icon is only shown when the list
                // has more than one entry, so it is non-null here.
                ArrayList<ImproveMessage> parcelableArrayList = (ArrayList<ImproveMessage>) improveMessageList;
                intent.putParcelableArrayListExtra("IMPROVE_MESSAGES", parcelableArrayList);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_disappear);
            }
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions start at 0, so page 0 of 5 shows "1/5".
            String index = getTitleIndex(position + 1, mPageAdapter.getCount());
            pageIndex.setText(index);
            // The cast assumes every page in the adapter is a DoodelFg, which holds for pages
            // built in loadPictures.
            DoodelFg fragment = (DoodelFg) mPageAdapter.getItem(position);
            String resourceName = resourceMap.get(fragment.getPictureID());
            if (!StringUtil.isStrEmpty(resourceName)) {
                tvResourceName.setText(resourceName);
            } else {
                // Shown when the page's picture ID has no recorded name or the name is empty.
                tvResourceName.setText("Unknow");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
