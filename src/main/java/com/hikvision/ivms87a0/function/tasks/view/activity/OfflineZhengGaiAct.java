/*
 * Shows the offline pictures, score and assessment of one rectification item, and lets the user
 * start a rectification commit from them. onCreate finds the views, then chooseMode reads the
 * intent extras and asks AbarDetailPre for the item detail. onAbarDetailSuccess either forwards to
 * the multi-rectification screen and closes, or fills the score, the assessment and a pager of
 * DoodelFg pictures. The page listener keeps the index text and resource name in step with the
 * shown picture, using resourceMap, which loadPictures fills. A successful result from
 * OnlineAbarResultCommitAct closes this screen.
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
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarPictureItem;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.pre.AbarDetailPre;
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

/**
 * <p>
 * 改造任务的结果页面
 *
 */

public class OfflineZhengGaiAct extends BaseAct implements IAbarDetailView, INewPicsView {
    // 工具栏
    private Toolbar toolbar;

    // 标题
    private TextView tvTitle;
    // 评分
    private TextView tvScore;
    // 评语
    private TextView tvAssessments;
    // 数字
    private TextView pageIndex;
    // 整改按钮（没有则不显示）
    private TextView tvHandle;
    // 资源名
    private TextView tvResourceName;
    // 底部菜单
    private View bottomView;

    // 图片自定义ViewPager
    private GalleryViewpager mViewpager = null;
    // 适配器
    private MPageAdapter mPageAdapter = null;

    // 是否是纯图片模式
    private boolean isPurePicMode = false;

    // 图片Fragment集合
    ArrayList<DoodelFg> fragmentList = new ArrayList<>();
    // 图片资源的ID
    private ArrayList<String> resourceIdList = new ArrayList<>();
    // 图片资源的名称在另一个List中
    private ArrayList<String> resourceNameList = new ArrayList<>();
    // 资源的delt_ID
    private ArrayList<String> resourceDeltIdList = new ArrayList<>();
    // 资源ID和名称的HashMap
    private HashMap<String, String> resourceMap = new HashMap<>();

    // 从待办详情Act传过来的唯一标识
    private String commentIdAbar;
    // 从待办详情Act传过来的userType值
    private String userType;
    // 从待办详情Act传过来的type值
    private String type;
    // 从待办详情Act传过来的taskOperateType
    private String taskOperateType;
    // 从待办详情Act传过来的title
    private String titleAbar;
    // 从待办详情Act传过来的点位ID
    private String storeId;
    // 待办详情presenter
    private AbarDetailPre abarDetailPre;
    // 下线图片
    private List<ImprovePic> offLinePics = null;

    // 多次整改集合
    private List<ImproveMessage> improveMessageList;

    /**
     * 处理事件
     */
    private View.OnClickListener offlineClickListener = new View.OnClickListener() {

        // Only clicks on tvHandle are handled. Each offline picture is copied into an
        // AbarPictureItem with its before-rectification URLs, uuid and resource, and the list goes
        // with the item's identifiers to OfflineAbarResultCommitAct in mode 0.
        @Override
        public void onClick(View view) {
            // 整改
            if (view == tvHandle) {
                // A null or empty list shows a toast instead of opening the commit screen.
                if(offLinePics == null || offLinePics.isEmpty()){
                    Toaster.showShort(mContext, "无有效图片资源");
                }else{
                    ArrayList<AbarPictureItem> abarPictureItems = new ArrayList<>();
                    for(ImprovePic improvePic: offLinePics){
                        AbarPictureItem abarPictureItem = new AbarPictureItem();
                        abarPictureItem.urlBigBefore = improvePic.getUrlBig();
                        abarPictureItem.urlSmallBefore = improvePic.getUrlSmall();
                        abarPictureItem.uuid = improvePic.getUuId();
                        abarPictureItem.resourceId = improvePic.getResourceId();
                        abarPictureItem.resourceName = improvePic.getResourceName();
                        abarPictureItems.add(abarPictureItem);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("STORE_ID", storeId);
                    intent.putExtra("RECORD_ID", commentIdAbar);
                    // getSourceType throws on a type other than "0", "1" or "2", so an unexpected
                    // TYPE extra ends the click with an exception instead of opening the screen.
                    intent.putExtra("SOURCE_TYPE", getSourceType(type));
                    intent.putExtra("TASK_OPERATE_TYPE", taskOperateType);
                    intent.putExtra("TITLE", titleAbar);
                    intent.putParcelableArrayListExtra("PICTURES", abarPictureItems);
                    intent.putExtra("MODE", 0); // 下线模式
                    intent.setClass(OfflineZhengGaiAct.this, OfflineAbarResultCommitAct.class);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * initView must run before chooseMode, because chooseMode writes to tvTitle and tvHandle and
     * sets the click listener on views that initView looks up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_zheng_gai_act);

        // 视图初始化
        initView();
        // 选择模式
        chooseMode();
    }

    /**
     * 选择模式
     */
    private void chooseMode() {
        // 获取从上个页面传来的唯一标识
        commentIdAbar = getIntent().getStringExtra("COMMENT_ID");
        // 获取待办详情上个页面传来的userType值
        userType = getIntent().getStringExtra("USER_TYPE");
        // 获取待办详情上个页面传来的type值
        type = getIntent().getStringExtra("TYPE");
        // 获取待办详情上个页面传来的taskOperateType
        taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
        // 获取待办详情上个页面传来的title
        titleAbar = getIntent().getStringExtra("TITLE");
        // 获取点位ID
        storeId = getIntent().getStringExtra("STORE_ID");
        tvTitle.setText(titleAbar);
        // The handle button is made visible here whatever the extras hold; an empty picture list
        // is only caught when it is clicked.
        tvHandle.setVisibility(View.VISIBLE);
        tvHandle.setOnClickListener(offlineClickListener);

        abarDetailPre = new AbarDetailPre(this);
        // sessionId is inherited from BaseAct; the answer arrives in onAbarDetailSuccess or
        // onAbarDetailFail.
        abarDetailPre.getAbarDetail(sessionId, commentIdAbar, userType, type, taskOperateType);
    }

    /**
     * 视图初始化
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        tvTitle = (TextView) findViewById(R.id.toolBar_title);
        tvScore = (TextView) findViewById(R.id.tvScore);
        tvAssessments = (TextView) findViewById(R.id.tvAssessments);
        pageIndex = (TextView) findViewById(R.id.tvPageIndex);
        tvHandle = (TextView) findViewById(R.id.tvHandle);
        tvResourceName = (TextView) findViewById(R.id.tvResourceName);
        bottomView = findViewById(R.id.bottomMenu);
        mViewpager = (GalleryViewpager) findViewById(R.id.grllery_vp);
        // The listener is attached before any pictures exist, so loadPictures calls it by hand for
        // the first page.
        mViewpager.addOnPageChangeListener(onPageChangeListener);
        // The adapter is given fragmentList itself; loadPictures refills that same list and then
        // calls notifyDataSetChanged.
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(mPageAdapter);
        // toastDialog is dismissed in onDestroy and in both new-picture callbacks whenever it is
        // showing.
        toastDialog = new ToastDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * 标题索引
     *
     * @param index 索引
     * @param count 图片集合大小
     */
    private String getTitleIndex(int index, int count) {
        // Builds the counter text from a one-based index, e.g. index 2 and count 5 give "2/5".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(index);
        stringBuffer.append("/");
        stringBuffer.append(count);
        return stringBuffer.toString();
    }

    /**
     * Each picture tap posted under this tag flips pure picture mode, hiding the bottom menu and
     * page index on the first tap and showing them again on the next; MAIN mode runs it on the UI
     * thread so views can be changed.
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

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {
            // ViewPager positions start at 0, so position 0 of 3 pages shows "1/3".
            String selectIndex = getTitleIndex(position + 1, mPageAdapter.getCount());
            pageIndex.setText(selectIndex);
            DoodelFg doodelFg = (DoodelFg) mPageAdapter.getItem(position);
            // The fragment's picture ID is the resource ID passed in loadPictures; a picture whose
            // resource ID was empty has no map entry and shows "Unknow".
            String resourceName = resourceMap.get(doodelFg.getPictureID());
            if (!StringUtil.isStrEmpty(resourceName)) {
                tvResourceName.setText(resourceName);
            } else {
                tvResourceName.setText("Unknow");
            }
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onAbarDetailSuccess(AbarDetailResponse abarDetailResponse) {
        updateData(abarDetailResponse);
    }

    /**
     * 更新视图
     *
     * @param abarDetailResponse
     */
    private void updateData(AbarDetailResponse abarDetailResponse) {
        // getData() is used without a null check, so the response must carry data.
        AbarDetailResponse.Data data = abarDetailResponse.getData();
        improveMessageList = data.getImproveMessages();
        // 多次整改跳转
        if (improveMessageList!= null && improveMessageList.size() > 1) {
            // 单次整改转多次跳转
            Intent intent = new Intent();
            // With more than one improve message, this screen hands the whole response to
            // OfflineAbarResultCommitAct in mode 1 and finishes itself, so no pictures are loaded
            // here.
            intent.setClass(this, OfflineAbarResultCommitAct.class);
            intent.putExtra("ABAR_DETAIL_RESPONSE", abarDetailResponse);
            intent.putExtra("TITLE", titleAbar);
            intent.putExtra("STORE_ID", storeId);
            intent.putExtra("SOURCE_TYPE", getSourceType(type));
            intent.putExtra("TASK_OPERATE_TYPE", taskOperateType);
            intent.putExtra("RECORD_ID", commentIdAbar);
            intent.putExtra("MODE", 1); // 多次整改模式
            startActivity(intent);
            // 设置跳转动画
            overridePendingTransition(R.anim.fade_appear_offline, R.anim.fade_disappear_offline);
            finish();
        } else {
            // Concatenating with an empty string turns the score into text whatever its type.
            tvScore.setText("" + data.getScore());

            String improveMessage = data.getAssessments();
            // When no assessment is set, the message of the last entry in the improve message list
            // is shown instead.
            if (improveMessage == null && improveMessageList != null && improveMessageList.size() > 0) {
                improveMessage = improveMessageList.get(improveMessageList.size() - 1).getMessage();
            }
            tvAssessments.setText(improveMessage);
            loadPictures(data);
        }

    }

    private void loadPictures(AbarDetailResponse.Data data) {
        // fragmentList, resourceIdList and resourceDeltIdList start empty on each call, while
        // resourceMap keeps earlier entries and put overwrites entries with the same ID.
        fragmentList.clear();
        resourceIdList.clear();
        resourceDeltIdList.clear();
        // 获取图片对象
        List<ImprovePic> improvePics = data.getOffLineBeforeImprovePics();

        // offLinePics keeps the full list, including pictures skipped below for an empty big URL,
        // and is what the handle button sends on.
        offLinePics = improvePics;

        if (improvePics != null) {
            for (ImprovePic improvePic : improvePics) {
                String url = improvePic.getUrlBig();
                // A picture with no big URL gets no page.
                if (StringUtil.isStrEmpty(url)) {
                    continue;
                }
                fragmentList.add(DoodelFg.newInstance(url, improvePic.getResourceId()));
                String id = improvePic.getResourceId();
                // A picture with a URL but no resource ID still gets a page, but no name entry.
                if (StringUtil.isStrEmpty(id)) {
                    continue;
                }
                resourceMap.put(improvePic.getResourceId(), improvePic.getResourceName());
                resourceNameList.add(improvePic.getResourceName());
            }

            // 判断是否有图片
            if (fragmentList.size() > 0) {
                // With no displayable pictures, the pager stays empty and the page index and
                // resource name are left unset.
                mPageAdapter.notifyDataSetChanged();
                // Called by hand because filling the adapter does not deliver onPageSelected for
                // the first page, so the counter and name would stay blank.
                onPageChangeListener.onPageSelected(0);
            }
        }
    }

    @Override
    public void onAbarDetailFail(String code, String msg, String detail) {
        // Only a toast is shown, and the screen stays open with empty views.
        Toaster.showShort(this, "下载待办详情失败," + msg);
    }

    /**
     * Any post under this tag closes the screen; the payload is ignored.
     */
    @Subscriber(tag = "TAG_RandomDetailAct_FINISH")
    public void eventBusFinish(Object mes) {
        finish();
    }

    private ToastDialog toastDialog;

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity goes away, and a dialog still showing at
        // destroy time would leak its window.
        if (abarDetailPre != null) {
            abarDetailPre.destroy();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onGetNewPics(List<NewPicsRes.Pic> pics) {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("STORE_ID", storeId);
        intent.putExtra("SOURCE_TYPE", getSourceType(type));
        intent.putExtra("TASK_OPERATE_TYPE", taskOperateType);
        intent.putExtra("RECORD_ID", commentIdAbar);
        // The raw cast requires the presenter to hand over an ArrayList, because
        // putParcelableArrayListExtra only takes an ArrayList of Parcelable items.
        intent.putParcelableArrayListExtra("PICTURES", (ArrayList) pics);
        intent.setClass(this, OnlineAbarResultCommitAct.class);
        // Started for a result so that onActivityResult can close this screen when the commit
        // succeeds.
        startActivityForResult(intent, OnlineAbarResultCommitAct.REQUEST_CODE);
    }

    private String getSourceType(String type) {
        String sourceType;
        // Maps TYPE to the source type that is sent on: "0" and "1" become "1", "2" becomes "0",
        // and any other value throws. A null type throws NullPointerException from the string
        // switch.
        switch (type) {
            case "0":
            case "1":
                sourceType = "1";
                break;
            case "2":
                sourceType = "0";
                break;
            default:
                throw new RuntimeException("Unknow type:" + type);
        }
        return sourceType;
    }

    @Override
    public void onGetNewPicsFail(String code, String msg, String detail) {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        // The failure code and message are shown as they are received.
        Toaster.showShort(this, "处理失败,code=" + code + ",msg=" + msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful commit from OnlineAbarResultCommitAct closes this screen; a back press
        // returns a different code and leaves it open.
        if (requestCode == OnlineAbarResultCommitAct.REQUEST_CODE && OnlineAbarResultCommitAct.RESULT_CODE_SUCCESS == resultCode) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
