/*
 * Runs a form screen where the user picks a score, writes a comment and attaches photos from the
 * camera or an album screen, then uploads them through RandomResultPre. Camera, album and gallery
 * results all arrive in onActivityResult. They update two parallel lists: the adapter holds the
 * paths that are shown and uploaded, and originLists holds the original picture paths. The running
 * count and total size in MB are kept in currentPicCount and currentPicSize and copied into the
 * two text views after each change. The confirm menu item checks the form, shows an
 * UploadProgressDialog and starts the upload. The presenter then reports back through
 * uploadFileSuccess, uploadFileFail and onUploadProgress, and the dialog's buttons either finish
 * the screen, reset the form or retry.
 */
package com.hikvision.ivms87a0.function.offline.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.SpecialCharactorAdapter;
import com.hikvision.ivms87a0.adapter.TextWatcherAdapter;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.offline.bean.DeleteIndex;
import com.hikvision.ivms87a0.function.temppatrol.presneter.RandomResultPre;
import com.hikvision.ivms87a0.function.temppatrol.view.IRandomResultView;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.util.DoubleUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.UploadProgressDialog;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements IRandomResultView so the presenter can report upload success, failure, progress and
 * messages back to this screen.
 */
public class OffLineAct extends BaseAct implements IRandomResultView{
    private Toolbar mToolbar = null;
    private OffLineAdapter mAdapter = null;
    private RecyclerView mRV = null;
    private RadioGroup mRGP = null;
    private RadioButton rb0 = null;
    private TextView mTxtCount = null;
    private TextView tvPicCount = null;
    private TextView tvPicSize = null;
    private EditText mEtLeaveMsg = null;
    private ImageView mIvGetPic = null;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell
     * camera, album and gallery results apart.
     */
    static final int REQ_IMAGE_CAPTURE = 1110;
    static final int REQ_IMAGE_CROP = 1111;
    static final int REQ_IMAGE_ALLBUM = 1112;
    static final int REQ_IMAGE_HANDWRITE = 1113;
    /**
     * Upper bound for pictures from the album and the camera.
     */
    private static final int MAX_ALLOWED_PICTURE_COUNT = 9;
    /**
     * While this is true, onUploadProgress stops passing progress to the dialog.
     */
    private boolean stopUpdateProgress = false;
    /**
     * Set by openSysCamera just before the camera is launched and read back when REQ_IMAGE_CAPTURE
     * returns; both must be set for a capture to be added.
     */
    private Uri mCurUri = null;
    private String mCurFlieName = null;
    /**
     * Read from the "STORE_ID" intent extra and sent unchanged as the second argument of
     * uploadFile.
     */
    private String mStoreID = null;
    private WaitDialog waitDialog  = null;
    //底部弹出框
    private DialogPlus mDialogPlus = null;

    /**
     * Created on the first confirm that passes validation and then reused for retries; onDestroy
     * releases it only if it was created.
     */
    private RandomResultPre randomResultPre = null;
    private SpecialCharactorAdapter specialCharactorFilter =  new SpecialCharactorAdapter();
    /**
     * Original picture paths kept index-parallel to the adapter's items: it is removed by the same
     * position on delete, and it is sent to the album screen as the current selection.
     */
    private ArrayList<String> originLists = new ArrayList<String>();

    /**
     * Kept in step with tvPicCount; the album result recounts it from files that exist on disk.
     */
    private int currentPicCount;
    /**
     * Total size in MB, rounded to two decimals with DoubleUtil.keep(2, ...) after each update and
     * shown in tvPicSize.
     */
    private double currentPicSize;

    private ResizeLayout layoutView ;
    private ScrollView scrollView ;
    /**
     * Remembers the last keyboard state so the scroll to the bottom happens only when the keyboard
     * goes from hidden to shown.
     */
    private boolean isKeyboardShown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_act);
        mStoreID = getIntent().getStringExtra("STORE_ID");
        //On some device or some android version
        // the keyboard will overlap the Activity something.We call
        // AndroidBug5497Workaround.assistActivity(this); to solve this problem.
        AndroidBug5497Workaround.assistActivity(this);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen. Confirm checks three things in order, showing a toast and
        // stopping at the first failure: at least one photo, a non-empty comment, then no emoji in
        // the comment.
        switch(id){

            case android.R.id.home:
                finish();
                break;
            case R.id.menu_confirm:

                String comments = mEtLeaveMsg.getText().toString();
                if(mAdapter.getDatas()==null||mAdapter.getDatas().size() == 0){
                    Toaster.showShort(this,getString(R.string.appraisal_pic_should_not_be_null));
                }else if(StringUtil.isStrEmpty(comments)){
                    Toaster.showShort(this,getString(R.string.please_add_comments));
                }else if(StringUtil.containsEmoji(comments)){
                    Toaster.showShort(this,getString(R.string.emoji_is_not_supported));
                }else {
                    // The presenter and the progress dialog are built once and reused, so a retry
                    // from failPerformer goes through the same objects.
                    if(randomResultPre == null){
                        randomResultPre = new RandomResultPre(this);
                    }
                    if(uploadDialog==null){
                        uploadDialog = new UploadProgressDialog(mContext);
                    }
                    // The dialog is shown before the upload starts, so progress and result
                    // callbacks always find it on screen.
                    uploadDialog.show();
                    doUpload();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads the score, the comment and the adapter's paths fresh on each call, so a retry sends
     * whatever the form holds at that moment; the uploaded files are the adapter paths, not
     * originLists.
     */
    private void doUpload(){
        //sessionId, 事件点ID, 评分结果, 评论内容, 照片张数, 照片文件列表
        int score = getCheckedScore(mRGP.getCheckedRadioButtonId());
        String assessment = mEtLeaveMsg.getText().toString();
        List<String> fileList = mAdapter.getDatas();
        randomResultPre.uploadFile(Spf_Config.getSessionID(this), mStoreID,
                score,assessment, 1, fileList);
    }

    /**
     * Parses the checked button's label as an integer, so a label of "3" gives 3. A non-numeric
     * label, or no checked button (findViewById returns null and the call throws), is caught and
     * gives 0.
     */
    private int getCheckedScore(int checkedId){
        RadioButton radioButton = (RadioButton)findViewById(checkedId);
        int i = 0;
        try{
            i = Integer.valueOf(radioButton.getText().toString());
        }catch(Exception e){}
        return i;
    }
    private void initUI(){
        mToolbar = (Toolbar)findViewById(R.id.offline_tb);
        setCustomToolbar(mToolbar);
        // Replaces the toolbar's navigation icon; tapping it arrives as android.R.id.home and
        // finishes the screen.
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.cancel_st));

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // Keyboard show and hide events from the root layout go to onKybdsChangeListener, which
        // scrolls the form.
        layoutView.setOnkbdStateListener(onKybdsChangeListener);
        waitDialog = new WaitDialog(this,android.R.style.Theme_Translucent_NoTitleBar);
        mAdapter = new OffLineAdapter(this);
        mAdapter.setOnItemClickLsn(onItemClickLsn);
        mAdapter.setIOnItemLongClickLsn(onItemLongClickLsn);
        mRV = (RecyclerView)findViewById(R.id.offline_rcy1);
        // One span laid out horizontally gives the thumbnails a single row that scrolls sideways.
        mRV.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRV.setAdapter(mAdapter);

        mRGP = (RadioGroup)findViewById(R.id.offline_rgp);
        rb0 = (RadioButton)findViewById(R.id.offline_0);
        mTxtCount = (TextView)findViewById(R.id.offline_tvCount);
        tvPicCount = (TextView)findViewById(R.id.offline_tvPicCount);
        tvPicSize = (TextView)findViewById(R.id.offline_tvPicSize);
        mEtLeaveMsg = (EditText)findViewById(R.id.offline_et1);
        // Updates the character counter after each edit, so clearing the text resets it to 0.
        mEtLeaveMsg.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                mTxtCount.setText("" +editable.length());
            }
        });
        mIvGetPic = (ImageView)findViewById(R.id.offline_ivCamera);
        mIvGetPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottom();
            }
        });
    }

    /**
     * Any earlier bottom sheet is dismissed and dropped first, so only one exists at a time. Its
     * camera and album choices start child activities whose results close it in onActivityResult.
     */
    private void showBottom() {
        if (mDialogPlus != null) {
            mDialogPlus.dismiss();
            mDialogPlus = null;
        }
        //设置Content
        ViewHolder holder = new ViewHolder(R.layout.bottom_dialog);
        mDialogPlus = DialogPlus.newDialog(mContext)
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
                        }
                    }
                })
                .create();
        mDialogPlus.show();
    }
    /**
     * Passes the current originals so the album can show them as already chosen. It also passes
     * the folders for originals and thumbnails and the nine-picture cap. The album result replaces
     * the whole selection rather than adding to it.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        intent.putExtra("select_picture", originLists);
        intent.putExtra("thuBigFolder", FolderConstant.getOfflineOriPath());
        intent.putExtra("thuSmallFolder", FolderConstant.getOfflineThuPath());
        int count = MAX_ALLOWED_PICTURE_COUNT;
        intent.putExtra("MAX_COUNT", count);
        startActivityForResult(intent, REQ_IMAGE_ALLBUM);
    }

    /**
     * Launches the camera only when external storage is mounted, writing to a new file in the
     * offline originals folder; otherwise nothing happens. Any exception is printed and swallowed,
     * so the user just sees no camera.
     */
    private void openSysCamera(){
        try{
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdcardState = Environment.getExternalStorageState();
            File file =null;
            String sdcardPathDir = FolderConstant.getOfflineOriPath();
            if(Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                File fileDir=new File(sdcardPathDir);
                if(!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The name is the current time in milliseconds, so a clock reading of 1234567
                // gives "1234567.JPEG"; the capture result reuses this name for the compressed
                // copy.
                mCurFlieName = System.currentTimeMillis() + ".JPEG";
                String imgDir = sdcardPathDir + "/" +mCurFlieName;
                file = new File(imgDir);
            }
            if(file != null){
                mCurUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
                startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * After the user confirms, the pressed position is removed from both parallel lists and the
     * count and size labels are updated.
     */
    private OffLineAdapter.IOnItemLongClickLsn onItemLongClickLsn = new OffLineAdapter.IOnItemLongClickLsn(){

        @Override
        public void onItemLongClick(View view, final int position) {

            // The path is captured before removal so the file's size can still be subtracted after
            // the item is gone.
            final String path = mAdapter.getItem(position);

            final int pos = position;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");

            builder.setMessage("是否确认删除?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    originLists.remove(pos);
                    mAdapter.remove(pos);
                    mAdapter.notifyDataSetChanged();
                    currentPicCount--;
                    tvPicCount.setText("" + currentPicCount);
                    // At zero photos the size is set to 0 instead of being reduced, which discards
                    // any remainder left by earlier rounding.
                    if (currentPicCount == 0) {
                        currentPicSize = 0;
                    } else {
                        File file = new File(path);
                        if (file.exists()) {
                            // Bytes to MB, e.g. 524288 bytes gives 0.5; a file that no longer
                            // exists leaves the total unchanged.
                            double temp = file.length() / 1024.0 / 1024.0;
                            currentPicSize -= temp;
                            currentPicSize = DoubleUtil.keep(2,currentPicSize);
                        }
                    }
                    tvPicSize.setText("" + currentPicSize);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 处理取消操作
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    };
    /**
     * Opens the gallery on the tapped image with the full list of adapter paths; edited images
     * come back under REQ_IMAGE_HANDWRITE.
     */
    private OffLineAdapter.IOnItemClickLsn onItemClickLsn = new OffLineAdapter.IOnItemClickLsn() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            intent.setClass(OffLineAct.this, OffLineGalleryAct.class);
            intent.putStringArrayListExtra("EXTRA_IMGLIST", mAdapter.getDatas());
            intent.putExtra("EXTRA_INDEX", position);
            startActivityForResult(intent, REQ_IMAGE_HANDWRITE);
            }
    };


    private UploadProgressDialog uploadDialog;
    /**
     * Left button closes the screen after a successful upload. Right button resets everything for
     * a new entry: both lists, the comment, both counters and their labels, and the score
     * selection back to rb0.
     */
    private UploadProgressDialog.OnFinishActionPerformer successPerformer = new UploadProgressDialog.OnFinishActionPerformer() {
        @Override
        public void performLeftClick() {
            uploadDialog.dismiss();
            finish();
        }

        @Override
        public void performRightClick() {
            uploadDialog.dismiss();
            originLists.clear();
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mEtLeaveMsg.setText("");
            tvPicCount.setText("0");
            tvPicSize.setText("0");
            currentPicCount = 0;
            currentPicSize = 0;
            RadioButton currentChecked = (RadioButton)findViewById(mRGP.getCheckedRadioButtonId());
            // Compares view references, so the selection is changed only when a button other than
            // rb0 is checked.
            if(currentChecked != rb0){
                currentChecked.setChecked(false);
                rb0.setChecked(true);
            }

        }
    };
    /**
     * Left button just closes the dialog and keeps the form. Right button resets the dialog and
     * uploads again with the current form values.
     */
    private UploadProgressDialog.OnFinishActionPerformer failPerformer = new UploadProgressDialog.OnFinishActionPerformer() {
        @Override
        public void performLeftClick() {
            uploadDialog.dismiss();
        }
        @Override
        public void performRightClick() {
            uploadDialog.reset();
            doUpload();
        }

    };
    @Override
    public void uploadFileSuccess() {

        uploadDialog.showSuccess(successPerformer);
    }

    @Override
    public void uploadFileFail(String code, String msg, String detail) {
        uploadDialog.showFail(failPerformer);
    }

    /**
     * Multiplying by 100 before dividing keeps small fractions from truncating to 0; written 512
     * of total 2048 gives 25.
     */
    @Override
    public void onUploadProgress(long written, long total) {
        if(!stopUpdateProgress) {
            int progress = (int) (100 * written / total);
            uploadDialog.updateProgress(progress);
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it again does nothing.
     */
    private void hideWaitDialog(){

        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }

    }
    /**
     * Messages from the presenter are shown as short toasts.
     */
    @Override
    public void toaster(String msg) {

        Toaster.showShort(this,msg);

    }

    @Override
    protected void onActivityResult(int requestID, int responseId, Intent data){
        super.onActivityResult(requestID, responseId, data);
        switch(requestID){
            case REQ_IMAGE_CAPTURE:
                // The bottom sheet may still be open behind the camera; it is closed whether the
                // capture succeeded or not.
                if (mDialogPlus != null && mDialogPlus.isShowing()) {
                    mDialogPlus.dismiss();
                }
                // The limit is checked before adding, so at nine photos a new capture is refused
                // with a toast even when it succeeded.
                if(currentPicCount>=MAX_ALLOWED_PICTURE_COUNT){
                    Toaster.showShort(this,getString(R.string.offline_over_max_pic_count));
                }else {
                    if (responseId == RESULT_OK) {//拍摄成功，新增加一张图片
                        // Both the target URI and the file name from openSysCamera are needed; a
                        // result that arrives without them is ignored.
                        if (mCurUri != null && !TextUtils.isEmpty(mCurFlieName)) {
                            currentPicCount++;
                            //压缩原图
                            String thuPath = FolderConstant.getOfflineThuPath() + "/" + mCurFlieName;
                            // Compresses the original into the thumbnails folder under the same
                            // name. The adapter shows and uploads this compressed copy, its size
                            // is what gets counted, and originLists keeps the original path.
                            ImageCompressionUtil.compJpg(thuPath, mCurUri.getPath(), 1024);
                            //计算图片大小
                            File file = new File(thuPath);
                            double tempDouble = file.length() / 1024.0 / 1024.0;
                            currentPicSize += tempDouble;
                            currentPicSize = DoubleUtil.keep(2,currentPicSize);
                            tvPicSize.setText("" + currentPicSize);
                            tvPicCount.setText("" + currentPicCount);
                            originLists.add(mCurUri.getPath());
                            mAdapter.addItem(thuPath);
                        }
                    }
                }
                break;

            // An album result replaces the whole selection: originLists is replaced when
            // "origin_pictrues" is present, and the adapter is cleared and refilled. A cancelled
            // result or an empty name list changes nothing.
            case REQ_IMAGE_ALLBUM:
                if (mDialogPlus != null && mDialogPlus.isShowing()) {
                    mDialogPlus.dismiss();
                }
                if (responseId == RESULT_OK) {//ok
                    ArrayList<String> nameList = data.getStringArrayListExtra("result_thuNameList");
                    if(nameList == null || nameList.isEmpty()){
                        //nothing
                    }else {
                    if(nameList !=  null&& nameList.size()>MAX_ALLOWED_PICTURE_COUNT){
                        Toaster.showShort(this,getString(R.string.offline_over_max_pic_count));
                    }else {
                        ArrayList<String> oriPath = data.getStringArrayListExtra("origin_pictrues");
                        if (oriPath != null) {
                            originLists.clear();
                            originLists.addAll(oriPath);
                        }

                        if (nameList == null || nameList.size() == 0) {

                            tvPicCount.setText("0");
                            tvPicSize.setText("0");
                        } else {
                            ArrayList<String> items = new ArrayList<>();
                            long size = 0;
                            currentPicCount = 0;
                            for (int i = 0; i < nameList.size(); i++) {
                                // Each returned name is resolved in the offline originals folder,
                                // e.g. "a.jpg" becomes that folder plus "/a.jpg"; names whose file
                                // does not exist are skipped and not counted.
                                String filePath = FolderConstant.getOfflineOriPath() + "/" + nameList.get(i);
                                File file = new File(filePath);
                                if (file.exists()) {
                                    currentPicCount++;
                                    items.add(filePath);

                                    size += file.length();
                                }
                            }
                            // Bytes are summed first and converted once, so rounding happens a
                            // single time; files totalling 3145728 bytes give 3.0.
                            currentPicSize = size/1024.0/1024.0;
                            currentPicSize = DoubleUtil.keep(2,currentPicSize);
                            mAdapter.clear();
                            mAdapter.addItems(items);
                            tvPicCount.setText("" + currentPicCount);
                            tvPicSize.setText("" + currentPicSize);
                        }
                    }

                    }
                }
                break;
            // The gallery returns "INDEX" and "PATH_OF_INDEX" as ';'-separated lists of equal
            // length, and each listed position gets its new path. The limit of -1 keeps trailing
            // empty entries. The total size is then recomputed from every adapter path, since
            // edited files can change size.
            case REQ_IMAGE_HANDWRITE:
                if (data != null) {
                    String index = data.getStringExtra("INDEX");
                    if (StringUtil.isStrEmpty(index)) return;
                    String name = data.getStringExtra("PATH_OF_INDEX");
                    String[] indexes = index.split(";", -1);
                    String[] names = name.split(";", -1);
                    if (indexes == null || indexes.length == 0) return;
                    for (int i = 0; i < indexes.length; ++i) {
                        // For INDEX "0;2" and PATH_OF_INDEX "x;y", item 0 becomes x and item 2
                        // becomes y.
                        int itemIndex = Integer.valueOf(indexes[i]);
                        mAdapter.changeItem(names[i],itemIndex);
                        mAdapter.notifyItemChanged(itemIndex);
                    }

                    currentPicSize = 0;
                    List<String> paths = mAdapter.getDatas();
                    File tempPath;
                    for(String path: paths){
                        tempPath = new File(path);
                        if(tempPath.exists()){
                            currentPicSize += tempPath.length()/1024.0/1024.0;
                        }
                    }
                    currentPicSize = DoubleUtil.keep(2,currentPicSize);
                    tvPicSize.setText("" + currentPicSize);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Receives DeleteIndex events tagged "TAG_DELETE_POSITION" and removes that position from both
     * parallel lists. The count label is set from the adapter's item count, and the size is summed
     * again from the remaining files.
     */
    @Subscriber(tag = "TAG_DELETE_POSITION")
    public void eventBusUpdateDeviceList(Object obj){
        DeleteIndex deleteIndex = (DeleteIndex) obj;
        mAdapter.deleteItem(deleteIndex.getPos());
        originLists.remove(deleteIndex.getPos());
        mAdapter.notifyDataSetChanged();
        currentPicCount--;
        //重新计算图片大小
        currentPicSize = 0;
        tvPicCount.setText("" + mAdapter.getItemCount());
        List<String> paths = mAdapter.getDatas();
        File tempPath;
        for(String path: paths){
            tempPath = new File(path);
            if(tempPath.exists()){
                currentPicSize += tempPath.length()/1024.0/1024.0;
            }
        }
        currentPicSize = DoubleUtil.keep(2,currentPicSize);
        tvPicSize.setText("" + currentPicSize);
    }

    /**
     * ===============================================================================================================================
     * ===============================以下为监听键盘弹起状况=================================================================================
     * ===============================================================================================================================
     */

    private ResizeLayout.onKybdsChangeListener onKybdsChangeListener = new ResizeLayout.onKybdsChangeListener() {
        // State codes -2 and -3 mean hidden and shown as marked below; the form scrolls to its
        // bottom once per show, not on every resize while the keyboard is up.
        @Override
        public void onKeyBoardStateChange(int state) {
            switch (state) {
                case -2: // keyboard hidden
                    isKeyboardShown = false;
                    break;
                case -3: // keyboard shown
                    if(!isKeyboardShown) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                    isKeyboardShown = true;

                    break;
            }
        }
    };

    /**
     * The presenter is released before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if(randomResultPre != null) {
            randomResultPre.onDestory();
        }
        super.onDestroy();
    }

}
