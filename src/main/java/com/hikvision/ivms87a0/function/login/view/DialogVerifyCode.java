/*
 * A dialog that shows a server-generated captcha image, takes the typed code and reports Cancel or
 * OK to a registered IOnRenameLsn. Its views exist only after onCreate, which Dialog runs on the
 * first show, so show clears the input and fetches a fresh image only after super.show.
 * refreshVerifyCode downloads the image for this device into one fixed file and loads it with
 * Glide, and tapping the image repeats that. A text watcher keeps isSetCode in step with whether
 * the input is empty, and OK acts only while it is true.
 */
package com.hikvision.ivms87a0.function.login.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.download.PicDownloadListener;
import com.hikvision.ivms87a0.http.download.PicDownloader;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 验证码dialog。
 */
public class DialogVerifyCode extends Dialog {
    /**
     * <ul>
     *     <li>验证码输入框。</li>
     *     <li>提示文字。</li>
     *     <li>取消、确认。</li>
     * </ul>
     */
    private EditText edit_ver = null;
    private TextView cancle = null;
    private TextView msg = null;
    private TextView yes = null;
    private Context context = null;
    /**
     * Starts false, so OK does nothing until the user has typed at least one character.
     */
    boolean isSetCode = false;

    private ImageView imageView;
    private PicDownloader picDownloader = null;

    /**
     * 点击事件。
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel notifies the listener before dismissing; OK does not dismiss here, so the
            // dialog stays open until its owner closes it.
            if(v == cancle){
                if(lsn != null){
                    lsn.onCancel();
                }
                DialogVerifyCode.this.dismiss();
            }
            //yes
            else if(v == yes && isSetCode){
                if(lsn != null){
                    lsn.onOK(edit_ver.getText().toString());
                }
            }
        }
    };
    public DialogVerifyCode(Context context){
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reset_pwd_dialog);
        msg = (TextView) findViewById(R.id.msg);
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshVerifyCode();
            }
        });
        edit_ver = (EditText) findViewById(R.id.edit_ver);
        edit_ver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            /**
             * <p>
             *     设置确认按钮颜色。
             *     为空设置颜色为灰色且不可确认，不为空为黑色。
             * </p>
             * @param editable 验证码输入。
             */
            @Override
                public void afterTextChanged(Editable editable) {
                    // A null Editable leaves both isSetCode and the button colour unchanged.
                    if(editable != null){
                        if(editable.length() != 0){
                            isSetCode = true;
                            yes.setTextColor(ContextCompat.getColor(context,R.color.black));
                        }
                        else{
                            yes.setTextColor(ContextCompat.getColor(context, R.color.black_40));
                            isSetCode = false;
                        }
                    }
                }
        });
        edit_ver.requestFocus();
        //非输入按钮点击。
        cancle = (TextView) findViewById(R.id.cancle);
        yes = (TextView) findViewById(R.id.yes);
        //添加监听。
        cancle.setOnClickListener(onClickListener);
        yes.setOnClickListener(onClickListener);
    }

    /**
     * 显示时清空输入并刷新验证码。
     */
    @Override
    public void show(){
        // super.show triggers onCreate on the first show, so edit_ver is set before it is cleared
        // here; clearing also runs the text watcher, which resets isSetCode to false and greys OK.
        super.show();
        edit_ver.setText("");
        refreshVerifyCode();
    }

    public void setTextTitle(String msgD)
    {
        // msg is null until onCreate runs, so a call made before the first show is silently
        // ignored.
        if(msg!= null) {
            //使用红色提示。
            this.msg.setTextColor(Color.RED);
            msg.setText(msgD);
        }
    }
    /**
     * @desc 下载并显示验证码图片。
     */
    public void refreshVerifyCode() {
        Map<String, String> map = new HashMap<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The image request is keyed to this device by its IMEI from TelephonyManager.getDeviceId,
        // which needs phone-state permission on Android.
        String url = MyHttpURL.refreshVerifyCode + "?imei="+tm.getDeviceId();
        // Every refresh downloads to the same path, overwriting the previous image.
        map.put(url, FolderConstant.getVerifyPicPath()+"/"+"verify");
        // At most one downloader is held by the dialog at a time; the previous one is destroyed
        // before it is replaced.
        if (picDownloader != null) {
            picDownloader.destroy();
        }
        picDownloader = new PicDownloader(map);
        picDownloader.setPicDownloadListener(new PicDownloadListener() {
            @Override
            public void onDownloadSuccess(Map<String, String> urlPathMap) {
                // Because the file path never changes, Glide's memory and disk caches are skipped;
                // otherwise it could show the old image stored under the same path.
                Glide.with(context)
                        .load(FolderConstant.getVerifyPicPath()+"/"+"verify")
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            }
            // A failed download leaves the current image in place and shows no message.
            @Override
            public void onDownloadFail(Map<String, Throwable> failMap) {
            }

            @Override
            public void onProgress(int count) {
            }
        });
        picDownloader.downloadPic();
    }
    //按钮回调监听。
    private IOnRenameLsn lsn = null;
    public void setLsn(IOnRenameLsn lsn){
        this.lsn = lsn;
    }
    public interface IOnRenameLsn{
        void onCancel();
        void onOK(String str);
    }
}
