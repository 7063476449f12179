/*
 * Shows one inspection record as a swipeable picture gallery with doodling, a comment box and a
 * grouped score list, in one of five modes picked by the MODE intent extra. onCreate reads the
 * mode, chooseMode reads the extras for that mode and starts one detail request, and initData
 * attaches the list and page adapters. The presenter then calls back into the view methods, which
 * fill fragmentList, the score adapter and the comment text. The fold button and the two tab
 * labels share one click listener and move the gallery and bottom menu between a compact and an
 * expanded layout. In doing mode a save or apply choice gathers the edited scores, comment and
 * pictures into one commit request, and success posts a refresh event and closes the screen.
 */
package com.hikvision.ivms87a0.function.plantask.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.hikvision.ivms87a0.function.history.detail.view.IHistoryCheckDetailView;
import com.hikvision.ivms87a0.function.offline.bean.DisplayMode;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.plantask.bean.CapPicture;
import com.hikvision.ivms87a0.function.plantask.bean.PlanResultParams;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailRes;
import com.hikvision.ivms87a0.function.plantask.presenter.PlanResultPre;
import com.hikvision.ivms87a0.function.plantask.presenter.PlanTaskDetailPre;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.CaptureObj;
import com.hikvision.ivms87a0.function.tasks.bean.CommentScoreDetail;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailRes;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.pre.AbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.pre.MessageAbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.pre.NewPicsPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.IMessageAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.INewPicsView;
import com.hikvision.ivms87a0.function.tasks.view.activity.CommentAct;
import com.hikvision.ivms87a0.function.tasks.view.activity.NewPicturesActivity;
import com.hikvision.ivms87a0.function.tasks.view.activity.PlanAbarResultCommitAct;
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
import com.hikvision.ivms87a0.widget.Dialog.ToastDialog;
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
 * Serves as the view for all six presenter callback interfaces it implements. chooseMode creates
 * at most one detail presenter per mode, and the result presenter is created only when a commit
 * starts.
 */
public class PlanDetailAct extends BaseAct
        implements IHistoryCheckDetailView, IPlanTaskDetailView, IPlanResultView, IAbarDetailView, INewPicsView, IMessageAbarDetailView {
    /**
     * Values of the MODE extra. onCreate falls back to PLAN_MODE_HISTORT when the extra is
     * missing, and chooseMode and the fold handler branch on these values.
     */
    public static final int PLAN_MODE_ABAR = 2;
    public static final int PLAN_MODE_COMMENT = 3;
    public static final int PLAN_MODE_DOING = 1;
    public static final int PLAN_MODE_HISTORT = 0;
    public static final int PLAN_DETAIL = 4;

    /**
     * recordStatus values sent with a commit: the dialog's save entry passes RECORD_STATUS_SAVE
     * and its apply entry passes RECORD_STATUS_APPLY.
     */
    private static final String RECORD_STATUS_APPLY = "1";
    private static final String RECORD_STATUS_SAVE = "0";

    private PlanDetailAdapter adapter;
    private Toolbar toolbar;
    private ResizeLayout layoutView;
    private ScrollView scrollView;
    private TextView tvTitle;
    private ListView listView;
    private TextView tvPageIndex;
    private TextView tvScoreDes;
    private TextView tvScore;
    private TextView tvComments;
    private TextView tvCommentsDes;
    private TextView tvCount;
    private TextView tvHandle;
    private EditText etCommentsDetail;
    private View bottomCountView;
    private View bottomMenu;

    private ImageView ivApply;
    private ImageView ivHistory;
    /**
     * Read from RECORD_TYPE only in history mode and passed unchanged to the history request.
     */
    private int recordType;
    private HistoryCheckDetailPre historyCheckDetailPre;
    private PlanTaskDetailPre planTaskDetailPre;
    private PlanResultPre planResultPre;
    private ImageView ivFold;
    private View bottomDetail;

    private LinearLayout pictureBar;
    private String storeId;

    private ImageView mIvPen = null;

    private ImageView mIvDelete = null;

    private ImageView mIvRedo = null;

    private ImageView mIvUndo = null;

    /**
     * True while the expanded layout is active. The fold handler flips it, and the tab handlers
     * click ivFold first when it is false, so a tab press expands the layout unless the score
     * adapter is empty.
     */
    private boolean isFold = false;

    /**
     * Records which tab was chosen last: true for comments, false for scores. In doing mode the
     * fold handler reads it to decide where the bottom menu goes.
     */
    private boolean isComment = true;

    private MPageAdapter mPageAdapter;

    private String commentIdHistory;

    /**
     * Backing list handed to mPageAdapter in initData. Detail callbacks and the download listener
     * append DoodelFg pages here and then call notifyDataSetChanged.
     */
    private ArrayList<DoodelFg> fragmentList = new ArrayList<>();

    /**
     * Fragment of the page on screen, set by onPageSelected. The doodle buttons act on it and do
     * nothing while it is null.
     */
    private DoodelFg mCurFg = null;


    /**
     * Whether pen mode is on. While it is true the gallery cannot be swiped, so strokes stay on
     * one picture.
     */
    private boolean isDraw = false;

    private GalleryViewpager galleryViewpager;

    private PicDownloader picDownloader = null;

    private View bottomBlackPanel;
    private TextView tvAssessments;
    private TextView tvReject;

    private String impMessageId;
    private String taskType;
    private String commentJobId;
    private int score;
    private AbarDetailPre abarDetailPre;
    private String commentIdAbar;
    /**
     * Resource ids of the pictures added by loadFragments, kept in page order.
     */
    private List<String> resourceList = new ArrayList<>();
    private List<ImproveMessage> improveMessageList = null;

    private String userType;
    private String type;
    private String taskOperateType;


    /**
     * Both lists are filled from the same resource list in onAbarDetailSuccess, so the id and the
     * name at the same index belong to the same resource. tvHandle passes both to the picture
     * screen.
     */
    private ArrayList<String> captureResourceIdList = new ArrayList<>();
    private ArrayList<String> captureResourceNameList = new ArrayList<>();

    private NewPicsPre newPicsPre;

    /**
     * Keyed by picture uuid. perfromCommit looks up the CapPicture of every unmodified page here,
     * using the fragment's picture id.
     */
    private HashMap<String, CapPicture> map_uuid_pic = new HashMap<>();
    /**
     * Maps a picture's big URL to its uuid, so a downloaded file can be tagged with the uuid of
     * the picture it came from.
     */
    private HashMap<String, String> map_url_uuid = new HashMap<>();

    private ToastDialog toastDialog;
    private String commentIdPlanComment;

    private MessageAbarDetailPre messageAbarDetailPre;
    /**
     * Screen width and the 300 dp display height, both in pixels. createThu passes one of them to
     * compJpg as the size argument.
     */
    private int picWidth;
    private int picHeight;
    private static final int DISPLAYED_PICTURE_HEIGHT_DP = 300;

    /**
     * Running sums shown in tvScore as valid/total. The score change listeners step valideScore by
     * one per change, and the plan task callback adds group scores to both fields.
     */
    private int valideScore = 0;
    private int totalScore = 0;

    private String title;
    private DialogPlus mDialogPlus = null;
    private String offLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_detail_act);
        AndroidBug5497Workaround.assistActivity(this);
        // The mode must be read first because chooseMode and the fold handler both branch on it.
        mode = getIntent().getIntExtra("MODE", PLAN_MODE_HISTORT);
        picWidth = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        picHeight = Dip2PXUtil.dip2px(this, DISPLAYED_PICTURE_HEIGHT_DP);
        // The order matters. initView must find the views before chooseMode changes their
        // visibility, and chooseMode must create adapter and read title before initData attaches
        // the adapter and sets the title.
        initView();
        chooseMode();
        initData();
    }

    private int mode;

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.white_back_st);
        setCustomToolbar(toolbar);

        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // The listener is registered before scrollView is looked up below. This works because the
        // callback runs only later, after the field has been assigned; any state other than -3 is
        // ignored.
        layoutView.setOnkbdStateListener(new ResizeLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case -3:
                        scrollView.fullScroll(View.FOCUS_DOWN);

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
        ivHistory = (ImageView) findViewById(R.id.ivHistory);
        ivHistory.setOnClickListener(onClickListener);

        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);


        // Page changes drive tvPageIndex and mCurFg through onPageChangeListener.
        galleryViewpager = (GalleryViewpager) findViewById(R.id.galleryViewPager);
        galleryViewpager.addOnPageChangeListener(onPageChangeListener);
    }

    private void initData() {
        // title stays null in comment mode, which sets tvTitle itself in chooseMode, so this check
        // keeps that text.
        if (!StringUtil.isStrEmpty(title)) {
            tvTitle.setText(title);
        }
        // score is read from the intent only in history mode. Other modes show (0/100) here until
        // a detail callback writes valid/total.
        tvScore.setText("(" + score + "/100)");
        listView.setAdapter(adapter);
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(), fragmentList);
        galleryViewpager.setAdapter(mPageAdapter);
    }


    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Counts the characters of the whole text on every edit; typing the fifth character
            // shows (5) on the tab and 5 in the counter.
            int length = s.toString().length();
            tvComments.setText("(" + length + ")");
            tvCount.setText(length + "");
        }
    };
    /**
     * One listener serves every clickable view and picks its branch by comparing v with the fields
     * set in initView.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == ivFold) {
                // Nothing can be folded while the score list is empty. Because of this early
                // return, a tab handler's ivFold.performClick has no effect then, although the tab
                // itself still switches.
                if (adapter.getCount() <= 0) {
                    return;
                }
                // Going from expanded to compact: the gallery is centred vertically at its current
                // size, and the bottom menu is pinned to the bottom of the parent.
                if (isFold) {
                    KeyboardUtil.hideKeyboard(PlanDetailAct.this);
                    ivFold.setImageResource(R.drawable.unfold_gray);
                    tvComments.setTextColor(getColour(R.color.mColor_gray));
                    tvCommentsDes.setTextColor(getColour(R.color.mColor_gray));
                    tvScoreDes.setTextColor(getColour(R.color.mColor_gray));
                    tvScore.setTextColor(getColour(R.color.mColor_gray));
                    // The new params reuse the gallery's measured width and height, so only the
                    // gallery's anchor changes, not its size.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(galleryViewpager.getWidth(), galleryViewpager.getHeight());
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    galleryViewpager.setLayoutParams(params);

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                    params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bottomMenu.setLayoutParams(params1);

                    isFold = !isFold;
                } else {
                    // Going from compact to expanded: the gallery moves under the toolbar. The
                    // bottom menu also goes under the toolbar in doing mode with the comments tab
                    // chosen; otherwise it goes under the gallery.
                    ivFold.setImageResource(R.drawable.fold_gray);
                    $(R.id.draw).bringToFront();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(galleryViewpager.getWidth(), galleryViewpager.getHeight());
                    params.addRule(RelativeLayout.BELOW, toolbar.getId());
                    galleryViewpager.setLayoutParams(params);

                    if (mode == PLAN_MODE_DOING && isComment) {
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        params1.addRule(RelativeLayout.BELOW, toolbar.getId());
                        bottomMenu.setLayoutParams(params1);
                    } else {
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        params1.addRule(RelativeLayout.BELOW, galleryViewpager.getId());
                        bottomMenu.setLayoutParams(params1);
                    }

                    // isFold must flip before the two performClick calls. The tab handlers click
                    // ivFold while isFold is false, so flipping later would re-enter this branch.
                    // The comments click followed by the scores click leaves the scores tab
                    // selected, with isComment ending false.
                    isFold = !isFold;
                    tvCommentsDes.performClick();
                    tvScoreDes.performClick();

                }
            } else if (v == tvCommentsDes || v == tvComments) {
                // The edit box takes focus and shows the character count only in doing mode. Other
                // modes show the text without the counter.
                isComment = true;
                if (!isFold) {
                    ivFold.performClick();
                }
                tvComments.setTextColor(getColour(R.color.mColor_orange));
                tvCommentsDes.setTextColor(getColour(R.color.mColor_orange));
                tvScoreDes.setTextColor(getColour(R.color.mColor_gray));
                tvScore.setTextColor(getColour(R.color.mColor_gray));
                etCommentsDetail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                bottomCountView.setVisibility(View.GONE);
                if (mode == PLAN_MODE_DOING) {
                    etCommentsDetail.setFocusable(true);
                    etCommentsDetail.setFocusableInTouchMode(true);
                    etCommentsDetail.requestFocus();
                    bottomCountView.setVisibility(View.VISIBLE);
                }
            } else if (v == tvScoreDes || v == tvScore) {
                isComment = false;
                if (!isFold) {
                    ivFold.performClick();
                }
                //隐藏输入键盘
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
                // Delete, undo and redo act only on the current page's fragment. After undo or
                // redo, both buttons are re-enabled or disabled from canUndo and canRedo.
                if (mCurFg != null) {
                    mCurFg.clearAll();
                }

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
                    // The pen toggles drawing on the current page and blocks swiping while drawing
                    // is on. Turning it on enables undo and redo whatever the stroke history is;
                    // turning it off disables both.
                    isDraw = !isDraw;
                    mCurFg.setDrawEnable(isDraw);
                    galleryViewpager.setScrollable(!isDraw);
                    if (isDraw) {
                        mIvPen.setImageResource(R.drawable.doodle_pen_press_png);
                        updateActionState(true, true);
                    } else {
                        mIvPen.setImageResource(R.drawable.doodle_pen_png);
                        mIvUndo.setEnabled(false);
                        mIvRedo.setEnabled(false);
                    }
                }
            } else if (v == ivApply) {
                // The keyboard is hidden before the save/apply dialog slides up.
                KeyboardUtil.hideKeyboard(PlanDetailAct.this);
                showBottom();
            } else if (v == tvHandle) {
                Log.i("lmly", "1111");
                // Opens the picture screen with the store id, commentIdAbar, TYPE 0 and the
                // capture resource lists from onAbarDetailSuccess. This screen then finishes, so
                // going back does not return here.
                Intent intent = new Intent();
                intent.setClass(mContext, NewPicturesActivity.class);
                intent.putExtra("STORE_ID", storeId);
                intent.putExtra("COMMENT_ID", commentIdAbar);
                intent.putExtra("TYPE", 0);
                intent.putStringArrayListExtra("RESOURCE_ID_LIST", captureResourceIdList);
                intent.putStringArrayListExtra("RESOURCE_NAME_LIST", captureResourceNameList);
                startActivity(intent);
                finish();
            } else if (v == ivHistory) {
                Intent intent = new Intent();
                intent.setClass(PlanDetailAct.this, CommentAct.class);
                intent.putExtra("TASK_TYPE", "2");
                // The raw cast needs improveMessageList to be an ArrayList at runtime; any other
                // List type throws ClassCastException here.
                ArrayList<ImproveMessage> improveMessages = (ArrayList) improveMessageList;
                intent.putParcelableArrayListExtra("IMPROVE_MESSAGES", improveMessages);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_disappear);
            }
        }
    };
    private void showBottom() {
        // Any earlier dialog is dismissed first, so at most one is shown and mDialogPlus always
        // refers to the visible one.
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
                        // Save and apply differ only in the record status they pass on. Neither
                        // dismisses the dialog here; a successful commit finishes the activity.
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

    /**
     * Only onPageSelected does any work; scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pages are counted from one, so position 0 of 3 pages gives 1/3. The pen icon is
            // reset to its idle image for the new page.
            String index = getTitleIndex(position + 1, mPageAdapter.getCount());
            tvPageIndex.setText(index);
            mCurFg = mPageAdapter.getCurFg(position);
            mIvPen.setImageResource(R.drawable.doodle_pen_png);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Handles events posted under this tag by refreshing undo and redo from the current page.
     */
    @Subscriber(tag = "TAG_HANDWRITE_DOWN")
    public void handwrite_down(Object obj) {
        if (mCurFg != null) {
            updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
        }
    }


    /**
     * Sets up the views for the mode, reads that mode's extras and starts its detail request.
     * Every branch creates adapter, so a mode outside the five constants leaves adapter null, and
     * the final notifyDataSetChanged throws NullPointerException.
     */
    private void chooseMode() {
        // Read-only plan task view: the doodle tools are hidden and the comment box cannot take
        // focus, yet the same plan task request as doing mode is sent.
        if (mode == PLAN_DETAIL) {
            adapter = new PlanDetailAdapter(this);
            adapter.showCal(false);
            ivApply.setVisibility(View.GONE);
            pictureBar.setVisibility(View.INVISIBLE);
            etCommentsDetail.setFocusable(false);
            etCommentsDetail.setHint("无考评意见");
            mIvPen.setVisibility(View.INVISIBLE);
            mIvDelete.setVisibility(View.INVISIBLE);
            mIvRedo.setVisibility(View.INVISIBLE);
            mIvUndo.setVisibility(View.INVISIBLE);
            adapter.setOnScoreChangeListener(new PlanDetailAdapter.OnScoreChangeListener() {
                @Override
                public void onScorePlus() {
                    // The prefix operator updates the field before formatting, so 7/10 becomes
                    // 8/10 on a plus and 6/10 on a minus.
                    tvScore.setText((++valideScore) + "/" + totalScore);
                }

                @Override
                public void onScoreMinus() {
                    tvScore.setText((--valideScore) + "/" + totalScore);
                }
            });
            title = getIntent().getStringExtra("TITLE");
            commentJobId = getIntent().getStringExtra("COMMENT_JOB_ID");
            planTaskDetailPre = new PlanTaskDetailPre(this);
            planTaskDetailPre.getPlanTaskDetail(sessionId, commentJobId);
        } else if (mode == PLAN_MODE_HISTORT) {
            adapter = new PlanDetailAdapter(this);
            adapter.showCal(false);
            ivApply.setVisibility(View.GONE);
            pictureBar.setVisibility(View.INVISIBLE);
            etCommentsDetail.setFocusable(false);
            etCommentsDetail.setHint("无考评意见");
            title = getIntent().getStringExtra("TITLE");
            recordType = getIntent().getIntExtra("RECORD_TYPE", 0);
            offLine = getIntent().getStringExtra("OFFLINE");
            commentIdHistory = getIntent().getStringExtra("COMMENT_ID");
            score = getIntent().getIntExtra("SCORE", 0);
            historyCheckDetailPre = new HistoryCheckDetailPre(this);
            historyCheckDetailPre.getHistoryCheckDetail(sessionId, recordType, commentIdHistory, offLine);
        } else if (mode == PLAN_MODE_DOING) {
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
            pictureBar.setVisibility(View.VISIBLE);
            etCommentsDetail.setFocusable(true);
            title = getIntent().getStringExtra("TITLE");
            commentJobId = getIntent().getStringExtra("COMMENT_JOB_ID");
            planTaskDetailPre = new PlanTaskDetailPre(PlanDetailAct.this);
            planTaskDetailPre.getPlanTaskDetail(sessionId, commentJobId);
        } else if (mode == PLAN_MODE_ABAR) {
            adapter = new PlanDetailAdapter(this);
            adapter.showCal(false);
            ivApply.setVisibility(View.GONE);
            tvHandle.setVisibility(View.VISIBLE);
            etCommentsDetail.setEnabled(false);
            pictureBar.setVisibility(View.INVISIBLE);
            etCommentsDetail.setFocusable(false);
            etCommentsDetail.setHint("");
            title = getIntent().getStringExtra("TITLE");
            commentIdAbar = getIntent().getStringExtra("COMMENT_ID");
            userType = getIntent().getStringExtra("USER_TYPE");
            type = getIntent().getStringExtra("TYPE");
            taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
            storeId = getIntent().getStringExtra("STORE_ID");
            abarDetailPre = new AbarDetailPre(this);
            abarDetailPre.getAbarDetail(sessionId, commentIdAbar, userType, type, taskOperateType);
        } else if (mode == PLAN_MODE_COMMENT) {
            tvHandle.setVisibility(View.GONE);
            ivApply.setVisibility(View.GONE);
            pictureBar.setVisibility(View.INVISIBLE);
            bottomBlackPanel.setVisibility(View.GONE);
            ivHistory.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
            bottomDetail.setVisibility(View.GONE);
            tvTitle.setText(getResources().getString(R.string.tasks_abar_record));
            adapter = new PlanDetailAdapter(this);
            adapter.showCal(false);

            commentIdPlanComment = getIntent().getStringExtra("COMMENT_ID");
            impMessageId = getIntent().getStringExtra("IMP_MESSAGE_ID");
            taskType = getIntent().getStringExtra("TASK_TYPE");
            String comments = getIntent().getStringExtra("COMMENTS");
            tvReject.setVisibility(View.GONE);
            tvAssessments.setHint("");
            tvAssessments.setText(comments);
            etCommentsDetail.setText(comments);
            messageAbarDetailPre = new MessageAbarDetailPre(this);
            messageAbarDetailPre.getMessageAbarDetail(sessionId, commentIdPlanComment, taskType, impMessageId);
        }

        adapter.notifyDataSetChanged();
    }
    private String getTitleIndex(int index, int size) {
        return index + "/" + size;
    }
    private void updateActionState(boolean undoState, boolean redoState) {
        mIvUndo.setEnabled(undoState);
        mIvRedo.setEnabled(redoState);
    }
    @Override
    public void onHistoryCheckDetailSuccess(HistoryCheckDetailResponse response) {
        // Fills the comment box with the caret at the end and adds one page per picture from its
        // big URL. Groups are flattened into the adapter as a title row followed by its item rows:
        // group A with items a1 and a2 becomes rows A, a1, a2, with A as the parent of both items
        // and both items in A.sons. No sums are computed here, so tvScore keeps the text from
        // initData.
        HistoryCheckDetailResponse.Data data = response.getData();
        comments = data.getComments();
        if (comments != null) {
            tvComments.setText("(" + comments.length() + ")");
            etCommentsDetail.setText(comments);
            etCommentsDetail.setSelection(comments.length());
        }
        if (data.getPictureStr() != null && data.getPictureStr().size() > 0) {
            for (HistoryCheckDetailResponse.Data.PictureStr pic : data.getPictureStr()) {
                DoodelFg doodelFg = DoodelFg.newInstance(pic.getUrlBig());
                doodelFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodelFg);
            }
            mPageAdapter.notifyDataSetChanged();
            // Selecting page 0 by hand sets mCurFg and the page index without waiting for a swipe.
            onPageChangeListener.onPageSelected(0);
        }
        if (data.getCommentDetailInfoStr() != null && data.getCommentDetailInfoStr().size() > 0) {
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
    public void onHistoryCheckDetailFail(String errorCode, String errorMsg, String url) {
        Toaster.showShort(this, "下载数据失败");
    }
    /**
     * Shared by all detail callbacks; each one overwrites it with the text from its own response.
     */
    private String comments;

    @Override
    public void onGetPlanTaskDetailSuccess(PlanTaskDetailRes response) {
        PlanTaskDetailRes.MData data = response.getData();
        comments = data.getComments();
        if (comments != null) {
            tvComments.setText("(" + comments.length() + ")");
            etCommentsDetail.setText(comments);
            etCommentsDetail.setSelection(comments.length());
        }
        if (data.getCapPictures() != null && data.getCapPictures().size() > 0) {
            // Maps the big URL of every picture not yet cached on disk to the local original path
            // it should be downloaded to.
            HashMap<String, String> urlMap = new HashMap<>();
            // Both maps are rebuilt from this response before the loop fills them.
            map_uuid_pic.clear();
            map_url_uuid.clear();
            for (CapPicture pic : data.getCapPictures()) {
                map_uuid_pic.put(pic.getUuId(), pic);
                map_url_uuid.put(pic.getUrlBig(), pic.getUuId());
                // The local file name is the URL passed through delspecialsign.
                // picDownloadListener applies the same rule to find the downloaded file again.
                String fileName = StringUtil.delspecialsign(pic.getUrlBig());
                String oriPath = FolderConstant.getPlanTaskImgOriPath() + fileName;
                // A cached original becomes a page at once, after a missing thumbnail is built.
                // Other pictures wait for the download, so downloaded pages come after the cached
                // ones.
                if (FileUtil.checkExists(oriPath)) {
                    String thuPath = FolderConstant.getPlanTaskImgThuPath() + fileName;
                    if (!FileUtil.checkExists(thuPath)) {
                        createThu(oriPath, thuPath);
                    }
                    DoodelFg doodelFg = DoodelFg.newInstance(oriPath, pic.getUuId());
                    doodelFg.setDisplayMode(DisplayMode.FitCenter);
                    fragmentList.add(doodelFg);
                } else {
                    urlMap.put(pic.getUrlBig(), oriPath);
                }
            }
            // The picture bar appears only when at least one cached page exists.
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                onPageChangeListener.onPageSelected(0);
                pictureBar.setVisibility(View.VISIBLE);
            }
            if (urlMap.size() > 0) {
                // Any earlier downloader is destroyed before a new one replaces it.
                if (picDownloader != null) {
                    picDownloader.destroy();
                }
                picDownloader = new PicDownloader(urlMap);
                picDownloader.setCallBackMode(CallBackEnum.Together);
                picDownloader.setPicDownloadListener(picDownloadListener);
                picDownloader.downloadPic();
            }
        }
        // Adds each group's scores to the valideScore and totalScore fields, so groups at 8/10 and
        // 15/20 give 23/30. The fields are not reset first, so the sums start from their current
        // values.
        if (data.getScoreDetail() != null && data.getScoreDetail().size() > 0) {
            for (PlanTaskDetailRes.ScoreDetail scoreDetail : data.getScoreDetail()) {
                PlanDetailAdapter.AdapterItem item = new PlanDetailAdapter.AdapterItem();
                item.isTitle = true;
                item.name = scoreDetail.getGroupName();
                item.totalScore = scoreDetail.getGroupScore();
                item.validScore = scoreDetail.getGroupValidScore();
                item.id = scoreDetail.getGroupId();
                item.sortNo = scoreDetail.getGroupSortNo() + "";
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
                    item1.sortNo = i.getItemSortNo() + "";
                    adapter.addItem(item1);
                    parent.sons.add(item1);
                }
            }
            tvScore.setText(valideScore + "/" + totalScore);
            adapter.notifyDataSetChanged();
        }
        // With no pictures there is nothing to draw on, so the pen is removed.
        if (data.getCapPictures() == null || data.getCapPictures().size() == 0) {
            mIvPen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAbarbeitungDetailSuccess(AbarDetailResponse abarDetailResponse) {

    }

    @Override
    public void onAbarbeitungDetailFail(String errorCode, String errorMsg, String url) {

    }

    @Override
    public void onAbarDetailSuccess(AbarDetailResponse abarDetailResponse) {
        // Everything below needs the data object; a null data leaves the screen unchanged.
        if (abarDetailResponse.getData() != null) {
            if (abarDetailResponse.getData().getResourceList() != null) {
                // Ids and names are collected in two loops over the same list, which keeps the two
                // lists index-aligned.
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
            // With more than one improve message, the black panel shows the assessments, or the
            // last message when the assessments are empty, and the score menu and detail are
            // hidden. With three messages, the message at index 2 is shown.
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
            // New improvement pictures take priority. The before pictures are used only when the
            // new list is null, so an empty new list still wins.
            if (data.getNewImprovePics() != null) {
                improvePics = data.getNewImprovePics();
            } else {
                improvePics = data.getBeforeImprovePics();
            }
            loadFragments(improvePics);
            loadBottomDetail(data.getCommentScoreDetail());
            // The comment box prefers the assessments. When they are null, the last improve
            // message is used, as in the panel above.
            comments = data.getAssessments();
            if (comments != null) {
                tvComments.setText("(" + comments.length() + ")");
                etCommentsDetail.setText(comments);
                etCommentsDetail.setSelection(comments.length());
            } else {
                if (improveMessageList != null && improveMessageList.size() > 0) {
                    tvComments.setText("(" + improveMessageList.get(improveMessageList.size() - 1).getMessage().length() + ")");
                    etCommentsDetail.setText(improveMessageList.get(improveMessageList.size() - 1).getMessage());
                }
            }
        }
    }

    @Override
    public void onAbarDetailFail(String errorCode, String errorMsg, String url) {
        Toaster.showShort(this, "加载失败:" + errorMsg);
    }

    @Override
    public void onGetMessageAbarDetailSuccess(MessageAbarDetailRes response) {
        MessageAbarDetailRes.Data data = response.getData();
        List<CommentScoreDetail> commentScoreDetails = data.getCommentScoreDetail();
        // With score details, the menu, the before pictures and the scores are shown. Without
        // them, the black panel and a fixed result text in tvScore appear, together with the new
        // pictures, or the before pictures when the new list is null.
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

    /**
     * Appends one page and one resourceList entry per picture. A null list adds nothing, and page
     * 0 is selected only when the gallery has pages.
     */
    private void loadFragments(List<ImprovePic> improvePics) {
        if (improvePics != null) {
            for (ImprovePic beforeImprovePic : improvePics) {
                resourceList.add(beforeImprovePic.getResourceId());
                DoodelFg doodelFg = DoodelFg.newInstance(beforeImprovePic.getUrlBig());
                doodelFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodelFg);
            }
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                onPageChangeListener.onPageSelected(0);
            }
        }
    }

    /**
     * Adds each group as a title row followed by its item rows, then writes the group sums to
     * tvScore, so groups at 5/10 and 12/15 show 17/25. The sums are local variables, so the
     * valideScore and totalScore fields keep their values.
     */
    private void loadBottomDetail(List<CommentScoreDetail> commentScoreDetails) {
        if (commentScoreDetails != null) {
            int valideScore = 0;
            int totalScore = 0;
            for (CommentScoreDetail commentScoreDetail : commentScoreDetails) {
                PlanDetailAdapter.AdapterItem item = new PlanDetailAdapter.AdapterItem();
                item.isTitle = true;
                item.sortNo = commentScoreDetail.getGroupSortNo() + "";
                item.name = commentScoreDetail.getGroupName();
                item.totalScore = commentScoreDetail.getGroupScore();
                item.validScore = commentScoreDetail.getGroupValidScore();
                item.id = commentScoreDetail.getGroupId();
                adapter.addItem(item);
                valideScore += item.validScore;
                totalScore += item.totalScore;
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
            tvScore.setText(valideScore + "/" + totalScore);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs once the downloads are done. For each downloaded URL the path is rebuilt with the same
     * name rule used to fill urlMap, a thumbnail is built, and the page gets the uuid found
     * through map_url_uuid. Pages are appended in the key order of urlPathMap.
     */
    private PicDownloadListener picDownloadListener = new PicDownloadListener() {
        @Override
        public void onDownloadSuccess(Map<String, String> urlPathMap) {
            Set<String> urlSet = urlPathMap.keySet();
            for (String url : urlSet) {
                String fileName = StringUtil.delspecialsign(url);
                String oriPath = FolderConstant.getPlanTaskImgOriPath() + fileName;
                String thuPath = FolderConstant.getPlanTaskImgThuPath() + fileName;
                createThu(oriPath, thuPath);
                DoodelFg doodelFg = DoodelFg.newInstance(oriPath, map_url_uuid.get(url));
                doodelFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodelFg);
            }
            onPageChangeListener.onPageSelected(0);
            mPageAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDownloadFail(Map<String, Throwable> map) {
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    /**
     * Reads the picture's two dimensions and passes picWidth to compJpg when size[0] is larger
     * than size[1], otherwise picHeight. For example, {4000, 3000} uses picWidth, while {3000,
     * 4000} or equal sides use picHeight.
     */
    private void createThu(String oriPath, String thuPath) {
        int[] size = ImageCompressionUtil.getPicSize(oriPath);
        ImageCompressionUtil.compJpg(thuPath, oriPath, size[0] > size[1] ? picWidth : picHeight);
    }

    @Override
    public void onGetPlanTaskDetailFail(String errorCode, String errorMsg, String url) {
        Toaster.showShort(this, "加载失败:" + errorMsg);
    }

    /**
     * Empty text or text with emoji is rejected with a toast before any wait indicator appears.
     * Otherwise the request is built from commentJobId, sessionId, the status and the comment
     * text, and is sent with the edited picture files.
     */
    private void perfromCommit(String status) {
        String text = etCommentsDetail.getText().toString();
        if (StringUtil.isStrEmpty(text)) {
            Toaster.showShort(this, getString(R.string.please_add_comments));
        } else if (StringUtil.containsEmoji(text)) {
            Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
        } else {
            showWait();
            PlanResultParams planResultParams = new PlanResultParams();
            planResultParams.setCommentJobId(commentJobId);
            planResultParams.setSessionId(sessionId);
            planResultParams.setRecordStatus(status);
            planResultParams.setComments(etCommentsDetail.getText().toString());
            ArrayList<PlanResultParams.CommentDetail> commentDetailInfoStr = new ArrayList<>();
            // Walks the flat adapter rows. A row whose sons list is null or empty adds nothing, so
            // each group with children becomes one entry carrying its items. Numbers are sent as
            // strings, so a validScore of 8 becomes "8".
            for (int i = 0; i < adapter.getCount(); i++) {
                PlanDetailAdapter.AdapterItem itemParent = (PlanDetailAdapter.AdapterItem) adapter.getItem(i);
                if (itemParent.sons == null || itemParent.sons.size() == 0) continue;
                PlanResultParams.CommentDetail commentDetail = new PlanResultParams.CommentDetail();
                commentDetail.setGroupId(itemParent.id);
                commentDetail.setGroupName(itemParent.name);
                commentDetail.setGroupSortNo(itemParent.sortNo);
                commentDetail.setGroupScore(itemParent.totalScore + "");
                commentDetail.setGroupValidScore(itemParent.validScore + "");
                ArrayList<PlanResultParams.CommentItem> items = new ArrayList<>();
                for (PlanDetailAdapter.AdapterItem itemSon : itemParent.sons) {
                    PlanResultParams.CommentItem item = new PlanResultParams.CommentItem();
                    item.setItemId(itemSon.id);
                    item.setItemName(itemSon.name);
                    item.setItemSortNo(itemSon.sortNo);
                    item.setScore(itemSon.totalScore + "");
                    item.setValidScore(itemSon.validScore + "");
                    items.add(item);
                }
                commentDetail.setItems(items);
                commentDetailInfoStr.add(commentDetail);
            }
            planResultParams.setCommentDetailInfoStr(commentDetailInfoStr);
            // The result presenter is created on the first commit and reused for later ones.
            if (planResultPre == null) {
                planResultPre = new PlanResultPre(this);
            }
            // Pages with a modified picture are uploaded through the pics map. Each page without
            // one is sent as its original CapPicture, looked up by picture id in map_uuid_pic.
            // With three pages where only the second was drawn on, picsArr holds the first and the
            // third.
            Map<String, File> pics = mPageAdapter.getModifiedPictures();
            List<CapPicture> capPictures = new ArrayList<>();
            for (int i = 0; i < mPageAdapter.getCount(); i++) {
                if (mPageAdapter.getCurFg(i).getModifiedPicture() == null) {
                    CapPicture capPicture = map_uuid_pic.get(mPageAdapter.getCurFg(i).getPictureID());
                    capPictures.add(capPicture);
                }
            }
            planResultParams.setPicsArr(capPictures);
            planResultPre.commmitPlanTask(planResultParams, pics);
        }

    }

    @Override
    public void onCommitPlanResultSuccess() {
        hideWait();
        EventBus.getDefault().post(new Object(), "TAG_TodoListAct_REFRESH");
        finish();
    }

    @Override
    public void onCommitPlanResultFail(String errorCode, String errorMsg, String url) {
        hideWait();
        Toaster.showShort(this, "提交失败:" + errorMsg);
    }

    @Override
    public void onGetNewPics(List<NewPicsRes.Pic> newPics) {
        // Opens the commit screen for a result, passing the store, the record id, the mapped
        // source type, the operate type and the returned pictures. The cast needs newPics to be an
        // ArrayList at runtime.
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.setClass(this, PlanAbarResultCommitAct.class);
        intent.putExtra("STORE_ID", storeId);
        intent.putExtra("RECORD_ID", commentIdAbar);
        intent.putExtra("SOURCE_TYPE", getSourceType(type));
        intent.putExtra("TASK_OPERATE_TYPE", taskOperateType);
        intent.putExtra("MODE", PlanAbarResultCommitAct.MODE_ABAR_RESULT_COMMIT_MANAGER);
        intent.putParcelableArrayListExtra("PICTURES", (ArrayList<? extends Parcelable>) newPics);
        startActivityForResult(intent, PlanAbarResultCommitAct.REQUEST_CODE);
    }

    /**
     * Maps type "0" and "1" to "1", and "2" to "0". Any other value throws RuntimeException, and a
     * null type throws NullPointerException from the string switch.
     */
    private String getSourceType(String type) {
        String ret = "";
        switch (type) {
            case "0":
                ret = "1";
                break;
            case "1":
                ret = "1";
                break;
            case "2":
                ret = "0";
                break;
            default:
                throw new RuntimeException("Unknow type:" + type);
        }
        return ret;
    }

    @Override
    public void onGetNewPicsFail(String errorCode, String errorMsg, String url) {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        Toaster.showShort(this, "处理失败:" + errorMsg, Gravity.CENTER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a success result from the commit screen closes this one; the super call still runs
        // for every result.
        if (requestCode == PlanAbarResultCommitAct.REQUEST_CODE && resultCode == PlanAbarResultCommitAct.RESULT_CODE_SUCCESS) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter and the downloader is null-checked because only the ones created by the
        // chosen mode, or by a commit, exist.
        if (historyCheckDetailPre != null) {
            historyCheckDetailPre.destroy();
        }
        if (planTaskDetailPre != null) {
            planTaskDetailPre.destroy();
        }
        if (picDownloader != null) {
            picDownloader.destroy();
        }
        if (planResultPre != null) {
            planResultPre.destroy();
        }
        if (newPicsPre != null) {
            newPicsPre.destroy();
        }
        if (messageAbarDetailPre != null) {
            messageAbarDetailPre.destroy();
        }
        if (abarDetailPre != null) {
            abarDetailPre.destroy();
        }
    }
}
