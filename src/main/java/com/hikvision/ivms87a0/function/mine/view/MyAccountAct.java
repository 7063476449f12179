/*
 * Shows the signed-in user's profile (account, name, gender, phone, email, avatar) and lets the
 * user edit it. Tapping a text row opens InfoModifyActivity with the current values. Its result
 * updates the local user object and the matching label. Tapping the head area opens a bottom
 * dialog that starts either the system camera or the in-app album. The returned picture is handed
 * to ChangeUserPicPre, which reports back through onChangeSuccess or onChangeFail. The camera
 * target URI and file name are kept in fields and in the saved instance state, so that
 * onActivityResult can find the photo.
 */
package com.hikvision.ivms87a0.function.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.mine.bean.User;
import com.hikvision.ivms87a0.function.mine.presenter.ChangeUserPicPre;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * 个人资料页面
 */
public class MyAccountAct extends BaseAct implements IChangeUserPicView {
    private ImageView imageView;
    private TextView  tvTitle, tvAccountDetail, tvNameDetail, tvSexDetail, tvPhoneDetail, tvEmailDetail;
    private TextView  tvName, tvSex, tvPhone, tvEmail;
    /**
     * Request codes tell onActivityResult which launched screen is returning: the modify screen,
     * the album or the camera.
     */
    private static final int REQ_MODIFY         = 1;
    private static final int REQ_IMAGE_ALLBUM   = 10;
    private static final int REQ_IMAGE_CAPTURE  = 11;
    private Toolbar    toolbar;
    private View       headPicView;
    private User       user;
    private String     account;

    private ChangeUserPicPre changeUserPicPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved in onSaveInstanceState, so a photo taken while this
        // activity was recreated can still be located when the capture result arrives.
        if (savedInstanceState != null) {
            mCurUri = savedInstanceState.getParcelable("mCurUri");
            mCurFlieName = savedInstanceState.getString("mCurFlieName");
        }
        setContentView(R.layout.my_account_activity);
        // The user may be absent from the intent; updateMyInfo and gotoModify then return early
        // until a User arrives through eventBus.
        user = getIntent().getParcelableExtra("USER");
        account = Spf_LoginInfo.getLoginUsn(this);
        initView();
        // The presenter is created after the views exist because its callbacks, onChangeSuccess
        // and onChangeFail, draw into them.
        changeUserPicPre = new ChangeUserPicPre(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match the ones read back in onCreate.
        outState.putParcelable("mCurUri", mCurUri);
        outState.putString("mCurFlieName", mCurFlieName);
    }


    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvAccountDetail = (TextView) findViewById(R.id.tvAccountDetail);
        // The account comes from the saved login preferences, not from the User object, so it is
        // shown even when no user was passed.
        tvAccountDetail.setText(account);
        tvNameDetail = (TextView) findViewById(R.id.tvNameDetail);
        tvSexDetail = (TextView) findViewById(R.id.tvSexDetail);
        tvPhoneDetail = (TextView) findViewById(R.id.tvPhoneDetail);
        tvEmailDetail = (TextView) findViewById(R.id.tvEmailDetail);
        tvName = (TextView) findViewById(R.id.tvName);
        tvName.setOnClickListener(onClickListener);

        tvSex = (TextView) findViewById(R.id.tvSex);
        tvSex.setOnClickListener(onClickListener);

        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvEmail.setOnClickListener(onClickListener);

        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvPhone.setOnClickListener(onClickListener);

        headPicView = findViewById(R.id.head);
        headPicView.setOnClickListener(onClickListener);

        imageView = (ImageView) findViewById(R.id.headerImageView);
        updateMyInfo();
    }

    /**
     * Maps the clicked view to the FLAG string that InfoModifyActivity receives, and
     * onActivityResult later switches on that same string; the head area opens the photo source
     * dialog instead.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == tvNameDetail || v == tvName) {
                gotoModify("FLAG_NAME");
            } else if (v == tvSexDetail || v == tvSex) {
                gotoModify("FLAG_GENDER");
            } else if (v == tvPhoneDetail || v == tvPhone) {
                gotoModify("FLAG_PHONE_NUMBER");
            } else if (v == tvEmailDetail || v == tvEmail) {
                gotoModify("FLAG_EMAIL");
            } else if (v == headPicView) {
                showBottomDialog(R.layout.bottom_dialog);
            }
        }
    };

    /**
     * Receives a User posted under the tag TAG_USER, replaces the held user and redraws every
     * field.
     */
    @Subscriber(tag = "TAG_USER")
    public void eventBus(User user) {
        this.user = user;
        updateMyInfo();
    }


    /**
     * 更新此界面的个人资料
     */
    private void updateMyInfo() {
        if (user == null) {
            return;
        }
        tvTitle.setText(user.getName());
        String tvName = user.getName();
        // Names longer than 8 characters are cut to their first 8 plus "...", e.g. "Alexander
        // Smith" becomes "Alexande..."; the title above keeps the full name.
        if (tvName.length() > 8) {
            tvName = tvName.substring(0, 8) + "...";
        }
        tvNameDetail.setText(tvName);
        tvEmailDetail.setText(user.getEmail());
        tvPhoneDetail.setText(user.getPhoneNumber());
        // A gender of "1" shows stringValue193 and any other value shows stringValue194.
        tvSexDetail.setText(user.getGender().equals("1") ? getString(R.string.stringValue193) : getString
                (R.string.stringValue194));
        // The avatar is loaded from the user's picture address, showing the default picture until
        // the bitmap is ready.
        Glide.with(this).load(user.getUserPic()).asBitmap().centerCrop().placeholder(R.drawable.mine_default_pic).into(imageView);
    }

    /**
     * 跳到修改界面
     *
     * @param name 要修改的项
     */
    private void gotoModify(String name) {
        if (user == null) {
            return;
        }
        // Sends all current values, not just the edited one, plus FLAG naming the field to edit;
        // the result is expected to carry FLAG and VALUE back.
        Intent intent = new Intent();
        intent.putExtra("NAME", user.getName());
        intent.putExtra("EMAIL", user.getEmail());
        intent.putExtra("GENDER", user.getGender());
        intent.putExtra("PHONE_NUMBER", user.getPhoneNumber());
        intent.putExtra("FLAG", name);
        intent.setClass(mContext, InfoModifyActivity.class);
        startActivityForResult(intent, REQ_MODIFY);
    }

    /**
     * Holds the one bottom dialog on screen; it is also dismissed when the camera or album
     * returns.
     */
    private DialogPlus mDialogPlus;

    private void showBottomDialog(@LayoutRes int layoutid) {
        // Dismisses and drops any earlier dialog first, so repeated taps never stack two dialogs.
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
                            default:
                                break;
                        }
                    }
                }).create();
        mDialogPlus.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_MODIFY://修改个人信息（名字，性别等）成功的返回
                // The modify screen's result code is not checked; only a returned intent triggers
                // the local update.
                if (data == null) {
                    return;
                }
                if (user != null) {
                    String flag = data.getStringExtra("FLAG");
                    String value = data.getStringExtra("VALUE");
                    // Only the field named by FLAG is changed in the local user and on screen;
                    // nothing is reloaded.
                    switch (flag) {
                        case "FLAG_NAME":
                            user.setName(value);
                            String tvName = value;
                            // Uses the same 8-character cut as updateMyInfo, but here the title
                            // gets the shortened name too.
                            if (tvName.length() > 8) {
                                tvName = tvName.substring(0, 8) + "...";
                            }
                            tvTitle.setText(tvName);
                            tvNameDetail.setText(tvName);
                            break;
                        case "FLAG_GENDER":
                            user.setGender(value);
                            // This branch tests for "0" (stringValue194, otherwise
                            // stringValue193), while updateMyInfo tests for "1".
                            tvSexDetail.setText(value.equals("0") ? getString(R.string.stringValue194) : getString(R.string.stringValue193));
                            break;
                        case "FLAG_PHONE_NUMBER":
                            user.setPhoneNumber(value);
                            tvPhoneDetail.setText(value);
                            break;
                        case "FLAG_EMAIL":
                            user.setEmail(value);
                            tvEmailDetail.setText(value);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case REQ_IMAGE_ALLBUM://选择图片返回
                if (mDialogPlus != null && mDialogPlus.isShowing()) {
                    mDialogPlus.dismiss();
                }
                if (resultCode == RESULT_OK) {
                    // The album runs in single-select mode, so only the first returned file name
                    // is used.
                    ArrayList<String> nameList = data.getStringArrayListExtra("result_thuNameList");
                    if (nameList != null && nameList.size() != 0) {
                        String oriAlbum = FolderConstant.getOfflineOriPath() + "/" + nameList.get(0);
                        String thuAlbum = FolderConstant.getOfflineThuPath() + "/" + nameList.get(0);

                        // The name is joined to both the original and the thumbnail folder given
                        // to AlbumAct. The thumbnail is uploaded only when both files exist.
                        if (FileUtil.checkExists(oriAlbum) && FileUtil.checkExists(thuAlbum)) {
                            changeUserPicPre.changeUserPic(thuAlbum);
                        }
                    }
                }
                break;
            case REQ_IMAGE_CAPTURE: //拍照返回
                if (mDialogPlus != null && mDialogPlus.isShowing()) {
                    mDialogPlus.dismiss();
                }
                // Needs the URI and file name set by openSysCamera (or restored in onCreate) to
                // find the photo.
                if (resultCode == RESULT_OK && mCurUri != null && !TextUtils.isEmpty(mCurFlieName)) {
                    String oriPath = FolderConstant.getOfflineOriPath() + "/" + mCurFlieName;
                    // Compresses the photo in place, because source and destination are the same
                    // path, before the upload reads it.
                    ImageCompressionUtil.compJpg(mCurUri.getPath(), mCurUri.getPath(), 500);
                    // oriPath and mCurUri point to the same file, built in openSysCamera from the
                    // same folder and name.
                    if (FileUtil.checkExists(oriPath)) {
                        changeUserPicPre.changeUserPic(oriPath);
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onChangeSuccess(String path) {
        // Shows the uploaded local file as the new avatar without refetching the profile.
        Glide.with(this).load(path).asBitmap().centerCrop().placeholder(R.drawable.mine_default_pic).into(imageView);
    }

    @Override
    public void onChangeFail(BaseFailObj baseFailObj) {
        // Appends the failure message from BaseFailObj to the localized error text.
        Toaster.showShort(this, getString(R.string.mine_update_error2) + baseFailObj.msg);
    }

    //打开相册
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, AlbumAct.class);
        // AlbumAct is given the same two folders that onActivityResult later joins with the
        // returned file name.
        intent.putExtra("thuBigFolder", FolderConstant.getOfflineOriPath());   //缩略图大图路径
        intent.putExtra("thuSmallFolder", FolderConstant.getOfflineThuPath());   //缩略图小图路径
        intent.putExtra("isMulti", false);
        startActivityForResult(intent, REQ_IMAGE_ALLBUM);
    }

    /**
     * Set in openSysCamera and read in onActivityResult; they survive recreation through
     * onSaveInstanceState.
     */
    private Uri    mCurUri      = null;
    private String mCurFlieName = null;

    //打开系统相机
    private void openSysCamera() {

        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定存放照片的位置
            String sdcardState = Environment.getExternalStorageState();
            File file = null;
            String sdcardPathDir = FolderConstant.getOfflineOriPath();
            // The camera is started only when external storage is mounted. Otherwise file stays
            // null and nothing is launched.
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The current time in milliseconds gives each capture a fresh file name, such as
                // 1234567890123.JPEG.
                mCurFlieName = System.currentTimeMillis() + ".JPEG";
                String imgDir = sdcardPathDir + "/" + mCurFlieName;
                file = new File(imgDir);
            }
            if (file != null) {
                mCurUri = Uri.fromFile(file);
                // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                // returning a thumbnail in the intent.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
                startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
