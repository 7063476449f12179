/*
 * Activity that shows a gallery of pictures for one comment, loaded by message through
 * MessageAbarDetailPre. onCreate runs initView first, so the views and the still-empty pager
 * adapter exist. It then runs chooseMode, which reads the intent extras, fills the fixed texts and
 * starts the request. A successful response becomes DoodelFg pages in fragmentList. resourceMap
 * links each resource ID to a name, which is shown under the current page. Event-bus subscribers
 * toggle a picture-only mode on picture clicks and close the screen on request; onDestroy detaches
 * the presenter and dismisses the dialog.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.offline.bean.PicClickEvent;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailRes;
import com.hikvision.ivms87a0.function.tasks.pre.MessageAbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.view.IMessageAbarDetailView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 评论详情页面
 */
public class CommentDetailAct extends BaseAct implements IMessageAbarDetailView {
    private Toolbar toolbar;
    private TextView pageIndex;
    private GalleryViewpager mViewpager = null;
    private MPageAdapter mPageAdapter = null;
    private TextView tvScore;
    private TextView tvHandle;
    private TextView tvResourceName;
    private TextView tvTitle;
    private TextView tvAssessments;
    private View bottomView;
    private String commentIdOfflineComment;
    private String impMessageId;
    private String taskType;
    private boolean isPurePicMode = false;
    /**
     * Filled only in onGetMessageAbarDetailSuccess; the pager adapter is built from this list in
     * initView.
     */
    ArrayList<DoodelFg> fragmentList = new ArrayList<>();
    private MessageAbarDetailPre messageAbarDetailPre;
    private ToastDialog toastDialog;
    /**
     * Maps resource ID to resource name. Entries are added only for pictures with a non-empty
     * resource ID, and a repeated ID keeps the last name put.
     */
    private HashMap<String, String> resourceMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_detail_act);
        initView();
        // Order matters: chooseMode writes to tvAssessments, tvTitle, tvHandle and tvScore, which
        // initView must look up first.
        chooseMode();
    }

    private void chooseMode() {
        commentIdOfflineComment = getIntent().getStringExtra("COMMENT_ID");
        impMessageId = getIntent().getStringExtra("IMP_MESSAGE_ID");
        taskType = getIntent().getStringExtra("TASK_TYPE");
        String comments = getIntent().getStringExtra("COMMENTS");

        tvAssessments.setText(comments);
        tvTitle.setText(getResources().getString(R.string.tasks_abar_record));
        tvHandle.setVisibility(View.GONE);
        tvScore.setVisibility(View.GONE);
        messageAbarDetailPre = new MessageAbarDetailPre(this);
        // sessionId is inherited rather than declared here. The reply arrives later through
        // onGetMessageAbarDetailSuccess or onGetMessageAbarDetailFail.
        messageAbarDetailPre.getMessageAbarDetail(sessionId, commentIdOfflineComment, taskType, impMessageId);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R
                .drawable.white_back_st));
        tvTitle = (TextView) findViewById(R.id.toolBar_title);
        tvScore = (TextView) findViewById(R.id.tvScore);
        tvAssessments = (TextView) findViewById(R.id.tvAssessments);
        pageIndex = (TextView) findViewById(R.id.tvPageIndex);
        tvHandle = (TextView) findViewById(R.id.tvHandle);
        tvResourceName = (TextView) findViewById(R.id.tvResourceName);
        bottomView = findViewById(R.id.bottomMenu);
        mViewpager = (GalleryViewpager) findViewById(R.id.grllery_vp);
        mViewpager.addOnPageChangeListener(onPageChangeListener);
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(),
                fragmentList);
        mViewpager.setAdapter(mPageAdapter);
        // onDestroy dismisses this dialog if it is showing, so it does not outlive the activity.
        toastDialog = new ToastDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions are zero-based, so the label adds one. Page 0 of 3 reads "1/3".
            String index = getTitleIndex(position + 1, mPageAdapter.getCount());
            pageIndex.setText(index);
            // The cast holds because only DoodelFg instances are ever added to fragmentList in
            // this class.
            DoodelFg doodelFg = (DoodelFg) mPageAdapter.getItem(position);
            String resourceName = resourceMap.get(doodelFg.getPictureID());
            // A name that StringUtil.isStrEmpty rejects falls back to the placeholder label.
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

    /**
     * Formats the index and the total as "index/length"; for example, 2 and 5 give "2/5".
     */
    private String getTitleIndex(int index, int length) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(index);
        stringBuffer.append("/");
        stringBuffer.append(length);
        return stringBuffer.toString();
    }

    /**
     * Each picture-click event flips isPurePicMode. When it becomes true, the bottom menu and page
     * label are hidden, and the next click shows them again. ThreadMode.MAIN delivers the event on
     * the main thread, so changing views here is allowed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "TAG_HANDWRITEVIEW_PICTURE_CLICKED")
    private void onPicClicked(PicClickEvent event) {
        isPurePicMode = !isPurePicMode;
        if (isPurePicMode) {
            bottomView.setVisibility(View.GONE);
            pageIndex.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            pageIndex.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Any event posted with this tag closes the screen; the payload is ignored.
     */
    @Subscriber(tag = "TAG_RandomDetailAct_FINISH")
    public void eventBusFinish(Object obj) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where chooseMode never created the presenter. Destroying
        // it clears its view, so a late reply is dropped.
        if (messageAbarDetailPre != null) {
            messageAbarDetailPre.destroy();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Maps task type to source type: "0" and "1" give "1", "2" gives "0", and anything else throws
     * a RuntimeException.
     */
    private String getSourceType(String taskType) {
        String sourceType;
        switch (taskType) {
            case "0":
            case "1":
                sourceType = "1";
                break;

            case "2":
                sourceType = "0";
                break;
            default:
                throw new RuntimeException("Unknow type:" + taskType);
        }
        return sourceType;
    }


    @Override
    public void onGetMessageAbarDetailSuccess(MessageAbarDetailRes res) {
        // chooseMode set tvScore to GONE, and that does not change here; only its text is set.
        tvScore.setText("考评结果:不通过");
        if (res.getData() != null) {
            List<ImprovePic> improvePics;
            // The before-pictures list wins whenever it is non-null, even when it is empty. For
            // example, an empty before list yields zero pages and the new pictures are ignored;
            // only a null list falls back to them.
            if (res.getData().getBeforeImprovePics() != null) {
                improvePics = res.getData().getBeforeImprovePics();
            } else {
                improvePics = res.getData().getNewImprovePics();
            }

            if (improvePics != null) {
                for (ImprovePic pic : improvePics) {
                    // A picture without a big URL is skipped entirely, so it gets neither a page
                    // nor a name entry.
                    if (pic.getUrlBig() != null) {
                        fragmentList.add(DoodelFg.newInstance(pic.getUrlBig(), pic.getResourceId()));
                        if (!StringUtil.isStrEmpty(pic.getResourceId())) {
                            resourceMap.put(pic.getResourceId(), pic.getResourceName());
                        }
                    }
                }
            }
            // With at least one page, the adapter is refreshed and onPageSelected(0) is called by
            // hand. That fills the "1/n" label and the first resource name.
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                onPageChangeListener.onPageSelected(0);
            }
        }
    }

    @Override
    public void onGetMessageAbarDetailFail(BaseFailObj baseFailObj) {
        // baseFailObj must be non-null, since its msg field is read directly.
        Toaster.showShort(this, "加载失败:" + baseFailObj.msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when OnlineAbarResultCommitAct reports success for its request code.
        // super is called afterwards in every case.
        if (requestCode == OnlineAbarResultCommitAct.REQUEST_CODE
                && OnlineAbarResultCommitAct.RESULT_CODE_SUCCESS == resultCode) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
