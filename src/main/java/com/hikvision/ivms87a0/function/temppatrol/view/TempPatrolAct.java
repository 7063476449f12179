/*
 * Collects a patrol assessment for one image and hands it to RandomResultPre for upload. The
 * assessment is a score from -3 to 3 chosen with radio buttons plus a required, emoji-free
 * comment. The store id, image path and resource id come from the launching intent. Tapping the
 * image opens DoodleAct, and a RESULT_OK return redecodes the preview from the same path. The
 * presenter reports back through the IRandomResultView callbacks: success closes the screen with
 * result 1001, and failure leaves it open.
 */
package com.hikvision.ivms87a0.function.temppatrol.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.temppatrol.presneter.RandomResultPre;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

/*
 * 巡检结果处理页面
 */
public class TempPatrolAct extends BaseAct implements IRandomResultView
{
    /**
     * Patrol type passed to uploadFile.
     */
    private static final int TYPE_VIDEO_PATROL = 0x00;

    private Toolbar mToolbar = null;

    private String mStoreID = null;

    private String mOriPath = null;

    private String mResourceID = null;

    private TextView mTxtCount = null;

    private ScrollView scrollView;

    private ImageView mIv = null;

    private EditText mEtLeaveMsg = null;

    private RandomResultPre mTempPre = null;

    /**
     * Score sent with the upload. It stays 0 until a radio button is picked, and the listener only
     * ever sets it to a value from -3 to 3.
     */
    private int mScore = 0;

    private RadioGroup mRGP = null;

    /**
     * Request code for DoodleAct, matched in onActivityResult.
     */
    private final int REQUEST_ID = 100;

    private WaitDialog mWaitDialog = null;

    private ResizeLayout layoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temppatrol_act);
        AndroidBug5497Workaround.assistActivity(this);
        mStoreID = getIntent().getStringExtra("STORE_ID");
        mOriPath = getIntent().getStringExtra("ORI_PATH");
        mResourceID = getIntent().getStringExtra("RESOURCE_ID");
        initView();
        // Created after initView and released in onDestroy through onDestory before super runs.
        mTempPre = new RandomResultPre(this);
    }

    @Override
    protected void onDestroy()
    {
        mTempPre.onDestory();
        super.onDestroy();
    }

    private void initView()
    {
        mToolbar = (Toolbar) findViewById(R.id.temp_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(getDrawble(R.drawable.cancel_st));
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // Scrolls the form to its bottom on every keyboard state change, whatever the state value.
        layoutView.setOnkbdStateListener(new ResizeLayout.onKybdsChangeListener()
        {
            @Override public void onKeyBoardStateChange(int state)
            {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        mIv = (ImageView) findViewById(R.id.temp_img1);
        mIv.setOnClickListener(onClickListener);
        mEtLeaveMsg = (EditText) findViewById(R.id.temp_et1);
        mEtLeaveMsg.addTextChangedListener(textWatcher);
        mRGP = (RadioGroup) findViewById(R.id.temp_rgp);
        mRGP.setOnCheckedChangeListener(onCheckedChangeListener);
        mTxtCount = (TextView) findViewById(R.id.temp_tvCount);
        // Draws the preview once here and again only after DoodleAct returns RESULT_OK.
        refreshBG();
        mWaitDialog =
            new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                // Cancel uses result code 1001, the same as a successful upload, so the caller
                // cannot tell the two apart by code.
                setResult(1001);
                finish();
                break;
            case R.id.menu_confirm:
                // The comment is trimmed first, so whitespace-only text counts as empty.
                String assessment = mEtLeaveMsg.getText().toString().trim();
                if (StringUtil.isStrEmpty(assessment))
                {
                    Toaster.showShort(this, getString(R.string.please_add_comments));
                    // Leaving the switch skips the upload, but super is still called below.
                    break;
                }
                if (StringUtil.containsEmoji(assessment))
                {
                    Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
                    break;
                }

                // The dialog is dismissed only in uploadFileSuccess or uploadFileFail, so the
                // presenter must end each upload with one of them.
                mWaitDialog.show();
                mTempPre.uploadFile(Spf_Config.getSessionID(mContext), mStoreID, mScore,
                        assessment, TYPE_VIDEO_PATROL, mOriPath, mResourceID);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as leaving DoodleAct without confirming, keeps the current
        // preview.
        if (requestCode == REQUEST_ID && resultCode == RESULT_OK)
        {
            refreshBG();
        }
    }

    private void refreshBG()
    {
        if (null != mOriPath)
        {
            // Decodes from disk each time, which picks up DoodleAct's result because a local image
            // is saved back over this same path.
            Bitmap bitmap = BitmapFactory.decodeFile(mOriPath);
            float width =
                RoboApp.getInstance().getScreenInitControl().getScreenWidth();
            float height = getResources().getDimension(R.dimen.draw_img_height);
            // Fits the image to the full screen width and the draw_img_height dimension.
            Bitmap newBitmap = BitmapUtil.resizeBitmap(bitmap, width, height);
            mIv.setImageBitmap(newBitmap);
            try
            {
                // Frees the full-size decode once the resized copy exists. If decodeFile returned
                // null, the resulting exception is caught here.
                bitmap.recycle();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence s, int start, int count,
                int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Shows the live character count after each edit, for example "12" for twelve
            // characters.
            int len = s.length();
            mTxtCount.setText("" + len);
        }

        @Override public void afterTextChanged(Editable s)
        {
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            if (v == mIv)
            {
                Intent intent = new Intent();
                intent.setClass(mContext, DoodleAct.class);
                // Only ORI_PATH is passed, so DoodleAct treats the image as local and overwrites
                // mOriPath with the edited result.
                intent.putExtra("ORI_PATH", mOriPath);
                startActivityForResult(intent, REQUEST_ID);
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener =
        new RadioGroup.OnCheckedChangeListener()
        {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // An id that matches no branch leaves mScore unchanged.
                if (checkedId == R.id.temp_minus3)
                {
                    mScore = -3;
                }
                else if (checkedId == R.id.temp_minus2)
                {
                    mScore = -2;
                }
                else if (checkedId == R.id.temp_minus1)
                {
                    mScore = -1;
                }
                else if (checkedId == R.id.temp_0)
                {
                    mScore = 0;
                }
                else if (checkedId == R.id.temp_plus1)
                {
                    mScore = 1;
                }
                else if (checkedId == R.id.temp_plus2)
                {
                    mScore = 2;
                }
                else if (checkedId == R.id.temp_plus3)
                {
                    mScore = 3;
                }
            }
        };

    @Override public void uploadFileSuccess()
    {
        if (mWaitDialog != null && mWaitDialog.isShowing())
        {
            mWaitDialog.dismiss();
        }
        Toaster.showShort(this, "上传成功");
        setResult(1001);
        finish();
    }

    @Override public void uploadFileFail(String apiCode, String errorCode,
            String apiMessage)
    {
        if (mWaitDialog != null && mWaitDialog.isShowing())
        {
            mWaitDialog.dismiss();
        }
        // The codes and message are ignored, and the screen stays open so the user can confirm
        // again.
        Toaster.showShort(this, "上传图片失败");
    }

    /**
     * Progress is not shown.
     */
    @Override public void onUploadProgress(long written, long total)
    {

    }

    @Override public void toaster(String msg)
    {
        Toaster.showShort(this, msg);
    }
}
