/*
 * Screen that shows one history record's rectification detail: score, assessment text and a
 * swipeable gallery of before-rectification pictures. onCreate binds the views, then chooseMode
 * reads the record id, type, offline flag and title from the Intent and asks the presenter for the
 * detail. A successful rectification reply fills the text and builds one DoodelFg page per
 * picture; each page change updates an "n/total" counter and the resource name looked up in
 * resourceMap. Event-bus messages toggle a pictures-only mode or close the screen.
 */
package com.hikvision.ivms87a0.function.history.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.history.detail.presenter.HistoryCheckDetailPre;
import com.hikvision.ivms87a0.function.offline.bean.PicClickEvent;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.OnLineImprovePic;
import com.hikvision.ivms87a0.function.tasks.view.activity.OnlineAbarResultCommitAct;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HistoryRandomDetailAct extends BaseAct implements IHistoryCheckDetailView{

    private Toolbar toolbar;

    private TextView tvTitle;
    private TextView tvScore;
    private TextView tvAssessments;
    private TextView pageIndex;
    private TextView tvResourceName;

    private View bottomView;
    private ToastDialog toastDialog;

    private List<ImproveMessage> improveMessageList;
    private GalleryViewpager mViewpager = null;
    private MPageAdapter mPageAdapter = null;
    private boolean isPurePicMode = false; //是否为无标签模式
    ArrayList<DoodelFg> fragmentList = new ArrayList<DoodelFg>();

    private HistoryCheckDetailPre historyCheckDetailPre;

    private String commentIdHistory;//recoredId 与 commentId 相同
    private int recordType;
    private String titleHistory;
    private String offLine;

    private int mode;

    //resourceId
    private ArrayList<String> resourceIdList = new ArrayList<>();
    private ArrayList<String> resourceNameList = new ArrayList<>();
    private ArrayList<String> resourceDeltIdList = new ArrayList<String>();

    /**
     * Maps a picture's resource id to its display name; filled in loadPictures and read on every
     * page change.
     */
    private HashMap<String ,String> resourceMap = new HashMap<>();
    /**
     * Holds the offline picture list only when offLine is "1"; the online path leaves it
     * unchanged.
     */
    private List<ImprovePic> offLinePics = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_random_detail_act);
        mode = getIntent().getIntExtra("MODE",0);
        initView();
        chooseMode();
    }

    private void chooseMode() {
        commentIdHistory = getIntent().getStringExtra("COMMENT_ID");
        recordType = getIntent().getIntExtra("RECORD_TYPE",0);
        offLine = getIntent().getStringExtra("OFFLINE");
        titleHistory = getIntent().getStringExtra("TITLE");
        tvTitle.setText(titleHistory);
        historyCheckDetailPre = new HistoryCheckDetailPre(this);
        // sessionId is the BaseAct field; the reply arrives later through the
        // IHistoryCheckDetailView callbacks.
        historyCheckDetailPre.getHistoryCheckDetail(sessionId,recordType,commentIdHistory,offLine);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.white_back_st));

        tvTitle = (TextView) findViewById(R.id.toolBar_title);
        tvScore= (TextView) findViewById(R.id.tvScore);
        tvAssessments = (TextView) findViewById(R.id.tvAssessments);
        pageIndex = (TextView)findViewById(R.id.tvPageIndex);
        tvResourceName = (TextView)findViewById(R.id.tvResourceName);
        bottomView = findViewById(R.id.bottomMenu);

        mViewpager = (GalleryViewpager) findViewById(R.id.grllery_vp);
        mViewpager.addOnPageChangeListener(onPageChangeListener);
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(),fragmentList);
        mViewpager.setAdapter(mPageAdapter);
        toastDialog = new ToastDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Formats the page counter, e.g. n=3 and Count=7 give "3/7".
     */
    private String getTitleIndex(int n,int Count) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(n);
        stringBuffer.append("/");
        stringBuffer.append(Count);
        return stringBuffer.toString();
    }

    /**
     * Runs on the main thread for the picture-click tag; each click flips the mode, so the first
     * hides the bottom menu and page index and the second shows them again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "TAG_HANDWRITEVIEW_PICTURE_CLICKED")
    private void onPicClicked(PicClickEvent picClickEvent) {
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
    public void onAbarbeitungDetailSuccess(AbarDetailResponse abniRsp) {
        updateData(abniRsp);
    }

    @Override
    public void onHistoryCheckDetailSuccess(HistoryCheckDetailResponse historyCheckDetailResponse) {

    }

    /**
     * Fills score and assessment, then the picture pages. When assessments is null (an empty
     * string is kept), the text of the last improve message is shown instead, e.g. with three
     * messages the one at index 2.
     */
    private void updateData(AbarDetailResponse abniRsp){
        AbarDetailResponse.Data data= abniRsp.getData();
        improveMessageList = data.getImproveMessages();
        tvScore.setText(""+data.getScore());
        String assessments = data.getAssessments();
        if (assessments == null && improveMessageList!=null && improveMessageList.size()>0) {
            assessments = improveMessageList.get(improveMessageList.size()-1).getMessage();
        }
        tvAssessments.setText(assessments);
        loadPictures(data,mode);
    }

    /**
     * Rebuilds the gallery. With offLine "1" the offline list is used as is; otherwise the
     * pictures of every online group are flattened into one list, skipping groups with no
     * pictures, and a null online list returns before the adapter is notified. Each picture with a
     * non-empty big URL becomes a page, and those with a resource id also record that id's name.
     */
    private void loadPictures(AbarDetailResponse.Data data,int mode){

        fragmentList.clear();
        resourceIdList.clear();
        resourceDeltIdList.clear();
        List<ImprovePic> offLinePics = null;
        if (offLine.equals("1")) {
            offLinePics = data.getOffLineBeforeImprovePics();
            this.offLinePics = offLinePics;
        } else if (!offLine.equals("1")){
            offLinePics = new ArrayList<>();
            List<OnLineImprovePic> onLinePics = data.getOnLineBeforeImprovePics();
            if (onLinePics == null) {
                return;
            }
            for (OnLineImprovePic olPics : onLinePics) {
                if (olPics.getPics()!=null){
                    offLinePics.addAll(olPics.getPics());
                }
            }
        }
        if (offLinePics!=null) {
            for (ImprovePic bPic: offLinePics){
                String pic = bPic.getUrlBig();
                if (!StringUtil.isStrEmpty(pic)) {
                    DoodelFg fg = DoodelFg.newInstance(pic,bPic.getResourceId());
                    fragmentList.add(fg);
                    String resourceId = bPic.getResourceId();
                    if (!StringUtil.isStrEmpty(resourceId)) {
                        resourceMap.put(bPic.getResourceId(),bPic.getResourceName());
                        resourceNameList.add(bPic.getResourceName());
                    }
                }
            }
            // The adapter is refreshed only when at least one page was built, and the listener is
            // called directly for page 0 so the counter and name appear without a swipe, e.g. five
            // pages show "1/5".
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                onPageChangeListener.onPageSelected(0);
            }
        }

    }

    private ViewPager.OnPageChangeListener onPageChangeListener= new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            String text = HistoryRandomDetailAct.this.getTitleIndex(position + 1,
                    mPageAdapter.getCount());
            pageIndex.setText(text);
            // The fragment's getPictureID value is the key into resourceMap; a missing or empty
            // name shows the fallback text.
            DoodelFg fg = (DoodelFg) mPageAdapter.getItem(position);
            String resourceName = resourceMap.get(fg.getPictureID());
            if (!StringUtil.isStrEmpty(resourceName)) {
                tvResourceName.setText(resourceName);
            } else {
                tvResourceName.setText("Unknow");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onAbarbeitungDetailFail(String errorCode, String msg, String object) {
        // Shows the message carried by the failure, such as the no-network text sent with code
        // 0002.
        Toaster.showShort(this,"下载历史详情失败,"+msg);
    }

    @Override
    public void onHistoryCheckDetailFail(String errorCode, String msg, String object) {

    }

    /**
     * Any event posted with this tag closes the screen, whatever the payload.
     */
    @Subscriber(tag = "TAG_RandomDetailAct_FINISH")
    public void eventBusFinish(Object object){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching the view first drops presenter results that arrive after the screen is gone.
        if (historyCheckDetailPre != null) {
            historyCheckDetailPre.destroy();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen as well when the commit screen reports success.
        if(requestCode == OnlineAbarResultCommitAct.REQUEST_CODE && OnlineAbarResultCommitAct.RESULT_CODE_SUCCESS == resultCode){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
