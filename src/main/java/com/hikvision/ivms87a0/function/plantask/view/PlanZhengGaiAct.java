/*
 * Shows a rectification task's detail screen. onCreate measures the picture area, wires the views,
 * reads the task keys from the launching Intent and asks AbarDetailPre for the detail, then binds
 * still-empty adapters. When the presenter answers through onAbarDetailSuccess, the response fills
 * three things: the pager, with one DoodelFg per improvement picture; the score list, with group
 * and item rows; and the comment box, with the assessment text. A single click listener does
 * several jobs. It folds and unfolds the layout and switches the bottom panel between comments and
 * scores. It runs doodle pen, undo, redo and clear on the current page's fragment, and opens the
 * capture or history screens. The page list, adapters and capture id/name lists are shared state:
 * the callback fills them and the click handlers read them.
 */
package com.hikvision.ivms87a0.function.plantask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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
import com.hikvision.ivms87a0.function.offline.bean.DisplayMode;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.plantask.bean.CapPicture;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.CaptureObj;
import com.hikvision.ivms87a0.function.tasks.bean.CommentScoreDetail;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.pre.AbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.activity.CommentAct;
import com.hikvision.ivms87a0.function.tasks.view.activity.NewPicturesActivity;
import com.hikvision.ivms87a0.http.download.PicDownloader;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.KeyboardUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Description: 策划任务-整改任务
 */
public class PlanZhengGaiAct extends BaseAct implements IAbarDetailView {

    private Toolbar toolbar;
    private TextView tvTitle;
    private TextView tvScore;
    private TextView tvScoreDes;
    private TextView tvPageIndex;
    private TextView tvComments;
    private TextView tvCommentsDes;
    private ListView listView;
    private GalleryViewpager galleryViewpager;
    private ImageView ivFold;
    private TextView tvHandle;
    private LinearLayout pictureBar;
    private View bottomCountView;
    private View bottomMenu;
    private TextView tvCount;
    private ImageView ivHistory;
    private ScrollView scrollView;
    private View bottomBlackPanel;
    private TextView tvAssessments;
    private View bottomDetail;
    private EditText etCommentsDetail;
    private ResizeLayout layoutView;
    private ImageView mIvPen = null;
    private ImageView mIvDelete = null;
    private ImageView mIvRedo = null;
    private ImageView mIvUndo = null;
    /**
     * True while the pager sits under the toolbar with the bottom menu below it. The tab handlers
     * click ivFold first whenever this is false, so opening a tab always opens this state.
     */
    private boolean isFold = false;


    /**
     * Pages of the gallery, handed to MPageAdapter in initData. loadFragments appends to this same
     * list and then calls notifyDataSetChanged on the adapter rather than creating a new one.
     */
    private ArrayList<DoodelFg> fragmentList = new ArrayList<>();
    /**
     * Fragment of the selected page, set in onPageSelected. Every doodle action returns early
     * while it is null, for example before any picture has been loaded.
     */
    private DoodelFg mCurFg = null;
    private MPageAdapter mPageAdapter;
    /**
     * Pen toggle. While true, the current page accepts drawing and the pager cannot be swiped.
     */
    private boolean isDraw = false;


    private String title;


    private String type;
    private String taskOperateType;
    private String commentIdAbar;

    private String storeId;

    private PicDownloader picDownloader = null;
    private static final int DISPLAYED_PICTURE_HEIGHT_DP = 300;
    /**
     * Screen width and the 300 dp height converted to pixels for this display, both computed in
     * onCreate.
     */
    private int picWidth;
    private int picHeight;

    private AbarDetailPre abarDetailPre;
    private PlanDetailAdapter adapter;
    private String userType;
    private String comments;

    private List<String> resourceList = new ArrayList<>();
    /**
     * Improvement messages from the last detail response. The history button passes this list on,
     * and the comment box falls back to its last entry.
     */
    private List<ImproveMessage> improveMessageList = null;
    /**
     * Filled in step with captureResourceNameList from the same response list, so index i in both
     * lists describes the same capture when both are sent to NewPicturesActivity.
     */
    private ArrayList<String> captureResourceIdList = new ArrayList<>();
    private ArrayList<String> captureResourceNameList = new ArrayList<>();
    private HashMap<String,CapPicture> map_uuid_pic = new HashMap<>();
    private HashMap<String,String> map_url_uuid = new HashMap<>();


    /**
     * The order of steps matters. chooseMode reads the Intent extras, including the title, and
     * creates the list adapter. initData then shows that title and binds that adapter, so running
     * initData first would show no title and bind a null adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_zheng_gai_act);
        AndroidBug5497Workaround.assistActivity(PlanZhengGaiAct.this);
        picWidth = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        picHeight = Dip2PXUtil.dip2px(PlanZhengGaiAct.this, DISPLAYED_PICTURE_HEIGHT_DP);
        initView();
        chooseMode();
        initData();
    }


    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.white_back_st);
        setCustomToolbar(toolbar);
        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // The listener only reads scrollView when the keyboard state changes, which happens after
        // initView has assigned it below.
        layoutView.setOnkbdStateListener(new ResizeLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    // keyboard shown: keep the bottom of the content visible
                    case -3:
                        scrollView.fullScroll(View.FOCUS_DOWN);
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


        ivHistory = (ImageView) findViewById(R.id.ivHistory);
        ivHistory.setOnClickListener(onClickListener);
        listView = (ListView) findViewById(R.id.listView);
        // Removing the divider lets group and item rows stack without separators.
        listView.setDivider(null);

        galleryViewpager = (GalleryViewpager) findViewById(R.id.galleryViewPager);
        // Selecting a page updates the "n/total" index and switches mCurFg, which all doodle
        // buttons act on.
        galleryViewpager.addOnPageChangeListener(onPageChangeListener);

    }


    private void initData() {

        if (!StringUtil.isStrEmpty(title)) {
            tvTitle.setText(title);
        }


        // Placeholder shown until loadBottomDetail writes the real sum. Note the real sum is
        // written as "valid/total" without parentheses.
        tvScore.setText("(0/100)");
        listView.setAdapter(adapter);

        // The pager starts with an empty fragment list. Pages appear only after the detail
        // response arrives.
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(), fragmentList);
        galleryViewpager.setAdapter(mPageAdapter);

    }


    /**
     * Description: 选择正改或者整改模式。
     */
    private void chooseMode() {

        adapter = new PlanDetailAdapter(PlanZhengGaiAct.this);
        adapter.showCal(false);

        tvHandle.setVisibility(View.VISIBLE);

        etCommentsDetail.setEnabled(false);
        pictureBar.setVisibility(View.INVISIBLE);
        etCommentsDetail.setFocusable(false);
        etCommentsDetail.setHint("无考评意见");


        title = getIntent().getStringExtra("TITLE");
        commentIdAbar = getIntent().getStringExtra("COMMENT_ID");
        userType = getIntent().getStringExtra("USER_TYPE");
        type = getIntent().getStringExtra("TYPE");
        taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
        storeId = getIntent().getStringExtra("STORE_ID");

        abarDetailPre = new AbarDetailPre(PlanZhengGaiAct.this);

        // This activity is passed to the presenter as its view, and the result comes back through
        // onAbarDetailSuccess or onAbarDetailFail.
        abarDetailPre.getAbarDetail(sessionId, commentIdAbar, userType, type, taskOperateType);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Receives events posted with this tag through simple EventBus. The payload is ignored; only
     * the current page's undo and redo availability is read again and applied to the buttons.
     */
    @Subscriber(tag = "TAG_HANDWRITE_DOWN")
    public void handwrite_down(Object object) {
        if (null == mCurFg)
            return;
        updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
    }

    /**
     * Turns a one-based page number and a page count into the index label; for example page 1 of 3
     * gives "1/3".
     */
    private  String getTitleIndex(int curIndex, int totalSize) {
        return curIndex + "/" + totalSize;
    }

    /**
     * Only toggles the enabled state. The pen branch calls this with (true, true) when drawing
     * starts, whatever the fragment's history is.
     */
    private  void updateActionState(boolean undoEnable, boolean redoEnable) {
        mIvUndo.setEnabled(undoEnable);
        mIvRedo.setEnabled(redoEnable);
    }

    /**
     * Handles the detail response in a fixed sequence: it collects capture ids and names,
     * optionally shows the assessment panel, then loads pictures, score rows and comment text.
     * Nothing happens when getData() is null. The id and name lists are appended to without
     * clearing first.
     */
    @Override
    public void onAbarDetailSuccess(AbarDetailResponse response) {


        if (null != response.getData()) {

            if (null != response.getData().getResourceList()) {
                for (CaptureObj c : response.getData().getResourceList()) {
                    captureResourceIdList.add(c.getResourceId());
                }
            }

            AbarDetailResponse.Data detail = response.getData();

            improveMessageList = detail.getImproveMessages();
            // This local variable hides the field of the same name. It is the response's capture
            // list, not the list of picture resource ids that loadFragments fills.
            List<CaptureObj> resourceList = detail.getResourceList();
            if(null != resourceList)
            {
                for(CaptureObj c : resourceList)
                {
                    captureResourceNameList.add(c.getResourceName());
                }
            }

            // With two or more improvement messages, the black panel replaces the bottom menu and
            // detail. It shows the assessment text, or the last message when the assessment is
            // empty.
            if (null != improveMessageList && improveMessageList.size() > 1) {
                bottomBlackPanel.setVisibility(View.VISIBLE);
                String asscessments = detail.getAssessments();
                if (StringUtil.isStrEmpty(asscessments)) {
                    tvAssessments.setText(improveMessageList.get(improveMessageList.size() - 1).getMessage());
                } else {
                    tvAssessments.setText(asscessments);
                }
                bottomMenu.setVisibility(View.GONE);
                bottomDetail.setVisibility(View.GONE);
            }

            // New pictures win whenever their list is non-null, even if it is empty. The
            // before-improvement pictures are used only when the new list is null.
            List<ImprovePic> improvePics;
            if (detail.getNewImprovePics() != null)
            {
                improvePics = detail.getNewImprovePics();
            } else {
                improvePics = detail.getBeforeImprovePics();
            }

            loadFragments(improvePics);

            loadBottomDetail(detail.getCommentScoreDetail());

            comments = detail.getAssessments();

            // Setting the text also fires textWatcher, which writes the same length to tvComments
            // and tvCount. For the text "abc", tvComments shows "(3)" and the cursor is placed
            // after the last character.
            if(null != comments)
            {
                tvComments.setText("(" + comments.length() + ")");
                etCommentsDetail.setText(comments);
                etCommentsDetail.setSelection(comments.length());
            }else{
                // Without an assessment, the last improvement message fills the box and its length
                // becomes the counter.
                if (null != improveMessageList && improveMessageList.size() > 0) {
                    tvComments.setText("(" + improveMessageList.get(improveMessageList.size() - 1).getMessage().length() + ")");
                    etCommentsDetail.setText(improveMessageList.get(improveMessageList.size() - 1).getMessage());
                }
            }
        }
    }

    /**
     * Only a toast is shown. The views keep their placeholder state, with score "(0/100)" and no
     * pages.
     */
    @Override
    public void onAbarDetailFail(String errorCode, String errorMessage, String exceptionDetail) {
        Toaster.showShort(this, "加载失败:" + errorMessage);
    }

    /**
     * Description: 加载底部详情内容信息。
     */
    private void loadBottomDetail(List<CommentScoreDetail> commentScoreDetails) {

        if (null != commentScoreDetails) {

            int totalValidScore = 0;
            int totalScore = 0;

            for (CommentScoreDetail commentScoreDetail : commentScoreDetails) {
                PlanDetailAdapter.AdapterItem parent = new PlanDetailAdapter.AdapterItem();
                parent.isTitle = true;
                parent.sortNo = "" + commentScoreDetail.getGroupSortNo();
                parent.name = commentScoreDetail.getGroupName();
                parent.totalScore = commentScoreDetail.getGroupScore();
                parent.validScore = commentScoreDetail.getGroupValidScore();
                parent.id = commentScoreDetail.getGroupId();
                adapter.addItem(parent);

                totalValidScore += parent.validScore;
                totalScore += parent.totalScore;

                List<CommentScoreDetail.Item> items = commentScoreDetail.getItems();
                for (CommentScoreDetail.Item item : items) {
                    PlanDetailAdapter.AdapterItem child = new PlanDetailAdapter.AdapterItem();
                    child.isTitle = false;
                    child.name = item.getItemName();
                    child.totalScore = item.getScore();
                    child.validScore = item.getValidScore();
                    child.parent = parent;
                    adapter.addItem(child);
                }
            }

            tvScore.setText(totalValidScore + "/" + totalScore);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Description: 加载大图。
     */
    private void loadFragments(List<ImprovePic> improvePics) {
        if (null != improvePics) {
            for (ImprovePic pic : improvePics) {
                resourceList.add(pic.getResourceId());
                DoodelFg doodleFg = DoodelFg.newInstance(pic.getUrlBig());
                doodleFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodleFg);
            }
            if (fragmentList.size() > 0) {
                mPageAdapter.notifyDataSetChanged();
                // Called directly so that the index label and mCurFg are set for the first page
                // without waiting for a swipe. Otherwise the doodle buttons would do nothing until
                // the user changes page.
                onPageChangeListener.onPageSelected(0);
            }
        }
    }


    /**
     * Keeps both counters in step with the comment text after every edit. A 12-character text
     * gives "(12)" in tvComments and "12" in tvCount.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        public void afterTextChanged(Editable editable) {
            int length = editable.toString().length();
            tvComments.setText("(" + length + ")");
            tvCount.setText("" + length);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so the first of four pages is labelled "1/4".
            String title = getTitleIndex(position + 1, mPageAdapter.getCount());
            tvPageIndex.setText(title);
            mCurFg = mPageAdapter.getCurFg(position);
            // The pen icon goes back to its unpressed image on every page change.
            mIvPen.setImageResource(R.drawable.doodle_pen_png);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            // Does nothing while the score list has no rows. The true branch hides the keyboard,
            // greys both tabs, centres the pager vertically at its current size and pins the menu
            // to the bottom. The false branch brings the drawing view to the front, places the
            // pager under the toolbar and the menu under the pager.
            if (v == ivFold) {

                if (adapter.getCount() > 0) {
                    if (isFold) {
                        KeyboardUtil.hideKeyboard(PlanZhengGaiAct.this);
                        ivFold.setImageResource(R.drawable.unfold_gray);
                        tvComments.setTextColor(getColour(R.color.mColor_gray));
                        tvCommentsDes.setTextColor(getColour(R.color.mColor_gray));
                        tvScoreDes.setTextColor(getColour(R.color.mColor_gray));
                        tvScore.setTextColor(getColour(R.color.mColor_gray));
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(galleryViewpager.getWidth(), galleryViewpager.getHeight());
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        galleryViewpager.setLayoutParams(params);

                        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        menuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        bottomMenu.setLayoutParams(menuParams);
                        isFold = !isFold;
                    } else {
                        ivFold.setImageResource(R.drawable.fold_gray);
                        $(R.id.draw).bringToFront();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(galleryViewpager.getWidth(), galleryViewpager.getHeight());
                        params.addRule(RelativeLayout.BELOW, toolbar.getId());
                        galleryViewpager.setLayoutParams(params);

                        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomMenu.getHeight());
                        menuParams.addRule(RelativeLayout.BELOW, galleryViewpager.getId());
                        bottomMenu.setLayoutParams(menuParams);
                        // isFold must flip before the two performClick calls. Each tab handler
                        // clicks ivFold while isFold is false, so flipping afterwards would
                        // re-enter this branch over and over. Clicking comments and then scores
                        // leaves the scores tab selected.
                        isFold = !isFold;
                        tvCommentsDes.performClick();
                        tvScoreDes.performClick();
                    }
                }

            } else if (v == tvCommentsDes || v == tvComments) {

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
            } else if (v == tvScoreDes || v == tvScore) {

                if (!isFold) {
                    ivFold.performClick();
                }
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                tvComments.setTextColor(getColour(R.color.mColor_gray));
                tvCommentsDes.setTextColor(getColour(R.color.mColor_gray));
                tvScoreDes.setTextColor(getColour(R.color.mColor_orange));
                tvScore.setTextColor(getColour(R.color.mColor_orange));
                bottomCountView.setVisibility(View.GONE);
                etCommentsDetail.setFocusable(false);
                etCommentsDetail.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);

            } else if (v == mIvDelete) {
                if (null == mCurFg)
                    return;
                mCurFg.clearAll();
            } else if (v == mIvUndo) {
                if (null == mCurFg)
                    return;
                mCurFg.clickUndoAction();
                updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
            } else if (v == mIvRedo) {
                if (null == mCurFg)
                    return;
                mCurFg.clickRedoAction();
                updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
            } else if (v == mIvPen) {
                if (null == mCurFg)
                    return;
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
            } else if (v == tvHandle) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewPicturesActivity.class);
                intent.putExtra("STORE_ID", storeId);
                intent.putExtra("COMMENT_ID", commentIdAbar);
                intent.putExtra("TYPE", 0);
                intent.putStringArrayListExtra("RESOURCE_ID_LIST",captureResourceIdList);
                intent.putStringArrayListExtra("RESOURCE_NAME_LIST",captureResourceNameList);
                startActivity(intent);
                finish();
            } else if (v == ivHistory) {
                Intent intent = new Intent();
                intent.setClass(PlanZhengGaiAct.this, CommentAct.class);
                intent.putExtra("TASK_TYPE", "2");
                ArrayList arrayList = (ArrayList<ImproveMessage>) improveMessageList;
                intent.putParcelableArrayListExtra("IMPROVE_MESSAGES", arrayList);
                startActivity(intent);
                PlanZhengGaiAct.this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_disappear);
            }


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 1 for request code 1 closes this screen as well. Every result is still
        // passed to the superclass afterwards.
        if(requestCode == 1 && resultCode == 1)
        {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter and downloader are released only if they were created, because the null
        // checks skip the ones that were never set.
        super.onDestroy();
        if (null != picDownloader) {
            picDownloader.destroy();
        }

        if (null != abarDetailPre) {
            abarDetailPre.destroy();
        }

    }
}
