/*
 * Shows one plan task in progress so the user can score it, comment on it, doodle on its pictures
 * and then save or submit the result. On create, it reads the title and comment job id from the
 * intent and asks PlanTaskDetailPre for the detail. The success callback fills three places: the
 * score list adapter as a flat group/item tree, the comment editor, and the picture pager with
 * DoodelFg pages, loaded from local files or downloaded first. Click handlers move the gallery and
 * bottom menu between folded, score and comment layouts and drive the doodle tools. The apply
 * button opens a bottom dialog, and perfromCommit turns the adapter rows, the comment and the
 * pictures into a PlanResultParams for PlanResultPre.
 */
package com.hikvision.ivms87a0.function.plantask.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.TextWatcherAdapter;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.offline.bean.DisplayMode;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.plantask.bean.CapPicture;
import com.hikvision.ivms87a0.function.plantask.bean.PlanResultParams;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailRes;
import com.hikvision.ivms87a0.function.plantask.presenter.PlanResultPre;
import com.hikvision.ivms87a0.function.plantask.presenter.PlanTaskDetailPre;
import com.hikvision.ivms87a0.http.download.CallBackEnum;
import com.hikvision.ivms87a0.http.download.PicDownloadListener;
import com.hikvision.ivms87a0.http.download.PicDownloader;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.KeyboardUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the view for two presenters: task-detail loading reports to the onGetPlanTaskDetail
 * callbacks, and result upload reports to the onCommitPlanResult callbacks.
 */
public class DoingTaskDetailAct extends BaseAct implements IPlanTaskDetailView, IPlanResultView {

    /**
     * Record status sent with a commit: the dialog's apply button uses "1" and its save button
     * uses RECORD_STATUS_SAVE, "0".
     */
    private static final String RECORD_STATUS_APPLY = "1";
    private static final String RECORD_STATUS_SAVE = "0";
    /**
     * 加载大图时设定的图片高度（dp），只需要大约精度就好
     */
    private static final int DISPLAYED_PICTURE_HEIGHT_DP = 300;

    //ActionBar
    private Toolbar toolbar;

    //presenter
    private PlanTaskDetailPre planTaskDetailPre;
    /**
     * Created lazily on the first commit that passes validation and destroyed in onDestroy, but
     * only if it was ever created.
     */
    private PlanResultPre planResultPre;

    //title
    private TextView tvTitle;

    /**
     * Read from the intent extra "TITLE" in chooseMode and written to the title view by initData
     * only when it is not empty.
     */
    private String title;

    /**
     * Created in chooseMode and holds a flat list in which each group row (isTitle) is followed by
     * its item rows; perfromCommit walks it back into groups.
     */
    private PlanDetailAdapter adapter;

    //分数总览和意见栏
    private TextView tvScore;
    /**
     * Together with tvScore these four labels form the score/comment tabs; the click handler
     * colours the active pair orange and the other pair gray.
     */
    private TextView tvScoreDes;
    private TextView tvCommentsDes;
    private TextView tvComments;
    /**
     * tvCount and tvComments both show the comment length and are kept in step by textWatcher.
     */
    private TextView tvCount;
    private EditText etCommentsDetail;

    //底部View
    private  View bottomCountView;
    /**
     * Its layout params are rebuilt on every layout switch, keeping its current height and
     * changing only its position rule.
     */
    private View bottomMenu;
    private ImageView ivFold;
    private ImageView ivApply;
    private ListView listView;

    //滑动View
    private ScrollView scrollView;

    /**
     * Comment text as loaded from the server; it is used only to prefill the editor and the length
     * counter.
     */
    private String comments;
    private TextView tvHandle; // 编辑


    //图片View
    private LinearLayout pictureBar;
    private TextView tvPageIndex;
    private GalleryViewpager galleryViewpager;
    /**
     * Doodle tools acting on mCurFg; undo and redo are enabled or disabled from the fragment's
     * canUndo/canRedo after each action.
     */
    private ImageView mIvPen = null;
    private ImageView mIvDelete = null;
    private ImageView mIvRedo = null;
    private ImageView mIvUndo = null;
    /**
     * True while the gallery sits below the toolbar with the menu stacked under it or over it;
     * false in the layout where the gallery is centred and the menu sits at the bottom.
     */
    private boolean isFold = false;
    /**
     * Shared with mPageAdapter, which receives this same list in initData, so the fragments added
     * by the detail callback and the download callback appear after notifyDataSetChanged.
     */
    private ArrayList<DoodelFg> fragmentList = new ArrayList<>();
    private MPageAdapter mPageAdapter;
    /**
     * Set only in onPageSelected, so it stays null until a first page has been selected; every
     * doodle button checks it before acting.
     */
    private DoodelFg mCurFg = null;
    /**
     * Pen toggle state; while it is true, paging is disabled so that strokes do not swipe the
     * pager.
     */
    private boolean isDraw = false;
    /**
     * Screen width in pixels, used as the compression target for landscape thumbnails in
     * createThu.
     */
    private int picWidth;
    // 最大图片的高度
    private int picHeight;

    // Layout
    private ResizeLayout layoutView;
    private int mode; // 标示初始化的方式

    /**
     * Read from the intent extra "COMMENT_JOB_ID"; it identifies the task both when fetching the
     * detail and when committing.
     */
    private String commentJobId;

    /**
     * 图片下载
     */
    private PicDownloader picDownloader = null;
    /**
     * uuid与图片的对应关系，以及图片url与uuid的对应关系
     */
    private HashMap<String, CapPicture> map_uuid_pic = new HashMap<>();
    /**
     * Both maps are cleared and refilled on each detail success. map_url_uuid lets the download
     * callback tag each page with its picture uuid, and map_uuid_pic lets perfromCommit turn an
     * unmodified page's uuid back into its CapPicture.
     */
    private HashMap<String, String> map_url_uuid = new HashMap<>();

    /**
     * valideScore is the sum of the groups' valid scores, adjusted by ±1 through the adapter's
     * score listener; totalScore is the sum of the group totals. For example, groups at 8/10 and
     * 15/20 show "23/30", and one plus then shows "24/30".
     */
    private int valideScore = 0;
    private int totalScore = 0;

    /**
     * BottomApplyDialog
     */
    private DialogPlus mDialogPlus = null;

    //Text监听类
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Counts UTF-16 chars of the current text; typing "abc" shows "(3)" on the tab and "3"
            // in the counter. The prefill in onGetPlanTaskDetailSuccess goes through this watcher
            // as well.
            int count = s.toString().length();
            tvComments.setText("(" + count + ")");
            tvCount.setText(count + "");
        }
    };

    //Page监听类
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is 0-based, so it is shifted by one for display; the second page of three
            // shows "2/3".
            String index = getTitleIndex(position + 1, mPageAdapter.getCount());
            tvPageIndex.setText(index);
            // 修改选择的图片，需要对应的更改图片的状态
            mCurFg = mPageAdapter.getCurFg(position);
            mIvPen.setImageResource(R.drawable.doodle_pen_png);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //OnClickListener
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no score rows in the adapter, the fold button does nothing.
            if (v == ivFold) {
                if (adapter.getCount() > 0) {
                    // Folded state: hide the keyboard, turn all tabs gray, centre the gallery
                    // vertically and pin the menu to the bottom, then flip isFold to false.
                    if (isFold) {
                        KeyboardUtil.hideKeyboard(DoingTaskDetailAct.this);
                        ivFold.setImageResource(R.drawable.unfold_gray);
                        tvComments.setTextColor(getColour(R.color.mColor_gray));
                        tvCommentsDes.setTextColor(getColour(R.color.mColor_gray));
                        tvScoreDes.setTextColor(getColour(R.color.mColor_gray));
                        tvScore.setTextColor(getColour(R.color.mColor_gray));
                        // The new params copy the gallery's current measured width and height, so
                        // only its position rule changes and not its size.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                galleryViewpager.getWidth(), galleryViewpager.getHeight());
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                        galleryViewpager.setLayoutParams(lp);
                        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        bottomMenu.setLayoutParams(llp);
                        isFold = isFold ? false : true;
                    } else {
                        // Unfolded state: stack the gallery below the toolbar and the menu below
                        // the gallery, then simulate a click on the score tab so the score layout
                        // is applied as well.
                        ivFold.setImageResource(R.drawable.fold_gray);
                        // 将图片展示出来
                        $(R.id.draw).bringToFront();
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                galleryViewpager.getWidth(), galleryViewpager.getHeight());
                        lp.addRule(RelativeLayout.BELOW, toolbar.getId());
                        galleryViewpager.setLayoutParams(lp);
                        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        llp.addRule(RelativeLayout.BELOW, galleryViewpager.getId());
                        bottomMenu.setLayoutParams(llp);
                        isFold = isFold ? false : true;
                        tvScoreDes.performClick();
                    }
                }
            } else if (v == tvCommentsDes || v == tvComments) {
                isFold = true;
                ivFold.setImageResource(R.drawable.fold_gray);
                // 将图片折叠起来，将bottomMenu也折叠起来
                $(R.id.draw).bringToFront();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        galleryViewpager.getWidth(), galleryViewpager.getHeight());
                lp.addRule(RelativeLayout.BELOW, toolbar.getId());
                galleryViewpager.setLayoutParams(lp);
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                llp.addRule(RelativeLayout.BELOW, toolbar.getId());
                bottomMenu.setLayoutParams(llp);
                bottomMenu.bringToFront();
                tvComments.setTextColor(getColour(R.color.mColor_orange));
                tvCommentsDes.setTextColor(getColour(R.color.mColor_orange));
                tvScoreDes.setTextColor(getColour(R.color.mColor_gray));
                tvScore.setTextColor(getColour(R.color.mColor_gray));
                etCommentsDetail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                bottomCountView.setVisibility(View.GONE);
                etCommentsDetail.setFocusable(true);
                etCommentsDetail.setFocusableInTouchMode(true);
                etCommentsDetail.requestFocus();
                bottomCountView.setVisibility(View.VISIBLE);
            } else if (v == tvScoreDes || v == tvScore) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                isFold = true;
                ivFold.setImageResource(R.drawable.fold_gray);
                // 将图片折叠起来，将bottomMenu也折叠起来
                $(R.id.draw).bringToFront();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        galleryViewpager.getWidth(), galleryViewpager.getHeight());
                lp.addRule(RelativeLayout.BELOW, toolbar.getId());
                galleryViewpager.setLayoutParams(lp);
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                llp.addRule(RelativeLayout.BELOW, galleryViewpager.getId());
                bottomMenu.setLayoutParams(llp);
                tvComments.setTextColor(getColour(R.color.mColor_gray));
                tvCommentsDes.setTextColor(getColour(R.color.mColor_gray));
                tvScoreDes.setTextColor(getColour(R.color.mColor_orange));
                tvScore.setTextColor(getColour(R.color.mColor_orange));
                bottomCountView.setVisibility(View.GONE);
                etCommentsDetail.setFocusable(false);
                etCommentsDetail.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);
            } else if (v == mIvDelete) {
                if (mCurFg != null) {
                    mCurFg.clearAll();
                }
            } else if (v == mIvUndo) {
                // Undo and redo change the fragment's history, so the button states are read back
                // from the fragment right after.
                if (mCurFg != null) {
                    mCurFg.clickUndoAction();
                    updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
                }
            } else if (v == mIvRedo) {
                if (mCurFg != null) {
                    mCurFg.clickRedoAction();
                    updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
                }
            } else if (v == mIvPen) {
                // Pen toggle: entering draw mode locks paging and enables undo/redo; leaving it
                // unlocks paging and disables both buttons regardless of history.
                if (mCurFg != null) {
                    isDraw = !isDraw;
                    mCurFg.setDrawEnable(isDraw);
                    galleryViewpager.setScrollable(!isDraw);
                    if (isDraw) {
                        mIvPen.setImageResource(R.drawable.doodle_pen_press_png);
                        mIvUndo.setEnabled(true);
                        mIvRedo.setEnabled(true);
                    } else {
                        mIvPen.setImageResource(R.drawable.doodle_pen_png);
                        mIvUndo.setEnabled(false);
                        mIvRedo.setEnabled(false);
                    }
                }
            } else if (v == ivApply) {
                KeyboardUtil.hideKeyboard(DoingTaskDetailAct.this);
                showBottom();
            }
        }
    };

    /**
     * 文件下载的回调函数
     */
    private PicDownloadListener picDownloadListener = new PicDownloadListener() {

        @Override
        public void onDownloadFail(Map<String, Throwable> urlThrowableMap) {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onDownloadSuccess(Map<String, String> urlPathMap) {
            // Called once after all files have downloaded (CallBackEnum.Together), with each key
            // being a picture url. The file name is derived from the url by the same
            // delspecialsign rule used when the download was queued, so oriPath points to the
            // downloaded file.
            Set<String> keySet = urlPathMap.keySet();
            for (String key : keySet) {
                // 文件名是去掉特殊字符的url
                String uuid = StringUtil.delspecialsign(key);
                String oriPath = FolderConstant.getPlanTaskImgOriPath() + uuid;
                String thuPath = FolderConstant.getPlanTaskImgThuPath() + uuid;
                createThu(oriPath, thuPath);
                // The fragment is tagged with the picture uuid found by url, which is what
                // perfromCommit later uses to find the CapPicture.
                DoodelFg fg = DoodelFg.newInstance(oriPath, map_url_uuid.get(key));
                fg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(fg);
            }
            // Selecting page 0 sets mCurFg and the page index label for the newly added pages.
            onPageChangeListener.onPageSelected(0);
            mPageAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Runs initView first because chooseMode and initData touch the views. chooseMode must run
     * before initData, which binds the adapter it creates and shows the title it reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doing_task_detail_act);
        AndroidBug5497Workaround.assistActivity(this);
        mode = getIntent().getIntExtra("MODE", 0);
        // picHeight is DISPLAYED_PICTURE_HEIGHT_DP converted to pixels for this device's density.
        picWidth = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        picHeight = Dip2PXUtil.dip2px(this, DISPLAYED_PICTURE_HEIGHT_DP);
        initView();
        chooseMode();
        initData();
    }

    /**
     * 获取控件
     */
    private void initView() {
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.white_back_st);
        setCustomToolbar(toolbar);

        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // Only keyboard state -3 acts, scrolling the ScrollView to its bottom; scrollView is
        // looked up just below, which works because the callback only runs after initView has
        // finished.
        layoutView.setOnkbdStateListener(new ResizeLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case -3:
                        // 键盘弹出时布局滑到最底端
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        break;
                    default:
                        break;
                }
            }
        });

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        tvHandle = (TextView) findViewById(R.id.tvHandle);
        tvHandle.setOnClickListener(onClickListener);
        //获取Title
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        //获取意见栏
        tvScore = (TextView) findViewById(R.id.tvScore);
        tvScore.setOnClickListener(onClickListener);
        tvScoreDes = (TextView) findViewById(R.id.tvScoreDes);
        tvScoreDes.setOnClickListener(onClickListener);

        tvPageIndex = (TextView) findViewById(R.id.tvPageIndex);

        tvComments = (TextView) findViewById(R.id.tvComments);
        tvComments.setOnClickListener(onClickListener);
        //分数描述
        tvCommentsDes = (TextView) findViewById(R.id.tvCommentsDes);
        tvCommentsDes.setOnClickListener(onClickListener);
        //输入框
        tvCount = (TextView) findViewById(R.id.tvCount);
        etCommentsDetail = (EditText) findViewById(R.id.etCommentsDetail);
        // Attached before any text is set, so the server prefill also updates both counters.
        etCommentsDetail.addTextChangedListener(textWatcher);
        //底部栏
        bottomMenu = this.findViewById(R.id.bottomMenu);
        ivFold = (ImageView) findViewById(R.id.ivFold);
        ivFold.setOnClickListener(onClickListener);

        bottomCountView =  this.findViewById(R.id.linearCount);
        //图片区
        pictureBar = (LinearLayout) findViewById(R.id.pictureBar);
        mIvUndo = (ImageView) findViewById(R.id.grllery_ivUndo);
        mIvUndo.setOnClickListener(onClickListener);
        mIvDelete = (ImageView) findViewById(R.id.grllery_ivDelete);
        mIvDelete.setOnClickListener(onClickListener);
        mIvRedo = (ImageView) findViewById(R.id.grllery_ivRedo);
        mIvRedo.setOnClickListener(onClickListener);
        mIvPen = (ImageView) findViewById(R.id.grllery_ivPen);
        mIvPen.setOnClickListener(onClickListener);

        //底部栏
        ivApply = (ImageView) findViewById(R.id.ivApply);
        ivApply.setOnClickListener(onClickListener);
        //listView
        listView = (ListView) findViewById(R.id.listView);
        // Removes the list's dividers between rows.
        listView.setDivider(null);
        //galleryViewPager
        galleryViewpager = (GalleryViewpager) findViewById(R.id.galleryViewPager);
        // Page changes update the page index label and mCurFg.
        galleryViewpager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        if (!StringUtil.isStrEmpty(title)) {
            tvTitle.setText(title);
        }
        // Placeholder shown until the detail arrives and onGetPlanTaskDetailSuccess replaces it
        // with the summed "valid/total".
        tvScore.setText("(" + 0 + "/" + 100 + ")");
        //设置Adapter
        listView.setAdapter(adapter);
        // The pager adapter is built over fragmentList itself, so later appends to that list are
        // picked up on notify.
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(), fragmentList);
        galleryViewpager.setAdapter(mPageAdapter);
    }

    /**
     * 选择模式
     */
    private void chooseMode() {
        // Rows show their score controls (showCal true); each plus or minus changes valideScore by
        // one and redraws the summary label.
        adapter = new PlanDetailAdapter(this);
        adapter.showCal(true);
        adapter.setOnScoreChangeListener(new PlanDetailAdapter.OnScoreChangeListener() {
            @Override
            public void onScorePlus() {
                valideScore++;
                tvScore.setText(valideScore + "/" + totalScore);
            }

            @Override
            public void onScoreMinus() {
                valideScore--;
                tvScore.setText(valideScore + "/" + totalScore);
            }
        });
        ivApply.setVisibility(View.VISIBLE);
        // The comment editor accepts focus from the start.
        etCommentsDetail.setFocusable(true);
        //获得存储的title和commentJobId
        title = getIntent().getStringExtra("TITLE");
        commentJobId = getIntent().getStringExtra("COMMENT_JOB_ID");
        //获得PlanTaskDetail
        planTaskDetailPre = new PlanTaskDetailPre(this);
        // The request is issued here; its outcome arrives in onGetPlanTaskDetailSuccess or
        // onGetPlanTaskDetailFail.
        planTaskDetailPre.getPlanTaskDetail(sessionId, commentJobId);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 底部弹出下拉框
     */
    private void showBottom() {
        // Any earlier dialog is dismissed and dropped first, so only one bottom dialog exists at a
        // time.
        if (mDialogPlus != null) {
            mDialogPlus.dismiss();
            mDialogPlus = null;
        }
        ViewHolder holder = new ViewHolder(R.layout.bottom_dialog_plan_detail);
        mDialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Save and apply commit with status "0" and "1" respectively; only cancel
                        // dismisses the dialog here.
                        switch (view.getId()) {
                            case R.id.bottom_save:
                                perfromCommit(RECORD_STATUS_SAVE);
                                break;
                            case R.id.bottom_tvCancel:
                                mDialogPlus.dismiss();
                                break;
                            case R.id.bottom_apply:
                                perfromCommit(RECORD_STATUS_APPLY);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        mDialogPlus.show();
    }

    //--------------------------------  回调函数  ---------------------------------------------------
    /**
     * 图片手绘事件通过EventBus通知Activity，更新撤销/重做的状态
     */
    @Subscriber(tag = "TAG_HANDWRITE_DOWN")
    public void handwrite_down(Object object) {
        // Refreshes undo/redo from the current fragment whenever a stroke is finished.
        updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
    }

    /**
     * 提交信息
     */
    private void perfromCommit(String recordStatus) {
        // Validation: an empty comment or one containing emoji only shows a toast, and nothing is
        // sent and no wait dialog is shown.
        String momments = etCommentsDetail.getText().toString();
        if (StringUtil.isStrEmpty(momments)) {
            Toaster.showShort(DoingTaskDetailAct.this, getString(R.string.please_add_comments));
        } else if (StringUtil.containsEmoji(momments)) {
            Toaster.showShort(DoingTaskDetailAct.this, getString(R.string.emoji_is_not_supported));
        } else {
            // The wait dialog opened here is hidden by both commit callbacks.
            showWait();
            PlanResultParams planResultParams = new PlanResultParams();
            planResultParams.setCommentJobId(commentJobId);
            planResultParams.setSessionId(sessionId);
            planResultParams.setRecordStatus(recordStatus);
            planResultParams.setComments(etCommentsDetail.getText().toString());
            ArrayList<PlanResultParams.CommentDetail> commentDetailList = new ArrayList<>();
            // Only rows that have sons become CommentDetail groups; item rows never get sons
            // added, so they are skipped here and reach the payload only through their group.
            for (int i = 0 ; i < adapter.getCount(); i++) {
                PlanDetailAdapter.AdapterItem itemParent = (PlanDetailAdapter.AdapterItem) adapter.getItem(i);
                if (itemParent.sons == null || itemParent.sons.size() == 0) {
                    continue;
                }
                PlanResultParams.CommentDetail commentDetail = new PlanResultParams.CommentDetail();
                commentDetail.setGroupId(itemParent.id);
                commentDetail.setGroupName(itemParent.name);
                commentDetail.setGroupSortNo(itemParent.sortNo);
                // Scores are sent as strings, so 8 becomes "8".
                commentDetail.setGroupScore(itemParent.totalScore + "");
                commentDetail.setGroupValidScore(itemParent.validScore + "");
                ArrayList<PlanResultParams.CommentItem> commentItemList = new ArrayList<>();
                for (PlanDetailAdapter.AdapterItem itemSon : itemParent.sons) {
                        PlanResultParams.CommentItem commentItem = new PlanResultParams.CommentItem();
                        commentItem.setItemId(itemSon.id);
                        commentItem.setItemName(itemSon.name);
                        commentItem.setItemSortNo(itemSon.sortNo);
                        commentItem.setScore(itemSon.totalScore + "");
                        commentItem.setValidScore(itemSon.validScore + "");
                        commentItemList.add(commentItem);
                }
                commentDetail.setItems(commentItemList);
                commentDetailList.add(commentDetail);
            }
            planResultParams.setCommentDetailInfoStr(commentDetailList);
            if (planResultPre == null) {
                planResultPre = new PlanResultPre(this);
            }

            // 获取修改后图片的路径，这也是上传的图片的路径
            Map<String, File> fileMap = mPageAdapter.getModifiedPictures();
            // 未修改的图片
            List<CapPicture> planPics = new ArrayList<>();
            for (int i = 0; i < mPageAdapter.getCount(); i++) {
                // 没有修改过的图片，提交原图信息
                if (mPageAdapter.getCurFg(i).getModifiedPicture() == null) {
                    // The picture id of a page is the uuid given to DoodelFg.newInstance, which is
                    // the key of map_uuid_pic.
                    CapPicture picture = map_uuid_pic.get(mPageAdapter.getCurFg(i).getPictureID());
                    planPics.add(picture);
                }
            }
            planResultParams.setPicsArr(planPics);
            planResultPre.commmitPlanTask(planResultParams, fileMap);
        }
    }

    /**
     * 获得标题栏
     *
     */
    private String getTitleIndex(int page, int total) {
        // Formats a 1-based page number against the total, e.g. 2 and 5 give "2/5".
        return page + "/" + total;
    }

    /**
     * 更新 Undo 和 Redo 的状态
     */
    private void updateActionState(boolean isUndoEnable, boolean isRedoEnable) {
        mIvUndo.setEnabled(isUndoEnable);
        mIvRedo.setEnabled(isRedoEnable);
    }

    // ---------------------获取任务详情的回调----------------------------------------------------------
    @Override
    public void onGetPlanTaskDetailSuccess(PlanTaskDetailRes res) {
        // 评论详情
        PlanTaskDetailRes.MData data = res.getData();
        // Prefills the editor and places the cursor after the last char; the length tab is set
        // directly as well.
        comments = data.getComments();
        if (comments != null) {
            tvComments.setText("(" + comments.length() + ")");
            etCommentsDetail.setText(comments);
            etCommentsDetail.setSelection(comments.length());
        }
        // 处理返回的图片对象
        if (data.getCapPictures() != null && data.getCapPictures().size() > 0) {
            // Collects url to local path for each picture that is not yet on disk; these are
            // downloaded below.
            HashMap<String, String> map_url_ori = new HashMap<>();
            // 图片
            map_uuid_pic.clear();
            map_url_uuid.clear();
            for (int m = 0; m < data.getCapPictures().size(); m++) {
                CapPicture capPicture = data.getCapPictures().get(m);
                map_uuid_pic.put(capPicture.getUuId(), capPicture);
                map_url_uuid.put(capPicture.getUrlBig(), capPicture.getUuId());
                // 获取文件存放的路径，然后判断，如果存在直接展示，不存在则下载
                String bigUrl = capPicture.getUrlBig();
                // 下载后会根据key计算文件的名字
                String key = StringUtil.delspecialsign(bigUrl);
                String filePath = FolderConstant.getPlanTaskImgOriPath() + key;
                // A cached original becomes a page at once, and its thumbnail is built only when
                // missing.
                if (FileUtil.checkExists(filePath)) {
                    // 本地有文件，缩略图不存在时生成
                    String thuPath = FolderConstant.getPlanTaskImgThuPath() + key;
                    if (!FileUtil.checkExists(thuPath)) {
                        createThu(filePath, thuPath);
                    }
                    DoodelFg fg = DoodelFg.newInstance(filePath, capPicture.getUuId());
                    fg.setDisplayMode(DisplayMode.FitCenter);
                    fragmentList.add(fg);
                } else {
                    // 本地没有图片，先下载
                    map_url_ori.put(capPicture.getUrlBig(), filePath);
                }
            }
            // 更新本地有的图片
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                onPageChangeListener.onPageSelected(0);
            }
            // 下载本地没有的图片
            if (map_url_ori.size() > 0) {
                // Any previous downloader is destroyed before a new one takes over.
                if (picDownloader != null) {
                    picDownloader.destroy();
                }
                picDownloader = new PicDownloader(map_url_ori);
                // 一起下载完成后才进行回调
                picDownloader.setCallBackMode(CallBackEnum.Together);
                picDownloader.setPicDownloadListener(picDownloadListener);
                picDownloader.downloadPic();
            }
        }
        // 加载得分
        if (data.getScoreDetail() != null && data.getScoreDetail().size() > 0) {
            // 生成树形结构
            for (PlanTaskDetailRes.ScoreDetail detail : data.getScoreDetail()) {
                // Each group row is added and its items follow it directly, giving the
                // group-then-items order perfromCommit relies on. Each item links back through
                // parent and is also added to parent.sons.
                PlanDetailAdapter.AdapterItem parent = new PlanDetailAdapter.AdapterItem();
                parent.isTitle = true;
                parent.name = detail.getGroupName();
                parent.totalScore = detail.getGroupScore();
                parent.validScore = detail.getGroupValidScore();
                parent.id = detail.getGroupId();
                parent.sortNo = detail.getGroupSortNo() + "";
                adapter.addItem(parent);
                // Group scores are added onto the running sums, which start from their previous
                // values.
                valideScore += parent.validScore;
                totalScore += parent.totalScore;
                for (PlanTaskDetailRes.Item item : detail.getItems()) {
                    PlanDetailAdapter.AdapterItem son = new PlanDetailAdapter.AdapterItem();
                    son.isTitle = false;
                    son.name = item.getItemName();
                    son.totalScore = item.getScore();
                    son.validScore = item.getValidScore();
                    son.parent = parent;
                    son.id = item.getItemId();
                    son.sortNo = item.getItemSortNo() + "";
                    adapter.addItem(son);
                    parent.sons.add(son);
                }
            }
            // The summary label is set without the parentheses used by the placeholder.
            tvScore.setText(valideScore + "/" + totalScore);
            adapter.notifyDataSetChanged();
        }
        // 有图片时才显示图片区域
        if (data.getCapPictures() != null && data.getCapPictures().size() != 0) {
            pictureBar.setVisibility(View.VISIBLE);
        } else {
            pictureBar.setVisibility(View.GONE);
        }
    }

    /**
     * 生成缩略图。
     *
     * @param oriPath 原图路径
     * @param thuPath 缩略图路径
     */
    private void createThu(String oriPath, String thuPath) {
        // The first size value is treated as width and the second as height. A landscape picture
        // such as 4000x3000 is compressed toward picWidth, and a portrait or square one such as
        // 3000x4000 is compressed toward picHeight.
        int[] arr = ImageCompressionUtil.getPicSize(oriPath);
        if (arr[0] > arr[1]) {
            // 横向图
            ImageCompressionUtil.compJpg(thuPath, oriPath, picWidth);
        } else {
            ImageCompressionUtil.compJpg(thuPath, oriPath, picHeight);
        }
    }

    @Override
    public void onGetPlanTaskDetailFail(String errorCode, String errorMsg, String errorMsgDetail) {
        // Shows the server's error message in a toast; the screen stays open with whatever it
        // already shows.
        Toaster.showShort(DoingTaskDetailAct.this, "加载失败:" + errorMsg);
    }

    //-----------------------上传任务结果回调----------------------------------------------------------
    @Override
    public void onCommitPlanResultSuccess() {
        // After a successful commit, it hides the wait dialog, tells listeners on
        // "TAG_TodoListAct_REFRESH" to reload, and closes this screen.
        hideWait();
        EventBus.getDefault().post(new Object(), "TAG_TodoListAct_REFRESH");
        this.finish();
    }

    @Override
    public void onCommitPlanResultFail(String errorCode, String errorMsg, String errorMsgDetail) {
        // On failure, the screen stays open so the user can retry; only the message is shown.
        hideWait();
        Toaster.showShort(DoingTaskDetailAct.this, "提交失败:" + errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen only when both the request code and the result code are 1; the
        // superclass still receives every result.
        if (requestCode == 1 && resultCode == 1) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //-----------------------生命周期----------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // Releases both presenters and the downloader, each only if it was created.
        super.onDestroy();
        if(planTaskDetailPre != null){
            planTaskDetailPre.destroy();
        }
        if (picDownloader != null) {
            picDownloader.destroy();
        }
        if (planResultPre != null) {
            planResultPre.destroy();
        }
    }
}
