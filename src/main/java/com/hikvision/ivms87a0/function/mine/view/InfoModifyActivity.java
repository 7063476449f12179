/*
 * Edits one profile field, email, name, gender or phone, chosen by the "FLAG" extra. All four
 * current values come from extras and all four are sent on confirm, so fields not edited are
 * resubmitted as received. checkFlag shows either the text editor or the gender radio group; for
 * phone it first opens a VerifyDialog. On confirm the chosen field is checked, then putUser runs;
 * success returns FLAG and VALUE through setResult and finishes, and failure shows a toast.
 */
package com.hikvision.ivms87a0.function.mine.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.VerifyDialog;
import com.hikvision.ivms87a0.function.mine.presenter.PutUserPre;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.Subscriber;

/**
 * 类描述：用于邮箱名称电话的修改
 */
public class InfoModifyActivity extends BaseAct implements IPutUserView {
    private Toolbar toolbar;
    private ImageView ivClear;
    private EditText editText;
    private TextView tvTitle;
    /**
     * Switching on a null String throws NullPointerException, so the "FLAG" extra must be present.
     */
    private String flag;
    private String email;
    private String name;
    private String phoneNumber;
    private String gender;
    /**
     * These values are the ones expected in the incoming "FLAG" extra and echoed back in the
     * result.
     */
    public static final String FLAG_EMAIL = "FLAG_EMAIL";
    public static final String FLAG_NAME = "FLAG_NAME";
    public static final String FLAG_GENDER = "FLAG_GENDER";
    public static final String FLAG_PHONE_NUMBER = "FLAG_PHONE_NUMBER";
    private RadioGroup rg;
    private RadioButton rbMail;
    private RadioButton rbFemail;
    private PutUserPre putUserPre;
    //返回给调用方的修改值
    private String valueToModify;
    private VerifyDialog verifyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_modift_activity);
        email = getIntent().getStringExtra("EMAIL");
        gender = getIntent().getStringExtra("GENDER");
        name = getIntent().getStringExtra("NAME");
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        flag = getIntent().getStringExtra("FLAG");
        // The incoming number goes into preferences; the phone branch's dismiss handler reads it
        // back from there.
        Spf_LoginInfo.setPhoneNumber(this, phoneNumber);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        editText = (EditText) findViewById(R.id.editText);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        ivClear.setOnClickListener(onClickListener);
        rg = (RadioGroup) findViewById(R.id.rg);
        rbMail = (RadioButton) findViewById(R.id.rbMail);
        rbFemail = (RadioButton) findViewById(R.id.rbFemail);

        tvTitle.setText(getString(R.string.mine_user_info));
        // checkFlag needs the views found above, so it runs after they are looked up.
        checkFlag();
        putUserPre = new PutUserPre(this);
    }

    @Subscriber(tag = "TAG_VerifyDialog_cancel")
    public void eventBusVerifyDialogCancel(Object o) {
        finish();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are compared by identity, so only the clear icon empties the editor.
            if (v == ivClear) {
                editText.setText("");
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 首先加载布局
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_confirm:
                // A flag matching no case skips validation, yet all values are still submitted.
                switch (flag) {
                    case FLAG_EMAIL:
                        tvTitle.setText(R.string.myaccount_email);
                        valueToModify = editText.getText().toString();
                        email = valueToModify;
                        String regEx = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
                        Pattern pattern = Pattern.compile(regEx);
                        Matcher matcher = pattern.matcher(email);
                        boolean rs = matcher.matches();
                        if (!rs) {
                            Toaster.showShort(mContext, getString(R.string.home_email_error));
                            return true;
                        }
                        break;
                    case FLAG_NAME:
                        tvTitle.setText(R.string.myaccount_name);
                        valueToModify = editText.getText().toString();
                        // Only ASCII letters, digits and CJK characters in the range U+4E00 to
                        // U+9FA5 are allowed, and "*" also accepts an empty name: "张三abc" passes,
                        // "a b" fails on the space. Names over 32 characters are rejected next.
                        String reg = "[a-zA-Z0-9\\u4e00-\\u9fa5]*";
                        Pattern pattern1 = Pattern.compile(reg);
                        Matcher matcher1 = pattern1.matcher(valueToModify);
                        boolean rs1 = matcher1.matches();
                        if (!rs1) {
                            Toaster.showShort(mContext, getString(R.string.home_name_ruler));
                            return true;
                        }
                        if (valueToModify.length() > 32) {
                            Toaster.showShort(mContext, getString(R.string.home_name_lenth_ruler));
                            return true;
                        }
                        name = valueToModify;
                        break;
                    case FLAG_GENDER:
                        tvTitle.setText(R.string.myaccount_sex);
                        int selectRadioBtnId = rg.getCheckedRadioButtonId();
                        // Male gives "1"; any other state, including no button checked, gives "0".
                        if (selectRadioBtnId == R.id.rbMail) {
                            valueToModify = "1";
                        } else {
                            valueToModify = "0";
                        }
                        gender = valueToModify;
                        break;
                    case FLAG_PHONE_NUMBER:
                        tvTitle.setText(R.string.myaccount_phone);
                        // The phone number is submitted without any format check.
                        valueToModify = editText.getText().toString();
                        phoneNumber = valueToModify;
                        break;
                }
                // The wait indicator is hidden in both onPutUserSuccess and onPutUserFail.
                showWait();
                // sessionId is not declared in this class; every one of the four values is sent,
                // whichever field was edited.
                putUserPre.putUser(sessionId, email, gender, name, phoneNumber);
                break;

        }
        // Confirm starts the request and then falls through to super, as every other menu item
        // does.
        return super.onOptionsItemSelected(item);


    }

    /**
     * 电子邮箱，性别，中文名，电话号码
     */
    private void checkFlag() {
        switch (flag) {
            case FLAG_NAME:
                editText.setText(name);
                rg.setVisibility(View.GONE);
                break;
            case FLAG_EMAIL:
                editText.setText(email);
                rg.setVisibility(View.GONE);
                break;
            case FLAG_GENDER:
                rg.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                ivClear.setVisibility(View.GONE);
                // For the gender flag, the "GENDER" extra must be non-null because equals is
                // called on it; "0" checks female, and any other value checks male.
                if (gender.equals("0")) {
                    rbFemail.setChecked(true);

                } else {
                    rbMail.setChecked(true);
                }
                break;
            case FLAG_PHONE_NUMBER:
                editText.setText(phoneNumber);
                rg.setVisibility(View.GONE);
                // The verify dialog opens at once; when it is dismissed, the editor is overwritten
                // with the phone number now stored in preferences.
                verifyDialog = new VerifyDialog(this);
                verifyDialog.show();
                verifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        editText.setText(Spf_LoginInfo.getPhoneNumber(InfoModifyActivity.this));
                    }
                });
                break;
        }
    }
    @Override
    public void onPutUserSuccess() {
        hideWait();
        Intent intent = new Intent();
        // The caller receives which field changed and its new value.
        intent.putExtra("FLAG", flag);
        intent.putExtra("VALUE", valueToModify);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPutUserFail(BaseFailObj baseFailObj) {
        hideWait();
        // On failure the activity stays open with its input, so the user can retry.
        Toaster.showShort(this, getString(R.string.home_update_error) + baseFailObj.msg);
    }


}
