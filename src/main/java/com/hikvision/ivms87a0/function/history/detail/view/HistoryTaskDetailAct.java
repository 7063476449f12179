/*
 * Displays a read-only record detail: the activity reads a title, type, ids and score from the
 * launching intent, asks HistoryCheckDetailPre for the data, and fills the screen from whichever
 * view callback delivers it. Pictures become DoodelFg pages in a swipeable pager that shares
 * fragmentList with MPageAdapter, and mCurFg tracks the page that the pen, undo, redo and delete
 * buttons act on. Score groups and their items are flattened into PlanDetailAdapter rows, and the
 * bottom panel switches between the comment text and that list and can be folded. Plan-task
 * pictures are loaded from local files when present and downloaded otherwise, then appended as
 * pages.
 */
package com.hikvision.ivms87a0.function.history.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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
import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.history.detail.presenter.HistoryCheckDetailPre;
import com.hikvision.ivms87a0.function.offline.bean.DisplayMode;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.plantask.bean.CapPicture;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailRes;
import com.hikvision.ivms87a0.function.plantask.view.IPlanResultView;
import com.hikvision.ivms87a0.function.plantask.view.IPlanTaskDetailView;
import com.hikvision.ivms87a0.function.plantask.view.PlanDetailAdapter;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.CaptureObj;
import com.hikvision.ivms87a0.function.tasks.bean.CommentScoreDetail;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailRes;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.IMessageAbarDetailView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.download.CallBackEnum;
import com.hikvision.ivms87a0.http.download.PicDownloadListener;
import com.hikvision.ivms87a0.http.download.PicDownloader;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.KeyboardUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements five view interfaces; each success callback writes into the same pager, comment field
 * and score list, so whichever response arrives fills the shared fields below.
 */
public class HistoryTaskDetailAct extends BaseAct implements IHistoryCheckDetailView, IPlanTaskDetailView, IPlanResultView, IAbarDetailView, IMessageAbarDetailView {
    /**
     * Height in dp that bounds the compression of pictures whose first dimension is not the larger
     * one; converted to pixels once in onCreate.
     */
    private static final int DISPLAYED_PICTURE_HEIGHT_DP = 300;
    private String title;
    private int recordType;
    private String commentIdHistory;
    private String offLine;
    private int score;

    private Toolbar toolbar;
    private ResizeLayout layoutView;
    private ScrollView scrollView;
    private TextView tvHandle;
    private TextView tvTitle;
    private TextView tvScore;
    private TextView tvScoreDes;
    private TextView tvPageIndex;
    private TextView tvComments;
    private TextView tvCommentsDes;
    private TextView tvCount;
    private TextView tvAssessments;
    private TextView tvReject;
    private EditText etCommentsDetail;
    private LinearLayout pictureBar;

    private ImageView mIvPen = null;
    private ImageView mIvDelete = null;
    private ImageView mIvRedo = null;
    private ImageView mIvUndo = null;

    private ImageView ivApply;

    /**
     * Flipped on every fold tap that takes effect: false selects the branch that places the pager
     * under the toolbar and then sets it true, true selects the branch that centres the pager,
     * pins the menu to the bottom and clears it.
     */
    private boolean isFold = false;
    private boolean isComment = true;// 视图为:true(评论);false(成绩)
    /**
     * Backing list of the pager; MPageAdapter is given this same list in initData, so a page is
     * added by appending here and then notifying the adapter.
     */
    private ArrayList<DoodelFg> fragmentList = new ArrayList<>();
    private MPageAdapter mPageAdapter;
    private GalleryViewpager galleryViewpager;

    /**
     * Fragment of the selected page, set in onPageSelected; it stays null until a page is
     * selected, which every drawing button checks.
     */
    private DoodelFg mCurFg = null;

    /**
     * Pen toggle; while true the pager cannot be swiped, so strokes do not turn the page.
     */
    private boolean isDraw = false;

    private View bottomMenu;
    private View bottomCountView;
    private View bottomDetail;
    private ImageView ivFold;
    /**
     * Compression bounds: screen width in pixels and 300 dp in pixels, both set in onCreate before
     * any callback can use them.
     */
    private int picWidth;
    private int picHeight;
    private PlanDetailAdapter adapter;
    private ListView listView;
    /**
     * Created only when a plan-task response has pictures not yet on disk; replaced by the next
     * such response and destroyed in onDestroy.
     */
    private PicDownloader picDownloader = null;

    /**
     * Resource ids of every picture passed to loadFragments, in the order their pages are
     * appended.
     */
    private List<String> resourceList = new ArrayList<>();
    private List<ImproveMessage> improveMessageList = null;
    private HistoryCheckDetailPre historyCheckDetailPre;
    /**
     * Comment text from the response that arrived last.
     */
    private String comments;
    /**
     * Filled from the resource list of an onAbarDetailSuccess response; ids and names sit at
     * matching positions.
     */
    private ArrayList<String> captureResourceIdList = new ArrayList<>();
    private ArrayList<String> captureResourceNameList = new ArrayList<>();
    private View bottomBlackPanel;

    /**
     * Rebuilt for each plan-task response: uuid to picture, and big-picture URL to uuid; the
     * download listener uses the second map to tag downloaded pages with their uuid.
     */
    private HashMap<String, CapPicture> map_uuid_pic = new HashMap<>();
    private HashMap<String, String> map_url_uuid = new HashMap<>();

    /**
     * Running sums of group valid and total scores for plan-task responses; as fields they are
     * added to on each call and not reset.
     */
    private int valideScore = 0;
    private int totalScore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView binds the views that chooseMode changes, and chooseMode reads
        // the intent and creates the adapter that initData then shows and attaches.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_task_detail_act);
        AndroidBug5497Workaround.assistActivity(this);
        picWidth = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        picHeight = Dip2PXUtil.dip2px(this, DISPLAYED_PICTURE_HEIGHT_DP);
        initView();
        chooseMode();
        initData();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.white_back_st);
        setCustomToolbar(toolbar);
        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // When the layout reports state -3 the scroll view jumps to its bottom; other states are
        // ignored. scrollView is bound a few lines below, within the same setup pass.
        layoutView.setOnkbdStateListener(new ResizeLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case -3:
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
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        tvScore = (TextView) findViewById(R.id.tvScore);
        tvScore.setOnClickListener(onClickListener);
        tvScoreDes = (TextView) findViewById(R.id.tvScoreDes);
        tvScoreDes.setOnClickListener(onClickListener);

        tvPageIndex = (TextView) findViewById(R.id.tvPageIndex);

        tvComments = (TextView) findViewById(R.id.tvComments);
        tvComments.setOnClickListener(onClickListener);
        tvCommentsDes = (TextView) findViewById(R.id.tvCommentsDes);
        tvCommentsDes.setOnClickListener(onClickListener);

        tvCount = (TextView) findViewById(R.id.tvCount);
        tvAssessments = (TextView) findViewById(R.id.tvAssessments);

        tvReject = (TextView) findViewById(R.id.tvReject);
        etCommentsDetail = (EditText) findViewById(R.id.etCommentsDetail);
        // Keeps the character counters in step with the field, including text that the success
        // callbacks set in code.
        etCommentsDetail.addTextChangedListener(textWatcher);

        bottomMenu = findViewById(R.id.bottomMenu);
        bottomBlackPanel = findViewById(R.id.bottomBlackPanel);
        bottomDetail = findViewById(R.id.bottomDetail);
        ivFold = (ImageView) findViewById(R.id.ivFold);
        ivFold.setOnClickListener(onClickListener);
        bottomCountView = findViewById(R.id.linearCount);

        pictureBar = (LinearLayout) findViewById(R.id.pictureBar);
        mIvUndo = (ImageView) findViewById(R.id.grllery_ivUndo);
        mIvUndo.setOnClickListener(onClickListener);
        mIvDelete = (ImageView) findViewById(R.id.grllery_ivDelete);
        mIvDelete.setOnClickListener(onClickListener);
        mIvRedo = (ImageView) findViewById(R.id.grllery_ivRedo);
        mIvRedo.setOnClickListener(onClickListener);
        mIvPen = (ImageView) findViewById(R.id.grllery_ivPen);
        mIvPen.setOnClickListener(onClickListener);

        ivApply = (ImageView) findViewById(R.id.ivApply);
        ivApply.setOnClickListener(onClickListener);

        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        galleryViewpager = (GalleryViewpager) findViewById(R.id.galleryViewPager);
        galleryViewpager.addOnPageChangeListener(onPageChangeListener);
    }

    private void initData() {
        // The title is set only when the intent supplied a non-empty one; otherwise the layout's
        // text stays.
        if (!StringUtil.isStrEmpty(title)) {
            tvTitle.setText(title);
        }
        // Shows the intent score out of 100, e.g. SCORE 85 gives "(85/100)"; the plan-task and
        // score-detail callbacks later replace it with valid/total.
        tvScore.setText("(" + score + "/100)");
        listView.setAdapter(adapter);
        // The adapter wraps fragmentList itself, so later appends need only notifyDataSetChanged.
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(), fragmentList);
        galleryViewpager.setAdapter(mPageAdapter);
    }


    private void chooseMode() {
        // Score rows are shown without the calculation controls, and editing is turned off: the
        // apply button is gone, the drawing toolbar is invisible and the comment field is
        // unfocusable with a no-comment hint.
        adapter = new PlanDetailAdapter(this);
        adapter.showCal(false);

        ivApply.setVisibility(View.GONE);
        pictureBar.setVisibility(View.INVISIBLE);
        etCommentsDetail.setFocusable(false);
        etCommentsDetail.setHint("无考评意见");

        // Missing extras give null strings and 0 for RECORD_TYPE and SCORE; all are read before
        // the request below uses them.
        title = getIntent().getStringExtra("TITLE");
        recordType = getIntent().getIntExtra("RECORD_TYPE", 0);
        offLine = getIntent().getStringExtra("OFFLINE");
        commentIdHistory = getIntent().getStringExtra("COMMENT_ID");
        score = getIntent().getIntExtra("SCORE",0);
        historyCheckDetailPre = new HistoryCheckDetailPre(this);
        // Starts the detail request; its result arrives through onHistoryCheckDetailSuccess or
        // onHistoryCheckDetailFail.
        historyCheckDetailPre.getHistoryCheckDetail(sessionId, recordType, commentIdHistory, offLine);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Event-bus handler for the handwriting tag: after a stroke, the undo and redo buttons are
     * refreshed from the current page's history.
     */
    @Subscriber(tag = "TAG_HANDWRITE_DOWN")
    public void handwrite_down(Object o) {
        if (mCurFg != null) {
            updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            // Page numbers are one-based: selecting index 0 of 3 pages shows "1/3".
            String index = getTitleIndex(i + 1, mPageAdapter.getCount());
            tvPageIndex.setText(index);
            // The drawing buttons act on this fragment from now on, and the pen icon returns to
            // its unpressed image on every page change.
            mCurFg = mPageAdapter.getCurFg(i);
            mIvPen.setImageResource(R.drawable.doodle_pen_png);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private String getTitleIndex(int curIndex, int total) {
        return curIndex + "/" + total;
    }

    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Counts the characters of the whole text: "abc" gives "(3)" on the comment tab and
            // "3" in the counter.
            int i = s.toString().length();
            tvComments.setText("(" + i + ")");
            tvCount.setText(i + "");
        }
    };

    /**
     * Sets undo and redo independently; called after every action that can change a page's
     * history.
     */
    private void updateActionState(boolean canUndo, boolean canRedo) {
        mIvUndo.setEnabled(canUndo);
        mIvRedo.setEnabled(canRedo);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 底部隐藏处理
            if (v == ivFold) {
                // Folding and unfolding are skipped while the score list has no rows, so isFold
                // keeps its value in that case.
                if (adapter.getCount() > 0) {
                    if (isFold) {
                        // Runs when isFold is true: it hides the keyboard, greys both tabs,
                        // centres the pager vertically at its current size, pins the menu to the
                        // bottom of the parent, then clears isFold.
                        KeyboardUtil.hideKeyboard(HistoryTaskDetailAct.this);
                        ivFold.setImageResource(R.drawable.unfold_gray);

                        tvComments.setTextColor(getColour(R.color.mColor_gray));
                        tvCommentsDes.setTextColor(getColour(R.color.mColor_gray));
                        tvScoreDes.setTextColor(getColour(R.color.mColor_gray));
                        tvScore.setTextColor(getColour(R.color.mColor_gray));

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                galleryViewpager.getWidth(), galleryViewpager.getHeight());
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        galleryViewpager.setLayoutParams(params);

                        // bottomMenu位置处理
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        bottomMenu.setLayoutParams(params1);

                        isFold = !isFold;
                    } else {
                        // Runs when isFold is false: it brings the draw view to the front, places
                        // the pager under the toolbar and the menu under the pager, and sets
                        // isFold before the tab clicks so they do not re-enter this branch.
                        ivFold.setImageResource(R.drawable.fold_gray);
                        $(R.id.draw).bringToFront();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                galleryViewpager.getWidth(), galleryViewpager.getHeight());
                        params.addRule(RelativeLayout.BELOW, toolbar.getId());
                        galleryViewpager.setLayoutParams(params);

                        // bottomMenu位置处理
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        params1.addRule(RelativeLayout.BELOW, galleryViewpager.getId());
                        bottomMenu.setLayoutParams(params1);


                        isFold = !isFold;
                        // The score click runs last, so a direct fold tap ends on the score tab:
                        // the comment click colours the tab and shows the text field, then the
                        // score click greys it, hides the field and shows the list.
                        tvCommentsDes.performClick();
                        tvScoreDes.performClick();
                    }
                }
            } else if (v == tvCommentsDes || v == tvComments) {
                isComment = true;
                // If the list has rows and the panel is not yet expanded, the nested fold click
                // expands it and runs both tab clicks; the rest of this branch then overrides
                // them. Trace: isFold false, fold sets it true, the comment and score tabs are
                // applied, then this branch reapplies the comment colours and text field.
                if (!isFold) ivFold.performClick();
                tvComments.setTextColor(getColour(R.color.mColor_orange));
                tvCommentsDes.setTextColor(getColour(R.color.mColor_orange));

                tvScoreDes.setTextColor(getColour(R.color.mColor_gray));
                tvScore.setTextColor(getColour(R.color.mColor_gray));

                etCommentsDetail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                bottomCountView.setVisibility(View.GONE);
            } else if (v == tvScoreDes || v == tvScore) {
                isComment = false;
                // Same nesting as the comment tab; here the score settings below are applied after
                // the nested clicks, so the list ends up shown.
                if (!isFold) ivFold.performClick();
                // Hides the soft keyboard through the clicked view's window before the text field
                // is made unfocusable and invisible.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                tvComments.setTextColor(getColour(R.color.mColor_gray));
                tvCommentsDes.setTextColor(getColour(R.color.mColor_gray));

                tvScoreDes.setTextColor(getColour(R.color.mColor_orange));
                tvScore.setTextColor(getColour(R.color.mColor_orange));

                bottomCountView.setVisibility(View.GONE);
                etCommentsDetail.setFocusable(false);
                etCommentsDetail.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);
            } else if (v == mIvDelete) {
                // Delete, undo and redo act on the selected page only and do nothing before a page
                // is selected.
                if (mCurFg != null) mCurFg.clearAll();
            } else if (v == mIvUndo) {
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
                if (mCurFg != null) {
                    // Toggles drawing on the selected page and locks pager swiping for as long as
                    // drawing is on.
                    isDraw = !isDraw;
                    mCurFg.setDrawEnable(isDraw);
                    galleryViewpager.setScrollable(!isDraw);
                    if (isDraw) {
                        mIvPen.setImageResource(R.drawable.doodle_pen_press_png);
                        // Entering draw mode enables both history buttons whatever the page's
                        // history holds; leaving it disables both.
                        updateActionState(true, true);
                    } else {
                        mIvPen.setImageResource(R.drawable.doodle_pen_png);
                        mIvUndo.setEnabled(false);
                        mIvRedo.setEnabled(false);
                    }
                }
            }
        }
    };

    /**
     * Compares the two values from getPicSize: when the first is larger the bound is picWidth,
     * otherwise picHeight; e.g. {4000, 3000} uses picWidth and {3000, 4000} uses picHeight.
     */
    private void createThu(String oriPath, String thuPath) {
        int[] size = ImageCompressionUtil.getPicSize(oriPath);
        if (size[0] > size[1]) {
            ImageCompressionUtil.compJpg(thuPath, oriPath, picWidth);
        } else {
            ImageCompressionUtil.compJpg(thuPath, oriPath, picHeight);
        }
    }

    @Override
    public void onHistoryCheckDetailSuccess(HistoryCheckDetailResponse response) {
        HistoryCheckDetailResponse.Data data = response.getData();
        // A null comment leaves the field empty with its hint; otherwise the counter is set and
        // the cursor placed after the last character.
        comments = data.getComments();
        if (comments != null) {
            tvComments.setText("(" + comments.length() + ")");
            etCommentsDetail.setText(comments);
            etCommentsDetail.setSelection(comments.length());
        }

        //加载图片
        if (data.getPictureStr() != null && data.getPictureStr().size() > 0) {
            //待改进图片加载
            for (HistoryCheckDetailResponse.Data.PictureStr pic : data.getPictureStr()) {
                // One page per picture, loaded from its big URL and scaled to fit; the drawing
                // toolbar stays invisible for this response.
                DoodelFg doodelFg = DoodelFg.newInstance(pic.getUrlBig());
                doodelFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodelFg);
            }

            mPageAdapter.notifyDataSetChanged();
            // Called directly because the pager does not report selection of its first page;
            // without it mCurFg and the page label would stay unset.
            onPageChangeListener.onPageSelected(0);
        }

        //得分情况加载
        if (data.getCommentDetailInfoStr() != null && data.getCommentDetailInfoStr().size() > 0) {
            // Flattens groups into rows: each group adds a title row, then its items as child rows
            // linked by parent and listed in its sons, so the adapter sees group 1, its items,
            // group 2, its items, and so on.
            for (HistoryCheckDetailResponse.Data.CommentDetailInfoStr c : data.getCommentDetailInfoStr()) {
                PlanDetailAdapter.AdapterItem item = new PlanDetailAdapter.AdapterItem();
                item.isTitle = true;
                item.name = c.getGroupName();
                item.totalScore = c.getGroupScore();
                item.validScore = c.getGroupValidScore();
                item.id = c.getGroupId();
                item.sortNo = c.getGroupSortNo();
                item.sons = new ArrayList<>();
                adapter.addItem(item);
                PlanDetailAdapter.AdapterItem parent = item;

                for (HistoryCheckDetailResponse.Data.CommentDetailInfoStr.Item i : c.getItems()) {
                    PlanDetailAdapter.AdapterItem item1 = new PlanDetailAdapter.AdapterItem();
                    item1.isTitle = false;
                    item1.name = i.getItemName();
                    item1.totalScore = i.getScore();
                    item1.validScore = i.getValidScore();
                    item1.id = i.getItemId();
                    item1.sortNo = i.getItemSortNo();
                    item1.parent = parent;
                    parent.sons.add(item1);
                    adapter.addItem(item1);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onHistoryCheckDetailFail(String result_code, String result_info, String reqCode) {
        // Only a toast is shown; the screen keeps what initData put there.
        Toaster.showShort(this, "下载数据失败");
    }

    @Override
    public void onGetPlanTaskDetailSuccess(PlanTaskDetailRes res) {

        PlanTaskDetailRes.MData data = res.getData();

        comments = data.getComments();

        if (comments != null) {
            tvComments.setText("(" + comments.length() + ")");
            etCommentsDetail.setText(comments);
            etCommentsDetail.setSelection(comments.length());
        }

        if (data.getCapPictures() != null && data.getCapPictures().size() > 0) {
            //加载文件
            HashMap<String, String> urlMap = new HashMap<>();
            map_uuid_pic.clear();
            map_url_uuid.clear();
            for (CapPicture pic : data.getCapPictures()) {
                map_uuid_pic.put(pic.getUuId(), pic);
                map_url_uuid.put(pic.getUrlBig(), pic.getUuId());
                // The local file name is derived from the big URL, so the same URL maps to the
                // same path here and in the download listener.
                String fileName = StringUtil.delspecialsign(pic.getUrlBig());
                String oriPath = FolderConstant.getPlanTaskImgOriPath() + fileName;
                if (FileUtil.checkExists(oriPath)) {
                    String thuPath = FolderConstant.getPlanTaskImgThuPath() + fileName;
                    if (!FileUtil.checkExists(thuPath)) {
                        createThu(oriPath, thuPath);
                    }
                    DoodelFg doodelFg = DoodelFg.newInstance(
                            oriPath, pic.getUuId());
                    doodelFg.setDisplayMode(DisplayMode.FitCenter);
                    fragmentList.add(doodelFg);
                } else {
                    urlMap.put(pic.getUrlBig(), oriPath);
                }
            }
            // Shows the toolbar and selects page 0 only when a cached picture produced a page;
            // e.g. 3 pictures with 2 cached give 2 pages now and 1 appended after the download.
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                onPageChangeListener.onPageSelected(0);
                pictureBar.setVisibility(View.VISIBLE);
            }
            if (urlMap.size() > 0) {
                // An earlier downloader is destroyed before the new one takes over the listener,
                // and results are requested together so the success callback gets them in one map.
                if (picDownloader != null)
                    picDownloader.destroy();
                picDownloader = new PicDownloader(urlMap);
                picDownloader.setCallBackMode(CallBackEnum.Together);
                picDownloader.setPicDownloadListener(picDownloadListener);
                picDownloader.downloadPic();
            }
        }

        if (data.getScoreDetail() != null && data.getScoreDetail().size() > 0) {
            // Same flattening as the history response, and each group's valid and total scores are
            // also added to the running fields; e.g. groups 30/40 and 50/60 show "80/100".
            for (PlanTaskDetailRes.ScoreDetail scoreDetail : data.getScoreDetail()) {
                PlanDetailAdapter.AdapterItem item = new PlanDetailAdapter.AdapterItem();
                item.isTitle = true;
                item.name = scoreDetail.getGroupName();
                item.totalScore = scoreDetail.getGroupScore();
                item.validScore = scoreDetail.getGroupValidScore();
                item.id = scoreDetail.getGroupId();
                item.sortNo = scoreDetail.getGroupSortNo()+"";
                adapter.addItem(item);

                valideScore += item.validScore;
                totalScore += item.totalScore;

                PlanDetailAdapter.AdapterItem parent = item;

                for (PlanTaskDetailRes.Item i : scoreDetail.getItems()) {
                    PlanDetailAdapter.AdapterItem item1 = new PlanDetailAdapter.AdapterItem();
                    item1.isTitle = false;
                    item1.name = i.getItemName();
                    item1.totalScore = i.getScore();
                    item1.validScore = i.getValidScore();
                    item1.parent = parent;
                    item1.id = i.getItemId();
                    item1.sortNo = i.getItemSortNo()+"";
                    adapter.addItem(item1);
                    parent.sons.add(item1);
                }
            }
            // Replaces the initial "(score/100)" text, without parentheses.
            tvScore.setText(valideScore+"/"+totalScore);
            adapter.notifyDataSetChanged();
        }

        // Without capture pictures there is nothing to draw on, so the pen is hidden.
        if (data.getCapPictures() == null || data.getCapPictures().size() == 0) {
            mIvPen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPlanTaskDetailFail(String result_code, String result_info, String reqCode) {
        Toaster.showShort(this, "加载失败:" + result_info);
    }

    @Override
    public void onCommitPlanResultSuccess() {
        // Posts an empty event on the refresh tag before finishing, so subscribers hear of the
        // commit while this screen closes.
        hideWait();
        EventBus.getDefault().post(new Object(), "TAG_TodoListAct_REFRESH");
        finish();
    }

    @Override
    public void onCommitPlanResultFail(String result_code, String result_info, String reqCode) {
        hideWait();
        Toaster.showShort(this, "提交失败:" + result_info);
    }

    @Override
    public void onAbarbeitungDetailSuccess(AbarDetailResponse response) {

    }

    @Override
    public void onAbarbeitungDetailFail(String result_code, String result_info, String reqCode) {

    }

    /**
     * Builds score rows from the given groups but keeps its sums in locals, so each call shows
     * only its own total; e.g. one group of 18/20 shows "18/20". A null list changes nothing.
     */
    private void loadBottomDetail(List<CommentScoreDetail> commentScoreDetails) {
        if (commentScoreDetails != null) {
            int totalScore = 0;
            int validScore = 0;
            for (CommentScoreDetail commentScoreDetail : commentScoreDetails) {
                PlanDetailAdapter.AdapterItem item = new PlanDetailAdapter.AdapterItem();
                item.isTitle = true;
                item.sortNo = commentScoreDetail.getGroupSortNo() + "";
                item.name = commentScoreDetail.getGroupName();
                item.totalScore = commentScoreDetail.getGroupScore();
                item.validScore = commentScoreDetail.getGroupValidScore();
                item.id = commentScoreDetail.getGroupId();
                adapter.addItem(item);

                totalScore += item.totalScore;
                validScore += item.validScore;

                PlanDetailAdapter.AdapterItem parent = item;
                for (CommentScoreDetail.Item i : commentScoreDetail.getItems()) {
                    PlanDetailAdapter.AdapterItem item1 = new PlanDetailAdapter.AdapterItem();
                    item1.isTitle = false;
                    item1.name = i.getItemName();
                    item1.totalScore = i.getScore();
                    item1.validScore = i.getValidScore();
                    item1.parent = parent;
                    adapter.addItem(item1);
                }
            }
            tvScore.setText(validScore+"/"+totalScore);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAbarDetailSuccess(AbarDetailResponse abarDetailResponse) {
        // Nothing is shown when the response carries no data.
        if (abarDetailResponse.getData() == null) {
            return;
        }
        // Ids and names of the captured resources are collected in two passes over the same list,
        // so their positions match.
        if (abarDetailResponse.getData().getResourceList() != null) {
            for (CaptureObj captureObj : abarDetailResponse.getData().getResourceList()) {
                captureResourceIdList.add(captureObj.getResourceId());
            }
        }
        AbarDetailResponse.Data data = abarDetailResponse.getData();
        improveMessageList = data.getImproveMessages();
        List<CaptureObj> resourceList = data.getResourceList();
        if (resourceList != null) {
            for (CaptureObj captureObj : resourceList) {
                captureResourceNameList.add(captureObj.getResourceName());
            }

        }
        // With more than one improvement message the result panel replaces the menu and detail,
        // showing the assessments or, when they are empty, the last message; with one message the
        // normal menu stays.
        if (improveMessageList != null && improveMessageList.size() > 1) {
            bottomBlackPanel.setVisibility(View.VISIBLE);
            String assessments = data.getAssessments();
            if (StringUtil.isStrEmpty(assessments)) {
                tvAssessments.setText(improveMessageList.get(improveMessageList.size() - 1).getMessage());
            } else {
                tvAssessments.setText(assessments);
            }

            bottomMenu.setVisibility(View.GONE);
            bottomDetail.setVisibility(View.GONE);
        }
        List<ImprovePic> improvePics;
        if (data.getNewImprovePics() != null) {//先识别新传过来的图片list
            improvePics = data.getNewImprovePics();
        } else {//如果新图片没有，则显示旧的
            improvePics = data.getBeforeImprovePics();
        }

        // Pages and score rows are appended to what is already loaded; nothing here clears
        // fragmentList or the adapter.
        loadFragments(improvePics);
        loadBottomDetail(data.getCommentScoreDetail());

        // The comment field takes the assessments if present, else the last improvement message;
        // in that second case the cursor is not moved.
        comments = data.getAssessments();
        if (comments != null) {
            tvComments.setText("(" + comments.length() + ")");
            etCommentsDetail.setText(comments);
            etCommentsDetail.setSelection(comments.length());
        } else if (improveMessageList != null && improveMessageList.size() > 0) {
            tvComments.setText("(" + improveMessageList.get(improveMessageList.size() - 1).getMessage().length() + ")");
            etCommentsDetail.setText(improveMessageList.get(improveMessageList.size() - 1).getMessage());
        }
    }

    @Override
    public void onAbarDetailFail(String result_code, String result_info, String reqCode) {

    }

    private void loadFragments(List<ImprovePic> improvePics) {
        // A null list changes nothing; each picture adds its resource id and a fitted page from
        // its big URL, and page 0 is selected again whenever any page exists, including pages from
        // earlier calls.
        if (improvePics != null) {
            for (ImprovePic beforeImprovePic : improvePics) {
                resourceList.add(beforeImprovePic.getResourceId());
                DoodelFg doodelFg = DoodelFg.newInstance(
                        beforeImprovePic.getUrlBig());
                doodelFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodelFg);
            }
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                onPageChangeListener.onPageSelected(0);
            }
        }
    }

    @Override
    public void onGetMessageAbarDetailSuccess(MessageAbarDetailRes res) {
        MessageAbarDetailRes.Data data = res.getData();
        List<CommentScoreDetail> commentScoreDetails = data.getCommentScoreDetail();
        // Score details decide the layout: with rows, the normal menu shows the before pictures,
        // score rows and assessments; without rows, the result panel shows a failed result and
        // prefers the new pictures over the before ones.
        if (commentScoreDetails != null && commentScoreDetails.size() > 0) {
            bottomMenu.setVisibility(View.VISIBLE);
            bottomDetail.setVisibility(View.VISIBLE);
            loadFragments(data.getBeforeImprovePics());
            loadBottomDetail(data.getCommentScoreDetail());
            comments = data.getAssessments();
            if (comments != null) {
                tvComments.setText("(" + comments.length() + ")");
                etCommentsDetail.setText(comments);
            }
        } else {
            bottomBlackPanel.setVisibility(View.VISIBLE);
            tvScore.setText("考评结果:不通过");
            if (data.getNewImprovePics() == null) {
                loadFragments(data.getBeforeImprovePics());
            } else {
                loadFragments(data.getNewImprovePics());
            }
        }

    }

    @Override
    public void onGetMessageAbarDetailFail(BaseFailObj baseFailObj) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with result code 1 closes this screen as well; the call still reaches the
        // superclass.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private PicDownloadListener picDownloadListener = new PicDownloadListener() {
        @Override
        public void onDownloadSuccess(Map<String, String> map) {
            // Each key is a downloaded big URL; its path is rebuilt with the same rule used when
            // queueing, a thumbnail is made, and the page is tagged with the uuid stored for that
            // URL.
            for (String url : map.keySet()) {
                String fileName = StringUtil.delspecialsign(url);
                String oriPath = FolderConstant.getPlanTaskImgOriPath() + fileName;
                String thuPath = FolderConstant.getPlanTaskImgThuPath() + fileName;
                createThu(oriPath, thuPath);
                DoodelFg doodelFg = DoodelFg.newInstance(
                        oriPath, map_url_uuid.get(url));
                doodelFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodelFg);
            }
            // Downloaded pages come after any cached ones; page 0 is selected again and the
            // drawing toolbar is shown.
            onPageChangeListener.onPageSelected(0);
            mPageAdapter.notifyDataSetChanged();
            pictureBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDownloadFail(Map<String, Throwable> map) {
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is always created in chooseMode, while the downloader exists only if a
        // plan-task response needed a download, hence the null checks.
        if (historyCheckDetailPre != null)
            historyCheckDetailPre.destroy();
        if (picDownloader != null)
            picDownloader.destroy();
    }

}
