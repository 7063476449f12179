/*
 * Lets the user submit a rectification result for a store. The user writes a description and
 * attaches up to nine photos, either taken with the camera or picked from an album. originLists
 * holds the displayed picture paths and originBigLists the originals. stringList mirrors
 * originLists plus a trailing "plus" cell while fewer than nine are held, and feeds the grid
 * adapter. Camera and album results come back through onActivityResult and rebuild that list.
 * Tapping R11111 turns the paths into a file map, and performApply validates it and hands it to
 * LocalPictureAbarResultPre, whose IAbarResultView callbacks either close the screen or show the
 * error.
 */
package com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.pre.LocalPictureAbarResultPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.function.xundiankaopin.ExitReqestTool;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class OfflineZhenggaiAct extends BaseAct implements IAbarResultView {
    /**
     * The limit is enforced in three places: the grid drops its "plus" cell at nine, the album
     * picker receives it as MAX_COUNT, and albumBack rejects larger results.
     */
    private static final int MAX_ALLOWED_PICTURE_COUNT = 9;//最大允许图片张数
    /**
     * Both request codes are routed in onActivityResult, this one to captureBack and
     * REQ_IMAGE_ALLBUM to albumBack.
     */
    static final int REQ_IMAGE_CAPTURE = 1110;//拍照
    static final int REQ_IMAGE_ALLBUM = 1112;//选择相册
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.gridView)
    GridView gridView;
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
    @BindView(R.id.dagou)
    ImageView dagou;
    @BindView(R.id.tb)
    TextView tb;
    @BindView(R.id.R11111)
    RelativeLayout R11111;
    @BindView(R.id.sss)
    LinearLayout sss;
    private DialogPlus mDialogPlus = null;
    //缩略图
    private ArrayList<String> originLists = new ArrayList<String>();
    //大图
    private ArrayList<String> originBigLists = new ArrayList<String>();
    //拍照的Uri
    private Uri mCurUri = null;
    //拍照的名字
    private String mCurFlieName = null;
    OfflineImageAdapter offlineImageAdapter;
    /**
     * This is the list handed to the adapter: the current picture paths followed by a "plus"
     * sentinel whenever fewer than MAX_ALLOWED_PICTURE_COUNT pictures are held.
     */
    List<String> stringList;
    /**
     * Created lazily on the first submission that passes validation in performApply.
     */
    LocalPictureAbarResultPre localPictureAbarResultPre;
    ExitReqestTool exitReqestTool;
    /**
     * Read from the STORE_ID and COMMENT_ID intent extras in onCreate and sent with the
     * submission. Each is null when the extra is absent.
     */
    String storeId;
    String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.store_offline_zhenggai_layout);
        storeId = getIntent().getStringExtra("STORE_ID");
        commentId = getIntent().getStringExtra("COMMENT_ID");
        // ButterKnife.bind must run after setContentView, because it finds views in the content
        // set there. Every @BindView field, including edit used just below, is null until it runs.
        ButterKnife.bind(this);
        exitReqestTool = new ExitReqestTool(this);
        edit.setHint(R.string.text_hint_res);
        edit.setHintTextColor(getColour(R.color.mColor_orange));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length. The toast fires only when the length is
                // exactly 255, so it appears once on reaching 255 and not again while the length
                // stays above it.
                int len = s.length();
                offlineTvCount.setText(len + "");
                if (len == 255) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setCustomToolbar(toolbar, 0);
        AndroidBug5497WorkaroundNew.assistActivity(this, null);
        offlineImageAdapter = new OfflineImageAdapter(this);
        stringList = new ArrayList<>();
        // The grid starts with only the sentinel cell, which opens the photo source dialog when
        // tapped.
        stringList.add("plus");
        offlineImageAdapter.setData(stringList);
        gridView.setAdapter(offlineImageAdapter);
        offlineImageAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (originLists == null || originLists.size() > MAX_ALLOWED_PICTURE_COUNT) {
                    return;
                }
                // While fewer than nine pictures are held, the plus cell sits at index
                // originLists.size(). For example, with 3 pictures, position 3 opens showBottom
                // and positions 0 to 2 open BigPicAct. At nine there is no plus cell, so every
                // position is a picture.
                if (originLists.size() != MAX_ALLOWED_PICTURE_COUNT && position == originLists.size()) {
                    showBottom();
                    return;
                }
                if (!TextUtils.isEmpty(originLists.get(position))) {
                    Intent intent = new Intent(OfflineZhenggaiAct.this, BigPicAct.class);
                    intent.putExtra("BIG_PIC", originLists.get(position));
                    startActivity(intent);
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // 加号格子没有图片可删除
                if (position >= originLists.size()) {
                    return false;
                }
                final int pos = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getString(R.string.prompt_title));
                builder.setMessage(getString(R.string.prompt_delete));
                builder.setPositiveButton(getString(R.string.resetpw_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The same index is removed from both path lists and the adapter, which
                        // relies on all three keeping pictures in the same order.
                        originLists.remove(pos);
                        originBigLists.remove(pos);
                        offlineImageAdapter.removeItem(pos);
                        // Going from nine pictures to eight brings back the plus cell that was
                        // absent at nine. Below that it is already present: 9 to 8 appends "plus",
                        // while 5 to 4 does not.
                        if (originLists.size() == MAX_ALLOWED_PICTURE_COUNT - 1) {
                            offlineImageAdapter.getDataList().add("plus");
                            offlineImageAdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(getString(R.string.resetpw_cancle), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
    }

    private void showBottom() {
        // Any previous dialog is dismissed first, so only one source dialog is ever showing.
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
                        // Choosing camera or album leaves the dialog open; captureBack or
                        // albumBack dismisses it when the result returns.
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
                        }
                    }
                })
                .create();
        mDialogPlus.show();
    }

    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        //已经选中的图片路径名
        intent.putExtra("select_picture", originBigLists);
        //大图保存的文件夹
        intent.putExtra("thuBigFolder", FolderConstant.getOfflineOriPath());
        //缩略图保存的文件夹
        intent.putExtra("thuSmallFolder", FolderConstant.getOfflineThuPath());
        //总共可选择图片张数
        intent.putExtra("MAX_COUNT", MAX_ALLOWED_PICTURE_COUNT);
        // The picker's result arrives in albumBack through onActivityResult under
        // REQ_IMAGE_ALLBUM.
        startActivityForResult(intent, REQ_IMAGE_ALLBUM);
    }

    private void openSysCamera() {
        // Any exception here is printed and swallowed, so the camera is simply not launched and
        // the user sees no message.
        try {
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = FolderConstant.getOfflineOriPath();
            File file = null;
            // When external storage is not mounted, file stays null and no camera intent is
            // started.
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                // 有sd卡，确保保存目录存在
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // 以当前时间生成照片文件名
                mCurFlieName = System.currentTimeMillis() + ".JPEG";
                String imgDir = sdcardPathDir + "/" + mCurFlieName;
                file = new File(imgDir);
            }
            if (file != null) {
                // The camera result carries no path, so mCurUri and mCurFlieName are kept in
                // fields for captureBack to read.
                mCurUri = Uri.fromFile(file);
                // 指定照片保存路径（SD卡）
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
                startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestID, int responseId, Intent data) {
        super.onActivityResult(requestID, responseId, data);
        // Results for any other request code are ignored.
        switch (requestID) {
            case REQ_IMAGE_CAPTURE:
                captureBack(responseId);
                break;
            case REQ_IMAGE_ALLBUM:
                albumBack(responseId, data);
                break;
        }
    }

    private void captureBack(int responseId) {
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
        // A cancelled capture, or one without a stored Uri or name, leaves the picture lists
        // unchanged.
        if (responseId == RESULT_OK && mCurUri != null
                && !TextUtils.isEmpty(mCurFlieName)) {
            String thuPath = FolderConstant.getOfflineThuPath() + "/"
                    + mCurFlieName;
            // A compressed copy is written to the thumbnail folder under the same file name, but
            // both lists below still receive the original path.
            ImageCompressionUtil
                    .compJpg(thuPath, mCurUri.getPath(), 1024);
            // 成功后,增加视图框
            originLists.add(mCurUri.getPath());
            originBigLists.add(mCurUri.getPath());
            // stringList is rebuilt from scratch. If the add brings the count to 8, the grid shows
            // 8 paths plus "plus" for 9 cells; at 9 pictures no plus cell is added.
            stringList.clear();
            stringList.addAll(originLists);
            if (stringList.size() != MAX_ALLOWED_PICTURE_COUNT) {
                stringList.add("plus");
            }
            offlineImageAdapter.setData(stringList);
            offlineImageAdapter.notifyDataSetChanged();
        }
    }

    private void albumBack(int responseId, Intent data) {
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
        if (data == null || responseId != RESULT_OK) {
            return;
        }
        // 返回的缩略图的文件名
        ArrayList<String> nameLists = data
                .getStringArrayListExtra("result_thuNameList");
        if (null == nameLists || nameLists.isEmpty()) {
            return;
        }
        // 返回图片大于规定几张
        if (nameLists != null && nameLists.size() > MAX_ALLOWED_PICTURE_COUNT) {
            // 图片数量超过规定上限
            Toaster.showShort(this,
                    getString(R.string.offline_over_max_pic_count));
            return;
        }
        // 原图
        ArrayList<String> originLists = data
                .getStringArrayListExtra("origin_pictrues");
        // The returned originals replace the whole previous set, because openAlbum passed the
        // current originals to the picker as its preselection.
        if (originLists != null) {
            originBigLists.clear();
            originBigLists.addAll(originLists);
        }
        // 缩略图
        this.originLists.clear();
        // 重新筛选一遍
        for (int i = 0; i < nameLists.size(); i++) {
            String filePath = FolderConstant.getOfflineOriPath() + "/"
                    + nameLists.get(i);
            File file = new File(filePath);
            if (file.exists()) {
                this.originLists.add(filePath);
            }
        }
        stringList.clear();
        stringList.addAll(this.originLists);
        if (stringList.size() != MAX_ALLOWED_PICTURE_COUNT) {
            stringList.add("plus");
        }
        offlineImageAdapter.setData(stringList);
        offlineImageAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        // The back icon and the system back key both open the same exit dialog.
        exitReqestTool.showBackDialog();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly;
        // exitReqestTool decides.
        exitReqestTool.showBackDialog();
    }

    /**
     * The checks run in order: at least one picture, a non-empty description, then no emoji. Each
     * failure shows its own toast and returns before showWait.
     */
    private void performApply(Map<String, File> fileMap, String result) {
        if (fileMap.size() <= 0) {
            Toaster.showShort(this, getString(R.string.please_add_at_least_one_pic));
            return;
        }
        String impMessage = edit.getText().toString();
        if (StringUtil.isStrEmpty(impMessage)) {
            Toaster.showShort(this, this.getString(R.string.new_null_edit));
            return;
        }
        if (StringUtil.containsEmoji(impMessage)) {
            Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
            return;
        }
        // The wait indicator shown here is hidden in onCommitSuccess or onCommitFail.
        showWait();
        if (null == localPictureAbarResultPre) {
            localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
        }
        AbarResultParams abarResultParams = new AbarResultParams();
        abarResultParams.setSessionId(sessionId);
        abarResultParams.setStoreId(storeId);
        abarResultParams.setImpMessage(impMessage);
        abarResultParams.setResultType(result);
        abarResultParams.setFuckingId(commentId);
        abarResultParams.setSourceType("1");
        abarResultParams.setTaskOperateType("1");
        // The pictures travel in fileMap, while picsArr is sent as an empty list.
        abarResultParams.setPicsArr(new ArrayList<>());
        //提交
        localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams,
                fileMap);
    }

    @Override
    public void onCommitSuccess() {
        // The UI updates are posted through mHandler rather than run directly inside the presenter
        // callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(getString(R.string.text_commit_finish));
                // The event posted under each tag lets its subscribers react before this screen
                // finishes.
                EventBus.getDefault().post(new Object(), "TAG_RandomDetailAct_FINISH");
                EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
                finish();
            }
        });
    }

    @Override
    public void onCommitFail(final BaseFailObj baseFailObj) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(baseFailObj.msg);
            }
        });
    }

    @OnClick(R.id.R11111)
    public void onViewClicked() {
        Map<String, File> stringFileHashMap = new HashMap<>();
        for (String s : originLists) {
            // Each key is the path's index in originLists as a string; for example, paths [a, b,
            // c] give keys "0", "1" and "2". A repeated path gets its first index and overwrites
            // that entry, so the map can hold fewer files than the list.
            stringFileHashMap.put(originLists.indexOf(s) + "", new File(s));
        }
        // This value is passed to performApply, which sends it as the result type.
        String result = "0";
        performApply(stringFileHashMap, result);
    }
}
