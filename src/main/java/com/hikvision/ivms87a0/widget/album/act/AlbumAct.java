/*
 * Lets the user pick local pictures by folder and returns thumbnail names for them. onCreate reads
 * the caller's extras and, when external storage is mounted, starts SyncAlbumLoadPic. Its result
 * fills the grid with every scanned image and builds the folder popup, and choosing a folder there
 * rebuilds the grid for that folder only. Confirming, or tapping an image in single-select mode,
 * hands the adapter's check list to SyncGetThu, which writes big and small thumbnails off the main
 * thread and reports the names that succeeded; these are returned together with the original
 * paths. Both workers and their dialogs are stopped in onDestroy.
 */
package com.hikvision.ivms87a0.widget.album.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.album.adapter.MyAdapter;
import com.hikvision.ivms87a0.widget.album.obj.ImageFloder;
import com.hikvision.ivms87a0.widget.album.poplist.ListImageDirPopupWindow;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 备注：1.选择目录时如果该目录下被扫描出来的图片全部是压缩失败的（生成的大小为0），则不显示图片
 */
@SuppressLint("InflateParams")
public class AlbumAct extends BaseAct implements ListImageDirPopupWindow.OnImageDirSelected {
    /**
     * Grid展示图片
     */
    private GridView mGirdView;
    /**
     * Rebuilt on each scan result and on each folder change. It stays null until the first
     * non-empty scan, which is why the confirm handler checks it for null.
     */
    private MyAdapter mAdapter;
    private SyncAlbumLoadPic syncLoadImg = null;
    /**
     * 底部View
     */
    private RelativeLayout mBottomLy;
    private TextView mChooseDir;
    private TextView mImageCount;
    /**
     * Full display height in pixels, read once in onCreate and used only to size the folder popup.
     */
    private int mScreenHeight;
    /**
     * Created only when the scan finds at least one image, so the bottom bar click handler checks
     * it for null.
     */
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    /**
     * 当前文件夹
     */
    private File mCurrentImgFileDir;
    /**
     * 当前文件夹下图片
     */
    private List<String> mCurrentImgs;
    /**
     * 本地图片加载时的dialog
     */
    private ProgressDialog mLoadingDialog;

    /**
     * Keys for the extras read in onCreate and for the result extras. AlbumImgInfoAct also uses
     * EXTRA_SINGLE_PICTRUE as the key for the original path it returns.
     */
    public static final String MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SELECT_PICTURE = "select_picture";
    public static final String EXTRA_BIGTHU_FOLDER_K = "thuBigFolder";
    public static final String EXTRA_SMALLTHU_FOLDER_K = "thuSmallFolder";
    public static final String EXTRA_NAMELIST = "result_thuNameList";
    public static final String EXTRA_ORIGIN_PICTRUES = "origin_pictrues";
    public static final String EXTRA_SINGLE_PICTRUE = "single_pictrue";
    public static final String EXTRA_ISMULTI = "isMulti";  // 单选还是多选

    /**
     * Paths the caller marks as already selected. They are passed to every adapter built here, and
     * the list is null when the extra is absent.
     */
    private ArrayList<String> select_pictrues;
    /**
     * Stays -1 when the caller sends no limit, and is forwarded to the adapter unchanged.
     */
    private int maxCount = -1;
    /**
     * Passed to the adapter's setSelectedVisiable. When false, a single image tap starts thumbnail
     * creation at once instead of waiting for confirm.
     */
    private boolean isMulti = true;
    /**
     * Target folders for the big and small thumbnails. SyncGetThu writes into them and
     * onActivityResult deletes from them.
     */
    private String mThuBigFolder = null;
    private String mThuSmallFolder = null;

    private SyncGetThu syncGetThu = null;
    private ProgressDialog dialogGetThu = null;

    private Toolbar mToolbar = null;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);

        Intent intent = getIntent();
        mThuBigFolder = intent.getStringExtra(EXTRA_BIGTHU_FOLDER_K);
        mThuSmallFolder = intent.getStringExtra(EXTRA_SMALLTHU_FOLDER_K);
        select_pictrues = intent.getStringArrayListExtra(EXTRA_SELECT_PICTURE);
        maxCount = intent.getIntExtra(MAX_COUNT, -1);
        isMulti = intent.getBooleanExtra(EXTRA_ISMULTI, true);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        syncLoadImg = new SyncAlbumLoadPic();
        // The listener is set before start so that the posted scan result has a receiver.
        syncLoadImg.setLsn(onLoadImgResult);
        initView();
        // Builds the thumbnail worker and its dialog, which beginCreateThu later uses without null
        // checks.
        initGetThu();
        /**
         * 判断SDCard是否存在并可用,开始去找图片
         */
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            // Without mounted storage no scan runs. The grid stays empty, mAdapter stays null, and
            // confirming returns empty lists.
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // This dialog is dismissed by the scan callback, or in onDestroy if the activity
            // closes first.
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.text_album_loading));
            mLoadingDialog.show();
            syncLoadImg.start(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_confirm:
                // When there is no scan result or nothing is checked, the activity returns
                // RESULT_OK with two empty lists instead of creating thumbnails.
                if (mAdapter == null || mAdapter.getCheckList().size() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_NAMELIST, (ArrayList<String>) new ArrayList());
                    intent.putExtra(EXTRA_ORIGIN_PICTRUES, (ArrayList<String>) new ArrayList());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // In this case the result is sent later from onGetThuPicResult, once the
                    // thumbnails exist.
                    beginCreateThu();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void beginCreateThu() {
        // Shown before the worker starts. It is dismissed in onGetThuPicResult or at destroy and
        // cannot be closed by touching outside it.
        dialogGetThu.show();
        // Hands the adapter's current check list and both thumbnail folders to the worker. The
        // worker ignores this call once it has been stopped.
        syncGetThu.start(mAdapter.getCheckList(), mThuBigFolder, mThuSmallFolder);
    }

    private void initGetThu() {
        syncGetThu = new SyncGetThu();
        syncGetThu.setLsn(onGetThuPicLsn);
        dialogGetThu = new ProgressDialog(this);
        dialogGetThu.setMessage(getString(R.string.text_deal_pic));
        dialogGetThu.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化展示文件夹的GridView
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.album_toolBar1);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        mGirdView = (GridView) findViewById(R.id.gridView1);
        mChooseDir = (TextView) findViewById(R.id.deviceedit_tvDelete);
        mImageCount = (TextView) findViewById(R.id.textView2);

        mBottomLy = (RelativeLayout) findViewById(R.id.relativeLayout1);
        mBottomLy.setOnClickListener(onClickListener);
    }

    /**
     * Binds the full scan list to a new adapter set up the same way as in selected(). The count
     * label shows totalCount followed by the unit string.
     */
    private void data2BottomView(List<String> anyImageList, int totalCount) {
        if (anyImageList.size() == 0) {
            Toast.makeText(getApplicationContext(), "一张图片都没扫描到", Toast.LENGTH_SHORT).show();
        } else {
            mAdapter = new MyAdapter(getApplicationContext(), R.layout.album_griditem, anyImageList, select_pictrues);
            mAdapter.setSelectedVisiable(isMulti);
            mAdapter.setImgClick(onImgClickLsn);
            mAdapter.setMax(maxCount);
            mGirdView.setAdapter(mAdapter);
            mImageCount.setText(totalCount + getString(R.string.text_zhang));
        }
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw(List<ImageFloder> imgFolderList) {
        // A width of -1 is the MATCH_PARENT layout value. The height is 70% of the screen, so a
        // 1920 px screen gives a 1344 px popup.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(-1, (int) (mScreenHeight * 0.7),
                imgFolderList, LayoutInflater.from(getApplicationContext()).inflate(R.layout.album_pop_layout, null));

        // Restores full window alpha however the popup is closed, undoing the dimming applied when
        // it was shown.
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks do nothing until a non-empty scan has created the popup.
            if (v == mBottomLy && mListImageDirPopupWindow != null) {
                mListImageDirPopupWindow
                        .setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity window to 30% alpha while the folder list is open.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        }
    };

    /**
     * Runs on the main thread, through the Handler the loader created in onCreate.
     */
    private SyncAlbumLoadPic.IOnLoadImgLsn onLoadImgResult = new SyncAlbumLoadPic.IOnLoadImgLsn() {
        @Override
        public void onLoadImgResult(List<ImageFloder> imgFolderList, List<String> anyImageList, File maxImgFile) {
            mLoadingDialog.dismiss();
            if (anyImageList.size() == 0) {
                // With no images the popup is never built, and the bottom bar is also made
                // unclickable.
                mBottomLy.setClickable(false);
            } else {
                // The folder with the most pictures becomes the current folder, although the grid
                // still shows every scanned image.
                mCurrentImgFileDir = maxImgFile;
                int picCount = anyImageList.size();
                data2BottomView(anyImageList, picCount);
                initListDirPopupWindw(imgFolderList);
            }
        }
    };

    /**
     * Arrives on the main thread after all checked paths have been processed. resultNameList holds
     * only names whose big and small thumbnails were both produced, so it can be shorter than the
     * check list.
     */
    private SyncGetThu.IOnGetThuPicLsn onGetThuPicLsn = new SyncGetThu.IOnGetThuPicLsn() {
        @Override
        public void onGetThuPicResult(ArrayList<String> resultNameList) {
            if (dialogGetThu != null && dialogGetThu.isShowing()) {
                dialogGetThu.dismiss();
            }
            // The result pairs the thumbnail names with the adapter's full check list of original
            // paths.
            ArrayList<String> checkLists = (ArrayList<String>) mAdapter.getCheckList();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_NAMELIST, resultNameList);
            intent.putExtra(EXTRA_ORIGIN_PICTRUES, checkLists);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private MyAdapter.IOnImgClickLsn onImgClickLsn = new MyAdapter.IOnImgClickLsn() {
        @Override
        public void onImgClick(String oriPath) {
            // In multi-select mode a tap does nothing here, and thumbnails wait for the confirm
            // item.
            if (!isMulti) {
                beginCreateThu();
            }
        }
    };

    @Override
    public void selected(ImageFloder floder) {
        mCurrentImgFileDir = new File(floder.getDir());
        mCurrentImgs = Arrays.asList(mCurrentImgFileDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                boolean accepted = false;
                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
                    File file = new File(dir.getPath() + "/" + filename);
                    // Zero-length files count as failed compressions and are left out, the same
                    // rule the scan uses.
                    if (file.length() == 0) {
                        accepted = false;
                    } else {
                        accepted = true;
                    }
                }
                return accepted;
            }
        }));
        mCurrentImgs = FileSort.getFileSort2(mCurrentImgFileDir.getPath(), mCurrentImgs);
        mAdapter = new MyAdapter(getApplicationContext(), R.layout.album_griditem, mCurrentImgs, select_pictrues);
        mAdapter.setMax(maxCount);
        mAdapter.setSelectedVisiable(isMulti);
        mAdapter.setImgClick(onImgClickLsn);
        mGirdView.setAdapter(mAdapter);
        // The label shows the count stored at scan time, not the size of the list just built.
        mImageCount.setText(floder.getCount() + getString(R.string.text_zhang));
        mChooseDir.setText(floder.getName());
        mListImageDirPopupWindow.dismiss();
    }

    /**
     * 对结果作出反应
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled; results for any other request are ignored.
        if (requestCode == 10086) {
            String resultName = data.getStringExtra(AlbumImgInfoAct.RESULT_NAME);
            String originPath = data.getStringExtra(EXTRA_SINGLE_PICTRUE);
            if (resultCode == RESULT_OK) {
                // An empty name from AlbumImgInfoAct is returned as a plain string extra. A real
                // name is wrapped in a one-element list and sent with the original path, matching
                // the list shape of the multi-select result.
                if (TextUtils.isEmpty(resultName)) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_NAMELIST, resultName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ArrayList<String> oriPathList = new ArrayList<>();
                    oriPathList.add(resultName);
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_NAMELIST, oriPathList);
                    intent.putExtra(EXTRA_SINGLE_PICTRUE, originPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // On cancel, the thumbnails already written for this preview are removed from both
                // folders. If resultName is null, the path ends in "null" and is deleted only if
                // such a file exists.
                String deletePath = mThuBigFolder + "/" + resultName;
                File file = new File(deletePath);
                if (file.exists()) {
                    file.delete();
                }

                deletePath = mThuSmallFolder + "/" + resultName;
                File smallFile = new File(deletePath);
                if (smallFile.exists()) {
                    smallFile.delete();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // stop() clears each worker's listener, so a result posted after this point does nothing.
        // The running threads themselves are not interrupted.
        if (syncLoadImg != null) {
            syncLoadImg.stop();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (syncGetThu != null) {
            syncGetThu.stop();
        }
        if (dialogGetThu != null && dialogGetThu.isShowing()) {
            dialogGetThu.dismiss();
        }
        super.onDestroy();
    }
}
