/*
 * Offline store inspection screen. The user attaches up to nine photos, writes a comment, picks
 * users to copy in, optionally opens a panel of evaluation items, and submits everything through
 * the presenter's offlineXunStore. onCreate starts two requests: the evaluation items, which
 * become a KaopinItemFrg inside framelayoutItem, and the contact list, kept in dataBeanList so
 * picked user ids can be shown as names. Photo state is shared by the camera, album, edit and
 * delete paths: originLists, originBigLists, the adapter's items, and the currentPicCount and
 * currentPicSize counters. Presenter results are posted to mHandler before they touch views, and
 * KaopinDialog shows the submit start, the finish or the error.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.offlinexun;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.graffiti.GraffitiActivity;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.function.sign.contacts.biz.FetchCCUserInfoBiz;
import com.hikvision.ivms87a0.function.sign.contacts.view.ContactsActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.ExitReqestTool;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.FetchCommentQuestionsContratc;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.FetchCommentQuestionsPresenter;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunReq;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.DoubleUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.KaopinDialog;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subscriber;

public class OfflineXunActivity extends MVPBaseActivity<OfflineXunContract.View, OfflineXunPresenter> implements OfflineXunContract.View, FetchCommentQuestionsContratc.View {

    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.t1111)
    TextView t1111;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.t2222)
    ImageView t2222;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.offline_rcy1)
    RecyclerView offline_rcy1;

    @BindView(R.id.offline_tvPicCount)
    TextView offlineTvPicCount;
    @BindView(R.id.offline_tvPicSize)
    TextView offlineTvPicSize;
    @BindView(R.id.offline_ivCamera)
    ImageView offlineIvCamera;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Backs the horizontal thumbnail strip. ontbClicked reads its item list to require at least
     * one photo before sending.
     */
    OffLineAdapter mAdapter = null;

    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.framelayoutItem)
    FrameLayout framelayoutItem;

    /**
     * Read from the STORE_ID extra in onCreate. It is sent with the submission and passed on again
     * when performRightClick reopens this screen after a successful submit.
     */
    String storeId;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adddefen)
    TextView adddefen;
    @BindView(R.id.qingxunzewenti)
    TextView qingxunzewenti;

    /**
     * Picture limit. It is passed to the album as MAX_COUNT, blocks further captures in
     * captureBack, and hides the camera button whenever the count equals it exactly.
     */
    private static final int MAX_ALLOWED_PICTURE_COUNT=9;


    ExitReqestTool exitReqestTool;//返回弹出操作

    FetchCCUserInfoBiz fetchCCUserInfoBiz;//抄送人

    FetchCommentQuestionsPresenter fetchCommentQuestionsPresenter;//获取巡店考评项的网络请求对象

    KaopinItemFrg kaopinItemFrg;//巡店考评项布局

    KaopinDialog kaopinDialog;

    /**
     * Set only by offlineXunStoreSuccess and offlineXunStoreError. KaopinDialog's left and right
     * buttons branch on it.
     */
    boolean isCommitSuccess = false;//是否提交提交提交

    /**
     * When the keyboard comes up, up waits 500 ms on mHandler and then scrolls the ScrollView to
     * its bottom and gives edit the focus. down does nothing.
     */
    private AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn onGlobalLayoutLsnnew = new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {
        @Override
        public void up(int height) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    edit.requestFocus();
                }
            }, 500);

        }

        @Override
        public void down() {

        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens. It appears only when the comment box is
        // tapped, and that tap also triggers the layout listener above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.offline_xun_activity);
        storeId = getIntent().getStringExtra("STORE_ID");
        // Every view field used below is null until this bind runs, so it must come before any
        // view access.
        ButterKnife.bind(this);
        alarmTitle.setText(getString(R.string.storeInfo_modelOffline));
        // The switch starts checked. ontbClicked sends its state through setIsReform.
        switchBtn.setChecked(true, false);
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAgent.onEvent(mContext,"random_inspect_reform");
            }
        });
        setCustomToolbar(toolbar, 0);
        AndroidBug5497WorkaroundNew.assistActivity(this, onGlobalLayoutLsnnew);


        fetchCommentQuestionsPresenter = new FetchCommentQuestionsPresenter(this);
        // The request runs in the background. Both the success and the error callbacks place a
        // KaopinItemFrg and call hideWait, which closes the wait shown at the end of onCreate.
        fetchCommentQuestionsPresenter.fetchCommentQuestions();
        kaopinDialog = new KaopinDialog(this);
        kaopinDialog.setOnFinishActionPerformer(new KaopinDialog.OnFinishActionPerformer() {
            // After a successful submit the left button closes the screen. Otherwise it only
            // dismisses the dialog and leaves the form as it was.
            @Override
            public void performLeftClick() {
                if (isCommitSuccess) {
                    if (kaopinDialog != null) {
                        kaopinDialog.dismiss();
                    }
                    finish();
                } else {
                    if (kaopinDialog != null) {
                        kaopinDialog.dismiss();
                    }
                }
            }

            // After success the right button starts a new OfflineXunActivity for the same storeId
            // and finishes this one, which gives an empty form. After a failure it dismisses the
            // dialog and calls ontbClicked again, which repeats the checks and resends.
            @Override
            public void performRightClick() {
                if (isCommitSuccess) {
                    if (kaopinDialog != null) {
                        kaopinDialog.dismiss();
                    }
                    Intent intent = new Intent();

                    intent.setClass(mContext, OfflineXunActivity.class);
                    intent.putExtra("STORE_ID", storeId);
                    startActivity(intent);
                    finish();
                } else {
                    if (kaopinDialog != null) {
                        kaopinDialog.dismiss();
                    }
                    ontbClicked();
                }
            }

            @Override
            public void cancleClick() {
                if (kaopinDialog != null) {
                    kaopinDialog.dismiss();
                }
            }
        });

        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    ClickAgent.onEvent(mContext,"random_inspect_text");
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the current length. Only when the length is exactly 255 does a
                // toast appear, so shorter or longer text shows nothing.
                int len = charSequence.length();
                offlineTvCount.setText("" + len);
                if (len == 255) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        exitReqestTool = new ExitReqestTool(this);
        mAdapter = new OffLineAdapter(this);
        mAdapter.setOnItemClickLsn(onItemClickLsn);
        mAdapter.setIOnItemLongClickLsn(onItemLongClickLsn);
        // A staggered grid with one span in the horizontal direction gives a single row of
        // thumbnails that scrolls sideways.
        offline_rcy1.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        offline_rcy1.setAdapter(mAdapter);


        // Contacts are fetched once. callBack stores them in dataBeanList, which the default
        // branch of onActivityResult needs to turn picked ids into names.
        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(callBack);
        fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());

        // Closed by hideWait in either evaluation-item callback.
        showWait();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fetchCCUserInfoBiz != null) {
            fetchCCUserInfoBiz.destory();
        }
        if(fetchCommentQuestionsPresenter!=null){
            fetchCommentQuestionsPresenter.destory();
        }
        if (kaopinDialog != null) {
            kaopinDialog.dismiss();
        }
    }

    /**
     * Dismisses and drops any earlier bottom sheet before building a new one, so only one is open.
     * Its camera and album entries lead to openSysCamera and openAlbum, and captureBack or
     * albumBack dismisses the sheet when the result returns.
     */
    private void showBottom() {
        if (mDialogPlus != null) {
            mDialogPlus.dismiss();
            mDialogPlus = null;
        }
        ViewHolder holder = new ViewHolder(R.layout.bottom_dialog);
        mDialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.bottom_tvCamera://拍照
                                openSysCamera();
                                break;
                            case R.id.bottom_tvAlbum://相册
                                openAlbum();
                                break;
                            case R.id.bottom_tvCancel://取消
                                mDialogPlus.dismiss();
                                break;
                        }
                    }
                }).create();
        mDialogPlus.show();
    }

    /**
     * These codes separate results in onActivityResult. Any other code, such as 1010 from
     * onChaosongClicked, falls into the default branch that reads picked contacts.
     */
    final static int REQ_IMAGE_CAPTURE = 1110;
    final static int REQ_IMAGE_ALLBUM = 1112;
    final static int REQ_CODE_GRAFFITI = 101;

    private DialogPlus mDialogPlus = null;

    /**
     * Passes originBigLists so the album can start from the current selection. albumBack then
     * replaces all photo state with what the album returns, without appending.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        intent.putExtra("select_picture", originBigLists);
        intent.putExtra("thuBigFolder", FolderConstant.getOfflineOriPath());
        intent.putExtra("thuSmallFolder", FolderConstant.getOfflineThuPath());
        intent.putExtra("MAX_COUNT", MAX_ALLOWED_PICTURE_COUNT);
        startActivityForResult(intent, REQ_IMAGE_ALLBUM);
    }

    /**
     * 调用系统相机
     */
    private void openSysCamera() {
        // The photo file is named by the current time in milliseconds plus ".JPEG" in the offline
        // original folder, and the folder is created if missing. mCurUri and mCurFlieName keep
        // that file for captureBack. If storage is not "mounted", file stays null and no camera is
        // started. Any exception shows a toast instead.
        try {
            Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = FolderConstant.getOfflineOriPath();
            File file = null;
            // "mounted" is the string value of Environment.MEDIA_MOUNTED.
            if ("mounted".equals(sdcardState)) {
                File picFileDir = new File(sdcardPathDir);
                if (!picFileDir.exists()) {
                    picFileDir.mkdirs();
                }
                mCurFlieName = System.currentTimeMillis() + ".JPEG";
                String picPath = sdcardPathDir + "/" + mCurFlieName;
                file = new File(picPath);
            }
            if (file != null) {
                mCurUri = Uri.fromFile(file);
                openCameraIntent.putExtra("output", mCurUri);
                startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
            }
        } catch (Exception e) {
            toastShort("打开相机失败");
            e.printStackTrace();
        }
    }

    @OnClick(R.id.t2222)
    public void onChaosongClicked() {
        ClickAgent.onEvent(mContext,"random_inspect_copyperson");
        Intent intent = new Intent(this, ContactsActivity.class);
        // The current ids are passed so the contacts screen can preselect them. The result comes
        // back with request code 1010 and is handled in the default branch.
        if (selectedUserId.size() > 0) {
            intent.putExtra("selected", (Serializable) selectedUserId);
        }
        startActivityForResult(intent, 1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The edited image path replaces the entry at curPosition in originLists,
            // originBigLists and the adapter. curPosition was set in onItemClick when the picture
            // was opened.
            case REQ_CODE_GRAFFITI:
                if (data != null) {
                    String imagePath = data.getStringExtra("key_image_path");
                    originLists.set(curPosition, imagePath);
                    originBigLists.set(curPosition, imagePath);
                    mAdapter.changeItem(imagePath, curPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case REQ_IMAGE_CAPTURE://拍照返回
                captureBack(resultCode);
                break;
            case REQ_IMAGE_ALLBUM://相册选择
                albumBack(resultCode, data);
                break;
            default:
                // The returned ids replace selectedUserId completely. A null "selected" extra
                // clears the names and restores the add icon. Otherwise each id is matched against
                // dataBeanList and the names are joined. For example, two matching ids named X and
                // Y build "X,Y," and the trailing comma is cut to give "X,Y". If no id matches,
                // the text is empty and the add icon is shown.
                if (data != null) {
                    selectedUserId.clear();
                    if (data.getSerializableExtra("selected") == null) {
                        chaosongName.setText("");
                        t2222.setImageResource(R.drawable.btn_tianjia);
                        return;
                    }
                    selectedUserId.addAll((List<String>) data.getSerializableExtra("selected"));
                    String names = "";
                    for (String userid : selectedUserId) {
                        // dataBeanList stays null until the contacts request succeeds. An empty
                        // list is used in that case, so the loop finds no names.
                        for (ContactsResObj.DataBean dataBean : dataBeanList == null ? new ArrayList<ContactsResObj.DataBean>() : dataBeanList) {
                            if (dataBean.getUserId().equals(userid)) {
                                names = names + dataBean.getName() + "" + ",";
                            }
                        }
                    }
                    if (names.length() > 0) {
                        names = names.substring(0, names.length() - 1);
                        t2222.setImageResource(R.drawable.btn_shuru);
                    } else {
                        t2222.setImageResource(R.drawable.btn_tianjia);
                    }
                    chaosongName.setText(names);
                }
                break;
        }
    }

    /**
     * A RESULT_OK album result replaces the selection. originBigLists takes origin_pictrues, and
     * originLists, the adapter and both counters are rebuilt from the result_thuNameList names,
     * resolved under the offline original folder. A missing or empty name list returns early, and
     * a list over the limit only shows a toast. In both cases nothing changes.
     */
    private void albumBack(int resultCode, Intent data) {
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
        if (resultCode == RESULT_OK) {
            ArrayList<String> originPicList = data.getStringArrayListExtra("result_thuNameList");
            if (originPicList == null || originPicList.isEmpty()) {
                return;
            }
            if (originPicList != null && originPicList.size() > MAX_ALLOWED_PICTURE_COUNT) {
                Toaster.showShort(this, this.getString(R.string.offline_over_max_pic_count));
            } else {
                ArrayList<String> originBigListsOther = data.getStringArrayListExtra("origin_pictrues");
                if (originBigListsOther != null) {
                    originBigLists.clear();
                    originBigLists.addAll(originBigListsOther);
                }

                if (originPicList == null || originPicList.size() == 0) {
                    offlineTvPicCount.setText("0");
                    offlineTvPicSize.setText("0");
                } else {
                    ArrayList<String> temp = new ArrayList<>();
                    long totalSize = 0;
                    currentPicCount = 0;
                    originLists.clear();
                    for (int i = 0; i < originPicList.size(); i++) {
                        // Names with no matching file are skipped, so currentPicCount can be
                        // smaller than the list size.
                        String picPath = FolderConstant.getOfflineOriPath() + "/" + originPicList.get(i);
                        File picFile = new File(picPath);
                        if (picFile.exists()) {
                            currentPicCount += 1;
                            originLists.add(picPath);
                            temp.add(picPath);
                            totalSize += picFile.length();
                        }
                    }
                    // Bytes become megabytes by dividing twice by 1024; for example, 3,145,728
                    // bytes give 3.0. The result is then passed through DoubleUtil.keep with 2.
                    currentPicSize =totalSize/1024.0/1024.0;
                    currentPicSize= DoubleUtil.keep(2, currentPicSize);
                    mAdapter.clear();
                    mAdapter.addItems(temp);
                    offlineTvPicCount.setText("" + currentPicCount);
                    offlineTvPicSize.setText("" + currentPicSize);
                    // The camera button hides only at exactly the limit. Lists above the limit
                    // never reach this line.
                    if (currentPicCount == MAX_ALLOWED_PICTURE_COUNT) {
                        offlineIvCamera.setVisibility(View.GONE);
                    } else {
                        offlineIvCamera.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * The limit is checked before resultCode, so at nine photos the toast shows even after a
     * cancelled capture. The full-size path goes into originLists and originBigLists.
     * ImageCompressionUtil.compJpg is given the thumbnail path and the original path, and the file
     * at the thumbnail path supplies both the adapter item and the size added to currentPicSize.
     */
    private void captureBack(int resultCode) {
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
        if (currentPicCount >= MAX_ALLOWED_PICTURE_COUNT) {
            Toaster.showShort(this, this.getString(R.string.offline_over_max_pic_count));
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (mCurUri != null && !TextUtils.isEmpty(mCurFlieName)) {
            originBigLists.add(mCurUri.getPath());
            currentPicCount += 1;
            String picThuPath= FolderConstant.getOfflineThuPath() + "/" + mCurFlieName;
            ImageCompressionUtil.compJpg(picThuPath, mCurUri.getPath(), 1024);
            File f = new File(picThuPath);
            double tempDouble=f.length()/1024.0/1024.0;
            currentPicSize+= tempDouble;
            currentPicSize=DoubleUtil.keep(2,currentPicSize);
            offlineTvPicSize.setText("" + currentPicSize);
            offlineTvPicCount.setText("" + currentPicCount);
            originLists.add(mCurUri.getPath());
            mAdapter.addItem(picThuPath);//缩略图添加地址
            if (currentPicCount == MAX_ALLOWED_PICTURE_COUNT) {
                offlineIvCamera.setVisibility(View.GONE);
            } else {
                offlineIvCamera.setVisibility(View.VISIBLE);
            }
        }
    }

    private Uri mCurUri = null;
    private String mCurFlieName = null;


    /**
     * Edit and delete address a picture by the same index in originLists, originBigLists and the
     * adapter. Submission uploads the files listed here.
     */
    private ArrayList<String> originLists = new ArrayList<String>();//上传的时候用到的Path集合
    private ArrayList<String> originBigLists = new ArrayList<String>();//在图库选择的时候用到的Path集合
    int currentPicCount = 0;
    double currentPicSize = 0;


    //抄送人选择回来之后要用，网络请求之后要用，所以的到抄送人布局展示的使用的都通过这个集合的大小
    List<String> selectedUserId = new ArrayList<>();
    List<ContactsResObj.DataBean> dataBeanList;



    /**
     * A ContactsResObj reply sets dataBeanList to its data, or to an empty list when the data is
     * null. onError leaves dataBeanList unchanged.
     */
    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object response) {
            if (response instanceof ContactsResObj) {
                ContactsResObj contactsResObj = (ContactsResObj) response;
                if (contactsResObj != null && contactsResObj.getData() != null) {
                    dataBeanList = contactsResObj.getData();
                } else {
                    dataBeanList = new ArrayList<>();
                }
            }
        }

        @Override
        public void onError(String code, String msg) {

        }
    };

    /**
     * Handles the "Delete_Pic" event. It removes the entry at curPosition from both lists and the
     * adapter, then recounts currentPicCount and currentPicSize from the files in originLists that
     * still exist, instead of adjusting the old totals.
     */
    @Subscriber(tag = "Delete_Pic")
    public void Delete_Pic(Object o) {
        originLists.remove(curPosition);
        originBigLists.remove(curPosition);
        mAdapter.remove(curPosition);
        mAdapter.notifyDataSetChanged();
        long totalSize = 0;
        currentPicCount = 0;
        for (int i = 0; i < originLists.size(); i++) {
            File f = new File(originLists.get(i));
            if (f.exists()) {
                currentPicCount += 1;
                totalSize += f.length();
            }
        }
        currentPicSize = totalSize/1024.0/1024.0;
        currentPicSize= DoubleUtil.keep(2,currentPicSize);
        offlineTvPicCount.setText("" + currentPicCount);
        offlineTvPicSize.setText("" + currentPicSize);
        if (currentPicCount == MAX_ALLOWED_PICTURE_COUNT) {
            offlineIvCamera.setVisibility(View.GONE);
        } else {
            offlineIvCamera.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.offline_ivCamera)
    public void onViewClicked() {
        ClickAgent.onEvent(mContext,"random_inspect_addimage");
        showBottom();
    }

    int curPosition = 0;//这个是记录此次编辑的图片位置。

    /**
     * Stores the position in curPosition so onActivityResult and Delete_Pic act on the same
     * picture. The picture is opened from originLists in GraffitiActivity with isDelete set.
     */
    private OffLineAdapter.IOnItemClickLsn onItemClickLsn = new OffLineAdapter.IOnItemClickLsn() {
        @Override
        public void onItemClick(View view, int position) {
            ClickAgent.onEvent(mContext,"random_inspect_editimage");
            curPosition = position;
            GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
            params.mImagePath = originLists.get(position);
            params.isDelete = true;
            GraffitiActivity.startActivityForResult(OfflineXunActivity.this, params, REQ_CODE_GRAFFITI);
        }
    };

    /**
     * After confirmation, removes the pressed position from both lists and the adapter and lowers
     * the count by one. The size subtracted comes from the adapter's path for that item, read
     * before removal. When the count reaches 0, the size is set straight to 0 instead.
     */
    private OffLineAdapter.IOnItemLongClickLsn onItemLongClickLsn = new OffLineAdapter.IOnItemLongClickLsn() {
        @Override
        public void onItemLongClick(final View view, final int position) {
            final String path = mAdapter.getItem(position);
            final int pos = position;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getString(R.string.prompt_title));
            builder.setMessage(getString(R.string.prompt_delete));
            builder.setPositiveButton(getString(R.string.feedback_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    originLists.remove(pos);
                    originBigLists.remove(pos);
                    mAdapter.remove(pos);
                    mAdapter.notifyDataSetChanged();
                    currentPicCount -= 1;
                    offlineTvPicCount.setText("" + currentPicCount);
                    if (currentPicCount == 0) {
                        currentPicSize = 0;
                    } else {
                        File f = new File(path);
                        if (f.exists()) {
                            double tempDouble = f.length()/1024.0/1024.0;
                            currentPicSize -= tempDouble;
                            currentPicSize = DoubleUtil.keep(2,currentPicSize);
                        }
                    }
                    if (currentPicCount == MAX_ALLOWED_PICTURE_COUNT) {
                        offlineIvCamera.setVisibility(View.GONE);
                    } else {
                        offlineIvCamera.setVisibility(View.VISIBLE);
                    }
                    offlineTvPicSize.setText("" + currentPicSize);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(R.string.feedback_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    };

    private int clickCount = 0;//判断是否点击过问题条目，如果点击过之后，分数就是自动计算的

    @OnClick(R.id.R11111)
    public void ontbClicked() {
        ClickAgent.onEvent(mContext,"random_inspect_submit");
        String comments = edit.getText().toString();

        if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
            Toaster.showShort(this, getString(R.string.appraisal_pic_should_not_be_null));
        } else if (StringUtil.isStrEmpty(comments)) {
            Toaster.showShort(this, getString(R.string.please_add_comments));
        } else if (StringUtil.containsEmoji(comments)) {
            Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
        } else {

            // The progress dialog opens before the request is built. Its later buttons depend on
            // isCommitSuccess.
            kaopinDialog.showStart();
            RadomXunReq jsonStrBean = new RadomXunReq();
            jsonStrBean.setComments(edit.getText().toString());
            jsonStrBean.setUserIds(selectedUserId);
            jsonStrBean.setStoreId(storeId);
            jsonStrBean.setOffLine("1");
            jsonStrBean.setIsReform(switchBtn.isChecked());
            jsonStrBean.setPatrolPersonId(Spf_LoginInfo.getUserId(mContext));
            jsonStrBean.setRecordTime(DateUtil.date2String(new Date()));
            jsonStrBean.setSourceType("2");
            if (kaopinItemFrg != null) {
                // With no tap on relativeLayout_1, the request gets getParentItems4InVissable and
                // score 0. After any tap it gets getParentItems and getScore4Radom. While
                // kaopinItemFrg is still null, neither groups nor score are set.
                if (clickCount == 0) {
                    jsonStrBean.setRandomCommentgroups(kaopinItemFrg.getParentItems4InVissable());
                    jsonStrBean.setScore(0);
                } else {
                    jsonStrBean.setRandomCommentgroups(kaopinItemFrg.getParentItems());
                    jsonStrBean.setScore(kaopinItemFrg.getScore4Radom());
                }
            }

            HashMap<String, File> stringFileHashMap = new HashMap<>();
            if (originLists != null) {
                for (String path : originLists) {
                    File f = new File(path);
                    if (f.exists()) {
                        // Each existing file gets a fresh random UUID key, so even repeated paths
                        // become separate entries. Paths whose file is missing are left out.
                        stringFileHashMap.put(UUID.randomUUID().toString(), f);
                    }
                }
            }

            mPresenter.offlineXunStore(jsonStrBean, stringFileHashMap);
        }
    }

    @OnClick(R.id.relativeLayout_1)
    public void onRelativeLayout_1Clicked() {
        ClickAgent.onEvent(mContext,"random_inspect_issue");
        // Every tap counts, including one that hides the panel again, so opening and then closing
        // it still switches the submission to getParentItems and getScore4Radom.
        clickCount += 1;
        if (framelayoutItem.getVisibility() == View.VISIBLE) {
            framelayoutItem.setVisibility(View.GONE);
        } else {
            framelayoutItem.setVisibility(View.VISIBLE);
        }

    }


    /**
     * super.onBackPressed is not called. Both the back key and the toolbar back button go through
     * ExitReqestTool's dialog.
     */
    @Override
    public void onBackPressed() {

        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View v) {
        hideJianPan(v);
        exitReqestTool.showBackDialog();
    }

    @Override
    public void onFetchCommentQuestionsSuccess(final List<ParentItem> parentItems) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                kaopinItemFrg = new KaopinItemFrg();
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", (Serializable) parentItems);
                kaopinItemFrg.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.framelayoutItem, kaopinItemFrg);
                fragmentTransaction.commit();
                hideWait();
            }
        });
    }

    @Override
    public void onFetchCommentQuestionsError(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //上面部分接口调用失败之后，使用这个
                kaopinItemFrg = new KaopinItemFrg();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.framelayoutItem, kaopinItemFrg);
                fragmentTransaction.commit();
                hideWait();
            }
        });
    }

    @Override
    public void offlineXunStoreSuccess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isCommitSuccess = true;
                kaopinDialog.showFinish();
            }
        });
    }

    @Override
    public void offlineXunStoreError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isCommitSuccess = false;
                kaopinDialog.showError(msg);
            }
        });
    }

    /**
     * adddefen shows getScore4Radom only once the fragment exists and has parent items. The
     * qingxunzewenti text is reset in every case. update_all, hide_fragemnt and clear_list all
     * call this method.
     */
    private void setAllScore() {
        if (kaopinItemFrg != null && kaopinItemFrg.getParentItems() != null) {
            adddefen.setVisibility(View.VISIBLE);
            adddefen.setText("" + kaopinItemFrg.getScore4Radom());
            adddefen.setTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.top3_2));
        }
        qingxunzewenti.setText(getString(R.string.qingxunzewenti_text));
    }


    @Subscriber(tag = "update_all")
    public void update_all(int o) {
        setAllScore();
    }

    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object o) {
        setAllScore();
        framelayoutItem.setVisibility(View.GONE);
    }

    @Subscriber(tag = "clear_list")
    public void clear_list(Object o) {
        setAllScore();
    }

}
