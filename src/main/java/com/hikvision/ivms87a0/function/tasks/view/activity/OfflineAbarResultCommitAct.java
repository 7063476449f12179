/*
 * Drives a screen for sending an offline assessment result: rows of before and after photos plus a
 * written comment. onCreate reads the MODE extra, and chooseMode wires up one of three flows.
 * Commit attaches new after photos to rows passed in the intent. Reject shows a detail passed in
 * the intent and can switch into the same editing. Handle fetches the detail through AbarDetailPre
 * and lets the user draw on after photos. Album, camera and doodle results come back through
 * onActivityResult, which writes into the adapter row at lastClickedPostion and paints
 * lastClickedImageView. Submissions go through a performApply overload to
 * LocalPictureAbarResultPre, whose callbacks close the wait dialog.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarPictureItem;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.pre.AbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.pre.LocalPictureAbarResultPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.function.tasks.view.adapter.DoubleColumnAdapter;
import com.hikvision.ivms87a0.function.tasks.view.adapter.OnRightImageClickListener;
import com.hikvision.ivms87a0.function.temppatrol.view.DoodleAct;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.edittext.ETCountHandler;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the view for both presenters: it receives commit results and detail-load results. Each
 * presenter is created only when a flow needs it, and both are released in onDestroy.
 */
public class OfflineAbarResultCommitAct extends BaseAct implements IAbarResultView, IAbarDetailView {

    /**
     * Values read from the MODE extra. Any other value makes chooseMode set up none of the three
     * flows, so only the bare layout shows.
     */
    public static final int MODE_COMMIT = 0;
    public static final int MODE_REJECT = 1;
    public static final int MODE_HANDLE = 2;
    /**
     * Result types sent to the server. Commit mode sends null, reject mode's apply sends
     * RESULT_AGREE, and handle mode lets the user pick either one from the bottom dialog.
     */
    public static final String RESULT_AGREE = "0";
    public static final String RESULT_REJECT = "1";

    private int mode = MODE_COMMIT;

    /**
     * bottomBlackPanel is shown only in reject mode. bottomEditPanel is shown in commit and handle
     * modes, and in reject mode once tvHandle switches it to editing.
     */
    private View bottomBlackPanel;
    private RelativeLayout bottomEditPanel;

    private TextView tvAssessments;
    private ImageView ivHistory;
    private ImageView ivHistory2;
    private TextView tvHandle;
    private ImageView ivApply;
    /**
     * Shows the "n/256" counter maintained by textWatcher. tvCount is driven separately by
     * ETCountHandler in reject and handle modes.
     */
    private TextView textView;
    private EditText editText;
    private Toolbar toolbar;
    private ListView listView;
    private DoubleColumnAdapter adapter;
    private TextView tvTitle;

    private ETCountHandler etCountHandler;
    private TextView tvCount;
    //具体标题
    private String title;
    /**
     * Filled from intent extras in commit and reject modes. Handle mode leaves recordId and
     * sourceType unset and submits with commentId and type instead.
     */
    private String storeId;
    private String recordId;
    private String sourceType;
    private String taskOperateType;

    /**
     * Set by addListener or modifyListener before a picker or doodle screen starts.
     * onActivityResult reads them to find which row and which ImageView receive the returned
     * picture.
     */
    private ImageView lastClickedImageView;
    private ScrollView scrollView;

    /**
     * Created on the first submission that passes validation, then reused for later submissions.
     */
    private LocalPictureAbarResultPre localPictureAbarResultPre;

    //获取到考评结果后，view展示所用的bean类
    private AbarDetailResponse abarDetailResponse;
    private AbarDetailPre abarDetailPre;

    /**
     * Holds the single bottom dialog; showBottomDialog dismisses any earlier one before building a
     * new one.
     */
    private DialogPlus mDialogPlus;
    /**
     * Request codes that onActivityResult switches on to tell the album, camera and doodle results
     * apart.
     */
    private static final int REQ_IMAGE_ALLBUM = 10;
    private static final int REQ_IMAGE_CAPTURE = 11;
    private static final int REQ_IMAGE_DOODLE = 12;
    /**
     * Set by openSysCamera just before the camera starts. The camera writes to this file, and
     * onActivityResult rebuilds the same path from the file name.
     */
    private Uri mCurUri = null;
    private String mCurFlieName = null;
    private int lastClickedPostion = 0;

    /**
     * Handle-mode inputs. type holds the value after conversion by getSourceType, not the raw
     * extra.
     */
    private String commentId;
    private String userType;
    private String type;
    private int rootBottom = Integer.MIN_VALUE;
    private ResizeLayout layoutView;

    //根据 MODE 的三种取值（提交、驳回、处理）分别初始化界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_abar_result_commit_activity);
        // Applied right after the content view is set.
        AndroidBug5497Workaround.assistActivity(this);

        // Falls back to commit mode when the caller sends no MODE extra.
        mode = getIntent().getIntExtra("MODE", MODE_COMMIT);
        // initView must run first, because chooseMode uses the views and the adapter that it
        // binds.
        initView();
        chooseMode();
    }


    @Override
    protected void onDestroy() {
        // Either presenter may still be null, since only some flows create it, so each is checked
        // before destroy.
        if (localPictureAbarResultPre != null) {
            localPictureAbarResultPre.destroy();
        }

        if (abarDetailPre != null) {
            abarDetailPre.destroy();
        }
        super.onDestroy();
    }

    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);

        listView = (ListView) findViewById(R.id.listView);

        // One adapter serves all modes. Its right-image click listener and placeholder setting are
        // changed per mode, and again by tvHandle.
        adapter = new DoubleColumnAdapter(this);
        listView.setAdapter(adapter);
        textView = (TextView) findViewById(R.id.text13);
        bottomBlackPanel = findViewById(R.id.bottomMenu);
        bottomEditPanel = (RelativeLayout) findViewById(R.id.bottomView);

        tvAssessments = (TextView) findViewById(R.id.tvAssessments);
        tvHandle = (TextView) findViewById(R.id.tvHandle);
        ivApply = (ImageView) findViewById(R.id.ivApply);
        ivHistory = (ImageView) findViewById(R.id.ivHistory);
        ivHistory2 = (ImageView) findViewById(R.id.ivHistory2);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCount = (TextView) findViewById(R.id.tvCount);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        editText = (EditText) findViewById(R.id.editText);
        editText.addTextChangedListener(textWatcher);
        // Brings the toolbar in front of the resized layout when the field is touched. Returning
        // false lets the EditText still handle the touch for focus and cursor placement.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                toolbar.bringToFront();
                return false;
            }
        });

        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // Keyboard show and hide events from the resizing root layout go to onKybdsChangeListener.
        layoutView.setOnkbdStateListener(onKybdsChangeListener);

    }


    private void chooseMode() {
        if (mode == MODE_COMMIT) {

            // Rows supplied by the caller become the adapter's initial content. The user then
            // fills their after column through addListener.
            List<AbarPictureItem> abarPictureItems = getIntent().getParcelableArrayListExtra("PICTURES");
            storeId = getIntent().getStringExtra("STORE_ID");
            taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
            recordId = getIntent().getStringExtra("RECORD_ID");
            sourceType = getIntent().getStringExtra("SOURCE_TYPE");
            title = getIntent().getStringExtra("TITLE");

            bottomEditPanel.setVisibility(View.VISIBLE);
            ivApply.setVisibility(View.VISIBLE);
            // ivApply is the only submit control in this mode, and commitOnClickListener requires
            // at least one picked file.
            ivApply.setOnClickListener(commitOnClickListener);
            adapter.setOnRightImageClickListener(addListener);
            adapter.resetData(abarPictureItems);

            adapter.notifyDataSetChanged();
            tvTitle.setText(title);

        } else if (mode == MODE_REJECT) {

            title = getIntent().getStringExtra("TITLE");
            storeId = getIntent().getStringExtra("STORE_ID");
            recordId = getIntent().getStringExtra("RECORD_ID");
            sourceType = getIntent().getStringExtra("SOURCE_TYPE");
            taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
            // The detail arrives ready-made in the intent, so this mode makes no network call, and
            // loadData below renders it straight away. If the extra is absent, loadData returns
            // without showing anything.
            abarDetailResponse = getIntent().getParcelableExtra("ABAR_DETAIL_RESPONSE");
            P.I("title=" + title + ",storeId=" + storeId + ",recordId=" + recordId + ",sourceType=" + sourceType + ",taskOperateType=" + taskOperateType);

            // A single listener serves all four controls and tells them apart by comparing the
            // clicked view.
            tvHandle.setVisibility(View.VISIBLE);
            tvHandle.setOnClickListener(rejectOnClickListener);
            ivApply.setOnClickListener(rejectOnClickListener);

            ivHistory2.setVisibility(View.VISIBLE);
            ivHistory2.setOnClickListener(rejectOnClickListener);

            ivHistory.setVisibility(View.VISIBLE);
            ivHistory.setOnClickListener(rejectOnClickListener);

            bottomBlackPanel.setVisibility(View.VISIBLE);
            // Counter limit of 100 for tvCount. textWatcher separately enforces its own
            // 256-character cut.
            etCountHandler = new ETCountHandler(editText, tvCount, 100);//显示输入文字个数
            // Starts read-only, without placeholder images. tvHandle later turns the placeholders
            // on for editing.
            adapter.setShowDefaultPic(false);
            // While read-only, tapping an after image opens it full size in BigPicAct. Rows with
            // no after URL ignore the tap.
            adapter.setOnRightImageClickListener(new OnRightImageClickListener() {
                @Override
                public void onClick(ImageView iv, int position) {
                    List<AbarPictureItem> abarPictureItems = adapter.getData();
                    AbarPictureItem abarPictureItem = abarPictureItems.get(position);
                    if (abarPictureItem != null && abarPictureItem.urlBigAfter != null) {
                        Intent intent = new Intent(OfflineAbarResultCommitAct.this, BigPicAct.class);
                        intent.putExtra("BIG_PIC", abarPictureItem.urlBigAfter);
                        startActivity(intent);
                    }
                }
            });
            tvTitle.setText(title);
            loadData();
        } else if (mode == MODE_HANDLE) {
            adapter.setShowDefaultPic(false);
            storeId = getIntent().getStringExtra("STORE_ID");
            title = getIntent().getStringExtra("TITLE");
            commentId = getIntent().getStringExtra("COMMENT_ID");
            userType = getIntent().getStringExtra("USER_TYPE");
            type = getIntent().getStringExtra("TYPE");
            // Converts the raw TYPE extra before it is used in the detail request and later in the
            // submit parameters.
            type = getSourceType(type);
            taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");

            P.I("title=" + title + ",storeId=" + storeId + ",commentId=" + commentId + ",userType=" + userType + ",type=" + type + ",taskOperateType=" + taskOperateType);

            tvTitle.setText(title);
            adapter.setOnRightImageClickListener(modifyListener);
            etCountHandler = new ETCountHandler(editText, tvCount, 100);
            bottomEditPanel.setVisibility(View.VISIBLE);
            ivHistory.setVisibility(View.VISIBLE);
            ivHistory.setOnClickListener(handleClickListener);
            ivApply.setVisibility(View.VISIBLE);
            ivApply.setOnClickListener(handleClickListener);

            // The detail loads asynchronously. onAbarDetailSuccess stores the response and renders
            // it, and until then the list is empty and the history button does nothing.
            abarDetailPre = new AbarDetailPre(this);
            abarDetailPre.getAbarDetail(sessionId, commentId, userType, type, taskOperateType);

        }
    }

    /**
     * Maps "0" and "1" to "1", and "2" to "0". Any other value throws a RuntimeException, which in
     * handle mode happens inside onCreate.
     */
    private String getSourceType(String type) {
        String result;
        switch (type) {
            case "0":
            case "1":
                result = "1";
                break;
            case "2":
                result = "0";
                break;
            default:
                throw new RuntimeException("Unknow type:" + type);

        }

        return result;
    }

    /**
     * Receives text posted on the bus under this tag, puts it into the comment field, then
     * triggers a submit. Null and non-String payloads are ignored.
     */
    @Subscriber(tag = "TAG_COMMENT_CHULI")
    public void clickChuli(Object text) {
        if(text == null){
            return;
        }

        if(text instanceof  String) {
            editText.setText((String)text);
            // With ivApply visible, its listener for the current mode runs: an immediate submit in
            // commit mode, or the agree/reject dialog in handle mode. Otherwise, when tvHandle is
            // visible, clicking it first switches to editing and makes ivApply visible, and the
            // second click then submits with RESULT_AGREE.
            if (ivApply.getVisibility() == View.VISIBLE) {
                ivApply.performClick();
            } else if (tvHandle.getVisibility() == View.VISIBLE) {
                tvHandle.performClick();
                ivApply.performClick();
            }
        }

    }

    /**
     * 提交按钮监听，只是进行简单的检验，后续步骤都在提交的模块中完成
     */
    private View.OnClickListener commitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends a null result type, because commit mode has no agree or reject choice.
            if (v == ivApply) {
                Map<String, File> fileMap = adapter.getFileMap();
                performApply(fileMap, null);
            }
        }
    };

    //根据当前输入的意见构造提交参数
    private AbarResultParams getCommitParams(String storeId, String recordId, String sourceType, String taskOperateType) {
        AbarResultParams abarResultParams = new AbarResultParams();
        abarResultParams.setSessionId(sessionId);
        abarResultParams.setStoreId(storeId);
        abarResultParams.setImpMessage(editText.getText().toString());
        abarResultParams.setFuckingId(recordId);
        abarResultParams.setSourceType(sourceType);
        abarResultParams.setTaskOperateType(taskOperateType);
        return abarResultParams;
    }

    //performApply 的重载，使用传入的参数和未修改的图片
    private void performApply(Map<String, File> fileMap, List<UnChangedPic> unChangedPics, String result, AbarResultParams abarResultParams) {
            // An empty comment or one with emoji stops here with a toast, and no wait dialog is
            // shown.
            if (StringUtil.isStrEmpty(abarResultParams.getImpMessage())) {
                Toaster.showShort(this, getString(R.string.please_add_comments));
            } else if (StringUtil.containsEmoji(abarResultParams.getImpMessage())) {
                Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
            } else {
                if (localPictureAbarResultPre == null) {
                    localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
                }
                showWait();
                abarResultParams.setResultType(result);
                abarResultParams.setPicsArr(unChangedPics);
                localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams, fileMap);
            }
    }

    //提交提交考评结果的方法。
    private void performApply(Map<String, File> fileMap, String result) {
        if (fileMap.size() <= 0) {
            Toaster.showShort(this, getString(R.string.please_add_at_least_one_pic));
        } else {
            String impMessage = editText.getText().toString();
            if (StringUtil.isStrEmpty(impMessage)) {
                Toaster.showShort(this, getString(R.string.please_add_comments));
            } else if (StringUtil.containsEmoji(impMessage)) {
                Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
            } else {
                showWait();
                if (localPictureAbarResultPre == null) {
                    localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
                }

                AbarResultParams abarResultParams = new AbarResultParams();
                abarResultParams.setSessionId(sessionId);
                abarResultParams.setStoreId(storeId);
                abarResultParams.setImpMessage(impMessage);
                abarResultParams.setResultType(result);
                abarResultParams.setFuckingId(recordId);
                abarResultParams.setSourceType(sourceType);
                abarResultParams.setTaskOperateType(taskOperateType);
                // The unchanged-picture list is always empty here, so only the files in fileMap
                // describe the pictures.
                abarResultParams.setPicsArr(new ArrayList<UnChangedPic>());

                localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams, fileMap);
            }
        }
    }

    @Override
    public void onCommitSuccess() {
        // Posts a tag that closes a detail screen and one that refreshes the to-do list, then
        // hides the wait dialog and finishes this screen.
        EventBus.getDefault().post(new Object(), "TAG_RandomDetailAct_FINISH");
        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
        hideWait();
        finish();
        Toaster.showShort(this, "提交成功");
    }

    @Override
    public void onCommitFail(BaseFailObj baseFailObj) {
        // Only hides the wait dialog and shows the server message, so the comment and the picked
        // photos stay on screen for another try.
        hideWait();
        Toaster.showShort(this, "提交失败," + baseFailObj.msg);
    }

    @Override
    public void onAbarDetailSuccess(AbarDetailResponse abarDetailResponse) {
        // Replaces any earlier response so that the history buttons and loadData use the fetched
        // data.
        this.abarDetailResponse = abarDetailResponse;
        loadData();

    }

    @Override
    public void onAbarDetailFail(String code, String msg, String detail) {
        // Shows only a toast. abarDetailResponse stays null, so loadData and the handle-mode
        // history button do nothing.
        Toaster.showShort(this, "加载失败," + msg);
    }

    /**
     * 将考评详情（评语和整改前后照片）显示到界面
     */
    private void loadData() {
        // Returns without a message when no detail or no data is present, leaving the list as it
        // was.
        if (this.abarDetailResponse == null || abarDetailResponse.getData() == null) {
            return;
        }


        // The assessments text takes precedence. Without it, the newest improve message is shown:
        // with three messages, index 2.
        String assessments = abarDetailResponse.getData().getAssessments();
        if (assessments != null) {
            tvAssessments.setText(assessments);
        } else {
            List<ImproveMessage> improveMessages = abarDetailResponse.getData().getImproveMessages();
            if (improveMessages != null && improveMessages.size() > 0) {

                tvAssessments.setText(improveMessages.get(improveMessages.size() - 1).getMessage());
            }

        }

        List<ImprovePic> tempBefore;
        List<ImprovePic> tempAfter;
        List<AbarPictureItem> mItems = new ArrayList<>();

        tempBefore = abarDetailResponse.getData().getOffLineBeforeImprovePics();
        tempAfter = abarDetailResponse.getData().getOffLineAfterImprovePics();

        // Pairs the before and after lists by index. For example, with 3 before and 1 after, row 0
        // gets both pictures, and rows 1 and 2 get only before pictures with null after URLs. Each
        // row's uuid and resourceId come from the before entry, except in an after-only tail.
        if (tempBefore != null && tempAfter != null) {

            //整改前后的照片数目相同
            if (tempBefore.size() == tempAfter.size()) {

                int size = tempBefore.size();
                for (int i = 0; i < size; i++) {
                    AbarPictureItem abarPictureItem = new AbarPictureItem();
                    abarPictureItem.uuid = tempBefore.get(i).getUuId();
                    abarPictureItem.resourceId = tempBefore.get(i).getResourceId();
                    abarPictureItem.urlSmallBefore = tempBefore.get(i).getUrlSmall();
                    abarPictureItem.urlBigBefore = tempBefore.get(i).getUrlBig();

                    abarPictureItem.urlSmallAfter = tempAfter.get(i).getUrlSmall();
                    abarPictureItem.urlBigAfter = tempAfter.get(i).getUrlBig();

                    mItems.add(abarPictureItem);
                }
            } else if (tempBefore.size() > tempAfter.size()) {
                int smallSize = tempAfter.size();
                int bigSize = tempBefore.size();
                int i;

                for (i = 0; i < smallSize; i++) {
                    AbarPictureItem abarPictureItem = new AbarPictureItem();
                    abarPictureItem.uuid = tempBefore.get(i).getUuId();
                    abarPictureItem.resourceId = tempBefore.get(i).getResourceId();
                    abarPictureItem.urlSmallBefore = tempBefore.get(i).getUrlSmall();
                    abarPictureItem.urlBigBefore = tempBefore.get(i).getUrlBig();

                    abarPictureItem.urlSmallAfter = tempAfter.get(i).getUrlSmall();
                    abarPictureItem.urlBigAfter = tempAfter.get(i).getUrlBig();
                    mItems.add(abarPictureItem);
                }

                // Rows past the end of the after list get only a before picture. Their null after
                // URLs make the reject-mode preview ignore taps and make modifyListener skip them.
                for (; i < bigSize; i++) {
                    AbarPictureItem abarPictureItem = new AbarPictureItem();
                    abarPictureItem.uuid = tempBefore.get(i).getUuId();
                    abarPictureItem.resourceId = tempBefore.get(i).getResourceId();
                    abarPictureItem.urlBigBefore = tempBefore.get(i).getUrlBig();
                    abarPictureItem.urlSmallBefore = tempBefore.get(i).getUrlSmall();

                    abarPictureItem.urlBigAfter = null;
                    abarPictureItem.urlSmallAfter = null;
                    mItems.add(abarPictureItem);
                }

            } else {
                int smallSize = tempBefore.size();
                int bigSize = tempAfter.size();
                int i;

                for (i = 0; i < smallSize; i++) {
                    AbarPictureItem abarPictureItem = new AbarPictureItem();
                    abarPictureItem.uuid = tempBefore.get(i).getUuId();
                    abarPictureItem.resourceId = tempBefore.get(i).getResourceId();
                    abarPictureItem.urlSmallBefore = tempBefore.get(i).getUrlSmall();
                    abarPictureItem.urlBigBefore = tempBefore.get(i).getUrlBig();

                    abarPictureItem.urlSmallAfter = tempAfter.get(i).getUrlSmall();
                    abarPictureItem.urlBigAfter = tempAfter.get(i).getUrlBig();
                    mItems.add(abarPictureItem);
                }

                // Rows past the end of the before list take their uuid and resourceId from the
                // after entry, and their before fields are null.
                for (; i < bigSize; i++) {
                    AbarPictureItem abarPictureItem = new AbarPictureItem();
                    abarPictureItem.urlBigBefore = null;
                    abarPictureItem.urlSmallBefore = null;

                    abarPictureItem.uuid = tempAfter.get(i).getUuId();
                    abarPictureItem.resourceId = tempAfter.get(i).getResourceId();
                    abarPictureItem.urlBigAfter = tempAfter.get(i).getUrlBig();
                    abarPictureItem.urlSmallAfter = tempAfter.get(i).getUrlSmall();
                    mItems.add(abarPictureItem);
                }
            }

            // Replaces the whole adapter content, dropping any rows shown before.
            adapter.resetData(mItems);
            adapter.notifyDataSetChanged();

        } else {
            // When either list is null, the toast appears and the current rows are kept.
            Toaster.showShort(this, "Empty Picture");
        }


    }


    /**
     * One listener serves both layouts passed in here. bottom_dialog has camera, album and cancel,
     * and tasks_bottom_dialog has cancel, reject and agree. Ids absent from the shown layout
     * simply never arrive.
     */
    private void showBottomDialog(@LayoutRes int layoutid) {
        if (mDialogPlus != null) {
            mDialogPlus.dismiss();
            mDialogPlus = null;
        }

        ViewHolder holder = new ViewHolder(layoutid);
        mDialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.bottom_tvCamera:
                                openSysCamera();
                                break;
                            case R.id.bottom_tvAlbum:
                                openAlbum();
                                break;
                            case R.id.bottom_tvCancel:
                                mDialogPlus.dismiss();
                                break;
                            case R.id.tvCancel:
                                mDialogPlus.dismiss();
                                break;
                            case R.id.tvReject:
                                mDialogPlus.dismiss();
                                // The agree and reject choices differ only in the result constant.
                                // Both send the adapter's modified files along with the pictures
                                // it reports as unchanged.
                                AbarResultParams abarResultParams = getCommitParams(storeId, commentId, type, taskOperateType);
                                performApply(adapter.getModifiedFileMap(), adapter.getUnChangedPics(), RESULT_REJECT, abarResultParams);
                                break;
                            case R.id.tvAgree:
                                mDialogPlus.dismiss();
                                abarResultParams = getCommitParams(storeId, commentId, type, taskOperateType);
                                performApply(adapter.getModifiedFileMap(), adapter.getUnChangedPics(), RESULT_AGREE, abarResultParams);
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
     * Records the tapped view and row before the dialog opens, because the camera and album
     * results are written back to them. It also hides the keyboard so the dialog is not covered.
     */
    private OnRightImageClickListener addListener = new OnRightImageClickListener() {
        @Override
        public void onClick(ImageView iv, int position) {
            lastClickedImageView = iv;
            lastClickedPostion = position;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iv.getWindowToken(), 0);
            showBottomDialog(R.layout.bottom_dialog);
        }
    };

    /**
     * Opens the doodle screen on the row's after image, given as a URL. The drawing is saved to a
     * new random file name under the handwrite folder. Rows without an after URL do nothing.
     */
    private OnRightImageClickListener modifyListener = new OnRightImageClickListener() {
        @Override
        public void onClick(ImageView iv, int position) {
            Intent intent = new Intent();
            String url = ((AbarPictureItem)adapter.getItem(position)).urlBigAfter;
            if (!StringUtil.isStrEmpty(url)) {
                String targetImgPath = FolderConstant.getHandwritePath() + "/" + UUID.randomUUID().toString();
                intent.putExtra("TARGET_HANDWRITE_PATH", targetImgPath);
                intent.putExtra("ORI_PATH", url);
                intent.putExtra("IS_URL", true);
                intent.setClass(mContext, DoodleAct.class);

                startActivityForResult(intent, REQ_IMAGE_DOODLE);

                // Setting these after the start call still works, because the result reaches
                // onActivityResult only later.
                lastClickedImageView = iv;
                lastClickedPostion = position;
            }

        }
    };

    private View.OnClickListener rejectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == ivApply) {
                Map<String, File> fileMap = adapter.getFileMap();
                // In reject mode the apply button submits an agree result and requires at least
                // one picked file.
                performApply(fileMap, RESULT_AGREE);
            } else if (v == tvHandle) {
                // Switches from review to editing. It clears the after column, swaps the bottom
                // panels, turns on the placeholder images, and routes taps to addListener so the
                // user can pick new photos.
                adapter.clearRight();
                tvHandle.setVisibility(View.GONE);
                ivApply.setVisibility(View.VISIBLE);
                bottomBlackPanel.setVisibility(View.GONE);
                bottomEditPanel.setVisibility(View.VISIBLE);

                adapter.setShowDefaultPic(true);
                adapter.setOnRightImageClickListener(addListener);
                adapter.notifyDataSetChanged();
            } else if (v == ivHistory || v == ivHistory2) {
                // Opens CommentAct with the message history and the title. This branch reads
                // abarDetailResponse without a null check, so it relies on the intent having
                // supplied it.
                Intent intent = new Intent();
                intent.putExtra("TASK_TYPE", "1");
                intent.setClass(OfflineAbarResultCommitAct.this, CommentAct.class);
                ArrayList<ImproveMessage> improveMessages = (ArrayList<ImproveMessage>) abarDetailResponse.getData().getImproveMessages();
                intent.putParcelableArrayListExtra("IMPROVE_MESSAGES", improveMessages);
                intent.putExtra("title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_disappear);
            }
        }
    };

    private View.OnClickListener handleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In handle mode the apply button does not submit directly. It hides the keyboard and
            // lets the user choose agree or reject in the bottom dialog.
            if (v == ivApply) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                showBottomDialog(R.layout.tasks_bottom_dialog);
            } else if (v == ivHistory && abarDetailResponse != null && abarDetailResponse.getData() != null) {
                Intent intent = new Intent();
                intent.putExtra("TASK_TYPE", "1");
                intent.setClass(OfflineAbarResultCommitAct.this, CommentAct.class);
                ArrayList<ImproveMessage> improveMessages = (ArrayList<ImproveMessage>) abarDetailResponse.getData().getImproveMessages();
                intent.putParcelableArrayListExtra("IMPROVE_MESSAGES", improveMessages);
                intent.putExtra("title", title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_disappear);
            }
        }
    };

    /**
     * Opens the in-app album for a single selection. The chosen original and its thumbnail are
     * placed in the offline folders, and onActivityResult reads them back by name.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        intent.putExtra("thuBigFolder", FolderConstant.getOfflineOriPath());
        intent.putExtra("thuSmallFolder", FolderConstant.getOfflineThuPath());
        intent.putExtra("isMulti", false);
        startActivityForResult(intent, REQ_IMAGE_ALLBUM);
    }

    /**
     * Starts the camera only when external storage is mounted. Otherwise nothing opens and the
     * bottom dialog stays up. Any exception is printed and the camera is not started.
     */
    private void openSysCamera() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = FolderConstant.getOfflineOriPath();
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The file name is the current time in milliseconds plus ".JPEG". It is kept so
                // that the result handler can rebuild the full path.
                mCurFlieName = System.currentTimeMillis() + ".JPEG";
                String imgDir = sdcardPathDir + "/" + mCurFlieName;
                file = new File(imgDir);
            }
            if (file != null) {
                mCurUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
                startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_IMAGE_ALLBUM:
                // The bottom dialog is closed whether the pick succeeded or was cancelled.
                if (mDialogPlus != null && mDialogPlus.isShowing()) {
                    mDialogPlus.dismiss();
                }
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first returned name is used. The row is updated only when both the
                    // original and the thumbnail files exist under that name.
                    ArrayList<String> nameList = data.getStringArrayListExtra("result_thuNameList");
                    if (nameList == null || nameList.size() == 0) {
                        return;
                    }
                    String oriAlbum = FolderConstant.getOfflineOriPath() + "/" + nameList.get(0);
                    String thuAlbum = FolderConstant.getOfflineThuPath() + "/" + nameList.get(0);
                    if (FileUtil.checkExists(oriAlbum) && FileUtil.checkExists(thuAlbum)) {
                        // Edits the row in place and paints the chosen ImageView with Glide
                        // instead of calling notifyDataSetChanged, so the list is not rebuilt.
                        AbarPictureItem item = (AbarPictureItem) adapter.getItem(lastClickedPostion);
                        item.urlSmallAfter = thuAlbum;
                        item.urlBigAfter = oriAlbum;
                        Glide.with(this).load(item.urlBigAfter).centerCrop().into(lastClickedImageView);
                    }
                }
                break;
            case REQ_IMAGE_CAPTURE:
                if (mDialogPlus != null && mDialogPlus.isShowing()) {
                    mDialogPlus.dismiss();
                }
                if (resultCode == Activity.RESULT_OK) {
                    if (mCurUri != null) {

                        if (!TextUtils.isEmpty(mCurFlieName)) {
                            String oriPath = FolderConstant.getOfflineOriPath() + "/" + mCurFlieName;
                            // Compresses the captured file in place, because source and target are
                            // the same path. The same file then serves as both the small and the
                            // big after image.
                            ImageCompressionUtil.compJpg(mCurUri.getPath(), mCurUri.getPath(), 500);

                            if (FileUtil.checkExists(oriPath)) {
                                AbarPictureItem item = (AbarPictureItem) adapter.getItem(lastClickedPostion);
                                item.urlSmallAfter = oriPath;
                                item.urlBigAfter = oriPath;
                                Glide.with(this).load(item.urlBigAfter).centerCrop().into(lastClickedImageView);
                            }


                        }
                    }
                }
                break;
            case REQ_IMAGE_DOODLE:
                // data is null when the doodle screen returns without a result. Only a performed
                // drawing replaces the row's big after URL, and the small URL is left unchanged.
                if (data != null) {
                    boolean isHandWritePerformed = data.getBooleanExtra("IS_HANDWRITE_PERFORMED", false);
                    if (isHandWritePerformed) {
                        AbarPictureItem abarPictureItem = (AbarPictureItem) adapter.getItem(lastClickedPostion);
                        abarPictureItem.urlBigAfter = data.getStringExtra("TARGET_HANDWRITE_PATH");
                        // Flags the row as drawn on, alongside the new local path.
                        abarPictureItem.isHandWritePerform = true;
                        Glide.with(mContext).load(abarPictureItem.urlBigAfter).into(lastClickedImageView);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Caps the comment at 256 characters and keeps textView's counter current. For example,
     * pasting 300 characters keeps the first 256, moves the cursor to the end, shows a toast and
     * displays "256/256". The setText call runs this watcher again, but at length 256 the cut is
     * skipped, so it does not loop.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String charSequence = editText.getText().toString();
            int charSequenceLength = charSequence.length();
            if (charSequenceLength > 256) {
                editText.setText(charSequence.substring(0, 256));
                Selection.setSelection(editText.getText(), editText.getText().length());
                Toaster.showShort(OfflineAbarResultCommitAct.this, "字数超过限制");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String charSequence = editText.getText().toString();
            int charSequenceLength = charSequence.length();
            textView.setText(charSequenceLength + "/256");
        }
    };

    /**
     * Lets repeated keyboard-shown events log only once until a hide event resets the flag. Other
     * states are ignored.
     */
    private boolean isKeyBoardShown;
    private ResizeLayout.onKybdsChangeListener onKybdsChangeListener = new ResizeLayout.onKybdsChangeListener() {
        @Override
        public void onKeyBoardStateChange(int state) {
            switch (state) {
                // 软键盘弹出
                case -3:
                    if (!isKeyBoardShown) {
                        P.I("弹出");
                        isKeyBoardShown = true;
                    }
                    break;
                // 软键盘隐藏
                case -2:
                    isKeyBoardShown = false;
                    P.I("隐藏");
                    break;
            }
        }
    };


}
