/*
 * Shows a gallery of task pictures that can be doodled on, plus a comment box, and submits a
 * result in one of two modes picked from the MODE extra. In manager-commit mode the pictures come
 * from the PICTURES extra, and ivApply sends the comment with the original picture URLs through
 * AbarResultPre. In patroller mode the pictures and message history are fetched through
 * AbarDetailPre. There, ivApply opens an agree/reject dialog, and the choice is sent through
 * LocalPictureAbarResultPre with modified pages uploaded as files and untouched pages as URLs.
 * Views are bound in onCreate before chooseMode wires listeners to them, and the presenters report
 * back through the IAbarResultView and IAbarDetailView callbacks.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.TextWatcherAdapter;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.offline.bean.DisplayMode;
import com.hikvision.ivms87a0.function.offline.view.DoodelFg;
import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;
import com.hikvision.ivms87a0.function.offline.view.widget.CustomGalleryHandler;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.pre.AbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.pre.AbarResultPre;
import com.hikvision.ivms87a0.function.tasks.pre.LocalPictureAbarResultPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the view for both presenter interfaces; onCommitSuccess and onCommitFail are shared by
 * the manager and patroller submit paths, which are told apart by mode.
 */
public class PlanAbarResultCommitAct extends BaseAct implements IAbarResultView , IAbarDetailView {

    private ImageView ivApply;
    private ImageView ivHistory;

    private TextView tvCount;
    private TextView tvPageIndex;
    private EditText editText;
    private TextView tvTitle;

    private GalleryViewpager galleryViewpager;

    public static final int REQUEST_CODE = 1;

    /**
     * Passed to setResult in manager mode once a commit succeeds.
     */
    public static final int RESULT_CODE_FAIL = 0;
    public static final int RESULT_CODE_SUCCESS = 1;

    /**
     * 巡查维护结果提交
     */
    public static final int MODE_ABAR_RESULT_COMMIT_MANAGER = 1;

    /**
     * 巡检员处理
     */
    public static final int MODE_ABAR_RESULT_HANDLE_PATROLLER = 2;

    /**
     * Read from the MODE intent extra in onCreate; any value other than the two MODE constants
     * leaves the buttons unwired and only shows a toast.
     */
    private int mode = MODE_ABAR_RESULT_COMMIT_MANAGER;

    private AbarResultPre abarResultPre;
    private AbarDetailPre abarDetailPre;
    private LocalPictureAbarResultPre localPictureAbarResultPre;

    private MPageAdapter mPageAdapter;
    private ImageView mIvPen = null;
    private ImageView mIvDelete = null;
    private ImageView mIvRedo = null;
    private ImageView mIvUndo = null;

    /**
     * Doodle flag toggled by the pen button; while it is true the pager cannot be swiped, so
     * strokes reach the canvas.
     */
    private boolean isDraw = false;
    /**
     * Fragment that the pen, undo, redo and delete buttons act on; it is set by onPageSelected,
     * and while it is null those buttons do nothing.
     */
    private DoodelFg mCurFg = null;

    private CustomGalleryHandler customGalleryHandler;

    private Toolbar toolbar;
    private ScrollView scrollView;
    private ResizeLayout layoutView;
    private int rootBottom = Integer.MIN_VALUE;

    private LinearLayout pictureBar;

    /**
     * Manager-mode task keys, read from the intent in chooseMode and passed to getCommitParams by
     * commitClickListener.
     */
    private String storeId;//任务所在的店铺id
    private String recordId;//任务id
    private String sourceType;//任务类型
    private String taskOperateType;//任务操作类型

    /**
     * Values stored in result and sent as the result type; only the patroller dialog changes
     * result, so manager mode always sends the agree value.
     */
    public static final String RESULT_AGREE = "0";
    public static final String RESULT_REJECT = "1";

    private String result = RESULT_AGREE;

    /**
     * 整改任务处理图片收集
     */
    private List<NewPicsRes.Pic> pics;

    private DialogPlus dialogPlus;

    private String type;
    private String title;
    private String userType;
    /**
     * Patroller-mode keys; the record id sent is the COMMENT_ID extra, and the source type is TYPE
     * mapped through getSourceType, not TYPE itself.
     */
    private String commentIdPatroller;
    private String taskOperateTypePatroller;
    private String storeIdPatroller;
    private String recordIdPatroller;
    private String sourceTypePatroller;

    /**
     * 巡检员处理任务中获取本地修改图片的map
     * 存放 uuid => ImprovePic
     */
    private HashMap<String, ImprovePic> map_uuid_pic = new HashMap<>();
    private HashMap<String, String> map_fileKey_uuid = new HashMap<>();

    /**
     * Caps the comment at 256 characters and keeps the textView counter current. Example: pasting
     * 300 characters makes onTextChanged keep the first 256, move the cursor to the end and toast;
     * the setText re-enters this watcher with 256 characters, which passes the check, so the
     * recursion stops after one level.
     */
    private TextWatcher lengthLimitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mText = editText.getText().toString();
            if (mText.length() > 256) {
                editText.setText(mText.substring(0, 256));
                Selection.setSelection(editText.getText(), editText.getText().length());
                Toaster.showShort(PlanAbarResultCommitAct.this, "字数超过限制");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mText = editText.getText().toString();
            // Feeds the second counter view; tvCount is updated separately by textWatcherAdapter,
            // so both show the same count.
            textView.setText(mText.length() + "/256");
        }
    };

    private TextView textView;

    /**
     * Backing list shared with mPageAdapter; pages are appended here, and notifyDataSetChanged
     * must follow before the pager shows them.
     */
    private ArrayList<DoodelFg> fragments = new ArrayList<>();

    /**
     * Replaced by the fetched message list in onAbarDetailSuccess and handed to CommentAct by the
     * history button, which casts it to ArrayList to put it in the intent.
     */
    private List<ImproveMessage> improveMessageCache = new ArrayList<>();

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tool buttons bound to the visible page; the pen icon is reset to its
            // unpressed image on every page change.
            mCurFg = mPageAdapter.getCurFg(position);
            mIvPen.setImageResource(R.drawable.doodle_pen_png);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Undo, redo and delete go to the current doodle fragment, which keeps its own stroke
            // history.
            if (v == mIvDelete) {
                if (mCurFg != null) {
                    mCurFg.clearAll();
                }

            } else if (v == mIvUndo) {
                if (mCurFg != null) {
                    mCurFg.clickUndoAction();
                }

            } else if (v == mIvRedo) {
                if (mCurFg != null) {
                    mCurFg.clickRedoAction();
                }

            } else if (v == mIvPen) {
                // isDraw flips even when no page is selected; the fragment, the pager and the
                // icons are updated only when one is.
                isDraw = !isDraw;
                if (mCurFg != null) {
                    mCurFg.setDrawEnable(isDraw);
                    // Scrolling is turned off while drawing so horizontal strokes are not taken as
                    // page swipes.
                    galleryViewpager.setScrollable(!isDraw);
                    if (isDraw) {
                        mIvPen.setImageResource(R.drawable.doodle_pen_press_png);
                        // Entering draw mode enables both undo and redo; leaving it disables both.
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
     * Patroller-mode handler: the history button opens CommentAct on the cached messages, and the
     * apply button hides the keyboard and opens the agree/reject dialog.
     */
    private View.OnClickListener handleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == ivHistory) {

                Intent intent = new Intent();
                intent.setClass(mContext, CommentAct.class);
                intent.putExtra("TASK_TYPE", "2");
                intent.putExtra("isHistory",true);

                ArrayList<ImproveMessage> improveMessages = (ArrayList) improveMessageCache;
                intent.putParcelableArrayListExtra("IMPROVE_MESSAGES", improveMessages);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_disappear);

            } else if (v != editText && v == ivApply) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                showBottomDialog();

            }
        }
    };

    /**
     * Manager-mode handler; a tap on the edit text itself falls into the empty branch and does
     * nothing.
     */
    private View.OnClickListener commitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == editText) {
            } else if (v == ivApply) {

                // Sends the pictures from the PICTURES extra as URLs only, so doodles made in the
                // gallery are not part of this request; an empty comment or one with emoji only
                // shows a toast and sends nothing.
                AbarResultParams abarResultParams = getCommitParams(storeId, recordId, sourceType, taskOperateType, pics);

                if (StringUtil.isStrEmpty(abarResultParams.getImpMessage())) {
                    Toaster.showShort(mContext, getString(R.string.please_add_comments));

                } else if (StringUtil.containsEmoji(abarResultParams.getImpMessage())) {
                    Toaster.showShort(mContext, getString(R.string.emoji_is_not_supported));

                } else {
                    abarResultPre.commitAbarResult(abarResultParams);
                }
            }
        }
    };

    /**
     * The adapter, pager, tool buttons and text views must all exist before chooseMode, which
     * wires listeners to them and, in manager mode, loads pages at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_abar_result_commit_activity);
        AndroidBug5497Workaround.assistActivity(this);

        mode = getIntent().getIntExtra("MODE", MODE_ABAR_RESULT_COMMIT_MANAGER);
        toolbar = (Toolbar) findViewById(com.hikvision.ivms87a0.R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));

        pictureBar = (LinearLayout) findViewById(R.id.pictureBar);
        mIvUndo = (ImageView) findViewById(R.id.grllery_ivUndo);
        mIvUndo.setOnClickListener(onClickListener);

        mIvDelete = (ImageView) findViewById(R.id.grllery_ivDelete);
        mIvDelete.setOnClickListener(onClickListener);

        mIvRedo = (ImageView) findViewById(R.id.grllery_ivRedo);
        mIvRedo.setOnClickListener(onClickListener);

        mIvPen = (ImageView) findViewById(R.id.grllery_ivPen);
        mIvPen.setOnClickListener(onClickListener);

        textView = (TextView) findViewById(R.id.text13);

        galleryViewpager = (GalleryViewpager) findViewById(R.id.galleryViewPager);
        galleryViewpager.addOnPageChangeListener(onPageChangeListener);
        mPageAdapter = new MPageAdapter(getSupportFragmentManager(), fragments);
        galleryViewpager.setAdapter(mPageAdapter);

        ivApply = (ImageView) findViewById(R.id.ivApply);
        ivHistory = (ImageView) findViewById(R.id.ivHistory);

        tvCount = (TextView) findViewById(R.id.tvCount);
        tvPageIndex = (TextView) findViewById(R.id.tvPageIndex);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        editText = (EditText) findViewById(R.id.editText);
        // Added in every mode; chooseMode then adds textWatcherAdapter as a second watcher on the
        // same field.
        editText.addTextChangedListener(lengthLimitWatcher);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        chooseMode();
    }

    /**
     * EventBus handler for this tag: a String payload replaces the comment text and runs through
     * both watchers, so text over 256 characters is cut; any other payload is ignored.
     */
    @Subscriber(tag = "TAG_COMMENT_CHULI")
    public void clickChuli(Object o){
        if(o != null && o instanceof String){
            String msg = (String) o;
            editText.setText(msg);
        }
    }

    private void updateActionState(boolean enableUndo, boolean enableRedo) {
        mIvUndo.setEnabled(enableUndo);
        mIvRedo.setEnabled(enableRedo);
    }

    /**
     * Each presenter is released only if the chosen mode created it: manager mode creates
     * abarResultPre, patroller mode the other two.
     */
    @Override
    protected void onDestroy() {
        if (abarResultPre != null) {
            abarResultPre.destroy();
        }
        if (abarDetailPre != null) {
            abarDetailPre.destroy();
        }

        if (localPictureAbarResultPre != null) {
            localPictureAbarResultPre.destroy();
        }

        super.onDestroy();
    }

    /**
     * Sets up listeners, presenter and picture source for the mode; it reads views and
     * mPageAdapter, so it must run after they are bound.
     */
    private void chooseMode() {
        switch (mode) {
            case MODE_ABAR_RESULT_COMMIT_MANAGER:
                editText.setVisibility(View.VISIBLE);
                editText.setOnClickListener(commitClickListener);
                editText.addTextChangedListener(textWatcherAdapter);
                // Returning false lets the EditText still handle the touch for focus and cursor;
                // only the toolbar's drawing order changes.
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        toolbar.bringToFront();
                        return false;
                    }
                });
                ivApply.setOnClickListener(commitClickListener);
                // Must exist before loadPictures, which calls updateIndex on it.
                customGalleryHandler = new CustomGalleryHandler(galleryViewpager, tvPageIndex, mPageAdapter);
                abarResultPre = new AbarResultPre(this);
                pictureBar.setVisibility(View.INVISIBLE);
                storeId = getIntent().getStringExtra("STORE_ID");
                recordId = getIntent().getStringExtra("RECORD_ID");
                sourceType = getIntent().getStringExtra("SOURCE_TYPE");
                taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");

                // This local shadows the field; loadPictures stores it in the field that
                // commitClickListener later reads.
                List<NewPicsRes.Pic> pics = getIntent().getParcelableArrayListExtra("PICTURES");

                loadPictures(pics);

                // The tool buttons appear whenever at least one picture was passed, even if every
                // URL was empty and no page was added.
                if (pics != null && pics.size() > 0) {
                    mIvUndo.setVisibility(View.VISIBLE);
                    mIvPen.setVisibility(View.VISIBLE);
                    mIvRedo.setVisibility(View.VISIBLE);
                }


                break;
            case MODE_ABAR_RESULT_HANDLE_PATROLLER:
                //巡检员处理
                title = getIntent().getStringExtra("TITLE");
                commentIdPatroller = getIntent().getStringExtra("COMMENT_ID");
                userType = getIntent().getStringExtra("USER_TYPE");
                type = getIntent().getStringExtra("TYPE");
                taskOperateTypePatroller = getIntent().getStringExtra("TASK_OPERATE_TYPE");
                storeIdPatroller = getIntent().getStringExtra("STORE_ID");
                recordIdPatroller = getIntent().getStringExtra("COMMENT_ID");
                sourceTypePatroller = getIntent().getStringExtra("TYPE");
                // An unknown or missing TYPE makes getSourceType throw here, during onCreate.
                sourceTypePatroller = getSourceType(sourceTypePatroller);

                pictureBar.setVisibility(View.VISIBLE);
                ivHistory.setVisibility(View.VISIBLE);

                ivHistory.setOnClickListener(handleClickListener);

                tvTitle.setText(title);
                editText.setVisibility(View.VISIBLE);
                editText.setOnClickListener(handleClickListener);
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        toolbar.bringToFront();
                        return false;
                    }
                });
                editText.addTextChangedListener(textWatcherAdapter);

                ivApply.setOnClickListener(handleClickListener);

                customGalleryHandler = new CustomGalleryHandler(galleryViewpager, tvPageIndex, mPageAdapter);

                abarDetailPre = new AbarDetailPre(this);
                // The gallery stays empty until onAbarDetailSuccess adds pages from this request.
                abarDetailPre.getAbarDetail(sessionId, commentIdPatroller, userType, type, taskOperateTypePatroller);

                // In this mode commits go through this presenter from the dialog, not through
                // abarResultPre.
                localPictureAbarResultPre = new LocalPictureAbarResultPre(this);

                break;
            default:
                // Unknown modes get no presenter and no apply or history listener, so nothing can
                // be submitted.
                Toaster.showShort(this, "Unknow mode:" + mode);
                break;
        }
    }

    /**
     * Maps "0" and "1" to "1" and "2" to "0"; any other value throws RuntimeException, and a null
     * argument makes the String switch throw NullPointerException.
     */
    private String getSourceType(String type) {
        switch (type) {
            case "0":
                return "1";
            case "1":
                return "1";
            case "2":
                return "0";
            default:
                throw new RuntimeException("Unknow type:" + type);
        }

    }

    /**
     * Builds the request from the comment text, the current result and the given keys; a non-null
     * pics list becomes URL-only UnChangedPic entries, while the patroller paths pass null and set
     * the list afterward from getPicArry.
     */
    private AbarResultParams getCommitParams(String storeId, String recordId, String sourceType, String taskOperateType, List<NewPicsRes.Pic> pics) {
        AbarResultParams params = new AbarResultParams();
        params.setSessionId(sessionId);
        params.setStoreId(storeId);
        params.setImpMessage(editText.getText().toString());
        params.setResultType(result);
        params.setFuckingId(recordId);
        params.setSourceType(sourceType);
        params.setTaskOperateType(taskOperateType);

        if (pics != null) {
            List<UnChangedPic> picsArr = new ArrayList<>();
            for (NewPicsRes.Pic pic : pics) {
                UnChangedPic unChangedPic = new UnChangedPic();
                unChangedPic.setUrlBig(pic.getUrlBig());
                unChangedPic.setUrlSmall(pic.getUrlSmall());
                picsArr.add(unChangedPic);
            }

            params.setPicsArr(picsArr);
        }

        return params;
    }

    /**
     * Keeps at most one dialog: an earlier one is dismissed and dropped before a new one is built.
     */
    private void showBottomDialog() {

        if (dialogPlus != null) {
            dialogPlus.dismiss();
            dialogPlus = null;
        }

        ViewHolder viewHolder = new ViewHolder(R.layout.tasks_bottom_dialog);

        dialogPlus = DialogPlus.newDialog(this).setContentHolder(viewHolder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.tvCancel:
                                PlanAbarResultCommitAct.this.dialogPlus.dismiss();
                                break;
                            case R.id.tvReject:

                                //打回整改
                                result = RESULT_REJECT;
                                PlanAbarResultCommitAct.this.dialogPlus.dismiss();
                                AbarResultParams abarResultParams = getCommitParams(storeIdPatroller, recordIdPatroller, sourceTypePatroller, taskOperateTypePatroller, null);

                                if (StringUtil.isStrEmpty(abarResultParams.getImpMessage())) {
                                    Toaster.showShort(PlanAbarResultCommitAct.this.mContext, getString(R.string.please_add_comments));
                                    return;

                                } else if (StringUtil.containsEmoji(abarResultParams.getImpMessage())) {
                                    Toaster.showShort(PlanAbarResultCommitAct.this.mContext, getString(R.string.emoji_is_not_supported));
                                    return;
                                }

                                // Modified pictures from the adapter are uploaded as files under
                                // rekeyed names, while pages without a modified file go into the
                                // params as URLs from getPicArry.
                                Map<String, File> map = mPageAdapter.getModifiedPictures();
                                map = transferKey(map);

                                List<UnChangedPic> tempArry = getPicArry();
                                abarResultParams.setPicsArr(tempArry);

                                // Cleared again by hideWait in onCommitSuccess or onCommitFail.
                                showWait();

                                localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams, map);
                                break;
                            // Same steps as reject; only the result value sent differs.
                            case R.id.tvAgree:
                                result = RESULT_AGREE;
                                PlanAbarResultCommitAct.this.dialogPlus.dismiss();
                                abarResultParams = getCommitParams(storeIdPatroller, recordIdPatroller, sourceTypePatroller, taskOperateTypePatroller, null);

                                if (StringUtil.isStrEmpty(abarResultParams.getImpMessage())) {
                                    Toaster.showShort(PlanAbarResultCommitAct.this.mContext, getString(R.string.please_add_comments));
                                    return;

                                } else if (StringUtil.containsEmoji(abarResultParams.getImpMessage())) {
                                    Toaster.showShort(PlanAbarResultCommitAct.this.mContext, getString(R.string.emoji_is_not_supported));
                                    return;
                                }

                                map = mPageAdapter.getModifiedPictures();
                                map = transferKey(map);

                                tempArry = getPicArry();
                                abarResultParams.setPicsArr(tempArry);

                                showWait();
                                localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams, map);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();
    }

    /**
     * Collects every page whose fragment reports no modified file, looking up its original URLs in
     * map_uuid_pic by picture ID. Example: with three pages and only the second doodled, the list
     * holds the first and third pictures' URLs.
     */
    private List<UnChangedPic> getPicArry() {
        List<UnChangedPic> tempArry = new ArrayList<>();
        for (int i = 0; i < mPageAdapter.getCount(); i++) {
            DoodelFg fg = mPageAdapter.getCurFg(i);

            File f = fg.getModifiedPicture();//本次修改的图片文件
            if (f == null) {

                String uuid = fg.getPictureID();
                ImprovePic tempPic = map_uuid_pic.get(uuid);

                UnChangedPic unChangedPic = new UnChangedPic();
                unChangedPic.setUrlBig(tempPic.getUrlBig());
                unChangedPic.setUrlSmall(tempPic.getUrlSmall());
                tempArry.add(unChangedPic);
            }
        }
        return tempArry;
    }

    /**
     * Renames keys to "files" plus a running index in the values' iteration order, dropping the
     * original keys. Example: two modified files become files0 and files1. A null or empty map is
     * returned unchanged.
     */
    private Map<String, File> transferKey(Map<String, File> map) {
        if (map != null && map.size() != 0) {
            int index = 0;
            HashMap<String, File> tempMap = new HashMap<>();
            for (File f : map.values()) {
                tempMap.put("files" + index, f);
                index++;
            }

            map = tempMap;
        }
        return map;
    }

    private void enableEdit() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Both modes attach this, so tvCount and the text13 counter both follow edits.
     */
    private TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Shows the length against 256. Only lengthLimitWatcher truncates, and it does so at
            // 256.
            tvCount.setText(editText.getText().toString().length() + "/" + 256);
        }
    };

    /**
     * Stores the list for later commits, appends one page per picture with a non-empty big URL,
     * then refreshes the pager and the page index; pages from earlier calls stay in fragments.
     */
    public void loadPictures(List<NewPicsRes.Pic> pics) {

        this.pics = pics;

        if (pics != null) {
            for (NewPicsRes.Pic pic : pics) {
                String url = pic.getUrlBig();
                if (!StringUtil.isStrEmpty(url)) {
                    fragments.add(DoodelFg.newInstance(url));
                }
            }
        }

        mPageAdapter.notifyDataSetChanged();
        customGalleryHandler.updateIndex();
    }

    @Override
    public void onCommitSuccess() {
        hideWait();

        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");

        if (mode == MODE_ABAR_RESULT_COMMIT_MANAGER) {
            setResult(RESULT_CODE_SUCCESS);
            Toaster.showShort(this, "提交成功");

            finish();

        } else if (mode == MODE_ABAR_RESULT_HANDLE_PATROLLER) {
            Toaster.showShort(this, "提交成功");
            finish();
        }

    }

    /**
     * Reads obj.msg without a null check, so the presenter must pass a failure object.
     */
    @Override
    public void onCommitFail(BaseFailObj obj) {
        hideWait();
        Toaster.showShort(this, "提交失败," + obj.msg);
    }


    /**
     * Every ImprovePic is indexed by uuid for getPicArry, but only those with a non-empty big URL
     * get a page, shown FitCenter.
     */
    @Override
    public void onAbarDetailSuccess(AbarDetailResponse abarDetailResponse) {
        if (abarDetailResponse.getData() != null) {
            AbarDetailResponse.Data data = abarDetailResponse.getData();

            this.improveMessageCache = data.getImproveMessages();

            List<ImprovePic> list = data.getNewImprovePics();
            if (list != null) {
                for (ImprovePic improvePic : list) {

                    String uuId = improvePic.getUuId();
                    map_uuid_pic.put(uuId, improvePic);

                    String url = improvePic.getUrlBig();
                    if (!StringUtil.isStrEmpty(url)) {
                        String pictureId = getPictureId(improvePic.getUuId(), improvePic.getResourceId());
                        DoodelFg doodelFg = DoodelFg.newInstance(url, pictureId);
                        doodelFg.setDisplayMode(DisplayMode.FitCenter);
                        fragments.add(doodelFg);
                    }
                }

                customGalleryHandler.updateIndex();
                if (fragments.size() > 0) {
                    mPageAdapter.notifyDataSetChanged();
                    // Called directly so mCurFg points at the first page without waiting for a
                    // swipe; the tool buttons are shown at the same time.
                    onPageChangeListener.onPageSelected(0);
                    mIvUndo.setVisibility(View.VISIBLE);
                    mIvPen.setVisibility(View.VISIBLE);
                    mIvRedo.setVisibility(View.VISIBLE);
                }

            }


        }
    }

    /**
     * Returns the uuid, which is the key getPicArry uses to find the original picture in
     * map_uuid_pic.
     */
    private String getPictureId(String uuId, String resourceId) {
        return uuId;
    }

    /**
     * Only shows a toast; the gallery stays as it was and the history cache keeps its previous
     * list.
     */
    @Override
    public void onAbarDetailFail(String resCode, String failReason, String json) {
        Toaster.showShort(this, "下载数据失败,code=" + resCode + ",msg=" + failReason);
    }
}
